/*
 * Defines the message payloads that the robot API passes with its commands: a request header in
 * two interchangeable forms, plus one small carrier class per command. CommonV2 keeps every header
 * field inside a JSONObject under fixed keys, and adds the API version and two resource-lock
 * flags. Common holds the same six fields as public members and writes them to an Android Parcel
 * in a fixed order. Each form can be built from the other. Most remaining nested classes only copy
 * constructor arguments into public fields with set defaults. A few derive values: interval
 * scaling in the person and face requests, timeout scaling in FindPerson, AppInfo's comma-joined
 * string, and the dialog-script messages that keep JSON text and parse it again on each read.
 */
package com.teltario.robotframework.API;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.util.Log;

import com.teltario.robotframework.API.results.Location;
import com.teltario.robotframework.API.structure.DialogScript;
import com.teltario.robotframework.API.structure.DialogScriptSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classes declared inside an interface are implicitly public and static, so each message type
 * below can be created on its own, without an enclosing instance.
 */
public interface RobotMessage {

    /**
     * Header that stores all of its values in one JSON object, so the header can be sent or logged
     * as text and rebuilt from text. Setters and getters read and write that same object by key.
     */
    class CommonV2 {
        /**
         * Holds every header value. It stays null only when the String constructor fails to parse
         * its input; every other constructor assigns a new object first.
         */
        private JSONObject context;

        /**
         * Returns the compact JSON text of the header, or the fixed marker "ERROR" when no JSON
         * object exists because parsing the constructor string failed.
         */
        @Override
        public String toString() {
            if (context == null) {
                return "ERROR";
            }
            return context.toString();
        }

        /**
         * Fills all nine keys, including the current API version and both lock flags set to false.
         * A JSONException is logged and stops filling at the failing put, so the keys that follow
         * it are missing and their getters return defaults.
         */
        public CommonV2(int hash, int pid, int serial, String user, int cmd, int priority) {
            context = new JSONObject();
            try {
                context.put(CommonV2Key.HASH_CODE, hash);
                context.put(CommonV2Key.PID, pid);
                context.put(CommonV2Key.SERIAL_NUMBER, serial);
                context.put(CommonV2Key.USER, user);
                context.put(CommonV2Key.COMMAND, cmd);
                context.put(CommonV2Key.PRIORITY, priority);
                // The version is taken from the library at construction time, not from the
                // arguments, so a header built here always carries the caller's own API version.
                context.put(CommonV2Key.API_VERSION, RobotAPI.getDecimalVersion());
                // Resource lock information
                context.put(CommonV2Key.FLAG_IGNORE_IDLE, false);
                context.put(CommonV2Key.FLAG_IGNORE_PREEMPTED, false);
            } catch (JSONException e) {
                RobotAPI.log(Log.ERROR, e, "");
            }
        }

        /**
         * Uses the calling process's id as the pid.
         */
        public CommonV2(int hash, int serial, String user, int cmd, int priority) {
            this(hash, Process.myPid(), serial, user, cmd, priority);
        }

        /**
         * Uses the calling process's pid and an empty user string; for example, CommonV2(7, 3,
         * 100, 2) gives hash 7, serial 3, user "", cmd 100, priority 2.
         */
        public CommonV2(int hash, int serial, int cmd, int priority) {
            this(hash, Process.myPid(), serial, "", cmd, priority);
        }

        /**
         * Copies the six Common fields. The version is set to the current API value and both flags
         * to false, because Common carries neither.
         */
        public CommonV2(Common common) {
            this(common.hash, common.pid, common.serial, common.user, common.cmd, common.priority);
        }

        /**
         * Rebuilds a header from JSON text, such as the output of toString. Only keys present in
         * the text are kept; missing ones fall back to the getter defaults. On a parse error the
         * JSON object stays null.
         */
        public CommonV2(String json) {
            try {
                context = new JSONObject(json);
            } catch (JSONException e) {
                RobotAPI.log(Log.ERROR, e, "");
            }
        }

        /**
         * Overwrites the idle flag and reports whether the put succeeded; false means the error
         * was logged and the previous value is kept.
         */
        public boolean setIgnoreIdle(boolean isIgnore) {
            try {
                context.put(CommonV2Key.FLAG_IGNORE_IDLE, isIgnore);
                return true;
            } catch (JSONException e) {
                RobotAPI.log(Log.ERROR, e, "");
                return false;
            }
        }

        /**
         * Same contract as setIgnoreIdle, applied to the preempted flag.
         */
        public boolean setIgnorePreempted(boolean isIgnore) {
            try {
                context.put(CommonV2Key.FLAG_IGNORE_PREEMPTED, isIgnore);
                return true;
            } catch (JSONException e) {
                RobotAPI.log(Log.ERROR, e, "");
                return false;
            }
        }

        /**
         * Replaces the serial in place. Errors are logged but not reported to the caller, unlike
         * the flag setters.
         */
        public void setSerial(int serial) {
            try {
                context.put(CommonV2Key.SERIAL_NUMBER, serial);
            } catch (JSONException e) {
                RobotAPI.log(Log.ERROR, e, "");
            }
        }

        /**
         * Replaces the command code in place, with the same silent error handling as setSerial.
         */
        public void setCommand(int cmd) {
            try {
                context.put(CommonV2Key.COMMAND, cmd);
            } catch (JSONException e) {
                RobotAPI.log(Log.ERROR, e, "");
            }
        }


        /**
         * Each numeric getter returns -1 when its key is missing or cannot be read as a number, so
         * -1 also stands for a header that lost fields during construction or parsing.
         */
        public int getHash() {
            return context.optInt(CommonV2Key.HASH_CODE, -1);
        }

        public int getPid() {
            return context.optInt(CommonV2Key.PID, -1);
        }

        public int getSerial() {
            return context.optInt(CommonV2Key.SERIAL_NUMBER, -1);
        }

        /**
         * Falls back to "Unknown" rather than an empty string. A header built with the
         * four-argument constructor stores "", so it returns "" and not "Unknown".
         */
        public String getUser() {
            return context.optString(CommonV2Key.USER, "Unknown");
        }

        public int getCommand() {
            return context.optInt(CommonV2Key.COMMAND, -1);
        }

        public int getPriority() {
            return context.optInt(CommonV2Key.PRIORITY, -1);
        }

        /**
         * Reads the version with optInt and widens it to long; a missing key gives -1.
         */
        public long getVersion() {
            return context.optInt(CommonV2Key.API_VERSION, -1);
        }

        // Resource lock information
        public boolean getFlagIgnoreIdle() {
            // Both flags read as false when absent, which matches the value the constructors
            // store.
            return context.optBoolean(CommonV2Key.FLAG_IGNORE_IDLE, false);
        }

        public boolean getFlagIgnorePreempted() {
            return context.optBoolean(CommonV2Key.FLAG_IGNORE_PREEMPTED, false);
        }

        /**
         * JSON key names shared by every setter and getter; JSON text passed to the String
         * constructor must use exactly these keys, or the matching getters return their defaults.
         */
        interface CommonV2Key {
            static final String HASH_CODE = "hash";
            static final String PID = "pid";
            static final String SERIAL_NUMBER = "serial";
            static final String USER = "user";
            static final String COMMAND = "cmd";
            static final String PRIORITY = "priority";

            static final String API_VERSION = "version";

            static final String FLAG_IGNORE_IDLE = "ignoreIdle";
            static final String FLAG_IGNORE_PREEMPTED = "ignorePreempted";
        }
    }

    /**
     * Parcelable form of the header with the same six fields as CommonV2, but without the version
     * and the two lock flags.
     */
    class Common implements Parcelable {

        public int hash;
        public int pid;
        public int serial;
        public String user;
        public int cmd;
        public int priority;

        /**
         * Assigns all six fields as given; user may be null, and toString then prints it as
         * "null".
         */
        public Common(int hash, int pid, int serial, String user, int cmd, int priority) {
            this.hash = hash;
            this.pid = pid;
            this.serial = serial;
            this.user = user;
            this.cmd = cmd;
            this.priority = priority;
        }

        public Common(int hash, int serial, String user, int cmd, int priority) {
            this(hash, Process.myPid(), serial, user, cmd, priority);
        }

        /**
         * Shorthand that takes the pid from the current process and sets user to "".
         */
        public Common(int hash, int serial, int cmd, int priority) {
            this(hash, Process.myPid(), serial, "", cmd, priority);
        }

        /**
         * Converts through the CommonV2 getters, so a missing key becomes -1, or "Unknown" for
         * user. The version and lock flags are dropped.
         */
        public Common(CommonV2 commonV2) {
            this(commonV2.getHash(),
                    commonV2.getPid(),
                    commonV2.getSerial(),
                    commonV2.getUser(),
                    commonV2.getCommand(),
                    commonV2.getPriority());
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them; changing the order
         * or type in one method without the other scrambles every field after the change.
         */
        protected Common(Parcel in) {
            hash = in.readInt();
            pid = in.readInt();
            serial = in.readInt();
            user = in.readString();
            cmd = in.readInt();
            priority = in.readInt();
        }

        /**
         * Returns 0 because the parcel holds only ints and a string, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes hash, pid, serial, user, cmd and priority in this order; the Parcel constructor
         * depends on it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(hash);
            dest.writeInt(pid);
            dest.writeInt(serial);
            dest.writeString(user);
            dest.writeInt(cmd);
            dest.writeInt(priority);
        }

        /**
         * Factory that Android's Parcelable mechanism uses to rebuild Common instances and arrays
         * of them from a Parcel.
         */
        public static final Creator<Common> CREATOR = new Creator<Common>() {
            @Override
            public Common createFromParcel(Parcel in) {
                return new Common(in);
            }

            @Override
            public Common[] newArray(int size) {
                return new Common[size];
            }
        };

        /**
         * Produces a one-line debug form, for example "hash: 7, pid:1234, serial:3, user:,
         * cmd:100, priority:2" for an empty user.
         */
        public String toString() {
            return String.format("hash: %d, pid:%d, serial:%d, user:%s, cmd:%d, priority:%d", hash, pid, serial, user, cmd, priority);
        }
    }

    /**
     * Event payload whose provision flag always starts false; only the type and active values come
     * from the caller.
     */
    class AbnormalEvent {

        public int type;
        public int active;
        public boolean provision;

        public AbnormalEvent(int type, int active) {
            this.type = type;
            this.active = active;
            this.provision = false;
        }
    }

    /**
     * callingType starts at 0 and is not set by the constructor; callers assign it directly when
     * needed. IntegerSetting and StringSetting follow the same pattern.
     */
    class BooleanSetting {

        public boolean setting;
        public int callingType = 0;

        public BooleanSetting(boolean setting) {
            this.setting = setting;
        }
    }

    class IntegerSetting {

        public int value;
        public int callingType = 0;

        public IntegerSetting(int value) {
            this.value = value;
        }
    }

    class StringSetting {

        public String string;
        public int callingType = 0;

        public StringSetting(String string) {
            this.string = string;
        }
    }

    /**
     * Each of the three options starts at -1 and keeps that value unless the caller assigns it, so
     * the receiver can tell which options were set.
     */
    class SetConfig {

        public int callingType = 0;
        public int patOnHead = -1;
        public int playEmotionalAction = -1;
        public int privacyProtection = -1;
    }

    class SetScreenBlueLightMode {

        public String BlueLightMode;

        public SetScreenBlueLightMode(String BlueLightMode) {
            this.BlueLightMode = BlueLightMode;
        }
    }

    class CoordinatorIgnoreIdle {

        public boolean idleStatus;

        public CoordinatorIgnoreIdle(boolean idleStatus) {
            this.idleStatus = idleStatus;
        }
    }

    class CoordinatorIgnorePreempted {

        public boolean preemptedStatus;

        public CoordinatorIgnorePreempted(boolean preemptedStatus) {
            this.preemptedStatus = preemptedStatus;
        }
    }

    class SystemLoadingDisplay {

        public boolean setting = false;
    }

    class Localization {

        public double searchRadius;

        public Localization(double searchRadius) {
            this.searchRadius = searchRadius;
        }
    }

    /**
     * Holds two poses, current and target, each with its own session, sub-map, x, y and heading,
     * in that argument order.
     */
    class CheckPathExistence {

        public int currentSession;
        public int currentSubMap;
        public float currentX;
        public float currentY;
        public float currentTheta;
        public int targetSession;
        public int targetSubMap;
        public float targetX;
        public float targetY;
        public float targetTheta;

        public CheckPathExistence(int currentSession, int currentSubMap, float currentX, float currentY, float currentTheta, int targetSession, int targetSubMap, float targetX, float targetY, float targetTheta) {
            this.currentSession = currentSession;
            this.currentSubMap = currentSubMap;
            this.currentX = currentX;
            this.currentY = currentY;
            this.currentTheta = currentTheta;
            this.targetSession = targetSession;
            this.targetSubMap = targetSubMap;
            this.targetX = targetX;
            this.targetY = targetY;
            this.targetTheta = targetTheta;
        }
    }

    /**
     * Carries the reservation parameters and timeline data; the two-argument constructor leaves
     * hard-deadline notification off.
     */
    class ReservedTaskExecution {

        public String dsParameters;
        public RobotTimelineParameter timelineEventParameter;
        public boolean enableHardDeadlineNotify;

        public ReservedTaskExecution(String parameters, RobotTimelineParameter timelineEventParameter, boolean enableHardDeadlineNotify) {
            this.dsParameters = parameters;
            this.timelineEventParameter = timelineEventParameter;
            this.enableHardDeadlineNotify = enableHardDeadlineNotify;
        }

        public ReservedTaskExecution(String parameters, RobotTimelineParameter timelineEventParameter) {
            this.dsParameters = parameters;
            this.timelineEventParameter = timelineEventParameter;
            this.enableHardDeadlineNotify = false;
        }
    }

    class UpdateHardDeadlineNotify {

        public RobotTimelineParameter timelineParameter;
        public boolean enableHardDeadlineNotify;

        public UpdateHardDeadlineNotify(RobotTimelineParameter timelineParameter, boolean enableHardDeadlineNotify) {
            this.timelineParameter = timelineParameter;
            this.enableHardDeadlineNotify = enableHardDeadlineNotify;
        }
    }

    class ExpressionServiceLoading {

        public boolean setting = false;

        public ExpressionServiceLoading(boolean setting) {
            this.setting = setting;
        }
    }

    class ShowButtonStopAction {

        public String title;
        public boolean setting;
        public int type;

        public ShowButtonStopAction(String title, boolean setting, int type) {
            this.title = title;
            this.setting = setting;
            this.type = type;
        }
    }

    class LockNavigationBar {

        public boolean locked = false;

        public LockNavigationBar(boolean locked) {
            this.locked = locked;
        }
    }

    class SetGlobeVoiceTrigger {

        public boolean enable = true;

        public SetGlobeVoiceTrigger(boolean enable) {
            this.enable = enable;
        }

    }

    @Deprecated
    class TTSSetSpeakerID {

        public int id;

        public TTSSetSpeakerID(int id) {
            this.id = id;
        }
    }

    @Deprecated
    class TTSSetSpeed {

        public int speed;

        public TTSSetSpeed(int speed) {
            this.speed = speed;
        }
    }

    @Deprecated
    class TTSSetPitch {

        public int pitch;

        public TTSSetPitch(int pitch) {
            this.pitch = pitch;
        }
    }

    @Deprecated
    class TTSSetVolume {

        public int volume;

        public TTSSetVolume(int volume) {
            this.volume = volume;
        }
    }

    @Deprecated
    class TTSSetWaitFactor {

        public int waitfactor;

        public TTSSetWaitFactor(int waitfactor) {
            this.waitfactor = waitfactor;
        }
    }

    @Deprecated
    class TTSSetReadMode {

        public int readmode;

        public TTSSetReadMode(int readmode) {
            this.readmode = readmode;
        }
    }

    class AudioEchoCancellation {

        public boolean enable;

        public AudioEchoCancellation(boolean enable) {
            this.enable = enable;
        }
    }

    class CompassCalibration {

        public int times;

        public CompassCalibration(int times) {
            this.times = times;
        }
    }

    class FacialModel {

        public String modelPath;

        public FacialModel(String modelPath) {
            this.modelPath = modelPath;
        }
    }

    class DsConfigNextCsr {

        public int languageType;
        public boolean disableSLU;

        public DsConfigNextCsr(int languageType, boolean disableSLU) {
            this.languageType = languageType;
            this.disableSLU = disableSLU;
        }

    }

    /**
     * The field has package access, so only classes in this package can read it after
     * construction; the same applies to VisionConfig and VisionResource.
     */
    class RequestCameraPreview {

        boolean preview;

        public RequestCameraPreview(boolean preview) {
            this.preview = preview;
        }
    }

    class RequestBlankCameraPreview {

        public boolean preview;
        public int viewLevel;
        public RectF location;

        public RequestBlankCameraPreview(boolean preview, int viewLevel, RectF location) {
            this.preview = preview;
            this.viewLevel = viewLevel;
            this.location = location;
        }
    }

    /**
     * Recognition request whose interval field ends up in milliseconds. The full constructor
     * decides between the two interval arguments, and the shorter constructors chain into it with
     * fixed defaults.
     */
    class RequestRecognizePerson {

        public String id;
        public boolean enableDebugPreview;
        public boolean enableDetectHead;
        public boolean enableFacePosture;
        public boolean enableCandidateObj;
        public boolean enableHeadGazeClassifier;
        public int interval;

        /**
         * Defaults: legacy interval 1, debug preview off, head detection on, face posture on,
         * candidate objects off, head-gaze classifier off.
         */
        public RequestRecognizePerson(String id, int intervalInMS) {
            this(id, 1, false, true, true, false, false, intervalInMS);
        }

        /**
         * Only intervalInMS equal to 1000 selects the legacy path; any other value is used
         * directly, and the legacy interval argument is then ignored.
         */
        public RequestRecognizePerson(String id, int interval, boolean enableDebugPreview, boolean enableDetectHead, boolean enableFacePosture, boolean enableCandidateObj, boolean enableHeadGazeClassifier, int intervalInMS) {
            this.id = id;
            this.enableDebugPreview = enableDebugPreview;
            this.enableDetectHead = enableDetectHead;
            this.enableFacePosture = enableFacePosture;
            this.enableCandidateObj = enableCandidateObj;
            this.enableHeadGazeClassifier = enableHeadGazeClassifier;
            // 1000 marks the legacy call, where interval is given in seconds
            if (intervalInMS == 1000) {
                // Example: interval 5 with intervalInMS 1000 gives 5 * 1000 = 5000 ms. Through the
                // two-argument constructor, interval is fixed at 1, so 1000 stays 1000.
                this.interval = interval * 1000;
            } else {
                // Example: intervalInMS 200 gives 200 ms whatever the interval argument is; the
                // one-argument String constructor passes 1, so it ends at 1 ms.
                this.interval = intervalInMS;
            }
        }

        /**
         * Same as the full constructor with a null id.
         */
        public RequestRecognizePerson(int interval, boolean enableDebugPreview, boolean enableDetectHead, boolean enableFacePosture, boolean enableCandidateObj, boolean enableHeadGazeClassifier, int intervalInMS) {
            this(null, interval, enableDebugPreview, enableDetectHead, enableFacePosture, enableCandidateObj, enableHeadGazeClassifier, intervalInMS);
        }

        /**
         * Null id with the default flags; the value is handled as described above, so 1000 gives
         * 1000 ms and 300 gives 300 ms.
         */
        public RequestRecognizePerson(int intervalInMS) {
            this(null, intervalInMS);
        }

        /**
         * Passes 1 as intervalInMS, which is not 1000, so the stored interval is 1 ms.
         */
        public RequestRecognizePerson(String id) {
            this(id, 1);
        }
    }

    /**
     * Face-detection request with the same fields, defaults and interval rule as
     * RequestRecognizePerson.
     */
    class RequestDetectFace {

        public String id;
        public boolean enableDebugPreview;
        public boolean enableDetectHead;
        public boolean enableFacePosture;
        public boolean enableCandidateObj;
        public boolean enableHeadGazeClassifier;
        public int interval;

        public RequestDetectFace(String id, int intervalInMS) {
            this(id, 1, false, true, true, false, false, intervalInMS);
        }

        public RequestDetectFace(String id, int interval, boolean enableDebugPreview, boolean enableDetectHead, boolean enableFacePosture, boolean enableCandidateObj, boolean enableHeadGazeClassifier, int intervalInMS) {
            this.id = id;
            this.enableDebugPreview = enableDebugPreview;
            this.enableDetectHead = enableDetectHead;
            this.enableFacePosture = enableFacePosture;
            this.enableCandidateObj = enableCandidateObj;
            this.enableHeadGazeClassifier = enableHeadGazeClassifier;
            // 1000 marks the legacy call, where interval is given in seconds
            if (intervalInMS == 1000) {
                // Example: interval 2 with intervalInMS 1000 gives 2000 ms; intervalInMS 500 gives
                // 500 ms.
                this.interval = interval * 1000;
            } else {
                this.interval = intervalInMS;
            }
        }

        public RequestDetectFace(int interval, boolean enableDebugPreview, boolean enableDetectHead, boolean enableFacePosture, boolean enableCandidateObj, boolean enableHeadGazeClassifier, int intervalInMS) {
            this(null, interval, enableDebugPreview, enableDetectHead, enableFacePosture, enableCandidateObj, enableHeadGazeClassifier, intervalInMS);
        }

        public RequestDetectFace(int intervalInMS) {
            this(null, intervalInMS);
        }

        /**
         * Passes 1 as intervalInMS, so the stored interval is 1 ms.
         */
        public RequestDetectFace(String id) {
            this(id, 1);
        }
    }

    /**
     * Person-detection request with a track id; it uses the same interval rule as the recognition
     * requests, but has only two feature flags.
     */
    class RequestDetectPerson {

        public String id;
        public boolean enableDebugPreview;
        public boolean enableDetectHead;
        public int trackId;
        public int interval;

        /**
         * Defaults: legacy interval 1, debug preview off, head detection on, track id -1.
         */
        public RequestDetectPerson(String id, int intervalInMS) {
            this(id, 1, false, true, intervalInMS);
        }

        /**
         * Adds the default track id of -1 to the caller's values.
         */
        public RequestDetectPerson(String id, int interval, boolean enableDebugPreview, boolean enableDetectHead, int intervalInMS) {
            this(id, interval, enableDebugPreview, enableDetectHead, -1, intervalInMS);
        }

        public RequestDetectPerson(String id, int interval, boolean enableDebugPreview, boolean enableDetectHead, int trackId, int intervalInMS) {
            this.id = id;
            this.enableDebugPreview = enableDebugPreview;
            this.enableDetectHead = enableDetectHead;
            this.trackId = trackId;
            // 1000 marks the legacy call, where interval is given in seconds
            if (intervalInMS == 1000) {
                // Example: interval 3 with intervalInMS 1000 gives 3000 ms; any other intervalInMS
                // is stored as given.
                this.interval = interval * 1000;
            } else {
                this.interval = intervalInMS;
            }
        }

        public RequestDetectPerson(int interval, boolean enableDebugPreview, boolean enableDetectHead, int trackId, int intervalInMS) {
            this(null, interval, enableDebugPreview, enableDetectHead, trackId, intervalInMS);
        }

        public RequestDetectPerson(int intervalInMS) {
            this(null, intervalInMS);
        }

        /**
         * Passes 1 as intervalInMS, so the stored interval is 1 ms.
         */
        public RequestDetectPerson(String id) {
            this(id, 1);
        }

    }

    /**
     * Enrollment request whose interval is stored exactly as given, with no legacy conversion; all
     * four fields have package access.
     */
    class RequestEnrollFace {

        String id;
        boolean enableDebugPreview;
        int trackId;
        int intervalInMS;

        /**
         * Ignores the distance argument and uses debug preview off, track id -1 and an interval of
         * 1000 ms.
         */
        public RequestEnrollFace(String id, double distance) {
            this(id, false, -1, 1000);
        }

        public RequestEnrollFace(String id, boolean enableDebugPreview, int trackId, int interval) {
            this.id = id;
            this.trackId = trackId;
            this.enableDebugPreview = enableDebugPreview;
            this.intervalInMS = interval;
        }
    }

    class RequestTrackPerson {

        public int id;
        public int interval;

        public RequestTrackPerson(int id, int interval) {
            this.id = id;
            this.interval = interval;
        }

        /**
         * Uses -1 as the person id.
         */
        public RequestTrackPerson(int interval) {
            this(-1, interval);
        }

    }

    class VisionConfig {

        boolean enable;

        public VisionConfig(boolean enable) {
            this.enable = enable;
        }
    }

    class VisionResource {

        boolean isBlock;

        public VisionResource(boolean isBlock) {
            this.isBlock = isBlock;
        }
    }

    /**
     * Absolute move target with position, heading and a time value, each copied unchanged.
     */
    class AbsMoveTo {

        public float absX;
        public float absY;
        public float absTheta;
        public float time;

        public AbsMoveTo(float x, float y, float theta, float time) {
            this.absX = x;
            this.absY = y;
            this.absTheta = theta;
            this.time = time;
        }
    }

    class BumpingHandler {

        public String avatarTitle;
        public String avatarContent;

        public BumpingHandler(String avatarTitle, String avatarContent) {
            this.avatarTitle = avatarTitle;
            this.avatarContent = avatarContent;
        }
    }

    /**
     * Camera positioning request; all four constructors fill all four fields, with a 4096x3072
     * size whenever no size is given.
     */
    class CameraPosition {

        public int retry;
        public boolean onlyNeck;
        public int width;
        public int height;

        /**
         * Retry form: onlyNeck is false and the size is 4096x3072.
         */
        public CameraPosition(int retry) {
            this.retry = retry;
            this.width = 4096;
            this.height = 3072;
            this.onlyNeck = false;
        }

        public CameraPosition(int retry, int width, int height) {
            this.retry = retry;
            this.width = width;
            this.height = height;
            this.onlyNeck = false;
        }

        /**
         * Neck form: retry is 0 and the size is 4096x3072.
         */
        public CameraPosition(boolean onlyNeck) {
            this.retry = 0;
            this.width = 4096;
            this.height = 3072;
            this.onlyNeck = onlyNeck;
        }

        public CameraPosition(boolean onlyNeck, int width, int height) {
            this.retry = 0;
            this.width = width;
            this.height = height;
            this.onlyNeck = onlyNeck;
        }
    }

    /**
     * Route request that holds either raw coordinates or Location objects, depending on the
     * constructor. Fields the chosen constructor does not set keep Java defaults: 0 for floats,
     * null for Locations, false for locateAtTarget.
     */
    class GoFromAToB {

        public float xA, yA, thetaA;
        public float xB, yB, thetaB;
        public Location locationA;
        public Location locationB;
        public Location referenceLocation;
        public boolean locateAtTarget;

        /**
         * Coordinate form; the Location fields stay null and locateAtTarget stays false.
         */
        public GoFromAToB(float x1, float y1, float theta1, float x2, float y2, float theta2) {
            this.xA = x1;
            this.yA = y1;
            this.thetaA = theta1;
            this.xB = x2;
            this.yB = y2;
            this.thetaB = theta2;
        }

        /**
         * Location form without a reference; referenceLocation stays null and all coordinates stay
         * 0.
         */
        public GoFromAToB(Location locationA, Location locationB, boolean locateAtTarget) {
            this.locationA = locationA;
            this.locationB = locationB;
            this.locateAtTarget = locateAtTarget;
        }

        public GoFromAToB(Location locationA, Location locationB, boolean locateAtTarget, Location referenceLocation) {
            this.locationA = locationA;
            this.locationB = locationB;
            this.locateAtTarget = locateAtTarget;
            this.referenceLocation = referenceLocation;
        }
    }

    class SetAntiDropping {

        public byte dropIRNo;
        public boolean mode;

        public SetAntiDropping(byte dropIRNo, boolean mode) {
            this.dropIRNo = dropIRNo;
            this.mode = mode;
        }
    }

    class SetAvoidanceMode {

        public int enable;

        public SetAvoidanceMode(int enable) {
            this.enable = enable;
        }
    }

    class ReleaseBase {

        public boolean unlock;

        public ReleaseBase(boolean unlock) {
            this.unlock = unlock;
        }
    }

    /**
     * Head motion with yaw and pitch, each with its own angle and time value.
     */
    class MoveHead {

        public float yawAngle;
        public float yawTime;
        public float pitchAngle;
        public float pitchTime;
        public int mode;

        /**
         * Uses mode 0.
         */
        public MoveHead(float yawAngle, float yawTime, float pitchAngle, float pitchTime) {
            this(yawAngle, yawTime, pitchAngle, pitchTime, 0);
        }

        public MoveHead(float yawAngle, float yawTime, float pitchAngle, float pitchTime, int mode) {
            this.yawAngle = yawAngle;
            this.yawTime = yawTime;
            this.pitchAngle = pitchAngle;
            this.pitchTime = pitchTime;
            this.mode = mode;
        }
    }

    @Deprecated
    class MultiSegments {

        public float[] TargetPose1DArray;

        public MultiSegments(float[] TargetPose1DArray) {
            this.TargetPose1DArray = TargetPose1DArray;
        }
    }

    /**
     * Relative move command; no constructor sets callingName, so it stays null unless assigned
     * afterwards.
     */
    class RelMoveTo {

        public float iRelX;
        public float iRelY;
        public float iRelTheta;
        public float time;
        public int mode;
        public String callingName;

        /**
         * Time defaults to 0 while the given mode is kept.
         */
        public RelMoveTo(float iRelX, float iRelY, float iRelTheta, int mode) {
            this(iRelX, iRelY, iRelTheta, 0, mode);
        }

        /**
         * Both time and mode default to 0.
         */
        public RelMoveTo(float x, float y, float theta) {
            this(x, y, theta, 0, 0);
        }

        public RelMoveTo(float x, float y, float theta, float time) {
            this(x, y, theta, time, 0);
        }

        public RelMoveTo(float x, float y, float theta, float time, int mode) {
            iRelX = x;
            iRelY = y;
            iRelTheta = theta;
            this.time = time;
            this.mode = mode;
        }
    }

    @Deprecated
    class RelMoveToCylindrical {

        public float relRho;
        public float relAlpha;
        public float relBeta;

        public RelMoveToCylindrical(float relRho, float relAlpha, float relBeta) {
            this.relRho = relRho;
            this.relAlpha = relAlpha;
            this.relBeta = relBeta;
        }
    }

    class RemoteControl {

        public int number;
        public String callingName;

        public RemoteControl(int number, String callingName) {
            this.number = number;
            this.callingName = callingName;
        }
    }

    @Deprecated
    class ResetMotionOdometry {

        public float x;
        public float y;
        public float theta;

        public ResetMotionOdometry(float x, float y, float theta) {
            this.x = x;
            this.y = y;
            this.theta = theta;
        }
    }

    @Deprecated
    class SetBaseVelocity {

        public float velocityMax;

        public SetBaseVelocity(float velocityMax) {
            this.velocityMax = velocityMax;
        }
    }

    @Deprecated
    class setMotorBridge {

        public int motorNo;
        public float[] cmdData;

        public setMotorBridge(int motorNo, float[] cmdData) {
            this.motorNo = motorNo;
            this.cmdData = cmdData;
        }
    }

    class SimpleCalibrateColor {

        public int color;

        public SimpleCalibrateColor(int color) {
            this.color = color;
        }
    }

    /**
     * Come-here request; mode is always 0 after construction and is not taken from the caller.
     */
    class ComeHere {

        public String user;
        public float angle;
        public float distance;
        public int mode;
        public AppExecution appExecution;
        public boolean callFromCommander;

        public ComeHere(String user, float angle, float distance, AppExecution appExecution, boolean callFromCommander) {
            this.user = user;
            this.angle = angle;
            this.distance = distance;
            this.appExecution = appExecution;
            this.callFromCommander = callFromCommander;
            this.mode = 0;
        }

        /**
         * Sets appExecution to null.
         */
        public ComeHere(String user, float angle, float distance, boolean callFromCommander) {
            this(user, angle, distance, null, callFromCommander);
        }
    }

    /**
     * The constructor has package access, so only this package can create instances.
     */
    @Deprecated
    class DialogSentence {

        public String sentence;
        public float timeout;

        DialogSentence(String sentence, float timeout) {
            this.sentence = sentence;
            this.timeout = timeout;
        }
    }

    /**
     * Person-search request that stores the target ids as a list and the timeout as a whole
     * number. The timeout's unit depends on callFromCommander: the value is kept as is for
     * commander calls and multiplied by 1000 otherwise.
     */
    class FindPerson {

        public List<String> targetId;
        public String uuid;
        public long timeSetting;
        public boolean enableUI;
        public boolean enableDS;
        public AppExecution appExecution;
        public boolean callFromCommander;

        /**
         * Single-id form. It wraps the id in a new one-element list, so a null id gives a list
         * holding one null. The timeout unit depends on callFromCommander, as in the list form.
         */
        public FindPerson(String targetId, String uuid, float timeout, AppExecution appExecution, boolean callFromCommander) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(targetId);
            this.targetId = arrayList;
            this.uuid = uuid;
            // The cast applies before the multiplication, so fractions are dropped first: 2.5F
            // gives 2000 when not from the commander and 2 from the commander; 0.4F gives 0 either
            // way.
            this.timeSetting = callFromCommander ? (long) timeout : (long) timeout * 1000L;
            this.appExecution = appExecution;
            this.callFromCommander = callFromCommander;
        }

        /**
         * Omits uuid, which stays null.
         */
        public FindPerson(String targetId, float timeout, AppExecution appExecution, boolean callFromCommander) {
            this(targetId, null, timeout, appExecution, callFromCommander);
        }

        /**
         * Omits appExecution, which stays null.
         */
        public FindPerson(String targetId, String uuid, float timeout, boolean callFromCommander) {
            this(targetId, uuid, timeout, null, callFromCommander);
        }

        /**
         * Omits both uuid and appExecution.
         */
        public FindPerson(String targetId, float timeout, boolean callFromCommander) {
            this(targetId, null, timeout, null, callFromCommander);
        }

        public FindPerson(String targetId, boolean callFromCommander) {
            // With the -1.0F default, timeSetting ends up as -1000 (or -1 from the commander).
            this(targetId, null, -1.0F, null, callFromCommander);
        }

        /**
         * Keeps the caller's list object itself, so later changes the caller makes to that list
         * show up in this message.
         */
        public FindPerson(List<String> targetId, String uuid, float timeout, AppExecution appExecution, boolean callFromCommander) {
            this.targetId = targetId;
            this.uuid = uuid;
            if (callFromCommander) {
                // Commander path: the timeout is truncated, for example 3.7F becomes 3.
                this.timeSetting = (long) timeout;
            } else {
                // Non-commander path: truncation happens before scaling, so 3.7F becomes 3000.
                this.timeSetting = (long) timeout * 1000L;
            }

            this.appExecution = appExecution;
            this.callFromCommander = callFromCommander;
        }

        /**
         * Treats the call as not coming from the commander, so the timeout is scaled by 1000.
         */
        public FindPerson(List<String> targetId, String uuid, float timeout) {
            this(targetId, uuid, timeout, null, false);
        }

        public FindPerson(List<String> targetId, String uuid, float timeout, boolean callFromCommander) {
            this(targetId, uuid, timeout, null, callFromCommander);
        }

        public FindPerson(List<String> targetId, float timeout, boolean callFromCommander) {
            this(targetId, null, timeout, null, callFromCommander);
        }

        /**
         * Uses -1.0F as the timeout, giving -1 for commander calls and -1000 otherwise.
         */
        public FindPerson(List<String> targetId, boolean callFromCommander) {
            this(targetId, null, -1.0F, null, callFromCommander);
        }
    }

    /**
     * Follow request; option is always 0 after construction, and the short form leaves user null.
     */
    class FollowUser {

        public String user;
        public double angle;
        public boolean callFromCommander;
        public int option;

        public FollowUser(String user, double angle, boolean callFromCommander) {
            this.user = user;
            this.angle = angle;
            this.callFromCommander = callFromCommander;
            this.option = 0;
        }

        public FollowUser(double angle, boolean callFromCommander) {
            this(null, angle, callFromCommander);
        }
    }

    class TrackUser {

        public float timeout;

        public TrackUser(float timeout) {
            this.timeout = timeout;
        }
    }

    class TrackFace {

        public boolean followingMode;
        public boolean enablePreview;
        public boolean largePreview;

        public TrackFace(boolean followingMode, boolean preview, boolean largePreview) {
            this.followingMode = followingMode;
            this.enablePreview = preview;
            this.largePreview = largePreview;
        }
    }

    /**
     * Navigation request carrying the spoken intent details, the destination, an optional
     * reference location and an active-localization flag.
     */
    class GoToSomeWhere {

        public String intention;
        public String destination;
        public String people;
        public String speakerId;
        public String doa;
        public boolean callFromCommander;
        public String applicationLabel;
        public Location referenceLocation;
        public boolean isActiveLocalization;

        public GoToSomeWhere(String intention, String destination, String people, String speakerId, String doa, String applicationLabel, boolean callFromCommander) {
            this(intention, destination, people, speakerId, doa, applicationLabel, callFromCommander, null, false);
        }

        /**
         * Destination-only form: intention, people, speakerId, doa and referenceLocation are all
         * null.
         */
        public GoToSomeWhere(String destination, String applicationLabel, boolean callFromCommander, boolean isActiveLocalization) {
            this(null, destination, null, null, null, applicationLabel, callFromCommander, null, isActiveLocalization);
        }

        /**
         * Main constructor; the other two forms chain here, passing null for the fields they omit.
         */
        public GoToSomeWhere(String intention, String destination, String people, String speakerId, String doa, String applicationLabel, boolean callFromCommander, Location referenceLocation, boolean isActiveLocalization) {
            this.intention = intention;
            this.destination = destination;
            this.people = people;
            this.speakerId = speakerId;
            this.doa = doa;
            this.applicationLabel = applicationLabel;
            this.callFromCommander = callFromCommander;
            this.referenceLocation = referenceLocation;
            this.isActiveLocalization = isActiveLocalization;
        }
    }

    /**
     * Move adjustment with a direction and angles. The distance and result fields start at 0.0F
     * and "" and are not set by either constructor.
     */
    class MoveAdjustment {

        public MotionControl.AdjustmentDirection direction;
        public float setting = 0.0F;
        public float pitchAngle = 0.0F;
        public float yawAngle = 0.0F;
        public float frontOver300 = 0.0F;
        public float front300 = 0.0F;
        public float front150 = 0.0F;
        public float front50 = 0.0F;
        public String result = "";
        public float recoveryAngle = 0.0F;

        /**
         * Leaves the recovery angle at 0.
         */
        public MoveAdjustment(MotionControl.AdjustmentDirection direction, float yawAngle) {
            this.direction = direction;
            this.recoveryAngle = 0.0F;
            this.yawAngle = yawAngle;
        }

        public MoveAdjustment(MotionControl.AdjustmentDirection direction, float yawAngle, float recoveryAngle) {
            this.direction = direction;
            this.yawAngle = yawAngle;
            this.recoveryAngle = recoveryAngle;
        }
    }

    class PartyMode {

        public long endTime;

        public PartyMode(long endTime) {
            this.endTime = endTime;
        }
    }

    class Patrol {

        public List<String> roomKeyWordList;

        public Patrol(List<String> roomKeyWordList) {
            this.roomKeyWordList = roomKeyWordList;
        }
    }

    class ReturnBase {

        public String chargingStationName;

        public ReturnBase(String chargingStationName) {
            this.chargingStationName = chargingStationName;
        }
    }

    class SpecificAction {

        public int number;

        public SpecificAction(int number) {
            this.number = number;
        }
    }

    class ExecuteAppByPFP {

        public String packageName;

        public ExecuteAppByPFP(String pkgName) {
            this.packageName = pkgName;
        }
    }

    /**
     * Wheel LED brightness command; the three-argument form applies the change with immediately
     * set to true.
     */
    class WheelLedSetBright {

        public int id;
        public int active;
        public int bright;
        public boolean immediately;

        public WheelLedSetBright(int id, int active, int bright) {
            this(id, active, bright, true);
        }

        public WheelLedSetBright(int id, int active, int bright, boolean immediately) {
            this.id = id;
            this.active = active;
            this.bright = bright;
            this.immediately = immediately;
        }

    }

    class WheelLedSetColor {

        public int id;
        public int active;
        public int color;

        public WheelLedSetColor(int id, int active, int color) {
            this.id = id;
            this.active = active;
            this.color = color;
        }

    }

    /**
     * Pattern request; only id and pattern are set, and active, timings, count, speed, type,
     * direction and batteryLevel stay 0 until the caller assigns them.
     */
    class WheelLedStartPattern {

        public int id;
        public int active;
        public int pattern;
        public int t1;
        public int t2;
        public int number;
        public int speed;
        public int type;
        public int direction;
        public int batteryLevel;

        public WheelLedStartPattern(int id, int pattern) {
            this.id = id;
            this.pattern = pattern;
        }
    }

    class WheelLedStopPattern {

        public int id;
        public int active;

        public WheelLedStopPattern(int id, int active) {
            this.id = id;
            this.active = active;
        }
    }

    /**
     * Enrollment data with id, group and folder; mode stays 0 because no constructor sets it.
     */
    class Enroll {

        public String id;
        public String groupId;
        public String folderPath;
        public int mode;

        /**
         * Uses "" for both groupId and folderPath rather than null.
         */
        public Enroll(String id) {
            this(id, "", "");
        }

        public Enroll(String id, String groupId, String folderPath) {
            this.id = id;
            this.groupId = groupId;
            this.folderPath = folderPath;
        }
    }

    class IoTBindDevice {

        public String ssid;
        public String password;
        public long timeOut;

        public IoTBindDevice(String ssid, String password, long timeOut) {
            this.ssid = ssid;
            this.password = password;
            this.timeOut = timeOut;
        }
    }

    class IoTSetDeviceFunction {

        public String deviceId;
        public String value;

        public IoTSetDeviceFunction(String deviceId, String value) {
            this.deviceId = deviceId;
            this.value = value;
        }
    }

    /**
     * Intent-control message. Fields a constructor does not take keep null, so a receiver has to
     * handle a null domain, plan or jsonArray.
     */
    class DialogIntentControl {

        public int type;
        public JSONArray jsonArray;
        public String domain;
        public String plan;

        public DialogIntentControl(int type, JSONArray jsonArray) {
            this.type = type;
            this.jsonArray = jsonArray;
        }

        public DialogIntentControl(int type) {
            this.type = type;
        }

        public DialogIntentControl(int type, String domain, String plan, JSONArray jsonArray) {
            this.type = type;
            this.domain = domain;
            this.plan = plan;
            this.jsonArray = jsonArray;
        }

        public DialogIntentControl(int type, String domain, String plan) {
            this.type = type;
            this.domain = domain;
            this.plan = plan;
        }
    }

    /**
     * Packs app launch data into one comma-separated string, next to the domain.
     */
    class AppInfo {

        public String domain;
        public String appInfo;

        public AppInfo(String domain, String packageName, String className, boolean reminder, boolean faceVisibility) {
            int reminderFlag = reminder ? 1 : 0;
            this.domain = domain;
            // The reminder is written as 1 or 0, while faceVisibility is written as true or false.
            // For example, ("d", "p", "c", true, false) gives "d,p,c,APP_EXECUTION,1,false".
            this.appInfo = domain + "," + packageName + "," + className + "," + "APP_EXECUTION" + "," + reminderFlag + "," + faceVisibility;
        }
    }

    /**
     * App launch parameters; the two-argument form leaves eventId, beginTime and endTime at 0.
     */
    class AppExecution {

        public String parameters;
        public boolean fromReminder = false;
        public long eventId;
        public long beginTime;
        public long endTime;

        public AppExecution(String parameters, boolean fromReminder) {
            this.parameters = parameters;
            this.fromReminder = fromReminder;
        }

        public AppExecution(String parameters, boolean fromReminder, long eventId, long beginTime, long endTime) {
            this.parameters = parameters;
            this.fromReminder = fromReminder;
            this.eventId = eventId;
            this.beginTime = beginTime;
            this.endTime = endTime;
        }
    }

    /**
     * The no-argument constructor leaves command and serial at 0.
     */
    class Cancel {

        public int command;
        public int serial;

        public Cancel() {
        }

        public Cancel(int command, int serial) {
            this.command = command;
            this.serial = serial;
        }
    }

    class SetValue {

        public int value;

        public SetValue(int value) {
            this.value = value;
        }
    }

    /**
     * Volume request with an optional delta; the one-argument form uses -1 for the delta.
     */
    class SetVolume {

        public int volume;
        public int delta;

        public SetVolume(int volume) {
            this.delta = -1;
            this.volume = volume;
        }

        public SetVolume(int volume, int delta) {
            this.delta = -1;
            this.volume = volume;
            // This overwrites the -1 assigned just above, so delta ends equal to the argument; for
            // example, (5, 2) gives volume 5 and delta 2.
            this.delta = delta;
        }
    }

    /**
     * Expression request with a face, speech and listening settings. Each constructor first resets
     * every field to a starting value, then applies its own arguments and a type code that depends
     * on which arguments were given.
     */
    class SetExpression {

        /**
         * Final, so every constructor must assign it exactly once; a constructor that skips it
         * does not compile.
         */
        public final boolean isLauncher;
        public RobotFace face;
        public int type;
        public int speed;
        public int pitch;
        public int volume;
        public int waitFactor;
        public int readMode;
        public int languageId;
        public int listenLanguageId;
        public int retry;
        public float timeout;
        public String tts;
        public String domain;
        public String context;
        public JSONArray domainList;
        public int alwaysListenState;
        public boolean listenCurrentDomain;
        public boolean displayListenAnimation;

        /**
         * Speech-only form with type 11. For example, ("hi", false) gives tts "hi", face null,
         * every numeric setting -1, timeout -1.0F, and displayListenAnimation true.
         */
        public SetExpression(String tts, boolean isLauncher) {
            this.face = null;
            this.tts = null;
            this.type = -1;
            this.speed = -1;
            this.pitch = -1;
            this.volume = -1;
            this.waitFactor = -1;
            this.readMode = -1;
            this.languageId = -1;
            this.listenLanguageId = -1;
            this.retry = -1;
            this.timeout = -1.0F;
            this.domain = null;
            this.context = null;
            this.domainList = null;
            this.alwaysListenState = -1;
            this.listenCurrentDomain = false;
            this.displayListenAnimation = true;
            this.tts = tts;
            this.isLauncher = isLauncher;
            this.type = 11;
        }

        /**
         * Face-only form: tts stays null and the type is 8.
         */
        public SetExpression(RobotFace face, boolean isLauncher) {
            this.face = null;
            this.tts = null;
            this.type = -1;
            this.speed = -1;
            this.pitch = -1;
            this.volume = -1;
            this.waitFactor = -1;
            this.readMode = -1;
            this.languageId = -1;
            this.listenLanguageId = -1;
            this.retry = -1;
            this.timeout = -1.0F;
            this.domain = null;
            this.context = null;
            this.domainList = null;
            this.alwaysListenState = -1;
            this.listenCurrentDomain = false;
            this.displayListenAnimation = true;
            this.face = face;
            this.isLauncher = isLauncher;
            this.type = 8;
        }

        /**
         * Face plus speech form with type 9; the speech settings stay -1.
         */
        public SetExpression(RobotFace face, boolean isLauncher, String tts) {
            this.face = null;
            this.tts = null;
            this.type = -1;
            this.speed = -1;
            this.pitch = -1;
            this.volume = -1;
            this.waitFactor = -1;
            this.readMode = -1;
            this.languageId = -1;
            this.listenLanguageId = -1;
            this.retry = -1;
            this.timeout = -1.0F;
            this.domain = null;
            this.context = null;
            this.domainList = null;
            this.alwaysListenState = -1;
            this.listenCurrentDomain = false;
            this.displayListenAnimation = true;
            this.face = face;
            this.isLauncher = isLauncher;
            this.tts = tts;
            this.type = 9;
        }

        /**
         * Face plus speech with explicit voice settings, using type 11 like the speech-only form;
         * listenLanguageId, retry, timeout and the listen fields keep their starting values.
         */
        public SetExpression(RobotFace face, boolean isLauncher, String tts, int languageId, int speed, int pitch, int volume, int waitFactor, int readMode) {
            this.face = null;
            this.tts = null;
            this.type = -1;
            this.speed = -1;
            this.pitch = -1;
            this.volume = -1;
            this.waitFactor = -1;
            this.readMode = -1;
            this.languageId = -1;
            this.listenLanguageId = -1;
            this.retry = -1;
            this.timeout = -1.0F;
            this.domain = null;
            this.context = null;
            this.domainList = null;
            this.alwaysListenState = -1;
            this.listenCurrentDomain = false;
            this.displayListenAnimation = true;
            this.face = face;
            this.isLauncher = isLauncher;
            this.tts = tts;
            this.speed = speed;
            this.pitch = pitch;
            this.volume = volume;
            this.waitFactor = waitFactor;
            this.readMode = readMode;
            this.languageId = languageId;
            this.type = 11;
        }

        /**
         * Full speech-and-listen form with type 11; face stays null because this constructor has
         * no face parameter.
         */
        public SetExpression(boolean isLauncher, String tts, int languageId, int listenLanguageId, int speed, int pitch, int volume, int waitFactor, int readMode, float timeout, int retry, String domain, String context, JSONArray domainList, int alwaysListenState, boolean listenCurrentDomain, boolean displayListenAnimation) {
            this.face = null;
            this.tts = null;
            this.type = -1;
            this.speed = -1;
            this.pitch = -1;
            this.volume = -1;
            this.waitFactor = -1;
            this.readMode = -1;
            this.languageId = -1;
            this.listenLanguageId = -1;
            this.retry = -1;
            this.timeout = -1.0F;
            this.domain = null;
            this.context = null;
            this.domainList = null;
            this.alwaysListenState = -1;
            this.listenCurrentDomain = false;
            this.displayListenAnimation = true;
            this.isLauncher = isLauncher;
            this.tts = tts;
            this.speed = speed;
            this.pitch = pitch;
            this.volume = volume;
            this.waitFactor = waitFactor;
            this.readMode = readMode;
            this.languageId = languageId;
            this.listenLanguageId = listenLanguageId;
            this.timeout = timeout;
            this.retry = retry;
            this.domain = domain;
            this.context = context;
            this.domainList = domainList;
            this.alwaysListenState = alwaysListenState;
            this.listenCurrentDomain = listenCurrentDomain;
            this.displayListenAnimation = displayListenAnimation;
            this.type = 11;
        }

        /**
         * Because the instanceof test comes first, null and other types return false before any
         * field is read.
         */
        public boolean equals(Object o) {
            if (!(o instanceof RobotMessage.SetExpression)) {
                return false;
            } else if (o == this) {
                return true;
            } else {
                RobotMessage.SetExpression obj = (RobotMessage.SetExpression) o;
                // Compares face by reference, timeout by float ==, and tts, domain, context and
                // domainList through equals with null on both sides counting as a match.
                // languageId and listenLanguageId take no part.
                return this.face == obj.face && this.isLauncher == obj.isLauncher && (this.tts == null && obj.tts == null || this.tts != null && this.tts.equals(obj.tts)) && this.speed == obj.speed && this.pitch == obj.pitch && this.volume == obj.volume && this.waitFactor == obj.waitFactor && this.readMode == obj.readMode && this.type == obj.type && this.timeout == obj.timeout && this.retry == obj.retry && (this.domain == null && obj.domain == null || this.domain != null && this.domain.equals(obj.domain)) && (this.context == null && obj.context == null || this.context != null && this.context.equals(obj.context)) && (this.domainList == null && obj.domainList == null || this.domainList != null && this.domainList.equals(obj.domainList)) && this.alwaysListenState == obj.alwaysListenState && this.listenCurrentDomain == obj.listenCurrentDomain && this.displayListenAnimation == obj.displayListenAnimation;
            }
        }

        /**
         * Combines a subset of the fields equals compares, using the usual 31 multiplier, so two
         * equal objects produce the same hash; isLauncher and type change equality but not the
         * hash.
         */
        public int hashCode() {
            int result = 0;
            result = 31 * result + (this.face != null ? this.face.hashCode() : 0);
            result = 31 * result + (this.tts != null ? this.tts.hashCode() : 0);
            result = 31 * result + this.speed;
            result = 31 * result + this.pitch;
            result = 31 * result + this.volume;
            result = 31 * result + this.waitFactor;
            result = 31 * result + this.readMode;
            // Truncates the timeout to an int, so 1.5F and 1.9F both add 1, while equals still
            // tells them apart.
            result = 31 * result + (int) this.timeout;
            result = 31 * result + this.retry;
            result = 31 * result + (this.domain != null ? this.domain.hashCode() : 0);
            result = 31 * result + (this.context != null ? this.context.hashCode() : 0);
            result = 31 * result + (this.domainList != null ? this.domainList.hashCode() : 0);
            result = 31 * result + this.alwaysListenState;
            result = 31 * result + (this.listenCurrentDomain ? 1 : 0);
            result = 31 * result + (this.displayListenAnimation ? 1 : 0);
            return result;
        }
    }

    class DsSetTriggerWord {

        public String triggerWord;

        public DsSetTriggerWord(String triggerWord) {
            this.triggerWord = triggerWord;
        }
    }

    class DsConfigAutoTriggerCsrSlu {
        public String config;

        public DsConfigAutoTriggerCsrSlu(String config){
            this.config = config;
        }
    }

    class DsStart {

        public String config;

        public DsStart(String config) {
            this.config = config;
        }
    }

    class DsTDJsonCMD {

        public String CMD;

        public DsTDJsonCMD(String CMD) {
            this.CMD = CMD;
        }
    }

    class DsWordSimilarity {

        public String inputSentence;
        public String[] targetSentence;

        public DsWordSimilarity(String inputSentence, String[] targetSentence) {
            this.inputSentence = inputSentence;
            this.targetSentence = targetSentence;
        }
    }

    /**
     * Voice-trigger switch; callingType and resetType stay 0 unless the caller assigns them.
     */
    class DsVoiceTrigger {

        public boolean enable = true;
        public int callingType = 0;
        public int resetType = 0;

        public DsVoiceTrigger(boolean enable) {
            this.enable = enable;
        }
    }

    class DsZhToNumber {

        public String inputSentence;

        public DsZhToNumber(String inputSentence) {
            this.inputSentence = inputSentence;
        }
    }

    class DsEnToNumber {

        public String inputSentence;

        public DsEnToNumber(String inputSentence) {
            this.inputSentence = inputSentence;
        }
    }

    /**
     * The constructor has package access, so only this package can create instances.
     */
    class DialogAppContext {

        public String domain;
        public String context;
        public int type;

        DialogAppContext(String domain, String context, int type) {
            this.domain = domain;
            this.context = context;
            this.type = type;
        }
    }

    class DynamicEditInstance {

        public String domain;
        public DialogSystem.DynamicEditAction action;
        public String entity;
        public JSONArray instances;

        public DynamicEditInstance(String domain, DialogSystem.DynamicEditAction action, String entity, JSONArray instances) {
            this.domain = domain;
            this.action = action;
            this.entity = entity;
            this.instances = instances;
        }

    }

    class UtteranceCheck {

        public String utterance;
        public int languageId;

        public UtteranceCheck(String utterance, int languageId) {
            this.utterance = utterance;
            this.languageId = languageId;
        }
    }

    /**
     * Dialog-script entry that stores its script as JSON text, not as the DialogScript object;
     * every getter parses that text again and returns new objects.
     */
    class DialogScriptMessage {

        private int index;
        private String jsonArrayString;

        /**
         * Builds a DialogScript from the given lists and flag and serializes it once, so later
         * changes to the caller's lists do not change the message.
         */
        DialogScriptMessage(int index, ArrayList<String> utterance, ArrayList<String> response, boolean prioritized) {
            this.index = index;
            DialogScript script = new DialogScript();
            script.utteranceList = utterance;
            script.responseList = response;
            script.prioritized = prioritized;
            jsonArrayString = script.getJsonObject().toString();
        }

        public int getIndex() {
            return index;
        }

        public JSONArray getUtteranceJsonArray() {

            try {
                JSONObject obj = new JSONObject(jsonArrayString);
                // The list is read as a string and parsed into a new JSONArray. A missing key, or
                // text that is not a JSON array, throws JSONException and ends in the empty-array
                // return below.
                return new JSONArray(obj.getString("utteranceList"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only after a parse failure; returns a new empty array rather than null.
            return new JSONArray();
        }

        public JSONArray getResponseJsonArray() {

            try {
                JSONObject obj = new JSONObject(jsonArrayString);
                return new JSONArray(obj.getString("responseList"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new JSONArray();
        }

        public boolean getPrioritized() {
            try {
                JSONObject obj = new JSONObject(jsonArrayString);
                // A missing key, or a value that cannot be read as a boolean, throws JSONException
                // and the method returns false.
                return obj.getBoolean("prioritized");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Keeps a script set as JSON array text, taken once at construction.
     */
    class DialogScriptSetMessage {

        private String jsonArrayString;

        DialogScriptSetMessage(DialogScriptSet set) {
            this.jsonArrayString = set.getJsonArray().toString();
        }

        /**
         * Returns a new array parsed from the stored text on each call, so changes to the result
         * never reach the stored text; a parse failure gives an empty array.
         */
        public JSONArray getJsonArray() {
            try {
                return new JSONArray(jsonArrayString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new JSONArray();
        }
    }

    class UpdateCorpusByServer {

        public String domain = "";
        public String packageName;

        public String version;
        public String serverLoc;

        /**
         * Server form: domain stays "" and version stays null.
         */
        public UpdateCorpusByServer(String pkg, String serverLoc) {
            this.packageName = pkg;
            this.serverLoc = serverLoc;
        }

        /**
         * Version form: serverLoc stays null.
         */
        public UpdateCorpusByServer(String domain, String pkg, String version) {
            this.domain = domain;
            this.packageName = pkg;
            this.version = version;
        }
    }
}
