/*
 * Records every callback that the robot framework delivers to the app, so tests can wait on the
 * records and inspect them. Callbacks arrive from other threads, so each list is a
 * CopyOnWriteArrayList and initComplete is volatile. Tests can then read while new entries are
 * added. state() and result() scan in arrival order and return the first match or null, and tests
 * poll them with await until the wanted entry appears.
 */
package com.teltario.robotframework.API;

import android.os.Bundle;

import com.teltario.robotframework.API.results.DetectFaceResult;
import com.teltario.robotframework.API.results.DetectPersonResult;
import com.teltario.robotframework.API.results.FaceEnrollResult;
import com.teltario.robotframework.API.results.FaceResult;
import com.teltario.robotframework.API.results.GesturePointResult;
import com.teltario.robotframework.API.results.RecognizePersonResult;
import com.teltario.robotframework.API.results.TrackingResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An app's callback that keeps what reaches it.
 */
public class RecordingCallback extends RobotCallback {

    /**
     * Holds the arguments of one onStateChange call.
     */
    public static final class State {
        public final int cmd;
        public final int serial;
        public final RobotErrorCode err;
        public final RobotCmdState state;

        State(int cmd, int serial, RobotErrorCode err, RobotCmdState state) {
            this.cmd = cmd;
            this.serial = serial;
            this.err = err;
            this.state = state;
        }
    }

    /**
     * Holds the arguments of one onResult call. The bundle is stored as it was passed.
     */
    public static final class Result {
        public final int cmd;
        public final int serial;
        public final RobotErrorCode err;
        public final Bundle bundle;

        Result(int cmd, int serial, RobotErrorCode err, Bundle bundle) {
            this.cmd = cmd;
            this.serial = serial;
            this.err = err;
            this.bundle = bundle;
        }
    }

    /**
     * Volatile, so that a test thread sees the flag set from the callback thread.
     */
    public volatile boolean initComplete;
    public final List<State> states = new CopyOnWriteArrayList<>();
    public final List<Result> results = new CopyOnWriteArrayList<>();
    /**
     * Each list gets one entry per callback, in arrival order.
     */
    public final List<List<DetectPersonResult>> detectPersonResults = new CopyOnWriteArrayList<>();
    public final List<List<TrackingResult>> trackingResults = new CopyOnWriteArrayList<>();
    public final List<List<DetectFaceResult>> detectFaceResults = new CopyOnWriteArrayList<>();
    public final List<List<RecognizePersonResult>> recognizePersonResults = new CopyOnWriteArrayList<>();
    public final List<List<FaceResult>> faceResults = new CopyOnWriteArrayList<>();
    public final List<GesturePointResult> gesturePoints = new CopyOnWriteArrayList<>();
    public final List<FaceEnrollResult> enrollUpdates = new CopyOnWriteArrayList<>();
    public final List<Map<String, Integer>> enrollIdLists = new CopyOnWriteArrayList<>();

    @Override
    public void initComplete() {
        initComplete = true;
    }

    @Override
    public void onStateChange(int cmd, int serial, RobotErrorCode err_code, RobotCmdState state) {
        states.add(new State(cmd, serial, err_code, state));
    }

    @Override
    public void onResult(int cmd, int serial, RobotErrorCode err_code, Bundle result) {
        results.add(new Result(cmd, serial, err_code, result));
    }

    @Override
    public void onDetectPersonResult(List<DetectPersonResult> resultList) {
        detectPersonResults.add(resultList);
    }

    @Override
    public void onTrackingResult(List<TrackingResult> resultList) {
        trackingResults.add(resultList);
    }

    @Override
    public void onDetectFaceResult(List<DetectFaceResult> resultList) {
        detectFaceResults.add(resultList);
    }

    @Override
    public void onRecognizePersonResult(List<RecognizePersonResult> resultList) {
        recognizePersonResults.add(resultList);
    }

    @Override
    public void onFaceResult(List<FaceResult> resultList) {
        faceResults.add(resultList);
    }

    @Override
    public void onGesturePoint(GesturePointResult result) {
        gesturePoints.add(result);
    }

    @Override
    public void onEnrollUpdate(FaceEnrollResult enrollResult) {
        enrollUpdates.add(enrollResult);
    }

    @Override
    public void onEnrollGetAllIDList(Map<String, Integer> faceIDList) {
        enrollIdLists.add(faceIDList);
    }

    /** The state of that serial, if it reached the app. */
    public State state(int serial, RobotCmdState state) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so concurrent adds cannot throw
        // ConcurrentModificationException.
        for (State s : states) {
            // Both the serial and the state must match, because one serial passes through several
            // states.
            if (s.serial == serial && s.state == state) {
                return s;
            }
        }
        // Null means that state has not arrived yet, which await loops on.
        return null;
    }

    /** The first result of that serial, if it reached the app. */
    public Result result(int serial) {
        // Only the first match is returned. Later pushes to the same serial, such as listener
        // updates, have to be found by scanning results directly.
        for (Result r : results) {
            if (r.serial == serial) {
                return r;
            }
        }
        return null;
    }
}
