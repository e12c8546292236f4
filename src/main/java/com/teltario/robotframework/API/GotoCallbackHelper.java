/*
 * Drives a go-to command that can pause for a manual position fix. start sends the command to the
 * Coordinator and records its serial. Once registerContentObserver is called, every change under
 * the position_manual_set provider URI is handled on a private HandlerThread. Each change queries
 * the provider and keeps the last row's location and result; for result 1 or 2 it rewrites the
 * shared GoToSomeWhere data and resends the command under the stored serial. stop re-enables the
 * foreground watchdog, drops the observer and ends the thread, and since the constructor starts
 * that thread and a thread starts only once, each helper serves one run.
 */
package com.teltario.robotframework.API;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.teltario.robotframework.API.results.Location;
import com.google.gson.Gson;

import java.util.Locale;

public class GotoCallbackHelper {
    private static final Uri CONTENT_URI = Uri.parse("content://com.teltario.robotframework.coordinator.provider");
    private static final Uri uri = Uri.withAppendedPath(CONTENT_URI, "position_manual_set");
    private static final int ACTION_SUCCEEDED = 1;
    private static final int ACTION_RETURN = 2;
    private static final String INTENTION = "relocation";
    /**
     * Serial returned by start; it stays 0 until then, and sendCommand treats 0 as no serial yet.
     */
    private int serial;
    private RobotIntercom intercom;
    private RobotCommand cmd;
    private RobotMessage.GoToSomeWhere data;
    private Handler handler;
    private ContentResolver cr;
    private ContentObserver contentObserver;
    /**
     * Location parsed from the last provider row; query leaves it unchanged when no row comes
     * back.
     */
    private Location location;
    /**
     * Keeps registerContentObserver from registering the same observer twice.
     */
    private boolean observerRegistered = false;

    GotoCallbackHelper(RobotIntercom intercom, RobotCommand cmd, RobotMessage.GoToSomeWhere data) {
        this.intercom = intercom;
        this.cmd = cmd;
        this.data = data;
        // handleThread is a field initializer, so it already exists here even though it is
        // declared at the end of the class.
        handleThread.start();
        // getLooper waits until the thread's looper is ready, so change callbacks run on it.
        handler = new Handler(handleThread.getLooper());
        contentObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                log("onChange %s", selfChange);
                onChangeHandle();
            }
        };
        cr = intercom.getContentResolver();
    }

    private static void log(String message, Object... args) {
        // Prefixes the message with the method name found at depth 3 of the current thread's stack
        // trace.
        RobotAPI.log(Log.DEBUG, Thread.currentThread().getStackTrace()[3].getMethodName() + ": " + message, args);
    }

    public int getSerial() {
        return serial;
    }

    public void registerContentObserver() {
        if (!observerRegistered) {
            observerRegistered = true;
            // notifyForDescendants is true, so changes to URIs below position_manual_set also fire
            // onChange.
            cr.registerContentObserver(uri, true, contentObserver);
        }
    }

    public void unregisterContentObserver() {
        // The flag is cleared so the observer can be registered again later.
        cr.unregisterContentObserver(contentObserver);
        observerRegistered = false;
    }

    public int start() {
        Bundle args = new Bundle();
        args.putString("DATA", new Gson().toJson(data));
        // The same data object the observer later rewrites is sent here, and the returned serial
        // lets later resends target this command.
        serial = intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(cmd), args);
        intercom.setGotoCallbackHelper(this);
        return serial;
    }

    public void stop() {
        ForegroundCheck.getInstance(intercom.getContext()).setWatchDogEnable(true);
        unregisterContentObserver();
        // The helper's job is done: its looper thread ends.
        handleThread.quitSafely();
    }

    public int sendRequestLabelingCommand() {
        Bundle args = new Bundle();
        args.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.UTILITY_REQUEST_MAP_LABELING), args);
    }

    private int sendCommand(int serial) {
        Bundle args = new Bundle();
        args.putString("DATA", new Gson().toJson(data));
        // Serial 0 means start has not stored one, so a fresh command info is built; otherwise the
        // resend carries the original serial.
        if (serial == 0) {
            return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(cmd), args);
        } else {
            return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(cmd, serial), args);
        }
    }

    interface Columns {
        String ID = "_id";
        String HASH = "hash";
        String LOCATION = "location";
        String RESULT = "result";
    }

    private int query() {
        Cursor cursor = cr.query(uri, null, null, null, null);
        int result = -1;

        // Every row is read, so the last one wins; with no rows or no cursor, result stays -1 and
        // onChangeHandle ignores the change.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                log(String.format(Locale.getDefault(), "cursor count:%d, position%d, hash:%d, location:%s, result:%d"
                        , cursor.getCount()
                        , cursor.getPosition()
                        , cursor.getInt(cursor.getColumnIndex(Columns.HASH))
                        , cursor.getString(cursor.getColumnIndex(Columns.LOCATION))
                        , cursor.getInt(cursor.getColumnIndex(Columns.RESULT))
                ));
                String loc = cursor.getString(cursor.getColumnIndex(Columns.LOCATION));
                location = new Gson().fromJson(loc, Location.class);
                result = cursor.getInt(cursor.getColumnIndex(Columns.RESULT));
            }
            cursor.close();
        } else {
            log("ContentResolver cursor is null");
        }

        return result;
    }

    private void onChangeHandle() {
        int result = query();
        switch (result) {
            case ACTION_SUCCEEDED:
                log("ACTION_SUCCEEDED");
                // Result 1: the manually set location from query becomes the reference and the
                // intention is cleared before resending.
                data.referenceLocation = location;
                data.intention = "";
                data.callFromCommander = false;
                sendCommand(serial);
                break;
            case ACTION_RETURN:
                log("ACTION_RETURN");
                // Result 2: the reference location is dropped and intention is set to INTENTION
                // before resending.
                data.referenceLocation = null;
                data.intention = INTENTION;
                data.callFromCommander = false;
                sendCommand(serial);
                break;
            default:
                break;
        }
    }

    private final HandlerThread handleThread = new HandlerThread("GotoCallbackHelper") {
        public void run() {
            // Any Throwable from the looper is caught and logged, so the thread simply ends rather
            // than reaching the uncaught-exception handler.
            try {
                super.run();
            } catch (Throwable t) {
                log("halted due to an error");
            }
        }
    };
}
