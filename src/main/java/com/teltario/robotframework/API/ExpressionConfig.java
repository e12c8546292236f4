/*
 * Collects optional speech settings through chained setters, then combines them with a face and
 * text into a RobotMessage.SetExpression. DialogSystem.setExpression null-checks the config and
 * then calls build.
 */
package com.teltario.robotframework.API;

public class ExpressionConfig {
    /**
     * Each setting starts at -1, and build forwards it unchanged when its setter is never called.
     */
    private int speed = -1;
    private int pitch = -1;
    private int volume = -1;
    private int waitFactor = -1;
    private int readMode = -1;
    private int languageId = -1;
    public static final int LANGUAGE_ID_ZH_TW = 0x01;
    public static final int LANGUAGE_ID_EN_US = 0x02;
    // Read mode
    public static final int READ_MODE_SENTENCE = 1;
    public static final int READ_MODE_CHAR = 2;
    public static final int READ_MODE_WORD = 3;

    /**
     * Setters store values unchecked and return this, e.g. new
     * ExpressionConfig().speed(50).readMode(READ_MODE_WORD).
     */
    public ExpressionConfig speed(int speed) {
        this.speed = speed;
        return this;
    }

    public ExpressionConfig pitch(int pitch) {
        this.pitch = pitch;
        return this;
    }

    public ExpressionConfig volume(int volume) {
        this.volume = volume;
        return this;
    }

    public ExpressionConfig waitFactor(int waitFactor) {
        this.waitFactor = waitFactor;
        return this;
    }

    public ExpressionConfig readMode(int readMode) {
        this.readMode = readMode;
        return this;
    }

    public ExpressionConfig languageId(int languageId) {
        this.languageId = languageId;
        return this;
    }

    /**
     * languageId comes before speed in the constructor arguments, unlike the field order.
     */
    protected RobotMessage.SetExpression build(RobotFace face, String speaking, boolean isLauncher) {
        return new RobotMessage.SetExpression(face, isLauncher, speaking, languageId, speed, pitch, volume, waitFactor, readMode);
    }

}
