/*
 * Lists the states a robot command can pass through, each paired with a description string, and
 * turns an integer back into a state through a lookup map filled once from every constant's
 * ordinal.
 */
package com.teltario.robotframework.API;

import java.util.HashMap;
import java.util.Map;

public enum RobotCmdState {
    INITIAL("ROBOT_CMD_STATE_INITIAL"),
    PENDING("ROBOT_CMD_STATE_PENDING"),
    REJECTED("ROBOT_CMD_STATE_REJECTED"),
    ACTIVE("ROBOT_CMD_STATE_ACTIVE"),
    FAILED("ROBOT_CMD_STATE_FAILED"),
    SUCCEED("ROBOT_CMD_STATE_SUCCEED"),
    PREEMPTED("ROBOT_CMD_STATE_PREEMPTED");

    private final String description;

    private final static Map<Integer, RobotCmdState> map = new HashMap<Integer, RobotCmdState>(RobotCmdState.values().length);
    static {
        for (RobotCmdState state : RobotCmdState.values()) {
            map.put(state.ordinal(), state);
        }
    }

    /**
     * Keys are ordinals, so 0 gives INITIAL and 6 gives PREEMPTED, while any other value, such as
     * 7 or -1, returns null; reordering the constants changes these mappings.
     */
    public static RobotCmdState getCommandState(int value) {
        return map.get(value);
    }

    RobotCmdState(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return ordinal() + ": " + description;
    }
}
