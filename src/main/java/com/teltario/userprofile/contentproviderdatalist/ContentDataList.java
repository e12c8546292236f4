package com.teltario.userprofile.contentproviderdatalist;

import android.net.Uri;

public class ContentDataList {
    /*    Content provider info    */
    public static final String AUTHORITY = "com.teltario.robot.contentprovider";
    /**
     * Three distinct values, 1 to 3, for an is-admin setting, named in rising order from common
     * user to super admin.
     */
    public static final int USER_PRPFILE_IS_ADMIN_COMMONUSER = 1;
    public static final int USER_PRPFILE_IS_ADMIN_IS_ADMIN = 2;
    public static final int USER_PRPFILE_IS_ADMIN_IS_SUPER_ADMIN = 3;
    /**
     * Holds sixteen URIs in the order the table classes appear below, from contacts to
     * scan_position. Record_Logs has a URI but is not in this array, although record_logs is
     * listed in Table_Names, so code that walks this array never reaches that table. Reading each
     * URI field here triggers that nested class's static initializer; AUTHORITY is a compile-time
     * constant, so it is already set when those URIs are built.
     */
    public static final Uri[] ALL_TABLE_URI ={
            Contacts.CONTACT_URI,
            Call_Log.CONTACT_URI,
            Robot_Profile.CONTACT_URI,
            User_Profile.CONTACT_URI,
            Submap.SUBMAP_URI,
            Freespace.FREESPACE_URI,
            Occupied.OCCUPIED_URI,
            Room.ROOM_URI,
            Object.OBJECT_URI,
            CIR.CIR_URI,
            Door_Submap_Mapping.DOOR_SUBMAP_MAPPING_URI,
            Door.DOOR_URI,
            Charge_Station.CHARGE_STATION_URI,
            Relationships.OBJECT_URI,
            OobeStatus.OBJECT_URI,
            ScanPosition.SCAN_POSITION_URI
    };

    /**
     * Column names for the contacts table. USER_NAME maps to the nickname column and UID to
     * cus_id, so the constant names and the stored column names differ.
     */
    public static class Contacts {
        public static final Uri CONTACT_URI = Uri.parse("content://" + AUTHORITY + "/contacts");
        public static final String ID = "_id";
        public static final String USER_ID = "user_id";
        public static final String IS_FAMILY = "is_family";
        public static final String CONTACTS_STATUS = "contacts_status";
        public static final String PHOTO_BLOB = "photo_blob";
        public static final String USER_NAME = "nickname";
        public static final String UID = "cus_id";
    }

    /**
     * Its URI field is named CONTACT_URI, as in Contacts, but it points at call_logs. This table
     * uses UID for its cus_id column, where Robot_Profile and User_Profile use CUS_ID.
     */
    public static class Call_Log {
        public static final Uri CONTACT_URI = Uri.parse("content://" + AUTHORITY + "/call_logs");
        public static final String ID = "_id";
        public static final String USER_ID = "user_id";
        public static final String START_TIME = "start_time";
        public static final String DURATION = "duration";
        public static final String TYPE = "type";
        public static final String UID = "cus_id";
    }

    /**
     * Robot profile columns. ACCESS_TOKEN names the ticket column and NAME the nickname column, so
     * lookups must go through the constants rather than the constant names.
     */
    public static class Robot_Profile {
        public static final Uri CONTACT_URI = Uri.parse("content://" + AUTHORITY + "/robot_profile");
        public static final String ID = "_id";
        public static final String ROBOT_ID = "robot_id";
        public static final String GCM_ID = "gcm_id";
        public static final String ROBOT_PIN = "robot_pin";
        public static final String NAME = "nickname";
        public static final String ACCESS_TOKEN = "ticket";
        public static final String PHOTO_URL = "photo_url";
        public static final String PHOTO_BLOB = "photo_blob";
        public static final String CUS_ID = "cus_id";
        public static final String CONTACT_LAST_UPDATE_TIME = "contact_last_update_time";
        public static final String FAMILY_LAST_UPDATE_TIME = "family_last_update_time";
    }

    /**
     * User profile columns. CUS_ID, GENDER, BIRTHDAY, PHONE_CONNECT_STATE, RELATIVE and ALIAS_NAME
     * match fields carried by FamilyDataFields by name, but no code here copies between them.
     * USER_NAME again maps to nickname.
     */
    public static class User_Profile {
        public static final Uri CONTACT_URI = Uri.parse("content://" + AUTHORITY + "/user_profile");
        public static final String ID = "_id";
        public static final String USER_ID = "user_id";
        public static final String IS_ADMIN = "is_admin";
        public static final String USER_NAME = "nickname";
        public static final String PHOTO_BLOB = "photo_blob";
        public static final String RELATIONSHIP_LEVEL = "relationship_level";
        public static final String GENDER = "gender";
        public static final String BIRTHDAY = "birthday";
        public static final String TD_VOICE_ENROLL = "td_voice_enroll";
        public static final String TI_VOICE_ENROLL = "ti_voice_enroll";
        public static final String SIT_FACE_ENROLL = "sit_face_enroll";
        public static final String STAND_FACE_ENROLL = "stand_face_enroll";
        public static final String UUID = "uuid";
        public static final String PHONE_CONNECT_STATE = "phone_connect_state";
        public static final String CUS_ID = "cus_id";
        public static final String PHONE = "phone";
        public static final String ADDRESS = "address";
        public static final String ORIGIN_PHOTO_BLOB = "origin_photo_blob";
        public static final String ORIGIN_PHOTO_URL = "origin_photo_url";
        public static final String RELATIVE = "relative";
        public static final String ALIAS_NAME = "alias_name";
    }

    /**
     * Bare table names, one per table class plus record_logs. Each equals the last path segment of
     * the matching URI; for example, ROBOT_PROFILE is "robot_profile" and
     * Robot_Profile.CONTACT_URI ends in /robot_profile. Fields in an interface are implicitly
     * public static final.
     */
    public interface Table_Names{
        String CONTACTS = "contacts";
        String CALL_LOGS = "call_logs";
        String ROBOT_PROFILE = "robot_profile";
        String USER_PROFILE = "user_profile";
        String SUBMAP = "submap";
        String FREESPACE = "freespace";
        String OCCUPIED = "occupied";
        String ROOM = "room";
        String OBJECT = "object";
        String CIR = "cir";
        String DOOR_SUBMAP_MAPPING = "door_submap_mapping";
        String DOOR = "door";
        String CHARGE_STATION = "charge_station";
        String RELATIONSHIPS = "relationships";
        String OOBE_STATUS = "oobe_status";
        String SCAN_POSITION = "scan_position";
        String RECORD_LOGS = "record_logs";
    }

    /**
     * Submap columns. Freespace, Occupied, Room, Object, Door_Submap_Mapping and Charge_Station
     * each declare a submap_id column, while ScanPosition instead repeats this table's unique id
     * and session id column names.
     */
    public static class Submap {
        public static final Uri SUBMAP_URI = Uri.parse("content://" + AUTHORITY + "/submap");
        public static final String ID = "_id";
        public static final String SUBMAP_UNIQUE_ID = "submap_unique_id";
        public static final String SUBMAP_FILEPATH = "submap_filepath";
        public static final String SUBMAP_KEYWORD = "submap_keyword";
        public static final String SUBMAP_SESSION_ID = "submap_session_id";
        public static final String SUBMAP_TAG = "submap_tag";
        public static final String SUBMAP_ORIENTATION = "submap_orientation";
    }

    /**
     * Freespace and Occupied share the same layout: an id, one WKT column and a submap_id column.
     */
    public static class Freespace {
        public static final Uri FREESPACE_URI = Uri.parse("content://" + AUTHORITY + "/freespace");
        public static final String ID = "_id";
        public static final String FREESPACE_WKT = "freespace_wkt";
        public static final String SUBMAP_ID = "submap_id";
    }

    public static class Occupied {
        public static final Uri OCCUPIED_URI = Uri.parse("content://" + AUTHORITY + "/occupied");
        public static final String ID = "_id";
        public static final String OCCUPIED_WKT = "occupied_wkt";
        public static final String SUBMAP_ID = "submap_id";
    }

    /**
     * Room and Object share center x/y, keyword and reachable x/y/theta columns, and
     * Door_Submap_Mapping and Charge_Station repeat the reachable trio. Some names mix case, such
     * as room_WKT, so they are best used exactly as written.
     */
    public static class Room {
        public static final Uri ROOM_URI = Uri.parse("content://" + AUTHORITY + "/room");
        public static final String ID = "_id";
        public static final String ROOM_TYPE = "room_type";
        public static final String ROOM_WKT = "room_WKT";
        public static final String ROOM_CENTER_X = "room_center_x";
        public static final String ROOM_CENTER_Y = "room_center_y";
        public static final String ROOM_OWNER = "room_owner";
        public static final String ROOM_KEYWORD = "room_keyword";
        public static final String ROOM_REACHABLE_X = "room_reachable_x";
        public static final String ROOM_REACHABLE_Y = "room_reachable_y";
        public static final String ROOM_REACHABLE_THETA = "room_reachable_theta";
        public static final String SUBMAP_ID = "submap_id";
    }

    /**
     * Because this class is named Object, inside ContentDataList and its nested classes the simple
     * name Object means this class, and code there that wants the root type must write
     * java.lang.Object.
     */
    public static class Object {
        public static final Uri OBJECT_URI = Uri.parse("content://" + AUTHORITY + "/object");
        public static final String ID = "_id";
        public static final String OBJECT_TYPE = "object_type";
        public static final String OBJECT_WKT = "object_WKT";
        public static final String OBJECT_CENTER_X = "object_center_x";
        public static final String OBJECT_CENTER_Y = "object_center_y";
        public static final String OBJECT_CIR = "object_cir";
        public static final String OBJECT_KEYWORD = "object_keyword";
        public static final String OBJECT_ANGLE = "object_angle";
        public static final String OBJECT_REACHABLE_X = "object_reachable_x";
        public static final String OBJECT_REACHABLE_Y = "object_reachable_y";
        public static final String OBJECT_REACHABLE_THETA = "object_reachable_theta";
        public static final String SUBMAP_ID = "submap_id";
    }

    /**
     * CIR rows carry an object_id column, and Charge_Station declares one as well, besides their
     * own position columns.
     */
    public static class CIR {
        public static final Uri CIR_URI = Uri.parse("content://" + AUTHORITY + "/cir");
        public static final String ID = "_id";
        public static final String CIR_BRAND = "cir_brand";
        public static final String CIR_REMOTE_CONTROL_MODEL = "cir_remote_control_model";
        public static final String CIR_X = "cir_x";
        public static final String CIR_Y = "cir_y";
        public static final String CIR_THETA = "cir_theta";
        public static final String CIR_ANGLE = "cir_angle";
        public static final String OBJECT_ID = "object_id";
    }

    /**
     * Holds door_id together with WKT, center, orientation, reachable x/y/theta and submap_id
     * columns, while Door holds only type and keyword columns.
     */
    public static class Door_Submap_Mapping {
        public static final Uri DOOR_SUBMAP_MAPPING_URI = Uri.parse("content://" + AUTHORITY + "/door_submap_mapping");
        public static final String ID = "_id";
        public static final String DOOR_ID = "door_id";
        public static final String DOOR_WKT = "door_WKT";
        public static final String DOOR_CENTER_X = "door_center_x";
        public static final String DOOR_CENTER_Y = "door_center_y";
        public static final String DOOR_ORIENTATION = "door_orientation";
        public static final String DOOR_REACHABLE_X = "door_reachable_x";
        public static final String DOOR_REACHABLE_Y = "door_reachable_y";
        public static final String DOOR_REACHABLE_THETA = "door_reachable_theta";
        public static final String SUBMAP_ID = "submap_id";
    }

    public static class Door {
        public static final Uri DOOR_URI = Uri.parse("content://" + AUTHORITY + "/door");
        public static final String ID = "_id";
        public static final String DOOR_TYPE = "door_type";
        public static final String DOOR_KEYWORD = "door_keyword";
    }

    public static class Charge_Station {
        public static final Uri CHARGE_STATION_URI = Uri.parse("content://" + AUTHORITY + "/charge_station");
        public static final String ID = "_id";
        public static final String CHARGE_STATION_CENTER_X = "charge_station_center_x";
        public static final String CHARGE_STATION_CENTER_Y = "charge_station_center_y";
        public static final String CHARGE_STATION_THETA = "charge_station_theta";
        public static final String CHARGE_STATION_KEYWORD = "charge_station_keyword";
        public static final String CHARGE_STATION_REACHABLE_X = "charge_station_reachable_x";
        public static final String CHARGE_STATION_REACHABLE_Y = "charge_station_reachable_y";
        public static final String CHARGE_STATION_REACHABLE_THETA = "charge_station_reachable_theta";
        public static final String OBJECT_ID = "object_id";
        public static final String SUBMAP_ID = "submap_id";
    }

    /**
     * The URI field is named OBJECT_URI, like Object's, but points at relationships. Rows hold
     * focus_id, target_id, relation, confirmed and four numbered called-name columns.
     */
    public static class Relationships {
        public static final Uri OBJECT_URI = Uri.parse("content://" + AUTHORITY + "/relationships");
        public static final String ID = "_id";
        public static final String FOCUS_ID = "focus_id";
        public static final String TARGET_ID = "target_id";
        public static final String RELATION = "relation";
        public static final String CONFIRMED = "confirmed";
        public static final String CALLED_NAME_01 = "called_name_01";
        public static final String CALLED_NAME_02 = "called_name_02";
        public static final String CALLED_NAME_03 = "called_name_03";
        public static final String CALLED_NAME_04 = "called_name_04";
    }

    /**
     * Also exposes its URI as OBJECT_URI, here for oobe_status, with separate bind and unbind
     * status columns.
     */
    public static class OobeStatus {
        public static final Uri OBJECT_URI = Uri.parse("content://" + AUTHORITY + "/oobe_status");
        public static final String ID = "_id";
        public static final String BIND_STATUS = "bind_status";
        public static final String UNBIND_STATUS = "unbind_status";
    }

    /**
     * Has no submap_id column; it uses the submap_unique_id and submap_session_id column names
     * that Submap also declares.
     */
    public static class ScanPosition {
        public static final Uri SCAN_POSITION_URI = Uri.parse("content://" + AUTHORITY + "/scan_position");
        public static final String ID = "_id";
        public static final String SUBMAP_UNIQUE_ID = "submap_unique_id";
        public static final String SUBMAP_SESSION_ID = "submap_session_id";
        public static final String SCAN_POSITION = "scan_position";
        public static final String SCAN_PATH = "scan_path";
    }

    /**
     * Declared with its own URI but left out of ALL_TABLE_URI, so callers that iterate that array
     * must handle this table on its own.
     */
    public static class Record_Logs {
        public static final Uri CONTACT_URI = Uri.parse("content://" + AUTHORITY + "/record_logs");
        public static final String ID = "_id";
        public static final String CUS_ID = "cus_id";
        public static final String ROBOT_UID = "robot_uid";
        public static final String VIDEO_FILE_PATH = "video_file_path";
        public static final String VIDEO_THUMB_PATH = "video_thumb_path";
        public static final String VIDEO_THUMB_NAME = "video_thumb_name";
        public static final String VIDEO_START_TIME = "video_start_time";
        public static final String VIDEO_END_TIME = "video_end_time";
        public static final String STATUS = "status";
        public static final String EXTRA = "extra";
        public static final String CUSTOM = "custom";
    }

    /**
     * Plain label constants, not provider columns. The door and charge station labels hold the
     * same strings as Table_Names.DOOR and Table_Names.CHARGE_STATION, and CUSTOM equals
     * Record_Logs.CUSTOM, so a string compare alone cannot tell a label from those names.
     */
    public static class Label {
        // label
        // room
        public static final String LIVING_ROOM = "living_room";
        public static final String DINING_ROOM = "dining_room";
        public static final String KITCHEN = "kitchen";
        public static final String FAMILY_ROOM = "family_room";
        public static final String WARDROBE = "wardrobe";//衣帽間
        public static final String BEDROOM = "bedroom";
        // object
        public static final String FRIDGE = "fridge";
        public static final String SOFA = "sofa";
        public static final String BED = "bed";
        public static final String DINING_TABLE = "dining_table";
        public static final String DESK = "desk";
        public static final String TELEVISION = "television";
        /**
         * OBJECT_DEFAULT 0 and OBJECT_IS_CIR 1 form one pair, and the size constants 21 to 23 form
         * a separate group, so values from the two groups never collide.
         */
        public static final int OBJECT_DEFAULT = 0;
        public static final int OBJECT_IS_CIR = 1;
        // object size
        public static final int OBJECT_SIZE_LARGE = 21;
        public static final int OBJECT_SIZE_MEDIUM = 22;
        public static final int OBJECT_SIZE_SMALL = 23;
        public static final String TOP_BOX = "top_box";
        public static final String AIR_CONDITIONER = "air_conditioner";
        // door
        public static final String DOOR_TYPE = "door";
        // charge station
        public static final String CHARGE_STATION = "charge_station";
        // zenbo
        public static final String ZENBO = "zenbo";
        //custom
        public static final String CUSTOM = "custom";
    }
}
