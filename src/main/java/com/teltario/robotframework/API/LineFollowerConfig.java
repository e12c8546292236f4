/*
 * Builds and parses a line-follower configuration that maps either a single color or a color
 * pattern to a behavior. Speed-level and rotation behaviors also carry a parameter. Rules live in
 * one list: addRule validates through checkRule, which also fills the new ColorRule, and only then
 * replaces any rule with the same key. build serializes the list to a JSON object keyed by color
 * code or pattern array text; the String constructor reverses this through parseBehavior and
 * addRule. Failures come back as RobotErrorCode values, or as a JSONException carrying the code's
 * name while parsing.
 */
package com.teltario.robotframework.API;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class LineFollowerConfig {
    /**
     * Rules in insertion order. addRule removes any rule with an equal key before appending, so
     * getRule finds a single match for rules added that way.
     */
    private final List<ColorRule> list = new ArrayList<>();

    /**
     * The integer codes are what build writes as keys and what the String constructor parses back.
     */
    public enum Color {
        UNKNOWN(-1),
        BLACK(0),
        WHITE(1),
        RED(2),
        YELLOW(3),
        GREEN(4),
        BLUE(5);

        /**
         * Filled in the static block, which runs after every constant is constructed, so values()
         * is complete here.
         */
        private static final SparseArray<Color> map = new SparseArray<>(values().length);

        static {
            for (Color t : Color.values()) {
                // Two constants sharing a code fail class initialization instead of one silently
                // shadowing the other in the map.
                if (map.indexOfKey(t.value) >= 0) {
                    throw new IllegalArgumentException("enum " + t + " duplicate!");
                }
                map.put(t.value, t);
            }
        }

        private final int value;

        Color(int value) {
            this.value = value;
        }

        public static Color getColor(int value) {
            // An unmapped code yields UNKNOWN rather than null, e.g. getColor(7) returns UNKNOWN,
            // which later validation rejects.
            return map.get(value, UNKNOWN);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes are written as the behavior values in build; only SPEED_LEVEL and ROTATION are
     * serialized with a parameter.
     */
    public enum Behavior {
        UNKNOWN(-1),
        NOTHING(0),
        TERMINATE(1),
        U_TURN(2),
        FORKED_LEFT(3),
        FORKED_RIGHT(4),
        CROSSROAD_LEFT(5),
        CROSSROAD_RIGHT(6),
        SPEED_LEVEL(7),
        ROTATION(8),
        CURVE(9);

        private static final SparseArray<Behavior> map = new SparseArray<>(values().length);

        static {
            for (Behavior t : Behavior.values()) {
                if (map.indexOfKey(t.value) >= 0) {
                    throw new IllegalArgumentException("enum " + t + " duplicate!");
                }
                map.put(t.value, t);
            }
        }

        private final int value;

        Behavior(int value) {
            this.value = value;
        }

        public static Behavior getBehavior(int value) {
            return map.get(value, UNKNOWN);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A rule is keyed by either color or colorPattern: each public setRule clears the other field,
     * so build can test color for null to choose the key form.
     */
    public static class ColorRule {
        private Color color;
        private Behavior behavior;
        /**
         * When filled by checkRule this is an Integer speed value for SPEED_LEVEL, a Double for
         * ROTATION, and null otherwise.
         */
        private Object parameter;
        private ColorPattern colorPattern;

        // constructors

        public ColorRule() {
        }

        public ColorRule(Color color, Behavior behavior) {
            this(color, behavior, null);
        }

        @SuppressWarnings("JavadocReference")
        public ColorRule(Color color, Behavior behavior, Object parameter) {
            setRule(color, behavior, parameter);
        }

        public ColorRule(ColorPattern colorPattern, Behavior behavior) {
            this(colorPattern, behavior, null);
        }

        @SuppressWarnings("JavadocReference")
        public ColorRule(ColorPattern colorPattern, Behavior behavior, Object parameter) {
            setRule(colorPattern, behavior, parameter);
        }

        // set rule

        public void setRule(Color color, Behavior behavior) {
            setRule(color, behavior, null);
        }

        @SuppressWarnings("JavadocReference")
        public void setRule(Color color, Behavior behavior, Object parameter) {
            this.color = color;
            this.behavior = behavior;
            this.parameter = parameter;
            colorPattern = null;
        }

        public void setRule(ColorPattern colorPattern, Behavior behavior) {
            setRule(colorPattern, behavior, null);
        }

        @SuppressWarnings("JavadocReference")
        public void setRule(ColorPattern colorPattern, Behavior behavior, Object parameter) {
            color = null;
            this.behavior = behavior;
            this.parameter = parameter;
            // The pattern is cloned so later changes to the caller's pattern cannot change this
            // rule's key; a null pattern throws here.
            this.colorPattern = (ColorPattern) colorPattern.clone();
        }

        private void setRule(Object color, Behavior behavior) {
            setRule(color, behavior, null);
        }

        /**
         * Dispatcher for checkRule, which holds the key as Object; a key of any other type leaves
         * the rule unchanged.
         */
        @SuppressWarnings("JavadocReference")
        private void setRule(Object color, Behavior behavior, Object parameter) {
            if (color instanceof Color) {
                setRule((Color) color, behavior, parameter);
            } else if (color instanceof ColorPattern) {
                setRule((ColorPattern) color, behavior, parameter);
            }
        }

        // get attributes

        public Color getColor() {
            return color;
        }

        public Behavior getBehavior() {
            return behavior;
        }

        public Object getParameter() {
            return parameter;
        }

        public ColorPattern getColorPattern() {
            return colorPattern;
        }
    }

    /**
     * Patterns built through set start with YELLOW, followed by RED, GREEN or BLUE entries with no
     * two equal neighbours.
     */
    public static class ColorPattern implements Cloneable {
        private ArrayList<Object> patternList;

        public ColorPattern() {
            patternList = new ArrayList<>();
        }

        public ColorPattern(ColorPattern colorPattern) {
            // Copies the list, so the new pattern's list can be changed without touching the
            // source; the elements are shared enum constants.
            patternList = (ArrayList<Object>) colorPattern.patternList.clone();
        }

        @SuppressWarnings("JavadocReference")
        public ColorPattern(Object... args) throws JSONException {
            this();
            RobotErrorCode ret;
            if ((ret = set(args)) != RobotErrorCode.NO_ERROR) {
                throw new JSONException(ret.name());
            }
        }

        @SuppressWarnings("JavadocReference")
        public RobotErrorCode set(Object... args) {
            // One to three arguments are accepted, matching the limit the JSONArray path applies
            // after stripping YELLOW.
            if (args == null || args.length < 1 || args.length > 3) {
                return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
            }

            // A JSONArray first argument switches to the JSON path, and any remaining arguments
            // are ignored.
            if (args[0] instanceof JSONArray) {
                return set((JSONArray) args[0]);
            }

            Color previous = Color.UNKNOWN;
            ArrayList<Object> list = new ArrayList<>();
            // YELLOW always leads, e.g. set(RED, BLUE) gives [YELLOW, RED, BLUE], serialized by
            // getJSONArray as [3,2,5].
            list.add(Color.YELLOW);
            // Arguments that are not Color values are skipped without error.
            for (Object arg : args) {
                if (arg instanceof Color) {
                    Color color = (Color) arg;
                    switch (color) {
                        case RED:
                        case GREEN:
                        case BLUE:
                            // Only adjacent repeats are rejected: RED, RED fails, while RED, BLUE,
                            // RED passes.
                            if (color == previous) {
                                return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
                            }
                            list.add(color);
                            previous = color;
                            break;
                        case UNKNOWN:
                        case BLACK:
                        case WHITE:
                        case YELLOW:
                            return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
                        default:
                            break;
                    }
                }
            }
            // The pattern is replaced only after every argument passed, so a failed call keeps the
            // previous pattern.
            patternList = list;
            return RobotErrorCode.NO_ERROR;
        }

        private RobotErrorCode set(JSONArray jsonArray) {
            if (jsonArray.length() < 1) {
                return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
            }
            try {
                // Works on a copy so remove(0) does not alter the caller's array; a non-integer
                // first element throws and is reported as invalid.
                jsonArray = new JSONArray(jsonArray.toString());
                if (Color.getColor(jsonArray.getInt(0)) == Color.YELLOW) {
                    jsonArray.remove(0);
                }
            } catch (JSONException e) {
                return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
            }
            // Checked after the leading YELLOW is stripped, e.g. [3,2,5] becomes [2,5] and passes.
            if (jsonArray.length() > 3) {
                return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
            }
            {
                ArrayList<Color> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // Unknown codes become UNKNOWN here and are rejected by set(Object...).
                        list.add(Color.getColor(jsonArray.getInt(i)));
                    } catch (JSONException e) {
                        return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
                    }
                }
                // The list is empty when the array held only the leading YELLOW, e.g. [3], which
                // ends as invalid.
                if (list.size() > 0) {
                    // The Object[] from toArray is passed as the varargs array itself, so each
                    // color is checked again, including the adjacent-duplicate rule.
                    return set(list.toArray());
                }
            }
            return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
        }

        public void clear() {
            patternList.clear();
        }

        public List<Object> getList() {
            // Returns a copy, so callers cannot change the pattern through it.
            return new ArrayList<>(patternList);
        }

        /**
         * Puts the enum constants themselves instead of their codes, for the readable form used by
         * readable().
         */
        private JSONArray getReadableJSONArray() {
            JSONArray array = new JSONArray();
            for (Object o : patternList) {
                array.put(o);
            }
            return array;
        }

        public JSONArray getJSONArray() {
            JSONArray array = new JSONArray();
            for (Object c : patternList) {
                // The cast holds for lists built by set, which contain only Color values.
                array.put(((Color) c).getValue());
            }
            return array;
        }

        private String getJSONArrayString() {
            return getJSONArray().toString();
        }

        @SuppressWarnings({"JavadocReference", "unused"})
        protected String getReadableString() {
            return getReadableJSONArray().toString();
        }

        @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ColorPattern that = (ColorPattern) o;
            // Order-sensitive comparison of the lists; removeRule and getRule rely on it to match
            // pattern keys.
            return Objects.equals(patternList, that.patternList);
        }

        @Override
        public int hashCode() {
            return Objects.hash(patternList);
        }

        @Override
        public Object clone() {
            ColorPattern c = null;
            try {
                c = (ColorPattern) super.clone();
                // The list is cloned as well, so the clone and the original do not share one
                // mutable list.
                c.patternList = (ArrayList<Object>) this.patternList.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return c;
        }
    }

    public LineFollowerConfig() {
    }

    /**
     * Keys are either an integer color code or pattern array text, e.g. {"0":{"7":1},"[3,2,5]":2}
     * gives a BLACK speed rule and a RED, BLUE pattern mapped to U_TURN.
     */
    public LineFollowerConfig(String configure) throws JSONException {
        this();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(configure);
        } catch (JSONException e) {
            // Any parse error is rethrown with the invalid-argument code's name.
            throw new JSONException(RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT.name());
        }
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = jsonObject.opt(key);
            Object color;
            try {
                // An unknown numeric code maps to UNKNOWN, which acceptColor rejects when
                // parseBehavior adds the rule.
                color = Color.getColor(Integer.parseInt(key));
            } catch (NumberFormatException e) {
                JSONArray jsonArray;
                try {
                    // A key that is not an integer must be JSON array text describing a pattern.
                    jsonArray = new JSONArray(key);
                } catch (JSONException je) {
                    throw new JSONException(RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT.name());
                }
                ColorPattern colorPattern = new ColorPattern();
                if (colorPattern.set(jsonArray) != RobotErrorCode.NO_ERROR) {
                    throw new JSONException(RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT.name());
                }
                color = colorPattern;
            }
            parseBehavior(color, value);
        }
    }

    /**
     * Passes the new rule and args as {rule, args} so the private checkRule fills this rule; an
     * old rule is removed only after validation succeeds, so a failed add leaves it in place.
     */
    public RobotErrorCode addRule(Color color, Behavior behavior, Object... args) {
        ColorRule rule = new ColorRule();
        RobotErrorCode ret;
        if ((ret = checkRule(color, behavior, new Object[]{rule, args})) == RobotErrorCode.NO_ERROR) {
            removeRule(color);
            list.add(rule);
        }
        return ret;
    }

    /**
     * Unlike the Color variant, no color acceptance check applies, only the behavior and argument
     * checks.
     */
    public RobotErrorCode addRule(ColorPattern colorPattern, Behavior behavior, Object... args) {
        ColorRule rule = new ColorRule();
        RobotErrorCode ret;
        if ((ret = checkRule(colorPattern, behavior, new Object[]{rule, args})) == RobotErrorCode.NO_ERROR) {
            removeRule(colorPattern);
            list.add(rule);
        }
        return ret;
    }

    /**
     * Used by parseBehavior, where the key is held as Object; args is passed on as the varargs
     * array itself.
     */
    private RobotErrorCode addRule(Object color, Behavior behavior, Object... args) {
        if (color instanceof Color) {
            return addRule((Color) color, behavior, args);
        }
        if (color instanceof ColorPattern) {
            return addRule((ColorPattern) color, behavior, args);
        }
        return RobotErrorCode.LINE_FOLLOWER_INVALID_COLOR_TYPE;
    }

    public void removeRule(Color color) {
        if (color == null) {
            return;
        }
        Iterator<ColorRule> it = list.iterator();
        while (it.hasNext()) {
            ColorRule rule = it.next();
            // Pattern-keyed rules have a null color, so they never match here.
            if (color.equals(rule.color)) {
                it.remove();
            }
        }
    }

    public void removeRule(ColorPattern colorPattern) {
        if (colorPattern == null) {
            return;
        }
        Iterator<ColorRule> it = list.iterator();
        while (it.hasNext()) {
            ColorRule rule = it.next();
            // Matches through ColorPattern.equals, so an equal but distinct pattern instance
            // removes the rule.
            if (colorPattern.equals(rule.colorPattern)) {
                it.remove();
            }
        }
    }

    public ColorRule getRule(Color color) {
        if (color == null) {
            return null;
        }
        for (ColorRule rule : list) {
            if (color.equals(rule.color)) {
                return rule;
            }
        }
        return null;
    }

    public ColorRule getRule(ColorPattern colorPattern) {
        if (colorPattern == null) {
            return null;
        }
        for (ColorRule rule : list) {
            if (colorPattern.equals(rule.colorPattern)) {
                return rule;
            }
        }
        return null;
    }

    /**
     * A copy of the list, but the ColorRule objects are shared, so setRule on them changes this
     * configuration.
     */
    public List<ColorRule> getRuleList() {
        return new ArrayList<>(list);
    }

    /**
     * For a Color key, acceptColor runs first and its code, if any, is returned before behavior
     * checks.
     */
    public static RobotErrorCode checkRule(Color color, Behavior behavior, Object... args) {
        RobotErrorCode ret;
        if ((ret = acceptColor(color, behavior)) != null) {
            return ret;
        }
        return checkRule((Object) color, behavior, args);
    }

    public static RobotErrorCode checkRule(ColorPattern colorPattern, Behavior behavior, Object... args) {
        return checkRule((Object) colorPattern, behavior, args);
    }

    private static RobotErrorCode checkRule(Object color, Behavior behavior, Object... args) {
        ColorRule rule;
        // Recognizes the {ColorRule, Object[]} form that addRule passes; otherwise a throwaway
        // rule is filled and only the result code matters.
        if (args.length >= 2 && args[0] instanceof ColorRule && args[1] instanceof Object[]) {
            rule = (ColorRule) args[0];
            args = (Object[]) args[1];
        } else {
            rule = new ColorRule();
        }
        switch (behavior) {
            case SPEED_LEVEL:
                MotionControl.SpeedLevel.LineFollower speed = null;
                if (args.length == 0) {
                    return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
                }
                // Accepts the speed as the enum or as an Integer code; a code that getLineFollower
                // maps to null is invalid.
                if (args[0] instanceof MotionControl.SpeedLevel.LineFollower) {
                    speed = (MotionControl.SpeedLevel.LineFollower) args[0];
                } else if (args[0] instanceof Integer) {
                    speed = MotionControl.SpeedLevel.LineFollower.getLineFollower((Integer) args[0]);
                }
                if (speed == null) {
                    return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
                }
                // Stores the speed's integer value, which build writes as the parameter.
                rule.setRule(color, behavior, Integer.valueOf(speed.getValue()));
                break;
            case ROTATION:
                if (args.length == 0) {
                    return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
                }
                try {
                    // Parsed through toString, so Integer 90, Double 90.0 and String "90" all give
                    // 90.0, while "abc" is invalid.
                    Double arg = Double.valueOf(args[0].toString());
                    rule.setRule(color, behavior, arg);
                } catch (NumberFormatException e) {
                    return RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT;
                }
                break;
            case NOTHING:
            case TERMINATE:
            case U_TURN:
            case FORKED_LEFT:
            case FORKED_RIGHT:
            case CROSSROAD_LEFT:
            case CROSSROAD_RIGHT:
            case CURVE:
                // These behaviors take no parameter: extra arguments are ignored and the stored
                // parameter becomes null.
                rule.setRule(color, behavior);
                break;
            case UNKNOWN:
            default:
                return RobotErrorCode.LINE_FOLLOWER_INVALID_BEHAVIOR;
        }
        return RobotErrorCode.NO_ERROR;
    }

    /**
     * Example: a BLACK rule with SPEED_LEVEL and parameter 2 becomes "0":{"7":2}, and a [YELLOW,
     * RED] pattern with U_TURN becomes "[3,2]":2. Rules with a null behavior are skipped, and a
     * later rule with the same key text overwrites an earlier one.
     */
    public String build() {
        JSONObject jsonObject = new JSONObject();
        for (ColorRule rule : list) {
            if (rule != null && rule.behavior != null) {
                try {
                    if (rule.behavior == Behavior.SPEED_LEVEL || rule.behavior == Behavior.ROTATION) {
                        JSONObject p = new JSONObject();
                        p.put(String.valueOf(rule.behavior.getValue()), rule.parameter);
                        if (rule.color != null) {
                            jsonObject.put(String.valueOf(rule.color.getValue()), p);
                        } else {
                            jsonObject.put(rule.colorPattern.getJSONArrayString(), p);
                        }
                    } else {
                        if (rule.color != null) {
                            jsonObject.put(String.valueOf(rule.color.getValue()), rule.behavior.getValue());
                        } else {
                            jsonObject.put(rule.colorPattern.getJSONArrayString(), rule.behavior.getValue());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

    @SuppressWarnings("WeakerAccess")
    protected String readable() {
        JSONObject jsonObject = new JSONObject();
        for (ColorRule rule : list) {
            if (rule != null && rule.behavior != null) {
                try {
                    if (rule.behavior == Behavior.SPEED_LEVEL || rule.behavior == Behavior.ROTATION) {
                        JSONObject p = new JSONObject();
                        p.put(String.valueOf(rule.behavior), rule.parameter);
                        if (rule.color != null) {
                            jsonObject.put(String.valueOf(rule.color), p.toString());
                        } else {
                            jsonObject.put(rule.colorPattern.getReadableString(), p.toString());
                        }
                    } else {
                        if (rule.color != null) {
                            jsonObject.put(String.valueOf(rule.color), rule.behavior);
                        } else {
                            jsonObject.put(rule.colorPattern.getReadableString(), rule.behavior);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

    /**
     * Returns null when the color is accepted. BLACK allows only SPEED_LEVEL or NOTHING; RED,
     * GREEN and BLUE accept any behavior and leave it to checkRule; all other colors are rejected.
     */
    private static RobotErrorCode acceptColor(Color color, Behavior behavior) {
        switch (color) {
            case UNKNOWN:
            case WHITE:
            case YELLOW:
            default:
                return RobotErrorCode.LINE_FOLLOWER_INVALID_COLOR_TYPE;
            case BLACK:
                if (behavior != Behavior.SPEED_LEVEL
                        && behavior != Behavior.NOTHING) {
                    return RobotErrorCode.LINE_FOLLOWER_INVALID_BEHAVIOR;
                }
                break;
            case RED:
            case GREEN:
            case BLUE:
                break;
        }
        return null;
    }

    /**
     * A JSONObject value holds a behavior code mapped to its parameter, and only its first key is
     * read; an Integer value is a plain behavior code. Values of any other type add no rule.
     */
    private void parseBehavior(Object color, Object value) throws JSONException {
        if (value instanceof JSONObject) {
            Iterator<String> ite = ((JSONObject) value).keys();
            if (ite.hasNext()) {
                String k = ite.next();
                Object p = ((JSONObject) value).opt(k);
                Behavior behavior;
                try {
                    behavior = Behavior.getBehavior(Integer.parseInt(k));
                } catch (NumberFormatException e) {
                    throw new JSONException(RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT.name());
                }
                // The JSON speed must be an Integer; it becomes the enum here and checkRule turns
                // it back into its integer value.
                if (behavior == Behavior.SPEED_LEVEL) {
                    try {
                        // A non-integer value such as 1.5 or "1" fails the cast and is reported as
                        // an invalid argument.
                        p = MotionControl.SpeedLevel.LineFollower.getLineFollower((Integer) p);
                    } catch (ClassCastException e) {
                        throw new JSONException(RobotErrorCode.LINE_FOLLOWER_INVALID_ARGUMENT.name());
                    }
                }
                // A ROTATION parameter is passed as read, Integer or Double, and checkRule parses
                // it through toString.
                RobotErrorCode ret = addRule(color, behavior, p);
                if (ret != RobotErrorCode.NO_ERROR) {
                    throw new JSONException(ret.name());
                }
            }
        } else if (value instanceof Integer) {
            // An unknown code becomes UNKNOWN, which checkRule rejects as an invalid behavior;
            // SPEED_LEVEL or ROTATION given as a bare code fails for lack of a parameter.
            Behavior behavior = Behavior.getBehavior((Integer) value);
            RobotErrorCode ret = addRule(color, behavior);
            if (ret != RobotErrorCode.NO_ERROR) {
                throw new JSONException(ret.name());
            }
        }
    }

}
