/*
 * Entry point that builds one RobotIntercom and shares it among the subsystem objects (dialog,
 * vision, motion, utility, line follower, IoT and wheel lights). Commands issued here follow the
 * same path as the subsystems: a Bundle whose "DATA" holds JSON or an empty string is handed to
 * intercom.commandDistributor, which returns an int. Static helpers gate logging on a global
 * switch or on Android's per-tag level. release() signals the other side and shuts the intercom
 * down. A process-wide ForegroundCheck is created from the first RobotAPI's context.
 */
package com.teltario.robotframework.API;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Objects;

public class RobotAPI {

    // logging configuration
    private static final String TAG = RobotAPI.class.getSimpleName();
    /**
     * When true, every log call prints regardless of the tag's Android log level.
     */
    private static boolean loggingEnabled = false;

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static boolean isLoggable(int priority) {
        return Log.isLoggable(TAG, priority);
    }

    /**
     * Without the global switch, output depends on Log.isLoggable for the "RobotAPI" tag.
     * Formatting happens only when args are given, so a message containing % and no args is
     * printed as-is.
     */
    protected static void log(int priority, String message, Object... args) {
        if (!loggingEnabled) {
            // only output to logcat if LEVEL is satisfied
            if (!isLoggable(priority)) {
                return;
            }
        }

        if (args.length > 0) {
            message = String.format(message, args);
        }

        Log.println(priority, TAG, message);
    }

    protected static void log(int priority, Throwable error, String message, Object... args) {
        if (!loggingEnabled) {
            // only output to logcat if LEVEL is satisfied
            if (!isLoggable(priority)) {
                return;
            }
        }

        if (args.length > 0) {
            message = String.format(message, args);
        }

        // The stack trace of the error is appended after a newline, so the trace appears in the
        // same logcat entry.
        message = message + '\n' + Log.getStackTraceString(error);
        Log.println(priority, TAG, message);
    }

    protected static void log(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    protected static void log(Throwable error, String message, Object... args) {
        log(Log.INFO, error, message, args);
    }

    protected static void errorLog(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    protected static void errorLog(Throwable error, String message, Object... args) {
        log(Log.ERROR, error, message, args);
    }

    // Main functions
    public final DialogSystem robot;
    public final Utility utility;
    public final VisionControl vision;
    public final MotionControl motion;
    public final LineFollower lineFollower;
    public final IoT iot;
    public final WheelLights wheelLights;

    protected final RobotIntercom intercom;

    private static final String version = "2.1.22.2239";
    /**
     * version is a constant string, so it is already set when this static field is computed.
     */
    private static final long decimalVersion = versionToDecimal();
    /**
     * Static and shared by every RobotAPI in the process; only the first constructor call creates
     * it.
     */
    private static ForegroundCheck foregroundCheck;

    // type: 0 = context, 1 = activity, 2 = service
    public RobotAPI(Context context) {
        this(Objects.requireNonNull(context), RobotIntercom.TYPE_GLOBAL);
    }

    public RobotAPI(Service service) {
        this(Objects.requireNonNull(service), RobotIntercom.TYPE_SERVICE);
    }

    public RobotAPI(Activity activity) {
        this(Objects.requireNonNull(activity), RobotIntercom.TYPE_ACTIVITY);
    }

    public RobotAPI(Context context, RobotCallback callback) {
        this(Objects.requireNonNull(context), RobotIntercom.TYPE_GLOBAL, callback);
    }

    public RobotAPI(Service service, RobotCallback callback) {
        this(Objects.requireNonNull(service), RobotIntercom.TYPE_SERVICE, callback);
    }

    public RobotAPI(Activity activity, RobotCallback callback) {
        this(Objects.requireNonNull(activity), RobotIntercom.TYPE_ACTIVITY, callback);
    }

    /**
     * Used when no callback is supplied, so intercom always has a callback. This one only logs the
     * onResult and onStateChange events it receives.
     */
    private RobotAPI(Context context, final int type) {
        this(context, type, new RobotCallback() {
            @Override
            public void onResult(
                    int cmd,
                    int serial,
                    RobotErrorCode err_code,
                    Bundle result) {
                RobotAPI.log(Log.DEBUG, "Received a onResult callback,cmd:%s, serial:%d, error:%s, result:%s",
                        new Object[]{RobotCommand.getRobotCommand(cmd).name(), serial, err_code.toString(), result.toString()});
            }

            @Override
            public void onStateChange(
                    int cmd,
                    int serial,
                    RobotErrorCode err_code,
                    RobotCmdState state) {
                RobotAPI.log(Log.DEBUG, "Received onStateChange callback, cmd:%s, serial:%d, error:%s, current state: %s",
                        new Object[]{RobotCommand.getRobotCommand(cmd).name(), serial, err_code.toString(), state.name()});

            }
        });
    }

    private RobotAPI(Context context, int type, RobotCallback callback) {
        // The intercom is created first because every subsystem constructor receives it.
        this.intercom = new RobotIntercom(context, type, callback);

        this.wheelLights = new WheelLights(this.intercom);
        this.robot = new DialogSystem(this.intercom);
        this.vision = new VisionControl(this.intercom);
        this.motion = new MotionControl(this.intercom);
        this.utility = new Utility(this.intercom);
        this.lineFollower = new LineFollower(this.intercom);
        this.iot = new IoT(this.intercom);

        log("RobotAPI constructor v%s, type:%d, %s, %s(%d)",
                new Object[]{version, type, this, this.intercom, this.intercom.hashCode()});

        // test if the foregroundCheck was initialized or not
        if (foregroundCheck != null) {
            return;
        }
        foregroundCheck = ForegroundCheck.getInstance(context);
    }

    // setCallback(RobotCallback callback)
    // ===================================
    // description: set the RobotCallback in obj(RobotAPI).
    // param:       RobotCallback type
    public void setCallback(RobotCallback callback) {
        this.intercom.setCallback(callback);

        log(Log.DEBUG, "setCallback to %s", intercom.getCallback());
    }

    private int executeExternalCommand(int cmd, String data) {
        Bundle bundle = new Bundle();
        // The command id is offset by EXTERNAL_COMMAND's value; for example, cmd 5 is sent as
        // EXTERNAL_COMMAND.getValue() + 5.
        Integer cmd_id = cmd + RobotCommand.EXTERNAL_COMMAND.getValue();
        bundle.putString("DATA", data);
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(cmd_id), bundle);
    }

    public void release() {
        // Returns early when there is no intercom or it already reports itself released, so
        // repeated calls send at most one release signal per released intercom.
        if (intercom == null || intercom.isReleased()) {
            return;
        }
        // The intercom's hashCode identifies which connection is being released. The signal is
        // sent before intercom.release().
        RobotMessage.SetValue data = new RobotMessage.SetValue(intercom.hashCode());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        intercom.sendReleaseSignal(bundle);
        intercom.release();
        log("RobotAPI released %s(%d)", intercom, intercom.hashCode());
    }

    public static String getVersion() {
        return version;
    }

    protected static long getDecimalVersion() {
        return decimalVersion;
    }

    // each dotted part of the version takes four decimal digits
    protected static long versionToDecimal() {
        long ret = 0;
        // Worked example: "2.1.22.2239" gives 2×10^12 + 1×10^8 + 22×10^4 + 2239 = 2000100222239.
        // The weight drops to zero after four parts, so a fifth part adds nothing, and a part of
        // 10000 or more spills into the next part's digits.
        long weight = 1_000_000_000_000L;
        for (String s : version.split("\\.")) {
            ret += Integer.parseInt(s) * weight;
            weight /= 10_000;
        }
        return ret;
    }

    // queryPluginVersion()
    // ===============================
    // description: query the plugin version.
    // param:       none
    public int queryPluginVersion() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.QUERY_PLUGIN_VERSION), bundle);
    }

    // cancel a command
    public int cancelCommand(int command) {
        // The second argument is 0 because this form cancels by command, not by serial.
        RobotMessage.Cancel data = new RobotMessage.Cancel(command, 0);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.CANCEL), bundle);
    }

    public int cancelCommand(RobotCommand command) {
        RobotMessage.Cancel data = new RobotMessage.Cancel(command.getValue(), 0);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.CANCEL), bundle);
    }

    public int cancelCommandAll() {
        // The no-argument Cancel message is used for cancel-all.
        RobotMessage.Cancel data = new RobotMessage.Cancel();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.CANCEL), bundle);
    }

    // cancel a command with specific serial number
    public int cancelCommandBySerial(int serial) {
        // The command slot is 0, so the cancel targets only the given serial.
        RobotMessage.Cancel cmd = new RobotMessage.Cancel(0, serial);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(cmd));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.CANCEL), bundle);
    }

    // cancel that speak and face which is in queue.
    private int clearSpeakAndFaceQueue() {
        RobotMessage.Cancel data = new RobotMessage.Cancel();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", (new Gson()).toJson(data));
        // Same empty Cancel message as cancelCommandAll, but sent to the Commander destination
        // instead of the Coordinator.
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.CANCEL), bundle);
    }

    // get the application that is currently active
    private int getActiveAppId() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        // Returns commandDistributor's int for the query, not the app id itself.
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.GET_ACTIVE_APP_NAME), bundle);
    }
}
