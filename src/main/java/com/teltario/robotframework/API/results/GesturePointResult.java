/*
 * Holds a pointing target as the JSON string read from a Parcel. CREATOR builds instances and
 * arrays for Android's Parcelable machinery, and JsonParcelable writes the string back and returns
 * it from toString.
 */
package com.teltario.robotframework.API.results;

import android.os.Parcel;

/**
 * The target a person points at, as the VisionProxy sends it under "RESULT".
 */
public class GesturePointResult extends JsonParcelable {

	protected GesturePointResult(Parcel in) {
		super(in);
	}

	public static final Creator<GesturePointResult> CREATOR = new Creator<GesturePointResult>() {
		@Override
		public GesturePointResult createFromParcel(Parcel in) {
			return new GesturePointResult(in);
		}

		@Override
		public GesturePointResult[] newArray(int size) {
			return new GesturePointResult[size];
		}
	};
}
