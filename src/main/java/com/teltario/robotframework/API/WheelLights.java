package com.teltario.robotframework.API;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.Objects;

/**
 * provide some method to light up wheel lights
 */
public class WheelLights {
    /**
     * set wheel lights brightness
     * @param lights set left, right or both of wheel lights
     * @param active how long the change should subsist
     * @param value brightness value
     * @param immediately whether the change applies immediately
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    private int setBrightness(Lights lights, int active, int value, boolean immediately) {
        // The Lights ordinal is the value sent for the light selection: SYNC_BOTH sends 0,
        // ASYNC_LEFT sends 1 and ASYNC_RIGHT sends 2. Reordering or inserting constants in Lights
        // changes what every method here sends. This overload has no requireNonNull, but a null
        // lights still throws NullPointerException from ordinal() before any command goes out.
        RobotMessage.WheelLedSetBright message = new RobotMessage.WheelLedSetBright(lights
                .ordinal(), active, value, immediately);
        Bundle bundle = new Bundle();
        // Every command follows the same shape. The message is serialized to JSON with a fresh
        // Gson and stored under the key "DATA" in a new Bundle. The key string must match what the
        // receiving side reads.
        bundle.putString("DATA", new Gson().toJson(message));
        // The result of commandDistributor is returned unchanged. This class does not check, retry
        // or translate it.
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_BRIGHT), bundle);
    }

    /**
     * set wheel lights brightness
     * @param lights set left, right or both of wheel lights
     * @param active how long the change should subsist
     * @param value brightness value
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    private int setBrightness(Lights lights, int active, int value) {
        // requireNonNull makes a null lights fail with NullPointerException here, before any
        // Bundle is built or any command is sent.
        RobotMessage.WheelLedSetBright message = new RobotMessage.WheelLedSetBright(Objects
                .requireNonNull(lights).ordinal(), active, value);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_BRIGHT), bundle);
    }

    /**
     * @param lights set left, right or both of wheel lights
     * @param active how long the change should subsist
     * @param value color value
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int setColor(Lights lights, int active, int value) {
        RobotMessage.WheelLedSetColor message = new RobotMessage.WheelLedSetColor(
                Objects.requireNonNull(lights).ordinal(), active, value);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_COLOR), bundle);
    }

    /**
     * Start blinking pattern of wheel lights.
     *
     * @param lights  set left, right or both of wheel lights
     * @param active  how long the change should subsist
     * @param brightTime    Time[ms] to light up in cycle.
     * @param darkTime    Time[ms] to light off in cycle.
     * @param cycleNumber number of cycles.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    private int startBlinking(Lights lights, int active, int brightTime, int darkTime, int cycleNumber) {
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.BLINKING.getValue());
        // The constructor takes only the lights and the pattern code, so active and the timings
        // are assigned to the message fields afterwards. Each field must be set before the toJson
        // call below, or it is not in the sent data.
        message.active = active;
        // The meaning of t1 and t2 depends on the pattern. For blinking they are on and off times,
        // for breathing the rise and fall times, and for marquee the color shift and light-up
        // times. The aura methods use t1 for the Speed value and leave t2 unset.
        message.t1 = brightTime;
        message.t2 = darkTime;
        message.number = cycleNumber;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * Start breathing pattern of wheel lights.
     *
     * @param lights  set left, right or both of wheel lights
     * @param active  how long the change should subsist
     * @param darkToBrightTime    Time[ms] to go from dark to bright in cycle.
     * @param brightToDarkTime    Time[ms] to go from bright to dark in cycle.
     * @param cycleNumber number of cycles.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    private int startBreathing(Lights lights, int active, int darkToBrightTime, int brightToDarkTime,
                               int cycleNumber) {
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.BREATHING.getValue());
        message.active = active;
        // For breathing, t1 is the dark-to-bright time and t2 the bright-to-dark time, both in
        // milliseconds per cycle.
        message.t1 = darkToBrightTime;
        message.t2 = brightToDarkTime;
        message.number = cycleNumber;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * Start marquee pattern of wheel lights.
     * @param lights set left, right or both of wheel lights
     * @param direction change color in {@link Direction#DIRECTION_FORWARD} or
     * {@link Direction#DIRECTION_BACKWARD} direction.
     * @param colorShiftTime  T1 - Time[ms] to change color in cycle.
     * @param brightTime  T2 - Time[ms] to light up in cycle.
     * @param cycleNumber number of cycles.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    private int startMarquee(Lights lights, Direction direction, int colorShiftTime, int brightTime, int cycleNumber) {
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.MARQUEE.getValue());
        // A null direction fails here with NullPointerException, so nothing is sent.
        message.direction = Objects.requireNonNull(direction).ordinal();
        message.t1 = colorShiftTime;
        message.t2 = brightTime;
        message.number = cycleNumber;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * Start charging pattern of wheel lights.
     * @param lights set left, right or both of wheel lights
     * @param type charging type; {@link WheelLights#CHARGING_TYPE_BIDIRECTIONAL} or
     * {@link WheelLights#CHARGING_TYPE_UNIDIRECTIONAL} .
     * @param battery battery level.
     * @param direction change color in {@link Direction#DIRECTION_FORWARD} or
     * {@link Direction#DIRECTION_BACKWARD} direction.
     * @param speed animation speed.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    private int startCharging(Lights lights, int type, int battery, Direction direction, int speed) {
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.CHARGING.getValue());
        // type takes CHARGING_TYPE_BIDIRECTIONAL (0) or CHARGING_TYPE_UNIDIRECTIONAL (1). battery
        // and speed are copied through as given, with no range check here.
        message.type = type;
        message.batteryLevel = battery;
        // direction has no requireNonNull, but ordinal() on a null still throws
        // NullPointerException before the command is sent.
        message.direction = direction.ordinal();
        message.speed = speed;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * Stop pattern of wheel lights and turn off lights.
     *
     * @param lights set left, right or both of wheel lights
     * @param active how long the change should subsist
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int turnOff(Lights lights, int active) {
        // Stopping uses its own message type and command, separate from the pattern commands. It
        // carries only the light selection and active.
        RobotMessage.WheelLedStopPattern message = new RobotMessage.WheelLedStopPattern(
                Objects.requireNonNull(lights).ordinal(), active);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_STOP_PATTEN), bundle);
    }

    /**
     * constructor, please do not use it
     */
    protected WheelLights(RobotIntercom intercom) { this.intercom = intercom; }
    /**
     * RobotIntercom object used to send commands
     */
    private final RobotIntercom intercom;

    /**
     * Enum values of wheel lights.
     */
    public enum Lights
    {
        /**
         * Wheel lights in sync.
         */
        SYNC_BOTH,
        /**
         * Left wheel lights only.
         */
        ASYNC_LEFT,
        /**
         * Right wheel lights only.
         */
        ASYNC_RIGHT
    }

    /**
     * Direction is also sent as its ordinal: DIRECTION_FORWARD sends 0 and DIRECTION_BACKWARD
     * sends 1. Adding a constant before these, or swapping them, silently changes the direction of
     * every marquee, charging and aura call.
     */
    public enum Direction
    {
        DIRECTION_FORWARD,
        DIRECTION_BACKWARD,
    }

    /**
     * These values are written as-is into the charging message's type field. They are plain ints,
     * so any other int passed to startCharging is also sent unchanged.
     */
    public final static int CHARGING_TYPE_BIDIRECTIONAL = 0x00;
    public final static int CHARGING_TYPE_UNIDIRECTIONAL = 0x01;

    /**
     * Enum values of light speed.
     */
    public enum Speed {
        /**
         * Speed values are signed. Zero is the default, positive values are slower and negative
         * values are faster. They are written into t1, so for aura patterns t1 carries a step in
         * the range -2..2 rather than a time in milliseconds.
         */
        DEFAULT(0),
        SLOWER_1(1),
        SLOWER_2(2),
        FASTER_1(-1),
        FASTER_2(-2);

        private final int value;

        Speed(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each pattern goes to the coordinator as its code from getValue(), never as its ordinal. That
     * makes declaration order free to change, but each code must stay as written and unique. STOP
     * (0x14) is declared after CHARGING (0x15), so the list is not in numeric order.
     */
    public enum Pattern {
        BLINKING(0x11),

        MARQUEE(0x12),

        BREATHING(0x13),

        CHARGING(0x15),

        STOP(0x14),

        AURA_STATIC(0x20),

        AURA_BREATH(0x21),

        AURA_STROBING(0x22),

        AURA_COLOR_CYCLE(0x23),

        AURA_RAINBOW(0x24),

        AURA_BREATH_RAINBOW(0x25),

        AURA_COMET(0x26),

        AURA_RAINBOW_COMET(0x27),

        AURA_MOVING_FLASH(0x28),

        AURA_FLASH_DASH(0x29),

        AURA_RAINBOW_WAVE(0x2A),

        AURA_GLOWING_YOYO(0x2B),

        AURA_STARRY_NIGHT(0x2C),

        AURA_WAVE(0x2D);

        private final int value;

        Pattern(int value) {this.value = value;}

        public int getValue() {return value;}
    }

    /**
     * set static color of wheel lights.
     * @param lights wheel lights using this color pattern.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startStatic(Lights lights){
        // Only the lights and the pattern code are set on the message. No direction, timing or
        // speed field is assigned for the static pattern.
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_STATIC.getValue());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set strobing color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startStrobing(Lights lights, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_STROBING.getValue());
        // The Speed constant's signed value goes into t1. For example, SLOWER_2 sends 2 and
        // FASTER_2 sends -2.
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set breath color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startBreath(Lights lights, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_BREATH.getValue());
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set color cycle of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startColorCycle(Lights lights, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_COLOR_CYCLE.getValue());
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set rainbow color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param clockwise {@link Direction#DIRECTION_FORWARD} or {@link Direction#DIRECTION_BACKWARD}
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startRainbow(Lights lights, Direction clockwise, Speed speed){
        // Worked example: startRainbow(ASYNC_LEFT, DIRECTION_BACKWARD, FASTER_1) builds a message
        // with lights 1, pattern 0x24, direction 1 and t1 -1.
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_RAINBOW.getValue());
        // Despite its name, clockwise is a Direction and is sent as its ordinal, 0 or 1. A null
        // value throws NullPointerException before sending.
        message.direction = Objects.requireNonNull(clockwise).ordinal();
        // Speed is checked for null after direction, so a call with both null reports the
        // direction first.
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set breath rainbow color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startBreathRainbow(Lights lights, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_BREATH_RAINBOW.getValue());
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set comet color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param clockwise {@link Direction#DIRECTION_FORWARD} or {@link Direction#DIRECTION_BACKWARD}
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startComet(Lights lights, Direction clockwise, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_COMET.getValue());
        message.direction = Objects.requireNonNull(clockwise).ordinal();
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set rainbow comet color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param clockwise {@link Direction#DIRECTION_FORWARD} or {@link Direction#DIRECTION_BACKWARD}
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startRainbowComet(Lights lights, Direction clockwise, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_RAINBOW_COMET.getValue());
        message.direction = Objects.requireNonNull(clockwise).ordinal();
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set moving flash color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param clockwise {@link Direction#DIRECTION_FORWARD} or {@link Direction#DIRECTION_BACKWARD}
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startMovingFlash(Lights lights, Direction clockwise, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_MOVING_FLASH.getValue());
        message.direction = Objects.requireNonNull(clockwise).ordinal();
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set flash dash color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param clockwise {@link Direction#DIRECTION_FORWARD} or {@link Direction#DIRECTION_BACKWARD}
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startFlashDash(Lights lights, Direction clockwise, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_FLASH_DASH.getValue());
        message.direction = Objects.requireNonNull(clockwise).ordinal();
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set rainbow wave color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param clockwise {@link Direction#DIRECTION_FORWARD} or {@link Direction#DIRECTION_BACKWARD}
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startRainbowWave(Lights lights, Direction clockwise, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_RAINBOW_WAVE.getValue());
        message.direction = Objects.requireNonNull(clockwise).ordinal();
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set glowing yoyo color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startGlowingYoYo(Lights lights, Speed speed){
        // This pattern takes no direction, so only the lights, the pattern code and t1 are set.
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_GLOWING_YOYO.getValue());
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set starry night color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startStarryNight(Lights lights, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_STARRY_NIGHT.getValue());
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }

    /**
     * set wave color of wheel lights.
     *
     * @param lights wheel lights using this color pattern.
     * @param speed {@link Speed} transition speed modifier.
     * @return result of {@link RobotIntercom#commandDistributor}
     */
    public int startWave(Lights lights, Speed speed){
        RobotMessage.WheelLedStartPattern message = new RobotMessage.WheelLedStartPattern(
                Objects.requireNonNull(lights).ordinal(), Pattern.AURA_WAVE.getValue());
        message.t1 = Objects.requireNonNull(speed).getValue();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(message));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_SET_PATTERN), bundle);
    }


}
