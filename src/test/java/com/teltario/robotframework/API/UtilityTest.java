/*
 * Checks the Utility jobs of RobotAPI against the StandInRobot: which service gets each command
 * and what its DATA or bundle carries, how playEmotionalAction merges the states of its two
 * commands under one serial, how RobotUtil.rateRandom weighs faces, and where the blue light
 * filter settings are read from. Most tests send through api.utility, await the command on the
 * robot and then awaitSucceed. The handler test instead feeds state messages straight to
 * PlayEmotionalActionHandler, so their order is fixed.
 */
package com.teltario.robotframework.API;

import static com.teltario.standin.StandInRobot.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.provider.Settings;

import com.teltario.standin.StandInRobot.Command;
import com.teltario.standin.StandInRobot.Service;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemProperties;

public class UtilityTest extends RobotJobTest {

    @Test
    public void lookAtUserAndPlayActionReachTheCoordinator() throws Exception {
        int look = api.utility.lookAtUser(30f);
        // The float angle comes back from the JSON as a double; 30 is exact, so the delta is zero.
        assertEquals(30.0, robot.await(Service.Coordinator, RobotCommand.UTILITY_LOOK_AT_USER).dataJson().getDouble("angle"), 0);
        int action = api.utility.playAction(Utility.PlayAction.Nod_1);
        assertEquals(Utility.PlayAction.Nod_1, robot.await(Service.Coordinator, RobotCommand.MOTION_PLAY_ACTION).dataJson().getInt("number"));
        // Both commands are in flight before either success is awaited.
        awaitSucceed(look);
        awaitSucceed(action);
    }

    @Test
    public void playEmotionalActionPairsExpressionAndActionUnderOneSerial() throws Exception {
        // One call sends the face to the Commander and the action to the Coordinator, both under
        // the returned serial.
        int serial = api.utility.playEmotionalAction(RobotFace.HAPPY, Utility.PlayAction.Nod_1);
        Command expression = robot.await(Service.Commander, RobotCommand.PLAY_EMOTIONAL_ACTION);
        Command action = robot.await(Service.Coordinator, RobotCommand.PLAY_EMOTIONAL_ACTION);
        assertEquals(serial, expression.serial);
        assertEquals(serial, action.serial);
        assertEquals("HAPPY", expression.dataJson().getString("face"));
        assertEquals(Utility.PlayAction.Nod_1, action.dataJson().getInt("number"));
        awaitSucceed(serial);
        // The two commands' states reach the app merged, as one ACTIVE and one SUCCEED.
        assertStatesOnce(serial);

        // SHY has weight 0 and is never drawn, so the face sent must be PROUD; passing an angle
        // adds UTILITY_ACTION_LOOK_AT_USER on the Coordinator.
        int lookAt = api.utility.playEmotionalAction(Arrays.asList(new RobotUtil.faceItem(RobotFace.SHY, 0),
                new RobotUtil.faceItem(RobotFace.PROUD, 2)), Utility.PlayAction.Find_face, 45f);
        Command look = robot.await(Service.Coordinator, RobotCommand.UTILITY_ACTION_LOOK_AT_USER);
        assertEquals(lookAt, look.serial);
        assertEquals(45.0, look.dataJson().getDouble("angle"), 0);
        // Polling the last command's serial skips the one sent by the first call.
        await(() -> robot.last(Service.Commander, RobotCommand.PLAY_EMOTIONAL_ACTION).serial == lookAt);
        assertEquals("PROUD", robot.last(Service.Commander, RobotCommand.PLAY_EMOTIONAL_ACTION).dataJson().getString("face"));
        awaitSucceed(lookAt);
        assertStatesOnce(lookAt);
    }

    /**
     * Counts the app's ACTIVE and SUCCEED records for a serial and checks that each carries
     * PLAY_EMOTIONAL_ACTION, so a state passed on from both commands would fail.
     */
    private void assertStatesOnce(int serial) {
        int active = 0, succeed = 0;
        for (RecordingCallback.State s : callback.states) {
            if (s.serial == serial) {
                assertEquals(RobotCommand.PLAY_EMOTIONAL_ACTION.getValue(), s.cmd);
                active += s.state == RobotCmdState.ACTIVE ? 1 : 0;
                succeed += s.state == RobotCmdState.SUCCEED ? 1 : 0;
            }
        }
        assertEquals(1, active);
        assertEquals(1, succeed);
    }

    @Test
    public void playEmotionalActionHandlerPairsTheStatesOfBothCommands() {
        // Built on the API's intercom, the handler forwards to the test's callback, so states can
        // be fed by hand in a fixed order.
        PlayEmotionalActionHandler handler = new PlayEmotionalActionHandler(api.intercom);
        int cmd = RobotCommand.PLAY_EMOTIONAL_ACTION.getValue();
        // both succeed: the second ACTIVE and one SUCCEED reach the app
        handle(handler, 101, RobotCmdState.ACTIVE, RobotCmdState.ACTIVE, RobotCmdState.SUCCEED, RobotCmdState.SUCCEED);
        assertNotNull(callback.state(101, RobotCmdState.ACTIVE));
        // Only serial 101 has been handled so far, so two records in all means the first ACTIVE
        // and the first SUCCEED were held back.
        assertEquals(2, callback.states.size());
        assertEquals(RobotCmdState.SUCCEED, callback.states.get(1).state);
        // one fails: FAILED wins whichever comes last
        handle(handler, 102, RobotCmdState.ACTIVE, RobotCmdState.ACTIVE, RobotCmdState.SUCCEED, RobotCmdState.FAILED);
        handle(handler, 103, RobotCmdState.ACTIVE, RobotCmdState.ACTIVE, RobotCmdState.FAILED, RobotCmdState.SUCCEED);
        assertNull(callback.state(102, RobotCmdState.SUCCEED));
        assertNotNull(callback.state(102, RobotCmdState.FAILED));
        assertNull(callback.state(103, RobotCmdState.SUCCEED));
        assertNotNull(callback.state(103, RobotCmdState.FAILED));
        // a REJECTED before ACTIVE is released when the other's ACTIVE comes, and nothing after it
        handle(handler, 104, RobotCmdState.REJECTED, RobotCmdState.ACTIVE, RobotCmdState.SUCCEED);
        assertNotNull(callback.state(104, RobotCmdState.REJECTED));
        assertNull(callback.state(104, RobotCmdState.ACTIVE));
        assertNull(callback.state(104, RobotCmdState.SUCCEED));
        // With every serial ended, the handler keeps no pending entries.
        assertEquals(0, handler.getListSize());
    }

    /**
     * Sends each state in order as a STATE_CHANGE message with NO_ERROR, calling the handler
     * directly and synchronously.
     */
    private void handle(PlayEmotionalActionHandler handler, int serial, RobotCmdState... states) {
        for (RobotCmdState state : states) {
            handler.handler(new RobotCallback.CallBackMessage(serial, RobotCommand.PLAY_EMOTIONAL_ACTION.getValue(),
                    CallbackAction.STATE_CHANGE, RobotErrorCode.NO_ERROR, 0, state));
        }
    }

    @Test
    public void rateRandomPicksFacesByTheirWeight() {
        RobotUtil.faceItem never = new RobotUtil.faceItem(RobotFace.SHY, 0);
        RobotUtil.faceItem once = new RobotUtil.faceItem(RobotFace.HAPPY, 1);
        RobotUtil.faceItem thrice = new RobotUtil.faceItem(RobotFace.PROUD, 3);
        // Weights 0, 1 and 3 give HAPPY a chance of 1/4, about 1000 of 4000 draws; the 800 to 1200
        // window allows for chance.
        int happy = 0;
        for (int i = 0; i < 4000; i++) {
            RobotUtil.faceItem face = RobotUtil.rateRandom(Arrays.asList(never, once, thrice));
            assertTrue(face == once || face == thrice);
            happy += face == once ? 1 : 0;
        }
        assertTrue("HAPPY drawn " + happy + " times of 4000", happy > 800 && happy < 1200);
        // With both weights zero the first item comes back, and an empty list gives null.
        assertEquals(never, RobotUtil.rateRandom(Arrays.asList(never, new RobotUtil.faceItem(RobotFace.HAPPY, 0))));
        assertNull(RobotUtil.rateRandom(new java.util.ArrayList<RobotUtil.faceItem>()));
        // Rates that sum below one still pick each item by its weight.
        RobotUtil.faceItem part = new RobotUtil.faceItem(RobotFace.HAPPY, 0.4);
        RobotUtil.faceItem rest = new RobotUtil.faceItem(RobotFace.SHY, 0.3);
        // 0.4 against 0.3 gives PROUD's partner about 0.4/0.7 ≈ 57%, near 229 of 400; the bounds
        // only require that both items are drawn.
        int parts = 0;
        for (int i = 0; i < 400; i++) {
            RobotUtil.faceItem face = RobotUtil.rateRandom(Arrays.asList(part, rest));
            assertNotNull(face);
            parts += face == part ? 1 : 0;
        }
        assertTrue("HAPPY drawn " + parts + " times of 400", parts > 0 && parts < 400);
    }

    @Test
    public void sendInfoCarriesTheTargetAndTheInfo() {
        Bundle info = new Bundle();
        info.putString("key", "value");
        // The target and info travel in the command bundle under TARGET and INFO, not in the DATA
        // JSON.
        int serial = api.utility.sendInfo(7, info);
        Command c = robot.await(Service.Coordinator, RobotCommand.UTILITY_SEND_INFO);
        assertEquals(7, c.bundle.getInt("TARGET"));
        assertEquals("value", c.bundle.getBundle("INFO").getString("key"));
        awaitSucceed(serial);
    }

    @Test
    public void screenBlueLightIsSetOnTheCommanderAndReadFromTheDevice() throws Exception {
        int serial = api.utility.setScreenBlueLightFilterMode(Utility.BlueLightMode.Rd02);
        // The mode goes to the Commander as the DATA string.
        assertEquals(Utility.BlueLightMode.Rd02, robot.await(Service.Commander, RobotCommand.SET_SCREEN_BLUE_LIGHT).dataJson().getString("string"));
        awaitSucceed(serial);

        // the device's settings: none in the Global table yet, so the system properties answer
        assertEquals(Utility.BlueLightMode.Rd02, api.utility.getScreenBlueLightFilterMode());
        // With the property set to "true", the enable flag reads true while the Global table has
        // no entry.
        ShadowSystemProperties.override("persist.sys.blue_filter_enable", "true");
        assertTrue(api.utility.getScreenBlueLightFilterEnable());

        // Once the Global table holds values they take precedence: 3 reads as Rd03, and enabled 0
        // gives false even though the property still says true.
        Settings.Global.putInt(app.getContentResolver(), "blue_light_filter", 3);
        Settings.Global.putInt(app.getContentResolver(), "blue_light_filter_enabled", 0);
        assertEquals(Utility.BlueLightMode.Rd03, api.utility.getScreenBlueLightFilterMode());
        assertFalse(api.utility.getScreenBlueLightFilterEnable());
    }

    @Test
    public void trackFollowFaceAndFollowObjectReachTheCoordinator() throws Exception {
        // trackFace(true, false) sends followingMode false and enablePreview true.
        api.utility.trackFace(true, false);
        JSONObject track = robot.await(Service.Coordinator, RobotCommand.UTILITY_TRACK_FACE).dataJson();
        assertFalse(track.getBoolean("followingMode"));
        assertTrue(track.getBoolean("enablePreview"));
        // followFace also goes out as UTILITY_TRACK_FACE, with followingMode true; polling its
        // serial skips the trackFace command.
        int follow = api.utility.followFace(false, true);
        await(() -> robot.last(Service.Coordinator, RobotCommand.UTILITY_TRACK_FACE).serial == follow);
        JSONObject face = robot.last(Service.Coordinator, RobotCommand.UTILITY_TRACK_FACE).dataJson();
        assertTrue(face.getBoolean("followingMode"));
        assertTrue(face.getBoolean("largePreview"));
        int object = api.utility.followObject();
        robot.await(Service.Coordinator, RobotCommand.UTILITY_FOLLOW_OBJECT);
        awaitSucceed(follow);
        awaitSucceed(object);
    }
}
