package com.teltario.robotframework.API;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.teltario.robotframework.API.results.DetectFaceResult;
import com.teltario.robotframework.API.results.DetectPersonResult;
import com.teltario.robotframework.API.results.FaceEnrollResult;
import com.teltario.robotframework.API.results.FaceResult;
import com.teltario.robotframework.API.results.GesturePointResult;
import com.teltario.robotframework.API.results.RecognizePersonResult;
import com.teltario.robotframework.API.results.TrackingResult;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives the robot action results after calling motion or behavior API.
 * <p>
 * e.g.
 * <br>~~~
 * <br>onResult(int cmd, int serial, RobotErrorCode err_code, Bundle result)
 * <br>~~~
 * <br>Developer can get result content in result Bundle
 * <br>
 */
public class RobotCallback {
    //Do nothing place holder
    public void onResult(int cmd, int serial, RobotErrorCode err_code, Bundle result) {
    }

    //Do nothing place holder
    public void onStateChange(int cmd, int serial, RobotErrorCode err_code, RobotCmdState state) {
    }

    /**
     * @param resultList more information reference to RecognizePersonResult.java file
     * @see RecognizePersonResult
     */
    //Do nothing place holder
    public void onRecognizePersonResult(List<RecognizePersonResult> resultList) {
    }

    /**
     * @param resultList more information reference to DetectFaceResult.java file
     * @see DetectFaceResult
     */
    //Do nothing place holder
    public void onDetectFaceResult(List<DetectFaceResult> resultList) {
    }

    /**
     * @param resultList more information reference to FaceResult.java file
     * @see FaceResult
     */
    public void onFaceResult(int cmd, int serial, List<FaceResult> resultList) {
        // Forwards to the list-only overload, so a subclass that overrides either overload
        // receives face results. An override of this one that doesn't call super stops the
        // forwarding.
        onFaceResult(resultList);
    }

    /**
     * @param resultList more information reference to FaceResult.java file
     * @see FaceResult
     */
    //Do nothing place holder
    public void onFaceResult(List<FaceResult> resultList) {
    }

    /**
     * @param resultList more information reference to DetectPersonResult.java file
     * @see DetectPersonResult
     */
    //Do nothing place holder
    public void onDetectPersonResult(List<DetectPersonResult> resultList) {
    }

    /**
     * @param resultList more information reference to TrackingResult.java file
     * @see TrackingResult
     */
    public void onTrackingResult(int cmd, int serial, List<TrackingResult> resultList) {
        // Forwards to the list-only overload in the same way as onFaceResult, so overriding either
        // overload receives tracking results.
        onTrackingResult(resultList);
    }

    /**
     * @param resultList more information reference to TrackingResult.java file
     * @see TrackingResult
     */
    //Do nothing place holder
    public void onTrackingResult(List<TrackingResult> resultList) {
    }

    /**
     * @param result more information reference to GesturePointResult.java file
     * @see GesturePointResult
     */
    //Do nothing place holder
    public void onGesturePoint(GesturePointResult result) {
    }

    /**
     * @param enrollResult more information reference to FaceEnrollResult.java file
     * @see FaceEnrollResult
     * @deprecated
     */
    //Do nothing place holder
    @Deprecated
    public void onEnrollUpdate(FaceEnrollResult enrollResult) {
    }

    /**
     * @param faceIDList map of enrolled face ids
     * @deprecated
     */
    //Do nothing place holder
    @Deprecated
    public void onEnrollGetAllIDList(Map<String, Integer> faceIDList) {

    }

    //Do nothing place holder
    public void initComplete() {
    }


    /**
     * Single listener that replaces the deprecated SpeakerIdListener, SluListener, CsrListener and
     * TtsListener interfaces.
     */
    public interface Listen {
        void onVoiceDetect(JSONObject message);

        void onResult(JSONObject message);

        void onRetry(JSONObject message);

        void onSpeakComplete(String message, String tag_name_str);

        void onEventUserUtterance(JSONObject message);

        void onFinishRegister();
    }

    /**
     * @deprecated use {@link Listen} instead.
     */
    @Deprecated
    public interface SpeakerIdListener {
        public void TD_JsonCallBack(String strjson);
        public void TI_JsonCallBack(String strjson);
    }

    /**
     * @deprecated use {@link Listen} instead.
     */
    @Deprecated
    public interface SluListener {
        public void onFinishSlu(JSONObject jsonObject);
        public void onAskBackProcess(JSONObject jsonObject);
    }

    /**
     * @deprecated use {@link Listen} instead.
     */
    @Deprecated
    public interface CsrListener {
        public void onFinishCsr(JSONObject jsonObject);
    }

    /**
     * @deprecated use {@link Listen} instead.
     */
    @Deprecated
    public interface TtsListener {
        public void onFinishTts(String str, String tag_name_str);
    }

    /**
     * Parcelable command callback. writeToParcel and the Parcel constructor must handle the fields
     * in the same order: serial, cmd, action, err_code, result, state.
     */
    public static class CallBackMessage implements Parcelable {
        public int serial;
        public int cmd;
        public CallbackAction action;
        public RobotErrorCode err_code;
        public int result;
        public RobotCmdState state;

        public CallBackMessage(int serial, int cmd, CallbackAction action, RobotErrorCode err_code, int result, RobotCmdState state) {
            this.serial = serial;
            this.cmd = cmd;
            this.action = action;
            this.err_code = err_code;
            this.result = result;
            this.state = state;
        }

        /**
         * Defaults: no error, result 0 and no state. State stays null until it is set.
         */
        public CallBackMessage(int serial, int cmd, CallbackAction action) {
            this(serial, cmd, action, RobotErrorCode.NO_ERROR, 0, null);
        }

        /**
         * Same defaults as the three-argument form, with the action fixed to RESULT.
         */
        public CallBackMessage(int serial, int cmd) {
            this(serial, cmd, CallbackAction.RESULT, RobotErrorCode.NO_ERROR, 0, null);
        }

        /**
         * Reads in exactly the order writeToParcel writes. Changing one side without the other
         * misreads every field after the change.
         */
        protected CallBackMessage(Parcel in) {
            serial = in.readInt();
            cmd = in.readInt();
            action = (CallbackAction) in.readValue(CallbackAction.class.getClassLoader());
            // If the error code can't be read back as a RobotErrorCode on this side, the read
            // throws. The message then carries COMMON_API_VERSION_TOO_OLD instead of failing, and
            // reading continues with result and state.
            try {
                err_code = (RobotErrorCode) in.readValue(RobotErrorCode.class.getClassLoader());
            } catch (RuntimeException e) {
                RobotAPI.log(Log.ERROR, e.getCause().toString() + ", please update to newest version");
                err_code = RobotErrorCode.COMMON_API_VERSION_TOO_OLD;
            }
            result = in.readInt();
            state = (RobotCmdState) in.readValue(RobotCmdState.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags apply.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(serial);
            dest.writeInt(cmd);
            dest.writeValue(action);
            dest.writeValue(err_code);
            dest.writeInt(result);
            dest.writeValue(state);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild messages and arrays from a Parcel.
         */
        public static final Creator<CallBackMessage> CREATOR = new Creator<CallBackMessage>() {
            @Override
            public CallBackMessage createFromParcel(Parcel in) {
                return new CallBackMessage(in);
            }

            @Override
            public CallBackMessage[] newArray(int size) {
                return new CallBackMessage[size];
            }
        };

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(this.getClass().getSimpleName() +
                    "{serial:" + serial +
                    ", cmd:" + cmd +
                    ", action:" + action.name());
            // State is optional because the shorter constructors leave it null. Action and
            // err_code are dereferenced without a check, so they must be non-null here.
            if (state != null)
                builder.append(", state:").append(state.name());
            builder.append(", err_code:").append(err_code.name()).append("}");
            return builder.toString();
        }
    }
}
