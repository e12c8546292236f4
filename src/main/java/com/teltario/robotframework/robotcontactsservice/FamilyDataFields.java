/*
 * Carries one family member's profile values and moves them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must be changed
 * together. The four boxed number fields may be null and are sent with a presence byte in front.
 * The string fields are written directly.
 */
package com.teltario.robotframework.robotcontactsservice;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyDataFields implements Parcelable{

    /**
     * With the no-argument constructor, string fields start as empty strings while the boxed
     * numbers below start as null; the full constructor stores whatever it is given, nulls
     * included.
     */
    public String uuid = "";
    public String userName = "";
    public String userId = "";
    public String cusId = "";
    public Integer isAdmin;
    public Integer gender;
    public Long birthday;
    public Integer phoneConnectState;
    public String relative = "";
    public String aliasName = "";

    public FamilyDataFields(){
    }

    public FamilyDataFields(String uuid, String userName, String userId, String cusId,
                            Integer isAdmin, Integer gender, Long birthday,
                            Integer phoneConnectState, String relative, String aliasName){
        this.uuid = uuid;
        this.userName = userName;
        this.userId = userId;
        this.cusId = cusId;
        this.isAdmin = isAdmin;
        this.gender = gender;
        this.birthday = birthday;
        this.phoneConnectState = phoneConnectState;
        this.relative = relative;
        this.aliasName = aliasName;
    }

    @Override
    public String toString() {
        // Null number fields print as "null" rather than throwing, because Java's formatter
        // accepts a null argument for %d as well as %s.
        return String.format("uuid:%s, name:%s, id:%s, cusId:%s," +
                "isAdmin:%s, gender:%d, birthday:%d, " +
                "phone state:%d," +
                "relative:%s, aliasName:%s",
                uuid,userName,userId,cusId,
                isAdmin, gender, birthday,
                phoneConnectState,
                relative, aliasName);
    }

    protected FamilyDataFields(Parcel in) {
        uuid = in.readString();
        userName = in.readString();
        userId = in.readString();
        cusId = in.readString();
        // A zero presence byte means the writer had null here and no value follows; any other byte
        // means a value follows. For example, isAdmin=null and gender=1 are read as byte 0, then
        // byte 1 followed by int 1.
        if (in.readByte() == 0) {
            isAdmin = null;
        } else {
            isAdmin = in.readInt();
        }
        if (in.readByte() == 0) {
            gender = null;
        } else {
            gender = in.readInt();
        }
        if (in.readByte() == 0) {
            birthday = null;
        } else {
            birthday = in.readLong();
        }
        if (in.readByte() == 0) {
            phoneConnectState = null;
        } else {
            phoneConnectState = in.readInt();
        }
        relative = in.readString();
        aliasName = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeString(cusId);
        // Each nullable number is written as byte 0 alone for null, or as byte 1 followed by the
        // value, which matches the checks in the Parcel constructor.
        if (isAdmin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isAdmin);
        }
        if (gender == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(gender);
        }
        if (birthday == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(birthday);
        }
        if (phoneConnectState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(phoneConnectState);
        }
        dest.writeString(relative);
        dest.writeString(aliasName);
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FamilyDataFields> CREATOR = new Parcelable.Creator<FamilyDataFields>() {
        @Override
        public FamilyDataFields createFromParcel(Parcel in) {
            return new FamilyDataFields(in);
        }

        @Override
        public FamilyDataFields[] newArray(int size) {
            return new FamilyDataFields[size];
        }
    };
}
