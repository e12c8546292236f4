package com.teltario.standin;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.teltario.robotframework.API.CallbackAction;
import com.teltario.robotframework.API.RobotCallback;
import com.teltario.robotframework.API.RobotCommand;
import com.teltario.robotframework.API.RobotErrorCode;
import com.teltario.robotframework.API.results.DetectFaceResult;
import com.teltario.robotframework.API.results.DetectPersonResult;
import com.teltario.robotframework.API.results.GesturePointResult;
import com.teltario.robotframework.API.results.RecognizePersonResult;
import com.teltario.standin.StandInRobot.Command;
import com.teltario.standin.StandInRobot.Service;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN, not the device: the robot's VisionProxy (and the Coordinator's face-enroll starts) as
 * plain work on a scene that the run gives it. Each request gets one batch of results from the
 * scene; a face enrollment collects the face in front of the camera (or the pictures of a folder),
 * reports its progress and then keeps the id among the enrolled ids.
 */
public class VisionAnswers implements StandInRobot.Answers {

    /** How many postures a live face enrollment collects. */
    private static final int ENROLL_POSTURES = 3;

    /** A person in front of the camera. */
    public static final class Person {
        public final int trackId;
        public final Rect box;

        public Person(int trackId, Rect box) {
            this.trackId = trackId;
            this.box = box;
        }
    }

    /** A face in front of the camera; id is whose face it is, known to the robot once enrolled. */
    public static final class Face {
        public final Rect box;
        public final String id;

        public Face(Rect box, String id) {
            this.box = box;
            this.id = id;
        }
    }

    /** The scene: set by the test. */
    public final List<Person> persons = new ArrayList<>();
    public final List<Face> faces = new ArrayList<>();
    public PointF pointedTarget;
    public float height;

    /** The enrolled face ids, each with its face number. */
    public final Map<String, Integer> enrolled = new LinkedHashMap<>();
    private int nextFaceNumber = 1;

    @Override
    public void answer(StandInRobot robot, Command command) {
        if (command.service == Service.Coordinator) {
            if (command.command() == RobotCommand.START_FACE_ENROLL_PROGRESS
                    || command.command() == RobotCommand.START_PICTURE_ENROLL_PROGRESS) {
                enroll(robot, command);
            }
            return;
        }
        if (command.service != Service.VisionProxy) {
            return;
        }
        Bundle result = new Bundle();
        switch (command.command()) {
            case VISION_REQUEST_DETECT_PERSON: {
                ArrayList<Parcelable> list = new ArrayList<>();
                JSONArray v2 = new JSONArray();
                for (Person p : persons) {
                    JSONObject json = put(new JSONObject(), "trackId", p.trackId, "box", box(p.box));
                    list.add(build(DetectPersonResult.CREATOR, json));
                    v2.put(json);
                }
                result.putParcelableArrayList("RESULT", list);
                result.putString("RESULT_V2", v2.toString());
                break;
            }
            case VISION_REQUEST_DETECT_FACE:
            case VISION_REQUEST_RECOGNIZE_PERSON: {
                boolean recognize = command.command() == RobotCommand.VISION_REQUEST_RECOGNIZE_PERSON;
                ArrayList<Parcelable> list = new ArrayList<>();
                JSONArray v2 = new JSONArray();
                for (Face f : faces) {
                    JSONObject json = put(new JSONObject(), "box", box(f.box));
                    if (recognize && enrolled.containsKey(f.id)) {
                        put(json, "id", f.id);
                    }
                    if (recognize) {
                        list.add(build(RecognizePersonResult.CREATOR, json));
                    } else {
                        list.add(build(DetectFaceResult.CREATOR, json));
                    }
                    v2.put(json);
                }
                result.putParcelableArrayList("RESULT", list);
                result.putString("RESULT_V2", v2.toString());
                break;
            }
            case VISION_REQUEST_GESTURE_POINT:
                if (pointedTarget != null) {
                    JSONObject json = put(new JSONObject(), "x", pointedTarget.x, "y", pointedTarget.y);
                    result.putParcelable("RESULT", build(GesturePointResult.CREATOR, json));
                }
                break;
            case VISION_REQUEST_MEASURE_HEIGHT:
                result.putFloat("RESULT", height);
                break;
            case VISION_REMOVE_ENROLL_UUID:
                enrolled.remove(command.dataJson().optString("id"));
                return;
            case VISION_REQUEST_ENROLL_GET_ALL_ID:
                result.putString("uid_list", new JSONObject(enrolled).toString());
                break;
            default:
                return;
        }
        robot.result(command, result);
    }

    /**
     * One posture per step, each the box of the face in front of the camera (a live start), or
     * one step per picture of the folder (a picture start); the id joins the enrolled ids when done.
     */
    private void enroll(StandInRobot robot, Command command) {
        JSONObject data = command.dataJson();
        String id = data.optString("id");
        Rect face = faces.isEmpty() ? null : faces.get(0).box;
        int steps = ENROLL_POSTURES;
        if (command.command() == RobotCommand.START_PICTURE_ENROLL_PROGRESS) {
            File[] pictures = new File(data.optString("folderPath")).listFiles();
            steps = pictures == null ? 0 : pictures.length;
            face = null;
        } else if (face == null) {
            steps = 0;
        }
        if (steps == 0) {
            progress(robot, command, put(new JSONObject(), "isFinish", true, "progress", 0,
                    "errorCode", RobotErrorCode.ERROR_FACE_NO_ONE_APPEAR.getCode(),
                    "postures", new JSONArray(), "hasError", true));
            return;
        }
        JSONArray postures = new JSONArray();
        for (int step = 1; step <= steps; step++) {
            if (face != null) {
                postures.put(box(face));
            }
            progress(robot, command, put(new JSONObject(), "isFinish", step == steps,
                    "progress", (double) step / steps, "errorCode", RobotErrorCode.NO_ERROR.getCode(),
                    "postures", postures, "hasError", false));
        }
        enrolled.put(id, nextFaceNumber++);
    }

    /** Enrollment progress comes from the VisionProxy, under the start's serial. */
    private static void progress(StandInRobot robot, Command command, JSONObject json) {
        Bundle bundle = new Bundle();
        bundle.putString("RESULT_V2", json.toString());
        bundle.putParcelable("CALLBACK", new RobotCallback.CallBackMessage(command.serial,
                RobotCommand.VISION_REQUEST_ENROLL_FACE.getValue(), CallbackAction.RESULT));
        robot.send(command, Service.VisionProxy.replyWhat, bundle);
    }

    /** A result as the VisionProxy builds it: its JSON text written into a Parcel. */
    private static <T> T build(Parcelable.Creator<T> creator, JSONObject json) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeString(json.toString());
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static JSONObject box(Rect r) {
        return put(new JSONObject(), "left", r.left, "top", r.top, "right", r.right, "bottom", r.bottom);
    }

    private static JSONObject put(JSONObject json, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
