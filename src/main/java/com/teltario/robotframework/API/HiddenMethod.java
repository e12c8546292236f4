/*
 * Turns each call into one request for another robot-side process. Most methods fill a
 * RobotMessage payload, serialize it with Gson into the Bundle key DATA, stamp it with
 * intercom.setCommandInfo(command), and hand both to intercom.commandDistributor, returning that
 * call's int code unchanged. The chosen destination (Commander, Coordinator, VersionProxy or IoT)
 * decides which process receives the command. Methods that take a listener store it on the
 * intercom before the request goes out. The family and robot methods call a contacts AIDL service
 * instead and report through intercom.getCallback().onResult rather than a return value. The only
 * shared state is the intercom and the isCommander flag, which is fixed at construction.
 */
package com.teltario.robotframework.API;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.teltario.ctc.tool.DSAPI_Config;
import com.teltario.robotframework.API.results.ConsumerIrLearnResult;
import com.teltario.robotframework.robotcontactsservice.IRemoteAIDLCallback;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

@SuppressWarnings({"WeakerAccess", "unused"})
public class HiddenMethod {
    // Length in bytes of the GCM nonce that decryptMsg reads from the front of each cipher text.
    // Both the IV slice and the offset where the encrypted payload starts use this value, so a
    // sender must prepend exactly this many IV bytes.
    private static final int IV_LENGTH = 12;
    // Substring looked for in the calling app's package name. Any package that merely contains it
    // counts as the commander, not only an exact match.
    private static final String ROBOT_COMMANDER_FINGERPRINT = "com.teltario.robotframework.commander";
    // Single channel for every request in this class: it stamps commands, routes bundles, holds
    // listeners and callbacks, and exposes the contacts service. Its hashCode also serves as this
    // client's identity in the monitor, user-id, Wi-Fi and decryption code.
    private final RobotIntercom intercom;
    // Computed once in the constructor and then forwarded inside the goTo, findPerson,
    // heyZenboAction and whoAmI payloads. Both comeHere overloads send a literal true in the same
    // position instead of this flag.
    private final boolean isCommander;

    // Protected, so only this package or subclasses create instances. The server must already
    // report a package name, because the contains check below dereferences it and would throw on
    // null.
    protected HiddenMethod(RobotIntercom server) {
        this.intercom = server;
        this.isCommander = (server.getAppPackageName().contains(ROBOT_COMMANDER_FINGERPRINT));
    }

    /**
     * (HIDDEN)
     * Make app to ask a DS server to change current app. see {@link RobotAPI#getRobotDialogueReference()}
     */
    public int changeCurrentApp(String appDomain) {
        // Type 0 with a domain pairs with DS_CHANGE_CURRENT_APP. clearCurrentAppContext sends the
        // same type 0, without a domain, under a different command. So the command, not the type
        // alone, separates the two requests.
        int type = 0;

        RobotMessage.DialogAppContext robotMessage = new RobotMessage.DialogAppContext(appDomain, null, type);
        Bundle bundle = new Bundle();
        // The whole message object becomes JSON text stored as a string under DATA, the key every
        // JSON-carrying request in this class uses for its payload.
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        // setCommandInfo is called inline, so the command stamp is created at the moment of
        // dispatch. The int returned is commandDistributor's result, passed through without
        // inspection.
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_CHANGE_CURRENT_APP), bundle);
    }

    /**
     * (HIDDEN)
     * Make app to ask a DS server to clear all applications context. see {@link RobotAPI#getRobotDialogueReference()}
     */
    public int clearAllAppContext() {
        // Type 2 with no domain. resetAllContext builds an identical payload but sends
        // DS_RESET_ALL_CONTEXT. The three clear variants here all share DS_CLEAR_APP_CONTEXT and
        // differ only in type and domain.
        int type = 2;

        RobotMessage.DialogAppContext robotMessage = new RobotMessage.DialogAppContext(null, null, type);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_CLEAR_APP_CONTEXT), bundle);
    }

    /**
     * (HIDDEN)
     * Make app to ask a DS server to clear specific application context. see {@link RobotAPI#getRobotDialogueReference()}
     */
    public int clearAppContext(String appDomain) {
        // Type 1 is the only clear variant that carries a domain. A null appDomain is not rejected
        // and would go out as the same domain-less shape the other variants use, but still marked
        // type 1.
        int type = 1;

        RobotMessage.DialogAppContext robotMessage = new RobotMessage.DialogAppContext(appDomain, null, type);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_CLEAR_APP_CONTEXT), bundle);
    }

    /**
     * (HIDDEN)
     * Make app to ask a DS server to clear current context. see {@link RobotAPI#getRobotDialogueReference()}
     */
    public int clearCurrentAppContext() {
        // Type 0 with no domain. Among the clear requests this one names neither a specific app
        // nor all apps.
        int type = 0;

        RobotMessage.DialogAppContext robotMessage = new RobotMessage.DialogAppContext(null, null, type);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_CLEAR_APP_CONTEXT), bundle);
    }

    /**
     * (HIDDEN)
     * Make app to set config to enableAutoStartSlu. see {@link RobotAPI#getRobotDialogueReference()}
     */
    public int configAutoTriggerCsrSlu(DSAPI_Config dsApi) {
        // dsApi serializes itself through its own toJson, and the resulting text is embedded as a
        // string. The Gson output therefore carries that JSON escaped inside a string field. A
        // null dsApi throws here, before anything is sent.
        RobotMessage.DsConfigAutoTriggerCsrSlu robotMessage = new RobotMessage.DsConfigAutoTriggerCsrSlu(dsApi.toJson().toString());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_CONFIG_AUTO_TRIGGER_CSR_SLU), bundle);
    }

    /**
     * (HIDDEN)
     * Make app to ask DS_server to set "AlwaysListen" mode. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param enable true: enbale "always listen" mode.
     * @return RobotErrorCode
     */
    public int enableAlwaysListenMode(boolean enable) {
        // Maps the flag onto the integer SetValue payload: true sends 1 and false sends 0. The
        // receiver never sees a boolean for this setting.
        int value = 0;
        if (enable) {
            value = 1;
        }

        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(value);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_ENABLE_ALWAYS_LISTEN_MODE), bundle);
    }

    /**
     * (HIDDEN)
     * Make app to ask DS_server to execute contents which setting in the parameter. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param parameter the contents need to execute.
     * @return RobotErrorCode
     */
    @SuppressWarnings("SameParameterValue")
    public int executeDsCommand(String parameter) {

        // false marks the plain execution form. The deprecated overload passes true together with
        // an event id and time bounds, and both forms share the APP_EXECUTION command.
        RobotMessage.AppExecution robotMessage = new RobotMessage.AppExecution(parameter, false);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.APP_EXECUTION), bundle);
    }

    /**
     * (HIDDEN)
     * Make app to ask DS_server to execute confirmation. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param intentionId the contents need to execute.
     * @return RobotErrorCode
     */
    @SuppressWarnings("SameParameterValue")
    public int executeConfirmation(String intentionId) {
        // The query is assembled by string concatenation, so intentionId is spliced in without
        // escaping. It must not contain quotes, backslashes or control characters, or the embedded
        // JSON will no longer parse. The only difference from executeMotionConfirmation is the
        // Domain value of 10 instead of 11.
        String parameter = "" +
                "{\"system_info\":\n" +
                "{\"version_info\":\"ver1.0\"},\n" +
                "\"event_slu_query\":\n" +
                "{\n" +
                "\"user_utterance\":\"executeConfirmation\",\n" +
                "\"slu_query_index\":0,\n" +
                "\"error_code\":\"success\",\n" +
                "\"app_semantic\":\n" +
                "{\n" +
                "\"IntentionId\":\"" + intentionId + "\",\n" +
                "\"output_text\":\"\",\n" +
                "\"Domain\":\"10\",\n" +
                "\"CrossIntent\":true,\n" +
                "\"output_context\":\"\"\n" +
                "}\n" +
                "}\n" +
                "}";

        // The hand-built JSON becomes a string field of AppExecution and is serialized again by
        // Gson. DATA therefore holds JSON nested inside JSON, with the inner quotes escaped.
        RobotMessage.AppExecution robotMessage = new RobotMessage.AppExecution(parameter, false);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.APP_EXECUTION), bundle);
    }

    /**
     * (HIDDEN)
     * Make app to ask DS_server to execute motion confirmation. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param intentionId the contents need to execute.
     * @return RobotErrorCode
     */
    @SuppressWarnings("SameParameterValue")
    public int executeMotionConfirmation(String intentionId) {
        // Identical template to executeConfirmation apart from Domain 11, including the fixed
        // user_utterance and slu_query_index. Keep the two templates in step when either changes.
        String parameter = "" +
                "{\"system_info\":\n" +
                "{\"version_info\":\"ver1.0\"},\n" +
                "\"event_slu_query\":\n" +
                "{\n" +
                "\"user_utterance\":\"executeConfirmation\",\n" +
                "\"slu_query_index\":0,\n" +
                "\"error_code\":\"success\",\n" +
                "\"app_semantic\":\n" +
                "{\n" +
                "\"IntentionId\":\"" + intentionId + "\",\n" +
                "\"output_text\":\"\",\n" +
                "\"Domain\":\"11\",\n" +
                "\"CrossIntent\":true,\n" +
                "\"output_context\":\"\"\n" +
                "}\n" +
                "}\n" +
                "}";

        // Sent under the same APP_EXECUTION command as both executeDsCommand overloads, so only
        // the payload content distinguishes a confirmation from any other execution request.
        RobotMessage.AppExecution robotMessage = new RobotMessage.AppExecution(parameter, false);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.APP_EXECUTION), bundle);
    }

    /**
     * (HIDDEN)
     * Make app to ask DS_server to execute contents which setting in the parameter. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param parameter the contents need to execute.
     * @param eventId   the event id.
     * @param beginTime the begin time.
     * @param endTime   the end time.
     * @return RobotErrorCode
     */
    @SuppressWarnings("SameParameterValue")
    @Deprecated
    public int executeDsCommand(String parameter, long eventId, long beginTime, long endTime) {

        // The flag true plus eventId, beginTime and endTime selects the timed form of
        // AppExecution. The times are passed as given, with no check that beginTime comes before
        // endTime or that either is positive.
        RobotMessage.AppExecution robotMessage = new RobotMessage.AppExecution(parameter, true, eventId, beginTime, endTime);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.APP_EXECUTION), bundle);
    }

    /**
     * (HIDDEN)
     * Make the app to ask Coordinator to execute a reserved task for the given timeline. See {@link RobotAPI#getRobotDialogueReference()}.
     *
     * @param parameter           the contents need to execute.
     * @param timelineParam       the parameters for defining the timeline info of the reserved task.
     * @param hardDeadlineNotify  enable the hard deadline notification or not.
     * @return RobotErrorCode
     */
    @SuppressWarnings("SameParameterValue")
    public int requestToExecuteReservedTask(String parameter, RobotTimelineParameter timelineParam, boolean hardDeadlineNotify) {
        // Same command as the two-argument overload. This one also puts hardDeadlineNotify into
        // the payload, so the flag is fixed when the task is reserved.
        RobotMessage.ReservedTaskExecution robotMessage = new RobotMessage.ReservedTaskExecution(parameter, timelineParam, hardDeadlineNotify);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(
                RobotIntercom.Destination.Commander,
                intercom.setCommandInfo(RobotCommand.COORDINATOR_REQUEST_EXECUTE_TASK),
                bundle);
    }

    /**
     * (HIDDEN)
     * Make the app to ask Coordinator to execute a reserved task for the given timeline. See {@link RobotAPI#getRobotDialogueReference()}.
     *
     * @param parameter           the contents need to execute.
     * @param timelineParam       the parameters for defining the timeline info of the reserved task.
     * @return RobotErrorCode
     */
    @SuppressWarnings("SameParameterValue")
    public int requestToExecuteReservedTask(String parameter, RobotTimelineParameter timelineParam) {
        // The hard-deadline flag is left to whatever the two-argument ReservedTaskExecution
        // constructor sets. updateHardDeadlineNotify can change it after the task has been
        // requested.
        RobotMessage.ReservedTaskExecution robotMessage = new RobotMessage.ReservedTaskExecution(parameter, timelineParam);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(
                RobotIntercom.Destination.Commander,
                intercom.setCommandInfo(RobotCommand.COORDINATOR_REQUEST_EXECUTE_TASK),
                bundle);
    }

    /**
     * (HIDDEN)
     * Update the hard deadline notify config of an already reserved task.
     *
     * @param timelineParam         the parameters for defining the timeline info of the reserved task.
     * @param enableHardDeadlineNotify  enable the notification or not
     * @return int (RobotErrorCode)
     */
    public int updateHardDeadlineNotify(RobotTimelineParameter timelineParam, boolean enableHardDeadlineNotify) {
        // The timeline parameters travel with the new flag under a separate Coordinator command.
        // No serial or id from the original reservation request is included.
        RobotMessage.UpdateHardDeadlineNotify robotMessage = new RobotMessage.UpdateHardDeadlineNotify(timelineParam, enableHardDeadlineNotify);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(
                RobotIntercom.Destination.Commander,
                intercom.setCommandInfo(RobotCommand.COORDINATOR_UPDATE_HARD_DEADLINE_NOTIFY),
                bundle);
    }

    /**
     * Make app to get current speaking features setting. see {@link SpeakFeatures}
     *
     * @return RobotErrorCode
     */
    public int getSpeakFeaturesSetting() {
        // Queries without arguments send an empty string under DATA rather than omitting the key.
        // The vision control requests further down omit DATA entirely, so the receiver sees two
        // different empty shapes.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_GET_SPEAK_FEATURES_SETTING), bundle);
    }

    /**
     * Make app to pause speaking. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @return RobotErrorCode
     */
    public int pauseSpeak() {
        // Carries no payload. Pause and resumeSpeak are separate commands and this class keeps no
        // paused state, so nothing here prevents a resume without an earlier pause.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_PAUSE_SPEAK), bundle);
    }

    /**
     * (HIDDEN)
     * Make app to ask a DS server to clear all context on DS. see {@link RobotAPI#getRobotDialogueReference()}
     */
    public int resetAllContext() {
        // Builds exactly the clearAllAppContext payload (type 2, no domain). Only the
        // DS_RESET_ALL_CONTEXT command tells the receiver which of the two was meant.
        int type = 2;

        RobotMessage.DialogAppContext robotMessage = new RobotMessage.DialogAppContext(null, null, type);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_RESET_ALL_CONTEXT), bundle);
    }

    /**
     * Make app to resume the pausing of speak. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @return RobotErrorCode
     */
    public int resumeSpeak() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_RESUME_SPEAK), bundle);
    }

    /**
     * Make app to set tts engine's speak pitch. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param pitch the tts pitch setting
     * @return RobotErrorCode
     */
    public int setSpeakPitch(int pitch) {
        // Pitch, speed and volume all reuse the SetValue wrapper and pass the int unchanged. No
        // range check is made here, so out-of-range values reach the receiver as given.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(pitch);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_SET_SPEAK_PITCH), bundle);
    }

    /**
     * Make app to set tts engine's speak speed. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param speed the tts speed setting
     * @return RobotErrorCode
     */
    public int setSpeakSpeed(int speed) {
        // Same SetValue shape as setSpeakPitch. Only DS_SET_SPEAK_SPEED tells the receiver which
        // setting the number belongs to.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(speed);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_SET_SPEAK_SPEED), bundle);
    }

    /**
     * Make app to set tts engine's speak volume. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param volume the tts volume setting
     * @return RobotErrorCode
     */
    public int setSpeakVolume(int volume) {
        // Same SetValue shape again, distinguished only by DS_SET_SPEAK_VOLUME.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(volume);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_SET_SPEAK_VOLUME), bundle);
    }

    /**
     * (HIDDEN)
     * Make App to tell DS_server config Utterance SelectList. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param utteranceList the Select_List to set to DS_server
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int setUtteranceSelectList(JSONArray utteranceList) {
        // A fresh DSAPI_Config is built with only the select list set. It is shipped in the same
        // DsStart wrapper that sluQuery and the start methods use, under its own command.
        DSAPI_Config dsApi = new DSAPI_Config();
        dsApi.slu.set_UtteranceSelectList(utteranceList);
        RobotMessage.DsStart robotMessage = new RobotMessage.DsStart(dsApi.toJson().toString());

        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_SET_UTTERANCE_SELECT_LIST), bundle);
    }

    /**
     * (HIDDEN)
     * Make App to tell DS_server query SLU & handle callback. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param dsApi      the parameter set for SLU
     * @param onFinished the callback for DS_server to handle after SLU finished
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int sluQuery(DSAPI_Config dsApi, RobotCallback.SluListener onFinished) {
        // The listener is stored on the intercom before the request is built and sent, and without
        // a command serial. The start methods below, by contrast, key their listeners by the
        // serial of the stamped command.
        intercom.setDsSluQueryListener(onFinished);

        RobotMessage.DsStart robotMessage = new RobotMessage.DsStart(dsApi.toJson().toString());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_SLU_QUERY), bundle);
    }

    /**
     * (HIDDEN)
     * Make App to tell DS_server to start csr & handle callback. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param dsApi           the parameter set for CSR
     * @param onEventListener the callback for DS_server to handle after CSR finished
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int startCSR(DSAPI_Config dsApi, RobotCallback.CsrListener onEventListener) {
        // The command stamp is created first so its serial can key the listener. The listener is
        // registered before dispatch, so a reply that arrives immediately already finds it in
        // place.
        RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.DS_START_CSR);
        RobotMessage.DsStart robotMessage = new RobotMessage.DsStart(dsApi.toJson().toString());

        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        // Reusing common keeps the serial the listener is keyed by identical to the serial that is
        // dispatched below.
        intercom.setDsCsrListener(onEventListener, common.getSerial());
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, common, bundle);
    }

    /**
     * (HIDDEN)
     * Make App to tell DS_server to start tts & handle callback. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param dsApi      the parameter set for TTS
     * @param onFinished the callback for DS_server to handle after TTS finished
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int startTTS(DSAPI_Config dsApi, RobotCallback.TtsListener onFinished) {
        // Same order as startCSR: make the stamp, build the payload, register the listener under
        // the stamp's serial, then dispatch with that same stamp.
        RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.DS_START_TTS);
        RobotMessage.DsStart robotMessage = new RobotMessage.DsStart(dsApi.toJson().toString());

        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        intercom.setDsTtsListener(onFinished, common.getSerial());

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, common, bundle);
    }

    /**
     * (HIDDEN)
     * Make App to tell DS_server's CSR to create a SLU query and return result. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param dsApi      the parameter set for SLU
     * @param onFinished the callback for DS_server to handle after CSR & SLU finished
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int startTtsCsrSlu(DSAPI_Config dsApi, RobotCallback.SluListener onFinished) {
        // Although the command covers TTS, CSR and SLU together, only one SluListener is
        // registered, keyed by this command's serial.
        RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.DS_START_TTS_CSR_SLU);
        RobotMessage.DsStart robotMessage = new RobotMessage.DsStart(dsApi.toJson().toString());

        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        intercom.setDsSluListener(onFinished, common.getSerial());

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, common, bundle);
    }


    /**
     * (HIDDEN)
     * Stop CSR from App
     *
     * @return RobotErrorCode
     */
    public int stopCSR() {
        // Each stop sends an empty DATA string under its own command. None of the stop methods
        // touches the listeners stored by the matching start methods.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_STOP_CSR), bundle);
    }

    /**
     * (HIDDEN)
     * Stop TTS from App
     *
     * @return RobotErrorCode
     */
    public int stopTTS() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_STOP_TTS), bundle);
    }

    /**
     * (HIDDEN)
     * Stop TTS, CSR and SLU from App
     *
     * @return RobotErrorCode
     */
    public int stopTtsCsrSlu() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_STOP_TTS_CSR_SLU), bundle);
    }

    /**
     * (HIDDEN)
     * Make App to tell DS_server TD Json CMD
     *
     * @param tdJsonString the TD JSON command
     * @param onFinished   Set the RobotCallback.SpeakerIdListener.
     * @return RobotErrorCode
     */
    public int tDJsonCMD(String tdJsonString, RobotCallback.SpeakerIdListener onFinished) {
        // The SpeakerIdListener is registered without a serial before the message is built, the
        // same pattern sluQuery uses.
        intercom.setDsSpeakerIdListener(onFinished);

        // The TD command string is wrapped exactly as given; it is not parsed or validated here.
        RobotMessage.DsTDJsonCMD robotMessage = new RobotMessage.DsTDJsonCMD(tdJsonString);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.DS_TD_JsonCMD), bundle);
    }

    /**
     * (HIDDEN)
     * Clear TTS queue and face queue. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings({"JavadocReference"})
    public int clearTtsQueue() {
        // One command clears both the TTS queue and the face queue. This class offers no variant
        // that clears only one of them.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.CLEAR_TTS_AND_FACE_QUEUE), bundle);
    }

    /**
     * (HIDDEN)
     * Set daily dialogue mode. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param mode the daily dialogue mode.
     * @return RobotErrorCode
     */
    @SuppressWarnings("SameParameterValue")
    public int setDailyDialogueMode(int mode) {
        // mode is passed through unchecked in a SetValue. getDailyDialogueMode asks for it back
        // with an empty DATA string.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(mode);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_DAILY_DIALOGUE_MODE), bundle);
    }

    /**
     * (HIDDEN)
     * Get daily dialogue mode. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @return RobotErrorCode
     */
    public int getDailyDialogueMode() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.GET_DAILY_DIALOGUE_MODE), bundle);
    }

    /**
     * (HIDDEN)
     * Set the trigger word.
     */
    public int setTriggerWord(String word) {
        // word goes into the message unchanged. An empty or null word is not rejected before
        // sending.
        RobotMessage.DsSetTriggerWord robotMessage = new RobotMessage.DsSetTriggerWord(word);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_TRIGGER_WORD), bundle);
    }

    /**
     * (HIDDEN)
     * Start/Stop the globe voice trigger
     *
     * @param enable true: enable, false: disable
     */
    public int setGlobeVoiceTrigger(boolean enable) {
        // The choice is carried as a boolean field of SetGlobeVoiceTrigger rather than as the 0/1
        // integer form that enableAlwaysListenMode uses.
        RobotMessage.SetGlobeVoiceTrigger robotMessage = new RobotMessage.SetGlobeVoiceTrigger(enable);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_GLOBE_VOICE_TRIGGER), bundle);
    }

    /**
     * (HIDDEN)
     * Query whether the globe voice trigger is enabled or not
     */
    public int getGlobeVoiceTrigger() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");

        return intercom.commandDistributor(RobotIntercom.Destination.Commander,
                intercom.setCommandInfo(RobotCommand.GET_GLOBE_VOICE_TRIGGER), bundle);
    }

    /**
     * (HIDDEN)
     * See {@link FacialModelSolution#changeFacialModel(String) <b>[HIDDEN]</b> FacialModelSolution.changeFacialModel(String)}
     */
    @SuppressWarnings("JavadocReference")
    public int changeFacialModel(String packageName) {
        // packageName is sent as is. There is no local check that such a facial model package
        // exists.
        RobotMessage.FacialModel robotMessage = new RobotMessage.FacialModel(packageName);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.CHANGE_FACIAL_MODEL), bundle);
    }

    /**
     * (HIDDEN)
     * Register as a TTS event monitor in DS server. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings({"JavadocReference"})
    public int registerTtsMonitor() {
        // The intercom's hashCode serves as this client's identity. unregisterTtsMonitor sends the
        // same value, so both calls must go through the same intercom instance for the ids to
        // match.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(intercom.hashCode());
        Bundle message = new Bundle();
        message.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.REGISTER_TTS_MONITOR), message);
    }

    /**
     * (HIDDEN)
     * Unregister the TTS monitor callback in DS server. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings({"JavadocReference"})
    public int unregisterTtsMonitor() {
        // Sends the same hashCode identity as registration. The pairing only holds if the intercom
        // was not replaced between the two calls.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(intercom.hashCode());
        Bundle message = new Bundle();
        message.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.UNREGISTER_TTS_MONITOR), message);
    }

    /**
     * (HIDDEN)
     * Register as a Facial Action monitor in DS server. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings({"JavadocReference"})
    public int registerFacialActionMonitor() {
        // Same hashCode identity scheme as the TTS monitor, under the facial action register
        // command.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(intercom.hashCode());
        Bundle message = new Bundle();
        message.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.REGISTER_FACIAL_ACTION_MONITOR), message);
    }

    /**
     * (HIDDEN)
     * Unregister the Facial Action monitor callback in DS server. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings({"JavadocReference"})
    public int unregisterFacialActionMonitor() {
        // Counterpart of registerFacialActionMonitor. It must run on the same intercom so the
        // identity value matches.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(intercom.hashCode());
        Bundle message = new Bundle();
        message.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.UNREGISTER_FACIAL_ACTION_MONITOR), message);
    }

    /**
     * (HIDDEN)
     * Get current trigger setting, See {@link RobotAPI.EdgeTrigger EdgeTrigger}
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings({"JavadocReference"})
    public int getEdgeTrigger() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.GET_EDGE_TRIGGER), bundle);
    }

    /**
     * (HIDDEN)
     * Set trigger setting, See {@link RobotAPI.EdgeTrigger EdgeTrigger}
     *
     * @param setting the trigger setting want to set
     * @return RobotErrorCode
     */
    @SuppressWarnings({"JavadocReference"})
    public int setEdgeTrigger(int setting) {
        // setting is sent unchanged in a SetValue. getEdgeTrigger reads it back with an empty DATA
        // request.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(setting);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_EDGE_TRIGGER), bundle);
    }

    /**
     * (HIDDEN)
     * Set whether the CSR listen signal is shown on UI. see {@link RobotAPI#getRobotDialogueReference()}
     *
     * @param enable the listen signal setting.
     * @param option the calling type.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int showCSRListenSignal(boolean enable, int option) {
        // callingType is assigned after construction from option, so the enable flag and the
        // calling type travel together in one payload.
        RobotMessage.BooleanSetting robotMessage = new RobotMessage.BooleanSetting(enable);
        robotMessage.callingType = option;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SHOW_CSR_LISTEN_SIGNAL), bundle);
    }

    /**
     * (HIDDEN)
     * Open or close the camera preview screen.
     *
     * @param enable True: displays the screen. False: stop the screen.
     * @return #RobotErrorCode The result of this command.
     */
    @SuppressWarnings("SameParameterValue")
    public int requestCvPreview(boolean enable) {
        // Vision requests go to the VersionProxy destination rather than Commander or Coordinator.
        RobotMessage.RequestCameraPreview robotMessage = new RobotMessage.RequestCameraPreview(enable);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_CAMERA_PREVIEW), bundle);
    }

    /**
     * (HIDDEN)
     * Open or close the camera preview screen with mask.
     *
     * @param enable True: displays the screen. False: stop the screen.
     * @param level The view level.
     * @param location The location of the region that will retain the color of the camera preview.
     * @return #RobotErrorCode The result of this command.
     */
    @SuppressWarnings("SameParameterValue")
    public int requestBlankCvPreview(boolean enable, int level, RectF location) {
        // level and location are handed to the message unchanged. No bounds or null check is made
        // on the rectangle here.
        RobotMessage.RequestBlankCameraPreview robotMessage =
                new RobotMessage.RequestBlankCameraPreview(enable, level, location);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_REQUEST_BLANK_CAMERA_PREVIEW), bundle);
    }

    /**
     * (HIDDEN)
     * Query defined poses, which Vision needs, for face enroll.
     *
     * @return The result of this command.
     */
    @SuppressWarnings("SameParameterValue")
    public int queryEnrollFaceDefinedPoses() {
        // The Bundle is empty, with no DATA key at all. The pause, resume and skip enrollment
        // controls use the same shape, while cancelEnrollFace adds an empty DATA string.
        Bundle bundle = new Bundle();
        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_ENROLL_FACE_QUERY_DEFINED_POSES), bundle);
    }

    /**
     * (HIDDEN)
     * Requests to begin face enrollment with Vision.
     *
     * @param enrollToFaceId Face id to enroll to.
     * @param distance       The enrollment distance.
     * @return The result of this command.
     */
    @SuppressWarnings("SameParameterValue")
    public int requestEnrollFace(String enrollToFaceId, double distance) {
        // The distance form of enrollment. The config overload reuses VISION_REQUEST_ENROLL_FACE
        // but fills debug preview, track id and interval instead of a distance.
        RobotMessage.RequestEnrollFace robotMessage =
                new RobotMessage.RequestEnrollFace(enrollToFaceId, distance);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_REQUEST_ENROLL_FACE), bundle);
    }

    /**
     * (HIDDEN)
     * Requests to begin face enroll with extended options.
     *
     * @param enrollToFaceId Face id to enroll to.
     * @param config A set of options configure the enrollment.
     * @return #RobotErrorCode The result of this command.
     */
    @SuppressWarnings("SameParameterValue")
    public int requestEnrollFace(String enrollToFaceId, VisionConfig.FaceEnrollConfig config) {
        // Three fields are read from config, so a null config throws here before any message is
        // built or sent.
        RobotMessage.RequestEnrollFace robotMessage =
                new RobotMessage.RequestEnrollFace(enrollToFaceId, config.enableDebugPreview, config.trackId, config.intervalInMS);

        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_REQUEST_ENROLL_FACE), bundle);
    }

    /**
     * (HIDDEN)
     * Pause face enrollment.
     *
     * @return The result of this command.
     */
    @SuppressWarnings("SameParameterValue")
    public int pauseEnrollFace() {
        // Pause, resume and skip carry no payload. Nothing in these requests identifies a
        // particular enrollment or face id.
        Bundle bundle = new Bundle();
        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_ENROLL_FACE_PAUSE), bundle);
    }

    /**
     * (HIDDEN)
     * Resume face enrollment.
     *
     * @return The result of this command.
     */
    @SuppressWarnings("SameParameterValue")
    public int resumeEnrollFace() {
        // Same empty-bundle shape as pauseEnrollFace, under the resume command.
        Bundle bundle = new Bundle();
        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_ENROLL_FACE_RESUME), bundle);
    }

    /**
     * (HIDDEN)
     * Skip to the next required pose.
     *
     * @return The result of this command.
     */
    @SuppressWarnings("SameParameterValue")
    public int skipEnrollFacePoseCheck() {
        // Same empty-bundle shape, under the skip-pose-check command.
        Bundle bundle = new Bundle();
        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_ENROLL_FACE_SKIP_POSE_CHECK), bundle);
    }

    /**
     * (HIDDEN)
     * Cancel face enrollment.
     *
     * @return The result of this command.
     */
    @SuppressWarnings("SameParameterValue")
    public int cancelEnrollFace() {
        // Unlike the other enrollment controls, cancel includes an empty DATA string.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_CANCEL_ENROLL_FACE), bundle);
    }

    /**
     * (HIDDEN)
     * Ask to block the vision resource or not.
     *
     * @param option true to block the vision resource, false otherwise.
     * @return RobotErrorCode
     */
    @SuppressWarnings("SameParameterValue")
    public int setBlockVisionResource(boolean option) {
        // true asks for the vision resource to be blocked and false releases it. That flag is the
        // entire payload.
        RobotMessage.VisionResource robotMessage = new RobotMessage.VisionResource(option);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_PROXY_BLOCK_VISION_RESOURCE),
                bundle);
    }

    // Sends this app's own package name taken from the intercom. The request therefore always
    // names the caller and can never name another app.
    @SuppressWarnings({"JavadocReference"})
    public int requestExecuteAppByPassiveFindPerson() {
        RobotMessage.ExecuteAppByPFP robotMessage = new RobotMessage.ExecuteAppByPFP(intercom.getAppPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander,
                intercom.setCommandInfo(RobotCommand.EXECUTE_APP_BY_PFP), bundle);
    }

    /**
     * (HIDDEN)
     * Requests the status of the Vision system.
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings("SameParameterValue")
    public int requestVisionProxyStatus() {
        // Status query to VersionProxy with an empty bundle and no DATA key.
        Bundle bundle = new Bundle();
        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_PROXY_QUERY_STATUS), bundle);
    }

    // Sends an empty bundle, so the command stamp from setCommandInfo is the only information
    // carried. No listener object is registered by this method.
    public int registerVisionCallback() {
        Bundle bundle = new Bundle();
        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_PROXY_REGISTER_CALLBACK), bundle);
    }

    // Counterpart of registerVisionCallback, with the same empty bundle sent to VersionProxy.
    public int unRegisterVisionCallback() {
        Bundle bundle = new Bundle();
        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
                intercom.setCommandInfo(RobotCommand.VISION_PROXY_UNREGISTER_CALLBACK), bundle);
    }

    /**
     * (HIDDEN)
     * Ask Coordinator to turn specified position. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @param x    the target x-axis position in the move space.
     * @param y    the target y-axis position in the move space.
     * @param yaw  the target yaw in the move space.
     * @param time the moves to the target in a period.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int absMoveTo(float x, float y, float yaw, float time) {
        // All four floats go to Coordinator unchanged. No unit conversion happens here, unlike the
        // degree overload of moveHead.
        RobotMessage.AbsMoveTo robotMessage = new RobotMessage.AbsMoveTo(x, y, yaw, time);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_ABS_MOVE_TO), bundle);
    }

    /**
     * (HIDDEN)
     * Ask Coordinator to adjust the tempo of current loop predefined action. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @param tempoRatio the target tempo that adjust to.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavacDoc", "JavadocReference"})
    public int adjustLoopPredefinedActionTempo(float tempoRatio) {
        // The tempo ratio rides in a SetBaseVelocity message, a payload type reused for a
        // different purpose. Only MOTION_ADJUST_LOOP_PREDEFINED_ACTION_TEMPO gives the number its
        // meaning.
        RobotMessage.SetBaseVelocity robotMessage = new RobotMessage.SetBaseVelocity(tempoRatio);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_ADJUST_LOOP_PREDEFINED_ACTION_TEMPO), bundle);
    }

    /**
     * (HIDDEN)
     * Ask to recover the robot from a failed motion state.
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings("JavadocReference")
    public int exceptionHandler() {
        // Motion recovery is sent to Commander, whereas the other motion commands here go to
        // Coordinator.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.MOTION_EXCEPTION_HANDLER), bundle);
    }

    /**
     * (HIDDEN)
     * Handle Bumped event, see {@link BumpingResult}
     *
     * @param avatarTitle   the dialog title that show on Robot UI.
     * @param avatarContent the dialog content that show on Robot UI.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int bumpingHandler(String avatarTitle, String avatarContent) {
        // Only the two display strings are sent. Neither BumpingResult value appears in this
        // request.
        RobotMessage.BumpingHandler robotMessage = new RobotMessage.BumpingHandler(avatarTitle, avatarContent);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.MOTION_BUMPING_HANDLER), bundle);
    }

    /**
     * (HIDDEN)
     * Handle go to hot spot event
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings("JavadocReference")
    public int goToHotSpotHandler() {
        // Sent to Commander with an empty DATA string, despite being a utility motion-related
        // action.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.UTILITY_GO_TO_HOT_SPOT_HANDLER), bundle);
    }

    /**
     * (HIDDEN)
     * Controls body by joystick velocity. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @param vx   the forward velocity of the body.
     * @param wz   the rotational velocity of the body.
     * @param time the actual control time of the body.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int controlBaseVelocity(float vx, float wz, float time) {
        // Reuses the relative-move message: vx fills the x slot, y is fixed at 0, and wz fills the
        // rotation slot. For example, (0.2f, 0.5f, 1f) sends x 0.2, y 0, theta 0.5 and time 1.
        RobotMessage.RelMoveTo robotMessage = new RobotMessage.RelMoveTo(vx, 0, wz, time);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_CTRL_BASE_VEL), bundle);
    }


    /**
     * (HIDDEN)
     * See {@link Pose#isAdjustable() Pose.isAdjustable()}
     */
    @SuppressWarnings("JavadocReference")
    public int moveAdjustment(MotionControl.AdjustmentDirection direction, float yawAngle) {
        // The payload always carries the direction and the yaw angle. Only the command chosen
        // below depends on the direction.
        RobotMessage.MoveAdjustment robotMessage = new RobotMessage.MoveAdjustment(direction, yawAngle);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        RobotCommand command;
        // UP, DOWN, CAMERA_UP and CAMERA_DOWN go to MOTION_HEAD_ADJUSTMENT, and every other
        // direction goes to MOTION_ADJUSTMENT. Placing default first does not change matching. A
        // null direction throws when the switch evaluates it, after the message has already been
        // built.
        switch (direction) {
            default:
                command = RobotCommand.MOTION_ADJUSTMENT;
                break;
            case UP:
            case DOWN:
            case CAMERA_UP:
            case CAMERA_DOWN:
                command = RobotCommand.MOTION_HEAD_ADJUSTMENT;
                break;
        }
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(command), bundle);
    }

    /**
     * (HIDDEN)
     * See {@link Pose#isAdjustable() Pose.isAdjustable()}
     */
    @SuppressWarnings("JavadocReference")
    public int moveAdjustment(MotionControl.AdjustmentDirection direction, float yawAngle, float recoveryAngle) {
        // Same routing as the two-argument overload. The extra recoveryAngle only enters the
        // payload and does not affect which command is chosen.
        RobotMessage.MoveAdjustment robotMessage = new RobotMessage.MoveAdjustment(direction, yawAngle, recoveryAngle);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        RobotCommand command;
        switch (direction) {
            default:
                command = RobotCommand.MOTION_ADJUSTMENT;
                break;
            case UP:
            case DOWN:
            case CAMERA_UP:
            case CAMERA_DOWN:
                command = RobotCommand.MOTION_HEAD_ADJUSTMENT;
                break;
        }
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(command), bundle);
    }

    /**
     * (HIDDEN)
     * Ask Coordinator to start moving in order to go to the destination you specified, with people, speaker and direction information. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @param intention   the move intention.
     * @param destination the destination location.
     * @param people      the destination person.
     * @param speakerId   the destination speaker.
     * @param doa         the destination direction.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int goTo(String intention, String destination, String people, String speakerId, String doa) {
        // Unlike most methods here, this one does not call commandDistributor itself.
        // GotoCallbackHelper receives the intercom, the GOTO_LOCATION command and the message, and
        // its start() supplies the return code. The app label and isCommander are added to the
        // payload.
        RobotMessage.GoToSomeWhere robotMessage = new RobotMessage.GoToSomeWhere(intention, destination, people, speakerId, doa, intercom.getApplicationLabel(), this.isCommander);
        GotoCallbackHelper helper = new GotoCallbackHelper(intercom, RobotCommand.GOTO_LOCATION, robotMessage);
        return helper.start();
    }

    /**
     * (HIDDEN)
     * Move motors to the relative coordinate you specified. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @param relativeX     the target x-axis position in the relative move space.
     * @param relativeY     the target y-axis position in the relative move space.
     * @param relativeTheta the target theta in the relative move space.
     * @param time          the moves to the target in a period.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int moveBody(float relativeX, float relativeY, float relativeTheta, float time) {
        // Plain relative move under MOTION_MOVE_BODY. The without-avoidance variants add the
        // caller's package name as callingName and use their own command.
        RobotMessage.RelMoveTo robotMessage = new RobotMessage.RelMoveTo(relativeX, relativeY, relativeTheta, time);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_MOVE_BODY), bundle);
    }

    /**
     * (HIDDEN)
     * Move the head of the robot to yaw and pitch by degrees. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @param yawDegree   the target head yaw in degree.
     * @param yawSpeed    the actual control time of the yaw.
     * @param pitchDegree the target head pitch in degree.
     * @param pitchSpeed  the actual control time of the pitch.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int moveHead(int yawDegree, float yawSpeed, int pitchDegree, float pitchSpeed) {
        // Degrees are converted to radians here, so 90 becomes about 1.5708, while the speeds pass
        // through unchanged. Int angles select this overload and float angles select the radian
        // one: moveHead(30, 1f, 0, 1f) means 30 degrees, but moveHead(30f, 1f, 0f, 1f) means 30
        // radians.
        RobotMessage.MoveHead robotMessage = new RobotMessage.MoveHead((float) Math.toRadians(yawDegree), yawSpeed, (float) Math.toRadians(pitchDegree), pitchSpeed);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOVE_HEAD), bundle);
    }

    /**
     * (HIDDEN)
     * Move the head of the robot to yaw and pitch by radian. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @param yawRadian    the target head yaw in radian.
     * @param yawSpeed     the actual control time of the yaw.
     * @param pitchRadian  the target head pitch in radian.
     * @param pitchSpeed   the actual control time of the pitch.
     * @return RobotErrorCode
     */
    @SuppressWarnings("JavadocReference")
    public int moveHead(float yawRadian, float yawSpeed, float pitchRadian, float pitchSpeed ){
        // Radians are sent unchanged, in the same MoveHead message and under the same MOVE_HEAD
        // command as the degree overload.
        RobotMessage.MoveHead robotMessage = new RobotMessage.MoveHead(yawRadian, yawSpeed, pitchRadian, pitchSpeed);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOVE_HEAD), bundle);
    }

    // Takes a boxed Boolean, which is handed to the ReleaseBase constructor as the boxed value,
    // sent to Coordinator.
    public int releaseBase(Boolean unlock) {
        RobotMessage.ReleaseBase robotMessage = new RobotMessage.ReleaseBase(unlock);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.RELEASE_BASE), bundle);
    }

    /**
     * (HIDDEN)
     * Operate charging dock. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @param command the operation; values of 1000 and above are sent as motion commands with 1000 subtracted
     * @return RobotErrorCode
     */
    @SuppressWarnings("JavadocReference")
    public int operateChargingDock(int command) {
        // Values of 1000 or more switch to MOTION_OPERATE_CHARGING_DOCK and are reduced by 1000.
        // So 1003 sends 3 as a motion command, while 3 sends 3 as a utility command. Negative
        // values always stay utility commands.
        RobotCommand cmd = RobotCommand.UTILITY_OPERATE_CHARGING_DOCK;
        if (command >= 1000) {
            command -= 1000;
            cmd = RobotCommand.MOTION_OPERATE_CHARGING_DOCK;
        }
        // The operation number travels in a SetAvoidanceMode message, the same int-carrying
        // payload setAvoidanceMode uses. Both possible commands go to Coordinator.
        RobotMessage.SetAvoidanceMode robotMessage = new RobotMessage.SetAvoidanceMode(command);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(cmd), bundle);
    }

    /**
     * (HIDDEN)
     * Enable or disable anti-dropping detection. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @param enable true for enable anti dropping, false for disable anti dropping
     * @return RobotErrorCode
     */
    public int setAntiDropping(boolean enable) {
        // The boolean is wrapped in a BooleanSetting. getAntiDroppingStatus asks for the current
        // state with an empty DATA string.
        RobotMessage.BooleanSetting robotMessage = new RobotMessage.BooleanSetting(enable);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_SET_ANTI_DROPPING), bundle);
    }

    /**
     * (HIDDEN)
     * Get anti-dropping detection status. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @return RobotErrorCode
     */
    public int getAntiDroppingStatus() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_GET_ANTI_DROPPING), bundle);
    }

    /**
     * (HIDDEN)
     * Set Avoidance Mode.
     *
     * @param mode SensorsMask
     * @return RobotErrorCode
     */
    @SuppressWarnings("JavadocReference")
    public int setAvoidanceMode(int mode) {
        // mode is a sensor mask sent unchanged. No bits are checked or combined here.
        RobotMessage.SetAvoidanceMode robotMessage = new RobotMessage.SetAvoidanceMode(mode);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_SET_AVOIDANCE_MODE), bundle);
    }

    /**
     * (HIDDEN)
     * Move the base directly without any avoidance enabled.
     *
     * @param direction      set direction ex: forward/backward/left/right
     * @return RobotErrorCode
     */
    @SuppressWarnings({"JavadocReference", "JavacDoc"})
    public int remoteControlBodyWithoutAvoidance(MotionControl.Direction.Body direction) {
        // The direction is sent as its enum ordinal plus this app's package name. Reordering
        // MotionControl.Direction.Body therefore changes the numbers the receiver gets. A null
        // direction fails in requireNonNull before the message is built.
        RobotMessage.RemoteControl robotMessage = new RobotMessage.RemoteControl(Objects.requireNonNull(direction).ordinal(), intercom.getAppPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        RobotCommand nextCommand = RobotCommand.MOTION_REMOTE_CONTROL_BODY_WITHOUT_AVOIDANCE;
        // STOP is the only direction that switches to the dedicated stop command. Its ordinal is
        // still sent in the payload as for any other direction.
        if (direction == MotionControl.Direction.Body.STOP) {
            nextCommand = RobotCommand.MOTION_REMOTE_CONTROL_BODY_WITHOUT_AVOIDANCE_STOP;
        }
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(nextCommand), bundle);
    }

    /**
     * (HIDDEN)
     * Move the body directly without any avoidance enabled.
     *
     * @param relativeX     the target x-axis position in the relative move space.
     * @param relativeY     the target y-axis position in the relative move space.
     * @param relativeTheta the target theta in the relative move space.
     * @param time          the moves to the target in a period.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int moveBodyWithoutAvoidance(float relativeX, float relativeY, float relativeTheta, float time) {
        // The package name is assigned to callingName after construction. The plain moveBody
        // leaves that field unset.
        RobotMessage.RelMoveTo robotMessage = new RobotMessage.RelMoveTo(relativeX, relativeY, relativeTheta, time);
        robotMessage.callingName = intercom.getAppPackageName();

        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_MOVE_BODY_WITHOUT_AVOIDANCE), bundle);
    }

    /**
     * (HIDDEN)
     * Move the body without any avoidance enabled, and you can set up the speed level by yourself.
     *
     * @param relativeX         the target x-axis position in the relative move space.
     * @param relativeY         the target y-axis position in the relative move space.
     * @param relativeThetaRadian the target theta in the relative move space.
     * @param speedLevel        the speed you wanted to move.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int moveBodyWithoutAvoidance(float relativeX, float relativeY, float relativeThetaRadian, MotionControl.SpeedLevel.Body speedLevel) {
        // The speed level's getValue result takes the place that the time argument has in the
        // four-argument constructor, and the five-argument constructor also receives the constant
        // 2. A null speedLevel throws in requireNonNull first.
        RobotMessage.RelMoveTo robotMessage = new RobotMessage.RelMoveTo(relativeX, relativeY, relativeThetaRadian, Objects.requireNonNull(speedLevel).getValue(), 2);
        robotMessage.callingName = intercom.getAppPackageName();

        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_MOVE_BODY_WITHOUT_AVOIDANCE), bundle);
    }

    /**
     * (HIDDEN)
     * Control the base by joystick velocity without any avoidance enabled.
     *
     * @param vx   the forward velocity of the body.
     * @param wz   the rotational velocity of the body.
     * @param time the actual control time of the body.
     * @return RobotErrorCode
     */
    @SuppressWarnings({"SameParameterValue", "JavadocReference"})
    public int controlBaseVelocityWithoutAvoidance(float vx, float wz, float time) {
        // The velocity form is mapped onto RelMoveTo as in controlBaseVelocity, with y fixed at 0.
        // The caller's package name is also set as callingName.
        RobotMessage.RelMoveTo robotMessage = new RobotMessage.RelMoveTo(vx, 0, wz, time);
        robotMessage.callingName = intercom.getAppPackageName();

        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_CONTROL_BASE_VELOCITY_WITHOUT_AVOIDANCE), bundle);
    }

    /**
     * (HIDDEN)
     * Get the status of base wheel lock. see {@link RobotAPI#getRobotMotionReference()}
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings("JavadocReference")
    public int getBaseWheelLockStatus() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_GET_BASE_WHEEL_LOCK_STATUS), bundle);
    }

    /**
     * (HIDDEN)
     * Check path existence between the current and the target position.
     *
     * @return RobotErrorCode
     */
    public int checkPathExistence(
            int currentSession, int currentSubMap, float currentX, float currentY, float currentTheta,
            int targetSession, int targetSubMap, float targetX, float targetY, float targetTheta) {
        // Ten values are copied into the message in parameter order. Session and sub map are ints,
        // positions and angles are floats, and none is validated here.
        RobotMessage.CheckPathExistence robotMessage = new RobotMessage.CheckPathExistence(
                currentSession, currentSubMap, currentX, currentY, currentTheta,
                targetSession, targetSubMap, targetX, targetY, targetTheta);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.MOTION_CHECK_PATH_EXISTENCE), bundle);
    }

    /**
     * (HIDDEN)
     * Ask to start coming to specified person's position, the destination uuid contains in parameter.
     *
     * @param destinationSpeaker the destination uuid.
     * @return int (RobotErrorCode.xxx)
     */
    @SuppressWarnings("JavadocReference")
    public int comeHere(String destinationSpeaker, float startAngle, float faceBaseOffset) {
        // The final constructor argument is the literal true rather than isCommander, and mode is
        // forced to 1. Unlike the four-argument overload, no MODE int is put in the bundle.
        RobotMessage.ComeHere robotMessage = new RobotMessage.ComeHere(destinationSpeaker, startAngle, faceBaseOffset, true);
        robotMessage.mode = 1;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.COME_HERE), bundle);
    }

    /**
     * (HIDDEN)
     * Ask to start coming to specified person's position, the destination uuid contains in parameter.
     *
     * @param destinationSpeaker the destination uuid.
     * @param mode               the way Zenbo move toward the person
     * @return int (RobotErrorCode.xxx)
     */
    @SuppressWarnings("JavadocReference")
    public int comeHere(String destinationSpeaker, float startAngle, float faceBaseOffset, int mode) {
        RobotMessage.ComeHere robotMessage = new RobotMessage.ComeHere(destinationSpeaker, startAngle, faceBaseOffset, true);
        robotMessage.mode = mode;
        Bundle bundle = new Bundle();
        // mode appears twice in the request: once as a MODE int in the bundle and once inside the
        // DATA JSON.
        bundle.putInt("MODE", mode);
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.COME_HERE), bundle);
    }

    /**
     * (HIDDEN)
     * Call Find Person service to find the specific person
     *
     * @param targetId   the target person's id
     * @param uuid       the target person's uuid
     * @param timeout    the timeout for finding person
     * @param enableUI   should UI reminds while finding
     * @param enableDS   should DS reminds while finding
     * @return RobotErrorCode (integer type)
     */
    @SuppressWarnings("JavadocReference")
    public int findPerson(String targetId, String uuid, float timeout, boolean enableUI, boolean enableDS) {
        // isCommander goes to the constructor, while the UI and DS reminder flags are set
        // afterwards as fields. timeout is passed unchanged, so zero or negative values are not
        // filtered.
        RobotMessage.FindPerson robotMessage = new RobotMessage.FindPerson(targetId, uuid, timeout, this.isCommander);
        robotMessage.enableUI = enableUI;
        robotMessage.enableDS = enableDS;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.FIND_PERSON), bundle);
    }

    /**
     * (HIDDEN)
     * Start the Simple Line Follower
     *
     * @return RobotErrorCode
     */
    public int startSimpleLineFollower() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_SIMPLE_LINE_FOLLOWER), bundle);
    }

    /**
     * (HIDDEN)
     * Calibrate the line color for the Simple Line Follower
     *
     * @param color see {@link CalibrateColor}
     * @return RobotErrorCode
     */
    public int calibrateSimpleLineFollower(int color) {
        // color is meant to be one of the CalibrateColor ints below. It is sent unchecked, so any
        // other int goes out too.
        RobotMessage.SimpleCalibrateColor robotMessage = new RobotMessage.SimpleCalibrateColor(color);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_CAL_SIMPLE_LINE_FOLLOWER), bundle);
    }

    // DATA is the text true rather than an empty string, sent to Coordinator.
    public int getQueueStatus() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "true");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.GET_QUEUE_STATUS), bundle);
    }

    // Like getQueueStatus, this sends the text true as DATA (built with String.valueOf), but to
    // Commander.
    public int getTopPackageName() {

        Bundle bundle = new Bundle();
        bundle.putString("DATA", String.valueOf(true));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.GET_TOP_PACKAGE_NAME), bundle);
    }

    // Same true-text payload shape as getTopPackageName, under GET_SYSTEM_ROBOT_API_LEVEL.
    public int getSystemRobotApiLevel() {

        Bundle bundle = new Bundle();
        bundle.putString("DATA", String.valueOf(true));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.GET_SYSTEM_ROBOT_API_LEVEL), bundle);
    }

    /**
     * (HIDDEN)
     * Ask Coordinator to perform "Hey Zenbo Action". see {@link RobotAPI#getRobotMotionReference()}
     *
     * @param destinationSpeaker the speaker uuid
     * @param startAngle         the Angle Zenbo start to heading
     * @param faceBaseOffset     the distance offset
     * @param mode               the way Zenbo move toward the user
     * @return (RobotErrorCode) error code
     */
    @SuppressWarnings("JavadocReference")
    public int heyZenboAction(String destinationSpeaker, float startAngle, float faceBaseOffset, int mode) {
        // Same shape as the four-argument comeHere, including the MODE bundle int. It passes
        // isCommander instead of true and uses UTILITY_HEY_ZENBO_ACTION.
        RobotMessage.ComeHere robotMessage = new RobotMessage.ComeHere(destinationSpeaker, startAngle, faceBaseOffset, this.isCommander);
        robotMessage.mode = mode;
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_HEY_ZENBO_ACTION), bundle);
    }

    // active is turned into text with toString, so a null Boolean throws before sending. DATA is
    // then the text true or false.
    public int idleMonitor(Boolean active) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", active.toString());
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.IDLE_MONITOR), bundle);
    }

    // IS_IDLE goes to Commander, while idleMonitor goes to Coordinator.
    public int isIdle() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.IS_IDLE), bundle);
    }

    /**
     * (HIDDEN)
     * To let robot stand by for patrol.
     *
     * @return RobotErrorCode
     */
    public int patrol() {
        // Both patrol overloads share the PATROL command. This one sends an empty DATA string and
        // the list overload sends a serialized Patrol message.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.PATROL), bundle);
    }

    /**
     * (HIDDEN)
     * To send room keyword list to robot and let robot stand by for patrol.
     *
     * @param roomKeyWordList <p>the list of keywords of the routine. Such as {"room", "master room"}.
     * @return RobotErrorCode
     */
    @SuppressWarnings("JavadocReference")
    public int patrol(List<String> roomKeyWordList) {
        // The list is serialized as given. An empty list still produces a Patrol JSON payload
        // rather than the empty DATA string of the no-argument overload.
        RobotMessage.Patrol robotMessage = new RobotMessage.Patrol(roomKeyWordList);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.PATROL), bundle);
    }

    /**
     * (HIDDEN)
     * Set battery monitor
     */
    public int setBatteryMonitor(boolean isMonitor) {
        // The boolean travels as the text true or false, not as JSON, sent to Commander.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", String.valueOf(isMonitor));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.BATTERY_MONITOR), bundle);
    }

    // Same text-boolean payload shape as setBatteryMonitor.
    public int setCompanionModeCompatibility(boolean enable) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", String.valueOf(enable));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_COMPANION_MODE_COMPATIBILITY), bundle);
    }

    // The id is the only constructor argument; mode is set on the Enroll message afterwards and
    // sent to Coordinator.
    public int startVoiceEnrollProgress(String id, int mode) {
        RobotMessage.Enroll robotMessage = new RobotMessage.Enroll(id);
        robotMessage.mode = mode;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.START_VOICE_ENROLL_PROGRESS), bundle);
    }

    /**
     * Tells the app that the contacts call of that command failed (no contacts service, or it
     * threw), with an empty RESULT.
     */
    private void contactsServiceFailed(RobotCommand command) {
        // A new command stamp is made here, so the reported serial is not tied to any earlier
        // request. The callback receives the command, that serial, SERVICE_FAILED and an empty
        // RESULT string.
        RobotMessage.CommonV2 common = intercom.setCommandInfo(command);
        Bundle bundle = new Bundle();
        bundle.putString("RESULT", "");
        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.SERVICE_FAILED, bundle);
    }

    public void addNewFamily(String cusID, String userUUID, String robotCusID, String userName, String firstName,
                             String lastName, String userID, int gender, long birthday, int isAdmin, int relationLevel,
                             int tdVoiceEnroll, int tiVoiceEnroll, int sitFaceEnroll, int standFaceEnroll,
                             int phoneConnectState, byte[] photoData) {
        // A missing contacts service is reported through the callback as SERVICE_FAILED, and the
        // method returns without any remote call.
        if (intercom.getContactsService() == null) {
            contactsServiceFailed(RobotCommand.CONTACTS_ADD_NEW_FAMILY);
            return;
        }

        // Callback object handed to the contacts service. Its onResponse turns the service's reply
        // text into an onResult call on the intercom's callback.
        IRemoteAIDLCallback callback = new IRemoteAIDLCallback.Stub() {
            @Override
            public void onResponse(String ret) throws RemoteException {
                RobotAPI.log(Log.DEBUG, "RobotContacts addNewFamily: %s", ret);
                // A null reply is treated as empty text so that trim and toLowerCase cannot fail.
                // Empty text then falls to the failure branch.
                if (ret == null) {
                    ret = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("RESULT", ret);

                // The stamp is made when the reply arrives, so its serial comes from that later
                // setCommandInfo call, not from the request.
                RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.CONTACTS_ADD_NEW_FAMILY);
                // Matching ignores case and surrounding whitespace: a reply of " OK\n" gives
                // NO_ERROR, while anything else, including an empty reply, gives SERVICE_FAILED.
                // The untrimmed reply is always placed in RESULT.
                switch (ret.trim().toLowerCase()) {
                    case "ok":
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.NO_ERROR, bundle);
                        break;
                    default:
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.SERVICE_FAILED, bundle);
                        break;
                }
            }
        };
        try {
            // If this call throws RemoteException, the failure is reported through
            // contactsServiceFailed. Other runtime exceptions from the call are not caught here.
            intercom.getContactsService().family_addNewFamily(
                    cusID, userUUID, robotCusID, userName, firstName, lastName,
                    userID, gender, birthday, isAdmin, relationLevel,
                    tdVoiceEnroll, tiVoiceEnroll, sitFaceEnroll, standFaceEnroll,
                    phoneConnectState, photoData, callback);
        } catch (RemoteException e) {
            RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            contactsServiceFailed(RobotCommand.CONTACTS_ADD_NEW_FAMILY);
        }
    }

    // Same flow as the other addNewFamily, but it calls family_addNewFamilyCN with relative and
    // aliasName added. Both overloads report under CONTACTS_ADD_NEW_FAMILY, so a result cannot
    // tell which one ran.
    public void addNewFamily(String cusID, String userUUID, String robotCusID, String userName, String firstName,
                             String lastName, String userID, int gender, long birthday, int isAdmin, int relationLevel,
                             int tdVoiceEnroll, int tiVoiceEnroll, int sitFaceEnroll, int standFaceEnroll,
                             int phoneConnectState, byte[] photoData, String relative, String aliasName) {
        if (intercom.getContactsService() == null) {
            contactsServiceFailed(RobotCommand.CONTACTS_ADD_NEW_FAMILY);
            return;
        }

        IRemoteAIDLCallback callback = new IRemoteAIDLCallback.Stub() {
            @Override
            public void onResponse(String ret) throws RemoteException {
                RobotAPI.log(Log.DEBUG, "RobotContacts addNewFamily: %s", ret);
                if (ret == null) {
                    ret = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("RESULT", ret);

                RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.CONTACTS_ADD_NEW_FAMILY);
                switch (ret.trim().toLowerCase()) {
                    case "ok":
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.NO_ERROR, bundle);
                        break;
                    default:
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.SERVICE_FAILED, bundle);
                        break;
                }
            }
        };
        try {
            intercom.getContactsService().family_addNewFamilyCN(
                    cusID, userUUID, robotCusID, userName, firstName, lastName,
                    userID, gender, birthday, isAdmin, relationLevel,
                    tdVoiceEnroll, tiVoiceEnroll, sitFaceEnroll, standFaceEnroll,
                    phoneConnectState, photoData, relative, aliasName, callback);
        } catch (RemoteException e) {
            RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            contactsServiceFailed(RobotCommand.CONTACTS_ADD_NEW_FAMILY);
        }
    }

    // Takes no robotCusID; otherwise the flow matches addNewFamily, with results reported under
    // CONTACTS_UPDATE_FAMILY.
    public void updateFamily(String cusID, String userUUID, String userName, String firstName, String lastName,
                             String userID, int gender, long birthday, int isAdmin, int relationLevel,
                             int tdVoiceEnroll, int tiVoiceEnroll, int sitFaceEnroll, int standFaceEnroll,
                             int phoneConnectState, byte[] photoData) {

        if (intercom.getContactsService() == null) {
            contactsServiceFailed(RobotCommand.CONTACTS_UPDATE_FAMILY);
            return;
        }

        IRemoteAIDLCallback callback = new IRemoteAIDLCallback.Stub() {
            @Override
            public void onResponse(String ret) throws RemoteException {
                RobotAPI.log(Log.DEBUG, "RobotContacts updateFamily: %s", ret);
                if (ret == null) {
                    ret = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("RESULT", ret);

                RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.CONTACTS_UPDATE_FAMILY);
                switch (ret.trim().toLowerCase()) {
                    case "ok":
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.NO_ERROR, bundle);
                        break;
                    default:
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.SERVICE_FAILED, bundle);
                        break;
                }
            }
        };
        try {
            intercom.getContactsService().family_updateFamily(
                    cusID, userUUID, userName, firstName, lastName,
                    userID, gender, birthday, isAdmin, relationLevel,
                    tdVoiceEnroll, tiVoiceEnroll, sitFaceEnroll, standFaceEnroll,
                    phoneConnectState, photoData, callback);
        } catch (RemoteException e) {
            RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            contactsServiceFailed(RobotCommand.CONTACTS_UPDATE_FAMILY);
        }
    }

    // Adds relative and aliasName and calls family_updateFamilyCN. Results still report as
    // CONTACTS_UPDATE_FAMILY.
    public void updateFamily(String cusID, String userUUID, String userName, String firstName, String lastName,
                             String userID, int gender, long birthday, int isAdmin, int relationLevel,
                             int tdVoiceEnroll, int tiVoiceEnroll, int sitFaceEnroll, int standFaceEnroll,
                             int phoneConnectState, byte[] photoData, String relative, String aliasName) {

        if (intercom.getContactsService() == null) {
            contactsServiceFailed(RobotCommand.CONTACTS_UPDATE_FAMILY);
            return;
        }

        IRemoteAIDLCallback callback = new IRemoteAIDLCallback.Stub() {
            @Override
            public void onResponse(String ret) throws RemoteException {
                RobotAPI.log(Log.DEBUG, "RobotContacts updateFamily: %s", ret);
                if (ret == null) {
                    ret = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("RESULT", ret);

                RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.CONTACTS_UPDATE_FAMILY);
                switch (ret.trim().toLowerCase()) {
                    case "ok":
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.NO_ERROR, bundle);
                        break;
                    default:
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.SERVICE_FAILED, bundle);
                        break;
                }
            }
        };
        try {
            intercom.getContactsService().family_updateFamilyCN(
                    cusID, userUUID, userName, firstName, lastName,
                    userID, gender, birthday, isAdmin, relationLevel,
                    tdVoiceEnroll, tiVoiceEnroll, sitFaceEnroll, standFaceEnroll,
                    phoneConnectState, photoData, relative, aliasName, callback);
        } catch (RemoteException e) {
            RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            contactsServiceFailed(RobotCommand.CONTACTS_UPDATE_FAMILY);
        }
    }

    // Reply handling matches the add flow, under CONTACTS_DELETE_FAMILY, with the four identifiers
    // passed through unchanged.
    public void deleteFamilyMember(String userUUID, String userCusID, String robotCusID, String robotTicket) {
        if (intercom.getContactsService() == null) {
            contactsServiceFailed(RobotCommand.CONTACTS_DELETE_FAMILY);
            return;
        }

        IRemoteAIDLCallback callback = new IRemoteAIDLCallback.Stub() {
            @Override
            public void onResponse(String ret) throws RemoteException {
                RobotAPI.log(Log.DEBUG, "RobotContacts deleteFamilyMember: %s", ret);
                if (ret == null) {
                    ret = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("RESULT", ret);

                RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.CONTACTS_DELETE_FAMILY);
                switch (ret.trim().toLowerCase()) {
                    case "ok":
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.NO_ERROR, bundle);
                        break;
                    default:
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.SERVICE_FAILED, bundle);
                        break;
                }
            }
        };
        try {
            intercom.getContactsService().family_deleteFamilyMember(userUUID, userCusID, robotCusID, robotTicket, callback);
        } catch (RemoteException e) {
            RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            contactsServiceFailed(RobotCommand.CONTACTS_DELETE_FAMILY);
        }
    }

    // Same as deleteFamilyMember but calls the oobe variant. Both report as
    // CONTACTS_DELETE_FAMILY, so their results look the same to the callback.
    public void oobeDeleteFamilyMember(String userUUID, String userCusID, String robotCusID, String robotTicket) {
        if (intercom.getContactsService() == null) {
            contactsServiceFailed(RobotCommand.CONTACTS_DELETE_FAMILY);
            return;
        }

        IRemoteAIDLCallback callback = new IRemoteAIDLCallback.Stub() {
            @Override
            public void onResponse(String ret) throws RemoteException {
                RobotAPI.log(Log.DEBUG, "RobotContacts oobeDeleteFamilyMember: %s", ret);
                if (ret == null) {
                    ret = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("RESULT", ret);

                RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.CONTACTS_DELETE_FAMILY);
                switch (ret.trim().toLowerCase()) {
                    case "ok":
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.NO_ERROR, bundle);
                        break;
                    default:
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.SERVICE_FAILED, bundle);
                        break;
                }
            }
        };
        try {
            // This app's package name is passed in addition to the four identifiers that
            // deleteFamilyMember sends.
            intercom.getContactsService().family_oobeDeleteFamilyMember(userUUID, userCusID, robotCusID, robotTicket, intercom.getAppPackageName(), callback);
        } catch (RemoteException e) {
            RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            contactsServiceFailed(RobotCommand.CONTACTS_DELETE_FAMILY);
        }
    }

    // Creates the robot record through the contacts service. The reply follows the same
    // ok-or-failure mapping, under CONTACTS_CREATE_ROBOT.
    public void createRobot(String serialNumber, String nickName, String gcmID,
                            String country, String passWord, byte[] binaryPhoto) {
        if (intercom.getContactsService() == null) {
            contactsServiceFailed(RobotCommand.CONTACTS_CREATE_ROBOT);
            return;
        }

        IRemoteAIDLCallback callback = new IRemoteAIDLCallback.Stub() {
            @Override
            public void onResponse(String ret) throws RemoteException {
                RobotAPI.log(Log.DEBUG, "RobotContacts createRobot: %s", ret);
                if (ret == null) {
                    ret = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("RESULT", ret);

                RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.CONTACTS_CREATE_ROBOT);
                switch (ret.trim().toLowerCase()) {
                    case "ok":
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.NO_ERROR, bundle);
                        break;
                    default:
                        intercom.getCallback().onResult(common.getCommand(), common.getSerial(), RobotErrorCode.SERVICE_FAILED, bundle);
                        break;
                }
            }
        };
        try {
            intercom.getContactsService().robot_createRobot(serialNumber, nickName, gcmID, country, passWord, binaryPhoto, callback);
        } catch (RemoteException e) {
            RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            contactsServiceFailed(RobotCommand.CONTACTS_CREATE_ROBOT);
        }
    }

    // Fire and forget. With no service it returns silently, a RemoteException is only logged, and
    // no callback is made in either case.
    public void insertRelationship(String focusUuid, String targetUuid, String relationship) {
        if (intercom.getContactsService() == null) {
            return;
        }
        try {
            intercom.getContactsService().relationship_insertRelation(focusUuid, targetUuid, relationship);
        } catch (RemoteException e) {
            RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
        }
    }

    // false is returned for a missing service, a RemoteException and a genuine not-completed
    // answer alike, so callers cannot tell these apart.
    public boolean isVisionEnrollCompleted(String uuid) {
        if (intercom.getContactsService() == null) {
            return false;
        }
        boolean ret = false;
        try {
            ret = intercom.getContactsService().family_isVisionEnrollCompleted(uuid);
        } catch (RemoteException e) {
            RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
        }
        return ret;
    }

    // Same three-way false as isVisionEnrollCompleted, here for voice enrollment.
    public boolean isVoiceEnrollCompleted(String uuid) {
        if (intercom.getContactsService() == null) {
            return false;
        }
        boolean ret = false;
        try {
            ret = intercom.getContactsService().family_isVoiceEnrollCompleted(uuid);
        } catch (RemoteException e) {
            RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
        }
        return ret;
    }

    public int declaredAbnormal(int abnormal) {

        // The second constructor argument is 1 here and -1 in relieveAbnormal. Both go under
        // ABNORMAL_EVENT, so that sign alone separates declaring from relieving.
        RobotMessage.AbnormalEvent robotMessage = new RobotMessage.AbnormalEvent(abnormal, 1);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.ABNORMAL_EVENT), bundle);
    }

    public int relieveAbnormal(int abnormal) {
        RobotMessage.AbnormalEvent robotMessage = new RobotMessage.AbnormalEvent(abnormal, -1);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.ABNORMAL_EVENT), bundle);
    }

    // The query uses its own GET_ABNORMAL_EVENT command with an empty DATA string.
    public int queryAbnormal() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.GET_ABNORMAL_EVENT), bundle);
    }

    /**
     * (HIDDEN)
     * Query the subtitle status.
     */
    @SuppressWarnings("JavadocReference")
    public int querySubtitleStatus() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SYSTEM_SUBTITLE_STATUS_QUERY), bundle);
    }

    /**
     * (HIDDEN)
     * Enable or disable the pat-on-head action.
     *
     * @return RobotErrorCode
     */
    public int setPatOnHeadAction(boolean enable) {
        // A fresh SetConfig gets only patOnHead (1 or 0) and the intercom's calling type.
        // setPlayEmotionalActionOnAskBackAction sends the same SET_CONFIG command with only
        // playEmotionalAction filled, so each call fills one setting field.
        RobotMessage.SetConfig robotMessage = new RobotMessage.SetConfig();
        robotMessage.patOnHead = enable ? 1 : 0;
        robotMessage.callingType = intercom.getCallingType();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_CONFIG), bundle);
    }

    /**
     * (HIDDEN)
     * Ask Coordinator to track the user.
     *
     * @param timeout the tracking timeout
     * @return RobotErrorCode
     */
    public int trackUser(float timeout) {
        // timeout is wrapped in TrackUser unchanged and sent to Coordinator.
        RobotMessage.TrackUser robotMessage = new RobotMessage.TrackUser(timeout);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.TRACK_USER), bundle);
    }

    /**
     * (HIDDEN)
     * Register as a system action monitor.
     *
     * @return RobotErrorCode
     */
    public int registerSystemActionMonitor() {
        // Same hashCode identity scheme as the TTS and facial action monitors, here for system
        // actions.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(intercom.hashCode());
        Bundle message = new Bundle();
        message.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.REGISTER_SYSTEM_ACTION_MONITOR), message);
    }

    /**
     * (HIDDEN)
     * Unregister the system action monitor.
     *
     * @return RobotErrorCode
     */
    public int unregisterSystemActionMonitor() {
        // Must run on the same intercom as registerSystemActionMonitor so the identity value
        // matches.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(intercom.hashCode());
        Bundle message = new Bundle();
        message.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.UNREGISTER_SYSTEM_ACTION_MONITOR), message);
    }

    /**
     * (HIDDEN)
     * Enable or disable playing the emotional action on ask-back action.
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings("JavadocReference")
    public int setPlayEmotionalActionOnAskBackAction(boolean enable) {
        // Fills only playEmotionalAction (1 or 0) and the calling type, sharing SET_CONFIG with
        // setPatOnHeadAction.
        RobotMessage.SetConfig robotMessage = new RobotMessage.SetConfig();
        robotMessage.playEmotionalAction = enable ? 1 : 0;
        robotMessage.callingType = intercom.getCallingType();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_CONFIG), bundle);
    }

    /**
     * (HIDDEN)
     * To display the system loading page
     *
     * @return RobotErrorCode
     */
    public int systemLoadingDisplay(boolean display) {
        // setting is assigned after the no-argument constructor.
        RobotMessage.SystemLoadingDisplay robotMessage = new RobotMessage.SystemLoadingDisplay();
        robotMessage.setting = display;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SYSTEM_LOADING_DISPLAY), bundle);
    }

    /**
     * (HIDDEN)
     * To set the expression service loading state
     *
     * @param load true for loading, and false for loading finished
     * @return RobotErrorCode
     */
    public int setExpressionServiceLoading(boolean load) {
        // The load flag is the whole payload, sent to Commander.
        RobotMessage.ExpressionServiceLoading robotMessage = new RobotMessage.ExpressionServiceLoading(load);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.EXPRESSION_SERVICE_LOADING), bundle);
    }

    public int setMigrationStatus(int type) {
        // type is sent in a SetValue. checkMigrationStatus and triggerMigration use separate
        // commands.
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(type);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.MIGRATION_SET_STATUS), bundle);
    }

    public int checkMigrationStatus() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.MIGRATION_CHECK_STATUS), bundle);
    }

    public int triggerMigration(int migrateTo) {
        RobotMessage.SetValue robotMessage = new RobotMessage.SetValue(migrateTo);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        // triggerMigration alone goes to VersionProxy; the other migration commands go to
        // Commander.
        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.MIGRATION_TRIGGER), bundle);
    }

    /**
     * (HIDDEN)
     * Query current user id from DS_Server.
     *
     * @return RobotErrorCode
     */
    @SuppressWarnings("JavadocReference")
    public int queryCurrentUserId() {
        // The intercom's hashCode serves as the caller identity. This form leaves callingType at
        // whatever IntegerSetting's constructor sets.
        RobotMessage.IntegerSetting robotMessage = new RobotMessage.IntegerSetting(intercom.hashCode());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.QUERY_CURRENT_USER_ID), bundle);
    }

    /**
     * (HIDDEN)
     * Query current user id from DS_Server.
     *
     * @param enable True means re-recognize the user. False means same as {@link #queryCurrentUserId() }.
     * @return RobotErrorCode
     */
    @SuppressWarnings("JavadocReference")
    public int queryCurrentUserId(boolean enable) {
        RobotMessage.IntegerSetting robotMessage = new RobotMessage.IntegerSetting(intercom.hashCode());
        // true maps to callingType 1 and false to 0; the identity value is the same as in the
        // no-argument form.
        robotMessage.callingType = enable ? 1 : 0;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.QUERY_CURRENT_USER_ID), bundle);
    }

    /**
     * (HIDDEN)
     * <p>
     * To show or hide the stop action button window.
     *
     * @param title   String. The title will show on the window.
     * @param setting true means show the window. False means hide the window.
     * @return The result of this method.
     */
    @SuppressWarnings("SameParameterValue")
    public int showButtonStopAction(String title, boolean setting) {
        // Defaults the action type to 3 and delegates, so both overloads send the same command.
        return showButtonStopAction(title, setting, 3);
    }

    /**
     * @param title   String. The title will show on the window.
     * @param setting true means show the window. False means hide the window.
     * @param type    the action type
     * @return The result of this method.
     */
    @SuppressWarnings("SameParameterValue")
    public int showButtonStopAction(String title, boolean setting, int type) {
        RobotMessage.ShowButtonStopAction robotMessage = new RobotMessage.ShowButtonStopAction(title, setting, type);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SHOW_BUTTON_STOP_ACTION), bundle);
    }

    public int getCurrentWiFi() {
        String info = "Wi-Fi";
        // The stamp is made before the bundle, but it is used only at dispatch; no listener is
        // keyed by its serial.
        RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.UTILITY_SEND_INFO);
        Bundle bundle = new Bundle();
        // Unlike the JSON commands, the payload is the intercom's hashCode as an int under TARGET,
        // the literal Wi-Fi text under DATA, and an explicit null INFO bundle. All three keys are
        // present even though INFO carries nothing.
        bundle.putInt("TARGET", intercom.hashCode());
        bundle.putString("DATA", info);
        bundle.putBundle("INFO", null);
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, common, bundle);
    }

    @SuppressWarnings("JavadocReference")
    public String getDecryptMsg(String encryptedMsg, String tmpKey) {
        // The key is the intercom's hashCode followed by tmpKey's hashCode, each as eight
        // uppercase hex digits. %X prints a negative int as its unsigned 32-bit value, so hashes
        // 0x1A2B3C4D and -1 give 1A2B3C4DFFFFFFFF. Those 16 ASCII bytes form an AES-128 key, and a
        // null tmpKey throws here.
        String finalKey = String.format("%08X%08X", intercom.hashCode(), tmpKey.hashCode());
        SecretKey secretKey = new SecretKeySpec(finalKey.getBytes(), "AES");
        try {
            // NO_WRAP decoding expects Base64 text without line breaks. The decoded bytes hold the
            // IV followed by the encrypted data and tag.
            return decryptMsg(Base64.decode(encryptedMsg, Base64.NO_WRAP), secretKey);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
            // Any checked crypto failure, including a tag mismatch from a wrong key or altered
            // data, is printed and turned into an empty string. Callers cannot tell a failure from
            // an empty message.
            e.printStackTrace();
        }
        return "";
    }

    // The first IV_LENGTH bytes of the cipher text hold the IV.
    private static String decryptMsg(byte[] cipherText, SecretKey secret) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        // GCM without padding. doFinal verifies the authentication tag at the end of the data
        // before returning plaintext, so tampered input yields an exception rather than garbled
        // text.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is bytes 0 to 11 of the input. For a 40-byte input, doFinal then processes bytes
        // 12 to 39, which is 28 bytes including the tag.
        cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(cipherText, 0, IV_LENGTH));
        byte[] tmp = cipher.doFinal(cipherText, IV_LENGTH, cipherText.length - IV_LENGTH);
        // The plaintext bytes are read as UTF-8.
        return new String(tmp, StandardCharsets.UTF_8);
    }

    @Deprecated
    public int startSystemPattern(int lightsIndex, int batteryLevel) {
        // Drives both wheel lights together via the ordinal of SYNC_BOTH. lightsIndex and
        // batteryLevel are sent unchecked.
        RobotMessage.WheelLedStartPattern robotMessage = new RobotMessage.WheelLedStartPattern(WheelLights.Lights.SYNC_BOTH.ordinal(), lightsIndex);
        robotMessage.batteryLevel = batteryLevel;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SYSTEM_PATTERN), bundle);
    }

    /**
     *(HIDDEN)
     * To show system indicator.
     *
     * @param status The value of status should be {@link IndicatorStatus}
     * @return The result of this method.
     */
    @SuppressWarnings("JavadocReference")
    public int startSystemIndicator(int status) {
        // Same command and message type as startSystemPattern, but status takes the index slot and
        // no battery level is set.
        RobotMessage.WheelLedStartPattern robotMessage = new RobotMessage.WheelLedStartPattern(WheelLights.Lights.SYNC_BOTH.ordinal(), status);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));

        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SYSTEM_PATTERN), bundle);
    }

    /**
     * To setting audio echo cancellation.
     *
     * @param enable  True or False.
     * @return The result of this method.
     */
    @SuppressWarnings("JavadocReference")
    public int setAudioEchoCancellation(boolean enable) {
        // The flag is wrapped in AudioEchoCancellation and routed to Commander.
        RobotMessage.AudioEchoCancellation robotMessage = new RobotMessage.AudioEchoCancellation(enable);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.AUDIO_ECHO_CANCELLATION), bundle);
    }

    /**
     * (HIDDEN)
     * To start compass calibration.
     *
     * @param defaultRepeatTimes the number of calibration times.
     * @return RobotErrorCode
     * @see RobotCallback#onResultCompassCalibration(int)
     */
    @SuppressWarnings("JavadocReference")
    public int compassCalibration(int defaultRepeatTimes) {
        // The repeat count is wrapped unchanged. Zero or negative counts are not rejected here.
        RobotMessage.CompassCalibration robotMessage = new RobotMessage.CompassCalibration(defaultRepeatTimes);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_COMPASS_CALIBRATION), bundle);
    }

    /**
     * (HIDDEN)
     * To get compass accuracy.
     *
     * @return RobotErrorCode
     * @see RobotCallback#onResultCompassAccuracy(int, float)
     */
    @SuppressWarnings("JavadocReference")
    public int compassAccuracy() {
        // Empty DATA request to Coordinator.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_COMPASS_ACCURACY), bundle);
    }

    /**
     * (HIDDEN)
     * To set if the app want Zenbo to move when Zenbo is idle.
     *
     * @param isIdleByPass True means Zenbo can move when Zenbo is idle. False means Zenbo can't move when Zenbo is idle.
     */
    @SuppressWarnings("JavadocReference")
    public void ignoreIdleToCoordinator(boolean isIdleByPass) {
        // No request is sent; the flag is only stored on the intercom.
        intercom.setIgnoreIdle(isIdleByPass);
    }

    /**
     * (HIDDEN)
     * Retry localization and return errorCode.
     */
    @SuppressWarnings("JavadocReference")
    public int activePreciseLocalization() {
        // Empty DATA request to Coordinator under the SLAM localization command.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.SLAM_ACTIVE_PRECISE_LOCALIZATION), bundle);
    }

    /**
     * Set if the app want Zenbo to move when Zenbo is preempted.
     *
     * @param isPreemptedByPass True means Zenbo can move when Zenbo is preempted. False means Zenbo can't move when Zenbo is preempted.
     */
    @SuppressWarnings("JavadocReference")
    public void ignorePreemptedToCoordinator(boolean isPreemptedByPass) {
        // Like ignoreIdleToCoordinator, this only stores a flag on the intercom and sends nothing.
        intercom.setIgnorePreempted(isPreemptedByPass);
    }

    /**
     * (HIDDEN)
     * Learn IR signal; always returns null.
     *
     * @return null
     */
    @Deprecated
    @SuppressWarnings("JavadocReference")
    public ConsumerIrLearnResult consumerIrLearn() {
        return null;
    }

    /**
     * (HIDDEN)
     * Stop learning IR signal; always returns true.
     *
     * @return true
     */
    @Deprecated
    public boolean stopConsumerIrLearn() {
        return true;
    }


    /**
     * (HIDDEN)
     * Find the user who is in front of the robot.
     *
     * @param destinationSpeaker the user uuid.
     * @return int (RobotErrorCode.xxx)
     */
    @SuppressWarnings("JavadocReference")
    public int whoAmI(String destinationSpeaker, float startAngle) {
        // FollowUser carries the speaker id, the start angle and isCommander. The UTILITY_WHO_AM_I
        // command, not the message type, selects the action.
        RobotMessage.FollowUser followMessage = new RobotMessage.FollowUser(destinationSpeaker, startAngle, isCommander);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(followMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_WHO_AM_I), bundle);
    }

    /**
     * (HIDDEN)
     * Set the function of the IoT device
     *
     * @param deviceId IoT device id
     * @param command  IoT device command
     * @return result
     */
    @SuppressWarnings("SameParameterValue")
    public int setDeviceFunction(String deviceId, String command) {
        // Both strings are null-checked with requireNonNull before the message is built. This is
        // the only request in this class sent to the IoT destination.
        RobotMessage.IoTSetDeviceFunction robotMessage = new RobotMessage.IoTSetDeviceFunction(Objects.requireNonNull(deviceId), Objects.requireNonNull(command));
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(robotMessage));
        return intercom.commandDistributor(RobotIntercom.Destination.IoT, intercom.setCommandInfo(RobotCommand.IOT_SET_DEVICE_FUNCTION), bundle);
    }

    // Status values for startSystemIndicator. They are passed through unchanged as the pattern
    // index of a WheelLedStartPattern.
    public interface IndicatorStatus {
        int OUT_OFF_BATTERY = 0x00010000;
        int BATTERY_FULLY_CHARGING = 0x00010001;
        int BATTERY_CHARGING = 0x00010003;
        int BATTERY_CHARGING_L1 = 0x0001000A;
        int BATTERY_CHARGING_L2 = 0x0001000B;
        int BATTERY_CHARGING_L3 = 0x0001000C;
        int BATTERY_CHARGING_L4 = 0x0001000D;
        int BATTERY_CHARGING_L5 = 0x0001000E;
        int BATTERY_CHARGING_L6 = 0x0001000F;
        int BATTERY_CHARGING_L7 = 0x00010010;
        int BATTERY_CHARGING_L8 = 0x00010011;

        int IRREVERSIBLE_ABNORMALITY = 0x00000001;
        int RECOVERABLE_ABNORMALITY = 0x00000002;
        int VOICE_TRIGGER = 0x00000003;
        int APP_RUNNING = 0x00020000;
        int INFORMATION = 0x00020001;
        int STANDBY = 0x00020002;
        int SUSPEND = 0x00020003;
        int BOOT_UP = 0x00030000;
    }

    // Int constants grouped under the globe voice trigger name. setGlobeVoiceTrigger itself takes
    // a boolean rather than one of these values.
    public interface GlobeVoiceTrigger {
        int DEFAULT_ENABLE = 0x0;
        int SETTING_DISABLE = 0x1;
        int ZMC_DISABLE = 0x2;
        int ZMC_ENABLE = 0x3;
    }

    // Values named in the bumpingHandler documentation; bumpingHandler does not send them.
    public interface BumpingResult {
        int TYPE_CONTINUE_MISSION = 1;
        int TYPE_CANCEL_MISSION = 2;
    }

    // Color choices for calibrateSimpleLineFollower, sent as the plain int shown.
    public interface CalibrateColor {
        int N_9_5 = 0;
        int N_2_0 = 1;
    }
}
