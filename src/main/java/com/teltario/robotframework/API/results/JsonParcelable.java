/*
 * Base of the Parcel-carried vision results: the constructor reads one string, and writeToParcel
 * writes that same string back in the same form, so reading and writing mirror each other.
 */
package com.teltario.robotframework.API.results;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A vision result that crosses the binder as one JSON text.
 */
abstract class JsonParcelable implements Parcelable {

	private final String json;

	protected JsonParcelable(Parcel in) {
		json = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(json);
	}

	@Override
	public String toString() {
		return json;
	}
}
