/*
 * Stamps outgoing commands with a per-app header. One shared instance holds a hash of the package
 * name and a priority, and each setCommandInfo overload wraps these, a serial number and the
 * command code into a RobotMessage.CommonV2. Overloads taking a serialId use it instead of drawing
 * a new number.
 */
package com.teltario.robotframework.API;

import android.content.Context;

class Seed {

    private int mHash;
    private int mPriority;
    private static Seed instance;
    private static int sSerialNumber = 0;

    /**
     * Only the context of the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    protected static Seed getInstance(Context context) {
        if (instance == null) {
            synchronized (Seed.class) {
                if (instance == null) {
                    instance = new Seed(context);
                }
            }
        }
        return instance;
    }

    private Seed(Context context) {
        mHash = context.getPackageName().hashCode();
        // Priority is 1 when the package name contains the checked substring, otherwise 2.
        mPriority = context.getPackageName().contains("asus") ? 1 : 2;
    }

    private synchronized int getSerialNumber() {
        // Pre-increments the shared counter and wraps to 1 on reaching Integer.MAX_VALUE, so the
        // first call returns 1 and MAX_VALUE itself is never returned.
        sSerialNumber = (++sSerialNumber) == Integer.MAX_VALUE ? 1 : sSerialNumber;
        return sSerialNumber;
    }

    private synchronized int getPriorityNumber() {
        return mPriority;
    }

    protected RobotMessage.CommonV2 setCommandInfo(String userName, RobotCommand cmd) {
        return new RobotMessage.CommonV2(mHash, getSerialNumber(), userName,
                cmd.getValue(), getPriorityNumber());
    }

    protected RobotMessage.CommonV2 setCommandInfo(RobotCommand cmd) {
        return new RobotMessage.CommonV2(mHash, getSerialNumber(), cmd.getValue(), getPriorityNumber());
    }

    protected RobotMessage.CommonV2 setCommandInfo(RobotCommand cmd, int serialId) {
        return new RobotMessage.CommonV2(mHash, serialId, cmd.getValue(), getPriorityNumber());
    }

    protected RobotMessage.CommonV2 setCommandInfo(String userName, int cmd) {
        return new RobotMessage.CommonV2(mHash, getSerialNumber(), userName, cmd, getPriorityNumber());
    }

    protected RobotMessage.CommonV2 setCommandInfo(int cmd) {
        return new RobotMessage.CommonV2(mHash, getSerialNumber(), cmd, getPriorityNumber());
    }

    protected RobotMessage.CommonV2 setCommandInfo(int cmd, int serialId) {
        return new RobotMessage.CommonV2(mHash, serialId, cmd, getPriorityNumber());
    }
}
