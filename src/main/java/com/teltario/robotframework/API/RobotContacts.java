package com.teltario.robotframework.API;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.teltario.robotframework.API.results.FamilyInfo;
import com.teltario.robotframework.API.results.ObjectInfo;
import com.teltario.robotframework.API.results.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The Contacts APIs were provide access to the robot family contact list.
 * <p>
 * please declare permission first:
 * <br><code>
 * &lt;uses-permission android:name=&quot;android.permission.READ_CONTACTS&quot; /&gt;
 * <br></code>
 */
public class RobotContacts {
    private final RobotIntercom intercom;
    private static final String permissionWarning = "Need permission:\"android.permission.READ_CONTACTS\"";

    public final AccessFamilyData family;
    public final AccessRobotData robot;
    public final AccessRelationshipData relationship;
    public final AccessRoomData room;

    /**
     * The four accessors are created once per instance. They all share this intercom and the
     * permission check.
     */
    protected RobotContacts(RobotIntercom intercom) {
        this.intercom = intercom;
        family = new AccessFamilyData();
        robot = new AccessRobotData();
        relationship = new AccessRelationshipData();
        room = new AccessRoomData();
    }

    /**
     * Check this APP have permission required to get robot family data.
     * <p>
     * READ_CONTACTS permission must need declare in APP manifest.
     *
     * @return this APP is granted permission or not
     */
    private boolean permissionGranted() {
        // Checked on every call, not cached, so revoking the permission at runtime makes the next
        // access throw.
        int permission = intercom.getContext().checkSelfPermission("android.permission.READ_CONTACTS");
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The constructor is private, so only RobotContacts creates this. As an inner class it uses
     * the outer intercom and permission check.
     */
    public class AccessRelationshipData {
        private AccessRelationshipData(){}

        /**
         * Get UUID list associate to the relationship in specific user.
         *
         * @param relationship UUID's relationship in specific user
         * @param oppositeUuid specific user UUID
         * @return the UUID list associate to the relationship in specific user
         */
        public ArrayList<String> getUUID(String relationship, String oppositeUuid) {
            // Every accessor follows the same order. A missing permission throws before the
            // service is touched. An unbound service returns the default. A RemoteException is
            // logged and also returns the default. So null can mean unbound, remote failure or no
            // data.
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            List<String> ret = null;
            try {
                ret = intercom.getContactsService().relationship_getUUID(relationship, oppositeUuid);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            // The cast needs the service's list to be an ArrayList; null passes through.
            return (ArrayList<String>) ret;
        }

        /**
         * Get cusID list associate to the relationship in specific user.
         *
         * @param relationship cusID's relationship in specific user
         * @param oppositeUuid specific user UUID
         * @return the cusID list associate to the relationship in specific user
         */
        public ArrayList<String> getCusId(String relationship, String oppositeUuid) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            List<String> ret = null;
            try {
                ret = intercom.getContactsService().relationship_getCusId(relationship, oppositeUuid);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return (ArrayList<String>) ret;
        }

        /**
         * Detect relationship association between two user.
         *
         * @param focusUuid first user UUID
         * @param targetUuid second user UUID
         * @return relationship association between two user.
         */
        public String searchRelationship(String focusUuid, String targetUuid) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            String ret = null;
            try {
                ret = intercom.getContactsService().relationship_searchRelationship(focusUuid, targetUuid);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }

        /**
         * Detect relationship is conflicted.
         *
         * @param focusUuid first user UUID
         * @param targetUuid second user UUID
         * @param relationStr relation string
         * @return relation is conflicted or not.
         */
        public boolean isRelationConflicted(String focusUuid, String targetUuid, String relationStr) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            // False covers an unbound service and remote errors too. Callers can't tell those
            // cases apart from "not conflicted".
            if (intercom.getContactsService() == null) return false;
            boolean ret = false;
            try {
                ret = intercom.getContactsService().relationship_isRelationConflicted(focusUuid, targetUuid, relationStr);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }
    }

    /**
     * Family accessors. Results are converted from service Bundles into FamilyInfo objects.
     */
    public class AccessFamilyData {
        private AccessFamilyData(){}

        /**
         * Null input gives null output. Null bundles are skipped, so the result can be shorter
         * than the input. Missing keys take Bundle defaults: null strings, 0, 0L and false.
         */
        private ArrayList<FamilyInfo> convertFamilyFields(List<Bundle> bundles){
            if(bundles == null) return null;
            ArrayList<FamilyInfo> ret = new ArrayList<FamilyInfo>();
            for(Bundle bundle:bundles){
                if(bundle == null) continue;
                FamilyInfo info = new FamilyInfo();
                info.uuid = bundle.getString("uuid");
                info.userName = bundle.getString("nickname");
                info.userId = bundle.getString("user_id");
                info.cusId = bundle.getString("cus_id");
                // Admin flag arrives as an int, not a boolean.
                info.isAdmin = bundle.getInt("is_admin");
                info.gender = bundle.getInt("gender");
                // Birthday arrives as a long, unlike the int fields around it.
                info.birthday = bundle.getLong("birthday");
                info.phoneConnectState = bundle.getInt("phone_connect_state");
                info.relative = bundle.getString("relative");
                info.aliasName = bundle.getString("alias_name");
                info.isLoginByOpenId = bundle.getBoolean("is_login_by_open_id");
                ret.add(info);
            }
            return ret;
        }

        /**
         * Get all family user information associates to robot.
         *
         * @return family user information list
         */
        public ArrayList<FamilyInfo> getAllFamilyInfo() {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            List<Bundle> ret = null;
            try {
                ret = intercom.getContactsService().family_getAllFamilyInfoBundle();
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return convertFamilyFields(ret);
        }

        /**
         * Get family user information associates to robot in specific user.
         *
         * @param uuid specific user UUID
         * @return family user information
         */
        public FamilyInfo getFamilyInfo(String uuid) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            // Checked after the permission test, so a null uuid still throws when the permission
            // is missing.
            if (uuid == null) return null;
            List<Bundle> bundles = null;
            try {
                bundles = intercom.getContactsService().family_getFamilyInfoBundle(uuid);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            ArrayList<FamilyInfo> familyInfoList = convertFamilyFields(bundles);
            // Only the first converted entry is returned. An empty or null result gives null.
            if (familyInfoList != null && familyInfoList.size() >= 1) {
                return familyInfoList.get(0);
            } else {
                return null;
            }
        }

        /**
         * Get specific user name.
         *
         * @param uuid specific user UUID
         * @return specific user name
         */
        public String getName(String uuid) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            String ret = null;
            try {
                ret = intercom.getContactsService().family_getName(uuid);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }

        /**
         * Get specific user photo.
         *
         * @param uuid specific user UUID
         * @return specific user photo
         */
        public byte[] getPhoto(String uuid) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            byte[] ret = null;
            try {
                ret = intercom.getContactsService().family_getPhoto(uuid);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }

        /**
         * Get specific highest resolution user photo.
         *
         * @param uuid specific user UUID
         * @return user highest resolution photo
         */
        public byte[] getOriginPhoto(String uuid) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            byte[] ret = null;
            try {
                ret = intercom.getContactsService().family_getOriginPhoto(uuid);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }

        /**
         * Get specific highest resolution user photo web link.
         *
         * @param uuid specific user UUID
         * @return user highest resolution photo web link
         */
        public String getOriginPhotoURL(String uuid) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            String ret = null;
            try {
                ret = intercom.getContactsService().family_getOriginPhotoURL(uuid);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }

        /**
         * Update photo by URL link
         *
         * @param uuid specific user UUID
         * @param url link of image
         * @return the service's result, "Fail" if the service is unavailable
         */
        public String setOriginPhotoURL(String uuid, String url) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return "Fail";
            String ret = null;
            try {
                // "Fail" comes back only for an unbound service. A RemoteException leaves the
                // result null.
                ret = intercom.getContactsService().family_setOriginPhotoURL(uuid, url);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }

        /**
         * Get UUID list of users with the given name.
         *
         * @param name specific user name
         * @return specific user UUID list
         */
        public ArrayList<String> getUUID(String name) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            List<String> ret = null;
            try {
                ret = intercom.getContactsService().family_getUUID(name);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            // Same ArrayList cast rule as the relationship lookups.
            return (ArrayList<String>) ret;
        }

        /**
         * Get specific user is admin or not.
         *
         * @param uuid specific user UUID
         * @return user is admin or not
         */
        public boolean isAdmin(String uuid) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return false;
            boolean ret = false;
            try {
                ret = intercom.getContactsService().family_isAdmin(uuid);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }

        /**
         * Get specific user is bound or not.
         *
         * @param uuid specific user UUID
         * @return user is bound or not
         */
        public boolean isBind(String uuid) {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return false;
            boolean ret = false;
            try {
                ret = intercom.getContactsService().family_isBind(uuid);
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }

        /**
         * Get super administrator information.
         *
         * @return super administrator information
         */
        public FamilyInfo getSuperAdmin() {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            Bundle bundle = null;
            try {
                bundle = intercom.getContactsService().family_getSuperAdminBundle();
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            // Covers both a null reply and a remote error, before the value is wrapped in a list.
            if (bundle == null) return null;
            List<Bundle> bundleList = new ArrayList<Bundle>();
            bundleList.add(bundle);
            List<FamilyInfo> familyInfoList = convertFamilyFields(bundleList);
            // The list holds one non-null bundle, so conversion yields one entry.
            return familyInfoList.size() > 0 ? familyInfoList.get(0) : null;
        }

        /**
         * @return super administrator is login via OpenID account or not
         */
        public boolean isSuperAdminLoginByOpenId() {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return false;
            boolean ret = false;
            try {
                ret = intercom.getContactsService().family_isSuperAdminLoginByOpenId();
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }
    }


    /**
     * Robot data is guarded by the same READ_CONTACTS check as family data.
     */
    public class AccessRobotData {
        private AccessRobotData(){}

        /**
         * Get current robot's name.
         *
         * @return current robot's name
         */
        public String getName() {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            String ret = null;
            try {
                ret = intercom.getContactsService().robot_getName();
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }

        /**
         * Get current robot's cusID.
         *
         * @return current robot's cusID
         */
        public String getCusID() {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            String ret = null;
            try {
                ret = intercom.getContactsService().robot_getCusID();
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }

        /**
         * @return get current robot's ticket.
         */
        public String getTicket() {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            String ret = null;
            try {
                ret = intercom.getContactsService().robot_getTicket();
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return ret;
        }
    }

    public class AccessRoomData {
        private AccessRoomData(){}
        /**
         * Each key is read by its index in columnName, so the array order must match the reads
         * below. For example, columnName[2] is "room_WKT". Missing keys give 0, 0f or null.
         */
        private ArrayList<RoomInfo> convertRoomFields(List<Bundle> bundles){
            if(bundles == null) return null;
            ArrayList<RoomInfo> ret = new ArrayList<RoomInfo>();
            String[] columnName = {"_id", "room_type", "room_WKT", "room_center_x", "room_center_y", "room_owner", "room_keyword", "submap_id"};
            for(Bundle bundle:bundles){
                int id = bundle.getInt(columnName[0]);
                String type = bundle.getString(columnName[1]);
                String wkt = bundle.getString(columnName[2]);
                float centerX = bundle.getFloat(columnName[3]);
                float centerY = bundle.getFloat(columnName[4]);
                String owner = bundle.getString(columnName[5]);
                String keyword = bundle.getString(columnName[6]);
                int subMap = bundle.getInt(columnName[7]);
                RoomInfo roomInfo = new RoomInfo(id, type, wkt, centerX, centerY, owner, keyword, subMap);
                ret.add(roomInfo);
            }
            return ret;
        }

        private ArrayList<ObjectInfo> convertObjectFields(List<Bundle> bundles){
            if(bundles == null) return null;
            ArrayList<ObjectInfo> ret = new ArrayList<ObjectInfo>();
            // Same layout as the room columns plus "object_angle" at index 8. object_cir is read
            // as a String.
            String[] columnName = {"_id", "object_type", "object_WKT", "object_center_x", "object_center_y", "object_cir", "object_keyword", "submap_id", "object_angle"};
            for(Bundle bundle:bundles){
                int id = bundle.getInt(columnName[0]);
                String type = bundle.getString(columnName[1]);
                String wkt = bundle.getString(columnName[2]);
                float centerX = bundle.getFloat(columnName[3]);
                float centerY = bundle.getFloat(columnName[4]);
                String cir = bundle.getString(columnName[5]);
                String keyword = bundle.getString(columnName[6]);
                int subMapId = bundle.getInt(columnName[7]);
                float angle = bundle.getFloat(columnName[8]);
                ObjectInfo objectInfo = new ObjectInfo(id, type, wkt, centerX, centerY, cir, keyword, subMapId, angle);
                ret.add(objectInfo);
            }
            return ret;
        }
        /**
         * Returns null when the service is unbound or the remote call fails.
         */
        public ArrayList<RoomInfo> getAllRoomInfo() {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            List<Bundle> ret = null;
            try {
                ret = intercom.getContactsService().room_getAllRoomInfo();
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return convertRoomFields(ret);
        }
        /**
         * Returns null when the service is unbound or the remote call fails.
         */
        public ArrayList<ObjectInfo> getAllObjectInfo() {
            if (!permissionGranted()) throw new SecurityException(permissionWarning);
            if (intercom.getContactsService() == null) return null;
            List<Bundle> ret = null;
            try {
                ret = intercom.getContactsService().room_getAllObjectInfo();
            } catch (RemoteException e) {
                RobotAPI.log(Log.ERROR, e, "RobotContacts RemoteException");
            }
            return convertObjectFields(ret);
        }
    }


}
