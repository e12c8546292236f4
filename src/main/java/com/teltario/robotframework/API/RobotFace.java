/*
 * Maps each robot face to a fixed integer code and back. At class load the static block fills a
 * lookup map from code to constant, failing if two constants share a code. getRobotFace then uses
 * that map to turn a received code into a face, falling back to DEFAULT.
 */
package com.teltario.robotframework.API;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum RobotFace {

    HIDEFACE(-2),
    PREVIOUS(-1),
    /**@hide*/
    OTHER_USE(0),
    INTERESTED(1),
    DOUBTING(2),
    PROUD(3),
    DEFAULT(4),
    HAPPY(5),
    EXPECTING(6),
    SHOCKED(7),
    QUESTIONING(8),
    IMPATIENT(9),
    CONFIDENT(10),
    ACTIVE(11),
    PLEASED(12),
    HELPLESS(13),
    SERIOUS(14),
    WORRIED(15),
    PRETENDING(16),
    LAZY(17),
    AWARE_RIGHT(18),
    TIRED(19),
    SHY(20),
    INNOCENT(21),
    SINGING(22),
    AWARE_LEFT(23),
    DEFAULT_STILL(24),

    /**@hide*/
    EXPECTING_ADV(32),
    /**@hide*/
    IMPATIENT_ADV(33),
    /**@hide*/
    PLEASED_ADV(34),
    /**@hide*/
    SHOCKED_ADV(35),
    /**@hide*/
    TIRED_ADV(36),
    /**@hide*/
    DEFAULT_ADV(37),

    /**@hide*/
    WORRIED_ADV(39),
    /**@hide*/
    QUESTIONING_ADV(40),
    /**@hide*/
    PRETENDING_ADV(41),
    /**@hide*/
    INTERESTED_ADV(42),
    /**@hide*/
    SHY_ADV(43),
    /**@hide*/
    CONFIDENT_ADV(44),
    /**@hide*/
    HAPPY_ADV(45),
    /**@hide*/
    LAZY_ADV(46),
    /**@hide*/
    ACTIVE_ADV(47),
    /**@hide*/
    SINGING_ADV(48),
    /**@hide*/
    DOUBTING_ADV(49),
    /**@hide*/
    AWARE_RIGHT_ADV(50),
    /**@hide*/
    AWARE_LEFT_ADV(51),
    /**@hide*/
    HELPLESS_ADV(52),
    /**@hide*/
    SERIOUS_ADV(53),
    /**@hide*/
    INNOCENT_ADV(54),
    /**@hide*/
    PROUD_ADV(55);


    /**
     * Sized to the number of constants; filled only in the static block below and read only by
     * getRobotFace.
     */
    private static final Map<Integer, RobotFace> map = new HashMap<Integer, RobotFace>(RobotFace.values().length);

    static {
        for (RobotFace t : EnumSet.allOf(RobotFace.class)) {
            // A repeated code throws during class initialization, so the enum cannot be loaded at
            // all until every code is unique again.
            if (map.containsKey(t.value)) {
                throw new IllegalArgumentException("enum duplicate!");
            }
            map.put(t.value, t);
        }
    }


    public static RobotFace getRobotFace(int i) {
        // Unlisted codes give DEFAULT rather than null: 25 or 38 map to DEFAULT, while -2 gives
        // HIDEFACE.
        return (map.containsKey(i)) ? map.get(i) : DEFAULT;
    }


    private final int value;

    RobotFace(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
