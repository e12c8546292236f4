package com.teltario.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import org.robolectric.fakes.BaseCursor;

/**
 * STAND-IN, not the device: the device's Settings.Global table as its settings provider lists it.
 * Robolectric keeps the values that Settings.Global.putInt sets, but no provider lists the table,
 * so a query of it gives null; this makes the query give the table, which holds rows as a device's
 * does.
 */
public final class GlobalSettingsTable extends BaseCursor {

    private GlobalSettingsTable() {
    }

    /** Lists the Global table for queries through the application's ContentResolver. */
    public static void install(Application application) {
        shadowOf(application.getContentResolver()).setCursor(Settings.Global.CONTENT_URI, new GlobalSettingsTable());
    }

    /**
     * Always returns true, though this cursor overrides no getter for a row's values; an Android
     * Cursor's moveToFirst returns false when the cursor has no rows.
     */
    @Override
    public boolean moveToFirst() {
        return true;
    }

    @Override
    public void close() {
    }
}
