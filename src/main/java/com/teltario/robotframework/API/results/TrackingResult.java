/*
 * Parses one tracked person's JSON text into a JSONObject when it is built and returns it as text
 * from toString, which gives "null" when parsing failed.
 */
package com.teltario.robotframework.API.results;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tracked person of a vision reply, kept as the JSON object the VisionProxy sent.
 */
public class TrackingResult {

	private JSONObject context;

	/**
	 * If json is not valid JSON the error is only printed, and context stays null.
	 */
	public TrackingResult(String json) {
		try {
			context = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return String.valueOf(context);
	}
}
