/*
 * Gives each job test a StandInRobot started on the Robolectric application and a RobotAPI bound
 * to it with the shared RecordingCallback, waited on until init completes. Subclasses send through
 * api and check arrival with reached, or arrival plus success with sent.
 */
package com.teltario.robotframework.API;

import static com.teltario.standin.StandInRobot.await;

import android.app.Application;

import com.teltario.standin.StandInRobot;
import com.teltario.standin.StandInRobot.Command;
import com.teltario.standin.StandInRobot.Service;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The setup the job tests share: a stand-in robot and a RobotAPI that has finished its init. */
@RunWith(RobolectricTestRunner.class)
public abstract class RobotJobTest {

    protected Application app;
    protected StandInRobot robot;
    protected final RecordingCallback callback = new RecordingCallback();
    protected RobotAPI api;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        robot = StandInRobot.start(app);
        api = new RobotAPI(app, callback);
        // Waiting here means no test sends a command before the services are bound.
        await(() -> callback.initComplete);
    }

    /** Waits until the app has the SUCCEED state of that serial. */
    protected void awaitSucceed(int serial) {
        await(() -> callback.state(serial, RobotCmdState.SUCCEED) != null);
    }

    /** Waits until that service's last command of that kind has that serial, and returns it. */
    protected Command reached(Service service, RobotCommand cmd, int serial) {
        // last is null until that service has received a command of that kind, so the null check
        // guards the serial comparison; matching the serial skips earlier commands of the same
        // kind.
        await(() -> robot.last(service, cmd) != null && robot.last(service, cmd).serial == serial);
        return robot.last(service, cmd);
    }

    /** Waits until the command of that serial has reached that service and succeeded, and returns it. */
    protected Command sent(Service service, RobotCommand cmd, int serial) {
        reached(service, cmd, serial);
        awaitSucceed(serial);
        return robot.last(service, cmd);
    }
}
