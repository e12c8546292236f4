/*
 * Every call builds a Bundle whose "DATA" entry holds the payload, sends it to the Coordinator
 * through commandDistributor, and returns the int that call gives back. Speed-level starts are
 * turned into a one-rule LineFollowerConfig, so every start ends in followLine(String). A running
 * command is changed by a separate UTILITY_SEND_INFO command whose TARGET is the running command's
 * serial and whose INFO bundle holds the change. The caller must therefore keep the serial
 * returned when the line follower was started.
 */
package com.teltario.robotframework.API;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The functions of this class are used for LineFollower actions:
 * color calibration, color identification and line following with a preset speed level
 * or a JSON configuration, for example one built with {@link LineFollowerConfig}.
 */
public class LineFollower {
    /**
     * All commands go out through this intercom, which also assigns their serials.
     */
    private final RobotIntercom intercom;

    protected LineFollower(RobotIntercom intercom) {
        this.intercom = intercom;
    }

    /**
     * Triggers the color calibration of the line follower.
     * Same as {@link #calibrate(boolean)} with {@code false}.
     */
    public int calibrate() {
        return calibrate(false);
    }

    /**
     * Triggers the color calibration of the line follower.
     *
     * @param resetCalibration true: resets the calibration data.<br>
     *                         false: calibrates the colors.
     */
    public int calibrate(boolean resetCalibration) {
        // Reset is sent as -1 and a normal calibration as 0.
        RobotMessage.IntegerSetting data = new RobotMessage.IntegerSetting(resetCalibration ? -1 : 0);
        Bundle args = new Bundle();
        args.putString("DATA", new Gson().toJson(data));
        RobotCommand cmd = RobotCommand.UTILITY_LINE_FOLLOWER_COLOR_CALIBRATE;
        return this.intercom.commandDistributor(RobotIntercom.Destination.Coordinator, this.intercom.setCommandInfo(cmd), args);
    }

    /**
     * This function is used for getting the color on the floor using the color sensors.
     */
    public int getColor() {
        Bundle args = new Bundle();
        // Color identification takes no arguments, so DATA is an empty string rather than JSON.
        args.putString("DATA", "");
        RobotCommand cmd = RobotCommand.UTILITY_LINE_FOLLOWER_COLOR_IDENTIFICATION;
        return this.intercom.commandDistributor(RobotIntercom.Destination.Coordinator, this.intercom.setCommandInfo(cmd), args);
    }

    /**
     * @deprecated use {@link #followLine()}
     */
    @Deprecated
    public int lineFollower() {
        // Defaults to L2, the same as followLine().
        return this.followLine(MotionControl.SpeedLevel.LineFollower.L2);
    }

    /**
     * @deprecated use {@link #followLine(MotionControl.SpeedLevel.LineFollower)}
     *
     * @param speedLevel LineFollowerSpeedLevel
     */
    @Deprecated
    public int lineFollower(MotionControl.SpeedLevel.LineFollower speedLevel) {
        return this.followLine(speedLevel);
    }

    /**
     * @deprecated use {@link #followLine(String)}
     *
     * @param jsonString LineFollower json configuration
     */
    @Deprecated
    public int lineFollower(String jsonString) {
        return this.followLine(jsonString);
    }

    /**
     * Sends new arguments to a running line follower command.
     *
     * @param serial serial of the target command
     * @param data   arguments as a JSON string
     */
    public int updateConfig(int serial, String data) {
        Bundle args = new Bundle();
        Bundle info = new Bundle();
        // The JSON goes under "arguments" without being parsed here; a null string throws before
        // anything is sent.
        info.putString("arguments", Objects.requireNonNull(data));
        // TARGET names the running command. The int returned belongs to this new UTILITY_SEND_INFO
        // command, not to the target.
        args.putInt("TARGET", serial);
        args.putString("DATA", "");
        args.putBundle("INFO", info);
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_SEND_INFO), args);
    }

    /**
     * This function is used for demonstration of LineFollower functionality.
     */
    public int demo() {
        Bundle args = new Bundle();
        args.putString("DATA", "");
        return this.intercom.commandDistributor(RobotIntercom.Destination.Coordinator, this.intercom.setCommandInfo(RobotCommand.UTILITY_DEMO_LINE_FOLLOWER), args);
    }

    /**
     * Follows a black line at speed level L2.
     *
     * @see #followLine(MotionControl.SpeedLevel.LineFollower)
     */
    public int followLine() {
        return this.followLine(MotionControl.SpeedLevel.LineFollower.L2);
    }

    /**
     * Follows a black line at a preset speed level.
     *
     * @param speedLevel LineFollowerSpeedLevel
     */
    public int followLine(MotionControl.SpeedLevel.LineFollower speedLevel) {
        LineFollowerConfig config = new LineFollowerConfig();
        // A single rule: on black, run at the given level. A null level throws
        // NullPointerException before the config is built.
        config.addRule(
                LineFollowerConfig.Color.BLACK,
                LineFollowerConfig.Behavior.SPEED_LEVEL,
                Objects.requireNonNull(speedLevel)
        );
        return this.followLine(config.build());
    }

    /**
     * Starts the line follower with a custom configuration.
     *
     * @param data configuration as a JSON string, e.g. from {@link LineFollowerConfig#build()}
     */
    public int followLine(String data) {
        // The JSON text is wrapped in a StringSetting, so it travels as an escaped string inside
        // the outer Gson JSON.
        RobotMessage.StringSetting msg = new RobotMessage.StringSetting(Objects.requireNonNull(data));
        Bundle args = new Bundle();
        args.putString("DATA", new Gson().toJson(msg));
        RobotCommand cmd = RobotCommand.UTILITY_LINE_FOLLOWER;
        return this.intercom.commandDistributor(RobotIntercom.Destination.Coordinator, this.intercom.setCommandInfo(cmd), args);
    }

    /**
     * Changes a behavior of a running line follower command.
     *
     * @param serial    serial of the target command
     * @param fieldName the behavior to set
     * @param value     optional value of the behavior; a LineFollowerSpeedLevel is sent as its value
     */
    public int setBehavior(int serial, LineFollowerConfig.Behavior fieldName, Object... value) {
        Bundle args = new Bundle();
        Bundle info = new Bundle();
        JSONObject behavior = new JSONObject();
        try {
            // Only value[0] is used; further values are ignored. With a value, the JSON is
            // {"behavior":{key:value}}, where the key is the field's getValue() as text and a
            // speed level is replaced by its own getValue(). For example, a field value of 3 with
            // value true gives {"behavior":{"3":true}}.
            if (value.length > 0) {
                JSONObject v = new JSONObject();
                if (value[0] instanceof MotionControl.SpeedLevel.LineFollower) {
                    MotionControl.SpeedLevel.LineFollower level = (MotionControl.SpeedLevel.LineFollower) value[0];
                    v.put(String.valueOf(fieldName.getValue()), level.getValue());
                } else {
                    v.put(String.valueOf(fieldName.getValue()), value[0]);
                }
                behavior.put("behavior", v);
            } else {
                // Without a value the field's getValue() itself becomes the behavior, e.g.
                // {"behavior":3}.
                behavior.put("behavior", fieldName.getValue());
            }
        } catch (JSONException e) {
            // If a put throws, the trace is printed and behavior is still sent with whatever it
            // held so far.
            e.printStackTrace();
        }

        info.putString("setBehavior", Objects.requireNonNull(behavior.toString()));
        // As in updateConfig, TARGET picks the running command, DATA stays empty and the change
        // travels in INFO.
        args.putInt("TARGET", serial);
        args.putString("DATA", "");
        args.putBundle("INFO", info);
        return this.intercom.commandDistributor(RobotIntercom.Destination.Coordinator, this.intercom.setCommandInfo(RobotCommand.UTILITY_SEND_INFO), args);
    }
}
