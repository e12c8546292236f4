/*
 * Holds one dialog entry: a list of utterances, a list of responses and a prioritized flag. It
 * turns the entry into a JSONObject under the three public key constants, and DialogScriptSet uses
 * the same keys when it serializes its slots.
 */
package com.teltario.robotframework.API.structure;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogScript {
    public static final String UTTERANCE_LIST_TAG = "utteranceList";
    public static final String RESPONSE_LIST_TAG = "responseList";
    public static final String PRIORITIZED_TAG = "prioritized";
    public ArrayList<String> utteranceList;
    public ArrayList<String> responseList;
    public boolean prioritized;

    public DialogScript (){
        prioritized = false;
        utteranceList = new ArrayList<>();
        responseList = new ArrayList<>();
        utteranceList.clear();
        responseList.clear();
    }

    /**
     * If a put throws, the stack trace is printed and the object is still returned, holding only
     * the keys added before the failure.
     */
    public JSONObject getJsonObject(){
        JSONObject obj = new JSONObject();
        try {
            // Each list's strings become the array's entries as they are.
            obj.put(UTTERANCE_LIST_TAG, new JSONArray(utteranceList));
            obj.put(RESPONSE_LIST_TAG, new JSONArray(responseList));
            obj.put(PRIORITIZED_TAG, prioritized);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("DialogScript", "getJsonObject obj="+obj.toString());
        return obj;
    }
}
