package com.teltario.robotframework.API;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class Utility {

    private final RobotIntercom intercom;
    private final boolean isLauncher, isCommander;
    private final static String ROBOT_LAUNCHER_FINGERPRINT = "com.teltario.robotlauncher";
    private final static String ROBOT_COMMANDER_FINGERPRINT = "com.teltario.robotframework.commander";

    /**
     * The flags come from substring matches on the app package name. A package that only contains
     * a fingerprint, such as one with an added suffix, also matches. Both flags can be true at
     * once.
     */
    protected Utility(RobotIntercom intercom) {
        this.intercom = intercom;
        // isLauncher is passed only to SetExpression, in playEmotional.
        isLauncher = intercom.getAppPackageName().contains(ROBOT_LAUNCHER_FINGERPRINT);
        // isCommander travels in the FindPerson, FollowUser and ComeHere payloads.
        isCommander = intercom.getAppPackageName().contains(ROBOT_COMMANDER_FINGERPRINT);
    }

        /**
         * Every findPerson overload forces enableUI and enableDS to true after construction. This
         * overrides any default the constructor sets.
         */
        private int findPerson(String targetId, String uuid, float timeout){
        RobotMessage.FindPerson data = new RobotMessage.FindPerson(targetId, uuid, timeout, isCommander);
        data.enableUI = true; data.enableDS = true;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        // The return value is the serial assigned by setCommandInfo, which callers can later
        // target with sendInfo.
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.FIND_PERSON), bundle);
    }
    private int findPerson(String targetId, float timeout){
        RobotMessage.FindPerson data = new RobotMessage.FindPerson(targetId, timeout, isCommander);
        data.enableUI = true; data.enableDS = true;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.FIND_PERSON), bundle);
    }
    private int findPerson(String targetId){
        RobotMessage.FindPerson data = new RobotMessage.FindPerson(targetId, isCommander);
        data.enableUI = true; data.enableDS = true;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.FIND_PERSON), bundle);
    }
    /**
     * The List overloads reject a null list up front. The String overloads pass targetId through
     * unchecked.
     */
    private int findPerson(List<String> targetUuid, String uuid, float timeout){
        RobotMessage.FindPerson data = new RobotMessage.FindPerson(Objects.requireNonNull(targetUuid), uuid, timeout, isCommander);
        data.enableUI = true; data.enableDS = true;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.FIND_PERSON), bundle);
    }
    private int findPerson(List<String> targetUuid, float timeout){
        RobotMessage.FindPerson data = new RobotMessage.FindPerson(Objects.requireNonNull(targetUuid), timeout, isCommander);
        data.enableUI = true; data.enableDS = true;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.FIND_PERSON), bundle);
    }
    private int findPerson(List<String> targetUuid){
        RobotMessage.FindPerson data = new RobotMessage.FindPerson(Objects.requireNonNull(targetUuid), isCommander);
        data.enableUI = true; data.enableDS = true;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.FIND_PERSON), bundle);
    }

    /**
     * Asks the Coordinator to find a person nearby
     * @return serial number of the command
     */
    private int findPersonNearby(){
        // A command with no parameters still carries a DATA entry, set to an empty string.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_FIND_PERSON_NEARBY), bundle);
    }

    /**
     * Robot will follow the given target
     * @param targetUuid the target's uuid
     * @param angle the angle relative to the target
     */
    private int followUser(String targetUuid, float angle){
        RobotMessage.FollowUser data = new RobotMessage.FollowUser(targetUuid, angle, isCommander);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.FOLLOW_USER), bundle);
    }
    /**
     * Robot will follow a user without a given target
     */
    private int followUser(){
        RobotMessage.FollowUser data = new RobotMessage.FollowUser("", 0, isCommander);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.FOLLOW_USER), bundle);
    }

    /**
     * Robot will keep tracking the user
     */
    private int trackUser(){
        RobotMessage.TrackUser data = new RobotMessage.TrackUser(0);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.TRACK_USER), bundle);
    }

    /**
     * Requests the last time the robot was kidnapped
     * @return serial number of the command
     */
    private int getLastKidnapTime(){
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        // This goes to the Commander, not the Coordinator.
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.UTILITY_GET_LAST_KIDNAP_TIME), bundle);
    }

    private int goThereByGesture(){
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.GO_THERE_BY_GESTURE), bundle);
    }

    /**
     * Make the robot look at the direction of the DoA value
     *
     * @param doa direction of DoA
     * @return serial number of the command
     */
    public int lookAtUser(float doa) {
        // This uses the same ComeHere payload as the Find_face branch of doPlayEmotionalAction,
        // but sends the UTILITY_LOOK_AT_USER command instead of UTILITY_ACTION_LOOK_AT_USER.
        RobotMessage.ComeHere data = new RobotMessage.ComeHere(null, doa, 0.0F, isCommander);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_LOOK_AT_USER), bundle);
    }

    /**
     * Let robot move to the best camera pose
     * @param retry retry count
     * @return serial number of the command
     */
    private int moveToBestCameraPose(int retry){
        RobotMessage.CameraPosition data = new RobotMessage.CameraPosition(retry);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.VISION_CAMERA_POSITION), bundle);
    }

    /**
     * Let robot move to the best camera pose
     * @param retry retry count
     * @param width
     * @param height
     * @return serial number of the command
     */
    private int moveToBestCameraPose(int retry, int width, int height){
        // width and height are packed into CameraPosition as given. The one-argument overload
        // sends the retry count alone.
        RobotMessage.CameraPosition data = new RobotMessage.CameraPosition(retry, width, height);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.VISION_CAMERA_POSITION), bundle);
    }

    /**
     * Enter party mode
     * @param endTime end time of the party mode
     * @return serial number of the command
     */
    private int partyMode(long endTime){
        RobotMessage.PartyMode data = new RobotMessage.PartyMode(endTime);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_PARTY_MODE), bundle);
    }

    /**
     * Let the robot to perform the particular action
     *
     * @param number robot action code
     * @return serial number of the command
     */
    public int playAction(int number){
        RobotMessage.SpecificAction data = new RobotMessage.SpecificAction(number);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.MOTION_PLAY_ACTION), bundle);
    }

    private int randomExpression(List<RobotUtil.faceItem> faces){
        // When rateRandom yields null, the fallback is RobotFace.PREVIOUS with rate 1.0, so an
        // expression command is still sent and a serial always reaches the action.
        RobotUtil.faceItem atari = RobotUtil.rateRandom(faces);
        if(atari == null){
            atari = new RobotUtil.faceItem(RobotFace.PREVIOUS, 1.0);
        }
        return playEmotional(atari.face);
    }

    private int playEmotional(RobotFace expression){
        RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.PLAY_EMOTIONAL_ACTION);
        // isLauncher tells SetExpression whether this app matched the launcher fingerprint.
        RobotMessage.SetExpression data = new RobotMessage.SetExpression(expression, isLauncher);
        // This overwrites whatever type the SetExpression constructor set. Every expression sent
        // through this method carries type 8.
        data.type = 8;

        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        // Expressions go to the Commander, while the paired action in doPlayEmotionalAction goes
        // to the Coordinator.
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, common, bundle);
    }

    /**
     * The payload depends on the action. Find_face replaces the command with
     * UTILITY_ACTION_LOOK_AT_USER and sends a ComeHere built from doa. Every other action goes out
     * as a SpecificAction, and doa is ignored.
     */
    private int doPlayEmotionalAction(int serial, int action, float doa){
        // Passing the expression's serial here ties this action command to the expression sent
        // just before it.
        RobotMessage.CommonV2 common = intercom.setCommandInfo(RobotCommand.PLAY_EMOTIONAL_ACTION, serial);
        String data;
        // Find_face is sent as a look-at-user command instead of a plain action
        if(action==PlayAction.Find_face) {
            common.setCommand(RobotCommand.UTILITY_ACTION_LOOK_AT_USER.getValue());
            RobotMessage.ComeHere comeHere = new RobotMessage.ComeHere(null, doa, 0.0F, isCommander);
            data = new Gson().toJson(comeHere);
        } else {
            RobotMessage.SpecificAction specificAction = new RobotMessage.SpecificAction(action);
            data = new Gson().toJson(specificAction);
        }

        Bundle bundle = new Bundle();
        bundle.putString("DATA", data);
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, common, bundle);
    }
    /**
     * 1. Firstly, set the expression
     * 2. Send the action command
     *
     * @param face which expression will be set
     * @param playAction which action you want to play
     * @return serial number of the command
     */
    public int playEmotionalAction(RobotFace face, int playAction){
        // The order matters: the expression command goes out first, and its serial is then handed
        // to the action. A null face throws before either command is sent.
        int serial = playEmotional(Objects.requireNonNull(face));
        return doPlayEmotionalAction(serial, playAction, 0.0f);
    }
    public int playEmotionalAction(RobotFace face, int playAction, float doa){
        int serial = playEmotional(Objects.requireNonNull(face));
        return doPlayEmotionalAction(serial, playAction, doa);
    }

    /**
     * The command will choose an expression by rate from the list and combined with the action
     * @param faceList the expressions to choose from
     * @param playAction the action command you want it to play
     * @return serial the serial number of action command
     */
    public int playEmotionalAction(List<RobotUtil.faceItem> faceList, int playAction){
        // A null list throws before any command is sent. Otherwise one face is drawn by rate and
        // sent before the action.
        int serial = randomExpression(Objects.requireNonNull(faceList));
        return doPlayEmotionalAction(serial, playAction, 0.0f);
    }
    public int playEmotionalAction(List<RobotUtil.faceItem> faceList, int playAction, float doa){
        int serial = randomExpression(Objects.requireNonNull(faceList));
        return doPlayEmotionalAction(serial, playAction, doa);
    }

    @Deprecated
    private int returnBase(String chargingDoorName){
        RobotMessage.ReturnBase data = new RobotMessage.ReturnBase(chargingDoorName);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.RETURN_BASE), bundle);
    }

    /**
     * reset all config to default setting
     * @return serial number of the command
     */
    private int resetToDefaultSetting() {
        // The only payload is this caller's calling type.
        RobotMessage.SetValue data = new RobotMessage.SetValue(intercom.getCallingType());
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        // Like the blue light filter setter and expressions, this goes to the Commander.
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.UTILITY_RESET_TO_DEFAULT_SETTING), bundle);
    }

    /**
     * send a group of information to the target command
     * @param serial serial number of the target command
     * @param data the information to send
     * @return serial number of the command
     */
    public int sendInfo(int serial, Bundle data) {
        Bundle bundle = new Bundle();
        // TARGET is the serial of the earlier command that receives the info. The caller's Bundle
        // is nested under INFO, and DATA stays empty.
        bundle.putInt("TARGET", serial);
        bundle.putString("DATA", "");
        bundle.putBundle("INFO", data);
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_SEND_INFO), bundle);
    }

    public interface SensorType {
        int CAPACITY_TOUCH = 0x00010001;
        int DROP_LASER = 0x00010002;
        int SONAR = 0x00010003;
        int ODOMETRY = 0x00010004;
        int NECK_ENCODER = 0x00010005;
        int WHEEL_ENCODER = 0x00010006;

        int ROBOT_BODY_ACCELEROMETER_RAW = 0x00010008;
        int ROBOT_BODY_GYROSCOPE_RAW = 0x00010009;
        int ROBOT_MOTOR = 0x0001000A;
        int ROBOT_DOCK_IR = 0x0001000B;
        int ROBOT_NECK_TRAJECTORY = 0x0001000C;
        int ROBOT_WHEEL_TRAJECTORY = 0x0001000D;
        int ROBOT_COLOR = 0x0001000E;
    }

    public interface PlayAction {
        int Default_1 = 0x00000000;
        int Default_2 = 0x00000001;
        int Nod_1 = 0x00000002;
        int Head_up_1 = 0x00000003;
        int Head_up_2 = 0x00000004;
        int Shake_head_1 = 0x00000005;
        int Head_up_3 = 0x00000006;
        int Head_up_4 = 0x00000007;
        int Head_down_1 = 0x00000008;
        int Head_down_2 = 0x00000009;
        int Head_down_3 = 0x0000000A;
        int Shake_head_2 = 0x0000000B;
        int Head_down_4 = 0x0000000C;
        int Head_up_5 = 0x0000000D;
        int Head_down_5 = 0x0000000E;
        int Dance_b_1_loop = 0x0000000F;
        int Head_up_7 = 0x00000010;
        int Music_1_loop = 0x00000011;
        int Turn_left_1 = 0x00000012;
        int Turn_left_2 = 0x00000013;
        int Shake_head_3 = 0x00000014;
        int Dance_s_1_loop = 0x00000015;
        int Body_twist_1 = 0x00000016;
        int Body_twist_2 = 0x00000017;
        int Dance_2_loop = 0x00000018;
        int Shake_head_4_loop = 0x00000019;
        int Head_twist_1_loop = 0x0000001A;
        int Dance_3_loop = 0x0000001B;
        int Shake_head_5 = 0x0000001C;
        int Shake_head_6 = 0x0000002A;
        int Head_down_7 = 0x0000002B;
        int Turn_right_1 = 0x0000002C;
        int Turn_right_2 = 0x0000002D;
        int Turn_left_reverse_1 = 0x0000002E;
        int Turn_right_reverse_1 = 0x0000002F;
        int Turn_left_reverse_2 = 0x00000030;
        int Turn_right_reverse_2 = 0x00000031;
        int Head_up_6 = 0x00000036;
        /**
         * doPlayEmotionalAction compares against this value to switch to the look-at-user command.
         * Changing it changes which action is rerouted.
         */
        int Find_face = 0x000003EF;
    }

    public interface CapEventType {
        int CAP_EVENT_SHORT = 2;
        int CAP_EVENT_MEDIUM = 3;
        int CAP_EVENT_LONG = 4;
        /**
         * SHY and CLOSE_APP are aliases of MEDIUM and LONG. Equal values cannot be told apart, and
         * listing an alias beside its base in one switch fails to compile as a duplicate case
         * label.
         */
        int CAP_EVENT_SHY = CAP_EVENT_MEDIUM;
        int CAP_EVENT_CLOSE_APP = CAP_EVENT_LONG;
    }

    /**
     * These strings are sent unchanged by setScreenBlueLightFilterMode and matched by equals
     * against the system property in getScreenBlueLightFilterMode. Renaming one changes both
     * paths.
     */
    public interface BlueLightMode {
        String RdStrong = "RdStrong";
        String Rd03 = "Rd03";
        String Rd02 = "Rd02";
        String Rd01 = "Rd01";
        String RdWeak = "RdWeak";
        String DEF = "DEF";
    }

    /**
     * No longer does anything
     * @param enable unused
     * @return always true
     */
    @Deprecated
    private boolean setLargeScreenMode(boolean enable) {
        // The argument is ignored, and the result is always true.
        return true;
    }

    /**
     * set blue light filter mode of the screen
     * @param mode one of the BlueLightMode values
     * @return serial  number of command
     */
    public int setScreenBlueLightFilterMode(String mode) {
        // mode is not checked against BlueLightMode. Any string, including null, is serialized as
        // given.
        RobotMessage.StringSetting data = new RobotMessage.StringSetting(mode);
        // callingType is assigned after construction. It is the only field set outside the
        // constructor.
        data.callingType = intercom.getCallingType();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander, intercom.setCommandInfo(RobotCommand.SET_SCREEN_BLUE_LIGHT), bundle);
    }

    /**
     * get blue light filter mode of the screen
     * @return one of the BlueLightMode values
     */
    public String getScreenBlueLightFilterMode() {
        // This reads the blue_light_filter setting with -1 as the fallback. The values 0 to 4 map
        // in rising strength: 0 gives RdWeak, 4 gives RdStrong. Any other number gives DEF.
        int filterMode = intercom.getGlobalSettingIntValues("blue_light_filter", -1);
        String ret;
        switch (filterMode) {
            case 0:
                ret = BlueLightMode.RdWeak;
                break;
            case 1:
                ret = BlueLightMode.Rd01;
                break;
            case 2:
                ret = BlueLightMode.Rd02;
                break;
            case 3:
                ret = BlueLightMode.Rd03;
                break;
            case 4:
                ret = BlueLightMode.RdStrong;
                break;
            // When the setting reads -1, the system property is used instead. An empty, missing or
            // unrecognised property value falls back to RdStrong, not DEF.
            case -1:
                ret = RobotIntercom.getSystemProperties("persist.sys.blue_filter_mode", "");
                if(!(ret.equals(BlueLightMode.RdStrong) ||
                     ret.equals(BlueLightMode.Rd03) ||
                     ret.equals(BlueLightMode.Rd02) ||
                     ret.equals(BlueLightMode.Rd01) ||
                     ret.equals(BlueLightMode.RdWeak) ||
                     ret.equals(BlueLightMode.DEF)))
                    ret = BlueLightMode.RdStrong;
                break;
            default :
                ret = BlueLightMode.DEF;
                break;
        }
        return ret;
    }
    /**
     * get whether the blue light filter of the screen is enabled
     * @return true if the filter is enabled
     */
    public boolean getScreenBlueLightFilterEnable() {
        // When the setting reads -1, the result comes from the system property. parseBoolean
        // returns true only for "true", ignoring case, so an empty or missing property means
        // disabled. Otherwise any nonzero setting means enabled.
        int filterEnabled = intercom.getGlobalSettingIntValues("blue_light_filter_enabled", -1);
        if(filterEnabled == -1) {
            String ret = RobotIntercom.getSystemProperties("persist.sys.blue_filter_enable", "");
            return Boolean.parseBoolean(ret);
        } else return filterEnabled != 0;
    }

    /**
     * Let robot track a detected face
     * @param enablePreview enable preview
     * @param largePreview large windows preview
     */
    public int trackFace(boolean enablePreview, boolean largePreview) {
        // trackFace and followFace send the same command. Only this first flag differs: false
        // here, true in followFace.
        RobotMessage.TrackFace data = new RobotMessage.TrackFace(false, enablePreview, largePreview);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_TRACK_FACE), bundle);
    }

    /**
     * Let robot track and follow a detected face
     * @param enablePreview enable preview
     * @param largePreview large windows preview
     */
    public int followFace(boolean enablePreview, boolean largePreview) {
        RobotMessage.TrackFace data = new RobotMessage.TrackFace(true, enablePreview, largePreview);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(data));
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_TRACK_FACE), bundle);
    }

    /**
     * Let robot walking around the room
     */
    @Deprecated
    private int walkAround() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_WALKING), bundle);
    }
    public int followObject() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");
        return intercom.commandDistributor(RobotIntercom.Destination.Coordinator, intercom.setCommandInfo(RobotCommand.UTILITY_FOLLOW_OBJECT), bundle);
    }
}
