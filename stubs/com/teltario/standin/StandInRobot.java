package com.teltario.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.teltario.robotframework.API.CallbackAction;
import com.teltario.robotframework.API.RobotCallback;
import com.teltario.robotframework.API.RobotCmdState;
import com.teltario.robotframework.API.RobotCommand;
import com.teltario.robotframework.API.RobotErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * STAND-IN, not the device: a plain replacement for the robot's own services (Coordinator,
 * Commander, VisionProxy and IoT agent), run under Robolectric so that the library's code can run
 * end to end. It hands a Messenger service to each of RobotIntercom's bind intents, installs the
 * app's package with one signing certificate, records every command it receives and answers each
 * one through msg.replyTo: STATE_CHANGE ACTIVE, what the service's answers add, then STATE_CHANGE
 * SUCCEED. RELEASE gets no answer. It lists the device's Settings.Global table
 * ({@link GlobalSettingsTable}), and SET_SCREEN_BLUE_LIGHT keeps its mode in the system property
 * persist.sys.blue_filter_mode, where the device keeps it.
 */
public class StandInRobot {

    /** The plug-in version this stand-in holds; QUERY_PLUGIN_VERSION answers it. */
    public static final String PLUGIN_VERSION = "1.0.0-standin";

    /** The robot's services, with the package and action that RobotIntercom binds and the what of their replies. */
    public enum Service {
        Coordinator("com.teltario.robotframework.coordinator", "robotframework.coordinator.RobotCoordinator", 16),
        Commander("com.teltario.robotframework.commander", "robotframework.commander.RobotCommander", 18),
        VisionProxy("com.teltario.robotvisionproxy", "robotvisionproxy.VisionProxy", 20),
        IoT("com.teltario.robotframework.iotagent", "robotframework.iotagent.IoTService", 26);

        public final String packageName;
        public final String action;
        public final int replyWhat;

        Service(String packageName, String action, int replyWhat) {
            this.packageName = packageName;
            this.action = action;
            this.replyWhat = replyWhat;
        }

        public Intent bindIntent() {
            Intent intent = new Intent();
            intent.setPackage(packageName);
            intent.setAction(action);
            return intent;
        }
    }

    /** One command as a service received it. */
    public static final class Command {
        public final Service service;
        public final int what;
        public final int cmd;
        public final int serial;
        public final String data;
        public final Bundle bundle;
        final Messenger replyTo;

        Command(Service service, Message msg) {
            this.service = service;
            this.what = msg.what;
            this.bundle = msg.getData();
            this.replyTo = msg.replyTo;
            JSONObject header = parse(bundle.getString("CMD2"));
            this.cmd = header.optInt("cmd", -1);
            this.serial = header.optInt("serial", -1);
            this.data = bundle.getString("DATA");
        }

        public RobotCommand command() {
            return RobotCommand.getRobotCommand(cmd);
        }

        /** DATA as a JSON object; empty when DATA holds none. */
        public JSONObject dataJson() {
            return parse(data);
        }

        @Override
        public String toString() {
            return service + " what:" + what + " " + command().name() + " serial:" + serial + " DATA:" + data;
        }
    }

    /** What a service adds to its answer for one command, between ACTIVE and SUCCEED. */
    public interface Answers {
        void answer(StandInRobot robot, Command command);
    }

    private final List<Command> received = new CopyOnWriteArrayList<>();
    private final List<Answers> answers = new ArrayList<>();

    private StandInRobot() {
    }

    /**
     * Puts the robot's services in place for this application: the services to bind, and the
     * app's package with one signing certificate (the installed app's part).
     */
    public static StandInRobot start(Application application) {
        StandInRobot robot = new StandInRobot();
        robot.answers.add(new PluginAnswers());
        robot.answers.add(new ScreenAnswers());
        robot.answers.add(new VisionAnswers());
        robot.answers.add(new DialogAnswers(robot));
        robot.answers.add(new MotionAnswers());
        robot.answers.add(new IoTAnswers());
        PackageInfo info = new PackageInfo();
        info.packageName = application.getPackageName();
        info.applicationInfo = new ApplicationInfo(application.getApplicationInfo());
        info.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        shadowOf(application.getPackageManager()).installPackage(info);
        GlobalSettingsTable.install(application);
        for (Service service : Service.values()) {
            Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
                robot.receive(service, msg);
                return true;
            }));
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(service.bindIntent(),
                    new ComponentName(service.packageName, service.action), messenger.getBinder());
        }
        return robot;
    }

    private void receive(Service service, Message msg) {
        Command command = new Command(service, msg);
        received.add(command);
        if (command.command() == RobotCommand.RELEASE) {
            return;
        }
        state(command, RobotCmdState.ACTIVE);
        for (Answers a : answers) {
            a.answer(this, command);
        }
        state(command, RobotCmdState.SUCCEED);
    }

    /** The registered answers of that class, where the test sets what the run gives them. */
    public <T extends Answers> T answers(Class<T> type) {
        for (Answers a : answers) {
            if (type.isInstance(a)) {
                return type.cast(a);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** Every command received so far, in order. */
    public List<Command> received() {
        return received;
    }

    /** The commands that one service received. */
    public List<Command> received(Service service) {
        List<Command> list = new ArrayList<>();
        for (Command c : received) {
            if (c.service == service) {
                list.add(c);
            }
        }
        return list;
    }

    /** The last command of that kind that the service received, or null. */
    public Command last(Service service, RobotCommand cmd) {
        Command found = null;
        for (Command c : received) {
            if (c.service == service && c.cmd == cmd.getValue()) {
                found = c;
            }
        }
        return found;
    }

    /** Waits until the service has received that command, and returns it. */
    public Command await(Service service, RobotCommand cmd) {
        await(() -> last(service, cmd) != null);
        return last(service, cmd);
    }

    /**
     * Runs the main looper, where connections and replies are delivered, until the condition
     * holds; fails after ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the stand-in robot did not get there in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Sends the command's state back to the app. */
    public void state(Command command, RobotCmdState state) {
        reply(command, new RobotCallback.CallBackMessage(command.serial, command.cmd,
                CallbackAction.STATE_CHANGE, RobotErrorCode.NO_ERROR, 0, state), new Bundle());
    }

    /** Sends a RESULT for the command back to the app, with the given bundle entries. */
    public void result(Command command, Bundle result) {
        reply(command, new RobotCallback.CallBackMessage(command.serial, command.cmd), result);
    }

    /** Sends value (an int, a boolean or a text) as the command's RESULT; null sends nothing. */
    public void answer(Command command, Object value) {
        Bundle result = new Bundle();
        if (value instanceof Integer) {
            result.putInt("RESULT", (Integer) value);
        } else if (value instanceof Boolean) {
            result.putBoolean("RESULT", (Boolean) value);
        } else if (value != null) {
            result.putString("RESULT", (String) value);
        } else {
            return;
        }
        result(command, result);
    }

    /** Sends a reply with the service's what, CALLBACK and the given bundle entries. */
    public void reply(Command command, RobotCallback.CallBackMessage callback, Bundle extras) {
        Bundle bundle = new Bundle(extras);
        bundle.putParcelable("CALLBACK", callback);
        send(command, command.service.replyWhat, bundle);
    }

    /** Sends a message with any what back through the command's replyTo. */
    public void send(Command command, int what, Bundle bundle) {
        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        try {
            command.replyTo.send(msg);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /** QUERY_PLUGIN_VERSION: the version this stand-in holds. */
    private static class PluginAnswers implements Answers {
        @Override
        public void answer(StandInRobot robot, Command command) {
            if (command.command() == RobotCommand.QUERY_PLUGIN_VERSION) {
                robot.answer(command, PLUGIN_VERSION);
            }
        }
    }

    /** SET_SCREEN_BLUE_LIGHT: the mode goes where the device keeps it. */
    private static class ScreenAnswers implements Answers {
        @Override
        public void answer(StandInRobot robot, Command command) {
            if (command.command() == RobotCommand.SET_SCREEN_BLUE_LIGHT) {
                ShadowSystemProperties.override("persist.sys.blue_filter_mode", command.dataJson().optString("string"));
            }
        }
    }
}
