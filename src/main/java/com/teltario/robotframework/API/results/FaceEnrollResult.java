/*
 * Wraps one face-enrollment status message given as JSON text and exposes its fields through typed
 * getters. The constructor parses the text once into a shared JSONObject. Each getter reads its
 * key from that object on every call and nothing is cached. When a key is absent or has the wrong
 * type, the getter prints the error and returns a fixed default. toString calls every getter to
 * build a multi-line summary.
 */
package com.teltario.robotframework.API.results;

import android.graphics.Rect;

import com.teltario.robotframework.API.RobotErrorCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceEnrollResult {

	/**
	 * Set only by the constructor and never modified afterwards; every getter reads from it.
	 */
	private JSONObject context;

	/**
	 * The POSES constant maps to the JSON key "postures", not "poses".
	 */
	public interface FaceEnrollResultKey {
		String IS_FINISH = "isFinish";
		String PROGRESS = "progress";
		String ERROR_CODE = "errorCode";
		String POSES = "postures";
		String HAS_ERROR = "hasError";
	}

	/**
	 * If json is not valid JSON the error is only printed, and context stays null for every getter.
	 */
	public FaceEnrollResult(String json) {
		try {
			context = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public boolean isFinish() {
		boolean isFinish = false;
		try {
			// A missing key or a non-boolean value throws JSONException, so false is returned.
			isFinish = context.getBoolean(FaceEnrollResultKey.IS_FINISH);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isFinish;
	}
	
	public float getProgress() {
		float progress = 0.0f;
		try {
			// The value is read as a double and narrowed to float, so some precision can be lost.
			progress = (float) context.getDouble(FaceEnrollResultKey.PROGRESS);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return progress;
	}
	
	public RobotErrorCode getErrorCode() {
		// UNKNOWN_ERROR is kept when the key is missing or is not an int.
		RobotErrorCode errorCode = RobotErrorCode.UNKNOWN_ERROR;
		try {
			int intCode = context.getInt(FaceEnrollResultKey.ERROR_CODE);
			errorCode = RobotErrorCode.getRobotErrorCode(intCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return errorCode;
	}
	
	public ArrayList<Rect> getFacePoses() {
		ArrayList<Rect> poses;
		try {
			// The field is read as a string and then parsed by Gson as a JSON array of Rect.
			// Catching Exception means Gson parse failures also fall back to an empty list.
			poses = new Gson().fromJson(context.getString(FaceEnrollResultKey.POSES), new TypeToken<ArrayList<Rect>>(){}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			poses = new ArrayList<Rect>();
			poses.clear();
		}
		return poses;
	}
	
	public boolean hasError() {
		boolean hasError = false;
		try {
			hasError = context.getBoolean(FaceEnrollResultKey.HAS_ERROR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hasError;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Each getter runs again here, so the poses are re-parsed by Gson on every toString call.
		builder.append("IS_FINISH=").append(this.isFinish()).append("\n");
		builder.append("PROGRESS=").append(this.getProgress()).append("\n");
		builder.append("ERROR_CODE=").append(this.getErrorCode().name()).append("\n");
		builder.append("POSES=").append(this.getFacePoses()).append("\n");
		builder.append("HAS_ERROR=").append(this.hasError());
		return builder.toString();
	}

}
