package com.teltario.standin;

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
        switch (command.command()) {
            case MOTION_SET_AVOIDANCE:
                avoidance = command.dataJson().optBoolean("setting", avoidance);
                break;
            case MOTION_GET_AVOIDANCE:
                robot.answer(command, avoidance);
                break;
            case UTILITY_LINE_FOLLOWER_COLOR_IDENTIFICATION:
                robot.answer(command, floorColor);
                break;
            default:
                break;
        }
    }
}
