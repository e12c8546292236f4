/*
 * Sends motion commands to the robot: body moves, head moves, driving, stopping and
 * collision-avoidance settings. Almost every method follows the same path: it packs its arguments
 * into a RobotMessage object, serializes it to JSON with Gson under the "DATA" key of a Bundle,
 * and passes it to intercom.commandDistributor for the Coordinator destination, tagged with a
 * RobotCommand. It returns whatever int commandDistributor gives back. The goTo(String) forms
 * instead hand their message to a GotoCallbackHelper and return its start() result. The only
 * shared state is the intercom and two flags, which the constructor derives once from the app's
 * package name.
 */
package com.teltario.robotframework.API;

import android.os.Bundle;

import com.teltario.robotframework.API.results.Location;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MotionControl {
    /**
     * Both fingerprints are matched with contains() against the package name, so any package that
     * includes one of these strings as a substring sets the matching flag.
     */
    private static final String ROBOT_BLOCKLY_FINGERPRINT = "com.teltario.robot.blockly";
    private static final String ROBOT_COMMANDER_FINGERPRINT = "com.teltario.robotframework.commander";
    private final RobotIntercom intercom;
    /**
     * Chooses the last argument (1 or 0) that the speed-less moveBody overloads pass to RelMoveTo.
     */
    private final boolean isBlockly;
    /**
     * Passed to every GoToSomeWhere message built by goTo.
     */
    private final boolean isCommander;

    public enum AdjustmentDirection {
        TURN_DIRECTION,
        CAMERA_UP,
        CAMERA_DOWN,
        UP,
        DOWN,
        TURN_LEFT,
        TURN_RIGHT,
        LEFT,
        RIGHT,
        CAMERA_TURN_LEFT_SLIGHT,
        CAMERA_TURN_RIGHT_SLIGHT,
        TURN_LEFT_SLIGHT,
        TURN_RIGHT_SLIGHT,
        FORWARD,
        BACKWARD,
        NEAR,
        FAR,
        SLOW,
        FAST,
        TURNAROUND,
        TURNAROUND_DOUBLE
    }

    /**
     * Only the ordinal of these constants is sent over the wire, by remoteControlBody and
     * remoteControlHead. STOP is 0 and TURN_RIGHT or RIGHT is 4, so reordering the constants
     * changes what the robot receives.
     */
    public static class Direction {
        public enum Body {
            STOP,
            FORWARD,
            BACKWARD,
            TURN_LEFT,
            TURN_RIGHT
        }

        public enum Head {
            STOP,
            UP,
            DOWN,
            LEFT,
            RIGHT
        }
    }

    /**
     * Each level carries an explicit int that is sent in messages through getValue(). A static map
     * gives the reverse lookup from int to constant.
     */
    public static class SpeedLevel {
        public enum Body {
            L1(1),
            L2(2),
            L3(3),
            L4(4),
            L5(5),
            L6(6),
            L7(7);

            private static final Map<Integer, Body> map = new HashMap<>(values().length);

            static {
                // The static block runs after the enum constants exist, so values() is fully
                // populated when the map is filled.
                for (Body t : values()) {
                    map.put(t.value, t);
                }
            }

            /**
             * Returns null for any value outside 1..7; for example, getBody(0) and getBody(8) both
             * give null, so callers must check before calling getValue().
             */
            public static Body getBody(int value) {
                return map.get(value);
            }

            private int value;

            Body(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        public enum Head {
            L1(1),
            L2(2),
            L3(3);

            private static final Map<Integer, Head> map = new HashMap<>(values().length);

            static {
                for (Head t : values()) {
                    map.put(t.value, t);
                }
            }

            /**
             * Returns null for any value outside 1..3.
             */
            public static Head getHead(int value) {
                return map.get(value);
            }

            private int value;

            Head(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        public enum LineFollower {
            L1(1),
            L2(2),
            L3(3);

            private static final Map<Integer, LineFollower> map = new HashMap<>(Head.values().length);

            static {
                for (LineFollower t : values()) {
                    map.put(t.value, t);
                }
            }

            /**
             * Returns null for any value outside 1..3.
             */
            public static LineFollower getLineFollower(int value) {
                return map.get(value);
            }

            private int value;

            LineFollower(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    /**
     * The flags are fixed at construction; a later change in what intercom reports is not seen by
     * this object.
     */
    protected MotionControl(RobotIntercom intercom) {
        this.intercom = intercom;
        this.isBlockly = intercom.getAppPackageName().contains(ROBOT_BLOCKLY_FINGERPRINT);
        this.isCommander = intercom.getAppPackageName().contains(ROBOT_COMMANDER_FINGERPRINT);
    }

    // goTo(String destination)
    // ===============================
    // description: let robot go to the named location.
    // param:       String of destination name
    // returns:     integer of command serial number.

    private int goTo(String destination) {
        // Builds the request with the app's label and the commander flag, and always passes false
        // for the last argument. This gives the same message as goTo(destination, false).
        RobotMessage.GoToSomeWhere data = new RobotMessage.GoToSomeWhere(destination, intercom.getApplicationLabel(), this.isCommander, false);
        GotoCallbackHelper helper = new GotoCallbackHelper(intercom, RobotCommand.GOTO_LOCATION, data);
        return helper.start();
    }

    /**
     * Same as the one-argument form, but the caller chooses the final flag of GoToSomeWhere.
     */
    private int goTo(String destination, boolean forceActiveLocalization) {
        RobotMessage.GoToSomeWhere data = new RobotMessage.GoToSomeWhere(destination, intercom.getApplicationLabel(), this.isCommander, forceActiveLocalization);
        GotoCallbackHelper helper = new GotoCallbackHelper(intercom, RobotCommand.GOTO_LOCATION, data);
        return helper.start();
    }

    // goTo(Location targetLocation, boolean locateAtTarget)
    // ====================================================
    // description:a) let robot go to target location.
    //             b) execute localization after arrived at target location when locateAtTarget is set as true.
    // param:      Location, which includes position and rotation, of destination,
    //             and a boolean about the necessity for localization afterwards.

    private int goTo(Location targetLocation, boolean locateAtTarget) {
        // The first GoFromAToB argument is left null, so only the target and the locateAtTarget
        // flag are filled. This form goes straight to commandDistributor as MOTION_GO_FROM_A_TO_B
        // rather than through GotoCallbackHelper.
        RobotMessage.GoFromAToB data = new RobotMessage.GoFromAToB(null, targetLocation, locateAtTarget);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_GO_FROM_A_TO_B), bundle);
    }

    // moveBody(float relativeX,float relativeY,float relativeThetaRadian)
    // ===================================================================
    // description: move robot to a relative location.
    // param:       float of relative x, relative y, and relative theta angle in radian
    // returns:     integer of command serial number.

    public int moveBody(float relativeX, float relativeY, float relativeThetaRadian) {
        // No speed level is sent in this form; the last argument is 1 when the package matched the
        // Blockly fingerprint and 0 otherwise.
        RobotMessage.RelMoveTo data = new RobotMessage.RelMoveTo(relativeX, relativeY, relativeThetaRadian, this.isBlockly ? 1 : 0);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_MOVE_BODY), bundle);
    }

    /**
     * Overload choice depends on the third argument's type. moveBody(1f, 0f, 90) reaches this int
     * form and turns 90 degrees into about 1.5708f radians. moveBody(1f, 0f, 90f) reaches the
     * float form and is taken as 90 radians. Only whole degrees are possible here.
     */
    public int moveBody(float relativeX, float relativeY, int relativeThetaDegree) {
        RobotMessage.RelMoveTo data = new RobotMessage.RelMoveTo(relativeX, relativeY, (float) Math.toRadians(relativeThetaDegree), this.isBlockly ? 1 : 0);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_MOVE_BODY), bundle);
    }

    public int moveBody(float relativeX, float relativeY, float relativeThetaRadian, SpeedLevel.Body speedLevel) {
        // A null speedLevel throws NullPointerException before anything is sent. The level's value
        // (1..7) and the constant 2 go to the five-argument RelMoveTo constructor, not the
        // four-argument one.
        RobotMessage.RelMoveTo data = new RobotMessage.RelMoveTo(relativeX, relativeY, relativeThetaRadian, Objects.requireNonNull(speedLevel).getValue(), 2);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_MOVE_BODY), bundle);
    }

    public int moveBody(float relativeX, float relativeY, int relativeThetaDegree, SpeedLevel.Body speedLevel) {
        // Same as the radian form with a speed level, after converting whole degrees with
        // Math.toRadians; for example, -45 becomes about -0.7854f.
        RobotMessage.RelMoveTo data = new RobotMessage.RelMoveTo(relativeX, relativeY, (float) Math.toRadians(relativeThetaDegree), Objects.requireNonNull(speedLevel).getValue(), 2);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_MOVE_BODY), bundle);
    }

    // moveHead(float yawRadian, float pitchRadian, SpeedLevel.Head speedLevel)
    // ===================================================================
    // description: move head to a absolute rotation
    // param:       float of absolute rotation yaw and pitch
    // param:       SpeedLevel.Head, speed

    public int moveHead(float yawRadian, float pitchRadian, SpeedLevel.Head speedLevel) {
        // The angles are absolute, not relative. One speed level drives both yaw and pitch, and
        // the constant 2 fills the motion-level slot.
        RobotMessage.MoveHead data = new RobotMessage.MoveHead(
                yawRadian,                                     //head yaw
                speedLevel.getValue(),                         //head yaw speed level
                pitchRadian,                                   //head pitch
                Objects.requireNonNull(speedLevel).getValue(), //head pitch speed level
                2                                              //motion level
        );
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOVE_HEAD), bundle);
    }

    /**
     * Int arguments select this overload; for example, yaw 30 and pitch -10 become about 0.5236
     * and -0.1745 radians. Both speed slots get the same level, and a null level throws before
     * sending.
     */
    public int moveHead(int yawDegree, int pitchDegree, SpeedLevel.Head speedLevel) {
        RobotMessage.MoveHead data = new RobotMessage.MoveHead(
                (float) Math.toRadians(yawDegree),             //head yaw
                Objects.requireNonNull(speedLevel).getValue(), //head yaw speed level
                (float) Math.toRadians(pitchDegree),           //head pitch
                Objects.requireNonNull(speedLevel).getValue(), //head pitch speed level
                2                                              //motion level
        );
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOVE_HEAD), bundle);
    }

    // stopMoving()
    // ======================
    // description: stop robot moving now.

    public int stopMoving() {
        Bundle bundle = new Bundle();
        // The payload is an empty string rather than JSON, since MOTION_STOP carries no
        // parameters.
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_STOP), bundle);
    }

    // remoteControlBody(Direction.Body direction)
    // ===========================
    // description: control robot driving straight (forward/backward) or turning itself (left/right); STOP stops it.
    // param:       Direction.Body of the driving direction.

    public int remoteControlBody(Direction.Body direction) {
        // requireNonNull runs before ordinal(), so a null direction throws without sending.
        // FORWARD sends ordinal 1 under MOTION_REMOTE_CONTROL_BODY, while STOP sends ordinal 0
        // under its own MOTION_REMOTE_CONTROL_BODY_STOP command.
        RobotMessage.SpecificAction data = new RobotMessage.SpecificAction(Objects.requireNonNull(direction).ordinal());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        RobotCommand cmd = RobotCommand.MOTION_REMOTE_CONTROL_BODY;
        if (direction == Direction.Body.STOP) {
            cmd = RobotCommand.MOTION_REMOTE_CONTROL_BODY_STOP;
        }
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(cmd), bundle);
    }

    // remoteControlHead(Direction.Head direction)
    // ===========================
    // description: control robot tilting head in basic four directions (up/down/left/right); STOP stops it.
    // param:       Direction.Head of the tilting direction.

    public int remoteControlHead(Direction.Head direction) {
        // Same pattern as the body control: UP sends ordinal 1 under MOTION_REMOTE_CONTROL_HEAD,
        // and STOP switches to MOTION_REMOTE_CONTROL_HEAD_STOP.
        RobotMessage.SpecificAction data = new RobotMessage.SpecificAction(Objects.requireNonNull(direction).ordinal());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        RobotCommand cmd = RobotCommand.MOTION_REMOTE_CONTROL_HEAD;
        if (direction == Direction.Head.STOP) {
            cmd = RobotCommand.MOTION_REMOTE_CONTROL_HEAD_STOP;
        }
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(cmd), bundle);
    }

    // setAvoidanceStatus(boolean enable)
    // ===========================
    // description: set collision avoidance's status
    // param:       boolean, false means disable collision avoidance, true means enable.

    public int setAvoidanceStatus(boolean enable) {
        RobotMessage.BooleanSetting data = new RobotMessage.BooleanSetting(enable);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_SET_AVOIDANCE), bundle);
    }

    // getAvoidanceStatus()
    // ===========================
    // description: get collision avoidance's status

    public int getAvoidanceStatus() {
        // The returned int is commandDistributor's result for this query, not the avoidance state
        // as a boolean.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_GET_AVOIDANCE), bundle);
    }

    // -----------------
    // Obsolete APIs
    // -----------------

    @Deprecated
    private int setBodyVelocity(float velocityMax) {
        // Wraps one maximum velocity value in SetBaseVelocity and sends it as
        // MOTION_BASE_VELOCITY.
        RobotMessage.SetBaseVelocity data = new RobotMessage.SetBaseVelocity(velocityMax);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_BASE_VELOCITY), bundle);
    }

    @Deprecated
    private int setMotorVelocity(int motorNo, float[] cmdData) {
        // setMotorBridge carries the motor number and the raw float array. setMotorAcceleration
        // builds the same message type, so only the RobotCommand tells the two requests apart.
        RobotMessage.setMotorBridge data = new RobotMessage.setMotorBridge(motorNo, cmdData);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.SET_MOTOR_VELOCITY), bundle);
    }

    @Deprecated
    private int setMotorAcceleration(int motorNo, float[] cmdData) {
        RobotMessage.setMotorBridge data = new RobotMessage.setMotorBridge(motorNo, cmdData);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.SET_MOTOR_ACCELERATION), bundle);
    }

    @Deprecated
    private int resetMotionOdometry(float x, float y, float theta) {
        // Sends x, y and theta in ResetMotionOdometry under RESET_MOTION_ODOMETRY.
        RobotMessage.ResetMotionOdometry data = new RobotMessage.ResetMotionOdometry(x, y, theta);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.RESET_MOTION_ODOMETRY), bundle);
    }

    @Deprecated
    private int moveMultiSegments(float [] TargetPose1DArray) {
        // The poses travel as one flat float array, serialized as-is inside MultiSegments.
        RobotMessage.MultiSegments data = new RobotMessage.MultiSegments(TargetPose1DArray);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_MULTI_SEGMENTS), bundle);
    }

    @Deprecated
    private int predictCameraNeck() {
        // Though it sits in the motion class, this sends VISION_CAMERA_POSITION. The overload
        // below adds width and height to the same CameraPosition message.
        RobotMessage.CameraPosition data = new RobotMessage.CameraPosition(true);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,intercom.setCommandInfo(RobotCommand.VISION_CAMERA_POSITION),bundle);
    }

    @Deprecated
    private int predictCameraNeck(int width, int height) {
        RobotMessage.CameraPosition data = new RobotMessage.CameraPosition(true, width, height);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,intercom.setCommandInfo(RobotCommand.VISION_CAMERA_POSITION),bundle);
    }

}
