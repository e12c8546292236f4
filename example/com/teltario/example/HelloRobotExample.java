/*
 * Starts the StandInRobot, builds a Robolectric activity and opens a RobotAPI on it, whose
 * callback flags initialization and counts commands that succeed. Nothing is sent until
 * initComplete has arrived. Then one speech and one head move go out, and the run waits until both
 * have succeeded. Every command the robot received is printed, and the API is released last.
 */
package com.teltario.example;

import android.app.Activity;
import android.os.Bundle;

import com.teltario.robotframework.API.MotionControl;
import com.teltario.robotframework.API.RobotAPI;
import com.teltario.robotframework.API.RobotCallback;
import com.teltario.robotframework.API.RobotCmdState;
import com.teltario.robotframework.API.RobotCommand;
import com.teltario.robotframework.API.RobotErrorCode;
import com.teltario.standin.StandInRobot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app that says "Hello" and moves the robot's head, run under Robolectric against the
 * stand-in robot of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class HelloRobotExample {

    /**
     * The RobotCallback writes these and StandInRobot.await polls them, so both are volatile to
     * keep the writes visible to the waiting thread.
     */
    private volatile boolean ready;
    private volatile int finished;

    @Test
    public void run() {
        StandInRobot robot = StandInRobot.start(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RobotAPI api = new RobotAPI(activity, new RobotCallback() {
            @Override
            public void initComplete() {
                System.out.println("initComplete");
                ready = true;
            }

            @Override
            public void onStateChange(int cmd, int serial, RobotErrorCode err_code, RobotCmdState state) {
                System.out.println("onStateChange " + RobotCommand.getRobotCommand(cmd).name()
                        + " serial:" + serial + " " + state.name() + " " + err_code.name());
                if (state == RobotCmdState.SUCCEED) {
                    finished++;
                }
            }
        });
        // No command is sent before initComplete has set ready.
        StandInRobot.await(() -> ready);

        api.robot.speak("Hello");
        api.motion.moveHead(30, 10, MotionControl.SpeedLevel.Head.L2);
        // Two means one SUCCEED for speak and one for moveHead; other states are not counted.
        StandInRobot.await(() -> finished == 2);

        for (StandInRobot.Command command : robot.received()) {
            System.out.println("robot received: " + command);
        }
        api.release();
        System.out.println("released");
    }
}
