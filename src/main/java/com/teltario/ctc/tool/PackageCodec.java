/*
 * Builds and parses the JSON strings this program passes around as events, speech recognition
 * results, speaker and DOA results, beamforming and TTS settings, and player acknowledgements.
 * Every encoder fills a new JSONObject and returns its text. Every decoder parses the text, walks
 * its keys for a match and, on a JSONException, prints the stack trace and returns whatever it
 * held so far: null, an empty string or a partly filled array. The recognition path runs
 * encodeCsrResult, then deCodeSpeechServerCsrResult, then encodeCsrResultExtra, which uses
 * deCodeKeyResult to pull arrays out of up to four raw result strings. No field changes after
 * construction, so the methods can be called in any order.
 */
package com.teltario.ctc.tool;

import android.util.Log;

import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing PerceptionConstantValue brings in eventIdArray, ctlEventIdArray and the index
 * constants used below without qualification.
 */
public class PackageCodec implements PerceptionConstantValue {
    /**
     * Tag used only by the Log.i call in the three-argument deCodeKeyResult.
     */
    String LogTag = "Percept PackageCodec";
    private static final boolean DBG = false;

    public PackageCodec() {

    }

    public void release() {

    }

    /**
     * Mutates and returns the same array. Each of the five fixed entries is first removed wherever
     * it appears, then appended once at the end. Duplicates collapse and these entries always end
     * up last, after every other entry in its original order.
     */
    public static JSONArray addDefaultList(JSONArray DomainFilter) {
        String[] domains = {"149", "165", "1300", "1206","Base"};
        /*Repeat judgment, first go through each item in the arraylist
        and check if it matches the items in domains. If it matches,
        delete it and recheck the modified arraylist for about once.*/
        for (int d = 0; d < domains.length; d++) {
            for (int i = 0; i < DomainFilter.length(); i++) {
                try {
                    if (DomainFilter.getString(i).equals(domains[d])) {
                        DomainFilter.remove(i);
                        // Removal shifts later items down one index, so stepping back re-checks
                        // the slot. For example, with ["Base","Base","x"], removing index 0 moves
                        // the second "Base" into index 0, and i becomes 0 again to catch it.
                        i--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Appending after all removals guarantees exactly one copy of each fixed entry.
        for (int d = 0; d < domains.length; d++) {
            DomainFilter.put(domains[d]);
        }

        return DomainFilter;
    }

    /**
     * Returns the raw value stored under keyName, which can be a String, Number, Boolean,
     * JSONArray, JSONObject or JSONObject.NULL. It returns null when either argument is null, the
     * key is absent or Parameter is not a JSON object. Callers such as encodeCsrResultExtra test
     * the returned type with instanceof.
     */
    public Object deCodeKeyResult(String Parameter, String keyName) {
        Object value = null;

        // This null guard lets callers pass possibly null result strings without a parse attempt.
        if (Parameter == null || keyName == null) {
            return value;
        }

        try {
            JSONObject obj = new JSONObject(Parameter);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (key.equals(keyName)) {
                    try {
                        value = obj.get(key);
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
    /**
     * Returns the string form of "eventValue", or "" when the key is absent, the text does not
     * parse, or getString fails.
     */
    public String deCodeEventResult(String Parameter) {
        String tmpResult = "";
        String tmpStr = "";
        try {
            JSONObject obj = new JSONObject(Parameter);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (key.equals("eventValue")) {
                    try {
                        tmpStr = obj.getString(key);
                    } catch (JSONException e) {
                    }
                    // If getString throws, tmpStr is still "", so the result becomes "" rather
                    // than keeping a stale value.
                    tmpResult = tmpStr;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpResult;
    }

    /**
     * Wraps a name, an id and a value string into an event command. eventId is an index into
     * eventIdArray, and the text of that entry is what gets sent. An out-of-range index throws
     * ArrayIndexOutOfBoundsException, which the JSONException catch does not handle. eventValue
     * must be non-null because of the contains check.
     */
    public String encodePerceptionEventCmd(String eventName, int eventId, String eventValue) {
        String evendCmd = "";
        JSONObject jObjectData = new JSONObject();
        try {
            JSONObject SID = null;

            jObjectData.put("eventName", eventName);
            jObjectData.put("eventId", eventIdArray[eventId]);
            jObjectData.put("eventValue", eventValue);
            // The command is serialized before the SID step, so if eventValue does not parse or
            // lacks the nested path, the caller still gets the command without SID.
            evendCmd = jObjectData.toString();
            // The substring test only gates the attempt. The value must be JSON whose
            // CsrRecognized.userUtterances4[0] holds a "SID" object, and that object is then
            // copied to the top level.
            if (eventValue.contains("SID")) {
                /* change string to json object */
                JSONObject tmpJSON = new JSONObject(eventValue);
                SID = tmpJSON.getJSONObject("CsrRecognized").getJSONArray("userUtterances4").getJSONObject(0).getJSONObject("SID");
                if (SID != null) {
                    jObjectData.put("SID", SID);
                    evendCmd = jObjectData.toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return evendCmd;
    }

    /**
     * Same shape as encodePerceptionEventCmd without the SID lookup, plus a top-level "csrId".
     * eventId again indexes eventIdArray.
     */
    public String encodeTencentEventCmd(String eventName, int eventId, String eventValue, String csrId) {
        String evendCmd = "";
        JSONObject jObjectData = new JSONObject();
        try {
            jObjectData.put("eventName", eventName);
            jObjectData.put("eventId", eventIdArray[eventId]);
            jObjectData.put("eventValue", eventValue);

            jObjectData.put("csrId", csrId);
            evendCmd = jObjectData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return evendCmd;
    }
    /**
     * Typed variant of deCodeKeyResult. type 0 returns a new String, 1 returns a Boolean, and 2
     * returns a JSONObject. Any other type, a value that cannot be read as that type, or a missing
     * key yields null. Unlike the two-argument form, it has no null guard on Parameter.
     */
    public Object deCodeKeyResult(String Parameter, String keyName, int type) {

        Object value = null;
        try {
            JSONObject obj = new JSONObject(Parameter);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (key.equals(keyName)) {
                    try {
                        Log.i(LogTag, "***--> step1");
                        // type 0: string
                        if (type == 0) {
                            String tmp = "";
                            tmp = obj.getString(key);
                            value = new String(tmp);
                        }

                        // type 1: boolean
                        if (type == 1) {
                            value = obj.getBoolean(key);
                        }

                        // type 2: JSON object
                        if (type == 2) {
                            JSONObject tmp = null;
                            tmp = obj.getJSONObject(key);
                            // Re-parsing the object's text gives the caller a separate JSONObject,
                            // so changes to it do not touch obj.
                            value = new JSONObject(tmp.toString());
                        }

                    } catch (JSONException e) {
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value;
    }
    /**
     * Control commands always carry the fixed eventName "general.system.cmd". eventId indexes
     * ctlEventIdArray and must be within its bounds.
     */
    public String encodePerceptionEventCmd_Ctl(int eventId, String eventValue) {
        String evendCmd = "";
        JSONObject jObjectData = new JSONObject();
        try {
            jObjectData.put("eventName", "general.system.cmd");
            jObjectData.put("eventId", ctlEventIdArray[eventId]);
            jObjectData.put("eventValue", eventValue);
            evendCmd = jObjectData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return evendCmd;
    }

    /**
     * Returns {eventId, eventValue}. Either slot is null when its key is missing or unreadable.
     */
    public Object[] deCodeEventStr(String Parameter) {
        Object tempValue[] = new Object[2];
        tempValue[0] = null;
        tempValue[1] = null;

        tempValue[0] = deCodeEventId(Parameter);

        // The id is decoded first because deCodeEventValue picks how to read the value from it. A
        // message with "eventValue" but no "eventId" passes null, which fails at eventId.contains
        // with a NullPointerException, not a JSONException.
        tempValue[1] = deCodeEventValue(Parameter, (String) tempValue[0]);
        return tempValue;
    }

    /**
     * Returns the string form of "eventId", or null when it is absent or the text is not a JSON
     * object.
     */
    public String deCodeEventId(String Parameter) {
        String tmpResult = null;
        try {
            JSONObject obj = new JSONObject(Parameter);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (key.equals("eventId")) {
                    try {
                        tmpResult = obj.getString(key);
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpResult;
    }

    /**
     * Reads "eventValue" as a Boolean when eventId contains the ctlEventIdArray entry at
     * irp_perception_user or irp_viosion_show_preview, and as a String otherwise. It uses
     * contains, not equals, so any id that embeds one of those entries also takes the Boolean
     * path.
     */
    public Object deCodeEventValue(String Parameter, String eventId) {
        Object tmpResult = null;
        try {
            JSONObject obj = new JSONObject(Parameter);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (key.equals("eventValue")) {
                    try {
                        if (eventId.contains(ctlEventIdArray[irp_perception_user]) || eventId.contains(ctlEventIdArray[irp_viosion_show_preview])) {
                            tmpResult = obj.getBoolean(key);
                        } else {
                            tmpResult = obj.getString(key);
                        }
                    } catch (JSONException e) {
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpResult;
    }

    /**
     * Extracts the "result" string from the first element of the recognizer array chosen by
     * CsrType. It returns "" when the array is empty, the key is missing or the text does not
     * parse.
     */
    public String deCodeSpeechServerCsrResult(int CsrType, String astrResult) {

        String tmpCsrResult = "";
        String keyIndex = "Google";
        String tmpStr = "";
        tmpCsrResult = "";
        try {
            JSONObject obj = new JSONObject(astrResult);
            JSONArray jArray = null;
            // Only CsrType 1 selects the first array key, and every other value falls back to the
            // second key.
            if (CsrType == 1)//Kaldi
            {
                jArray = obj.getJSONArray("Kaldi");
            } else //Google
            {
                jArray = obj.getJSONArray("Google");
            }

            // Only element 0 is read, so later alternatives in the array are ignored.
            if (jArray.length() > 0) {
                obj = jArray.getJSONObject(0);

                Iterator<String> iter = obj.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    if (key.equals("result")) {
                        try {
                            tmpStr = obj.getString(key);
                        } catch (JSONException e) {
                        }
                        tmpCsrResult = tmpStr;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Why remove Kaldi space between numbers, for example, astrResult = {"Kaldi":["1 1 1 1 1 1 1 1 1 1 1 1 (0.97) 蓝色 呀 (0.48)"]}
        if (CsrType == 1) tmpCsrResult = tmpCsrResult.replaceAll("\\(\\d\\.\\d+\\)", "").replace(" ", "");
        return tmpCsrResult;

    }

    public String encodeCsrResult(String userId, String userId_conf, int voiceEngineType, String status,
                                  String userUttrance, String userUttrance2, String userUttrance3, String userUttrance4, String asr_sentenceId, int mCsrType, String voiceFileName,
                                  int languageType, int DOA, int DySentenceLen, int CsrTimeSpent) {
        // Convenience overload that leaves both state flags false.
        return encodeCsrResult(userId, userId_conf, voiceEngineType, status,
                                  userUttrance, userUttrance2, userUttrance3, userUttrance4, asr_sentenceId, mCsrType, voiceFileName,
                                  languageType, DOA, DySentenceLen, CsrTimeSpent, false, false);
    }
    /**
     * Chooses what goes into encodeCsrResultExtra's utterance slot: the raw input, "N/A" with
     * status "failed", or the text decoded by deCodeSpeechServerCsrResult. The raw userUttrance is
     * always passed as the data argument. userUttrance must be non-null because of the contains
     * and equals calls.
     */
    public String encodeCsrResult(String userId, String userId_conf, int voiceEngineType, String status,
                                  String userUttrance, String userUttrance2, String userUttrance3, String userUttrance4, String asr_sentenceId, int mCsrType, String voiceFileName,
                                  int languageType, int DOA, int DySentenceLen, int CsrTimeSpent, boolean foreground_slu_mode, boolean disable_show_command_list) {

        String csrResult = "";
        // engine types 4 to 7 and MMM results are passed through without decoding
        if (voiceEngineType == 4 || voiceEngineType == 5
                || voiceEngineType == 6 || voiceEngineType == 7
                || userUttrance.contains("MMM"))
        {
            csrResult = encodeCsrResultExtra(userId, userId_conf, voiceEngineType, status,
                    userUttrance, userUttrance2, userUttrance3,userUttrance4, asr_sentenceId, userUttrance, voiceFileName, languageType, DOA,
                    DySentenceLen, foreground_slu_mode, disable_show_command_list, CsrTimeSpent);
        } else {
            // Only this exact literal triggers the failure path. Any other spelling of a
            // not-available reply goes to decoding.
            if (userUttrance.equals("{\"Google\":\"N/A\",\"Kaldi:\"N/A\"\"}") == true) {
                csrResult = encodeCsrResultExtra(userId, userId_conf, voiceEngineType, "failed",
                        "N/A", userUttrance2, userUttrance3,userUttrance4, asr_sentenceId, userUttrance, voiceFileName, languageType, DOA,
                        DySentenceLen, foreground_slu_mode, disable_show_command_list, CsrTimeSpent);
            } else {
                String csrResultValue = "";
                // Decoded text is plain text, not JSON. encodeCsrResultExtra then finds no
                // "userUtterances" key in it and wraps the text as a single-element array.
                csrResultValue = deCodeSpeechServerCsrResult(mCsrType, userUttrance);
                csrResult = encodeCsrResultExtra(userId, userId_conf, voiceEngineType, status,
                        csrResultValue, userUttrance2,userUttrance3,userUttrance4, asr_sentenceId, userUttrance, voiceFileName, languageType, DOA,
                        DySentenceLen, foreground_slu_mode, disable_show_command_list, CsrTimeSpent);
            }
        }
        return csrResult;
    }

    /**
     * Assembles the "csr.recognized" event. It extracts arrays from the four utterance inputs,
     * normalizes status from the first utterance and fills every array field with an empty array
     * when its source is absent. It returns "" if building the object throws.
     */
    public String encodeCsrResultExtra(String userId, String userId_conf, int voiceEngineType, String status,
                                       String userUttrance, String userUttrance2, String userUttrance3, String userUttrance4, String asr_sentenceId, String data, String voiceFileName, int languageType,
                                       int DOA, int DySentenceLen, boolean foreground_slu_mode, boolean disable_show_command_list, int CsrTimeSpent) {
        String csrResult = "";

        String constraint = "";
        Object CsrResult = null;
        JSONArray utterances = null;

        // When userUttrance is plain text, parsing fails inside deCodeKeyResult, which prints a
        // stack trace and returns null. This sends execution to the plain-text branch below.
        CsrResult = deCodeKeyResult(userUttrance, "userUtterances");
        if (CsrResult != null && CsrResult instanceof JSONArray)
            utterances = (JSONArray) CsrResult;
        else
            utterances = null;

        JSONArray utterances2 = null;
        // userUttrance2 is read three times, for "result", "data" and "uid". Each lookup re-parses
        // the string.
        CsrResult = deCodeKeyResult(userUttrance2, "result");
        if (CsrResult != null && CsrResult instanceof JSONArray)
            utterances2 = (JSONArray) CsrResult;
        else
            utterances2 = null;

        JSONArray dataArray = null;
        CsrResult = deCodeKeyResult(userUttrance2, "data");
        if (CsrResult != null && CsrResult instanceof JSONArray)
            dataArray = (JSONArray) CsrResult;
        else
            dataArray = null;

        String uid = null;
        // A string "uid" later replaces the asr_sentenceId parameter in the output.
        CsrResult = deCodeKeyResult(userUttrance2, "uid");
        if (CsrResult != null && CsrResult instanceof String)
            uid = (String) CsrResult;
        else
            uid = null;

        JSONArray utterances3 = null;
        CsrResult = deCodeKeyResult(userUttrance3, "kaldiLocal");
        if (CsrResult != null && CsrResult instanceof JSONArray)
            utterances3 = (JSONArray) CsrResult;
        else
            utterances3 = null;

        JSONArray utterances4 = null;
        JSONArray result = null;

        // userUttrance4 may be a bare JSON array. If it is not, the parse failure prints a trace,
        // and the fallback reads an array from a fixed key of an object.
        try {
            result = new JSONArray(userUttrance4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (result != null)
            utterances4 = result;
        else {
            CsrResult = deCodeKeyResult(userUttrance4, "vocon");
            if (CsrResult != null && CsrResult instanceof JSONArray)
                utterances4 = (JSONArray) CsrResult;
            else
                utterances4 = null;
        }

        JSONObject jObjectData = new JSONObject();
        try {

            jObjectData.put("eventName", "csr.recognized");
            jObjectData.put("userId", userId);

            jObjectData.put("userId_conf", userId_conf);
            jObjectData.put("voiceEngineType", voiceEngineType);

            jObjectData.put("DOA", DOA);

            jObjectData.put("DySentenceLen", DySentenceLen);

            jObjectData.put("CsrTimeSpent", CsrTimeSpent);

            Log.d("Kakaya", "languageType = " + languageType);
            // Five DSAPI_Config language constants map to tags. Any other value, like Mandarin,
            // gets "ZH".
            if (languageType == DSAPI_Config.LANGUAGE_TYPE_Mandarin)
                jObjectData.put("LanguageType", "ZH");
            else if (languageType == DSAPI_Config.LANGUAGE_TYPE_English)
                jObjectData.put("LanguageType", "EN");
            else if (languageType == DSAPI_Config.LANGUAGE_TYPE_zh_CN)
                jObjectData.put("LanguageType", "zh_CN");
            else if (languageType == DSAPI_Config.LANGUAGE_TYPE_Japanese)
                jObjectData.put("LanguageType", "ja-JP");
            else if (languageType == DSAPI_Config.LANGUAGE_TYPE_Cantonese)
                jObjectData.put("LanguageType", "ZH_HK");
            else
                jObjectData.put("LanguageType", "ZH");

            // Status rules, checked in order. If the first utterance contains "ERROR", a
            // non-timeout status becomes "failed" with the utterances kept, and a timeout keeps
            // its status but sends an empty list. A non-empty first utterance under a timeout
            // becomes "success". An empty first utterance sends an empty list and turns "success"
            // into "failed". Anything else is sent unchanged. For example, status "timeout" with
            // ["turn on"] is reported as "success".
            if (utterances != null) {

                if (utterances.length() > 0 && utterances.getString(0).contains("ERROR")) {
                    if (status.contains("timeout") == false) {
                        status = "failed";
                        jObjectData.put("userUtterances", utterances);
                    } else {
                        jObjectData.put("userUtterances", (new JSONArray()));
                    }
                } else if (utterances.length() > 0 && status.contains("timeout") && ((String) (utterances.get(0))).length() > 0) {
                    status = "success";
                    jObjectData.put("userUtterances", utterances);
                } else if (utterances.length() > 0 && utterances.getString(0).length() == 0) {
                    if (status.equals("success")) {
                        status = "failed";
                    }
                    jObjectData.put("userUtterances", (new JSONArray()));
                } else {
                    jObjectData.put("userUtterances", utterances);
                }
                jObjectData.put("status", status);

            } else {
                // An empty plain-text utterance yields an empty array, not [""]. Status is passed
                // through untouched on this path.
                JSONArray tmp = new JSONArray();
                if (userUttrance.length() > 0) {
                    tmp.put(userUttrance);
                }
                jObjectData.put("userUtterances", tmp);
                jObjectData.put("status", status);
            }

            // Defaulting to empty arrays keeps these keys present in every message, so readers do
            // not need to test for missing keys.
            if (utterances2 != null) {
                jObjectData.put("userUtterances2", utterances2);
            } else
                jObjectData.put("userUtterances2", (new JSONArray()));

            if (utterances3 != null) {
                jObjectData.put("userUtterances3", utterances3);
            } else
                jObjectData.put("userUtterances3", (new JSONArray()));

            if (utterances4 != null) {
                jObjectData.put("userUtterances4", utterances4);
            } else
                jObjectData.put("userUtterances4", (new JSONArray()));

            if (dataArray != null) {
                jObjectData.put("data", dataArray);
            } else
                jObjectData.put("data", (new JSONArray()));

            if (uid != null) {
                jObjectData.put("asr_sentenceId", uid);
            } else
                jObjectData.put("asr_sentenceId", asr_sentenceId);

            jObjectData.put("voiceFileName", voiceFileName);


            // "StateIntentions" is added only when at least one flag is set, and it holds only the
            // flags that are true.
            if (foreground_slu_mode || disable_show_command_list) {
                JSONObject StateIntentions = new JSONObject();
                if (foreground_slu_mode)StateIntentions.put("foreground_slu_mode", true);
                if (disable_show_command_list)StateIntentions.put("disable_show_command_list", true);
                jObjectData.put("StateIntentions", StateIntentions);
            }

            csrResult = jObjectData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return csrResult;
    }

    /**
     * Returns the text of the first object in the array under keyword. It returns "" when the
     * array is empty or missing, its first element is not an object, or Parameter does not parse.
     */
    public String deCodeGetJArry(String Parameter, String keyword) {
        String tmpStr = "";
        try {
            JSONObject obj1 = new JSONObject(Parameter);
            JSONArray jArray = obj1.getJSONArray(keyword);
            if (jArray.length() > 0) {
                JSONObject obj = jArray.getJSONObject(0);
                tmpStr = obj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpStr;
    }

    /**
     * String lookup that returns null, not "", when keyword is absent, unlike deCodeEventResult.
     */
    public String deCodekeyword(String Parameter, String keyword) {
        String tmpResult = null;
        try {
            JSONObject obj = new JSONObject(Parameter);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (key.equals(keyword)) {
                    try {
                        tmpResult = obj.getString(key);
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpResult;
    }

    //----- JSON message --------------------------------------------------------------------------
    /*
     * param:CsrResult
     * return: JSON desc
     * using; create JSON description
     */
    public String Encode_irp_Google_Csr_Result(String CsrResult, int ProcessTime) {
        String tmpValue = null;
        JSONObject jObjectData = new JSONObject();
        try {
            // The keys written here, "CsrResult" and "ProcessTime", are the ones the matching
            // decoder below looks for.
            jObjectData.put("CsrResult", CsrResult);
            jObjectData.put("ProcessTime", ProcessTime);
            tmpValue = jObjectData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpValue;
    }

    /*
     * param:CsrStatus
     * return: JSON desc
     * using; create JSON description
     */
    public String Encode_irp_Google_Csr_Status(String CsrResult) {
        String tmpValue = null;
        JSONObject jObjectData = new JSONObject();
        try {
            // The parameter is stored under "CsrStatus" despite its name.
            jObjectData.put("CsrStatus", CsrResult);
            tmpValue = jObjectData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpValue;
    }

    /*
     * param:DoaResult, ProcessTime
     * return: JSON desc
     * using; create JSON description
     */
    public String Encode_irp_Speech_DOA_Result(String DOAResult, String ProcessTime) {
        String tmpValue = null;
        JSONObject jObjectData = new JSONObject();
        try {
            // ProcessTime is a String here, unlike the int used by the other encoders, and its
            // decoder reads it back with getString to match.
            jObjectData.put("DoaResult", DOAResult);
            jObjectData.put("ProcessTime", ProcessTime);
            tmpValue = jObjectData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpValue;
    }

    /*
     * param:CsrResult
     * return: JSON desc
     * using; create JSON description
     */
    public String Encode_irp_Speech_SpkId_Result(String CsrResult, float afScore, int ProcessTime) {
        String tmpValue = null;
        JSONObject jObjectData = new JSONObject();
        try {
            jObjectData.put("SpkId", CsrResult);
            // The score is scaled to a whole percentage and truncated toward zero. For example,
            // 0.876f becomes 87.6 and is stored as 87. The decoder returns this int, not the
            // float.
            jObjectData.put("afScore", (int) (afScore * 100));
            jObjectData.put("ProcessTime", ProcessTime);
            tmpValue = jObjectData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpValue;
    }
  /*
     * param: Enable
     * return: JSON desc
     * using; create JSON description
     */

    public String Encode_irp_perception_speech_beamforming(boolean Enable) {
        String tmpValue = null;
        JSONObject jObjectData = new JSONObject();
        try {
            // The only field is "Enable", which its decoder below reads back with getBoolean.
            jObjectData.put("Enable", Enable);
            tmpValue = jObjectData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpValue;
    }

    /*
     * return: CsrResult, ProcessTime
     * using; parser JSON description
     */
    public Object[] Decode_irp_Google_Csr_Result(String data) {
        // Slot 0 receives CsrResult and slot 1 receives ProcessTime as an Integer. A value of the
        // wrong type throws out of the loop, so keys not yet visited leave their slots null.
        Object resultArray[] = {null, null};
        String tmpResult = null;
        try {
            JSONObject obj = new JSONObject(data);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();

                if (key.equals("CsrResult")) {
                    resultArray[0] = obj.getString(key);
                }
                if (key.equals("ProcessTime")) {
                    resultArray[1] = obj.getInt(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    /*
     * return: CsrStatus
     * using; parser JSON description
     */
    public Object[] Decode_irp_Google_Csr_Status(String data) {
        // Returns a single-element array holding "CsrStatus", or null when absent.
        Object resultArray[] = {null};
        try {
            JSONObject obj = new JSONObject(data);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();

                if (key.equals("CsrStatus")) {
                    resultArray[0] = obj.getString(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    /*
     * return: SpkId, afScore, ProcessTime
     * using; parser JSON description
     */
    public Object[] Decode_irp_Speech_SpkId_Result(String data) {
        // Slots hold SpkId, the percentage afScore and ProcessTime. As with the other decoders, a
        // failing read stops the loop and leaves the remaining slots null.
        Object resultArray[] = {null, null, null};
        String tmpResult = null;
        try {
            JSONObject obj = new JSONObject(data);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();

                if (key.equals("SpkId")) {
                    resultArray[0] = obj.getString(key);
                }
                if (key.equals("afScore")) {
                    resultArray[1] = obj.getInt(key);
                }

                if (key.equals("ProcessTime")) {
                    resultArray[2] = obj.getInt(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    /*
     * return: DoaResult, ProcessTime
     * using; parser JSON description
     */
    public Object[] Decode_irp_Speech_DOA_Result(String data) {
        // Both DOA fields are read as strings, matching the DOA encoder, which stores ProcessTime
        // as a String.
        Object resultArray[] = {null, null};
        String tmpResult = null;
        try {
            JSONObject obj = new JSONObject(data);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();

                if (key.equals("DoaResult")) {
                    resultArray[0] = obj.getString(key);
                }
                if (key.equals("ProcessTime")) {
                    resultArray[1] = obj.getString(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    /*
     * return: Enable
     * using; parser JSON description
     */
    public Object[] Decode_irp_perception_speech_beamforming(String data) {
        // Slot 0 holds a Boolean from "Enable", or null when it is absent or the text does not
        // parse.
        Object resultArray[] = {null};
        String tmpResult = null;
        try {
            JSONObject obj = new JSONObject(data);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (key.equals("Enable")) {
                    resultArray[0] = obj.getBoolean(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    /*
     * param: SpeakerId
     * return: JSON desc
     * using; create JSON description
     */
    public String Encode_irp_perception_tts_config(int setspeakerID) {
        String tmpValue = null;
        JSONObject jObjectData = new JSONObject();
        try {
            // The speaker id is stored as an int under "SpeakerId".
            jObjectData.put("SpeakerId", setspeakerID);
            tmpValue = jObjectData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tmpValue;
    }


    /**
     * Builds the acknowledgement for a player command. It copies "eventAck" and, from the "config"
     * object, "type" and "productID", then wraps the ack as the eventValue of a "player.general"
     * event indexed by irp_player_Callback. The casts expect eventAck to be a String and config a
     * JSONObject.
     */
    public String PlayerAckPkg(String playerCmd) {
        JSONObject jObjectData1 = new JSONObject();
        String eventAck = (String) deCodeKeyResult(playerCmd, "eventAck");
        JSONObject config = (JSONObject) deCodeKeyResult(playerCmd, "config");
        // These defaults apply when config is absent: the ack event becomes "play_content_ack" and
        // no id is sent.
        String type = "play_content", productID = "";
        if (config != null) {
            type = (String) deCodeKeyResult(config.toString(), "type");
            productID = (String) deCodeKeyResult(config.toString(), "productID");
        }

        // An empty result is passed, so the ack never carries a "result" key.
        return encodePerceptionEventCmd("player.general", irp_player_Callback, encodePlayAckPkg(eventAck, type + "_ack", "", productID));


    }

    /**
     * Builds the ack object with "type" fixed to "ack". Optional fields are added only when their
     * trimmed text is longer than one character, so a one-character id such as "7" is dropped. An
     * event that fails the same test falls back to "play_content_ack".
     */
    String encodePlayAckPkg(String eventAck, String event, String result, String id) {
        String ackPkg = "";
        JSONObject jObjectData = new JSONObject();
        try {
            jObjectData.put("type", "ack");
            jObjectData.put("eventAck", eventAck);

            if (event != null && event.trim().length() > 1)
                jObjectData.put("event", event);
            else
                jObjectData.put("event", "play_content_ack");

            if (result != null && result.trim().length() > 1)
                jObjectData.put("result", result);

            if (id != null && id.trim().length() > 1)
                jObjectData.put("id", id);
            ackPkg = jObjectData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ackPkg;
    }

    /**
     * Formats a millisecond timestamp in the default time zone as year, two-digit month, two-digit
     * day, "_", hour, minute, second, "_", then three-digit milliseconds.
     */
    public String getTimeStr(long timeV) {
        //get time of here
        String time = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeV);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinunt = calendar.get(Calendar.MINUTE);
        int mSecond = calendar.get(Calendar.SECOND);
        int mMill = calendar.get(Calendar.MILLISECOND);
        // Calendar.MONTH is zero-based, so 1 is added; month index 0 prints as "01". Fields are
        // zero-padded, so 7 ms prints as "007" and 5 seconds as "05".
        time = "" + mYear + String.format("%02d", (mMonth + 1)) + String.format("%02d", mDay)
                + "_" + String.format("%02d", mHour) + String.format("%02d", mMinunt) + String.format("%02d", mSecond) + "_" + String.format("%03d", mMill);
        return time;
    }

}
