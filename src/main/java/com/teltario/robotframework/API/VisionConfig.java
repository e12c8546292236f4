/*
 * Four plain settings holders for person detection, face detection, person recognition and face
 * enrollment, each with public mutable fields and defaults. Classes nested in an interface are
 * implicitly public and static, so each is created without an enclosing instance.
 */
package com.teltario.robotframework.API;

public interface VisionConfig {
    class PersonDetectConfig {
        public int interval = 1;
        public boolean enableDebugPreview = false;
        public boolean enableDetectHead = false;
        public int trackId = -1;
        public int intervalInMS = 1000;
    }

    class FaceDetectConfig {
        public int interval = 1;
        public boolean enableDebugPreview = false;
        public boolean enableDetectHead = false;
        public boolean enableFacePosture = true;
        public boolean enableCandidateObj = false;
        public boolean enableHeadGazeClassifier = false;
        public int intervalInMS = 1000;
    }

    /**
     * Same fields and defaults as FaceDetectConfig but a separate type, so a change to one does
     * not carry over to the other.
     */
    class PersonRecognizeConfig {
        public int interval = 1;
        public boolean enableDebugPreview = false;
        public boolean enableDetectHead = false;
        public boolean enableFacePosture = true;
        public boolean enableCandidateObj = false;
        public boolean enableHeadGazeClassifier = false;
        public int intervalInMS = 1000;
    }

    /**
     * Has no count-based interval field, only intervalInMS.
     */
    class FaceEnrollConfig {
        public boolean enableDebugPreview = false;
        public int trackId = -1;
        public int intervalInMS = 1000;
    }
}
