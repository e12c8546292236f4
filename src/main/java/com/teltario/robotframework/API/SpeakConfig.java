/*
 * Collects speak and listen settings through chainable setters, each storing one value and
 * returning this. build turns them into a RobotMessage.SetExpression together with the script and
 * an auto-launch flag. Numeric settings start at -1 and the domain fields at null; a setter that
 * is not called leaves that initial value, which build passes on as is. No setter checks its
 * argument, so values outside the listed constants go through unchanged.
 */
package com.teltario.robotframework.API;

import org.json.JSONArray;

/**
 * SpeakConfig holds the speak configuration
 */

public class SpeakConfig {
    /**
     * Timeout is a float, unlike the other numeric settings, and like them starts at -1.
     */
    private float timeout = -1;
    private int retry = -1;
    private int speed = -1;
    private int pitch = -1;
    private int volume = -1;
    private int waitFactor = -1;
    private int readMode = -1;
    private int languageId = -1;

    /**
     * Kept apart from languageId so that speaking and listening can use different language codes.
     */
    private int listenLanguageId = -1;
    private String domain = null;
    private String context = null;
    private JSONArray domainList = null;
    private int alwaysListenState = -1;
    /**
     * The two flags start false and true respectively, and build passes them straight through.
     */
    private boolean listenCurrentDomain = false;
    private boolean displayListenAnimation = true;


    public SpeakConfig speed(int speed) {
        this.speed = speed;
        return this;
    }

    public SpeakConfig pitch(int pitch) {
        this.pitch = pitch;
        return this;
    }

    public SpeakConfig volume(int volume) {
        this.volume = volume;
        return this;
    }

    /**設定等待因數
     */
    public SpeakConfig waitFactor(int waitFactor) {
        this.waitFactor = waitFactor;
        return this;
    }

    /**
     * Expected arguments of readMode; readMode itself accepts any int.
     */
    public static final int READ_MODE_SENTENCE = 1;
    public static final int READ_MODE_CHAR = 2;
    public static final int READ_MODE_WORD = 3;

    /**設定機器人的唸法
     *
     * @param readMode 可輸入READ_MODE_SENTENCE/READ_MODE_CHAR/READ_MODE_WORD
     */
    public SpeakConfig readMode(int readMode) {
        this.readMode = readMode;
        return this;
    }

    /**
     * 1:TAIWAN MANDERIN
     * 2:ENGLISH_US
     * 3:CHINA MANDERIN
     * 4:JAPANESE
     * 7:HONGKONG CANTONESE***
     * 8:GERMAN
     * 9:FRENCH
     * 10:SPANISH
     * 11:PORTUGUESE
     * 12:DUTCH
     *
     */

    public static final int LANGUAGE_ID_ZH_TW = 1;
    /**
     * Codes 5 and 6 have no constant here; languageId and listenLanguageId both take these codes.
     */
    public static final int LANGUAGE_ID_EN_US = 2;
    public static final int LANGUAGE_ID_ZH_CN = 3;
    public static final int LANGUAGE_ID_JP = 4;
    public static final int LANGUAGE_ID_HK = 7;
    public static final int LANGUAGE_ID_DE = 8;
    public static final int LANGUAGE_ID_FR = 9;
    public static final int LANGUAGE_ID_ES = 10;
    public static final int LANGUAGE_ID_PT = 11;
    public static final int LANGUAGE_ID_NL = 12;

    /**
     * 設定機器人講話的語音來源
     * @param languageId ID
     */
    public SpeakConfig languageId(int languageId) {
        this.languageId = languageId;
        return this;
    }

    /**設定機器人聽人講話的語音來源
     * @param languageId language ID
     */
    public SpeakConfig listenLanguageId(int languageId) {
        // Sets only the listening language; the speaking languageId is left unchanged.
        this.listenLanguageId = languageId;
        return this;
    }

    /**設定監聽的等待時間
     */
    public SpeakConfig timeout(float timeout) {
        this.timeout = timeout;
        return this;
    }

    public SpeakConfig retry(int r) {
        retry = r;
        return this;
    }

    public SpeakConfig domain(String domain) {
        this.domain = domain;
        return this;
    }

    public SpeakConfig context(String context) {
        this.context = context;
        return this;
    }

    public SpeakConfig domainList(JSONArray domainList) {
        // Stores the given array itself, so changes made to it before build are still seen.
        this.domainList = domainList;
        return this;
    }

    /**
     * Expected arguments of alwaysListenState, which also accepts any other int.
     */
    public static final int MODE_FOREVER = 1;
    public static final int MODE_DEFAULT = 2;
    public static final int MODE_TIMEOUT = 3;

    /**用來設定自動監聽的狀態
     *
     * @param alwaysListenState 可輸入MODE_FOREVER/MODE_DEFAULT/MODE_TIMEOUT
     * @return this
     */
    public SpeakConfig alwaysListenState(int alwaysListenState) {
        this.alwaysListenState = alwaysListenState;
        return this;
    }

    /**使用播放domain列表中的目前domain來進行聽取
     * @param listenCurrentDomain true：使用domain list listen false：不使用
     */
    public SpeakConfig listenCurrentDomain(boolean listenCurrentDomain){
        this.listenCurrentDomain = listenCurrentDomain;
        return this;
    }

    /**
     * @param displayListenAnimation if you don't need listen animation, this flag set to false
     * @return This interface
     */
    public SpeakConfig displayListenAnimation(boolean displayListenAnimation){
        this.displayListenAnimation = displayListenAnimation;
        return this;
    }



    /**
     * Arguments are positional and mostly int, so their order must match SetExpression's parameter
     * order. Swapping two ints such as speed and pitch would still compile but send each value to
     * the wrong setting. Calling build again gives a new message from the current settings, since
     * the builder is not reset.
     */
    protected RobotMessage.SetExpression build(String script, boolean autoLaunch) {
        return new RobotMessage.SetExpression(
                autoLaunch,
                script,
                languageId,
                listenLanguageId,
                speed,
                pitch,
                volume,
                waitFactor,
                readMode,
                timeout,
                retry,
                domain,
                context,
                domainList,
                alwaysListenState,
                listenCurrentDomain,
                displayListenAnimation
        );
    }

}
