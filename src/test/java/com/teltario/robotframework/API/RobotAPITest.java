/*
 * Checks RobotAPI end to end under Robolectric against a StandInRobot started on the test
 * application. It covers binding and init, swapping the callback, the plugin version query, the
 * three kinds of cancel, release, going to the background, the version and logging, and a service
 * that cannot be bound. Each test builds a RobotAPI and waits for initComplete on a
 * RecordingCallback. It then sends commands and polls with await until the callback's records or
 * the robot's received commands show the expected outcome.
 */
package com.teltario.robotframework.API;

import static com.teltario.standin.StandInRobot.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.teltario.standin.StandInRobot;
import com.teltario.standin.StandInRobot.Command;
import com.teltario.standin.StandInRobot.Service;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RobotAPITest {

    private Application app;
    private StandInRobot robot;
    /**
     * A new RecordingCallback for every test, since JUnit makes a fresh instance per test method;
     * connect() hands it to RobotAPI and the tests read replies from it.
     */
    private final RecordingCallback callback = new RecordingCallback();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The robot starts before any RobotAPI is built, so its services are there when the API
        // binds them.
        robot = StandInRobot.start(app);
    }

    /**
     * Returns only after init has completed, so the commands a test sends never race the binding.
     */
    private RobotAPI connect() {
        RobotAPI api = new RobotAPI(app, callback);
        await(() -> callback.initComplete);
        return api;
    }

    @Test
    public void connectBindsTheServicesAndCompletesInit() {
        // An Activity context is used here instead of the application that connect() passes; init
        // must complete either way.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingCallback appCallback = new RecordingCallback();
        new RobotAPI(activity, appCallback);
        await(() -> appCallback.initComplete);
    }

    @Test
    public void setCallbackSendsTheNextReplyToTheNewCallback() {
        RobotAPI api = connect();
        RecordingCallback replacement = new RecordingCallback();
        api.setCallback(replacement);
        int serial = api.queryPluginVersion();
        // The replacement gets the SUCCEED state, and the original callback must have none for
        // that serial.
        await(() -> replacement.state(serial, RobotCmdState.SUCCEED) != null);
        assertNull(callback.state(serial, RobotCmdState.SUCCEED));
    }

    @Test
    public void queryPluginVersionReturnsTheRobotsVersion() {
        RobotAPI api = connect();
        int serial = api.queryPluginVersion();
        await(() -> callback.result(serial) != null);
        RecordingCallback.Result result = callback.result(serial);
        assertEquals(RobotCommand.QUERY_PLUGIN_VERSION.getValue(), result.cmd);
        assertEquals(StandInRobot.PLUGIN_VERSION, result.bundle.getString("RESULT"));
    }

    @Test
    public void cancelInItsThreeFormsReachesTheCoordinator() throws Exception {
        RobotAPI api = connect();
        // Cancel by command puts the command's value in DATA with serial zero; cancel by serial
        // puts zero as the command; cancelling all sends zero for both.
        int byCommand = api.cancelCommand(RobotCommand.MOTION_MOVE_BODY);
        Command c = robot.await(Service.Coordinator, RobotCommand.CANCEL);
        assertEquals(byCommand, c.serial);
        assertEquals(RobotCommand.MOTION_MOVE_BODY.getValue(), c.dataJson().getInt("command"));
        assertEquals(0, c.dataJson().getInt("serial"));
        await(() -> callback.state(byCommand, RobotCmdState.SUCCEED) != null);

        int bySerial = api.cancelCommandBySerial(42);
        // Polling the last CANCEL's serial tells the new command apart from the CANCEL already
        // received.
        await(() -> robot.last(Service.Coordinator, RobotCommand.CANCEL).serial == bySerial);
        c = robot.last(Service.Coordinator, RobotCommand.CANCEL);
        assertEquals(0, c.dataJson().getInt("command"));
        assertEquals(42, c.dataJson().getInt("serial"));

        int all = api.cancelCommandAll();
        await(() -> robot.last(Service.Coordinator, RobotCommand.CANCEL).serial == all);
        c = robot.last(Service.Coordinator, RobotCommand.CANCEL);
        assertEquals(0, c.dataJson().getInt("command"));
        assertEquals(0, c.dataJson().getInt("serial"));
        await(() -> callback.state(all, RobotCmdState.SUCCEED) != null);
    }

    @Test
    public void releaseSignalsEachServiceAndLaterCallsSendNothing() {
        RobotAPI api = connect();
        api.release();
        for (Service service : Service.values()) {
            robot.await(service, RobotCommand.RELEASE);
        }
        // Counted after every RELEASE has arrived, so later growth could only come from the query
        // below.
        int before = robot.received().size();
        api.queryPluginVersion();
        // Idling the main looper runs any posted work first, so an unchanged count shows the query
        // sent nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, robot.received().size());
    }

    @Test
    public void stoppingTheLastActivitySendsBackToBackground() throws Exception {
        // ForegroundCheck watches the application of the first RobotAPI in the process; this
        // test's application takes its place.
        for (Field field : new Field[]{RobotAPI.class.getDeclaredField("foregroundCheck"),
                ForegroundCheck.class.getDeclaredField("instance")}) {
            // Both fields are private statics, hence setAccessible and set(null, null); once
            // cleared, the next RobotAPI sets up a new check.
            field.setAccessible(true);
            field.set(null, null);
        }
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        new RobotAPI(controller.get(), callback);
        await(() -> callback.initComplete);
        // Going through start/resume and then pause/stop leaves no started activity, and the API
        // answers with BACK_TO_BACKGROUND to both the Commander and the Coordinator.
        controller.start().resume();
        controller.pause().stop();
        robot.await(Service.Commander, RobotCommand.BACK_TO_BACKGROUND);
        robot.await(Service.Coordinator, RobotCommand.BACK_TO_BACKGROUND);
    }

    @Test
    public void versionAndLoggingReachTheRobot() {
        assertEquals("2.1.22.2239", RobotAPI.getVersion());
        // The two asserted values agree as 2·10^12 + 1·10^8 + 22·10^4 + 2239.
        assertEquals(2_000_100_222_239L, RobotAPI.getDecimalVersion());
        RobotAPI api = connect();
        // Logging is static, so finally switches it off to keep the DBG flag out of later tests.
        RobotAPI.setLoggingEnabled(true);
        try {
            api.queryPluginVersion();
            assertTrue(robot.await(Service.Coordinator, RobotCommand.QUERY_PLUGIN_VERSION).bundle.getBoolean("DBG"));
        } finally {
            RobotAPI.setLoggingEnabled(false);
        }
    }

    @Test
    public void aServiceThatIsNotThereFailsTheCommand() {
        // Binding to the Coordinator's action fails, yet init still completes; the query then
        // fails with SERVICE_FAILED and the Coordinator receives nothing.
        shadowOf(app).declareActionUnbindable(Service.Coordinator.action);
        RobotAPI api = connect();
        int serial = api.queryPluginVersion();
        await(() -> callback.state(serial, RobotCmdState.FAILED) != null);
        assertEquals(RobotErrorCode.SERVICE_FAILED, callback.state(serial, RobotCmdState.FAILED).err);
        assertTrue(robot.received(Service.Coordinator).isEmpty());
    }
}
