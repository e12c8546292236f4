/*
 * Carries a detected face across the binder. CREATOR rebuilds it from a Parcel, and JsonParcelable
 * reads and writes its single JSON string, which toString returns.
 */
package com.teltario.robotframework.API.results;

import android.os.Parcel;

/**
 * A detected face, as the VisionProxy sends it under "RESULT".
 */
public class DetectFaceResult extends JsonParcelable {

	protected DetectFaceResult(Parcel in) {
		super(in);
	}

	public static final Creator<DetectFaceResult> CREATOR = new Creator<DetectFaceResult>() {
		@Override
		public DetectFaceResult createFromParcel(Parcel in) {
			return new DetectFaceResult(in);
		}

		@Override
		public DetectFaceResult[] newArray(int size) {
			return new DetectFaceResult[size];
		}
	};
}
