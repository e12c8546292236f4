package com.teltario.robotframework.API;

import static com.teltario.standin.StandInRobot.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.teltario.robotframework.API.LineFollowerConfig.Behavior;
import com.teltario.robotframework.API.LineFollowerConfig.Color;
import com.teltario.robotframework.API.LineFollowerConfig.ColorPattern;
import com.teltario.robotframework.API.MotionControl.SpeedLevel;
import com.teltario.standin.MotionAnswers;
import com.teltario.standin.StandInRobot.Command;
import com.teltario.standin.StandInRobot.Service;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class LineFollowerTest extends RobotJobTest {

    /** Waits until the command of that serial has reached the Coordinator and returns it. */
    private Command sent(RobotCommand cmd, int serial) {
        // The wait is tied to Service.Coordinator, so the command must arrive there.
        return reached(Service.Coordinator, cmd, serial);
    }

    @Test
    public void calibrateAndReadTheFloorColour() throws Exception {
        // The floor colour is set before calibrating or reading, so getColor has a known answer.
        robot.answers(MotionAnswers.class).floorColor = Color.RED.getValue();
        assertEquals(0, sent(RobotCommand.UTILITY_LINE_FOLLOWER_COLOR_CALIBRATE, api.lineFollower.calibrate()).dataJson().getInt("value"));
        // calibrate() sends value 0 and calibrate(true) sends -1.
        assertEquals(-1, sent(RobotCommand.UTILITY_LINE_FOLLOWER_COLOR_CALIBRATE, api.lineFollower.calibrate(true)).dataJson().getInt("value"));
        int serial = api.lineFollower.getColor();
        await(() -> callback.result(serial) != null);
        // The colour comes back as an int in RESULT and is turned back into a Color through
        // Color.getColor.
        assertEquals(Color.RED, Color.getColor(callback.result(serial).bundle.getInt("RESULT")));
    }

    @Test
    public void followLineSendsTheSpeedRuleForTheBlackLine() throws Exception {
        // followLine() with no argument sends the same rule as speed level 2, {"0":{"7":2}}. The
        // L3 variant changes only the inner number, to 3.
        assertEquals("{\"0\":{\"7\":2}}", sent(RobotCommand.UTILITY_LINE_FOLLOWER, api.lineFollower.followLine()).dataJson().getString("string"));
        assertEquals("{\"0\":{\"7\":3}}", sent(RobotCommand.UTILITY_LINE_FOLLOWER,
                api.lineFollower.lineFollower(SpeedLevel.LineFollower.L3)).dataJson().getString("string"));
        int demo = api.lineFollower.demo();
        sent(RobotCommand.UTILITY_DEMO_LINE_FOLLOWER, demo);
        // For the demo, the test checks only that its command arrives and that its serial reaches
        // SUCCEED.
        await(() -> callback.state(demo, RobotCmdState.SUCCEED) != null);
    }

    @Test
    public void behaviourRulesReachTheRunningLineFollower() throws Exception {
        LineFollowerConfig config = new LineFollowerConfig();
        // addRule reports problems through its return code rather than by throwing, so each call
        // is checked against NO_ERROR.
        assertEquals(RobotErrorCode.NO_ERROR, config.addRule(Color.BLACK, Behavior.SPEED_LEVEL, SpeedLevel.LineFollower.L1));
        assertEquals(RobotErrorCode.NO_ERROR, config.addRule(Color.RED, Behavior.U_TURN));
        assertEquals(RobotErrorCode.NO_ERROR, config.addRule(Color.BLUE, Behavior.ROTATION, 90));
        assertEquals(RobotErrorCode.NO_ERROR, config.addRule(new ColorPattern(Color.RED, Color.GREEN), Behavior.TERMINATE));
        int serial = api.lineFollower.followLine(config.build());
        JSONObject rules = new JSONObject(sent(RobotCommand.UTILITY_LINE_FOLLOWER, serial).dataJson().getString("string"));
        // BLACK with SPEED_LEVEL L1 becomes {"0":{"7":1}}, the same shape followLine() uses.
        assertEquals(1, rules.getJSONObject("0").getInt("7"));
        assertEquals(2, rules.getInt("2"));
        assertEquals(90.0, rules.getJSONObject("5").getDouble("8"), 0);
        // The two-colour pattern becomes the array-shaped key "[3,2,4]" with the bare value 1.
        // TERMINATE sends the same 1 through setBehavior below.
        assertEquals(1, rules.getInt("[3,2,4]"));

        // A change to a running follower goes out as UTILITY_SEND_INFO. TARGET holds the
        // follower's serial, and the behaviour JSON sits under INFO's "setBehavior".
        Command info = sent(RobotCommand.UTILITY_SEND_INFO, api.lineFollower.setBehavior(serial, Behavior.SPEED_LEVEL, SpeedLevel.LineFollower.L3));
        assertEquals(serial, info.bundle.getInt("TARGET"));
        assertEquals("{\"behavior\":{\"7\":3}}", info.bundle.getBundle("INFO").getString("setBehavior"));
        info = sent(RobotCommand.UTILITY_SEND_INFO, api.lineFollower.setBehavior(serial, Behavior.TERMINATE));
        assertEquals("{\"behavior\":1}", info.bundle.getBundle("INFO").getString("setBehavior"));
        // updateConfig passes its string unchanged under INFO's "arguments".
        info = sent(RobotCommand.UTILITY_SEND_INFO, api.lineFollower.updateConfig(serial, "{\"2\":1}"));
        assertEquals(serial, info.bundle.getInt("TARGET"));
        assertEquals("{\"2\":1}", info.bundle.getBundle("INFO").getString("arguments"));
    }

    @Test
    public void configRulesParseBackAndInvalidRulesAreRefused() throws Exception {
        LineFollowerConfig config = new LineFollowerConfig();
        config.addRule(Color.BLACK, Behavior.SPEED_LEVEL, 3);
        // ROTATION accepts its parameter as a numeric string, and after parsing it reads back as
        // the number 45.5.
        config.addRule(Color.GREEN, Behavior.ROTATION, "45.5");
        config.addRule(new ColorPattern(Color.BLUE, Color.RED, Color.BLUE), Behavior.CROSSROAD_LEFT);
        LineFollowerConfig parsed = new LineFollowerConfig(config.build());
        assertEquals(3, parsed.getRule(Color.BLACK).getParameter());
        assertEquals(Behavior.SPEED_LEVEL, parsed.getRule(Color.BLACK).getBehavior());
        assertEquals(45.5, parsed.getRule(Color.GREEN).getParameter());
        assertEquals(Behavior.CROSSROAD_LEFT, parsed.getRule(new ColorPattern(Color.BLUE, Color.RED, Color.BLUE)).getBehavior());
        // Building the parsed config reproduces the original string exactly, so the format
        // round-trips.
        assertEquals(config.build(), parsed.build());

        // Each refusal returns its own code: WHITE as a colour, U_TURN on BLACK, speed level 4, a
        // non-numeric rotation, and a pattern that repeats a colour.
        assertEquals(RobotErrorCode.LINE_FOLLOWER_INVALID_COLOR_TYPE, config.addRule(Color.WHITE, Behavior.NOTHING));
        assertEquals(RobotErrorCode.LINE_FOLLOWER_INVALID_BEHAVIOR, config.addRule(Color.BLACK, Behavior.U_TURN));
        assertEquals(RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT, config.addRule(Color.RED, Behavior.SPEED_LEVEL, 4));
        assertEquals(RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT, config.addRule(Color.RED, Behavior.ROTATION, "left"));
        assertEquals(RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT, new ColorPattern().set(Color.RED, Color.RED));
        // Refused rules leave nothing behind. RED gets no entry, and the refused U_TURN for BLACK
        // does not replace its earlier speed rule.
        assertNull(config.getRule(Color.RED));
        assertEquals(3, config.getRule(Color.BLACK).getParameter());
        // The parser refuses each of these strings by throwing JSONException.
        for (String refused : new String[]{"not json", "{\"1\":0}", "{\"0\":2}", "{\"[2,2]\":1}", "{\"0\":{\"7\":9}}"}) {
            try {
                new LineFollowerConfig(refused);
                // fail throws an AssertionError rather than a JSONException, so the catch below
                // does not swallow it.
                fail(refused + " was accepted");
            } catch (JSONException e) {
                // The message must be the name of a RobotErrorCode, otherwise valueOf throws
                // IllegalArgumentException and the test fails.
                RobotErrorCode.valueOf(e.getMessage());
            }
        }
    }
}
