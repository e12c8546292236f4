package com.teltario.standin;

import com.teltario.standin.StandInRobot.Command;
import com.teltario.standin.StandInRobot.Service;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN, not the device: the IoT agent's session, the devices bound to it and their smart-bulb
 * state. login and logout set the session; bindDevice adds a device that keeps the encrypted
 * payload as it arrived; the queries answer from the devices bound; rename, unbind and the bulb
 * calls change them. After registerDeviceListener, each change to that device reaches the
 * registering app as a RESULT (the device's new state as JSON text) under the registration's
 * command and serial, until unregisterDeviceListener.
 */
public class IoTAnswers implements StandInRobot.Answers {

    /** The id the app logged in with, or null when no session is open. */
    public volatile Integer session;

    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private int bound;
    /** The registrations of device listeners, by device id. */
    private final Map<String, Command> listeners = new HashMap<>();

    @Override
    public void answer(StandInRobot robot, Command command) {
        if (command.service != Service.IoT) {
            return;
        }
        JSONObject data = command.dataJson();
        JSONObject device = devices.get(data.optString("deviceId", data.optString("string")));
        try {
            switch (command.command()) {
                case IOT_LOGIN:
                    session = data.getInt("value");
                    break;
                case IOT_LOGOUT:
                    session = null;
                    break;
                case IOT_BIND_DEVICE:
                    String id = "device-" + (++bound);
                    devices.put(id, new JSONObject().put("deviceId", id).put("name", id)
                            .put("credentials", command.data));
                    break;
                case IOT_UNBIND_DEVICE:
                    devices.remove(data.getString("string"));
                    break;
                case IOT_QUERY_BIND_STATE:
                    robot.answer(command, !devices.isEmpty());
                    break;
                case IOT_GET_DEVICE_LIST:
                    JSONArray list = new JSONArray();
                    for (JSONObject d : devices.values()) {
                        list.put(new JSONObject().put("deviceId", d.get("deviceId")).put("name", d.get("name")));
                    }
                    robot.answer(command, list.toString());
                    break;
                case IOT_GET_DEVICE_INFO:
                    if (device != null) {
                        robot.answer(command, device.toString());
                    }
                    break;
                case IOT_REGISTER_DEVICE_LISTENER:
                    listeners.put(data.getString("string"), command);
                    break;
                case IOT_UNREGISTER_DEVICE_LISTENER:
                    listeners.remove(data.getString("string"));
                    break;
                case IOT_RENAME_DEVICE:
                    set(robot, device, "name", data);
                    break;
                case IOT_SET_SMART_BULB_SWITCH:
                    set(robot, device, "switch", data);
                    break;
                case IOT_SET_SMART_BULB_MODE:
                    set(robot, device, "mode", data);
                    break;
                case IOT_SET_SMART_BULB_BRIGHT:
                    set(robot, device, "brightness", data);
                    break;
                case IOT_SET_SMART_BULB_COLOR:
                    set(robot, device, "color", data);
                    break;
                case IOT_SET_SMART_BULB_COLOR_TEMPERATURE:
                    set(robot, device, "colorTemperature", data);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Changes the device, and tells its listener the new state. */
    private void set(StandInRobot robot, JSONObject device, String key, JSONObject data) throws JSONException {
        if (device != null) {
            device.put(key, data.getString("value"));
            Command listener = listeners.get(device.getString("deviceId"));
            if (listener != null) {
                robot.answer(listener, device.toString());
            }
        }
    }
}
