/*
 * Turns integer codes into callback action constants by ordinal, each carrying a fixed description
 * string. The static map is filled once when the class loads, so lookups cost only a hash get.
 */
package com.teltario.robotframework.API;

import java.util.HashMap;
import java.util.Map;

public enum CallbackAction {
    ERROR("CALLBACK_ACTION_ERROR"),
    RESULT("CALLBACK_ACTION_RESULT"),
    STATE_CHANGE("CALLBACK_ACTION_STATE_CHANGE");

    private final String description;

    /**
     * Keys are ordinals, so reordering the constants changes which integer maps to which action.
     */
    private static final Map<Integer, CallbackAction> map = new HashMap<>(values().length);
    static {
        for (CallbackAction t : CallbackAction.values()) {
            map.put(t.ordinal(), t);
        }
    }
    /**
     * Returns null for any value without a constant, e.g. 1 gives RESULT while 5 gives null.
     */
    public static CallbackAction getCallbackAction(int value) {
        return map.get(value);
    }

    /**
     * A callback action
     *
     * @param description action description
     */
    CallbackAction(String description) {
        this.description = description;
    }

    /**
     * Action description
     *
     * @return the action description
     */
    public String getDescription() {
        return this.description;
    }
    //--------------------------------------- Override method --------------------------------------
    @Override
    public String toString() {
        // For example, RESULT prints as "1: CALLBACK_ACTION_RESULT".
        return ordinal() + ": " + description;
    }
}
