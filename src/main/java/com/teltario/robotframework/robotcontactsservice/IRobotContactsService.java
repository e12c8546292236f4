/*
 * Carries calls to a contacts service across processes over Binder, with the calls grouped by
 * prefix into family, relationship, robot and room operations. A caller gets an implementation
 * from Stub.asInterface. Inside the service's own process that returns the service's Stub
 * subclass, so calls run directly; elsewhere it wraps the IBinder in Proxy, which writes the
 * interface token and arguments into a Parcel and sends them under a numbered transaction code. On
 * the service side, Stub.onTransact checks the token, reads the arguments back in the order Proxy
 * wrote them, calls the abstract method and writes the result. Methods that take a callback are
 * sent one-way and all others block for a reply. One process-wide fallback, installed once through
 * setDefaultImpl, answers in Proxy whenever transact returns false.
 */
package com.teltario.robotframework.robotcontactsservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method declares RemoteException because the caller may hold a Proxy, and a Proxy's
 * transact can throw when the service process is gone; a local Stub subclass is called directly
 * and throws only what its own code throws. The methods have three implementations in this file.
 * Default answers with empty values, Stub dispatches incoming transactions to a service subclass,
 * and Proxy marshals outgoing calls.
 */
public interface IRobotContactsService extends IInterface {
    /**
     * Two-way call. The result travels as a typed list of FamilyDataFields and is rebuilt in the
     * caller's process with FamilyDataFields.CREATOR, and a null list arrives as null.
     */
    List<FamilyDataFields> family_getAllFamilyInfo() throws RemoteException;

    /**
     * Two-way call: one uuid string goes out and one string comes back, and a null result stays
     * null.
     */
    String family_getName(String uuid) throws RemoteException;

    /**
     * Two-way call that returns a byte array; null and empty arrays each keep their form across
     * the call.
     */
    byte[] family_getPhoto(String uuid) throws RemoteException;

    /**
     * Two-way call: userName goes out as one string and a string list comes back, with null
     * preserved.
     */
    List<String> family_getUUID(String userName) throws RemoteException;

    /**
     * Two-way call whose boolean result is carried as an int, 1 for true and 0 for false.
     */
    boolean family_isAdmin(String uuid) throws RemoteException;

    /**
     * Two-way call with the same int encoding of the boolean result as family_isAdmin.
     */
    boolean family_isBind(String uuid) throws RemoteException;

    /**
     * Two-way call whose result may be null; a leading int in the reply says whether a
     * FamilyDataFields object follows.
     */
    FamilyDataFields family_getSuperAdmin() throws RemoteException;

    /**
     * One-way call: Proxy sends the eighteen arguments with FLAG_ONEWAY and returns at once, so
     * neither a result nor a service-side exception reaches the caller through this method.
     * remoteAIDLCallback is the only object passed along that the service can call back on. Stub
     * reads the values in declaration order: seven strings, gender as an int, birthday as a long,
     * seven more ints, the photo bytes and then the callback binder.
     */
    void family_addNewFamily(String cusID, String userUUID, String robotCusID,
                             String userName, String firstName, String lastName, String userID, int gender,
                             long birthday, int admin, int relationLevel, int td_voice, int ti_voice,
                             int sit_face, int stand_face, int phone_connect, byte[] photo, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException;

    /**
     * One-way call like family_addNewFamily but without robotCusID, so there are seventeen values:
     * six strings, gender, birthday as a long, seven ints, the photo bytes and the callback. A
     * change to this parameter list must be made in both the Proxy writes and the Stub reads,
     * because the parcel locates each value only by its position.
     */
    void family_updateFamily(String cusID, String userUUID, String userName,
                             String firstName, String lastName, String userID, int gender, long birthday,
                             int admin, int relationLevel, int td_voice, int ti_voice, int sit_face, int stand_face,
                             int phone_connect, byte[] photo,IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException;

    /**
     * One-way call: five strings, the photo bytes and the callback binder are written in this
     * order. Because Proxy does not wait, the return of this method tells the caller nothing about
     * when or whether the service finished.
     */
    void robot_createRobot(String serialNumber,String nickName, String gcmID, String country, String passWord, byte[] binaryPhoto,IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException;

    /**
     * Two-way call with nothing after the interface token; the reply holds one string, which may
     * be null.
     */
    String robot_getName() throws RemoteException;

    /**
     * Two-way call. relative is written before sourceUUID and Stub reads them in that order, so
     * reordering the parameters on only one side would silently swap the two values. The reply is
     * a string list, with null preserved.
     */
    List<String> relationship_getCusId(String relative, String sourceUUID) throws RemoteException;

    /**
     * Same shape on the wire as relationship_getCusId, two strings out and a string list back;
     * only the transaction code tells them apart.
     */
    List<String> relationship_getUUID(String relative, String sourceUUID) throws RemoteException;

    /**
     * Two-way call: two strings go out and one string comes back.
     */
    String relationship_searchRelationship(String UUID, String destUUID) throws RemoteException;

    /**
     * Two-way call: three strings go out, and the boolean comes back as an int, 1 or 0.
     */
    boolean relationship_isRelationConflicted(String UUID, String destUUID, String relative) throws RemoteException;

    /**
     * Returns nothing but is still two-way. Unlike the void methods that take a callback, Proxy
     * waits for the reply and calls readException, so the call returns only after the service
     * method has finished, and an exception header in the reply is rethrown to the caller.
     */
    void relationship_insertRelation(String UUID, String destUUID, String relative) throws RemoteException;

    /**
     * Two-way call that returns a byte array; null and empty arrays keep their form.
     */
    byte[] family_getOriginPhoto(String uuid) throws RemoteException;

    /**
     * Two-way call with no arguments that returns one string.
     */
    String robot_getCusID() throws RemoteException;

    /**
     * Two-way call with no arguments that returns one string.
     */
    String robot_getTicket() throws RemoteException;

    /**
     * Two-way call even though it sets a value: uuid and origin_photo_url go out and the method
     * waits for a string result.
     */
    String family_setOriginPhotoURL(String uuid, String origin_photo_url) throws RemoteException;

    /**
     * Two-way call: one string goes out and one string comes back.
     */
    String family_getOriginPhotoURL(String uuid) throws RemoteException;

    /**
     * One-way call carrying four strings and the callback binder. The caller gets control back as
     * soon as the transaction is handed off, before the service has acted on it.
     */
    void family_deleteFamilyMember(String cusID, String uuid, String robot_cusID, String ticket, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException;

    /**
     * Two-way call whose reply is a typed list of Bundle, rebuilt in the caller's process with
     * Bundle.CREATOR.
     */
    List<Bundle> room_getAllRoomInfo() throws RemoteException;

    /**
     * Two-way call with the same Bundle-list reply as room_getAllRoomInfo.
     */
    List<Bundle> room_getAllObjectInfo() throws RemoteException;

    /**
     * One-way call shaped like family_deleteFamilyMember, with deleteFrom written as a fifth
     * string just before the callback.
     */
    void family_oobeDeleteFamilyMember(String cusID, String uuid, String robot_cusID, String ticket, String deleteFrom, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException;

    /**
     * One-way call. Its first seventeen values match family_addNewFamily, and relative and
     * alias_name come after the photo bytes and before the callback, twenty values in all.
     */
    void family_addNewFamilyCN(String cusID, String userUUID, String robotCusID,
                               String userName, String firstName, String lastName, String userID, int gender,
                               long birthday, int admin, int relationLevel, int td_voice, int ti_voice,
                               int sit_face, int stand_face, int phone_connect, byte[] photo, String relative, String alias_name, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException;

    /**
     * One-way call. It carries the family_updateFamily values, then relative and alias_name, then
     * the callback, nineteen values in all.
     */
    void family_updateFamilyCN(String cusID, String userUUID, String userName,
                               String firstName, String lastName, String userID, int gender, long birthday,
                               int admin, int relationLevel, int td_voice, int ti_voice, int sit_face, int stand_face,
                               int phone_connect, byte[] photo, String relative, String alias_name, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException;

    /**
     * Two-way call that returns a list of Bundle rather than FamilyDataFields, so Proxy rebuilds
     * it with Bundle.CREATOR.
     */
    List<Bundle> family_getAllFamilyInfoBundle() throws RemoteException;

    /**
     * Two-way call. A null Bundle travels as the single int 0 and is rebuilt as null; any other
     * Bundle travels as 1 followed by its contents.
     */
    Bundle family_getSuperAdminBundle() throws RemoteException;

    /**
     * Two-way call that takes one uuid but returns a list of Bundle, which may be null.
     */
    List<Bundle> family_getFamilyInfoBundle(String uuid) throws RemoteException;

    /**
     * Two-way call with a boolean result carried as an int.
     */
    boolean family_isVisionEnrollCompleted(String uuid) throws RemoteException;

    /**
     * Two-way call with a boolean result carried as an int.
     */
    boolean family_isVoiceEnrollCompleted(String uuid) throws RemoteException;

    /**
     * Two-way call with no arguments and a boolean result carried as an int.
     */
    boolean family_isSuperAdminLoginByOpenId() throws RemoteException;

    /**
     * Returns null for every object result and false for every boolean result, and does nothing
     * for void methods, so a subclass only needs to override the calls it cares about. An instance
     * fits Stub.setDefaultImpl, where Proxy consults it after a transact that returns false.
     */
    class Default implements IRobotContactsService {
        public List<FamilyDataFields> family_getAllFamilyInfo() throws RemoteException {
            return null;
        }

        public String family_getName(String uuid) throws RemoteException {
            return null;
        }

        public byte[] family_getPhoto(String uuid) throws RemoteException {
            return null;
        }

        public List<String> family_getUUID(String userName) throws RemoteException {
            return null;
        }

        public boolean family_isAdmin(String uuid) throws RemoteException {
            return false;
        }

        public boolean family_isBind(String uuid) throws RemoteException {
            return false;
        }

        public FamilyDataFields family_getSuperAdmin() throws RemoteException {
            return null;
        }

        public void family_addNewFamily(String cusID, String userUUID, String robotCusID,
                                        String userName, String firstName, String lastName, String userID, int gender,
                                        long birthday, int admin, int relationLevel, int td_voice, int ti_voice,
                                        int sit_face, int stand_face, int phone_connect, byte[] photo, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
        }

        public void family_updateFamily(String cusID, String userUUID, String userName,
                                        String firstName, String lastName, String userID, int gender, long birthday,
                                        int admin, int relationLevel, int td_voice, int ti_voice, int sit_face, int stand_face,
                                        int phone_connect, byte[] photo, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
        }

        public void robot_createRobot(String serialNumber,String nickName, String gcmID, String country, String passWord, byte[] binaryPhoto,IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
        }

        public String robot_getName() throws RemoteException {
            return null;
        }

        public List<String> relationship_getCusId(String relative, String sourceUUID) throws RemoteException {
            return null;
        }

        public List<String> relationship_getUUID(String relative, String sourceUUID) throws RemoteException {
            return null;
        }

        public String relationship_searchRelationship(String uuid, String destUUID) throws RemoteException {
            return null;
        }

        public boolean relationship_isRelationConflicted(String uuid, String destUUID, String relationShip) throws RemoteException {
            return false;
        }

        public void relationship_insertRelation(String uuid, String destUUID, String relationShip) throws RemoteException {
        }

        public byte[] family_getOriginPhoto(String uuid) throws RemoteException {
            return null;
        }

        public String robot_getCusID() throws RemoteException {
            return null;
        }

        public String robot_getTicket() throws RemoteException {
            return null;
        }

        public String family_setOriginPhotoURL(String uuid, String origin_photo_url) throws RemoteException {
            return null;
        }

        public String family_getOriginPhotoURL(String uuid) throws RemoteException {
            return null;
        }

        public void family_deleteFamilyMember(String cusID, String uuid, String robot_cusID, String ticket, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
        }

        public List<Bundle> room_getAllRoomInfo() throws RemoteException {
            return null;
        }

        public List<Bundle> room_getAllObjectInfo() throws RemoteException {
            return null;
        }

        public void family_oobeDeleteFamilyMember(String cusID, String uuid, String robot_cusID, String ticket, String deleteFrom, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
        }

        public void family_addNewFamilyCN(String cusID, String userUUID, String robotCusID,
                                          String userName, String firstName, String lastName, String userID, int gender,
                                          long birthday, int admin, int relationLevel, int td_voice, int ti_voice,
                                          int sit_face, int stand_face, int phone_connect, byte[] photo, String relative, String alias_name, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
        }

        public void family_updateFamilyCN(String cusID, String userUUID, String userName,
                                          String firstName, String lastName, String userID, int gender, long birthday,
                                          int admin, int relationLevel, int td_voice, int ti_voice, int sit_face, int stand_face,
                                          int phone_connect, byte[] photo, String relative, String alias_name, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
        }

        public List<Bundle> family_getAllFamilyInfoBundle() throws RemoteException {
            return null;
        }

        public Bundle family_getSuperAdminBundle() throws RemoteException {
            return null;
        }

        public List<Bundle> family_getFamilyInfoBundle(String uuid) throws RemoteException {
            return null;
        }

        public boolean family_isVisionEnrollCompleted(String uuid) throws RemoteException {
            return false;
        }

        public boolean family_isVoiceEnrollCompleted(String uuid) throws RemoteException {
            return false;
        }

        public boolean family_isSuperAdminLoginByOpenId() throws RemoteException {
            return false;
        }

        /**
         * Returns null because no Binder stands behind this object; code that calls asBinder on it
         * receives null.
         */
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Abstract base that a service extends by implementing the interface methods. The constructor
     * registers this object under its descriptor, and onTransact turns each incoming transaction
     * back into a call on those methods. The static methods asInterface, setDefaultImpl and
     * getDefaultImpl are the entry points for clients.
     */
    abstract class Stub extends Binder implements IRobotContactsService {
        /**
         * Interface token that Proxy writes at the head of every request and that enforceInterface
         * checks in each method case. Proxy writes the same text as a literal, so the two must
         * stay identical or every call fails the check.
         */
        private static final String DESCRIPTOR = "com.teltario.robotframework.robotcontactsservice.IRobotContactsService";
        /**
         * These codes are the wire contract between the service and every client built against
         * this interface. Proxy methods send these same constants (1 through 33), so the service
         * and the proxy always agree on the code for a method. Renumbering or inserting a
         * method in the middle makes old clients call the wrong method. New methods belong at the
         * end, with the next free number.
         */
        static final int TRANSACTION_family_getAllFamilyInfo = 1;
        static final int TRANSACTION_family_getName = 2;
        static final int TRANSACTION_family_getPhoto = 3;
        static final int TRANSACTION_family_getUUID = 4;
        static final int TRANSACTION_family_isAdmin = 5;
        static final int TRANSACTION_family_isBind = 6;
        static final int TRANSACTION_family_getSuperAdmin = 7;
        static final int TRANSACTION_family_addNewFamily = 8;
        static final int TRANSACTION_family_updateFamily = 9;
        static final int TRANSACTION_robot_createRobot = 10;
        static final int TRANSACTION_robot_getName = 11;
        static final int TRANSACTION_relationship_getCusId = 12;
        static final int TRANSACTION_relationship_getUUID = 13;
        static final int TRANSACTION_relationship_searchRelationship = 14;
        static final int TRANSACTION_relationship_isRelationConflicted = 15;
        static final int TRANSACTION_relationship_insertRelation = 16;
        static final int TRANSACTION_family_getOriginPhoto = 17;
        static final int TRANSACTION_robot_getCusID = 18;
        static final int TRANSACTION_robot_getTicket = 19;
        static final int TRANSACTION_family_setOriginPhotoURL = 20;
        static final int TRANSACTION_family_getOriginPhotoURL = 21;
        static final int TRANSACTION_family_deleteFamilyMember = 22;
        static final int TRANSACTION_room_getAllRoomInfo = 23;
        static final int TRANSACTION_room_getAllObjectInfo = 24;
        static final int TRANSACTION_family_oobeDeleteFamilyMember = 25;
        static final int TRANSACTION_family_addNewFamilyCN = 26;
        static final int TRANSACTION_family_updateFamilyCN = 27;
        static final int TRANSACTION_family_getAllFamilyInfoBundle = 28;
        static final int TRANSACTION_family_getSuperAdminBundle = 29;
        static final int TRANSACTION_family_getFamilyInfoBundle = 30;
        static final int TRANSACTION_family_isVisionEnrollCompleted = 31;
        static final int TRANSACTION_family_isVoiceEnrollCompleted = 32;
        static final int TRANSACTION_family_isSuperAdminLoginByOpenId = 33;

        /**
         * attachInterface records this object under DESCRIPTOR, which lets queryLocalInterface in
         * asInterface return it directly when the caller is in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that belongs to this process and was registered under
         * DESCRIPTOR gives back the local object itself, so calls skip parceling and arguments are
         * passed by reference. Any other binder is wrapped in a new Proxy, one per call to this
         * method.
         */
        public static IRobotContactsService asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                // queryLocalInterface returns null for a binder from another process, and that
                // case falls through to Proxy.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // The instanceof test also sends a local object to Proxy if it was registered
                // under this descriptor but does not implement this interface.
                return (iin != null && iin instanceof IRobotContactsService) ?(IRobotContactsService) iin : new IRobotContactsService.Stub.Proxy(obj);
            }
        }

        /**
         * The Stub is its own Binder, so a service can return it as its IBinder, and clients
         * recover the interface from it with asInterface.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each method case checks the interface token first. It then reads the arguments in the
         * exact order Proxy wrote them and calls the abstract method on this object; for two-way
         * codes it then writes writeNoException followed by the result. Returning true tells the
         * caller's transact the code was handled. Codes not listed go to Binder.onTransact, which
         * returns false for codes it does not know, and that sends Proxy to the default
         * implementation.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                case TRANSACTION_family_getAllFamilyInfo: {
                    // enforceInterface compares the token at the head of data with DESCRIPTOR and
                    // throws SecurityException on a mismatch, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    List _result = family_getAllFamilyInfo();
                    // writeNoException must come before the result, because Proxy calls
                    // readException first and reads the value only afterwards.
                    reply.writeNoException();
                    // writeTypedList writes the element count and then each element, or -1 for a
                    // null list, which createTypedArrayList on the Proxy side turns back into
                    // null.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_family_getName: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null uuid written by Proxy is read back as null and passed to the
                    // implementation unchanged.
                    String _arg0 = data.readString();
                    String _result = family_getName(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_family_getPhoto: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    byte[] _result = family_getPhoto(_arg0);
                    reply.writeNoException();
                    // writeByteArray writes the length and then the bytes, or -1 for null,
                    // matching createByteArray in Proxy.
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_family_getUUID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List _result = family_getUUID(_arg0);
                    reply.writeNoException();
                    // writeStringList pairs with createStringArrayList in Proxy, and a null list
                    // comes back as null.
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_family_isAdmin: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.family_isAdmin(_arg0);
                    reply.writeNoException();
                    // Booleans travel as ints: true becomes 1 and false becomes 0, and Proxy reads
                    // any nonzero int as true.
                    reply.writeInt(_result?1:0);
                    return true;
                }
                case TRANSACTION_family_isBind: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.family_isBind(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result?1:0);
                    return true;
                }
                case TRANSACTION_family_getSuperAdmin: {
                    data.enforceInterface(DESCRIPTOR);
                    FamilyDataFields _result = this.family_getSuperAdmin();
                    reply.writeNoException();
                    // A nullable Parcelable result starts with an int: 1 followed by the object's
                    // own fields, or 0 alone for null, so Proxy knows whether to call
                    // FamilyDataFields.CREATOR at all. For example, if the implementation returns
                    // null, the reply holds the no-exception marker and the single int 0, and the
                    // caller receives null.
                    if(_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is
                        // being written as a return value.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // One-way case: no writeNoException and no result are written, because Proxy sends
                // this code with FLAG_ONEWAY and a null reply parcel, so nothing reads a reply.
                case TRANSACTION_family_addNewFamily: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    // gender is read as an int and birthday as a long. Reading either with the
                    // wrong width would shift every later value, because the parcel is read only
                    // by position.
                    int _arg7 = data.readInt();
                    long _arg8 = data.readLong();
                    int _arg9 = data.readInt();
                    int _arg10 = data.readInt();
                    int _arg11 = data.readInt();
                    int _arg12 = data.readInt();
                    int _arg13 = data.readInt();
                    int _arg14 = data.readInt();
                    int _arg15 = data.readInt();
                    // createByteArray is the reading side of writeByteArray and returns null when
                    // -1 was written.
                    byte[] _arg16 = data.createByteArray();
                    // The callback arrives as a raw binder and is turned back into an
                    // IRemoteAIDLCallback through that interface's Stub.asInterface before the
                    // call.
                    IRemoteAIDLCallback _arg17 = IRemoteAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    // Arguments are passed in _arg0 to _arg17 order, matching the interface
                    // parameter list from cusID through remoteAIDLCallback.
                    this.family_addNewFamily(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10, _arg11, _arg12, _arg13, _arg14, _arg15, _arg16, _arg17);
                    return true;
                }
                // One-way like the previous case. The reads start with six strings here because
                // this method has no robotCusID.
                case TRANSACTION_family_updateFamily: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6 = data.readInt();
                    long _arg7 = data.readLong();
                    int _arg8 = data.readInt();
                    int _arg9 = data.readInt();
                    int _arg10 = data.readInt();
                    int _arg11 = data.readInt();
                    int _arg12 = data.readInt();
                    int _arg13 = data.readInt();
                    int _arg14 = data.readInt();
                    byte[] _arg15 = data.createByteArray();
                    IRemoteAIDLCallback _arg16 = IRemoteAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.family_updateFamily(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10, _arg11, _arg12, _arg13, _arg14, _arg15, _arg16);
                    return true;
                }
                // One-way case: five strings, the photo bytes and the callback binder are read,
                // then the call is made, and nothing is written to reply.
                case TRANSACTION_robot_createRobot: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    byte[] _arg5 = data.createByteArray();
                    IRemoteAIDLCallback _arg6 = IRemoteAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.robot_createRobot(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5,_arg6);
                    return true;
                }
                // No arguments follow the token; the reply is the no-exception marker followed by
                // one string.
                case TRANSACTION_robot_getName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.robot_getName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // relative is read first and sourceUUID second, matching the order in which Proxy
                // writes them.
                case TRANSACTION_relationship_getCusId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    List _result = this.relationship_getCusId(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_relationship_getUUID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    List _result = this.relationship_getUUID(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_relationship_searchRelationship: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.relationship_searchRelationship(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Three strings are read, and the boolean result goes back as an int.
                case TRANSACTION_relationship_isRelationConflicted: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    boolean _result = this.relationship_isRelationConflicted(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result?1:0);
                    return true;
                }
                // The method returns nothing, yet this case is two-way: Proxy waits for this reply
                // and calls readException on it, so writeNoException is still written after the
                // call.
                case TRANSACTION_relationship_insertRelation: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.relationship_insertRelation(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_family_getOriginPhoto: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    byte[] _result = this.family_getOriginPhoto(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_robot_getCusID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.robot_getCusID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_robot_getTicket: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.robot_getTicket();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // This setter is two-way and writes its string result back as a getter would.
                case TRANSACTION_family_setOriginPhotoURL: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.family_setOriginPhotoURL(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_family_getOriginPhotoURL: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.family_getOriginPhotoURL(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // One-way case: four strings and the callback binder are read, and nothing is
                // written to reply.
                case TRANSACTION_family_deleteFamilyMember: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    IRemoteAIDLCallback _arg4 = IRemoteAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.family_deleteFamilyMember(_arg0, _arg1, _arg2, _arg3,_arg4);
                    return true;
                }
                // Bundle lists go out through writeTypedList and come back in Proxy through
                // Bundle.CREATOR.
                case TRANSACTION_room_getAllRoomInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = this.room_getAllRoomInfo();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_room_getAllObjectInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = this.room_getAllObjectInfo();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // One-way case: deleteFrom is the fifth string, read just before the callback
                // binder.
                case TRANSACTION_family_oobeDeleteFamilyMember: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    IRemoteAIDLCallback _arg5 = IRemoteAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.family_oobeDeleteFamilyMember(_arg0, _arg1, _arg2, _arg3, _arg4,_arg5);
                    return true;
                }
                // One-way case. The reads match TRANSACTION_family_addNewFamily up to the photo
                // bytes, then come relative and alias_name as _arg17 and _arg18, then the callback
                // as _arg19.
                case TRANSACTION_family_addNewFamilyCN: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    int _arg7 = data.readInt();
                    long _arg8 = data.readLong();
                    int _arg9 = data.readInt();
                    int _arg10 = data.readInt();
                    int _arg11 = data.readInt();
                    int _arg12 = data.readInt();
                    int _arg13 = data.readInt();
                    int _arg14 = data.readInt();
                    int _arg15 = data.readInt();
                    byte[] _arg16 = data.createByteArray();
                    String _arg17 = data.readString();
                    String _arg18 = data.readString();
                    IRemoteAIDLCallback _arg19 = IRemoteAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.family_addNewFamilyCN(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10, _arg11, _arg12, _arg13, _arg14, _arg15, _arg16, _arg17, _arg18, _arg19);
                    return true;
                }
                // One-way case: the TRANSACTION_family_updateFamily reads, followed by relative,
                // alias_name and the callback.
                case TRANSACTION_family_updateFamilyCN: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6 = data.readInt();
                    long _arg7 = data.readLong();
                    int _arg8 = data.readInt();
                    int _arg9 = data.readInt();
                    int _arg10 = data.readInt();
                    int _arg11 = data.readInt();
                    int _arg12 = data.readInt();
                    int _arg13 = data.readInt();
                    int _arg14 = data.readInt();
                    byte[] _arg15 = data.createByteArray();
                    String _arg16 = data.readString();
                    String _arg17 = data.readString();
                    IRemoteAIDLCallback _arg18 = IRemoteAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.family_updateFamilyCN(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10, _arg11, _arg12, _arg13, _arg14, _arg15, _arg16, _arg17, _arg18);
                    return true;
                }
                case TRANSACTION_family_getAllFamilyInfoBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = this.family_getAllFamilyInfoBundle();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // Uses the same 1-or-0 marker as family_getSuperAdmin, with Bundle.writeToParcel
                // writing the contents.
                case TRANSACTION_family_getSuperAdminBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _result = this.family_getSuperAdminBundle();
                    reply.writeNoException();
                    if(_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // One string is read, and a typed Bundle list is written back.
                case TRANSACTION_family_getFamilyInfoBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List _result = this.family_getFamilyInfoBundle(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // The boolean result is written as 1 or 0.
                case TRANSACTION_family_isVisionEnrollCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.family_isVisionEnrollCompleted(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result?1:0);
                    return true;
                }
                // The boolean result is written as 1 or 0.
                case TRANSACTION_family_isVoiceEnrollCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.family_isVoiceEnrollCompleted(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result?1:0);
                    return true;
                }
                // No arguments are read; the boolean result is written as 1 or 0.
                case TRANSACTION_family_isSuperAdminLoginByOpenId: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.family_isSuperAdminLoginByOpenId();
                    reply.writeNoException();
                    reply.writeInt(_result?1:0);
                    return true;
                }
                // INTERFACE_TRANSACTION is the framework's request for the interface name. It is
                // answered without checking a token, by writing DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Codes this switch does not list, such as a number added by a client built
                // against a longer method list, go to Binder.onTransact. For a code it does not
                // know, that returns false, and the caller's transact returns false in turn.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of the interface, used when the service lives in another process. Each
         * method obtains parcels, writes the token and arguments, and transacts with the method's
         * code. If transact returns false and a default implementation is set, it uses that
         * instead; otherwise it reads the exception header and the result, and it recycles the
         * parcels in finally. Being private, it is reached only through Stub.asInterface.
         */
        private static class Proxy implements IRobotContactsService {
            /**
             * Process-wide fallback shared by every Proxy instance and read through
             * Stub.getDefaultImpl. Stub.setDefaultImpl writes it only while it is still null.
             */
            public static IRobotContactsService sDefaultImpl;

            /**
             * The remote service's binder. Every method transacts on it, and asBinder hands it
             * back, so the service binder rather than the Proxy object represents this interface
             * to other code.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same text as Stub.DESCRIPTOR, written as a literal; it must match what
             * the service answers for INTERFACE_TRANSACTION.
             */
            public String getInterfaceDescriptor() {
                return "com.teltario.robotframework.robotcontactsservice.IRobotContactsService";
            }

            /**
             * The two-way pattern shared by the methods that wait for a reply. transact with flags
             * 0 blocks until the service's onTransact returns. If transact returns false and a
             * default implementation exists, that implementation's answer is returned instead; if
             * none exists, the method goes on to read the reply anyway.
             */
            public List<FamilyDataFields> family_getAllFamilyInfo() throws RemoteException {
                // Parcel.obtain takes parcels from a shared pool. Both must be handed back through
                // recycle, and the finally block does that on every path, including the early
                // return to the default implementation and a thrown RemoteException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    // The token must be written first, because Stub.onTransact calls
                    // enforceInterface before reading any argument.
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    // The transaction code selects the case in Stub.onTransact; a number that
                    // differs from the service's own table would run a different method on the
                    // other side.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_getAllFamilyInfo, _data, _reply, 0);
                    // The fallback is used only when transact returns false, which keeps it apart
                    // from a dead service: in that case transact throws RemoteException, which
                    // passes through the finally block straight to the caller.
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_getAllFamilyInfo();
                    }

                    // readException throws if the reply starts with an exception header instead of
                    // the no-exception marker written by Stub, so the result is read only after a
                    // clean header.
                    _reply.readException();
                    // Elements are rebuilt from the reply through FamilyDataFields.CREATOR, giving
                    // the caller new objects in this process; a count of -1, written for a null
                    // list, gives null.
                    _result = _reply.createTypedArrayList(FamilyDataFields.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                // _result was captured before the finally block recycled the reply, so nothing
                // here touches the parcel after it went back to the pool.
                return _result;

            }

            /**
             * Writes uuid after the token; the single string in the reply may be null.
             */
            public String family_getName(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_getName, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_getName(uuid);
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * The reply is read with createByteArray, which returns a new array, or null when the
             * service returned null.
             */
            public byte[] family_getPhoto(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_getPhoto, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_getPhoto(uuid);
                    }

                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * userName goes out as a string, and the reply is rebuilt with createStringArrayList,
             * with null preserved.
             */
            public List<String> family_getUUID(String userName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(userName);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_getUUID, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_getUUID(userName);
                    }

                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * For example, if the service returns true, Stub writes 1 and 0 != 1 here gives true;
             * a reply of 0 gives false.
             */
            public boolean family_isAdmin(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_isAdmin, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_isAdmin(uuid);
                    }

                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Decodes the int reply into a boolean exactly as family_isAdmin does, under its own
             * transaction code.
             */
            public boolean family_isBind(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_isBind, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_isBind(uuid);
                    }

                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Reads the marker int before deciding whether to parse anything. A 0 means the
             * service returned null, so CREATOR is not called and no more bytes are read; a 1
             * means a FamilyDataFields object follows.
             */
            public FamilyDataFields family_getSuperAdmin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                FamilyDataFields _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_getSuperAdmin, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_getSuperAdmin();
                    }

                    _reply.readException();
                    if(0 != _reply.readInt()) {
                        _result = FamilyDataFields.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * One-way pattern: only a data parcel is obtained, because FLAG_ONEWAY sends with a
             * null reply and transact returns once the transaction is handed off, without waiting
             * for the service to run the method.
             */
            public void family_addNewFamily(String cusID, String userUUID, String robotCusID,
                                            String userName, String firstName, String lastName, String userID, int gender,
                                            long birthday, int admin, int relationLevel, int td_voice, int ti_voice,
                                            int sit_face, int stand_face, int phone_connect, byte[] photo, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(cusID);
                    _data.writeString(userUUID);
                    _data.writeString(robotCusID);
                    _data.writeString(userName);
                    _data.writeString(firstName);
                    _data.writeString(lastName);
                    _data.writeString(userID);
                    _data.writeInt(gender);
                    _data.writeLong(birthday);
                    _data.writeInt(admin);
                    _data.writeInt(relationLevel);
                    _data.writeInt(td_voice);
                    _data.writeInt(ti_voice);
                    _data.writeInt(sit_face);
                    _data.writeInt(stand_face);
                    _data.writeInt(phone_connect);
                    // writeByteArray accepts null and writes -1, which createByteArray in Stub
                    // reads back as null.
                    _data.writeByteArray(photo);
                    // A null callback is written as a null binder; otherwise the callback's
                    // asBinder is sent, giving the service a binder that calls into this process.
                    _data.writeStrongBinder(remoteAIDLCallback != null ? remoteAIDLCallback.asBinder() : null);
                    // The reply parcel is null because a one-way call receives no reply.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_addNewFamily, _data, null, IBinder.FLAG_ONEWAY);
                    // Returns unless transact returned false and a default implementation is set;
                    // only that combination reaches the fallback call below.
                    if(_status || IRobotContactsService.Stub.getDefaultImpl() == null) {
                        return;
                    }

                    // The fallback gets the same arguments and is called directly on the calling
                    // thread.
                    IRobotContactsService.Stub.getDefaultImpl().family_addNewFamily(cusID, userUUID, robotCusID, userName, firstName, lastName, userID, gender, birthday, admin, relationLevel, td_voice, ti_voice, sit_face, stand_face, phone_connect, photo,remoteAIDLCallback);
                } finally {
                    // Only the data parcel needs recycling here, because no reply parcel was
                    // obtained.
                    _data.recycle();
                }

            }

            /**
             * Writes the seventeen values in the order the Stub case for
             * TRANSACTION_family_updateFamily reads them; with no robotCusID, userName follows
             * userUUID directly.
             */
            public void family_updateFamily(String cusID, String userUUID, String userName,
                                            String firstName, String lastName, String userID, int gender, long birthday,
                                            int admin, int relationLevel, int td_voice, int ti_voice, int sit_face, int stand_face,
                                            int phone_connect, byte[] photo, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(cusID);
                    _data.writeString(userUUID);
                    _data.writeString(userName);
                    _data.writeString(firstName);
                    _data.writeString(lastName);
                    _data.writeString(userID);
                    _data.writeInt(gender);
                    _data.writeLong(birthday);
                    _data.writeInt(admin);
                    _data.writeInt(relationLevel);
                    _data.writeInt(td_voice);
                    _data.writeInt(ti_voice);
                    _data.writeInt(sit_face);
                    _data.writeInt(stand_face);
                    _data.writeInt(phone_connect);
                    _data.writeByteArray(photo);
                    _data.writeStrongBinder(remoteAIDLCallback != null ? remoteAIDLCallback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_updateFamily, _data, null, IBinder.FLAG_ONEWAY);
                    if(_status || IRobotContactsService.Stub.getDefaultImpl() == null) {
                        return;
                    }

                    IRobotContactsService.Stub.getDefaultImpl().family_updateFamily(cusID, userUUID, userName, firstName, lastName, userID, gender, birthday, admin, relationLevel, td_voice, ti_voice, sit_face, stand_face, phone_connect, photo,remoteAIDLCallback);
                } finally {
                    _data.recycle();
                }

            }

            /**
             * Writes serialNumber, nickName, gcmID, country and passWord as strings, then
             * binaryPhoto and the callback binder, and sends the call one-way.
             */
            public void robot_createRobot(String serialNumber,String nickName, String gcmID, String country, String passWord, byte[] binaryPhoto,IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(serialNumber);
                    _data.writeString(nickName);
                    _data.writeString(gcmID);
                    _data.writeString(country);
                    _data.writeString(passWord);
                    _data.writeByteArray(binaryPhoto);
                    _data.writeStrongBinder(remoteAIDLCallback != null ? remoteAIDLCallback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_robot_createRobot, _data, null, IBinder.FLAG_ONEWAY);
                    if(_status || IRobotContactsService.Stub.getDefaultImpl() == null) {
                        return;
                    }

                    IRobotContactsService.Stub.getDefaultImpl().robot_createRobot(serialNumber,nickName, gcmID, country, passWord, binaryPhoto,remoteAIDLCallback);
                } finally {
                    _data.recycle();
                }

            }

            /**
             * Writes only the token; the reply is the no-exception marker followed by one string.
             */
            public String robot_getName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_robot_getName, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().robot_getName();
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * relative is written before sourceUUID, matching the order in which Stub reads them.
             */
            public List<String> relationship_getCusId(String relative, String sourceUUID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(relative);
                    _data.writeString(sourceUUID);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_relationship_getCusId, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().relationship_getCusId(relative, sourceUUID);
                    }

                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Sends the same two strings as relationship_getCusId, under
             * TRANSACTION_relationship_getUUID, and reads a string list back.
             */
            public List<String> relationship_getUUID(String relative, String sourceUUID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(relative);
                    _data.writeString(sourceUUID);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_relationship_getUUID, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().relationship_getUUID(relative, sourceUUID);
                    }

                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Writes uuid then destUUID and reads one string back.
             */
            public String relationship_searchRelationship(String uuid, String destUUID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    _data.writeString(destUUID);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_relationship_searchRelationship, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().relationship_searchRelationship(uuid, destUUID);
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * The third string is named relationShip here and relative in the interface
             * declaration; only its position matters on the wire.
             */
            public boolean relationship_isRelationConflicted(String uuid, String destUUID, String relationShip) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    _data.writeString(destUUID);
                    _data.writeString(relationShip);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_relationship_isRelationConflicted, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().relationship_isRelationConflicted(uuid, destUUID, relationShip);
                    }

                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Returns nothing yet blocks: a reply parcel is obtained and transact uses flags 0, so
             * the call returns only after the service method finishes.
             */
            public void relationship_insertRelation(String uuid, String destUUID, String relationShip) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    _data.writeString(destUUID);
                    _data.writeString(relationShip);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_relationship_insertRelation, _data, _reply, 0);
                    // Unlike the methods that return a result, readException runs in the branch
                    // that returns, both when transact returned true and when no default
                    // implementation exists, so an exception header written on the service side is
                    // rethrown here.
                    if(_status || IRobotContactsService.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    // Reached only when transact returned false and a default implementation is
                    // set; the reply is then left unread and is recycled in finally.
                    IRobotContactsService.Stub.getDefaultImpl().relationship_insertRelation(uuid, destUUID, relationShip);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Decodes the byte array exactly as family_getPhoto does, under its own transaction
             * code.
             */
            public byte[] family_getOriginPhoto(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_getOriginPhoto, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_getOriginPhoto(uuid);
                    }

                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Writes only the token and reads one string back.
             */
            public String robot_getCusID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_robot_getCusID, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().robot_getCusID();
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Writes only the token and reads one string back.
             */
            public String robot_getTicket() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_robot_getTicket, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().robot_getTicket();
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Blocks for a string reply even though it sets a value; uuid is written before
             * origin_photo_url.
             */
            public String family_setOriginPhotoURL(String uuid, String origin_photo_url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    _data.writeString(origin_photo_url);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_setOriginPhotoURL, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_setOriginPhotoURL(uuid, origin_photo_url);
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Writes uuid and reads one string back, which may be null.
             */
            public String family_getOriginPhotoURL(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_getOriginPhotoURL, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_getOriginPhotoURL(uuid);
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * One-way call: cusID, uuid, robot_cusID and ticket are written, then the callback
             * binder, and the method returns before the service acts.
             */
            public void family_deleteFamilyMember(String cusID, String uuid, String robot_cusID, String ticket, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(cusID);
                    _data.writeString(uuid);
                    _data.writeString(robot_cusID);
                    _data.writeString(ticket);
                    _data.writeStrongBinder(remoteAIDLCallback != null ? remoteAIDLCallback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_deleteFamilyMember, _data, null, IBinder.FLAG_ONEWAY);
                    if(_status || IRobotContactsService.Stub.getDefaultImpl() == null) {
                        return;
                    }

                    IRobotContactsService.Stub.getDefaultImpl().family_deleteFamilyMember(cusID, uuid, robot_cusID, ticket,remoteAIDLCallback);
                } finally {
                    _data.recycle();
                }

            }

            /**
             * The typed Bundle list is rebuilt with Bundle.CREATOR, and a null list comes back as
             * null.
             */
            public List<Bundle> room_getAllRoomInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_room_getAllRoomInfo, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().room_getAllRoomInfo();
                    }

                    _reply.readException();
                    _result = _reply.createTypedArrayList(Bundle.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Decodes the reply exactly as room_getAllRoomInfo does, under its own transaction
             * code.
             */
            public List<Bundle> room_getAllObjectInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_room_getAllObjectInfo, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().room_getAllObjectInfo();
                    }

                    _reply.readException();
                    _result = _reply.createTypedArrayList(Bundle.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * deleteFrom is the fifth string, written after ticket and before the callback binder.
             */
            public void family_oobeDeleteFamilyMember(String cusID, String uuid, String robot_cusID, String ticket, String deleteFrom, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(cusID);
                    _data.writeString(uuid);
                    _data.writeString(robot_cusID);
                    _data.writeString(ticket);
                    _data.writeString(deleteFrom);
                    _data.writeStrongBinder(remoteAIDLCallback != null ? remoteAIDLCallback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_oobeDeleteFamilyMember, _data, null, IBinder.FLAG_ONEWAY);
                    if(_status || IRobotContactsService.Stub.getDefaultImpl() == null) {
                        return;
                    }

                    IRobotContactsService.Stub.getDefaultImpl().family_oobeDeleteFamilyMember(cusID, uuid, robot_cusID, ticket, deleteFrom,remoteAIDLCallback);
                } finally {
                    _data.recycle();
                }

            }

            /**
             * The first seventeen writes match family_addNewFamily. relative and alias_name follow
             * the photo bytes and precede the callback binder, which is the order Stub reads them
             * in.
             */
            public void family_addNewFamilyCN(String cusID, String userUUID, String robotCusID,
                                              String userName, String firstName, String lastName, String userID, int gender,
                                              long birthday, int admin, int relationLevel, int td_voice, int ti_voice,
                                              int sit_face, int stand_face, int phone_connect, byte[] photo, String relative, String alias_name, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(cusID);
                    _data.writeString(userUUID);
                    _data.writeString(robotCusID);
                    _data.writeString(userName);
                    _data.writeString(firstName);
                    _data.writeString(lastName);
                    _data.writeString(userID);
                    _data.writeInt(gender);
                    _data.writeLong(birthday);
                    _data.writeInt(admin);
                    _data.writeInt(relationLevel);
                    _data.writeInt(td_voice);
                    _data.writeInt(ti_voice);
                    _data.writeInt(sit_face);
                    _data.writeInt(stand_face);
                    _data.writeInt(phone_connect);
                    _data.writeByteArray(photo);
                    _data.writeString(relative);
                    _data.writeString(alias_name);
                    _data.writeStrongBinder(remoteAIDLCallback != null ? remoteAIDLCallback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_addNewFamilyCN, _data, null, IBinder.FLAG_ONEWAY);
                    if(_status || IRobotContactsService.Stub.getDefaultImpl() == null) {
                        return;
                    }

                    IRobotContactsService.Stub.getDefaultImpl().family_addNewFamilyCN(cusID, userUUID, robotCusID, userName, firstName, lastName, userID, gender, birthday, admin, relationLevel, td_voice, ti_voice, sit_face, stand_face, phone_connect, photo, relative, alias_name,remoteAIDLCallback);
                } finally {
                    _data.recycle();
                }

            }

            /**
             * The family_updateFamily writes followed by relative, alias_name and the callback
             * binder, nineteen values sent one-way.
             */
            public void family_updateFamilyCN(String cusID, String userUUID, String userName,
                                              String firstName, String lastName, String userID, int gender, long birthday,
                                              int admin, int relationLevel, int td_voice, int ti_voice, int sit_face, int stand_face,
                                              int phone_connect, byte[] photo, String relative, String alias_name, IRemoteAIDLCallback remoteAIDLCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(cusID);
                    _data.writeString(userUUID);
                    _data.writeString(userName);
                    _data.writeString(firstName);
                    _data.writeString(lastName);
                    _data.writeString(userID);
                    _data.writeInt(gender);
                    _data.writeLong(birthday);
                    _data.writeInt(admin);
                    _data.writeInt(relationLevel);
                    _data.writeInt(td_voice);
                    _data.writeInt(ti_voice);
                    _data.writeInt(sit_face);
                    _data.writeInt(stand_face);
                    _data.writeInt(phone_connect);
                    _data.writeByteArray(photo);
                    _data.writeString(relative);
                    _data.writeString(alias_name);
                    _data.writeStrongBinder(remoteAIDLCallback != null ? remoteAIDLCallback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_updateFamilyCN, _data, null, IBinder.FLAG_ONEWAY);
                    if(_status || IRobotContactsService.Stub.getDefaultImpl() == null) {
                        return;
                    }

                    IRobotContactsService.Stub.getDefaultImpl().family_updateFamilyCN(cusID, userUUID, userName, firstName, lastName, userID, gender, birthday, admin, relationLevel, td_voice, ti_voice, sit_face, stand_face, phone_connect, photo, relative, alias_name,remoteAIDLCallback);
                } finally {
                    _data.recycle();
                }

            }

            /**
             * Reads a typed Bundle list with Bundle.CREATOR, in the same shape as
             * room_getAllRoomInfo.
             */
            public List<Bundle> family_getAllFamilyInfoBundle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_getAllFamilyInfoBundle, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_getAllFamilyInfoBundle();
                    }

                    _reply.readException();
                    _result = _reply.createTypedArrayList(Bundle.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * A 0 marker gives null without reading further; a 1 means a Bundle follows, and
             * Bundle.CREATOR rebuilds it.
             */
            public Bundle family_getSuperAdminBundle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                Bundle _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_getSuperAdminBundle, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_getSuperAdminBundle();
                    }

                    _reply.readException();
                    if(0 != _reply.readInt()) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Writes one uuid and reads a typed Bundle list back, which may be null.
             */
            public List<Bundle> family_getFamilyInfoBundle(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_getFamilyInfoBundle, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_getFamilyInfoBundle(uuid);
                    }

                    _reply.readException();
                    _result = _reply.createTypedArrayList(Bundle.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Reads the int reply and treats any nonzero value as true.
             */
            public boolean family_isVisionEnrollCompleted(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_isVisionEnrollCompleted, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_isVisionEnrollCompleted(uuid);
                    }

                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Reads the int reply and treats any nonzero value as true.
             */
            public boolean family_isVoiceEnrollCompleted(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    _data.writeString(uuid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_isVoiceEnrollCompleted, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_isVoiceEnrollCompleted(uuid);
                    }

                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }

            /**
             * Writes only the token; the int reply becomes true when nonzero.
             */
            public boolean family_isSuperAdminLoginByOpenId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.teltario.robotframework.robotcontactsservice.IRobotContactsService");
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_family_isSuperAdminLoginByOpenId, _data, _reply, 0);
                    if(!_status && IRobotContactsService.Stub.getDefaultImpl() != null) {
                        return IRobotContactsService.Stub.getDefaultImpl().family_isSuperAdminLoginByOpenId();
                    }

                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;

            }
        }

        /**
         * Installs the fallback only once: the first non-null impl is stored and the method
         * returns true. Any later call, and any call with null, returns false and changes nothing.
         * For example, setDefaultImpl(a) returns true, then setDefaultImpl(b) returns false, and
         * proxies keep consulting a.
         */
        public static boolean setDefaultImpl(IRobotContactsService impl) {
            if(Proxy.sDefaultImpl == null && impl != null) {
                IRobotContactsService.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Every Proxy method reads this after a transact that returns false. Null means there is
         * no fallback, and the Proxy carries on with its normal reply handling.
         */
        public static IRobotContactsService getDefaultImpl() {
            return IRobotContactsService.Stub.Proxy.sDefaultImpl;
        }
    }
}
