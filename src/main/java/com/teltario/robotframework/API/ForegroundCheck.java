/*
 * Tracks whether the app has any started activity by counting start and stop events from a single
 * instance registered on the Application. When the count falls to zero the status becomes
 * BACKGROUND and, if the watchdog flag is set, a short-lived thread waits about a second and then,
 * if still in the background, asks a global RobotIntercom to report the move. The intercom is
 * built lazily. Its own callback releases and drops it after two finished BACK_TO_BACKGROUND
 * results, so getIntercom builds a new one on next use. The watchdog flag is set back to true
 * whenever the app returns from zero started activities.
 */
package com.teltario.robotframework.API;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

public class ForegroundCheck {

    private Context mContext;

    private MyActivityLifecycleCallbacks mLifecycleCallbacks;

    private volatile RobotIntercom mIntercom;

    private RobotCallback mCallback;

    private void backToBackground() {
        getIntercom().backToBackground();
    }

    public enum AppStatus {
        BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND
    }

    /**
     * Starts as FOREGROUND, so isForeground is true until a stop brings the running count to zero.
     */
    private AppStatus mAppStatus = AppStatus.FOREGROUND;

    private static ForegroundCheck instance;

    // private constructor for singleton
    private ForegroundCheck() {
    }

    /**
     * Keys are hash codes of activity class names, and values count started but not yet stopped
     * instances of that class. An entry is removed when its count reaches zero. Two classes whose
     * names share a hash code share one entry.
     */
    private HashMap<Integer, Integer> activityList = new HashMap<Integer, Integer>();

    private static boolean cycleLoggingEnabled = false;

    private ForegroundCheck(Context context) {
        // The application context is stored, and the cast to Application below relies on it being
        // the Application object.
        mContext = context.getApplicationContext();
        mCallback = new ForegroundCheckRobotCallback();
        // mCallback must be assigned before this call, because getIntercom passes it to the
        // RobotIntercom constructor.
        getIntercom();
        mLifecycleCallbacks = new MyActivityLifecycleCallbacks();
        ((Application) mContext).registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        RobotAPI.log(Log.VERBOSE, "%s registerActivityLifecycleCallbacks %s", context.getClass().getName(), mIntercom);
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    protected static ForegroundCheck getInstance(Context context) {
        if (instance == null) {
            synchronized (ForegroundCheck.class) {
                if (instance == null) {
                    instance = new ForegroundCheck(context);
                }
            }
        }
        return instance;
    }

    /**
     * Built lazily, and rebuilt after the callback below drops it. The field is read once into a
     * local, so a drop on another thread cannot turn the returned value into null.
     */
    private RobotIntercom getIntercom() {
        RobotIntercom intercom = mIntercom;
        if (intercom == null) {
            synchronized (ForegroundCheck.class) {
                intercom = mIntercom;
                if (intercom == null) {
                    mIntercom = intercom = new RobotIntercom(mContext, RobotIntercom.TYPE_GLOBAL, mCallback);
                }
            }
        }
        return intercom;
    }

    /**
     * After this, a watchdog thread that is still running would still call getIntercom, which
     * builds a new intercom.
     */
    public void release() {
        ((Application) mContext).unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        RobotIntercom intercom = mIntercom;
        mIntercom = null;
        if (intercom != null) {
            intercom.release();
        }
    }

    private boolean mWatchDogEnable = true;

    public void setWatchDogEnable(boolean enable) {
        mWatchDogEnable = enable;
    }

    public boolean getWatchDogEnable() {
        return mWatchDogEnable;
    }

    public AppStatus getAppStatus() {
        return mAppStatus;
    }

    public boolean isForeground() {
        // Both RETURNED_TO_FOREGROUND and FOREGROUND come after BACKGROUND in the enum, so both
        // count as foreground.
        return mAppStatus.ordinal() > AppStatus.BACKGROUND.ordinal();
    }

    public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Activities started and not yet stopped, across all classes.
         */
        private int running = 0;

        public void onActivityCreated(Activity a, Bundle b) {
        }

        public void onActivityStarted(Activity a) {
            // For example, a start at 0 gives 1 and RETURNED_TO_FOREGROUND, and a second started
            // activity gives 2 and FOREGROUND.
            if (++running == 1) {
                mAppStatus = AppStatus.RETURNED_TO_FOREGROUND;
            } else if (running > 1) {
                mAppStatus = AppStatus.FOREGROUND;
            }

            // A disabled watchdog is turned back on only when the app comes back from zero started
            // activities.
            if (!mWatchDogEnable) {
                if (mAppStatus == AppStatus.RETURNED_TO_FOREGROUND) {
                    mWatchDogEnable = true;
                    RobotAPI.log(Log.VERBOSE, "reactivate watch dog");
                }
            }

            // count started instances per activity class
            synchronized (this) {
                int key = a.getClass().getName().hashCode();
                Integer cnt;
                if (activityList.containsKey(key)) {
                    cnt = activityList.get(key);
                    cnt++;
                } else {
                    cnt = Integer.valueOf(1);
                }
                activityList.put(key, cnt);
            }

            if (cycleLoggingEnabled)
                RobotAPI.log(Log.VERBOSE, "onActivityStarted running:%d, AppStatus:%s, activity:%s | %s", running, mAppStatus, a.getPackageName(), a.getClass().getName());
        }

        public void onActivityResumed(Activity a) {
        }

        public void onActivityPaused(Activity a) {
        }

        public void onActivityStopped(Activity a) {
            synchronized (this) {
                int key = a.getClass().getName().hashCode();
                Integer cnt = activityList.get(key);
                // A stop with no recorded start returns early without decrementing running, so
                // such stops cannot push the count down.
                if (cnt == null) {
                    if (cycleLoggingEnabled)
                        RobotAPI.log(Log.VERBOSE, "onActivityStopped running:%d, AppStatus:%s, activity:%s | %s not in list", running, mAppStatus, a.getPackageName(), a.getClass().getName());
                    return;
                }
                cnt--;
                if (cnt == 0) {
                    activityList.remove(key);
                } else {
                    activityList.put(key, cnt);
                }
            }

            if (--running == 0) {
                mAppStatus = AppStatus.BACKGROUND;
            }
            if (cycleLoggingEnabled)
                RobotAPI.log(Log.VERBOSE, "onActivityStopped running:%d, AppStatus:%s, activity:%s | %s", running, mAppStatus, a.getPackageName(), a.getClass().getName());
            // A watchdog thread starts only when this stop brings running to zero and the flag is
            // set.
            if (mWatchDogEnable) {
                if (mAppStatus == AppStatus.BACKGROUND)
                    new Thread(new ForegroundWatchDog()).start();
            }
        }

        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        public void onActivityDestroyed(Activity a) {
        }
    }

    public class ForegroundWatchDog implements Runnable {
        @Override
        public void run() {
            // Trace: pass 1 only sleeps one second; pass 2, if still BACKGROUND, calls
            // backToBackground and sleeps; pass 3 breaks. Coming back to the foreground within the
            // first second skips the call.
            int count = 0;
            while (mAppStatus == AppStatus.BACKGROUND) {
                count++;
                if (count > 2) {
                    break;
                }
                if (count >= 2) {
                    RobotAPI.log(Log.VERBOSE, "backToBackground, %s", ForegroundCheck.this.getIntercom());
                    ForegroundCheck.this.backToBackground();
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    RobotAPI.log(Log.VERBOSE, e, "watch dog interrupt");
                }
            }
        }

    }

    private class ForegroundCheckRobotCallback extends RobotCallback {

        private int count = 0;

        public ForegroundCheckRobotCallback() {
        }

        @Override
        public void onStateChange(int cmd, int serial, RobotErrorCode err_code, RobotCmdState state) {
            // Only finished results of BACK_TO_BACKGROUND are counted; other commands and states
            // leave count unchanged.
            if (cmd == RobotCommand.BACK_TO_BACKGROUND.getValue() && (state == RobotCmdState.FAILED || state == RobotCmdState.SUCCEED)) {
                count++;
            }
            // After two finished results the count resets, and the intercom is released and
            // dropped, so getIntercom creates a fresh one on next use.
            if (count >= 2) {
                RobotAPI.log(Log.VERBOSE, "onStateChange %s ready to release", mIntercom);
                count = 0;
                mIntercom.release();
                mIntercom = null;
            }
        }
    }
}
