/*
 * Drives the vision jobs of RobotAPI against the StandInRobot's VisionAnswers scene. Each test
 * fills the scene with persons, faces, enrolled ids, a pointed target or a height, then sends a
 * request through api.vision. It checks the DATA the robot received and then reads what the robot
 * reported back on the RecordingCallback. Results are checked through their JSON form, parsed from
 * toString, and boxes are rebuilt as Rects. The last test bypasses the scene and hands the robot
 * raw replies, showing how each kind of reply is routed, malformed ones included.
 */
package com.teltario.robotframework.API;

import static com.teltario.standin.StandInRobot.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;

import com.teltario.robotframework.API.results.FaceEnrollResult;
import com.teltario.robotframework.API.results.FaceResult;
import com.teltario.standin.StandInRobot.Command;
import com.teltario.standin.StandInRobot.Service;
import com.teltario.standin.VisionAnswers;
import com.teltario.standin.VisionAnswers.Face;
import com.teltario.standin.VisionAnswers.Person;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VisionControlTest extends RobotJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The robot answers vision requests from this scene, so it must be filled before the request
     * is sent.
     */
    private VisionAnswers scene;

    @Override
    public void setUp() {
        // JUnit runs only this override, so super.setUp() must come first to start the robot whose
        // answers() is asked for.
        super.setUp();
        scene = robot.answers(VisionAnswers.class);
    }

    /**
     * Parses a result's toString, so these tests depend on results printing as JSON.
     */
    private static JSONObject json(Object result) throws Exception {
        return new JSONObject(result.toString());
    }

    /**
     * Rebuilds the reply's box as a Rect; Rect.equals compares all four edges.
     */
    private static void assertBox(Rect expected, JSONObject result) throws Exception {
        JSONObject box = result.getJSONObject("box");
        assertEquals(expected, new Rect(box.getInt("left"), box.getInt("top"), box.getInt("right"), box.getInt("bottom")));
    }

    @Test
    public void detectPersonReportsEachPersonOfTheScene() throws Exception {
        scene.persons.add(new Person(7, new Rect(10, 20, 110, 320)));
        scene.persons.add(new Person(9, new Rect(200, 30, 280, 300)));
        api.vision.requestDetectPerson(2.5f);
        // 2.5 seconds goes out as an interval of 2500 milliseconds.
        assertEquals(2500, robot.await(Service.VisionProxy, RobotCommand.VISION_REQUEST_DETECT_PERSON).dataJson().getInt("interval"));
        // One reply fills both detectPersonResults and trackingResults, in scene order: trackId 7,
        // then 9.
        await(() -> callback.trackingResults.size() == 1);
        assertEquals(2, callback.detectPersonResults.get(0).size());
        assertEquals(9, json(callback.detectPersonResults.get(0).get(1)).getInt("trackId"));
        assertEquals(2, callback.trackingResults.get(0).size());
        assertEquals(7, json(callback.trackingResults.get(0).get(0)).getInt("trackId"));
        assertBox(new Rect(200, 30, 280, 300), json(callback.trackingResults.get(0).get(1)));

        awaitSucceed(api.vision.cancelDetectPerson());
        robot.await(Service.VisionProxy, RobotCommand.VISION_CANCEL_DETECT_PERSON);
    }

    @Test
    public void detectFaceReportsEachFaceOfTheScene() throws Exception {
        scene.faces.add(new Face(new Rect(40, 40, 90, 100), "alice"));
        // A face with no name is still detected.
        scene.faces.add(new Face(new Rect(150, 50, 200, 110), null));
        VisionConfig.FaceDetectConfig config = new VisionConfig.FaceDetectConfig();
        config.intervalInMS = 500;
        config.enableDebugPreview = true;
        api.vision.requestDetectFace(config);
        JSONObject data = robot.await(Service.VisionProxy, RobotCommand.VISION_REQUEST_DETECT_FACE).dataJson();
        // FaceDetectConfig's intervalInMS is sent unchanged, already in milliseconds.
        assertEquals(500, data.getInt("interval"));
        assertTrue(data.getBoolean("enableDebugPreview"));
        await(() -> callback.faceResults.size() == 1);
        assertEquals(2, callback.detectFaceResults.get(0).size());
        List<FaceResult> faces = callback.faceResults.get(0);
        assertEquals(2, faces.size());
        assertBox(new Rect(40, 40, 90, 100), json(faces.get(0)));
        assertBox(new Rect(150, 50, 200, 110), json(callback.detectFaceResults.get(0).get(1)));

        awaitSucceed(api.vision.cancelDetectFace());
        robot.await(Service.VisionProxy, RobotCommand.VISION_CANCEL_DETECT_FACE);
    }

    @Test
    public void recognizePersonNamesTheEnrolledFaces() throws Exception {
        scene.enrolled.put("alice", 1);
        scene.faces.add(new Face(new Rect(40, 40, 90, 100), "alice"));
        scene.faces.add(new Face(new Rect(150, 50, 200, 110), "bob"));
        api.vision.requestRecognizePerson(300);
        // The int overload sends 300 as given, while the float overloads scale seconds to
        // milliseconds.
        assertEquals(300, robot.await(Service.VisionProxy, RobotCommand.VISION_REQUEST_RECOGNIZE_PERSON).dataJson().getInt("interval"));
        await(() -> callback.faceResults.size() == 1);
        assertEquals(2, callback.recognizePersonResults.get(0).size());
        assertEquals("alice", json(callback.recognizePersonResults.get(0).get(0)).getString("id"));
        List<FaceResult> faces = callback.faceResults.get(0);
        assertEquals("alice", json(faces.get(0)).getString("id"));
        // bob is in the scene but not enrolled, so his face result has a box but no id.
        assertFalse(json(faces.get(1)).has("id"));
        assertBox(new Rect(150, 50, 200, 110), json(faces.get(1)));

        awaitSucceed(api.vision.cancelRecognizePerson());
        robot.await(Service.VisionProxy, RobotCommand.VISION_CANCEL_RECOGNIZE_PERSON);
    }

    @Test
    public void gesturePointReportsThePointedTarget() throws Exception {
        scene.persons.add(new Person(1, new Rect(10, 20, 110, 320)));
        scene.persons.add(new Person(2, new Rect(200, 30, 280, 300)));
        scene.pointedTarget = new PointF(1.5f, -0.5f);
        api.vision.requestGesturePoint(3000, 2);
        JSONObject data = robot.await(Service.VisionProxy, RobotCommand.VISION_REQUEST_GESTURE_POINT).dataJson();
        // The person id and the interval go out as given.
        assertEquals(2, data.getInt("id"));
        assertEquals(3000, data.getInt("interval"));
        await(() -> callback.gesturePoints.size() == 1);
        JSONObject target = json(callback.gesturePoints.get(0));
        assertEquals(1.5, target.getDouble("x"), 1e-6);
        assertEquals(-0.5, target.getDouble("y"), 1e-6);
    }

    @Test
    public void measureHeightReportsTheHeight() throws Exception {
        scene.persons.add(new Person(1, new Rect(10, 20, 110, 320)));
        scene.persons.add(new Person(2, new Rect(200, 30, 280, 300)));
        scene.height = 172.5f;
        int serial = api.vision.requestMeasureHeight(1.5f);
        assertEquals(1500, robot.await(Service.VisionProxy, RobotCommand.VISION_REQUEST_MEASURE_HEIGHT).dataJson().getInt("interval"));
        // The height comes back as a plain result under RESULT, not through a vision callback.
        await(() -> callback.result(serial) != null);
        assertEquals(RobotCommand.VISION_REQUEST_MEASURE_HEIGHT.getValue(), callback.result(serial).cmd);
        assertEquals(172.5f, callback.result(serial).bundle.getFloat("RESULT"), 0f);
    }

    @Test
    public void faceEnrollmentReportsProgressAndKeepsTheEnrolledIds() throws Exception {
        Rect face = new Rect(40, 40, 90, 100);
        scene.faces.add(new Face(face, "alice"));
        scene.faces.add(new Face(new Rect(150, 50, 200, 110), "bob"));
        // Awaiting SUCCEED first means every enrollment update for the serial has arrived: three
        // of them, the first unfinished and the last finished at full progress.
        awaitSucceed(api.vision.startFaceEnrollProgress("alice", RobotFaceEnrollMode.MODE_NO_POSE_CHECK));
        JSONObject data = robot.await(Service.Coordinator, RobotCommand.START_FACE_ENROLL_PROGRESS).dataJson();
        assertEquals("alice", data.getString("id"));
        assertEquals(6, data.getInt("mode"));
        assertEquals(3, callback.enrollUpdates.size());
        assertFalse(callback.enrollUpdates.get(0).isFinish());
        FaceEnrollResult last = callback.enrollUpdates.get(2);
        assertTrue(last.isFinish());
        assertEquals(1f, last.getProgress(), 1e-6f);
        assertEquals(RobotErrorCode.NO_ERROR, last.getErrorCode());
        assertFalse(last.hasError());
        assertEquals(3, last.getFacePoses().size());
        Rect pose = last.getFacePoses().get(0);
        // The first pose is the box of the scene's first face.
        assertEquals(face, pose);

        File pictures = folder.newFolder("bob");
        Files.write(new File(pictures, "1.jpg").toPath(), new byte[]{1});
        Files.write(new File(pictures, "2.jpg").toPath(), new byte[]{2});
        // Picture enrollment adds two more updates and ends finished.
        awaitSucceed(api.vision.startPictureEnrollProgress("bob", pictures.getPath()));
        data = robot.await(Service.Coordinator, RobotCommand.START_PICTURE_ENROLL_PROGRESS).dataJson();
        assertEquals(5, data.getInt("mode"));
        assertEquals(pictures.getPath(), data.getString("folderPath"));
        assertEquals(5, callback.enrollUpdates.size());
        assertTrue(callback.enrollUpdates.get(4).isFinish());

        api.vision.requestFaceEnrollList();
        await(() -> callback.enrollIdLists.size() == 1);
        Map<String, Integer> ids = callback.enrollIdLists.get(0);
        assertEquals(2, ids.size());
        // Unboxed into an int; alice keeps the id she was enrolled under.
        int alice = ids.get("alice");
        assertEquals(1, alice);

        api.vision.deleteFaceEnrollData("alice");
        assertEquals("alice", robot.await(Service.VisionProxy, RobotCommand.VISION_REMOVE_ENROLL_UUID).dataJson().getString("id"));
        api.vision.requestFaceEnrollList();
        await(() -> callback.enrollIdLists.size() == 2);
        // After the delete only bob remains; Map.of equals any map holding the same entries.
        assertEquals(Map.of("bob", 2), callback.enrollIdLists.get(1));
    }

    @Test
    public void setConfigChoosesTheCamera() throws Exception {
        awaitSucceed(api.vision.setConfig(VisionControl.Config.DEFAULT_CAMERA));
        assertTrue(robot.await(Service.VisionProxy, RobotCommand.VISION_CONFIG).dataJson().getBoolean("enable"));
        awaitSucceed(api.vision.setConfig(VisionControl.Config.DEPTH_CAMERA_ONLY));
        // Awaiting success first means the second VISION_CONFIG has arrived, so last returns that
        // command.
        assertFalse(robot.last(Service.VisionProxy, RobotCommand.VISION_CONFIG).dataJson().getBoolean("enable"));
    }

    @Test
    public void anEmptySceneGivesEmptyListsAndNoJsonResults() {
        awaitSucceed(api.vision.requestDetectPerson(200));
        // An empty scene still gives one empty detection list per request, while trackingResults
        // and faceResults get no entry at all.
        assertTrue(callback.detectPersonResults.get(0).isEmpty());
        assertTrue(callback.trackingResults.isEmpty());
        awaitSucceed(api.vision.requestDetectFace(new VisionConfig.FaceDetectConfig()));
        awaitSucceed(api.vision.requestRecognizePerson(new VisionConfig.PersonRecognizeConfig()));
        assertTrue(callback.detectFaceResults.get(0).isEmpty());
        assertTrue(callback.recognizePersonResults.get(0).isEmpty());
        assertTrue(callback.faceResults.isEmpty());
    }

    @Test
    public void enrollmentRepliesFollowTheirJsonKindAndCallbackType() throws Exception {
        scene.enrolled.put("carol", 4);
        // The robot answers the list request itself from scene.enrolled; the replies below reuse
        // the same serial under VISION_REQUEST_ENROLL_FACE.
        int serial = api.vision.requestFaceEnrollList();
        Command command = robot.await(Service.VisionProxy, RobotCommand.VISION_REQUEST_ENROLL_GET_ALL_ID);
        RobotCallback.CallBackMessage enroll = new RobotCallback.CallBackMessage(serial, RobotCommand.VISION_REQUEST_ENROLL_FACE.getValue());
        // Two faces, the second with an empty box.
        String faces = "[{\"box\":{\"left\":1,\"top\":2,\"right\":3,\"bottom\":4}},{\"box\":{}}]";

        Bundle noType = new Bundle();
        noType.putString("RESULT_V2", faces);
        robot.reply(command, enroll, noType);
        Bundle deliver = new Bundle();
        deliver.putString("RESULT_V2", faces);
        deliver.putString("CALLBACK_TYPE", "onEnrollFaceDeliver");
        robot.reply(command, enroll, deliver);
        Bundle progress = new Bundle();
        progress.putString("RESULT_V2", "{\"isFinish\":true,\"progress\":0,\"errorCode\":-8,\"hasError\":true}");
        robot.reply(command, enroll, progress);
        Bundle badList = new Bundle();
        badList.putString("uid_list", "[1,2]");
        robot.result(command, badList);
        // Two lists arrive: the robot's own answer and the one built from the malformed uid_list.
        await(() -> callback.enrollIdLists.size() == 2);

        // Of the two face arrays only one becomes a faceResults entry, and it keeps both faces,
        // the empty box included.
        assertEquals(1, callback.faceResults.size());
        assertEquals(2, callback.faceResults.get(0).size());
        // The progress reply's errorCode and hasError carry into the result, and with no poses the
        // list is empty rather than null.
        FaceEnrollResult failed = callback.enrollUpdates.get(0);
        assertTrue(failed.hasError());
        assertEquals(RobotErrorCode.ERROR_FACE_NO_ONE_APPEAR, failed.getErrorCode());
        assertTrue(failed.getFacePoses().isEmpty());
        assertEquals(Map.of("carol", 4), callback.enrollIdLists.get(0));
        // A uid_list given as a bare array yields an empty map.
        assertTrue(callback.enrollIdLists.get(1).isEmpty());
    }
}
