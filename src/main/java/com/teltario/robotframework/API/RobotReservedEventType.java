/*
 * Maps reserved event types to integer codes 0 to 3 and back, using a code-to-constant map built
 * once at class load.
 */
package com.teltario.robotframework.API;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum RobotReservedEventType {
    EVENT_NONE(0),
    EVENT_REMINDER(1),
    EVENT_ALARM(2),
    EVENT_SECOND_ACTION(3);


    private static final Map<Integer, RobotReservedEventType> map = new HashMap<Integer, RobotReservedEventType>(RobotReservedEventType.values().length);

    static {
        for (RobotReservedEventType t : EnumSet.allOf(RobotReservedEventType.class)) {
            // Two constants with the same code stop class loading with an exception.
            if (map.containsKey(t.value)) {
                throw new IllegalArgumentException("enum duplicate!");
            }
            map.put(t.value, t);
        }
    }


    public static RobotReservedEventType getRobotEventType(int i) {
        // Any code outside 0 to 3 yields EVENT_NONE, never null.
        return (map.containsKey(i)) ? map.get(i) : RobotReservedEventType.EVENT_NONE;
    }


    private final int value;

    private RobotReservedEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
