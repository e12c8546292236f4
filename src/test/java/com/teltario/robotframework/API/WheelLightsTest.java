/*
 * Checks the DATA JSON that each WheelLights call sends to the Coordinator: the light id, the
 * active mask and colour, and for patterns the code, direction and speed. Every call goes through
 * sent, which waits for the command to arrive and succeed before the next one is made. As a
 * result, the last command of each kind is the one just sent.
 */
package com.teltario.robotframework.API;

import static org.junit.Assert.assertEquals;

import com.teltario.robotframework.API.WheelLights.Direction;
import com.teltario.robotframework.API.WheelLights.Lights;
import com.teltario.robotframework.API.WheelLights.Pattern;
import com.teltario.robotframework.API.WheelLights.Speed;
import com.teltario.standin.StandInRobot.Service;

import org.json.JSONObject;
import org.junit.Test;

public class WheelLightsTest extends RobotJobTest {

    /** Waits until the command of that serial has reached the Coordinator and succeeded; returns its DATA. */
    private JSONObject sent(RobotCommand cmd, int serial) {
        return sent(Service.Coordinator, cmd, serial).dataJson();
    }

    @Test
    public void setColorAndTurnOff() throws Exception {
        // ASYNC_RIGHT goes out as id 2, and active and color pass through unchanged.
        JSONObject color = sent(RobotCommand.WHEEL_LIGHTS_SET_COLOR, api.wheelLights.setColor(Lights.ASYNC_RIGHT, 0xff, 0x00FF00));
        assertEquals(2, color.getInt("id"));
        assertEquals(0xff, color.getInt("active"));
        assertEquals(0x00FF00, color.getInt("color"));
        // Turning off sends WHEEL_LIGHTS_STOP_PATTEN, with SYNC_BOTH as id 0.
        JSONObject off = sent(RobotCommand.WHEEL_LIGHTS_STOP_PATTEN, api.wheelLights.turnOff(Lights.SYNC_BOTH, 0xff));
        assertEquals(0, off.getInt("id"));
        assertEquals(0xff, off.getInt("active"));
    }

    @Test
    public void patternsSendTheirCodeDirectionAndSpeed() throws Exception {
        WheelLights lights = api.wheelLights;
        JSONObject rainbow = sent(RobotCommand.WHEEL_LIGHTS_SET_PATTERN, lights.startRainbow(Lights.ASYNC_LEFT, Direction.DIRECTION_BACKWARD, Speed.FASTER_1));
        // ASYNC_LEFT is id 1, backward is direction 1, and FASTER_1 is t1 -1.
        assertEquals(1, rainbow.getInt("id"));
        assertEquals(0x24, rainbow.getInt("pattern"));
        assertEquals(1, rainbow.getInt("direction"));
        assertEquals(-1, rainbow.getInt("t1"));
        // Speeds map to t1 as FASTER_2 -2, FASTER_1 -1, DEFAULT 0, SLOWER_1 1 and SLOWER_2 2;
        // patterns without a direction argument send direction 0, and static sends t1 0.
        assertPattern(Pattern.AURA_STATIC, 0, 0, lights.startStatic(Lights.SYNC_BOTH));
        assertPattern(Pattern.AURA_STROBING, 0, 2, lights.startStrobing(Lights.SYNC_BOTH, Speed.SLOWER_2));
        assertPattern(Pattern.AURA_BREATH, 0, 1, lights.startBreath(Lights.SYNC_BOTH, Speed.SLOWER_1));
        assertPattern(Pattern.AURA_COLOR_CYCLE, 0, -2, lights.startColorCycle(Lights.SYNC_BOTH, Speed.FASTER_2));
        assertPattern(Pattern.AURA_BREATH_RAINBOW, 0, 0, lights.startBreathRainbow(Lights.SYNC_BOTH, Speed.DEFAULT));
        assertPattern(Pattern.AURA_COMET, 1, 1, lights.startComet(Lights.SYNC_BOTH, Direction.DIRECTION_BACKWARD, Speed.SLOWER_1));
        assertPattern(Pattern.AURA_RAINBOW_COMET, 0, -1, lights.startRainbowComet(Lights.SYNC_BOTH, Direction.DIRECTION_FORWARD, Speed.FASTER_1));
        assertPattern(Pattern.AURA_MOVING_FLASH, 1, 2, lights.startMovingFlash(Lights.SYNC_BOTH, Direction.DIRECTION_BACKWARD, Speed.SLOWER_2));
        assertPattern(Pattern.AURA_FLASH_DASH, 0, -2, lights.startFlashDash(Lights.SYNC_BOTH, Direction.DIRECTION_FORWARD, Speed.FASTER_2));
        assertPattern(Pattern.AURA_RAINBOW_WAVE, 1, 0, lights.startRainbowWave(Lights.SYNC_BOTH, Direction.DIRECTION_BACKWARD, Speed.DEFAULT));
        assertPattern(Pattern.AURA_GLOWING_YOYO, 0, 1, lights.startGlowingYoYo(Lights.SYNC_BOTH, Speed.SLOWER_1));
        assertPattern(Pattern.AURA_STARRY_NIGHT, 0, -1, lights.startStarryNight(Lights.SYNC_BOTH, Speed.FASTER_1));
        assertPattern(Pattern.AURA_WAVE, 0, 2, lights.startWave(Lights.SYNC_BOTH, Speed.SLOWER_2));
    }

    /**
     * The pattern's name is the assertion message, so a failure names the pattern; the code is
     * compared with getValue rather than a literal.
     */
    private void assertPattern(Pattern pattern, int direction, int t1, int serial) throws Exception {
        JSONObject data = sent(RobotCommand.WHEEL_LIGHTS_SET_PATTERN, serial);
        assertEquals(pattern.name(), pattern.getValue(), data.getInt("pattern"));
        assertEquals(pattern.name(), direction, data.getInt("direction"));
        assertEquals(pattern.name(), t1, data.getInt("t1"));
    }
}
