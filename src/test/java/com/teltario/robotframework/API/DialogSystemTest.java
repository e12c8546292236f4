/*
 * Tests, on the RobotJobTest fixture, how each DialogSystem call on api.robot becomes a command at
 * the robot and how replies come back. The inherited robot records every received command with its
 * serial, cmd and DATA. sent waits for a serial there and returns DATA, find looks it up, and
 * result waits for the RESULT at the app callback. RecordingListen keeps each Listen event as a
 * line, so tests wait on those lines or search them. Checks that something did not arrive follow a
 * marker command's SUCCEED, relying on earlier deliveries having come by then.
 */
package com.teltario.robotframework.API;

import static com.teltario.standin.StandInRobot.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.teltario.standin.DialogAnswers;
import com.teltario.standin.StandInRobot.Command;
import com.teltario.standin.StandInRobot.Service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class DialogSystemTest extends RobotJobTest {

    /** An app's Listen that keeps what reaches it, as "event:payload" lines. */
    static class RecordingListen implements RobotCallback.Listen {
        /**
         * Copy-on-write lists, so the test can iterate them with contains or streams while
         * callbacks add to them.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        final List<JSONObject> results = new CopyOnWriteArrayList<>();

        @Override
        public void onVoiceDetect(JSONObject message) {
            events.add("voice:" + message);
        }

        @Override
        public void onResult(JSONObject message) {
            events.add("result:" + message);
            results.add(message);
        }

        @Override
        public void onRetry(JSONObject message) {
            events.add("retry");
        }

        @Override
        public void onSpeakComplete(String message, String tag_name_str) {
            events.add("spoken:" + message);
        }

        @Override
        public void onEventUserUtterance(JSONObject message) {
            events.add("utterance:" + message);
        }

        @Override
        public void onFinishRegister() {
            events.add("registered");
        }
    }

    /**
     * One Listen per test; register() puts it in place for the tests that need listen events.
     */
    private final RecordingListen listen = new RecordingListen();

    /** Waits for the command of that serial at the robot, and returns its DATA. */
    private JSONObject sent(int serial) {
        // await polls until the robot holds a command with that serial; only then is DATA parsed.
        await(() -> find(serial) != null);
        return find(serial).dataJson();
    }

    /** Waits for the RESULT of that serial at the app, and returns it. */
    private Object result(int serial) {
        await(() -> callback.result(serial) != null);
        // RESULT is whatever object the reply bundle holds: a String, Boolean or Integer,
        // depending on the command.
        return callback.result(serial).bundle.get("RESULT");
    }

    private Command find(int serial) {
        // Returns the first command with that serial; a replayed command reuses its serial, so
        // later copies are not seen.
        for (Command c : robot.received()) {
            if (c.serial == serial) {
                return c;
            }
        }
        return null;
    }

    private void register() {
        api.robot.registerListenCallback(listen);
        // Waits for onFinishRegister, so that speech sent afterwards is reported to this listener.
        await(() -> listen.events.contains("registered"));
    }

    @Test
    public void speakSendsTheTextAndConfigAndStopSpeakFollows() throws Exception {
        register();
        // Each SpeakConfig setter shows up under its own key in the command's DATA.
        int serial = api.robot.speak("hello", new SpeakConfig().speed(80).volume(60).languageId(SpeakConfig.LANGUAGE_ID_EN_US));
        JSONObject data = sent(serial);
        assertEquals(RobotCommand.SPEAK.getValue(), find(serial).cmd);
        assertEquals("hello", data.getString("tts"));
        assertEquals(80, data.getInt("speed"));
        assertEquals(60, data.getInt("volume"));
        assertEquals(SpeakConfig.LANGUAGE_ID_EN_US, data.getInt("languageId"));
        // Both the command's SUCCEED and the listener's spoken event must arrive.
        await(() -> callback.state(serial, RobotCmdState.SUCCEED) != null);
        await(() -> listen.events.contains("spoken:hello"));

        int byLanguage = api.robot.speak("hallo", DialogSystem.LANGUAGE_ID_DE);
        assertEquals(DialogSystem.LANGUAGE_ID_DE, sent(byLanguage).getInt("languageId"));
        int plain = api.robot.speak("hi");
        // speak with text alone sends type 11.
        assertEquals(11, sent(plain).getInt("type"));
        int stop = api.robot.stopSpeak();
        sent(stop);
        // The cmd is checked after sent returns, since find gives null until the command has
        // arrived.
        assertEquals(RobotCommand.STOP_SPEAK.getValue(), find(stop).cmd);
    }

    @Test
    public void listenCallbackGetsTheDialogEventsUntilUnregistered() throws Exception {
        int serial = api.robot.registerListenCallback(listen);
        // Registration and release both carry the intercom's hashCode as value.
        assertEquals(api.intercom.hashCode(), sent(serial).getInt("value"));
        await(() -> listen.events.contains("registered"));
        api.robot.speak("one");
        await(() -> listen.events.contains("spoken:one"));

        int release = api.robot.unregisterListenCallback();
        assertEquals(api.intercom.hashCode(), sent(release).getInt("value"));
        assertEquals(RobotCommand.DS_SERVICE_RELEASE.getValue(), find(release).cmd);
        int after = api.robot.speak("two");
        // The later speak's SUCCEED is awaited before checking that its spoken event never came.
        await(() -> callback.state(after, RobotCmdState.SUCCEED) != null);
        assertFalse(listen.events.contains("spoken:two"));
    }

    @Test
    public void speakAndListenDeliversWhatTheUserSays() throws Exception {
        register();
        DialogAnswers dialog = robot.answers(DialogAnswers.class);
        // The utterance is queued with hear before the command is sent.
        dialog.hear("turn on the light");
        int serial = api.robot.speakAndListen("what now?", new SpeakConfig().timeout(5f).retry(2));
        JSONObject data = sent(serial);
        assertEquals(RobotCommand.DS_SPEAK_AND_LISTEN.getValue(), find(serial).cmd);
        assertEquals("what now?", data.getString("tts"));
        assertEquals(5.0, data.getDouble("timeout"), 0);
        assertEquals(2, data.getInt("retry"));
        // Waits for the one result; the voice and utterance events with the same text must be
        // there as well.
        await(() -> listen.results.size() == 1);
        assertTrue(listen.events.contains("spoken:what now?"));
        assertTrue(listen.events.stream().anyMatch(e -> e.startsWith("voice:") && e.contains("turn on the light")));
        assertTrue(listen.events.stream().anyMatch(e -> e.startsWith("utterance:") && e.contains("turn on the light")));
        // user_utterance is searched at any depth of the result.
        assertEquals("turn on the light", RobotUtil.queryListenResultJson(listen.results.get(0), "user_utterance"));

        // Nobody speaks: the robot asks again; once stopped, a later utterance is not heard.
        int again = api.robot.speakAndListen("anything else?", 5f);
        await(() -> listen.events.contains("retry"));
        assertEquals(5.0, sent(again).getDouble("timeout"), 0);
        int stop = api.robot.stopSpeakAndListen();
        sent(stop);
        await(() -> callback.state(stop, RobotCmdState.SUCCEED) != null);
        // Heard only after stopSpeakAndListen succeeded, so it must not produce a result.
        dialog.hear("too late");
        // resetListenTimeoutCounter is a marker: once it succeeds, a result for "too late" would
        // already have arrived.
        int marker = api.robot.resetListenTimeoutCounter();
        await(() -> callback.state(marker, RobotCmdState.SUCCEED) != null);
        assertEquals(1, listen.results.size());
    }

    @Test
    public void anSluAskBackLeavesTheCommandActiveAndAnEventWithoutResultStillArrives() {
        register();
        int serial = api.robot.speakAndListen("what now?", 5f);
        // awaitSucceed comes from RobotJobTest; the bundles below are sent afterwards for the same
        // command.
        awaitSucceed(serial);
        Command command = robot.last(Service.Commander, RobotCommand.DS_SPEAK_AND_LISTEN);
        Bundle askBack = new Bundle();
        askBack.putInt("callback", 11);
        askBack.putInt("SERIAL", serial);
        askBack.putInt("CMD", command.cmd);
        askBack.putString("Result", "{}");
        // The first bundle names the serial and cmd and holds an empty Result.
        robot.send(command, 24, askBack);
        Bundle noResult = new Bundle();
        noResult.putInt("callback", 3);
        // The second bundle has no Result at all and reaches onVoiceDetect as null.
        robot.send(command, 24, noResult);
        // Waiting for voice:null means the later bundle has been handled.
        await(() -> listen.events.contains("voice:null"));
        RecordingCallback.State last = callback.states.get(callback.states.size() - 1);
        assertEquals(serial, last.serial);
        // The last state for the serial is ACTIVE again, after its SUCCEED.
        assertEquals(RobotCmdState.ACTIVE, last.state);
    }

    @Test
    public void expressionsCarryTheirFaceTextAndConfig() throws Exception {
        JSONObject face = sent(api.robot.setExpression(RobotFace.SHY));
        assertEquals("SHY", face.getString("face"));
        // A face alone sends type 8; a face with text sends type 9 with isLauncher false.
        assertEquals(8, face.getInt("type"));
        int serial = api.robot.setExpression(RobotFace.HAPPY, "hi");
        JSONObject data = sent(serial);
        assertEquals(RobotCommand.SET_EXPRESSION.getValue(), find(serial).cmd);
        assertEquals("HAPPY", data.getString("face"));
        assertEquals("hi", data.getString("tts"));
        assertEquals(9, data.getInt("type"));
        assertFalse(data.getBoolean("isLauncher"));
        await(() -> callback.state(serial, RobotCmdState.SUCCEED) != null);
        JSONObject configured = sent(api.robot.setExpression(RobotFace.PROUD, "yes", new ExpressionConfig().pitch(70)));
        assertEquals("PROUD", configured.getString("face"));
        assertEquals("yes", configured.getString("tts"));
        assertEquals(70, configured.getInt("pitch"));
        int status = api.robot.queryExpressionStatus();
        sent(status);
        assertEquals(RobotCommand.QUERY_EXPRESSION_STATUS.getValue(), find(status).cmd);
        // The status query sends empty data; its RESULT is the JSON text of the last expression
        // set, PROUD, no longer processing.
        assertEquals("", find(status).data);
        JSONObject shown = new JSONObject((String) result(status));
        assertEquals("PROUD", shown.getString("face"));
        assertFalse(shown.getBoolean("processing"));
    }

    @Test
    public void plansAndContextsReachTheCommander() throws Exception {
        int jump = api.robot.jumpToPlan("weather", "forecast", true);
        JSONObject data = sent(jump);
        assertEquals(RobotCommand.DS_JUMP_TO_PLAN.getValue(), find(jump).cmd);
        assertEquals("weather", data.getString("domain"));
        assertEquals("forecast", data.getString("context"));
        // jumpToPlan sends type 1 when the flag is true, -1 when it is false, and 0 without a
        // flag.
        assertEquals(1, data.getInt("type"));
        await(() -> callback.state(jump, RobotCmdState.SUCCEED) != null);
        assertEquals(-1, sent(api.robot.jumpToPlan("weather", "forecast", false)).getInt("type"));
        assertEquals(0, sent(api.robot.jumpToPlan("weather", "forecast")).getInt("type"));
        // Background context uses type 10 whether it is set or cleared; clearing leaves out
        // context.
        assertEquals(10, sent(api.robot.setBackgroundContext("weather", "bg")).getInt("type"));
        JSONObject clearBg = sent(api.robot.clearBackgroundContext("weather"));
        assertEquals(10, clearBg.getInt("type"));
        assertFalse(clearBg.has("context"));
        JSONObject listenContext = sent(api.robot.setListenContext("weather", "city"));
        assertEquals("city", listenContext.getString("context"));
        // setListenContext uses type 0, and clearAppContext uses type 1.
        assertEquals(0, listenContext.getInt("type"));
        assertEquals(1, sent(api.robot.clearAppContext("weather")).getInt("type"));

        JSONObject edit = sent(api.robot.dynamicEditInstance("weather", DialogSystem.DynamicEditAction.addNewInstance,
                "city", new JSONArray().put("Taipei")));
        // The DynamicEditAction goes out by its name.
        assertEquals("addNewInstance", edit.getString("action"));
        assertEquals("city", edit.getString("entity"));
        assertTrue(edit.get("instances").toString().contains("Taipei"));
        int hello = api.robot.requestUtteranceCollisionCheck("hello", DialogSystem.LANGUAGE_ID_EN_US);
        JSONObject check = sent(hello);
        assertEquals("hello", check.getString("utterance"));
        assertEquals(DialogSystem.LANGUAGE_ID_EN_US, check.getInt("languageId"));
        // The collision check answers in RESULT: false for an unknown word, and true for TAIPEI
        // once Taipei was added, so the match ignores case.
        assertEquals(false, result(hello));
        assertEquals(true, result(api.robot.requestUtteranceCollisionCheck("TAIPEI", DialogSystem.LANGUAGE_ID_EN_US)));
        // Not awaited: the next check relies on the robot handling the delete first, and then
        // finds no collision.
        api.robot.dynamicEditInstance("weather", DialogSystem.DynamicEditAction.deleteInstance, "city", new JSONArray().put("Taipei"));
        assertEquals(false, result(api.robot.requestUtteranceCollisionCheck("Taipei", DialogSystem.LANGUAGE_ID_EN_US)));
        // The two-argument form sends packageName and serverLoc; the three-argument form sends
        // domain and version.
        JSONObject byServer = sent(api.robot.updateDialogCorpusByServer("com.app", "server"));
        assertEquals("com.app", byServer.getString("packageName"));
        assertEquals("server", byServer.getString("serverLoc"));
        JSONObject byVersion = sent(api.robot.updateDialogCorpusByServer("weather", "com.app", "3"));
        assertEquals("weather", byVersion.getString("domain"));
        assertEquals("3", byVersion.getString("version"));
        // The language goes out as languageType, and the flag as disableSLU.
        JSONObject csr = sent(api.robot.configNextCsr(DialogSystem.LANGUAGE_ID_JP, true));
        assertEquals(DialogSystem.LANGUAGE_ID_JP, csr.getInt("languageType"));
        assertTrue(csr.getBoolean("disableSLU"));
        int reset = api.robot.resetListenTimeoutCounter();
        sent(reset);
        assertEquals(RobotCommand.DS_RESET_LISTEN_TIMEOUT.getValue(), find(reset).cmd);
    }

    @Test
    public void triggersCarryTheirStateAndCallingType() throws Exception {
        int voice = api.robot.setVoiceTrigger(false);
        JSONObject data = sent(voice);
        assertEquals(RobotCommand.DS_VOICE_TRIGGER.getValue(), find(voice).cmd);
        assertFalse(data.getBoolean("enable"));
        // The voice trigger goes out with RobotIntercom.TYPE_GLOBAL as its callingType.
        assertEquals(RobotIntercom.TYPE_GLOBAL, data.getInt("callingType"));
        await(() -> callback.state(voice, RobotCmdState.SUCCEED) != null);
        int key = api.robot.setKeyTrigger(true);
        assertTrue(sent(key).getBoolean("enable"));
        assertEquals(RobotCommand.DS_KEY_TRIGGER.getValue(), find(key).cmd);
        int head = api.robot.setPressOnHeadAction(true);
        // Press on head is sent as SET_CONFIG, with patOnHead 1 for true.
        assertEquals(1, sent(head).getInt("patOnHead"));
        assertEquals(RobotCommand.SET_CONFIG.getValue(), find(head).cmd);
        int touch = api.robot.setTouchOnlySignal(true);
        assertTrue(sent(touch).getBoolean("setting"));
        assertEquals(RobotCommand.TOUCH_ONLY_SIGNAL.getValue(), find(touch).cmd);
        JSONObject reset = sent(api.robot.resetVoiceTrigger(false));
        // resetVoiceTrigger sends resetType 2 with the given enable; resetVoiceTriggerToDefault
        // sends resetType 1 with enable true.
        assertEquals(2, reset.getInt("resetType"));
        assertFalse(reset.getBoolean("enable"));
        JSONObject toDefault = sent(api.robot.resetVoiceTriggerToDefault());
        assertEquals(1, toDefault.getInt("resetType"));
        assertTrue(toDefault.getBoolean("enable"));
    }

    @Test
    public void voiceEnrollmentListsTheEnrolledIds() throws Exception {
        JSONObject enroll = sent(api.robot.startVoiceEnrollProgress("amy"));
        assertEquals("amy", enroll.getString("id"));
        // Enrolling sends mode 1 and deleting sends mode 2, each with the id.
        assertEquals(1, enroll.getInt("mode"));
        api.robot.startVoiceEnrollProgress("bob");
        assertEquals(2, sent(api.robot.deleteVoiceEnrollData("amy")).getInt("mode"));
        // The list request goes to the Coordinator, and its reply comes back under
        // START_VOICE_ENROLL_PROGRESS, holding only the id left after the delete.
        int list = api.robot.requestVoiceEnrollList();
        await(() -> callback.result(list) != null);
        assertEquals(Service.Coordinator, find(list).service);
        assertEquals(RobotCommand.START_VOICE_ENROLL_PROGRESS.getValue(), callback.result(list).cmd);
        assertEquals(new ArrayList<>(Arrays.asList("bob")), callback.result(list).bundle.getStringArrayList("RESULT"));
    }

    @Test
    public void languageHelpersSendTheirSentences() throws Exception {
        int similarity = api.robot.queryWordSimilarity("Turn on the light", new String[]{"turn the light on", "turn off"});
        JSONObject data = sent(similarity);
        assertEquals(RobotCommand.DS_WORD_SIMILARITY.getValue(), find(similarity).cmd);
        assertEquals("Turn on the light", data.getString("inputSentence"));
        assertEquals("turn off", data.getJSONArray("targetSentence").getString(1));
        // The similarity RESULT is JSON array text with one number per target sentence: 1 for the
        // first and 0.25 for the second.
        assertEquals("[1,0.25]", result(similarity));
        int en = api.robot.enToNumber("two hundred and forty two");
        assertEquals("two hundred and forty two", sent(en).getString("inputSentence"));
        assertEquals(RobotCommand.DS_EN_TO_NUMBER.getValue(), find(en).cmd);
        // Number words come back as an Integer RESULT, so "two hundred and forty two" gives 242.
        assertEquals(242, result(en));
        int zh = api.robot.zhToNumber("三百二十一");
        assertEquals("三百二十一", sent(zh).getString("inputSentence"));
        assertEquals(RobotCommand.DS_ZH_TO_NUMBER.getValue(), find(zh).cmd);
        assertEquals(321, result(zh));
        int none = api.robot.enToNumber("hello");
        // Text with no number still succeeds, but no RESULT reaches the callback.
        await(() -> callback.state(none, RobotCmdState.SUCCEED) != null);
        assertEquals(null, callback.result(none));
    }

    @Test
    public void animationsStartAndStop() throws Exception {
        int listenAnim = api.robot.startListenAnimation(3);
        JSONObject data = sent(listenAnim);
        assertEquals(RobotCommand.LISTEN_ANIMATION_START.getValue(), find(listenAnim).cmd);
        assertEquals(3, data.getInt("value"));
        // Here callingType is the intercom's hashCode instead of TYPE_GLOBAL.
        assertEquals(api.intercom.hashCode(), data.getInt("callingType"));
        await(() -> callback.state(listenAnim, RobotCmdState.SUCCEED) != null);
        RobotCommand[] expected = {RobotCommand.LISTEN_ANIMATION_STOP, RobotCommand.FACE_SPEAK_ANIMATION_START,
                RobotCommand.FACE_SPEAK_ANIMATION_STOP};
        // The three calls run in array order, and each must send value 0 with its own cmd.
        int[] serials = {api.robot.stopListenAnimation(), api.robot.startFaceSpeakAnimation(),
                api.robot.stopFaceSpeakAnimation()};
        for (int i = 0; i < serials.length; i++) {
            assertEquals(0, sent(serials[i]).getInt("value"));
            assertEquals(expected[i].getValue(), find(serials[i]).cmd);
        }
    }
}
