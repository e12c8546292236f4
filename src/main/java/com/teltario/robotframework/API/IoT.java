/*
 * Sends IoT commands. Each method builds a RobotMessage payload, puts its Gson JSON under the
 * "DATA" key of a Bundle, and hands it to intercom.commandDistributor for the IoT destination,
 * returning the int that call gives back. Requests without a subject carry intercom.hashCode() as
 * an IntegerSetting. Device requests carry the device id and, where needed, a value turned into a
 * string. bindDevice alone encrypts its payload, keyed on the app package name and the serial of
 * the command it sends. Null string arguments throw NullPointerException before anything is sent.
 */
package com.teltario.robotframework.API;

import android.os.Bundle;
import android.util.Base64;

import com.google.gson.Gson;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class IoT {
    /**
     * Single channel for every command; all payloads go out through it and all serials come from
     * it.
     */
    private final RobotIntercom intercom;

    protected IoT(RobotIntercom intercom) {
        this.intercom = intercom;
    }

    public int login() {
        // The payload is only the intercom's hashCode. login, logout, initBindingProcess,
        // stopBindDevice, queryBindState and getDeviceList all send this same body and differ only
        // by RobotCommand.
        RobotMessage.IntegerSetting msg = new RobotMessage.IntegerSetting(this.intercom.hashCode());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_LOGIN), bundle);
    }

    public int logout() {
        RobotMessage.IntegerSetting msg = new RobotMessage.IntegerSetting(this.intercom.hashCode());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_LOGOUT), bundle);
    }

    public int initBindingProcess() {
        RobotMessage.IntegerSetting msg = new RobotMessage.IntegerSetting(this.intercom.hashCode());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_INIT_BINDING_PROCESS), bundle);
    }

    public int bindDevice(String ssid, String password, long timeout) {
        // Command info is made first because its serial goes into the encryption key. This same
        // cmdInfo must be the one sent at the end, or the key would not match the command.
        RobotMessage.CommonV2 cmdInfo = this.intercom.setCommandInfo(RobotCommand.IOT_BIND_DEVICE);
        RobotMessage.IoTBindDevice msg = new RobotMessage.IoTBindDevice(Objects.requireNonNull(ssid), Objects.requireNonNull(password), timeout);
        byte[] enMsg = new byte[0];
        try {
            // The key is 16 uppercase hex digits: the package-name hash, then the serial, each
            // padded to 8. A hash of 255 and serial 7 give "000000FF00000007", and a negative hash
            // shows as its 32-bit two's complement, e.g. -1 as "FFFFFFFF".
            String key = String.format("%08X%08X", this.intercom.getAppPackageName().hashCode(), cmdInfo.getSerial());
            enMsg = RobotIntercom.encryptMsg(new Gson().toJson(msg), key, 12);
        } catch (NoSuchAlgorithmException
                | NoSuchPaddingException
                | InvalidKeyException
                | IllegalBlockSizeException
                | BadPaddingException
                | InvalidAlgorithmParameterException e) {
            // On any of these exceptions the stack trace is printed, and enMsg keeps its
            // zero-length value, which is then encoded and sent.
            e.printStackTrace();
        }
        // NO_WRAP keeps the Base64 text on one line. It goes into DATA as is, not wrapped in Gson
        // JSON like the other methods' payloads.
        String enMsgBase64 = Base64.encodeToString(enMsg, Base64.NO_WRAP);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", enMsgBase64);
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, cmdInfo, bundle);
    }

    public int stopBindDevice() {
        RobotMessage.IntegerSetting msg = new RobotMessage.IntegerSetting(this.intercom.hashCode());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_STOP_BIND_DEVICE), bundle);
    }

    public int queryBindState() {
        RobotMessage.IntegerSetting msg = new RobotMessage.IntegerSetting(this.intercom.hashCode());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_QUERY_BIND_STATE), bundle);
    }

    public int unbindDevice(String deviceId) {
        // Device requests send the id as a StringSetting; unbind, info and listener registration
        // and removal differ only in the RobotCommand.
        RobotMessage.StringSetting msg = new RobotMessage.StringSetting(Objects.requireNonNull(deviceId));
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_UNBIND_DEVICE), bundle);
    }

    public int renameDevice(String deviceId, String deviceName) {
        // The new name rides in the value slot of IoTSetDeviceFunction, the same slot the
        // smart-bulb setters use for their settings.
        RobotMessage.IoTSetDeviceFunction msg = new RobotMessage.IoTSetDeviceFunction(Objects.requireNonNull(deviceId), Objects.requireNonNull(deviceName));
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_RENAME_DEVICE), bundle);
    }

    public int getDeviceList() {
        RobotMessage.IntegerSetting msg = new RobotMessage.IntegerSetting(this.intercom.hashCode());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_GET_DEVICE_LIST), bundle);
    }

    public int getDeviceInfo(String deviceId) {
        RobotMessage.StringSetting msg = new RobotMessage.StringSetting(Objects.requireNonNull(deviceId));
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_GET_DEVICE_INFO), bundle);
    }

    public int registerDeviceListener(String deviceId) {
        RobotMessage.StringSetting msg = new RobotMessage.StringSetting(Objects.requireNonNull(deviceId));
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_REGISTER_DEVICE_LISTENER), bundle);
    }

    public int unregisterDeviceListener(String deviceId) {
        RobotMessage.StringSetting msg = new RobotMessage.StringSetting(Objects.requireNonNull(deviceId));
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_UNREGISTER_DEVICE_LISTENER), bundle);
    }

    public int setSmartBulbSwitch(String deviceId, boolean isOn) {
        // isOn is sent as the text "true" or "false".
        RobotMessage.IoTSetDeviceFunction msg = new RobotMessage.IoTSetDeviceFunction(Objects.requireNonNull(deviceId), String.valueOf(isOn));
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_SET_SMART_BULB_SWITCH), bundle);
    }

    public int setSmartBulbMode(String deviceId, SmartBulbMode mode) {
        // The mode name is lowercased, so WHITE is sent as "white" and COLOUR as "colour".
        RobotMessage.IoTSetDeviceFunction msg = new RobotMessage.IoTSetDeviceFunction(Objects.requireNonNull(deviceId), String.valueOf(mode).toLowerCase());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_SET_SMART_BULB_MODE), bundle);
    }

    public int setSmartBulbBrightness(String deviceId, int brightness) {
        // Brightness goes as its decimal text, e.g. 80 becomes "80"; no range check is made here.
        RobotMessage.IoTSetDeviceFunction msg = new RobotMessage.IoTSetDeviceFunction(Objects.requireNonNull(deviceId), String.valueOf(brightness));
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_SET_SMART_BULB_BRIGHT), bundle);
    }

    public int setSmartBulbColor(String deviceId, int color) {
        // The int color is sent as signed decimal text, e.g. 255 as "255", not as hex.
        RobotMessage.IoTSetDeviceFunction msg = new RobotMessage.IoTSetDeviceFunction(Objects.requireNonNull(deviceId), String.valueOf(color));
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_SET_SMART_BULB_COLOR), bundle);
    }

    public int setSmartBulbColorTemperature(String deviceId, int colorTemperature) {
        // The color temperature gets the same decimal-text conversion, unchecked here.
        RobotMessage.IoTSetDeviceFunction msg = new RobotMessage.IoTSetDeviceFunction(Objects.requireNonNull(deviceId), String.valueOf(colorTemperature));
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(msg));
        return this.intercom.commandDistributor(RobotIntercom.Destination.IoT, this.intercom.setCommandInfo(RobotCommand.IOT_SET_SMART_BULB_COLOR_TEMPERATURE), bundle);
    }

    /**
     * Values for setSmartBulbMode; their lowercased names are what is sent.
     */
    public enum SmartBulbMode {
        WHITE,
        COLOUR
    }
}
