/*
 * Pairs each of the two enroll modes with the integer code getValue returns.
 */
package com.teltario.robotframework.API;

public enum RobotFaceEnrollMode {
    MODE_WITH_POSE_CHECK(0),
    MODE_NO_POSE_CHECK(6),
    ;

    private int value;

    RobotFaceEnrollMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
