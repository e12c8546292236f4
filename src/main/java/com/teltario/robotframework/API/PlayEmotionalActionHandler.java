/*
 * Merges state callbacks for the same command serial and forwards a single combined stream to the
 * app's RobotCallback. handler() keeps one item per serial, holding a start (ACTIVE) message and
 * an end (SUCCEED, FAILED or REJECTED) message. It reports only when a second message of a kind
 * arrives or a parked rejection can be released. chosenOne() picks which of two end messages to
 * report, and replyCallback() does the forwarding through intercom.
 */
package com.teltario.robotframework.API;

import android.util.Log;
import android.util.SparseArray;

public class PlayEmotionalActionHandler {

    private RobotIntercom intercom;

    /**
     * Keyed by command serial. An entry stays until a second SUCCEED or FAILED arrives, or until a
     * REJECTED arrives while both start and end are set.
     */
    private SparseArray<PlayEmotionalActionCallbackItem> list;

    PlayEmotionalActionHandler(RobotIntercom intercom) {
        this.intercom = intercom;
        list = new SparseArray<>();
    }

    public int getListSize() {
        return list.size();
    }

    public synchronized void handler(RobotCallback.CallBackMessage callback) {
        PlayEmotionalActionCallbackItem item;

        // Get an item for callback
        if (list.indexOfKey(callback.serial) < 0) {
            item = new PlayEmotionalActionCallbackItem();
            list.put(callback.serial, item);
        } else {
            item = list.get(callback.serial);
        }

        switch (callback.state) {
            // The first ACTIVE for a serial is only stored, and a second one is reported. A
            // REJECTED that was parked in end before any ACTIVE is reported here, once start
            // exists.
            case ACTIVE:
                if (item.start != null) {
                    replyCallback(callback);
                    // it will not remove because handle empty item.end only
                }
                item.start = callback;
                if (item.end != null) {
                    if (item.end.state == RobotCmdState.REJECTED) {
                        replyCallback(item.end);
                        // it will not remove because handle empty item.end only
                    }
                }
                break;
            case REJECTED:
                if (item.start != null) {
                    replyCallback(callback);
                    if (item.end != null) {
                        list.remove(callback.serial);
                    }
                } else {
                    item.end = callback;
                }
                break;
            case SUCCEED:
            case FAILED:
                // Example: the sequence ACTIVE, ACTIVE, SUCCEED, FAILED reports the second ACTIVE,
                // parks SUCCEED, then reports FAILED via chosenOne and removes the serial.
                if (item.end != null) {
                    if (item.end.state != RobotCmdState.REJECTED) {
                        chosenOne(item.end, callback);
                    }
                    list.remove(callback.serial);
                } else {
                    item.end = callback;
                }
                break;
            default:
                RobotIntercom.log(Log.DEBUG,"PlayEmotionalActionHandler unknown callback:%s, start:%s, end:%s", callback, item.start, item.end);
                break;
        }
    }

    /**
     * Reports the second message if it FAILED, otherwise the first. A failure in either message is
     * reported; if both succeed, the first is reported.
     */
    private void chosenOne(RobotCallback.CallBackMessage first, RobotCallback.CallBackMessage second) {
        RobotCallback.CallBackMessage answer;

        if (second.state == RobotCmdState.FAILED) {
            answer = second;
        } else {
            answer = first;
        }

        replyCallback(answer);
    }

    private void replyCallback(RobotCallback.CallBackMessage callback) {
        RobotIntercom.log(Log.DEBUG,"playEmotionalActionCallbackHandle, cmd:%s, %s"
                ,RobotCommand.getRobotCommand(callback.cmd).name(), callback);

        if (intercom.getCallback() != null) {
            intercom.getCallback().onStateChange(callback.cmd, callback.serial, callback.err_code, callback.state);
        } else {
            RobotIntercom.log(Log.DEBUG,"playEmotionalActionCallbackHandle, RobotCallback is null cmd:%s, %s"
                    ,RobotCommand.getRobotCommand(callback.cmd).name(), callback);
        }
    }

    public class PlayEmotionalActionCallbackItem {
        public RobotCallback.CallBackMessage start;
        public RobotCallback.CallBackMessage end;
    }

}
