package com.teltario.robotframework.API;

import android.os.Bundle;

import com.google.gson.Gson;

/**
 * VisionControl provides commands for triggering and configuring vision skills of the SDK.
 *
 */

public class VisionControl
{
    public static final int DEFAULT_INTERVAL_IN_MS = 1000;
    public enum Config
    {
        DEPTH_CAMERA_ONLY,
        DEFAULT_CAMERA
    };


    /**
     * All commands share this one intercom, and the constructor does not check it for null. A null
     * value only fails when the first command is issued.
     */
    private final RobotIntercom intercom;


    /**
     * @hide
     */
    protected VisionControl(RobotIntercom intercom)
    {
        this.intercom = intercom;
    }



    /**
     * This method cancels the person detection.
     *
     * @return Execute result
     */
    public int cancelDetectPerson()
    {
        Bundle param = new Bundle();
        // Every command carries a "DATA" entry, and commands with no arguments send it as an empty
        // string.
        param.putString("DATA", "");

        // The result of commandDistributor is returned as is, so the meaning of the int depends
        // entirely on RobotIntercom.
        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_CANCEL_DETECT_PERSON), param);
    }

    /**
     * This method cancels the person recognition.
     *
     * @return Execute result
     */
    public int cancelRecognizePerson()
    {
        Bundle param = new Bundle();
        param.putString("DATA", "");

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_CANCEL_RECOGNIZE_PERSON), param);
    }

    /**
     * This method cancels the face detection.
     *
     * @return Execute result
     */
    public int cancelDetectFace()
    {
        Bundle param = new Bundle();
        param.putString("DATA", "");

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_CANCEL_DETECT_FACE), param);
    }

    /**
     * This method requests person detection.
     *
     * @param interval Indicates the time interval in seconds used while collecting data for person detection.
     * @return Execute result
     */
    @Deprecated
    public int requestDetectPerson(float interval)
    {
        // The seconds value is scaled to milliseconds and cast, which drops any fraction (1.5f
        // becomes 1500, 0.0004f becomes 0). Java's float-to-int cast also turns NaN into 0 and
        // clamps very large values to Integer.MAX_VALUE.
        RobotMessage.RequestDetectPerson data = new RobotMessage.RequestDetectPerson((int)(interval * 1000));

        Bundle param = new Bundle();
        // Each call builds a new Gson instance and serializes the payload into the "DATA" string.
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_DETECT_PERSON), param);
    }

    /**
     * This method requests person detection.
     *
     * @param intervalInMS Indicates the time interval in milliseconds used while collecting data for person detection.
     * @return Execute result
     */
    public int requestDetectPerson(int intervalInMS)
    {
        RobotMessage.RequestDetectPerson data = new RobotMessage.RequestDetectPerson(intervalInMS);

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_DETECT_PERSON), param);
    }

    /**
     * This method requests person detection.
     * 
     * @param config Indicates the configuration for person detection.
     * @return Execute result
     */
    public int requestDetectPerson(VisionConfig.PersonDetectConfig config)
    {
        // A null config throws NullPointerException here. Both the seconds-based interval and
        // intervalInMS are forwarded, and this class does not choose between them.
        RobotMessage.RequestDetectPerson data = new RobotMessage.RequestDetectPerson(
                config.interval,
                config.enableDebugPreview, 
                config.enableDetectHead, 
                config.trackId, 
                config.intervalInMS);

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_DETECT_PERSON), param);
    }

    /**
     * This method requests face detection.
     * 
     * @param config Indicates the configuration for face detection.
     * @return Execute result
     */
    public int requestDetectFace(VisionConfig.FaceDetectConfig config)
    {
        // Same rule as person detection: config must be non-null, and both interval fields are
        // passed through unchanged.
        RobotMessage.RequestDetectFace data = new RobotMessage.RequestDetectFace(
                config.interval,
                config.enableDebugPreview, 
                config.enableDetectHead, 
                config.enableFacePosture,
                config.enableCandidateObj,
                config.enableHeadGazeClassifier, 
                config.intervalInMS);

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_DETECT_FACE), param);
    }
    
    /**
     * This method requests gesture point detection.
     *
     * @param timeout Indicates the time in seconds used while collecting 
     * data from the gesture point detection process.
     * @return Execute result
     */
    @Deprecated
    public int requestGesturePoint(float timeout)
    {
        // Gesture point requests carry a RequestTrackPerson payload, while the command code sent
        // is VISION_REQUEST_GESTURE_POINT.
        RobotMessage.RequestTrackPerson data = new RobotMessage.RequestTrackPerson((int)(timeout * 1000));

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_GESTURE_POINT), param);
    }
    
    /**
     * This method requests gesture point detection.
     *
     * @param timeoutInMS Indicates the time in milliseconds used while collecting 
     * data for the gesture point detection process.
     * @return Execute result
     */
    public int requestGesturePoint(int timeoutInMS)
    {
        RobotMessage.RequestTrackPerson data = new RobotMessage.RequestTrackPerson(timeoutInMS);

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_GESTURE_POINT), param);
    }
    
    /**
     * This method requests gesture point detection.
     *
     * @param timeout Indicates the time in seconds used while collecting 
     * data for the gesture point detection process.
     * @param trackId Indicates the ID that specifies the body part to be tracked.
     * @return Execute result
     */
    @Deprecated
    public int requestGesturePoint(float timeout, int trackId)
    {
        // The payload constructor takes the track ID first and the timeout second, the reverse of
        // this method's parameter order. The timeout is converted as in the other deprecated
        // overloads, so 2.5f becomes 2500.
        RobotMessage.RequestTrackPerson data = new RobotMessage.RequestTrackPerson(trackId, (int)(timeout * 1000));

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_GESTURE_POINT), param);
    }
    
    /**
     * This method requests gesture point detection.
     *
     * @param timeoutInMS Indicates the time in milliseconds used while collecting
     * data for the gesture point detection process.
     * @param trackId Indicates the ID that specifies the body part to be tracked.
     * @return Execute result
     */
    public int requestGesturePoint(int timeoutInMS, int trackId)
    {
        // Arguments are swapped here as well, so trackId leads and timeoutInMS follows.
        RobotMessage.RequestTrackPerson data = new RobotMessage.RequestTrackPerson(trackId, timeoutInMS);

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_GESTURE_POINT), param);
    }
    
    /**
     * This method requests measurement of the height of the person.
     *
     * @param timeout Indicates the time in seconds used while measuring the height of the person.
     * @return Execute result
     */
    @Deprecated
    public int requestMeasureHeight(float timeout)
    {
        // Height measurement reuses the person detection payload type and is built from the
        // timeout. Only the command code tells it apart from a detection request.
        RobotMessage.RequestDetectPerson data = new RobotMessage.RequestDetectPerson((int)(timeout * 1000));

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_MEASURE_HEIGHT), param);
    }
    
    /**
     * This method requests measurement of the height of the person.
     * 
     * @param timeoutInMS Indicates the time in milliseconds used while measuring the height of the person.
     * @return Execute result
     */
    public int requestMeasureHeight(int timeoutInMS)
    {
        RobotMessage.RequestDetectPerson data = new RobotMessage.RequestDetectPerson(timeoutInMS);

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_MEASURE_HEIGHT), param);
    }
    
    /**
     * This method requests person recognition.
     *
     * @param interval Indicates the time interval in seconds used while collecting
     * data for the person recognition process.
     * @return Execute result
     */
    @Deprecated
    public int requestRecognizePerson(float interval)
    {
        RobotMessage.RequestRecognizePerson data = new RobotMessage.RequestRecognizePerson((int)(interval * 1000));

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_RECOGNIZE_PERSON), param);
    }

    /**
     * This method requests person recognition.
     * 
     * @param intervalInMS Indicates the time interval in milliseconds used while collecting
     * data for the person recognition process.
     * @return Execute result
     */
    public int requestRecognizePerson(int intervalInMS)
    {
        RobotMessage.RequestRecognizePerson data = new RobotMessage.RequestRecognizePerson(intervalInMS);

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_RECOGNIZE_PERSON), param);
    }

    /**
     * This method requests person recognition.
     * 
     * @param config Indicates the configuration for person recognition
     * @return Execute result
     */
    public int requestRecognizePerson(VisionConfig.PersonRecognizeConfig config)
    {
        // The field list matches face detection, but the command code sent is
        // VISION_REQUEST_RECOGNIZE_PERSON.
        RobotMessage.RequestRecognizePerson data = new RobotMessage.RequestRecognizePerson(
                config.interval,
                config.enableDebugPreview,
                config.enableDetectHead,
                config.enableFacePosture,
                config.enableCandidateObj,
                config.enableHeadGazeClassifier,
                config.intervalInMS);

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_RECOGNIZE_PERSON), param);
    }

    /**
     * Selects which camera the vision service uses. Only DEFAULT_CAMERA maps to true, so
     * DEPTH_CAMERA_ONLY and a null argument both send false.
     */
    public int setConfig(Config config)
    {
        RobotMessage.VisionConfig data = new RobotMessage.VisionConfig(config == Config.DEFAULT_CAMERA); // true for the default camera, false for depth camera only

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_CONFIG), param);
    }
    
    /**
     * This method starts the process of enrolling a human face
     * by assigning a unique identifier to the entire process.
     * 
     * @param id Indicates a universally unique identifier.
     * @return Execute result
     */
    public int startFaceEnrollProgress(String id)
    {
        RobotMessage.Enroll data = new RobotMessage.Enroll(id);
        // Mode 0 is sent whenever the caller gives no enrollment mode.
        data.mode = 0;

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        // Enrollment commands go to the Coordinator destination, while every other command in this
        // class goes to VersionProxy.
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.START_FACE_ENROLL_PROGRESS), param);
    }
    
    /**
     * This method starts the process of enrolling a human face
     * by assigning a unique identifier to the entire process.
     * 
     * @param id Indicates a universally unique identifier.
     * @param mode The enrollment mode.
     * @return Execute result
     */
    public int startFaceEnrollProgress(String id, RobotFaceEnrollMode mode)
    {
        RobotMessage.Enroll data = new RobotMessage.Enroll(id);
        // A null mode throws NullPointerException before anything is sent.
        data.mode = mode.getValue();

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.START_FACE_ENROLL_PROGRESS), param);
    }

    /**
     * This method starts the process of enrolling a human face by pictures.
     *
     * @param id Indicates a universally unique identifier.
     * @param pictureFolderPath the absolute path of the folder holding the enrolling pictures.
     * @return Execute result
     */
    public int startPictureEnrollProgress(String id, String pictureFolderPath)
    {
        // Picture enrollment always sends an empty second field and mode 5, whatever the caller
        // passes. Its command code differs from the live face enrollment command.
        RobotMessage.Enroll data = new RobotMessage.Enroll(id, "", pictureFolderPath);
        data.mode = 5;

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.START_PICTURE_ENROLL_PROGRESS), param);
    }

    /**
     * This method deletes the face enrollment data.
     * 
     * @param id The universally unique identifier of the face enrollment data you want to delete.
     * @return Execute result
     */
    public int deleteFaceEnrollData(String id)
    {
        // The UUID to delete travels inside a person detection payload built from its string
        // constructor.
        RobotMessage.RequestDetectPerson data = new RobotMessage.RequestDetectPerson(id);

        Bundle param = new Bundle();
        param.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REMOVE_ENROLL_UUID), param);
    }

    /**
     * This method allows you to get all the uuids of face enrollment data stored in the robot.
     *
     * @return Execute result
     */
    public int requestFaceEnrollList()
    {
        Bundle param = new Bundle();
        param.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy, intercom.setCommandInfo(RobotCommand.VISION_REQUEST_ENROLL_GET_ALL_ID), param);
    }
}
