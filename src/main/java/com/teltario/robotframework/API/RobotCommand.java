/*
 * Defines the fixed set of robot command codes, each pairing an int value with a human-readable
 * description. Values 0 to 160 form a first range with a gap after 125. Later constants sit in
 * numbered blocks from 65537 up to 809173, separated by block comments. When the class
 * initializes, a static block indexes every constant by its value in a HashMap and rejects
 * duplicate values, so two constants sharing a number stop the enum from loading. getRobotCommand
 * turns a received int back into a constant, falling back to EXTERNAL_COMMAND for any value not in
 * the map. toString renders name, value and description together.
 */
package com.teltario.robotframework.API;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Commands that the robot can execute
 */
public enum RobotCommand {
    /**
     * CANCEL holds 0, the lowest value, and getRobotCommand(0) returns it like any other key,
     * because 0 is an ordinary entry in the map rather than a marker for a missing value.
     */
    CANCEL(0, "Robot command cancel."),
    COME_HERE(1, "Ask robot to go to the location before the users."),
    FOLLOW_USER(2, "Ask robot to follow the user."),
    GOTO_LOCATION(3, "Ask robot to move to specific location."),
    FIND_PERSON(4, "Move robot to find specified person."),
    RELEASE_BASE(5, "Release Base wheel lock."),
    MOVE_HEAD(6, "Ask robot to turn its head."),
    MOVE_TO(7, "Ask robot to move to the location by specifying locationId or coordination."),
    RETURN_BASE(8, "Ask robot to return its charging station."),
    PATROL(9, "Ask robot to patrol."),
    /**
     * An empty description is allowed here and for other constants; toString then ends in a colon
     * and a trailing space, as in "RETURN_HOME(10): ".
     */
    RETURN_HOME(10, ""),
    PARTY_MODE(11, ""),
    TRACK_USER(12, ""),
    SET_SCREEN_BLUE_LIGHT(13, "Set screen blue light."),
    GO_BACK(14, ""),
    TOUCH_ONLY_SIGNAL(15, "Show \"touch only\" on top of screen."),
    GET_SYSTEM_ROBOT_API_LEVEL(16, "Get system robot API level."),
    MOTION_MISSION_CONFIRM(17, ""),
    CONTINUE_MISSION(18, ""),
    CANCEL_MISSION(19, ""),
    GET_ABNORMAL_EVENT(20, "Query abnormal state."),
    ABNORMAL_EVENT(21, "Declare/relieve abnormal state."),
    SET_CONFIG(22, "Set commander config."),
    AUDIO_ECHO_CANCELLATION(23, "Enable/disable audio echo cancellation."),
    BUMP_SOMETHING(24, "Let user tell Zenbo bumping."),
    BACK_TO_BACKGROUND(25, "Application back to background."),
    /**
     * The description is several string literals joined with +, which Java folds into one constant
     * at compile time, so getDescription returns the whole sentence at no runtime cost.
     */
    GET_DAILY_DIALOGUE_MODE(26, "The mode is 1, a talk process will be interrupted by "
        + "using DS_STOP_TTS. The mode is 0, a talk process will be interrupted "
        + "by using DS_PAUSE_SPEAK & DS_RESUME_SPEAK."),
    SET_DAILY_DIALOGUE_MODE(27, "If the robot talk process is interrupted by using "
        + "DS_STOP_TTS or DS_PAUSE_SPEAK & DS_RESUME_SPEAK. The robot will say the"
        + " interrupted paragraph again, the mode is 1 about the DS_STOP_TTS using. "
        + "The robot will continue to say from its breakpoint, the mode is 0 about "
        + "the DS_PAUSE_SPEAK & DS_RESUME_SPEAK using."),
    SET_TRIGGER_WORD(28, "Set new trigger world."),
    CHANGE_FACIAL_MODEL(29, "Change facial model."),
    QUERY_EXPRESSION_STATUS(30, "Query current robot expression status."),
    SET_EXPRESSION(31, "Make robot expression and speak."),
    PLAY_EMOTIONAL_ACTION(32, "Perform robot expression and predefined action."),
    SPEAK(33, "Start speaking."),
    STOP_SPEAK(34, "Stop speaking."),
    SCREEN_OFF(35, "Screen off."),
    SET_VOLUME(36, ""),
    REGISTER_SYSTEM_ACTION_MONITOR(37, "Register system action monitor."),
    UNREGISTER_SYSTEM_ACTION_MONITOR(38, "Unregister system action monitor."),
    MOTION_MOVE_BODY(39, "Move a relative distance in cartesian coordinate."),
    MOTION_HEAD_ADJUSTMENT(40, "Smart move head with different distance."),
    MOTION_GO_FROM_A_TO_B(41, "Move from current position to target position, based on the "  +
            "path-finding algorithm."),
    MOTION_PLAY_ACTION(42, "Do specific action for Neck and wheel."),
    MOTION_ADJUSTMENT(43, "Smart move forward/back/left/right with different distance."),
    MOTION_REMOTE_CONTROL_BODY(44, "Motion remote control."),
    MOTION_STOP(45, "Stop all motion action."),
    WHEEL_LIGHTS_SET_ACTIVE(46, "Set wheel lights active."),
    WHEEL_LIGHTS_SET_BRIGHT(47, "The led will light up by the bright value with the default color or the color set by the setColor command."),
    WHEEL_LIGHTS_SET_COLOR(48, "The color will be stored on HAL and wait the setBright command to trigger the light."),
    WHEEL_LIGHTS_SET_DIRECTION(49, "Set lights marquee direction."),
    WHEEL_LIGHTS_SET_PATTERN(50, "Start the lights pattern action."),
    WHEEL_LIGHTS_STOP_PATTEN(51, "Stop the lights pattern set by startPattern."),
    OLD_VISION_REQUEST_ENROLL_GET_UID(52, "Get Unique FaceID."),
    OLD_VISION_REQUEST_ENROLL_GET_ALL_IDLIST(53, "Get Enroll FaceID List. Return by onErollGetAllIDList."),
    OLD_VISION_REMOVE_ENROLL_UID(54, "Call when you want erase user data from face DB."),
    OLD_VISION_REQUEST_ENROLL_FACE(55, "Ask robot to extract and learn face features in order to recognize faces."),
    OLD_VISION_REQUEST_FACE_DET(56, "Ask robot to detect faces."),
    OLD_VISION_REMOVE_FACE_DET(57, "Remove detect faces from robot."),
    OLD_VISION_REQUEST_R200_PREVIEW(58, "Set R200 preview for debug."),
    OLD_VISION_REQUEST_MEASURE_HEIGHT(59, "Ask robot to measure height."),
    OLD_VISION_CAMERA_POSITION(60, "Use CV to find a good location for camera and move to there."),
    DS_SERVICE_CONNECT(61, "Connect to DS service."),
    DS_SERVICE_RELEASE(62, "Release DS service."),
    DS_START_TTS(63, "Start TTS from DS service."),
    DS_START_CSR(64, "Start CSR from DS service."),
    DS_START_TTS_CSR_SLU(65, "Start TTS/CSR/SLU from DS service."),
    DS_SLU_QUERY(66, "Start SLU query for domain change."),
    DS_VOICE_TRIGGER(67, "Set DS voice trigger enable/disable."),
    DS_CONFIG_AUTO_TRIGGER_CSR_SLU(68, "Config auto CSR/SLU after trigger word."),
    DS_STOP_TTS(69, "Stop TTS from DS service."),
    DS_STOP_CSR(70, "Stop CSR from DS service."),
    DS_STOP_TTS_CSR_SLU(71, "Stop TTS/CSR/SLU from DS service."),
    DS_TD_JsonCMD(72, "Enrollment."),
    APP_EXECUTION(73, "Execute in JSON format of dialog system."),
    GET_ACTIVE_APP_NAME(74, "Get the current coordinator active application hash."),
    IS_IDLE(75, "Check if robot is busy or idle."),
    IDLE_MONITOR(76, "Request idle monitor."),
    COORDINATOR_IGNORE_IDLE(77, "Ask coordinator to ignore idle status for next received command."),
    RELEASE(78, "Release all robot API resource."),
    DS_ROUTING_FINISH_TTS_CMD(79, "Finish Routing TTS command."),
    BATTERY_MONITOR(80, "Request battery monitor."),
    SET_BRIGHT(81, "The light up/down."),
    GET_QUEUE_STATUS(82, "Get queue current status."),
    MOTION_REMOTE_CONTROL_HEAD(83, "Motion remote control neck."),
    QUERY_PLUGIN_VERSION(84, "Get intelligent plug-in version."),
    GO_THERE_BY_GESTURE(85, "Ask robot to move to specific location by using arm gesture."),
    MOTION_BASE_VELOCITY(86, "Motion base velocity."),
    MOTION_MULTI_SEGMENTS(87, "Motion input multi-segments at once."),
    RESET_ALL_SERVICE(88, "Reset all service."),
    SET_MOTOR_VELOCITY(89, "Set motor velocity."),
    SET_MOTOR_ACCELERATION(90, "Set motor acceleration."),
    RESET_MOTION_ODOMETRY(91, "Reset motion odometry."),
    TTS_RESET_FEATURE(92, "Reset all feature parameters to default value."),
    TTS_SET_SPEAKER_ID(93, "Sets the language and the speaker of the speech, and load "
        + "the corresponding models. While using English model, TTS will only "
        + "synthesize English words and pass all Mandarin words. However, "
        + "Mandarin model can synthesize both Mandarin and English."),
    TTS_SET_PITCH(94, "Sets the pitch of entire sentence."),
    TTS_SET_SPEED(95, "Sets the speed of entire sentence."),
    /**
     * The 0 to 100 range lives only in the text; nothing in this enum checks a volume value.
     */
    TTS_SET_VOLUME(96, "Sets the volume to the specified level, where level is a value "
        + "between 0 (no volume) and 100 (the maximum volume), where "
        + "80 is typically the default volume."),
    /**
     * By this description's own rule, a factor of 3 gives a pause of 3 × 200 = 600 msec, and the
     * stated 0 to 9 span covers 0 to 1800 msec; the enum stores only the text and enforces no
     * range.
     */
    TTS_SET_WAIT_FACTOR(97, "Sets the end of sentence pause duration (wait period) "
        + "to a value between 0 and 9, where the pause will be 200 msec "
        + "multiplied by that number."),
    TTS_SET_READ_MODE(98, "Sets reading Mode of TTS, it can change the reading "
        + "mode from sentence mode (the default) to various specialized modes."),
    TTS_GET_SETTING_INFO(99, "Get current TTS setting information, and return current "
        + "setting values in JSON format by callback function."),
    SET_APPINFO(100, "Set application information for DS trigger."),
    RETURN_ANDROID(101, ""),
    RETURN_BASE_DEBUG_MODE(102, "Ask robot to return its charging station for debug_mode."),
    GET_TOP_PACKAGE_NAME(103, "Request top package name."),
    SPEAK_FROM_DS(104, "Request TTS from DS."),
    STOP_SPEAK_FROM_DS(105, "Request STOP_TTS from DS."),
    EPISODE_PAUSE_SPEAK(106, "Request TTS episode (Pause speak)."),
    EPISODE_RESUME_SPEAK(107, "Request TTS episode (Resume speak)."),
    CLEAR_TTS_AND_FACE_QUEUE(108, "Request CLEAR_TTS_AND_FACE_QUEUE."),
    /**
     * EXTERNAL_COMMAND (109) doubles as the fallback of getRobotCommand, so getting it back may
     * mean either a real 109 or any value absent from the map; a caller that needs to tell these
     * apart has to compare its original int with 109.
     */
    EXTERNAL_COMMAND(109, "Execute external command."),
    EXECUTE_APP_BY_PFP(110, "Request commander to execute application due to passive find person."),
    COORDINATOR_IGNORE_PREEMPTED(111, "Ask coordinator to not to preempt current executed command."),
    COORDINATOR_REQUEST_EXECUTE_TASK(112, "Request coordinator if reserved task can be executed currently."),
    COORDINATOR_UPDATE_HARD_DEADLINE_NOTIFY(113, "Modify the parameter enableHardDeadlineNotify "
        + "after using requestToExecuteReservedTask."),
    SYSTEM_LOADING_DISPLAY(114, "Display loading screen and hide status/navigation bar."),
    EXPRESSION_SERVICE_LOADING(115, "Set expression service loading."),
    REGISTER_TTS_MONITOR(116, "Register TTS monitor."),
    UNREGISTER_TTS_MONITOR(117, "Unregister TTS monitor."),
    REGISTER_FACIAL_ACTION_MONITOR(118, "Register system action monitor."),
    UNREGISTER_FACIAL_ACTION_MONITOR(119, "Unregister system action monitor."),
    SET_COMPANION_MODE_COMPATIBILITY(120, "Set companion mode compatibility."),
    SET_EDGE_TRIGGER(121, "Set edge trigger."),
    GET_EDGE_TRIGGER(122, "Get edge trigger."),
    SET_SUBTITLE(123, "Set subtitle."),
    SET_GLOBE_VOICE_TRIGGER(124, "Set globe voice trigger."),
    GET_GLOBE_VOICE_TRIGGER(125, "Get globe voice trigger."),
    /**
     * Values jump from 125 to 148 here, so 126 through 147 belong to no constant and
     * getRobotCommand maps each of them to EXTERNAL_COMMAND.
     */
    REGISTER_DOA_MONITOR(148, "Register DOA monitor."),
    UNREGISTER_DOA_MONITOR(149, "Unregister DOA monitor."),
    MIGRATION_SET_STATUS(150, "Set migration status."),
    MIGRATION_CHECK_STATUS(151, "Check migration status."),
    MIGRATION_TRIGGER(152, "Trigger migration."),
    QUERY_CURRENT_USER_ID(153, "Query current user id."),
    SHOW_BUTTON_STOP_ACTION(154, "Show the stop action button."),
    SHOW_CSR_LISTEN_SIGNAL(155, "Show the csr listen signal."),
    SYSTEM_REMOTE_COMMAND_DELAY(156, "Delay time just for ask-sdk-zenbo."),
    LISTEN_ANIMATION_START(157, "Start listen animation."),
    LISTEN_ANIMATION_STOP(158, "Stop listen animation."),
    FACE_SPEAK_ANIMATION_START(159, "Start face speak animation."),
    /**
     * FACE_SPEAK_ANIMATION_STOP at 160 ends the low range; a constant added anywhere must take a
     * value no other constant uses, or the static block throws when the class loads.
     */
    FACE_SPEAK_ANIMATION_STOP(160, "Stop face speak animation."),

    /* APIs of VISION Proxy */
    VISION_REQUEST_ENROLL_FACE(65537, "Ask robot to extract and learn face features in order to recognize faces."),
    /**
     * Vision constants take the contiguous values 65537 through 65560, that is 65536 + 1 up to
     * 65536 + 24, well clear of the low range.
     */
    VISION_REMOVE_ENROLL_UUID(65538, "Call when you want erase user enrolled face data from faceDB."),
    VISION_REQUEST_ENROLL_GET_ALL_ID(65539, "Get enroll FaceID List, return by onEnrollGetAllIDList."),
    VISION_REQUEST_DETECT_PERSON(65540, "Request detect person."),
    VISION_CANCEL_DETECT_PERSON(65541, "Cancel detect person."),
    VISION_REQUEST_RECOGNIZE_PERSON(65542, "Request recognize person."),
    VISION_CANCEL_RECOGNIZE_PERSON(65543, "Cancel recognize person."),
    VISION_REQUEST_MEASURE_HEIGHT(65544, "Ask robot to measure height."),
    VISION_REQUEST_CAMERA_PREVIEW(65545, "Set camera preview for debug."),
    VISION_REQUEST_GESTURE_POINT(65546, "Cancel gesture point."),
    VISION_CAMERA_POSITION(65547, "Use CV to find a good location for camera and move to there."),
    VISION_CONFIG(65548, "Set vision config."),
    VISION_CANCEL_ENROLL_FACE(65549, "Cancel enroll face process."),
    VISION_REQUEST_DETECT_FACE(65550, "Request detect face. It support multiple face."),
    VISION_CANCEL_DETECT_FACE(65551, "Cancel detect face."),
    VISION_PROXY_QUERY_STATUS(65552, "Query vision proxy status."),
    VISION_PROXY_REGISTER_CALLBACK(65553, "Force register vision callback."),
    VISION_PROXY_UNREGISTER_CALLBACK(65554, "Unregister vision callback."),
    VISION_ENROLL_FACE_PAUSE(65555, "Ask pause face enroll process, collected face images will " +
            "keep but tracker id lost."),
    VISION_ENROLL_FACE_RESUME(65556, "Ask pause face enroll process, assign a new track id " +
            "to be enrolled from."),
    VISION_ENROLL_FACE_SKIP_POSE_CHECK(65557, "Ask to skip enroll face head posture check."),
    VISION_ENROLL_FACE_QUERY_DEFINED_POSES(65558, "Query define head posture for enrolling face."),
    VISION_REQUEST_BLANK_CAMERA_PREVIEW(65559, "Enable/disable blank camera preview."),
    VISION_PROXY_BLOCK_VISION_RESOURCE(65560, "Block/unblock vision resource."),

    /* APIs of Dialog system Proxy */
    DS_REGISTER_LISTEN_CALLBACK(131073, "Connect to DS service."),
    /**
     * Dialog system constants run contiguously from 131073 (2 × 65536 + 1) to 131105; they are
     * distinct from the low-range DS_ constants such as DS_STOP_TTS at 69, and their numbers never
     * coincide with those, so the map holds both sets.
     */
    DS_UNREGISTER_LISTEN_CALLBACK(131074, "Release DS service."),
    DS_SPEAK_AND_LISTEN(131075, "Start CSR from DS service."),
    DS_STOP_SPEAK_AND_LISTEN(131076, "Start SLU query for domain change."),
    DS_CLEAR_APP_CONTEXT(131077, "Stop TTS from DS service."),
    DS_DYNAMIC_EDIT_INSTANCE(131078, "Config auto CSR/SLU after trigger word."),
    DS_JUMP_TO_PLAN(131079, "Stop CSR from DS service."),
    DS_SET_LISTEN_CONTEXT(131080, "Stop TTS/CSR/SLU from DS service."),
    DS_CHANGE_CURRENT_APP(131081, "Change dialog system current app to other domain."),
    DS_RESET_ALL_CONTEXT(131082, "Clear all dialog system output context from context stack."),
    DS_GET_SPEAK_FEATURES_SETTING(131083, "Get speak features setting."),
    DS_PAUSE_SPEAK(131084, "Pause speak."),
    DS_RESUME_SPEAK(131085, "Resume speak."),
    DS_SET_SPEAK_PITCH(131086, "Set the speak pitch of dialog system."),
    DS_SET_SPEAK_SPEED(131087, "Set the speak speed of dialog system."),
    DS_SET_SPEAK_VOLUME(131088, "Set the speak speed of dialog system."),
    DS_SET_UTTERANCE_SELECT_LIST(131089, "Ds set utterance select list."),
    DS_SET_BACKGROUND_CONTEXT(131090, "Set background context."),
    DS_CLEAR_BACKGROUND_CONTEXT(131091, "Clear background context."),
    DS_ENABLE_ALWAYS_LISTEN_MODE(131092, "Enable always listen mode."),
    DS_RESET_LISTEN_TIMEOUT(131093, "Reset listen timeout."),
    DS_SENTENCE_INPUT(131094, "Sentence input."),
    DS_GET_DIALOG_SCRIPTS(131095, "Get dialog scripts."),
    DS_SET_DIALOG_SCRIPTS(131096, " Set all dialog scripts."),
    DS_SET_DIALOG_SCRIPT_BY_INDEX(131097, "Set dialog script by index."),
    DS_UTTERANCE_COLLISION_CHECK(131098, "Request system to check if the utterance " +
            "is exist in utterance list."),
    DS_INTENT_CONTROL(131099, "Dynamic control/builder intent."),
    DS_UPDATE_CORPUS_BY_SERVER(131100, "Update corpus by server."),
    DS_KEY_TRIGGER(131101, "Head key trigger enable/disable."),
    DS_WORD_SIMILARITY(131102, "Get word similarity."),
    DS_ZH_TO_NUMBER(131103, "Transform ZH to number."),
    DS_CONFIG_NEXT_CSR(131104, "Config next CSR setting."),
    DS_EN_TO_NUMBER(131105, "Transform EN to number."),

    /* APIs of Motion Proxy */
    MOTION_ADJUST_LOOP_PREDEFINED_ACTION_TEMPO(196609, "Adjust loop predefined action tempo."),
    /**
     * Motion block values run contiguously from 196609 (3 × 65536 + 1) to 196629, separate from
     * low-range motion constants such as MOTION_STOP at 45.
     */
    MOTION_ABS_MOVE_TO(196610, "For CV SLAM only."),
    MOTION_SET_AVOIDANCE_MODE(196611, "set avoidance mode."),
    MOTION_SET_ANTI_DROPPING(196612, "Set anti dropping."),
    MOTION_OPERATE_CHARGING_DOCK(196613, "Direct operate charging dock."),
    MOTION_CTRL_BASE_VEL(196614, "Drive the robot to a given translational velocity (vx) and rotational speed (wz) within an interval (time)."),
    MOTION_GET_BASE_WHEEL_LOCK_STATUS(196615, "Get base wheel lock status."),
    MOTION_MOVE_BODY_WITHOUT_AVOIDANCE(196616, ""),
    MOTION_REMOTE_CONTROL_BODY_WITHOUT_AVOIDANCE(196617, ""),
    MOTION_CONTROL_BASE_VELOCITY_WITHOUT_AVOIDANCE(196618, ""),
    MOTION_EXCEPTION_HANDLER(196619, ""),
    MOTION_BUMPING_HANDLER(196620, ""),
    MOTION_REMOTE_CONTROL_BODY_STOP(196621, "Motion remote control stop."),
    MOTION_REMOTE_CONTROL_BODY_WITHOUT_AVOIDANCE_STOP(196622, ""),
    MOTION_CHECK_PATH_EXISTENCE(196623, "Move from current position (xA, yA, thetaA) to a target "
        + "(xB, yB, thetaB) based on the path-finding algorithm."),
    MOTION_REMOTE_CONTROL_HEAD_STOP(196624, "Motion remote control neck stop."),
    MOTION_CTRL_BODY_VEL(196625, "Drive the robot to a given translational velocity (vx) and rotational speed (wz) within an interval (time)."),
    MOTION_CAL_SIMPLE_LINE_FOLLOWER(196626, "Ask motion service to calibrate color in line follower."),
    MOTION_GET_ANTI_DROPPING(196627, "Get anti dropping."),
    MOTION_SET_AVOIDANCE(196628, "Set avoidance status."),
    MOTION_GET_AVOIDANCE(196629, "Get avoidance status."),

    /* APIs of Utility Proxy */
    UTILITY_ACTION_LOOK_AT_USER(262145, "Internal use."),
    /**
     * Utility values start at 262145 (4 × 65536 + 1) but skip from 262147 to 262155, so the seven
     * values 262148 to 262154 are unmapped and resolve to EXTERNAL_COMMAND; from 262155 the run is
     * contiguous up to 262174.
     */
    UTILITY_SEND_INFO(262146, "Send information to plug-in."),
    UTILITY_PARTY_MODE(262147, "Start part mode."),
    UTILITY_LOOK_AT_USER(262155, "Ask robot to look at user."),
    UTILITY_FIND_PERSON_NEARBY(262156, "Ask robot to find specified person nearby."),
    UTILITY_COMPASS_CALIBRATION(262157, ""),
    UTILITY_COMPASS_ACCURACY(262158, ""),
    UTILITY_HEY_ZENBO_ACTION(262159, "Hey Zenbo action."),
    UTILITY_GET_LAST_KIDNAP_TIME(262160, "Get last kidnap time."),
    UTILITY_REQUEST_MAP_LABELING(262161, "Show request map labeling UI."),
    UTILITY_GO_TO_HOT_SPOT_HANDLER(262162, "Show go to hot spot UI."),
    UTILITY_RESET_TO_DEFAULT_SETTING(262163, "Reset to default setting."),
    UTILITY_OPERATE_CHARGING_DOCK(262164, "Operate charging dock from plug-in."),
    UTILITY_WHO_AM_I(262165, "Recognize the user and learn."),
    UTILITY_TURN_AND_REG_USER(262166, "Turn and recognize the user."),
    UTILITY_TRACK_FACE(262167, "Ask robot to track/follow face."),
    UTILITY_WALKING(262168, "Ask robot to walk around."),
    UTILITY_LINE_FOLLOWER_COLOR_IDENTIFICATION(262169, "Line follower's color identification."),
    UTILITY_LINE_FOLLOWER(262170, "Line follower."),
    UTILITY_FOLLOW_OBJECT(262171, "Ask robot to follow object."),
    UTILITY_SIMPLE_LINE_FOLLOWER(262172, "Ask robot to follow line by motion service algorithm."),
    UTILITY_LINE_FOLLOWER_COLOR_CALIBRATE(262173, "Ask line follower to do color calibrate."),
    UTILITY_DEMO_LINE_FOLLOWER(262174, "Ask robot to demo follow line."),

    /* APIs of Wheel light Proxy*/
    WHEEL_LIGHTS_SYSTEM_PATTERN(327681, "Start led system pattern."),
    /**
     * Wheel light block values are 327681 to 327683 (5 × 65536 + 1 to + 3), distinct from the
     * low-range WHEEL_LIGHTS_ constants at 46 to 51.
     */
    WHEEL_LIGHTS_OVERRIDE_ACQUIRE(327682, "Wheel lights override acquire."),
    WHEEL_LIGHTS_OVERRIDE_RELEASE(327683, "Wheel lights override release."),

    /* APIs of Contacts Proxy */
    CONTACTS_ADD_NEW_FAMILY(393217, "Add new family member data."),
    /**
     * Contacts block values are 393217 to 393220, which is 6 × 65536 + 1 to + 4.
     */
    CONTACTS_UPDATE_FAMILY(393218, "Update family member data."),
    CONTACTS_CREATE_ROBOT(393219, "Create robot data."),
    CONTACTS_DELETE_FAMILY(393220, "Delete family member data."),

    /* APIs of SLAM Proxy */
    SLAM_ACTIVE_LOCALIZATION(458753, "Ask robot to get current location actively."),
    /**
     * SLAM block values are 458753 to 458756, which is 7 × 65536 + 1 to + 4.
     */
    SLAM_STOP_LOCALIZATION(458754, "Ask robot current location."),
    SLAM_GET_LOCATION(458755, "Ask robot current location."),
    SLAM_ACTIVE_PRECISE_LOCALIZATION(458756, "Ask robot to get current location actively with high accuracy."),

    /* APIs of Extra Proxy */
    EXTRA_LOCK_NAVIGATION_BAR(524289, "Lock status/navigation bar."),
    /**
     * Extra block values are 524289 to 524292, which is 8 × 65536 + 1 to + 4.
     */
    START_FACE_ENROLL_PROGRESS(524290, "Start face enroll progress."),
    START_VOICE_ENROLL_PROGRESS(524291, "Start voice enroll progress."),
    START_PICTURE_ENROLL_PROGRESS(524292, "Start picture enroll progress."),

    /* APIs of Sensor Proxy */
    SENSOR_CAPACITY_TOUCH_EVENT_REGISTER(655364, "Register capacity touch sensor event callback."),
    /**
     * Sensor values are not contiguous: they come in short runs (655364 to 655365, 655371 to
     * 655375, 655381 to 655385, then pairs at 655394, 655404 and 655414), and every number in the
     * gaps resolves to EXTERNAL_COMMAND.
     */
    SENSOR_CAPACITY_TOUCH_EVENT_UNREGISTER(655365, "Unregister capacity touch sensor event callback."),
    SENSOR_SONAR_GET(655371, "Get sonar sensor value."),
    SENSOR_SONAR_REGISTER(655372, "Register sonar sensor value callback."),
    SENSOR_SONAR_UNREGISTER(655373, "Unregister sonar sensor value callback."),
    SENSOR_SONAR_EVENT_REGISTER(655374, "Register sonar sensor event callback."),
    SENSOR_SONAR_EVENT_UNREGISTER(655375, "Unregister sonar sensor event callback."),
    SENSOR_NECK_ENCODER_GET(655381, "Get neck encoder sensor value."),
    SENSOR_NECK_ENCODER_REGISTER(655382, "Register neck encoder sensor value callback."),
    SENSOR_NECK_ENCODER_UNREGISTER(655383, "Unregister neck encoder sensor value callback."),
    SENSOR_NECK_ENCODER_EVENT_REGISTER(655384, "Register neck encoder sensor event callback."),
    SENSOR_NECK_ENCODER_EVENT_UNREGISTER(655385, "Unregister neck encoder sensor event callback."),
    SENSOR_TRIGGER_KEY_EVENT_REGISTER(655394, "Register trigger key event callback."),
    SENSOR_TRIGGER_KEY_EVENT_UNREGISTER(655395, "Unregister trigger key event callback."),
    SENSOR_VOLUME_UP_KEY_EVENT_REGISTER(655404, "Register volume up key event callback."),
    SENSOR_VOLUME_UP_KEY_EVENT_UNREGISTER(655405, "Unregister volume up key event callback."),
    SENSOR_VOLUME_DOWN_KEY_EVENT_REGISTER(655414, "Register volume down key event callback."),
    SENSOR_VOLUME_DOWN_KEY_EVENT_UNREGISTER(655415, "Unregister volume down key event callback."),
    /* APIs of System Proxy */
    SYSTEM_AC_PLUG_STATUS_GET(720897, "Get AC-plug status."),
    SYSTEM_AC_PLUG_STATUS_REGISTER(720898, "Register AC-plug status callback."),
    SYSTEM_AC_PLUG_STATUS_UNREGISTER(720899, "Unregister AC-plug status callback."),
    SYSTEM_BATTERY_STATUS_GET(720907, "Get battery status."),
    SYSTEM_BATTERY_STATUS_REGISTER(720908, "Register battery status callback."),
    SYSTEM_BATTERY_STATUS_UNREGISTER(720909, "Unregister battery status callback."),
    SYSTEM_BATTERY_STATUS_EVENT_REGISTER(720910, "Register battery event callback."),
    SYSTEM_BATTERY_STATUS_EVENT_UNREGISTER(720911, "Unregister battery event callback."),
    SYSTEM_MEDIA_VOLUME_GET(720917, "Get media volume level."),
    SYSTEM_MEDIA_VOLUME_SET(720918, "Set media volume level."),
    SYSTEM_TTS_VOLUME_GET(720927, "Get text to speech volume level."),
    SYSTEM_TTS_VOLUME_SET(720928, "Set text to speech volume level."),
    SYSTEM_SCREEN_TOUCH_EVENT_REGISTER(720940, "Register monitor screen touch event."),
    SYSTEM_SCREEN_TOUCH_EVENT_UNREGISTER(720941, "Unregister monitor screen touch event."),
    SYSTEM_SUBTITLE_STATUS_QUERY(720947, "Query system tts subtitle status."),
    /* APIs of Media Proxy */
    MEDIA_TAKE_PICTURE(786433, "Take picture."),
    MEDIA_RECORD_VIDEO(786434, "Record video."),
    MEDIA_RECORD_AUDIO(786435, "Record audio."),
    MEDIA_PLAY_MEDIA(786436, "Play media."),
    MEDIA_STOP_MEDIA(786437, "Stop play media."),
    MEDIA_GET_FILE_LIST(786438, "Get media file list."),
    MEDIA_STOP_RECORD_VIDEO(786439, "Stop record video."),
    MEDIA_STOP_RECORD_AUDIO(786440, "Stop record audio."),

    /* APIs of IoT Proxy */
    IOT_LOGIN(809068, ""),
    IOT_LOGOUT(809069, ""),
    IOT_INIT_BINDING_PROCESS(809070, ""),
    IOT_BIND_DEVICE(809071, ""),
    IOT_UNBIND_DEVICE(809072, ""),
    IOT_RENAME_DEVICE(809073, ""),
    IOT_GET_DEVICE_LIST(809074, ""),
    IOT_GET_DEVICE_INFO(809075, ""),
    IOT_SET_DEVICE_FUNCTION(809076, ""),
    IOT_REGISTER_DEVICE_LISTENER(809077, ""),
    IOT_UNREGISTER_DEVICE_LISTENER(809078, ""),
    IOT_QUERY_BIND_STATE(809079, ""),
    IOT_STOP_BIND_DEVICE(809080, ""),
    IOT_SET_SMART_BULB_SWITCH(809169, ""),
    IOT_SET_SMART_BULB_MODE(809170, ""),
    IOT_SET_SMART_BULB_BRIGHT(809171, ""),
    IOT_SET_SMART_BULB_COLOR(809172, ""),
    /**
     * The semicolon after this constant closes the constant list; fields and methods may only
     * follow it, so any new constant goes before it.
     */
    IOT_SET_SMART_BULB_COLOR_TEMPERATURE(809173, "");

    /**
     * Numeric code of the command and the key of map; it must be unique across all constants,
     * which the static block enforces when the class loads.
     */
    private final int value;
    /**
     * Free-form text, possibly empty, read here only by getDescription and toString.
     */
    private final String description;

    /**
     * Reverse index from value to constant, sized to the constant count. It is filled in the
     * static block rather than in the constructor because Java forbids an enum constructor from
     * reading non-constant static fields, and map is still unassigned while the constants are
     * being built. After class initialization it is only read.
     */
    private static final Map<Integer, RobotCommand> map = new HashMap<>(RobotCommand.values().length);

    static {
        // Walks every constant in declaration order, since EnumSet.allOf iterates by ordinal. The
        // thrown exception surfaces as ExceptionInInitializerError on first use of RobotCommand,
        // and later uses fail with NoClassDefFoundError, so a duplicate makes the whole enum
        // unusable rather than letting one entry silently replace another.
        for (RobotCommand t : EnumSet.allOf(RobotCommand.class)) {
            // containsKey boxes the int; the message names both the new constant and the one
            // already holding the value, so a hypothetical FOO(33) would be reported as duplicate
            // with SPEAK.
            if (map.containsKey(t.value)) {
                throw new IllegalArgumentException("enum " + t.name()
                        + " is duplicate with " + map.get(t.value).name());
            } else {
                // Reached only for a value not yet seen, so each key ends up mapped to exactly one
                // constant.
                map.put(t.value, t);
            }
        }
    }

    /**
     * Resolves an int back to its constant with one hash lookup on the boxed value, and never
     * returns null. For example getRobotCommand(33) returns SPEAK, while getRobotCommand(126),
     * which lies in the unused 126 to 147 gap, returns EXTERNAL_COMMAND; negative numbers fall
     * back the same way.
     */
    public static RobotCommand getRobotCommand(int value) {
        RobotCommand ret = map.get(value);
        // The null check is what turns an unknown value into the EXTERNAL_COMMAND fallback; map
        // itself never holds a null value.
        return ((null != ret) ? ret : EXTERNAL_COMMAND);
    }

    /**
     * Runs once per constant during class initialization and only stores its two arguments, with
     * no validation; value uniqueness is left to the static block.
     */
    RobotCommand(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the text exactly as declared, which is the empty string for constants such as
     * RETURN_HOME and every IoT command.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the numeric code; passing it back to getRobotCommand yields this same constant,
     * because the static block guarantees no other constant holds the value.
     */
    public int getValue() {
        return value;
    }

    /**
     * Only toString is overridden, not name(), so valueOf still expects the bare constant name;
     * SPEAK prints as "SPEAK(33): Start speaking." while valueOf needs just "SPEAK".
     */
    @Override
    public String toString() {
        return name() + "(" + value + "): " + description;
    }
}
