package com.teltario.standin;

import android.os.Bundle;

import com.teltario.robotframework.API.RobotCommand;
import com.teltario.standin.StandInRobot.Command;
import com.teltario.standin.StandInRobot.Service;

/**
 * STAND-IN, not the device: the Coordinator's answers for collision avoidance and the line
 * follower's colour sensor. getAvoidanceStatus answers what the last setAvoidanceStatus set;
 * getColor answers the floor colour that the run put under the robot.
 */
public class MotionAnswers implements StandInRobot.Answers {

    /** The colour value on the floor under the robot, as the run sets it. */
    public volatile int floorColor = -1;

    private volatile boolean avoidance = true;

    @Override
    public void answer(StandInRobot robot, Command command) {
        if (command.service != Service.Coordinator) {
            return;
        }
        Bundle result = new Bundle();
        switch (command.command()) {
            case MOTION_SET_AVOIDANCE:
                avoidance = command.dataJson().optBoolean("setting", avoidance);
                break;
            case MOTION_GET_AVOIDANCE:
                result.putBoolean("RESULT", avoidance);
                robot.result(command, result);
                break;
            case UTILITY_LINE_FOLLOWER_COLOR_IDENTIFICATION:
                result.putInt("RESULT", floorColor);
                robot.result(command, result);
                break;
            default:
                break;
        }
    }
}
