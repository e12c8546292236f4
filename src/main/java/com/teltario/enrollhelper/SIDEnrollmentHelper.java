/*
 * Builds one-key JSON request strings for enrollment and decodes JSON reply strings into calls on
 * registered listeners. Every builder ignores instance state and returns text such as
 * {"TD_StopEnrollment":"yes"}, leaving delivery of that text to the caller. The listeners list is
 * the only state. CallbackDecode fans each recognised reply out to the listeners registered at
 * that moment, so a listener must be registered before a reply is decoded in order to receive it.
 * All keys on both paths come from ErollMsgType.
 */
package com.teltario.enrollhelper;

import com.teltario.triggerwordlog.TriggerWordLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SIDEnrollmentHelper {

    /**
     * Tag passed to TriggerWordLog.i for every log line CallbackDecode writes.
     */
    static final String TAG = "SIDEnrollmentHelper";

    /**
     * Notification follows registration order. Duplicates are allowed, so a listener added twice
     * receives each callback twice.
     */
    List<Listnter> listeners = new ArrayList<Listnter>();

    /**
     * cb must not be null: CallbackDecode calls each entry directly and catches only
     * JSONException, so a null entry would throw NullPointerException out of it.
     */
    public void RegisterCalBack(Listnter cb) {
        listeners.add(cb);
    }

    /**
     * List.remove(Object) drops only the first equal entry, so a listener registered twice stays
     * registered once; an unregistered listener is ignored.
     */
    public void UnregisterCalBack(Listnter cb) {
        listeners.remove(cb);
    }

    /**
     * One callback per reply kind that CallbackDecode recognises. callback_percentageoutput takes
     * a float but always receives a whole number, because the value is parsed with
     * Integer.parseInt and then widened.
     */
    public interface Listnter {
        // handle the event
        public void callback_initialdspoutput(int Init);
        public void callback_Messageoutput(int msg);
        public void callback_Mymodeoutput(int mode);
        public void callback_percentageoutput(float percentage);
        public void callback_enrollstatusoutput(int status);
        public void callback_UIDoutput(String uid);
        public void callback_GetTDTriggerWord(ArrayList<String> word);
        public void callback_GetTITriggerWord(ArrayList<String> word);
        public void callback_OnSpeechRecog();
    }

    /**
     * Produces {"SID_Initial":"yes"}. If put threw, the catch would only print the trace and the
     * method would return "{}".
     */
    public String Initial() {
        JSONObject json = new JSONObject();
        try {
            json.put(ErollMsgType.SID_Initial,"yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // push text enroll case
    public String TD_Enrollment(String Name,String TriggerWord) {
        JSONArray arr = new JSONArray();
        arr.put(Name);
        arr.put(TriggerWord);

        JSONObject json = new JSONObject();
        try {
            json.put(ErollMsgType.TD_Enrollment,arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // StopEnrollment case
    public String StopEnrollment() {
        JSONObject json = new JSONObject();
        try {
            json.put(ErollMsgType.TD_StopEnrollment,"yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    // GetTriggerWord case
    public String TD_GetTriggerWord() {

        JSONObject json = new JSONObject();
        try {
            json.put(ErollMsgType.TD_GetTriggerword,"yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    //TI
    // push text enroll case
    public String TI_Enrollment(String Name,String TriggerWord) {
        JSONArray arr = new JSONArray();
        arr.put(Name);
        arr.put(TriggerWord);

        JSONObject json = new JSONObject();
        try {
            json.put(ErollMsgType.TI_Enrollment,arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // StopEnrollment case
    public String TI_StopEnrollment() {
        JSONObject json = new JSONObject();
        try {
            json.put(ErollMsgType.TI_StopEnrollment,"yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    // GetTriggerWord case
    public String TI_GetTriggerWord() {

        JSONObject json = new JSONObject();
        try {
            json.put(ErollMsgType.TI_GetTriggerword,"yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * Wraps the single name in an array, so RemoveSignleUser("Ann") yields
     * {"SID_ClearSignleUser":["Ann"]}.
     */
    public String RemoveSignleUser(String Name) {
        JSONArray arr = new JSONArray();
        arr.put(Name);

        JSONObject json = new JSONObject();
        try {
            json.put(ErollMsgType.SID_ClearSignleUser,arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public String ClearAllData() {
        JSONObject json = new JSONObject();
        try {
            json.put(ErollMsgType.SID_ClearAlldata,"yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Keys are tested in the order below and only the first match is dispatched, so a reply with
     * both TDInitial and TDWord reaches only callback_initialdspoutput. Unknown keys are dropped
     * silently. Text that is not a JSON object only prints a stack trace. A TI status, message,
     * mode, percentage or UID key reaches the same callback as its TD key.
     */
    public void CallbackDecode(String jstring) {
        // Only JSONException is caught. A value that Integer.parseInt rejects, such as "12.5"
        // under TDPercentage, throws NumberFormatException to the caller before any listener runs.
        try {

            JSONObject json = new JSONObject(jstring);

            TriggerWordLog.i(TAG,json.toString());

            if(json.has(ErollMsgType.TDInitial)) {
                // get(...).toString() turns both a JSON number 3 and a quoted "3" into the text 3
                // before parsing, so either form is accepted.
                int initialdspstatus = Integer.parseInt(json.get(ErollMsgType.TDInitial).toString());
                TriggerWordLog.i(TAG,"TDInitial : " + initialdspstatus);
                // The loop re-reads listeners.size() on each pass, so a listener added from inside
                // a callback is also called in the same dispatch.
                for(int i = 0 ; i < listeners.size();i++) {
                    listeners.get(i).callback_initialdspoutput(initialdspstatus);
                }
                return;
            }
            else if(json.has(ErollMsgType.TDEnrollStatus) || json.has(ErollMsgType.TIEnrollStatus)) {
                // When both status keys are present, the TD value is used.
                int enroll_status = Integer.parseInt(json.get(json.has(ErollMsgType.TDEnrollStatus) ? ErollMsgType.TDEnrollStatus : ErollMsgType.TIEnrollStatus).toString());
                TriggerWordLog.i(TAG,"TDEnrollStatus");

                for(int i = 0 ; i < listeners.size();i++) {
                    listeners.get(i).callback_enrollstatusoutput(enroll_status);
                }
                return;
            }
            else if(json.has(ErollMsgType.TDmessageOut) || json.has(ErollMsgType.TImessageOut)) {
                int message_output = Integer.parseInt(json.get(json.has(ErollMsgType.TDmessageOut) ? ErollMsgType.TDmessageOut : ErollMsgType.TImessageOut).toString());
                TriggerWordLog.i(TAG,"TDmessageOut");
                for(int i = 0 ; i < listeners.size();i++) {
                    listeners.get(i).callback_Messageoutput(message_output);
                }
                return;
            }
            else if(json.has(ErollMsgType.TDmyMode) || json.has(ErollMsgType.TImyMode)) {
                int Mymode = Integer.parseInt(json.get(json.has(ErollMsgType.TDmyMode) ? ErollMsgType.TDmyMode : ErollMsgType.TImyMode).toString());
                TriggerWordLog.i(TAG,"TDmyMode");
                for(int i = 0 ; i < listeners.size();i++) {
                    listeners.get(i).callback_Mymodeoutput(Mymode);
                }
                return;
            }
            else if(json.has(ErollMsgType.TDPercentage) || json.has(ErollMsgType.TIPercentage)) {
                int percentage = Integer.parseInt(json.get(json.has(ErollMsgType.TDPercentage) ? ErollMsgType.TDPercentage : ErollMsgType.TIPercentage).toString());
                TriggerWordLog.i(TAG,"TDPercentage");
                for(int i = 0 ; i < listeners.size();i++) {
                    listeners.get(i).callback_percentageoutput(percentage);
                }
                return;
            }
            else if(json.has(ErollMsgType.TDUID) || json.has(ErollMsgType.TIUID)) {
                // The UID is passed on as text without parsing, so a numeric 1234 arrives as
                // "1234".
                String UID = json.get(json.has(ErollMsgType.TDUID) ? ErollMsgType.TDUID : ErollMsgType.TIUID).toString();
                TriggerWordLog.i(TAG,"TDUID");
                for(int i = 0 ; i < listeners.size();i++) {
                    listeners.get(i).callback_UIDoutput(UID);
                }
                return;
            }
            else if(json.has(ErollMsgType.TDWord)) {
                // The value is turned into text and parsed again, so both a JSON array
                // ["hi","hey"] and a string holding that array text produce the list [hi, hey].
                // Any other value throws JSONException, which is caught, and no listener is
                // called.
                String word = json.get(ErollMsgType.TDWord).toString();
                TriggerWordLog.i(TAG,"TDWord");
                JSONArray arr = new JSONArray(word);
                ArrayList<String> triggerword_list = new ArrayList<String>();
                if(arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        // Each element is stored through toString, so a number 5 becomes "5".
                        triggerword_list.add(arr.get(i).toString());
                    }
                }
                for(int i = 0 ; i < listeners.size();i++) {
                    // Every listener receives the same list instance, so a change one listener
                    // makes to it is seen by the listeners called after it.
                    listeners.get(i).callback_GetTDTriggerWord(triggerword_list);
                }
                return;
            }
            // for TI

            else if(json.has(ErollMsgType.TIWord)) {
                // Mirrors the TDWord branch but calls callback_GetTITriggerWord, and is reached
                // only when TDWord is absent.
                String word = json.get(ErollMsgType.TIWord).toString();
                TriggerWordLog.i(TAG,"TIWord");
                JSONArray arr = new JSONArray(word);
                ArrayList<String> triggerword_list = new ArrayList<String>();
                if(arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        triggerword_list.add(arr.get(i).toString());
                    }
                }
                for(int i = 0 ; i < listeners.size();i++) {
                    listeners.get(i).callback_GetTITriggerWord(triggerword_list);
                }
                return;
            }
// end
            else if(json.has(ErollMsgType.SID_OnSpeechRecog)) {
                // Listeners learn only that this key arrived, since callback_OnSpeechRecog takes
                // no argument.
                String OnspeechRecog = json.get(ErollMsgType.SID_OnSpeechRecog).toString();
                TriggerWordLog.i(TAG,"SID_OnSpeechRecog");
                for(int i = 0 ; i < listeners.size();i++) {
                    listeners.get(i).callback_OnSpeechRecog();
                }
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
