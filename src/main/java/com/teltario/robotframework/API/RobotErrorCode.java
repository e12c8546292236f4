/*
 * Maps the integer result codes reported by robot commands and callbacks to named constants, each
 * carrying a readable description, with codes grouped into numeric ranges by subsystem. Small
 * positive codes cover command queue results, negative codes cover face recognition and expression
 * results, and hexadecimal blocks cover the coordinator, common, motion, navigation, vision, wheel
 * light, voice enrollment, plugin and IoT results. When the class initializes, a static block
 * fills a code-to-constant map and throws if two constants share a code. getRobotErrorCode then
 * uses that map to turn a raw int back into a constant, falling back to UNKNOWN_ERROR, while
 * getCode, getDescription and toString expose each constant's pair.
 */
package com.teltario.robotframework.API;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Each constant's numeric code must be unique across the whole enum, not just within its group,
 * because the static block keys one map by code. Declaration order has no effect on lookup, so a
 * new constant can go in any group as long as its code is unused.
 */
public enum RobotErrorCode {
    //Command/Callback Error Code
    NO_ERROR(0,"no error"),
    UNKNOWN_COMMAND(1,"unknown command"),
    COMMAND_NOT_IN_QUEUE(2, "command not in waiting queue"),
    COMMAND_OVERRIDE(3, "command is overridden"),
    WAITING_QUEUE_IS_FULL(4,"waiting queue is full"),
    USER_CANCELED(5, "user canceled"),
    PROCESS_KILLED(6, "process killed"),
    PERMISSION_DENIED(7, "permission denied"),
    SERVICE_FAILED(8, "service failed"),
    FOLLOW_WRONG_USER(9, "robot followed the wrong person"),
    /**
     * This constant is also the fallback that getRobotErrorCode returns for any unmapped int. A
     * result of UNKNOWN_ERROR therefore cannot tell a real code 10 apart from an unrecognized
     * value such as 14 or -15.
     */
    UNKNOWN_ERROR(10, "unknown error"),
    MAP_NOT_EXIST(11, "map does not exist"),
    MULTITASK_QUEUE_IS_FULL(12, "multi-task queue is full"),
    NOT_MULTITASK_COMMAND(13, "is not a multi-task command"),
    ADJUST_SPEED_FAILED(15, "adjust motion speed failed"),
    CANCEL_FAILED(16, "cancel failed"),
    QUEUE_IS_EMPTY(17, "queue is empty"),
    QUEUE_IS_NOT_EMPTY(18, "queue isn't empty"),
    CHARGING(19, "robot is charging"),

    /**
     * Face Recognition Error
     */
    ERROR_FACE_UNKNOWN(-1, "unknown face"),
    ERROR_FACE_DETECT_FAIL(-2, "face detect failed"),
    ERROR_RECOGNITION_STATUS_FAILED(-3, "face recognition failed"),
    ERROR_FACE_TOO_SIDE(-4, "face is sideways"),
    ERROR_FACE_TOO_DARK(-5, "face is too dark"),
    ERROR_FACE_UNDER_RECOGNITION(-6, "face under recognition"),
    ERROR_FACE_INTERNAL_IDERROR(-7, "face ID error"),
    ERROR_FACE_NO_ONE_APPEAR(-8, "no one appeared"),
    ERROR_FACE_TOO_FAR(-9, "face too far"),
    ERROR_FACE_TOO_CLOSE(-10, "face is too close"),
    ERROR_FACE_TOO_LEFT(-11, "face is too left"),
    ERROR_FACE_TOO_RIGHT(-12, "face is too right"),
    ERROR_FACE_ALREADY_ENROLL(-13, "face already enrolled"),
    ERROR_UNDER_LONG_PROCESS_TIME(-14, "under long process time"),
    /**
     * FAIL_TIME_OUT sits inside the face range at -16. It is a separate constant from
     * GOTO_FAIL_TIME_OUT and MOTION_FAIL_TIMEOUT, and each has its own code.
     */
    FAIL_TIME_OUT(-16, "fail timeout"),
    ERROR_FACE_IS_AMBIGUOUS(-21, "face is ambiguous"),
    //GOTO
    GOTO_NO_SDCARD_PERMISSION(0x4060000, "need to grant read/write SD Card permission"),
    GOTO_NO_CANDRAWOVERLAYS_PERMISSION(0x4060001, "need to grant can draw overlays permission"),
    GOTO_MAP_NOT_EXIST(0x4060002, "could not find target slam map"),
    GOTO_QUERY_LOCATION_FAIL_NO_LABEL(0x4060003, "queried labeling location do not exist"),
    GOTO_INVALID_ADDRESS(0x4060004, "invalid address which out of map size or occupy point"),
    GOTO_LOCALIZATION_ONERROR(0x4060005, "localization query fail"),
    GOTO_NO_FREE_POINT_FROM_START(0x4060006, "could not find any free point from start"),
    GOTO_USER_CANCELED_LOCALIZE_GUIDE(0x4060007, "user cancel to help localization"),
    GOTO_USER_REQUEST_MOVING_GUIDE(0x4060008, "user want to move zenbo to help to localize"),
    /**
     * The description is joined from two literals at compile time, so getDescription returns it as
     * one string with no line break.
     */
    GOTO_USER_CANCEL_MOVING_TASK(0x4060009, "user cancel moving task, need to send notification to zenbo " +
            "mobile application"),
    GOTO_FAIL_TIME_OUT(0x406000A, "avoid obstacle fail timeout, including user cancel moving task" +
            " or wait user ds command timeout"),
    GOTO_UNEXPECTED_ERROR(0x406000B, "undefined error including ds initial fail, " +
            "motion initial fail, go to time out ... etc"),
    GOTO_STUCK_CANCEL(0x406000C, "zenbo got stuck, and user cancel task"),
    GOTO_GUIDE_TIMEOUT_OR_CANCEL(0x406000D, "guide time out or user cancel task"),
    GOTO_STUCK_TIMEOUT(0x406000E, "zenbo got stuck and timeout"),
    GOTO_QUERY_LOCATION_FAIL_NO_FREE_POINT(0x406000F, "queried labeling location have no free point to go"),
    GOTO_ZMC_CAMERA_OFF(0x4060010, "zmc mode, camera disable"),
    //compass service
    COMPASS_SERVICE_BIND_FAIL(0x40A0001, "bind compass service fail"),
    COMPASS_SENSOR_NO_CONTACT(0x40A0002, "the values returned by this sensor cannot be trusted because the sensor had no contact with what it was measuring."),
    /**
     * EXPRESSION
     */
    EXP_INIT_FINISH(-46, "expression initial successfully"),
    EXP_NOT_INIT_FINISH(-47, "expression do not initial successfully"),
    EXP_SEND_ERROR_ARGUMENT(-48, "send error argument to expression"),
    EXP_TTS_IS_PLAYING(-49, "can't resume when TTS is playing"),
    EXP_FACE_PREEMPTED(-50, "face don't play finish when new face command have preempted"),
    EXP_NEED_RESTART(-51, "expression need restart when TTS or face service occur error"),
    EXP_TTS_STOPPED(-52, "TTS has stopped when playing"),
    EXP_PREVIOUS_PAUSE_TTS_ABANDONED(-53, "previous pause TTS sentence has abandoned cause by new one TTS to be paused"),
    EXP_TTS_PAUSED(-54, "TTS has paused when playing"),
    EXP_TTS_RESUME(-55, "TTS has resumed"),
    EXP_FACIAL_SYSTEM_CHANGE(-56, "request facial system change but not finish"),
    EXP_WRITE_DATABASE_FAILED(-57, "request to put property to setting database but occurs error"),
    EXP_QUEUE_RESET(-58, "TTS and face queue is resetting"),

    /**
     * Coordinator Error Code
     */
    COORDINATOR_COMMAND_NOT_IN_QUEUE(0x20100, "command isn't in coordinator queue"),
    COORDINATOR_PERMISSION_DENIED(0x20200, "no permission to execute this command"),
    COORDINATOR_QUEUE_EMPTY(0x20300, "coordinator queue is empty"),
    COORDINATOR_QUEUE_NOT_EMPTY(0x20400, "coordinator queue isn't empty"),
    COORDINATOR_UNKNOWN_COMMAND(0x20500, "it's an unknown command"),
    COORDINATOR_QUEUE_FULL(0x20600, "coordinator queue is full"),
    COORDINATOR_READY_TO_CHARGE(0x20700, "robot needs to charge first"),
    COORDINATOR_DESTROYED(0x20800, "coordinator destroyed"),
    COORDINATOR_APP_CANCELED(0x20900, "command is canceled by application"),
    COORDINATOR_COMMAND_PREEMPTED(0x20A00,"command is preempted"),
    COORDINATOR_CANCEL_FAILED(0x20B00,"command cancel failed"),
    COORDINATOR_PRIORITY_TOO_LOW(0x20C00,"a high-priority application is running, coordinator will reject commands from other package"),
    COORDINATOR_CAMERA_RECORD_NOT_ALLOW(0x20D00,"not allow that application use motion command with permission camera or record"),
    COORDINATOR_USB_CONNECTED(0x20E00,"not allow that application use motion command with USB connected"),
    /**
     * common error code
     */
    COMMON_UNKNOWN_ERROR(0x30100, "it's an unknown error"),
    COMMON_SERVICE_FAILED(0x30200, "start service failed"),
    COMMON_API_VERSION_TOO_OLD(0x30201, "RobotAPI version too old, please update to newest version"),
    COMMON_IN_SLEEP_MODE(0x30202, "In sleep mode, reject command"),
    COMMON_NOT_SUPPORTED_COMMAND(0x30203,"robot not supported this command"),

    COMMON_PROCESS_KILLED(0x30300,"process has been killed"),
    COMMON_CHARGING(0x30400, "robot is charging now"),
    COMMON_CHARGING_AC(0x30401, "robot is charging with AC-type now"),
    COMMON_CHARGING_DOCKING(0x30402, "robot is charging with Docking-type now"),
    COMMON_MOVING_TO_DOCKING_STATION(0x30403, "robot is moving to docking station for charging, can't execute any command"),
    COMMON_MAP_IS_BUILDING(0x30404, "Can't get map because map is building"),
    COMMON_OUT_OF_BATTERY(0x30500, "robot is out of battery, can't execute any command"),
    COMMON_SCREEN_OFF(0x30501, "robot is off in screen, can't execute any command"),
    COMMON_MOVING_AWAY_DOCKING_STATION(0x30502, "robot is moving away docking station to execute motion task, can't execute any command"),
    COMMON_MOVING_AWAY_DOCKING_STATION_TIMEOUT_FAILED(0x30503, "robot get failed when go away docking station because obstacle in front of docking station"),
    /*ZMC*/
    COMMON_ZMC_CAMERA_OFF(0x30504, "camera disable by ZMC"),
    COMMON_ZMC_MOVING_OFF(0x30505, "moving disable by ZMC"),
    /**
     * MOTION Error Code
     */
    MOTION_FAIL_SEND_CMD_DATA(0x2000001, "fail to send command"),
    MOTION_BLOCK_COMMAND(0x2000002, "block command"),
    MOTION_FAIL_OVER_FLOW(0x2000003, "command over flow"),
    MOTION_FAIL_SEND_CMD_SIZE(0x2000006, "command data size is not correct"),
    MOTION_FAIL_OPEN_FILE(0x200000B, "fail to open the trajectory file"),
    MOTION_FAIL_TIMEOUT(0x2000010, "base status timeout"),
    MOTION_FAIL_OBSTACLE(0x2000011, "fail obstacle"),
    MOTION_FAIL_REACH(0x2000012, "fail reach"),
    MOTION_RESET_END_POINT(0x2000013, "go from A to B reset end point"),
    MOTION_RESET_START_POINT(0x2000014, "go from A to B start end point"),
    MOTION_FAIL_LOAD_MAP(0x2000015, "fail to load the map"),
    MOTION_END_POINT_OUT_OF_MAP(0x2000016, "end point is out of map"),
    MOTION_START_POINT_OUT_OF_MAP(0x2000017, "start point is out of map"),
    MOTION_NO_ROUTE(0x2000018, "there is no route in path planning"),
    MOTION_NO_SLAM_MAP(0x2000019, "no slam map"),
    MOTION_CHECK_DOOR_LABEL(0x200001A, "check door label"),
    MOTION_NO_ROUTE_A(0x200001B, "no route a"),
    MOTION_NO_ROUTE_B(0x200001C, "no route b"),
    MOTION_NO_SECTION_PATH(0x200001D, "no section path"),
    /**
     * The drop IR codes span 0x200006E to 0x2000076 here and continue at 0x2000078 to 0x200007E
     * further down. 0x2000077 is not defined and resolves to UNKNOWN_ERROR.
     */
    MOTION_FAIL_DROP_IR_B60(0x200006E, "B60 detects cliff"),
    MOTION_FAIL_DROP_IR_R70(0x200006F, "R70 detects cliff"),
    MOTION_FAIL_DROP_IR_R45(0x2000070, "R45 detects cliff"),
    MOTION_FAIL_DROP_IR_L70(0x2000071, "L70 detects cliff"),
    MOTION_FAIL_DROP_IR_L45(0x2000072, "L45 detects cliff"),
    MOTION_FAIL_DROP_IR_LR70(0x2000073, "both L70 and R70 detect cliff"),
    MOTION_FAIL_DROP_IR_LIFTED(0x2000074, "Robot has left the ground"),
    MOTION_FAIL_DROP_IR_RECOVER_FAIL(0x2000075, "drop recover fail"),
    MOTION_FAIL_DROP_IR_LR45(0x2000076, "both R45 and L45 detect cliff"),
    MOTION_EXCEED_VEL_BOUND(0x2000024, "speed level exceed velocity bound"),
    MOTION_OUT_WORK_SPACE(0x2000029, "out work space"),
    MOTION_AVOIDANCE_STOP(0x200002E, "robot faces with obstacles"),
    MOTION_ANTI_DROP(0x200002F, "any drop IR is triggered"),
    MOTION_FAIL_SET_ODOMETRY(0x2000033, "fail set odometry"),
    MOTION_FAIL_OUT_OF_BOUNDS(0x2000038, "speed level out of bounds"),
    MOTION_FAIL_OUT_OF_TEMPO_BOUND(0x200003D, "exceed the bound of tempo"),
    MOTION_SPECIFIC_ACTION_OUT_OF_DEFINITION(0x200003E, "specific action ID is out of definition"),
    MOTION_FAIL_DOCKING_THREE_TIMES(0x2000096, "docking process retry time is over limit"),
    MOTION_FAIL_DOCKING_TIMEOUT(0x2000097, "go back docking timeout"),
    MOTION_FAIL_DOCKING_ERROR(0x2000098, "docking error timeout state"),
    MOTION_FAIL_DOCKING_ABORT(0x2000099, "docking abort state"),
    MOTION_FAIL_DOCKING_TERMINATE(0x200009A, "docking process terminated"),
    MOTION_FAIL_FOLLOW_USER_OBSTACLE(0x20000C9, "it's a warning hint instead of a fail case for coordinator's post application"),
    MOTION_REMOTE_EXCEPTION(0x2000384, "remote exception"),
    MOTION_FAIL_BATTERY_PLUGGED_AC(0x2000389, "fail battery plugged AC"),
    //over temperature
    MOTION_OVER_TEMPERATURE_NECK_YAW(0x20001F5, "neck yaw motor over temperature"),
    MOTION_OVER_TEMPERATURE_NECK_PITCH(0x20001F6, "neck pitch motor over temperature"),
    MOTION_OVER_TEMPERATURE_WHEEL_L(0x20001F8, "left wheel motor over temperature"),
    MOTION_OVER_TEMPERATURE_WHEEL_R(0x20001FC, "right wheel motor over temperature"),
    MOTION_OVER_TEMPERATURE_ALL(0x2000203, "all motor over temperature"),
    //over current
    MOTION_OVER_CURRENT_NECK_YAW(0x2000209, "neck yaw motor over current"),
    MOTION_OVER_CURRENT_NECK_PITCH(0x200020A, "neck pitch motor over current"),
    MOTION_OVER_CURRENT_WHEEL_L(0x200020C, "left wheel motor over current"),
    MOTION_OVER_CURRENT_WHEEL_R(0x2000210, "right wheel motor over current"),
    MOTION_OVER_CURRENT_ALL(0x2000217, "all motor over current"),
    //over load
    MOTION_OVER_LOAD_NECK_YAW(0x200021D, "neck yaw motor over load"),
    MOTION_OVER_LOAD_NECK_PITCH(0x200021E, "neck pitch motor over load"),
    MOTION_OVER_LOAD_WHEEL_L(0x2000220, "left wheel motor over load"),
    MOTION_OVER_LOAD_WHEEL_R(0x2000224, "right wheel motor over load"),
    MOTION_OVER_LOAD_ALL(0x200022B, "all motor over load"),
    /**
     * The uppercase 0X prefix is the same hexadecimal literal as 0x in Java, so these codes
     * compare and look up exactly like the others.
     */
    MOTION_TRAPPING(0X2000051, "robot faces with trapping situation"),
    MOTION_BUMPING(0X2000052, "robot faces with bumping situation"),
    MOTION_NOTHING(0X2000053, "nothing"),
    MOTION_BUMPING_RECOVER_FAIL(0X2000054, "fail to recover from bumping situation.(B60 drop while recover from bumping)"),
    MOTION_FAIL_DROP_IR_FR(0x2000078, "FR detects cliff"),
    MOTION_FAIL_DROP_IR_FL(0x2000079, "FL detects cliff"),
    MOTION_FAIL_DROP_IR_FC(0x200007A, "FC detects cliff"),
    MOTION_FAIL_DROP_IR_FRC(0x200007B, "both FR and FC detect cliff"),
    MOTION_FAIL_DROP_IR_FLC(0x200007C, "both FL and FC detect cliff"),
    MOTION_FAIL_DROP_IR_FRL(0x200007D, "both FR and FL detect cliff"),
    MOTION_FAIL_DROP_IR_FRLC(0x200007E, "both FR, FL and FC detect cliff"),
    MOTION_FAIL_CTRL_BASE_VEL_SAFETY(0x2000191, "robot faces with not safety situation during ctrlBaseVel"),
    //line-follow
    MOTION_FAIL_TRACK_LINE_TIME_OUT(0x200012D, "follow line timeout (Can't detect line over 3 sec)"),
    MOTION_FAIL_LINE_DIFFERENCE(0x200012E, "the difference between line and floor is too small"),
    MOTION_FAIL_NOT_CALIBRATION(0x200012F, "user not calibration before execute line following"),
    MOTION_FAIL_SENSOR_NON_UPDATE(0x2000130, "color sensor non update"),
    //normal
    MOTION_PARAMETER_IS_NOT_APPLIED(0x2000100, "some parameters are not applied"),
    /**
     * This code falls in the 0x40A0000 compass range although it is declared among motion entries.
     * Its placement here only affects readability, not lookup.
     */
    RETURN_BASE_NO_SPECIFIC_CHARGING_STATION(0x40A0000, "no specific charging station"),
    //color detection
    COLOR_IDENTIFICATION_TIMEOUT(0x40B0000, "identify color timeout (Can't detect color result over 3 sec)"),
    //line following
    LINE_FOLLOWER_INVALID_ARGUMENT(0x40B0100, "set invalid argument to track line"),
    LINE_FOLLOWER_DUPLICATE_ARGUMENT(0x40B0101, "set duplicate argument to track line"),
    LINE_FOLLOWER_TRACK_LINE_TIME_OUT(0x40B0102, "follow line timeout (Can't detect line over 3 sec)"),
    LINE_FOLLOWER_INVALID_COLOR_TYPE(0x40B0103, "set invalid color type"),
    LINE_FOLLOWER_INVALID_BEHAVIOR(0x40B0104, "set invalid behavior"),
    LINE_FOLLOWER_TOO_MANY_COLOR_ARRAY(0x40B0105, "set up too many color array on line"),
    /**
     * Vision Error
     */
    //vision initialize
    VISION_R200_OPEN_FAILED(0x5010001, "R200 open failed"),

    /*************************************************
     * Vision Active Localization Callback
     */
    VISION_LOCALIZATION_UNKNOWN_ERROR(0x5020001, "unknown error"),
    VISION_LOCALIZATION_INVALID_STATUS(0x5020002, "localization start without initialization first"),
    VISION_LOCALIZATION_MAP_FAILED(0x5020003, "loading map failed"),
    VISION_LOCALIZATION_NO_SPECIFIED_MAP_DIR(0x5020004, "no specified map directory"),
    VISION_LOCALIZATION_PERMISSION_DENIED(0x5020005, "no camera/storage permission"),
    VISION_LOCALIZATION_CANCELED(0x5020006, "localization is canceled by caller"),
    VISION_LOCALIZATION_RESULT_UNRELIABLE(0x5020007, "localization result is unreliable"),
    VISION_LOCALIZATION_OCCUPIED_POINT(0x5020008, "localization result is occupied"),
    VISION_LOCALIZATION_DOING_MIGRATION(0x5020009, "localization is unavailable since migration is running"),

    /*************************************************
     * Vision Proxy Callback
     */
    VISION_PROXY_RESOURCE_OCCUPIED(0x5030001, "vision resource is occupied by system plugin"),
    VISION_PROXY_COMMAND_INTERRUPTED(0x5030002, "the vision command is interrupted by others"),
    VISION_PROXY_RESOURCE_BLOCKED(0x5030003, "vision resource is blocked"),
    VISION_PROXY_NOT_EXECUTING(0x5030004, "the specified function is not executing"),
    VISION_PROXY_INVALID_HASH(0x5030005, "vision proxy is not in used by this sender"),

    /*************************************************
     * Vision Enroll Callback
     */
    //vision enroll error or warning
    VISION_ENROLL_RESULT_UNKNOWN_USER(0x5040101, "user cannot be recognized as faces already enroll in Database"),
    VISION_ENROLL_RESULT_FACE_IS_AMBIGUOUS(0x5040102, "the face in current image is ambiguous"),
    //vision enroll status
    VISION_ENROLL_STATUS_BEGIN_FACE_FEATURE_EXTRACTION(0x5040201, "begin face feature extraction"),
    VISION_ENROLL_STATUS_ENROLL_IMAGE_COLLECT_SUCCESS(0x5040202, "enroll image collect success"),
    VISION_ENROLL_STATUS_FACE_IMAGE_LOW_QUALITY(0x5040203, "person have blur face and fail to recognize"),
    VISION_ENROLL_STATUS_FACE_NOT_DETECTED(0x5040204, "not detected any face"),
    VISION_ENROLL_STATUS_FACE_PITCH_TOO_LARGE(0x5040205, "face pitch angle is too large"),
    VISION_ENROLL_STATUS_FACE_POSE_TOO_EXTREME(0x5040206, "user is looking somewhere else but not look into zenbo"),
    VISION_ENROLL_STATUS_FACE_RECOGNITION_SCORE_LOW_RETRYING(0x5040207, "vision service is retrying to recognize face because of low score"),
    VISION_ENROLL_STATUS_FACE_TOO_CLOSE(0x5040208, "face is too close"),
    VISION_ENROLL_STATUS_FACE_TOO_FAR(0x5040209, "face is too far"),
    VISION_ENROLL_STATUS_FACE_YAW_TOO_LARGE(0x504020A, "face yaw angle is too large"),
    VISION_ENROLL_STATUS_FINISH_FACE_ENROLL(0x504020B, "face enroll is finished"),
    VISION_ENROLL_STATUS_PAUSE_ENROLL_SUCCESS(0x504020C, "pause enroll command is succeed"),
    VISION_ENROLL_STATUS_PERSON_NOT_DETECTED(0x504020D, "no any person is detected"),
    VISION_ENROLL_STATUS_RECOGNITION_OFF(0x504020E, "framework not specify turn on recognition during person detection"),
    VISION_ENROLL_STATUS_REPORT_DEFINE_POSES(0x504020F, "report all the predefined enroll posture"),
    VISION_ENROLL_STATUS_RESUME_ENROLL_SUCCESS(0x5040210, "resume enroll command is succeed"),
    VISION_ENROLL_STATUS_SKIP_POSTURE_ENROLL_SUCCESS(0x5040211, "skip enroll command is succeed"),
    VISION_ENROLL_STATUS_WAIT_SNAPSHOT_ENROLL_IMAGE(0x5040212, "service is waiting R200 snapshot taken"),
    //vision enroll warning
    VISION_ENROLL_WARNING_ABORT_ENROLL_FAIL(0x5040301, "abort enroll fail"),
    VISION_ENROLL_WARNING_DUPLICATE_ENROLL_REQUEST(0x5040302, "duplicate enroll request"),
    VISION_ENROLL_WARNING_FACE_ALREADY_ENROLL(0x5040303, "new enroll face is already enroll"),
    VISION_ENROLL_WARNING_FACE_TOO_DARK(0x5040304, "face in image is too dark"),
    VISION_ENROLL_WARNING_PAUSE_ENROLL_FAIL(0x5040305, "pause enroll command is failed"),
    VISION_ENROLL_WARNING_RECOGNITION_STATUS_FAILED(0x5040306, " fail to do recognition even when face detection success"),
    VISION_ENROLL_WARNING_REGISTRATION_STATUS_FAIL(0x5040307, "current registration fail internally"),
    VISION_ENROLL_WARNING_RESUME_ENROLL_FAIL(0x5040308, "resume enroll command is failed"),
    VISION_ENROLL_WARNING_SKIP_POSTURE_ENROLL_FAIL(0x5040309, "skip enroll command is failed"),
    VISION_ENROLL_WARNING_TOO_SIMILAR_FACE_FOR_NEW_USER(0x504030A, "new enroll person is similar to existing user but different"),
    //vision enroll error
    VISION_ENROLL_ID_ALREADY_EXIST(0x504030B, "id already exist"),
    VISION_ENROLL_ID_IS_EMPTY(0x504030C, "id can't be empty"),
    VISION_ENROLL_PICTURE_INVALID(0x504030D, "too many invalid pictures"),
    VISION_ENROLL_FOLDER_NOT_EXIST(0x504030E, "photo enroll folder not exist"),

    /**
     * Wheel light codes use the 0x6000000 block, with single low-byte values first and the lock
     * reasons grouped from 0x6000100.
     */
    WHEEL_LIGHT_EPERM(0x6000001, "wheel light locked, access denied"),
    WHEEL_LIGHT_ENOENT(0x6000002, "no such file or directory"),
    WHEEL_LIGHT_ENXIO(0x6000006, "no such device or address"),
    WHEEL_LIGHT_EACCES(0x600000D, "permissions denied"),
    WHEEL_LIGHT_ENODEV(0x6000013, "no such device"),
    WHEEL_LIGHT_EINVAL(0x6000016, "invalid argument"),
    WHEEL_LIGHT_I2C_TIMEOUT(0x600006E, "i2c timeout"),
    WHEEL_LIGHT_EREMOTEIO(0x6000079, "remote I/O error"),

    WHEEL_LIGHT_LOCKED_BY_IRREVERSIBLE_ABNORMALITY(0x6000100, "wheel light locked by irreversible abnormality"),
    WHEEL_LIGHT_LOCKED_BY_RECOVERABLE_ABNORMALITY(0x6000101, "wheel light locked by recoverable abnormality"),
    WHEEL_LIGHT_LOCKED_BY_BATTERY_STATUS(0x6000102, "wheel light locked by battery status"),

    /**
     * Voice enrollment codes use one 0x100 sub-block each: HTTP service at 0x70000xx, SDK requests
     * at 0x70001xx, the logic service at 0x70002xx and enrollment results at 0x70003xx.
     */
    VOICE_ENROLL_HTTP_SERVICE_START_CODE(0x7000001, "HTTP service start code"),
    VOICE_ENROLL_HTTP_SERVICE_END_CODE(0x7000002, "HTTP service end code"),

    VOICE_ENROLL_SDK_REQUEST_START_CODE(0x7000100, "SDK request start code"),
    VOICE_ENROLL_SDK_REQUEST_END_CODE(0x7000101, "SDK request end code"),
    VOICE_ENROLL_SDK_REQUEST_LOGIN_HANDLE_ILLEGAL(0x7000102, "SDK request login handle illegal"),
    VOICE_ENROLL_SDK_REQUEST_CONNECT_TO_SERVICE_FAIL(0x7000103, "SDK request connect to service fail"),
    VOICE_ENROLL_SDK_REQUEST_RESPONSE_JSON_PRASE_FAIL(0x7000104, "SDK request response JSON parser fail"),
    VOICE_ENROLL_SDK_REQUEST_ERROR_FILE_AS_OPEN_FAIL(0x7000105, "SDK request error file as open fail"),
    VOICE_ENROLL_SDK_REQUEST_SDK_UNREGISTER_URL(0x7000106, "SDK request SDK unregister url"),

    VOICE_ENROLL_LOGIC_SERVICE_INTERNAL_ERROR(0x7000200, "logic service internal error"),
    VOICE_ENROLL_LOGIC_SERVICE_SIGNATURE_VERIFY_FAIL(0x7000201, "login service signature verify fail"),
    VOICE_ENROLL_LOGIC_SERVICE_ERROR_INPUT_PARAM(0x7000202, "login service error input parameter"),
    VOICE_ENROLL_LOGIC_SERVICE_INVALID_SIGNATURE(0x7000203, "login service invalid signature"),
    VOICE_ENROLL_LOGIC_SERVICE_APPID_NOEXIST(0x7000204, "login service appid no exist"),
    VOICE_ENROLL_LOGIC_SERVICE_REFRESH_PACKET_FAILURE(0x7000205, "login service refresh packet failure"),
    VOICE_ENROLL_LOGIC_SERVICE_PACKET_ID_CAN_NOT_BE_EMPTY(0x7000206, "login service packet id can not be empty"),
    VOICE_ENROLL_LOGIC_SERVICE_CLIENTNAME_CAN_NOT_BE_EMPTY(0x7000207, "login service client name can not be empty"),
    VOICE_ENROLL_LOGIC_SERVICE_CREATE_CLIENT_FAILURE(0x7000208, "login service create client failure"),
    VOICE_ENROLL_LOGIC_SERVICE_REFRESH_CLIENT_FAILURE(0x7000209, "login service refresh client failure"),
    VOICE_ENROLL_LOGIC_SERVICE_SQL_ERROR(0x700020A, "login service SQL error"),
    VOICE_ENROLL_LOGIC_SERVICE_TOKEN_REFRESH_FAIL(0x700020B, "login service token refresh fail"),
    VOICE_ENROLL_LOGIC_SERVICE_CREATING_PATH_SYSTEM_ERROR(0x700020C, "login service creating path system error"),
    VOICE_ENROLL_LOGIC_SERVICE_SAVE_FILE_FAILURE(0x700020D, "login service save file failure"),
    VOICE_ENROLL_LOGIC_SERVICE_REGISTRATION_FAILURE(0x700020E, "login service registration failure"),
    VOICE_ENROLL_LOGIC_SERVICE_VERIFICATION_FAILURE(0x700020F, "login service verification failure"),

    /**
     * This client-create error continues the logic service numbering at 0x7000210, even though its
     * name groups it separately.
     */
    VOICE_ENROLL_SERVICE_CLIENT_CREATE_ERROR(0x7000210, "service client create error"),

    VOICE_ENROLL_SENTENCE_NO_MATCH(0x7000300, "sentence no match"),
    VOICE_ENROLL_SOUND_LEVEL_TOO_LOW(0x7000301, "sound level too low"),
    VOICE_ENROLL_ENVIRONMENT_TOO_NOISY(0x7000302, "environment too noisy"),
    VOICE_ENROLL_ENROLL_TIMEOUT(0x7000303, "enroll timeout"),
    VOICE_ENROLL_FORCESTOP(0x7000304, "enroll force stop"),
    VOICE_ENROLL_INIT_NOT_READY(0x7000305, "Enroll service initialization has not been completed. Please try again later."),
    VOICE_ENROLL_WIFI_DISCONNECT(0x7000306, "Wi-Fi disconnect"),

    /**
     * The plugin follow-user codes are consecutive from 0x4050000 to 0x4050002.
     * MOTION_FAIL_FOLLOW_USER_OBSTACLE and FOLLOW_WRONG_USER are separate codes in other ranges.
     */
    PLUGIN_FAIL_FOLLOW_USER_NOT_FOUND(0x4050000,"plugin followUser stopped because of not found"),
    PLUGIN_FAIL_FOLLOW_USER_OBSTACLE(0x4050001,"plugin followUser stopped because of meeting obstacle"),
    PLUGIN_FAIL_FOLLOW_USER_LOST(0x4050002,"plugin followUser stopped because of lost"),

    /**
     * IoT codes run consecutively from 0x9000000 to 0x9000012. The last constant has no trailing
     * comma, and the lone semicolon below ends the constant list before the fields.
     */
    IOT_INIT_FAILED(0x9000000, "iot service init failed"),
    IOT_NETWORK_ERROR(0x9000001, "iot service has network error"),
    IOT_JSON_OPERATION_ERROR(0x9000002, "iot service has json operation error"),
    IOT_NETWORK_ACCESS_FAILED(0x9000003, "iot service can't access network"), // network access failed
    IOT_SYSTEM_TIME_ERROR(0x9000004, "system time is not correct"),
    IOT_LOGIN_STATE_ERROR(0x9000005, "iot login state is not correct"),
    IOT_CLOUD_SYNC_IO_ERROR(0x9000006, "iot cloud server I/O got error"), // cloud sync call got I/O error
    IOT_DEVICE_BIND_GATEWAY_FAILED(0x9000007, "iot device binds gateway failed"), // bind gateway failed
    IOT_CLOUD_BIND_INIT_FAILED(0x9000008, "iot cloud server init binding process failed"), // init binding process failed
    IOT_ACCESS_DEVICE_STATE_ERROR(0x9000009, "iot device can't be access by gateway"), // user can't access device
    IOT_DEVICE_BIND_TIMEOUT(0x900000A, "iot device binding process timeout"),
    IOT_DEVICE_OFFLINE(0x900000B, "iot device is offline"),
    IOT_COMMAND_FORMAT_ERROR(0x900000C, "iot command format to cloud is not correct"),
    IOT_DEVICE_REMOVED(0x900000D, "iot device is already removed"), // device is not exist any more
    IOT_COMMAND_EMPTY(0x900000E, "iot command to cloud is empty"), // command to cloud server is empty
    IOT_COMMAND_SEND_FAILED(0x900000F, "iot command send failed"), // send command failed
    IOT_SSID_EMPTY(0x9000010, "iot device binding get a empty ssid"), // get SSID is empty
    IOT_DEVICE_CATEGORY_NOT_SUPPORT(0x9000011, "iot device is not supported by robot"), // un-supported device
    IOT_BIND_IN_PROGRESS(0x9000012, "iot device binding is in progress")
    ;

    /**
     * Filled once in the static block and only read afterwards by getRobotErrorCode. Each int key
     * is boxed to an Integer, and each value is the constant that owns that code.
     */
    private static final Map<Integer, RobotErrorCode> map;
    static {
        // The constant count is only an initial capacity hint. With HashMap's default load factor
        // the table can still grow while it is being filled.
        map = new HashMap<Integer, RobotErrorCode>(values().length);
        // EnumSet.allOf iterates in declaration order. When two constants share a code, the
        // later-declared one is the one that triggers the exception.
        for (RobotErrorCode t : EnumSet.allOf(RobotErrorCode.class))
        {
            // The exception is thrown during class initialization, so the first access to any
            // constant fails with ExceptionInInitializerError and the enum becomes unusable.
            // Reusing 0x20100 for a new constant, for example, would break every caller at
            // startup.
            if ((map.containsKey(t.code))) throw new IllegalArgumentException("enum duplicate!");
            map.put(t.code, t);
        }
    }

    /**
     * Never returns null: a known code returns its constant, and any other value returns
     * UNKNOWN_ERROR. For example, 0x20600 yields COORDINATOR_QUEUE_FULL, while 14 yields
     * UNKNOWN_ERROR. The containsKey check comes before get, so each hit costs two hash lookups.
     */
    public static RobotErrorCode getRobotErrorCode(int value){
        return map.containsKey(value) ? map.get(value) : UNKNOWN_ERROR;
    }

    /**
     * Assigned once in the constructor. Its uniqueness across constants is guaranteed only by the
     * duplicate check in the static block.
     */
    private final int code;
    private final String description;

    /**
     * Enum constructors run before the static block. This constructor therefore must not touch the
     * map, which is still unassigned when the constants are created.
     */
    RobotErrorCode(int code, String description){
        this.code = code;
        this.description = description;
    }

    /**
     * Returns the raw code as declared, so negative face and expression codes come back negative,
     * and hex-declared codes are plain ints.
     */
    public int getCode(){
        return code;
    }

    public String getDescription(){
        return description;
    }

    /**
     * The code is printed in decimal, not hex. COORDINATOR_QUEUE_FULL, for example, prints as
     * COORDINATOR_QUEUE_FULL(132608): coordinator queue is full, and ERROR_FACE_UNKNOWN prints as
     * ERROR_FACE_UNKNOWN(-1): unknown face.
     */
    @Override
    public String toString(){
        // Overriding toString does not change name(), so valueOf still parses only the bare
        // constant name and not this formatted string.
        return (name() + "(" + code + "): " + description);
    }
}
