/*
 * Checks that motion API calls reach the Coordinator with the expected DATA fields and unit
 * conversions, and that the avoidance status reads back the value that was set. sent() waits for
 * the command with a given serial and parses its DATA as JSON. Stop and success are checked
 * through the robot's command wait and the callback's recorded states.
 */
package com.teltario.robotframework.API;

import static com.teltario.standin.StandInRobot.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.teltario.robotframework.API.MotionControl.Direction;
import com.teltario.robotframework.API.MotionControl.SpeedLevel;
import com.teltario.standin.StandInRobot.Service;

import org.json.JSONObject;
import org.junit.Test;

public class MotionControlTest extends RobotJobTest {

    /** Waits until the command of that serial has reached the Coordinator and returns its DATA. */
    private JSONObject sent(RobotCommand cmd, int serial) {
        return reached(Service.Coordinator, cmd, serial).dataJson();
    }

    @Test
    public void moveBodyMoveHeadAndStopReachTheCoordinator() throws Exception {
        // With an int third argument, the angle is taken in degrees: 90 becomes π/2, which is
        // 1.5707964 as a float in iRelTheta.
        JSONObject degrees = sent(RobotCommand.MOTION_MOVE_BODY, api.motion.moveBody(1f, 0f, 90));
        assertEquals(1.0, degrees.getDouble("iRelX"), 0);
        assertEquals(1.5707964f, (float) degrees.getDouble("iRelTheta"), 0);
        // The all-float overload passes theta through unchanged, so -0.5 stays -0.5.
        // SpeedLevel.Body.L3 gives time 3 and mode 2.
        JSONObject speed = sent(RobotCommand.MOTION_MOVE_BODY, api.motion.moveBody(0f, 0.5f, -0.5f, SpeedLevel.Body.L3));
        assertEquals(-0.5, speed.getDouble("iRelTheta"), 0);
        assertEquals(3, speed.getInt("time"));
        assertEquals(2, speed.getInt("mode"));
        // Head angles are converted from degrees to radians, and L2 sets both yawTime and
        // pitchTime to 2.
        JSONObject head = sent(RobotCommand.MOVE_HEAD, api.motion.moveHead(30, -15, SpeedLevel.Head.L2));
        assertEquals((float) Math.toRadians(30), (float) head.getDouble("yawAngle"), 0);
        assertEquals((float) Math.toRadians(-15), (float) head.getDouble("pitchAngle"), 0);
        assertEquals(2, head.getInt("yawTime"));
        assertEquals(2, head.getInt("pitchTime"));
        int stop = api.motion.stopMoving();
        // The stop is awaited by service and command type, not by serial.
        robot.await(Service.Coordinator, RobotCommand.MOTION_STOP);
        await(() -> callback.state(stop, RobotCmdState.SUCCEED) != null);
    }

    @Test
    public void remoteControlSendsTheDirectionOrTheStopCommand() throws Exception {
        // The direction travels as the enum's ordinal in "number".
        assertEquals(Direction.Body.FORWARD.ordinal(),
                sent(RobotCommand.MOTION_REMOTE_CONTROL_BODY, api.motion.remoteControlBody(Direction.Body.FORWARD)).getInt("number"));
        // The STOP direction switches to a separate stop command instead of sending a number.
        sent(RobotCommand.MOTION_REMOTE_CONTROL_BODY_STOP, api.motion.remoteControlBody(Direction.Body.STOP));
        assertEquals(Direction.Head.LEFT.ordinal(),
                sent(RobotCommand.MOTION_REMOTE_CONTROL_HEAD, api.motion.remoteControlHead(Direction.Head.LEFT)).getInt("number"));
        int stop = api.motion.remoteControlHead(Direction.Head.STOP);
        sent(RobotCommand.MOTION_REMOTE_CONTROL_HEAD_STOP, stop);
        await(() -> callback.state(stop, RobotCmdState.SUCCEED) != null);
    }

    @Test
    public void getAvoidanceStatusAnswersWhatWasSet() {
        api.motion.setAvoidanceStatus(false);
        int serial = api.motion.getAvoidanceStatus();
        await(() -> callback.result(serial) != null);
        assertEquals(RobotCommand.MOTION_GET_AVOIDANCE.getValue(), callback.result(serial).cmd);
        // The default of true means that a missing RESULT also fails this check.
        assertFalse(callback.result(serial).bundle.getBoolean("RESULT", true));
    }
}
