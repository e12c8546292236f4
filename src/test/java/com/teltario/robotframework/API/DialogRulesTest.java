/*
 * Robolectric tests of dialog rules around RobotAPI: a listen registration replayed when the
 * Commander reconnects, the JSON that SpeakConfig and ExpressionConfig builds become through Gson,
 * and RobotUtil's search of listen results. The replay test drives RobotIntercom's private
 * commanderConnection by reflection and reads the StandInRobot's record of received commands. A
 * later stopSpeak serves as a marker: the test relies on everything sent before it having been
 * handled once it succeeds.
 */
package com.teltario.robotframework.API;

import static com.teltario.standin.StandInRobot.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Messenger;

import com.google.gson.Gson;
import com.teltario.standin.StandInRobot;
import com.teltario.standin.StandInRobot.Service;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogRulesTest {

    /**
     * Reads a private field declared on the owner's own class; getDeclaredField does not find
     * inherited fields.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The Commander connects again, as after its service restarted. */
    private static void reconnectCommander(RobotIntercom intercom) throws Exception {
        // Reuses the intercom's current Commander binder, so the same service connects again.
        Messenger commander = (Messenger) field(intercom, "mCommanderSender");
        ((ServiceConnection) field(intercom, "commanderConnection")).onServiceConnected(
                new ComponentName(Service.Commander.packageName, Service.Commander.action), commander.getBinder());
    }

    /**
     * Counts DS_SERVICE_CONNECT commands at the Commander: the first registration plus one per
     * replay.
     */
    private static int connects(StandInRobot robot) {
        int n = 0;
        for (StandInRobot.Command c : robot.received(Service.Commander)) {
            if (c.command() == RobotCommand.DS_SERVICE_CONNECT) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aListenRegistrationIsReplayedOnReconnectUntilReleased() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInRobot robot = StandInRobot.start(app);
        RecordingCallback callback = new RecordingCallback();
        RobotAPI api = new RobotAPI(app, callback);
        await(() -> callback.initComplete);
        DialogSystemTest.RecordingListen listen = new DialogSystemTest.RecordingListen();
        int serial = api.robot.registerListenCallback(listen);
        await(() -> callback.state(serial, RobotCmdState.SUCCEED) != null);
        // The states seen so far, used to show that the replay adds none of its own.
        int statesSeen = callback.states.size();

        // The replay carries the same serial; its states are kept from the app, and the
        // listener is registered again.
        reconnectCommander(api.intercom);
        // stopSpeak is only a marker; once it succeeds, the replay sent on reconnect is expected
        // to have reached the robot.
        int marker = api.robot.stopSpeak();
        await(() -> callback.state(marker, RobotCmdState.SUCCEED) != null);
        assertEquals(2, connects(robot));
        StandInRobot.Command replay = robot.last(Service.Commander, RobotCommand.DS_SERVICE_CONNECT);
        assertEquals(serial, replay.serial);
        // The replay carries the intercom's hashCode as value, as the first registration does.
        assertEquals(api.intercom.hashCode(), replay.dataJson().getInt("value"));
        // Only the marker's two states were added; the replay's states did not reach the callback.
        assertEquals(statesSeen + 2, callback.states.size());
        assertEquals(2, listen.events.stream().filter("registered"::equals).count());

        // Once released, a reconnect replays nothing.
        int release = api.robot.unregisterListenCallback();
        await(() -> callback.state(release, RobotCmdState.SUCCEED) != null);
        reconnectCommander(api.intercom);
        int after = api.robot.stopSpeak();
        await(() -> callback.state(after, RobotCmdState.SUCCEED) != null);
        // Still 2: after unregisterListenCallback the reconnect sent no DS_SERVICE_CONNECT.
        assertEquals(2, connects(robot));
    }

    @Test
    public void speakConfigPutsEachSettingInItsOwnField() throws Exception {
        // Gson serializes the object that build returns, and the JSON is read back to check it
        // field by field.
        JSONObject set = new JSONObject(new Gson().toJson(new SpeakConfig().languageId(1).listenLanguageId(2)
                .speed(3).pitch(4).volume(5).waitFactor(6).readMode(SpeakConfig.READ_MODE_WORD).timeout(8.5f)
                .retry(9).domain("d").context("c").domainList(new JSONArray().put("x"))
                .alwaysListenState(SpeakConfig.MODE_TIMEOUT).listenCurrentDomain(true)
                .displayListenAnimation(false).build("say", true)));
        // READ_MODE_WORD and MODE_TIMEOUT both go out as 3, and this build sets type to 11; the
        // other values are the ones passed in.
        int[] expected = {1, 2, 3, 4, 5, 6, 3, 9, 3, 11};
        String[] keys = {"languageId", "listenLanguageId", "speed", "pitch", "volume", "waitFactor", "readMode",
                "retry", "alwaysListenState", "type"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], expected[i], set.getInt(keys[i]));
        }
        assertEquals(8.5, set.getDouble("timeout"), 0);
        assertEquals("say", set.getString("tts"));
        assertEquals("d", set.getString("domain"));
        assertEquals("c", set.getString("context"));
        assertTrue(set.get("domainList").toString().contains("x"));
        // The true passed to build comes out as isLauncher.
        assertTrue(set.getBoolean("isLauncher"));
        assertTrue(set.getBoolean("listenCurrentDomain"));
        assertFalse(set.getBoolean("displayListenAnimation"));
        // A speak build leaves out face.
        assertFalse(set.has("face"));

        // Unset values go out as -1, and the booleans as their defaults.
        JSONObject unset = new JSONObject(new Gson().toJson(new SpeakConfig().build("say", false)));
        // type is skipped; every other key must be -1.
        for (String key : keys) {
            if (!key.equals("type")) {
                assertEquals(key, -1, unset.getInt(key));
            }
        }
        assertEquals(-1, unset.getDouble("timeout"), 0);
        assertFalse(unset.getBoolean("listenCurrentDomain"));
        assertTrue(unset.getBoolean("displayListenAnimation"));
    }

    @Test
    public void expressionConfigPutsEachSettingInItsOwnField() throws Exception {
        JSONObject set = new JSONObject(new Gson().toJson(new ExpressionConfig().languageId(1).speed(2).pitch(3)
                .volume(4).waitFactor(5).readMode(ExpressionConfig.READ_MODE_CHAR).build(RobotFace.SINGING, "la", true)));
        // READ_MODE_CHAR goes out as 2, and listenLanguageId and retry, which were never set, go
        // out as -1.
        int[] expected = {1, 2, 3, 4, 5, 2, -1, -1};
        String[] keys = {"languageId", "speed", "pitch", "volume", "waitFactor", "readMode", "listenLanguageId", "retry"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], expected[i], set.getInt(keys[i]));
        }
        // The RobotFace goes out by its enum name.
        assertEquals("SINGING", set.getString("face"));
        assertEquals("la", set.getString("tts"));
        assertTrue(set.getBoolean("isLauncher"));
        JSONObject unset = new JSONObject(new Gson().toJson(new ExpressionConfig().build(RobotFace.DEFAULT, "la", false)));
        assertEquals(-1, unset.getInt("speed"));
        assertEquals(-1, unset.getInt("languageId"));
    }

    @Test
    public void listenResultsAreFoundAtAnyDepthAndInEmbeddedJson() throws Exception {
        JSONObject result = new JSONObject()
                .put("slu", new JSONObject().put("domain", "weather"))
                .put("Detail", new JSONArray().put(new JSONObject().put("Raw", "sunny")).toString())
                .put("ParseIntent", new JSONObject().put("Parse", "forecast").toString());
        // domain is found one object down, Raw inside a JSON array kept as a string, and Parse
        // inside a JSON object kept as a string.
        assertEquals("weather", RobotUtil.queryListenResultJson(result, "domain"));
        assertEquals("sunny", RobotUtil.queryListenResultJson(result, "Raw"));
        assertEquals("forecast", RobotUtil.queryListenResultJson(result, "Parse"));
        // A missing key gives an empty string; with a null result and a default given, the default
        // comes back.
        assertEquals("", RobotUtil.queryListenResultJson(result, "city"));
        assertEquals("none", RobotUtil.queryListenResultJson(null, "city", "none"));
    }
}
