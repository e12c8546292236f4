package com.teltario.robotframework.API;

import static com.teltario.standin.StandInRobot.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.teltario.standin.IoTAnswers;
import com.teltario.standin.StandInRobot.Command;
import com.teltario.standin.StandInRobot.Service;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class IoTTest extends RobotJobTest {

    /** Waits until the command of that serial has reached the IoT agent and returns it. */
    private Command sent(RobotCommand cmd, int serial) {
        // The lookup is tied to Service.IoT, so it matches only commands that arrive at the IoT
        // agent.
        return sent(Service.IoT, cmd, serial);
    }

    /** Sends a query and returns its RESULT as the app receives it. */
    private Object result(int serial) {
        // The callback is filled from another thread, so reading before this wait could find no
        // result and throw on the null.
        await(() -> callback.result(serial) != null);
        // RecordingCallback.result returns the earliest result for the serial, so a serial that
        // receives several results yields its first one here.
        return callback.result(serial).bundle.get("RESULT");
    }

    private JSONObject deviceInfo(String deviceId) throws Exception {
        // getDeviceInfo answers with a JSON string in RESULT, and the cast fails if RESULT holds
        // any other type.
        return new JSONObject((String) result(api.iot.getDeviceInfo(deviceId)));
    }

    @Test
    public void loginAndLogoutSetTheSession() throws Exception {
        IoTAnswers agent = robot.answers(IoTAnswers.class);
        int login = api.iot.login();
        // The login command carries api.intercom's hashCode as its "value", and the agent stores
        // that same number as its session.
        assertEquals(api.intercom.hashCode(), sent(RobotCommand.IOT_LOGIN, login).dataJson().getInt("value"));
        assertEquals(Integer.valueOf(api.intercom.hashCode()), agent.session);
        sent(RobotCommand.IOT_LOGOUT, api.iot.logout());
        // Logout clears the agent's session to null.
        assertNull(agent.session);
    }

    @Test
    public void bindQueryAndUnbindADevice() throws Exception {
        sent(RobotCommand.IOT_INIT_BINDING_PROCESS, api.iot.initBindingProcess());
        // Before any device is bound, the bind state reads false.
        assertEquals(false, result(api.iot.queryBindState()));
        Command bind = sent(RobotCommand.IOT_BIND_DEVICE, api.iot.bindDevice("home-wifi", "secret-password", 30_000));
        // The bind data is Base64 without line wraps. Decoding it as ISO-8859-1 maps each byte to
        // one character, so the plain password would show up if it were carried as is.
        byte[] payload = Base64.decode(bind.data, Base64.NO_WRAP);
        assertFalse(new String(payload, "ISO-8859-1").contains("secret-password"));
        // The payload must be longer than 12 + 16 = 28 bytes.
        assertTrue(payload.length > 12 + 16);
        sent(RobotCommand.IOT_STOP_BIND_DEVICE, api.iot.stopBindDevice());
        assertEquals(true, result(api.iot.queryBindState()));
        JSONArray devices = new JSONArray((String) result(api.iot.getDeviceList()));
        assertEquals(1, devices.length());
        String deviceId = devices.getJSONObject(0).getString("deviceId");
        // The device info keeps the exact Base64 string that the bind command sent, as its
        // "credentials".
        assertEquals(bind.data, deviceInfo(deviceId).getString("credentials"));

        sent(RobotCommand.IOT_UNBIND_DEVICE, api.iot.unbindDevice(deviceId));
        assertEquals(false, result(api.iot.queryBindState()));
        assertEquals(0, new JSONArray((String) result(api.iot.getDeviceList())).length());
    }

    @Test
    public void renameAndListenToADevice() throws Exception {
        sent(RobotCommand.IOT_BIND_DEVICE, api.iot.bindDevice("home-wifi", "secret-password", 30_000));
        String deviceId = new JSONArray((String) result(api.iot.getDeviceList())).getJSONObject(0).getString("deviceId");
        JSONObject rename = sent(RobotCommand.IOT_RENAME_DEVICE, api.iot.renameDevice(deviceId, "desk lamp")).dataJson();
        assertEquals(deviceId, rename.getString("deviceId"));
        assertEquals("desk lamp", new JSONArray((String) result(api.iot.getDeviceList())).getJSONObject(0).getString("name"));
        assertEquals("desk lamp", deviceInfo(deviceId).getString("name"));
        // The listener's serial is kept so that results pushed to it later can be matched by
        // serial.
        int listener = api.iot.registerDeviceListener(deviceId);
        assertEquals(deviceId, sent(RobotCommand.IOT_REGISTER_DEVICE_LISTENER, listener).dataJson().getString("string"));
        sent(RobotCommand.IOT_RENAME_DEVICE, api.iot.renameDevice(deviceId, "reading lamp"));
        // A rename made after registering pushes a result to the listener's serial, carrying the
        // deviceId and the new name.
        JSONObject changed = new JSONObject((String) result(listener));
        assertEquals(deviceId, changed.getString("deviceId"));
        assertEquals("reading lamp", changed.getString("name"));
        // The pushed result carries the register command's value, not the rename's.
        assertEquals(RobotCommand.IOT_REGISTER_DEVICE_LISTENER.getValue(), callback.result(listener).cmd);
        assertEquals(deviceId, sent(RobotCommand.IOT_UNREGISTER_DEVICE_LISTENER, api.iot.unregisterDeviceListener(deviceId)).dataJson().getString("string"));
        sent(RobotCommand.IOT_SET_SMART_BULB_SWITCH, api.iot.setSmartBulbSwitch(deviceId, true));
        // After unregistering, the bulb switch must not add another result for the listener, so
        // only the rename's push remains.
        assertEquals(1, callback.results.stream().filter(r -> r.serial == listener).count());
    }

    @Test
    public void smartBulbCallsChangeTheDevicesState() throws Exception {
        sent(RobotCommand.IOT_BIND_DEVICE, api.iot.bindDevice("home-wifi", "secret-password", 30_000));
        String bulb = new JSONArray((String) result(api.iot.getDeviceList())).getJSONObject(0).getString("deviceId");
        sent(RobotCommand.IOT_SET_SMART_BULB_SWITCH, api.iot.setSmartBulbSwitch(bulb, true));
        sent(RobotCommand.IOT_SET_SMART_BULB_MODE, api.iot.setSmartBulbMode(bulb, IoT.SmartBulbMode.COLOUR));
        sent(RobotCommand.IOT_SET_SMART_BULB_BRIGHT, api.iot.setSmartBulbBrightness(bulb, 80));
        // 0xFF8800 is sent as its decimal string "16746496" in "value".
        JSONObject color = sent(RobotCommand.IOT_SET_SMART_BULB_COLOR, api.iot.setSmartBulbColor(bulb, 0xFF8800)).dataJson();
        assertEquals(bulb, color.getString("deviceId"));
        assertEquals(String.valueOf(0xFF8800), color.getString("value"));
        sent(RobotCommand.IOT_SET_SMART_BULB_COLOR_TEMPERATURE, api.iot.setSmartBulbColorTemperature(bulb, 4000));
        JSONObject info = deviceInfo(bulb);
        // The device info reports every setting as a string, and COLOUR mode appears as "colour".
        assertEquals("true", info.getString("switch"));
        assertEquals("colour", info.getString("mode"));
        assertEquals("80", info.getString("brightness"));
        assertEquals(String.valueOf(0xFF8800), info.getString("color"));
        assertEquals("4000", info.getString("colorTemperature"));
    }
}
