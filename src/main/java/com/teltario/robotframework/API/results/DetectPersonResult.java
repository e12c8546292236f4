/*
 * Rebuilds a detected person from a Parcel through CREATOR. The JsonParcelable constructor reads
 * the one JSON string, and writeToParcel and toString give that same string back.
 */
package com.teltario.robotframework.API.results;

import android.os.Parcel;

/**
 * A detected person, as the VisionProxy sends it under "RESULT".
 */
public class DetectPersonResult extends JsonParcelable {

	protected DetectPersonResult(Parcel in) {
		super(in);
	}

	public static final Creator<DetectPersonResult> CREATOR = new Creator<DetectPersonResult>() {
		@Override
		public DetectPersonResult createFromParcel(Parcel in) {
			return new DetectPersonResult(in);
		}

		@Override
		public DetectPersonResult[] newArray(int size) {
			return new DetectPersonResult[size];
		}
	};
}
