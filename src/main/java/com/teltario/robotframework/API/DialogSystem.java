package com.teltario.robotframework.API;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONArray;

/**
 * Every request here is packed as a JSON string (or an empty string) under the "DATA" key of a
 * Bundle and passed to intercom.commandDistributor. Each method returns that call's result code
 * unchanged.
 */
public class DialogSystem {

    private static final String ROBOT_LAUNCHER_FINGERPRINT = "com.teltario.robotlauncher";

    private final RobotIntercom intercom;
    private final boolean isLauncher;

    /**
     * These values are not contiguous; 0x05 and 0x06 are not defined here.
     */
    public static final int LANGUAGE_ID_ZH_TW = 0x01;
    public static final int LANGUAGE_ID_EN_US = 0x02;
    public static final int LANGUAGE_ID_ZH_CN = 0x03;
    public static final int LANGUAGE_ID_JP    = 0x04;
    public static final int LANGUAGE_ID_HK    = 0x07;
    public static final int LANGUAGE_ID_DE    = 0x08;
    public static final int LANGUAGE_ID_FR    = 0x09;
    public static final int LANGUAGE_ID_ES    = 0x0A;
    public static final int LANGUAGE_ID_PT    = 0x0B;
    public static final int LANGUAGE_ID_NL    = 0x0C;

    protected DialogSystem(RobotIntercom intercomInstance) {
        intercom = intercomInstance;
        String appPackageName = intercomInstance.getAppPackageName();
        // This is a substring test, so any package name that contains the fingerprint counts. The
        // flag is fixed at construction and goes into every SetExpression built in this class.
        isLauncher = appPackageName.contains(ROBOT_LAUNCHER_FINGERPRINT);
    }
    //----------------------------------- Dialog system service API ---------------------------------
    /**
     * set DynamicEditAction of dynamic edit
     */
    public enum DynamicEditAction {
        addNewInstance,
        updateNewInstance,
        deleteInstance;

        /**
         * This returns the constant's name, so renaming a constant changes the string callers
         * receive.
         */
        public String getValue() {
            return this.name();
        }
    }

    /**
     * Dynamic edit slot instances of entities
     *
     * @param domainName domain name
     * @param action set DynamicEditAction
     * @param entityName entity name
     * @param instances slot instances for dynamic edit
     * @return the result code of the command
     */
    public int dynamicEditInstance(String domainName, DynamicEditAction action, String entityName, JSONArray instances) {
        RobotMessage.DynamicEditInstance editInstance = new RobotMessage.DynamicEditInstance(domainName, action, entityName, instances);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(editInstance));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_DYNAMIC_EDIT_INSTANCE), data);
    }

    /**
     * Retrieve the current expression status (in processing or idle)
     *
     * @return the result code of the command
     */
    public int queryExpressionStatus() {
        Bundle data = new Bundle();
        // The payload is an empty string, not a JSON object.
        data.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.QUERY_EXPRESSION_STATUS), data);
    }

    /**
     * Jump to the plan in the app once
     *
     * @param domainName domain name
     * @param planName the plan name inside the domain
     * @return the result code of the command
     */
    public int jumpToPlan(String domainName, String planName) {
        RobotMessage.DialogAppContext context = new RobotMessage.DialogAppContext(domainName, planName, 0);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(context));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_JUMP_TO_PLAN), data);
    }

    /**
     * Jump to the plan in the app once
     *
     * @param domainName domain name
     * @param planName the plan name inside the domain
     * @param crossApp apps can jump to each other or not
     * @return the result code of the command
     */
    public int jumpToPlan(String domainName, String planName, boolean crossApp) {
        RobotMessage.DialogAppContext context = new RobotMessage.DialogAppContext(domainName, planName, 0);
        // This overwrites the 0 given to the constructor: 1 when crossApp is true, -1 when false.
        // The two-argument overload keeps 0, so the three calls send three different type values.
        context.type = crossApp ? 1 : -1;
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(context));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_JUMP_TO_PLAN), data);
    }

    /**
     * Register a listening callback sequence to voice trigger
     *
     * @param listen the callback class
     * @return the result code of the command
     */
    public int registerListenCallback(RobotCallback.Listen listen) {
        // A null listener throws NullPointerException here, before anything is stored or sent. The
        // listener is stored before the connect command goes out.
        intercom.setDsServiceListener(Objects.requireNonNull(listen));
        // The registration is identified by intercom.hashCode(). unregisterListenCallback sends
        // the same value, so both calls must go through the same intercom instance.
        RobotMessage.SetValue callbackRegister = new RobotMessage.SetValue(intercom.hashCode());
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(callbackRegister));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_SERVICE_CONNECT), data);
    }

    /**
     * Set background context to dialog system
     *
     * @param domainName domain name
     * @param contextPrefix context to add to dialog system
     * @return the result code of the command
     */
    public int setBackgroundContext(String domainName, String contextPrefix) {
        // Type 10 marks background context. clearBackgroundContext sends the same 10 with a null
        // prefix.
        RobotMessage.DialogAppContext context = new RobotMessage.DialogAppContext(domainName, contextPrefix, 10);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(context));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_SET_BACKGROUND_CONTEXT), data);
    }

    /**
     * set the app info include scene id, package name and class name
     *
     * @param sceneId scene id of the App
     * @param appPackage the package name of the App
     * @param appClass the class name of the App
     * @param faceVisibility set the app visible by face
     * @param listenVisibility set the app visible by listen
     * @return the result code of the command
     */
    private int setAppInfo(String sceneId, String appPackage, String appClass, boolean faceVisibility, boolean listenVisibility) {
        RobotMessage.AppInfo data = new RobotMessage.AppInfo(sceneId, appPackage, appClass, faceVisibility, listenVisibility);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_APPINFO), bundle);
    }

    /**
     * make Robot do a Face/Speak expression
     *
     * @param face chosen Face to show
     * @return the result code of the command
     */
    public int setExpression(RobotFace face) {
        RobotMessage.SetExpression expression = new RobotMessage.SetExpression(face, isLauncher);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(expression));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_EXPRESSION), data);
    }

    /**
     * make Robot do a Face/Speak expression
     *
     * @param face chosen Face to show
     * @param Speak the speaking String
     * @return the result code of the command
     */
    public int setExpression(RobotFace face, String Speak) {
        RobotMessage.SetExpression expression = new RobotMessage.SetExpression(face, isLauncher, Speak);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(expression));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_EXPRESSION), data);
    }

    /**
     * make Robot do a Face/Speak expression with ExpressionConfig
     *
     * @param face chosen Face to show
     * @param speak the speaking String
     * @param config expression config
     * @return the result code of the command
     */
    public int setExpression(RobotFace face, String speak, ExpressionConfig config) {
        // A null config throws NullPointerException before anything is sent. Options left unset on
        // the config go out as -1.
        RobotMessage.SetExpression expression = Objects.requireNonNull(config).build(face, speak, isLauncher);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(expression));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_EXPRESSION), data);
    }

    /**
     * Set listen context to dialog system
     *
     * @param domainName domain name
     * @param contextPrefix the listen context to add
     * @return the result code of the command
     */
    public int setListenContext(String domainName, String contextPrefix) {
        // Type 0 is the same type value the two-argument jumpToPlan sends.
        RobotMessage.DialogAppContext context = new RobotMessage.DialogAppContext(domainName, contextPrefix, 0);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(context));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_SET_LISTEN_CONTEXT), data);
    }

    /**
     * Clear context of the specific app to dialog system
     *
     * @param domainName domain name
     * @return the result code of the command
     */
    public int clearAppContext(String domainName) {
        // A null prefix with type 1 asks for this domain's app context to be cleared.
        RobotMessage.DialogAppContext context = new RobotMessage.DialogAppContext(domainName, null, 1);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(context));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_CLEAR_APP_CONTEXT), data);
    }

    /**
     * Clear background context of the specific app to dialog system
     *
     * @param domainName domain name
     * @return the result code of the command
     */
    public int clearBackgroundContext(String domainName) {
        RobotMessage.DialogAppContext context = new RobotMessage.DialogAppContext(domainName, null, 10);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(context));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_CLEAR_BACKGROUND_CONTEXT), data);
    }

    /**
     * Turns on/off the Voice trigger
     *
     * @param isOn set voice trigger on or off
     * @return the result code of the command
     */
    public int setVoiceTrigger(boolean isOn) {
        RobotMessage.DsVoiceTrigger voiceTrigger = new RobotMessage.DsVoiceTrigger(isOn);
        // The caller's calling type travels with the trigger state.
        voiceTrigger.callingType = intercom.getCallingType();
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(voiceTrigger));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_VOICE_TRIGGER), data);
    }

    /**
     * Turns on/off the Key trigger
     *
     * @param isOn set key trigger on or off
     * @return the result code of the command
     */
    public int setKeyTrigger(boolean isOn) {
        // This is the same DsVoiceTrigger payload as setVoiceTrigger; only the command differs.
        RobotMessage.DsVoiceTrigger voiceTrigger = new RobotMessage.DsVoiceTrigger(isOn);
        voiceTrigger.callingType = intercom.getCallingType();
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(voiceTrigger));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_KEY_TRIGGER), data);
    }

    /**
     * Turns on/off the press on head action
     *
     * @param isOn sets if allow the apps to take over the press on head
     * @return the result code of the command
     */
    public int setPressOnHeadAction(boolean isOn) {
        RobotMessage.SetConfig setting = new RobotMessage.SetConfig();
        // The boolean is sent as an int: 1 for on, 0 for off.
        setting.patOnHead = isOn ? 1 : 0;
        setting.callingType = intercom.getCallingType();
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(setting));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_CONFIG), data);
    }

    /**
     * make Robot Speak a string
     *
     * @param speakStr the string to make Robot speak
     * @return the result code of the command
     */
    public int speak(String speakStr) {
        RobotMessage.SetExpression expression = new RobotMessage.SetExpression(speakStr, isLauncher);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(expression));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SPEAK), data);
    }

    /**
     * make Robot Speak a string
     *
     * @param speakStr the string to make Robot speak
     * @param config speak config, must not be null
     * @return the result code of the command
     */
    public int speak(String speakStr, SpeakConfig config) {
        // A null config throws NullPointerException; the config builds the whole SetExpression.
        RobotMessage.SetExpression expression = Objects.requireNonNull(config).build(speakStr, isLauncher);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(expression));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SPEAK), data);
    }

    /**
     * make Robot Speak a string
     *
     * @param speakStr the string to make Robot speak
     * @param languageId language id
     * @return the result code of the command
     */
    @Deprecated
    public int speak(String speakStr, int languageId) {
        // languageId is set after construction; the newer overload with SpeakConfig takes its
        // place.
        RobotMessage.SetExpression expression = new RobotMessage.SetExpression(speakStr, isLauncher);
        expression.languageId = languageId;
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(expression));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SPEAK), data);
    }

    /**
     * make Robot Speak a string and listen
     *
     * @param speakStr the string to make Robot speak
     * @param config speak config, must not be null
     * @return the result code of the command
     */
    public int speakAndListen(String speakStr, SpeakConfig config) {
        // A null config throws NullPointerException before anything is sent.
        RobotMessage.SetExpression speak = Objects.requireNonNull(config).build(speakStr, isLauncher);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(speak));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_SPEAK_AND_LISTEN), data);
    }

    /**
     * make Robot Speak a string and listen
     *
     * @param speakStr the string to make Robot speak
     * @param timeout listen timeout period
     * @return the result code of the command
     */
    @Deprecated
    public int speakAndListen(String speakStr, float timeout) {
        // This delegates to the SpeakConfig overload, so it sends the same DS_SPEAK_AND_LISTEN
        // command.
        SpeakConfig config = new SpeakConfig().timeout(timeout);
        return speakAndListen(speakStr, config);
    }

    /**
     * make Robot Speak a string and listen
     *
     * @param speakStr the string to make Robot speak
     * @param timeout listen timeout period
     * @param retries listen retries
     * @return the result code of the command
     */
    @Deprecated
    public int speakAndListen(String speakStr, float timeout, int retries) {
        // timeout and retry are chained on one new SpeakConfig, then delegated like the overload
        // above.
        SpeakConfig config = new SpeakConfig().timeout(timeout).retry(retries);
        return speakAndListen(speakStr, config);
    }

    /**
     * Stop Robot talking immediately
     *
     * @return the result code of the command
     */
    public int stopSpeak() {
        // The payload is an empty string; the STOP_SPEAK command alone carries the request.
        Bundle data = new Bundle();
        data.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.STOP_SPEAK), data);
    }

    /**
     * Stop Robot talking and listening immediately
     *
     * @return the result code of the command
     */
    public int stopSpeakAndListen() {
        // The payload is an empty string; the command alone carries the request.
        Bundle data = new Bundle();
        data.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_STOP_SPEAK_AND_LISTEN), data);
    }

    /**
     * Unregister a listening callback sequence to voice trigger
     *
     * @return the result code of the command
     */
    public int unregisterListenCallback() {
        // With no stored listener this returns 0 without sending anything. This method does not
        // clear the stored listener itself.
        if (intercom.getDsServiceListener() == null) {
            return 0;
        } else {
            // This must carry the same hashCode value that registerListenCallback sent.
            RobotMessage.SetValue callbackUnregister = new RobotMessage.SetValue(intercom.hashCode());
            Bundle data = new Bundle();
            data.putString("DATA", new Gson().toJson(callbackUnregister));
            return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_SERVICE_RELEASE), data);
        }
    }

    //------------------------------------ Settings Modify API ---------------------------------------
    /**
     * Set "touch action only" signal ON or OFF
     *
     * @param touchOnlyFlag halts listening or not
     * @return the result code of the command
     */
    public int setTouchOnlySignal(boolean touchOnlyFlag) {
        RobotMessage.BooleanSetting setting = new RobotMessage.BooleanSetting(touchOnlyFlag);
        // The caller's calling type travels with the flag, as in the trigger setters.
        setting.callingType = intercom.getCallingType();
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(setting));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.TOUCH_ONLY_SIGNAL), data);
    }

    /**
     * Reset the listen timeout counter
     *
     * @return the result code of the command
     */
    public int resetListenTimeoutCounter() {
        // The payload is an empty string; the command alone carries the request.
        Bundle data = new Bundle();
        data.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_RESET_LISTEN_TIMEOUT), data);
    }

    //---------------------------------- Grammar updating API -----------------------------------------
    /**
     * Check the utterance collision
     *
     * @param utterance utterance to check
     * @param languageType language type of the utterance
     * @return the result code of the command
     */
    public int requestUtteranceCollisionCheck(String utterance, int languageType) {
        Bundle data = new Bundle();
        RobotMessage.UtteranceCheck utteranceCheck = new RobotMessage.UtteranceCheck(utterance, languageType);
        data.putString("DATA", new Gson().toJson(utteranceCheck));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_UTTERANCE_COLLISION_CHECK), data);
    }

    /**
     * Update dialog corpus by server
     *
     * @param packageName source package name used for checking
     * @param serverLoc source server
     * @return the result code of the command
     */
    public int updateDialogCorpusByServer(String packageName, String serverLoc) {
        Bundle data = new Bundle();
        RobotMessage.UpdateCorpusByServer serverUpdate = new RobotMessage.UpdateCorpusByServer(packageName, serverLoc);
        data.putString("DATA", new Gson().toJson(serverUpdate));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_UPDATE_CORPUS_BY_SERVER), data);
    }

    /**
     * Update dialog corpus by server
     *
     * @param domainName domain name
     * @param packageName package name
     * @param version version for server used
     * @return the result code of the command
     */
    public int updateDialogCorpusByServer(String domainName, String packageName, String version) {
        Bundle data = new Bundle();
        RobotMessage.UpdateCorpusByServer serverUpdate = new RobotMessage.UpdateCorpusByServer(domainName, packageName, version);
        data.putString("DATA", new Gson().toJson(serverUpdate));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_UPDATE_CORPUS_BY_SERVER), data);
    }

    //------------------------------ Speaker Identification API ---------------------------------------
    /**
     * Start voice enroll progressing
     *
     * @param userID enrolled user ID
     * @return the result code of the command
     */
    public int startVoiceEnrollProgress(String userID) {
        RobotMessage.Enroll enroll = new RobotMessage.Enroll(userID);
        // The mode selects the enroll operation: 1 enrolls, 2 deletes and 3 requests the list. All
        // three use the same command and go to Coordinator, not Commander.
        enroll.mode = 1;
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(enroll));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.START_VOICE_ENROLL_PROGRESS), data);
    }

    /**
     * Delete voice enroll list data by user ID
     *
     * @param userID enrolled user ID
     * @return the result code of the command
     */
    public int deleteVoiceEnrollData(String userID) {
        RobotMessage.Enroll enroll = new RobotMessage.Enroll(userID);
        // Mode 2 deletes, using the same command as enrolling.
        enroll.mode = 2;
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(enroll));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.START_VOICE_ENROLL_PROGRESS), data);
    }

    /**
     * Request voice enroll list
     *
     * @return the result code of the command
     */
    public int requestVoiceEnrollList() {
        // The list request carries no user, so the ID is empty and mode 3 is set.
        RobotMessage.Enroll enroll = new RobotMessage.Enroll("");
        enroll.mode = 3;
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(enroll));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.START_VOICE_ENROLL_PROGRESS), data);
    }

    //------------------------------ Voice trigger API ---------------------------------------
    /**
     * reset Voice trigger to default state
     * default state is that trigger on.
     *
     * @param isOn set voice trigger on or off
     * @return the result code of the command
     */
    public int resetVoiceTrigger(boolean isOn) {
        RobotMessage.DsVoiceTrigger voiceTrigger = new RobotMessage.DsVoiceTrigger(isOn);
        voiceTrigger.callingType = intercom.getCallingType();
        // resetType 2 carries the caller's isOn value. resetVoiceTriggerToDefault uses resetType 1
        // and always sends true.
        voiceTrigger.resetType = 2;
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(voiceTrigger));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_VOICE_TRIGGER), data);
    }

    /**
     * reset Voice trigger state to default state and keep current state
     * default state is that trigger on.
     *
     * @return the result code of the command
     */
    public int resetVoiceTriggerToDefault() {
        RobotMessage.DsVoiceTrigger voiceTrigger = new RobotMessage.DsVoiceTrigger(true);
        voiceTrigger.callingType = intercom.getCallingType();
        // resetType 1 with a fixed true, as opposed to resetType 2 in resetVoiceTrigger.
        voiceTrigger.resetType = 1;
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(voiceTrigger));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_VOICE_TRIGGER), data);
    }

    //---------------------------------- AWDA ---------------------------------------------
    /**
     * Query word similarity between input sentence and target sentence
     *
     * @param inputSentence Input sentence to be calculated
     * @param targetSentence Target sentence
     * @return the result code of the command
     */
    public int queryWordSimilarity(String inputSentence,String[] targetSentence) {
        RobotMessage.DsWordSimilarity dsWordSimilarity = new RobotMessage.DsWordSimilarity(inputSentence,targetSentence);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(dsWordSimilarity));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_WORD_SIMILARITY), data);
    }

    public int enToNumber(String inputSentence) {
        RobotMessage.DsEnToNumber dsEnToNumber = new RobotMessage.DsEnToNumber(inputSentence);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(dsEnToNumber));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_EN_TO_NUMBER), data);
    }

    public int zhToNumber(String inputSentence) {
        RobotMessage.DsZhToNumber dsZhToNumber = new RobotMessage.DsZhToNumber(inputSentence);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(dsZhToNumber));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_ZH_TO_NUMBER), data);
    }

    //-------------------------------UV Dots--------------------------------------
    /**
     * Start listen animation
     *
     * @return the result code of the command
     */
    public int startListenAnimation(int animId) {
        RobotMessage.IntegerSetting is = new RobotMessage.IntegerSetting(animId);
        // callingType here comes from intercom.hashCode(), not from getCallingType() as in the
        // trigger and setting methods.
        is.callingType = intercom.hashCode();
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(is));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.LISTEN_ANIMATION_START), data);
    }

    /**
     * Stop listen animation
     *
     * @return the result code of the command
     */
    public int stopListenAnimation() {
        // The value is a fixed 0; only the command distinguishes stop from start.
        RobotMessage.IntegerSetting is = new RobotMessage.IntegerSetting(0);
        is.callingType = intercom.hashCode();
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(is));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.LISTEN_ANIMATION_STOP), data);
    }

    /**
     * Start face speak animation
     *
     * @return the result code of the command
     */
    public int startFaceSpeakAnimation() {
        // The value is a fixed 0; FACE_SPEAK_ANIMATION_START alone selects the action.
        RobotMessage.IntegerSetting is = new RobotMessage.IntegerSetting(0);
        is.callingType = intercom.hashCode();
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(is));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.FACE_SPEAK_ANIMATION_START), data);
    }

    /**
     * Stop face speak animation
     *
     * @return the result code of the command
     */
    public int stopFaceSpeakAnimation() {
        RobotMessage.IntegerSetting is = new RobotMessage.IntegerSetting(0);
        is.callingType = intercom.hashCode();
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(is));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.FACE_SPEAK_ANIMATION_STOP), data);
    }

    //-------------------------------CSR Configuration ---------------------------------------------
    /**
     * apply settings to CSR for next entrance
     *
     * @param languageId language id
     * @param disableSLU disable SLU or not
     * @return the result code of the command
     */
    public int configNextCsr(int languageId, boolean disableSLU) {
        RobotMessage.DsConfigNextCsr dsConfigNextCsr = new RobotMessage.DsConfigNextCsr(languageId, disableSLU);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(dsConfigNextCsr));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_CONFIG_NEXT_CSR), data);
    }

}
