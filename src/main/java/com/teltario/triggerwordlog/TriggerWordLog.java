/*
 * Forwards each info message with its tag to android.util.Log.i.
 */
package com.teltario.triggerwordlog;

import android.util.Log;

/**
 * Log of the trigger-word and speaker enrollment messages.
 */
public class TriggerWordLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
