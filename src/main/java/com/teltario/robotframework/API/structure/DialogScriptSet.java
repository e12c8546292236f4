/*
 * Keeps a fixed set of ten DialogScript slots, all created empty up front, and lets callers fill,
 * overwrite, empty or serialize them by index. A slot counts as free while both of its lists are
 * empty. addScript takes the first free slot, and removeScript or clearScript free slots again by
 * clearing lists in place. Lists passed in are stored by reference, not copied, so a later clear
 * also empties the caller's lists.
 */
package com.teltario.robotframework.API.structure;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogScriptSet {
    private static final String TAG = DialogScriptSet.class.getSimpleName();
    /**
     * Fixed slot count; every loop and index check uses this value, not scriptList.size().
     */
    private final int capacity = 10;
    private ArrayList<DialogScript> scriptList;

    public DialogScriptSet(){
        scriptList = new ArrayList<>();
        for (int i = 0; i < capacity; i++){
            scriptList.add(new DialogScript());
        }
    }

    public int capacity(){
        return capacity;
    }

    /**
     * Builds one object per slot, empty ones included, with the same keys as
     * DialogScript.getJsonObject. An entry is appended only after all three puts succeed, so a
     * failing slot is left out and the array then holds fewer than ten entries.
     */
    public JSONArray getJsonArray(){
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < capacity; i++) {
            try {
                JSONObject obj = new JSONObject();
                obj.put(DialogScript.UTTERANCE_LIST_TAG, new JSONArray(scriptList.get(i).utteranceList));
                obj.put(DialogScript.RESPONSE_LIST_TAG, new JSONArray(scriptList.get(i).responseList));
                obj.put(DialogScript.PRIORITIZED_TAG, scriptList.get(i).prioritized);
                jsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "getJsonArray jsonArray="+jsonArray.toString());
        return jsonArray;
    }

    /**
     * Returns the internal list itself, so changes made through it change this set.
     */
    public ArrayList<DialogScript> getAll(){
        return scriptList;
    }

    public DialogScript get(int index){
        return scriptList.get(index);
    }

    /**
     * Example: with slots 0 and 1 filled, removeScript(0) makes the next call write into slot 0
     * again. The prioritized flag plays no part in deciding whether a slot is free.
     */
    public boolean addScript(ArrayList<String> utterance, ArrayList<String> response, boolean prioritized){
        Log.d(TAG, "addScript: utterance="+utterance+"; response="+response);
        for (int i=0; i<capacity; i++){
            if (!scriptList.get(i).responseList.isEmpty() || !scriptList.get(i).utteranceList.isEmpty())
                continue;

            scriptList.get(i).utteranceList = utterance;
            scriptList.get(i).responseList = response;
            scriptList.get(i).prioritized = prioritized;
            return true;
        }
        Log.d(TAG, "addScript: no empty item. return false");
        return false;
    }

    /**
     * Leaves the slot's prioritized flag unchanged. Only indexes at or above capacity are rejected
     * here, so a negative index goes on to ArrayList.get, which throws.
     */
    public boolean setScript(int index, ArrayList<String> utterance, ArrayList<String> response){
        Log.d(TAG, "updateScript: index="+index+"; utterance="+utterance+"; response="+response);
        if (index >= capacity){
            Log.d(TAG, "updateScript: index over size");
            return false;
        }
        scriptList.get(index).utteranceList = utterance;
        scriptList.get(index).responseList = response;
        return true;
    }

    /**
     * Clearing the lists in place is what makes the slot free for addScript; prioritized keeps its
     * old value.
     */
    public boolean removeScript(int index){
        Log.d(TAG, "removeScript: index="+index);
        if (index >= capacity){
            Log.d(TAG, "updateScript: index over size");
            return false;
        }
        scriptList.get(index).utteranceList.clear();
        scriptList.get(index).responseList.clear();
        return true;
    }

    public boolean clearScript(){
        Log.d(TAG, "removeScript");
        for (int i=0; i<capacity; i++){
            scriptList.get(i).utteranceList.clear();
            scriptList.get(i).responseList.clear();
        }
        return true;
    }
}
