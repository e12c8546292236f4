/*
 * Carries a recognized person through a Parcel. CREATOR constructs it from the incoming Parcel;
 * JsonParcelable keeps that Parcel's one string, writes it back unchanged and returns it from
 * toString, and newArray only sizes an empty array.
 */
package com.teltario.robotframework.API.results;

import android.os.Parcel;

/**
 * A recognized person, as the VisionProxy sends it under "RESULT".
 */
public class RecognizePersonResult extends JsonParcelable {

	protected RecognizePersonResult(Parcel in) {
		super(in);
	}

	public static final Creator<RecognizePersonResult> CREATOR = new Creator<RecognizePersonResult>() {
		@Override
		public RecognizePersonResult createFromParcel(Parcel in) {
			return new RecognizePersonResult(in);
		}

		@Override
		public RecognizePersonResult[] newArray(int size) {
			return new RecognizePersonResult[size];
		}
	};
}
