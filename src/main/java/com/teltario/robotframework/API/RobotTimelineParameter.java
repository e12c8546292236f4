/*
 * Carries one timeline event's id, reserved type, two deadlines and start and end times as a
 * Parcelable, so it can be passed inside Android Parcels. writeToParcel and the Parcel constructor
 * handle the same six fields in the same order, and CREATOR calls that constructor when
 * unparcelling. getKey and toString format the fields as text, with getKey leaving out the two
 * times.
 */
package com.teltario.robotframework.API;

import android.os.Parcel;
import android.os.Parcelable;

public class RobotTimelineParameter implements Parcelable {
    public long eventId = 0;
    public RobotReservedEventType eventType = RobotReservedEventType.EVENT_NONE;
    public long softDeadline = 0;
    public long hardDeadline = 0;
    public long startTime = 0;
    public long endTime = 0;

    public RobotTimelineParameter() {
    }

    public RobotTimelineParameter(long eventId, RobotReservedEventType eventType, long softDeadline, long hardDeadline, long startTime, long endTime) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.softDeadline = softDeadline;
        this.hardDeadline = hardDeadline;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Leaves the start and end times at 0; the explicit assignments repeat the field defaults.
     */
    public RobotTimelineParameter(long eventId, RobotReservedEventType eventType, long softDeadline, long hardDeadline) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.softDeadline = softDeadline;
        this.hardDeadline = hardDeadline;

        this.startTime = 0;
        this.endTime = 0;
    }

    protected RobotTimelineParameter(Parcel in) {
        eventId = in.readLong();
        // The type goes through readValue and writeValue rather than as a long, but still in the
        // same slot between eventId and softDeadline; reordering either side shifts every later
        // field.
        eventType = (RobotReservedEventType) in.readValue(RobotReservedEventType.class.getClassLoader());
        softDeadline = in.readLong();
        hardDeadline = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(eventId);
        dest.writeValue(eventType);
        dest.writeLong(softDeadline);
        dest.writeLong(hardDeadline);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    public static final Creator<RobotTimelineParameter> CREATOR = new Creator<RobotTimelineParameter>() {
        @Override
        public RobotTimelineParameter createFromParcel(Parcel in) {
            return new RobotTimelineParameter(in);
        }

        @Override
        public RobotTimelineParameter[] newArray(int size) {
            return new RobotTimelineParameter[size];
        }
    };

    @Override
    public String toString() {
        // eventType.name() throws NullPointerException if eventType was set to null.
        return String.format("eventId:%d, eventType:%s, softDeadline:%d, hardDeadline:%d, startTime:%d, endTime:%d",
                eventId, eventType.name(), softDeadline, hardDeadline, startTime, endTime);
    }

    public String getKey(){
        return String.format("eventId:%d, eventType:%s, softDeadline:%d, hardDeadline:%d",
                eventId, eventType.name(), softDeadline, hardDeadline);
    }

    /**
     * Overloads rather than overrides Object.equals, so calls typed as Object fall back to
     * identity; a null argument throws NullPointerException. Unlike getKey, it also compares the
     * start and end times.
     */
    public boolean equals(RobotTimelineParameter para) {
        return this.eventId == para.eventId &&
                this.eventType == para.eventType &&
                this.softDeadline == para.softDeadline &&
                this.hardDeadline == para.hardDeadline &&
                this.startTime == para.startTime &&
                this.endTime == para.endTime;
    }
}
