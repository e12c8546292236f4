/*
 * Names the robot's facial emotions with numeric codes and maps an int code back to one of them.
 */
package com.teltario.robotframework.API;

public enum RobotEmotion {
    EMOTION_NORMAL(0),
    EMOTION_SMILE(1),
    EMOTION_SURPRISE(2),
    EMOTION_ANGRY(3),
    EMOTION_ERROR(255);

    private int index;

    RobotEmotion(int index) {
        this.index = index;
    }

    /**
     * Codes 0 to 3 map to their emotions; any other value, such as 4 or -1, yields EMOTION_ERROR,
     * and the index field is not read here.
     */
    public static RobotEmotion setEmotion(int index) {
        if(index == 0) return RobotEmotion.EMOTION_NORMAL;
        if(index == 1) return RobotEmotion.EMOTION_SMILE;
        if(index == 2) return RobotEmotion.EMOTION_SURPRISE;
        if(index == 3) return RobotEmotion.EMOTION_ANGRY;
        return RobotEmotion.EMOTION_ERROR;
    }
}
