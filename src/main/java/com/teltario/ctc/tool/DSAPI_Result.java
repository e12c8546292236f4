/*
 * Maps a JSON result with the keys system_info, event_vad_status, event_user_utterance and
 * event_slu_query onto four inner part objects, and builds an org.json object back from them. The
 * string constructor asks the shared PackageCodec for each key and hands each found object, as
 * text, to a part constructor, which reads its own fields the same way and keeps only values of
 * the expected type. Each part holds its last built JSONObject and a changeState flag that its
 * setters raise, and the outer toJson rebuilds when its own flag is up or any part returns a
 * different object than the one it holds. Event parts that were never loaded or set start with the
 * flag down and no cached object, so their toJson gives null, the outer JSON leaves their key out
 * and the status_event_* checks give false. Optional numbers are written only when they differ
 * from their default, so a default value and an absent key read the same.
 */
package com.teltario.ctc.tool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result container; each part caches its JSON form and rebuilds it only after a setter marks it changed.
 */
public class DSAPI_Result {    
    /**
     * Combined JSON from the last outer toJson; it stays null until that first call, which never
     * reads it because changeState starts true.
     */
    JSONObject jsonObject = null;
    /**
     * Starts true so the first outer toJson always builds; nothing shown raises it again, so later
     * rebuilds rely on comparing each part's returned object with the one cached here.
     */
    boolean changeState = true;
    /**
     * One codec per outer object; the part classes are non-static inner classes and reach it
     * through their enclosing instance, so a part can only be created through a DSAPI_Result, as
     * in outer.new SYSTEM_INFO().
     */
    PackageCodec mPackageCodec = new PackageCodec();

    /**
     * Unlike the event parts, this part is never created with its flag lowered, so its toJson
     * always returns an object, at least an empty one, and the outer JSON always carries
     * system_info.
     */
    public class SYSTEM_INFO{
        /**
         * Handed out as the same instance until a setter marks a change, so a caller that edits
         * the returned object is editing this cache.
         */
        JSONObject jsonObject = null;
        String version_info = null;
        boolean changeState = true;
    
        public final synchronized String version_info(){
            return this.version_info;
        }
    
        public final synchronized void set_version_info(String _version_info){
            version_info = _version_info;
            // Raising the flag makes the next toJson build a new object, and the outer toJson
            // notices that new instance by reference.
            changeState = true;
        }
    
    
        public SYSTEM_INFO(){}
    
        /**
         * A missing key or a non-string value leaves version_info null; changeState keeps its
         * initial true, so the loaded part is written on the next toJson.
         */
        public SYSTEM_INFO(String jsonStr) {
            Object tmp_version_info = mPackageCodec.deCodeKeyResult(jsonStr, "version_info");
            if(tmp_version_info != null && tmp_version_info instanceof String) {
                version_info = (String)tmp_version_info; 
            }
        }
    
        /**
         * Synchronized on the part, so no setter can run between building tmp and lowering the
         * flag.
         */
        public final synchronized JSONObject toJson() {
            if(!changeState) {
                return jsonObject;
            } else {
                JSONObject tmp = new JSONObject();
                try {
                    // org.json removes a key that is put with a null value, so an unset
                    // version_info gives {} rather than a null entry.
                    tmp.put("version_info", version_info);
                } catch (JSONException e) {
                    // An exception is only printed; the code below still caches whatever tmp holds
                    // and lowers the flag.
                    e.printStackTrace();
                }   
    
                // A fresh object replaces the old one instead of the old one being edited, which
                // is what lets the outer toJson detect the change by reference.
                jsonObject = tmp;
                changeState = false;
                return jsonObject; 
            }
        }
    }

    /**
     * Values still at their defaults are left out of this part's JSON, so setting a field back to
     * its default drops its key from the next build.
     */
    public class EVENT_VAD_STATUS{
        JSONObject jsonObject = null;
        String vad_status = null;
        // -1000 and 1000 mark an unset sound level and direction of arrival
        int sound_level = -1000;
        int doa = 1000;
        /**
         * 0 also means unset here: toJson writes the time only when it is non-zero.
         */
        int time_onHeyZenbo2onBeginningOfSpeech = 0;
        /**
         * Optional nested object, written only when non-null; set_value(null) removes it from the
         * next build.
         */
        JSONObject value = null;
        boolean changeState = true;
    
        public final synchronized String vad_status(){
            return this.vad_status;
        }
        public final synchronized int sound_level(){
            return this.sound_level;
        }
        public final synchronized int time_onHeyZenbo2onBeginningOfSpeech(){
            return this.time_onHeyZenbo2onBeginningOfSpeech;
        }
        public final synchronized int doa(){
            return this.doa;
        }
    
        public final synchronized void set_vad_status(String _vad_status){
            vad_status = _vad_status;
            changeState = true;
        }
        public final synchronized void set_sound_level(int _sound_level){
            sound_level = _sound_level;
            changeState = true;
        }
        public final synchronized void set_value(JSONObject _value){
            value = _value;
            changeState = true;
        }
        public final synchronized JSONObject value(){
            return this.value;
        }
        public final synchronized void set_doa(int _doa){
            doa = _doa;
            changeState = true;
        }
        public final synchronized void set_time_onHeyZenbo2onBeginningOfSpeech(int _time_onHeyZenbo2onBeginningOfSpeech){
            time_onHeyZenbo2onBeginningOfSpeech = _time_onHeyZenbo2onBeginningOfSpeech;
            changeState = true;
        }
    
    
        public EVENT_VAD_STATUS(){}
    
        /**
         * Each key is read on its own, so a missing or wrongly typed key keeps that field's
         * default while the others still load; numbers must decode as Integer, and any other
         * number type is skipped.
         */
        public EVENT_VAD_STATUS(String jsonStr) {
            Object tmp_vad_status = mPackageCodec.deCodeKeyResult(jsonStr, "vad_status");
            if(tmp_vad_status != null && tmp_vad_status instanceof String) {
                vad_status = (String)tmp_vad_status; 
            }
            Object tmp_sound_level = mPackageCodec.deCodeKeyResult(jsonStr, "sound_level");
            if(tmp_sound_level != null && tmp_sound_level instanceof Integer) {
                sound_level = (Integer)tmp_sound_level; 
            }
            Object tmp_value = mPackageCodec.deCodeKeyResult(jsonStr, "value");
            if(tmp_value != null && tmp_value instanceof JSONObject) {
                value = (JSONObject)tmp_value; 
            }
            Object tmp_doa = mPackageCodec.deCodeKeyResult(jsonStr, "doa");
            if(tmp_doa != null && tmp_doa instanceof Integer) {
                doa = (Integer)tmp_doa; 
            }
            Object tmp_time_onHeyZenbo2onBeginningOfSpeech = mPackageCodec.deCodeKeyResult(jsonStr, "time_onHeyZenbo2onBeginningOfSpeech");
            if(tmp_time_onHeyZenbo2onBeginningOfSpeech != null && tmp_time_onHeyZenbo2onBeginningOfSpeech instanceof Integer) {
                time_onHeyZenbo2onBeginningOfSpeech = (Integer)tmp_time_onHeyZenbo2onBeginningOfSpeech; 
            }
        }
    
        /**
         * vad_status is always put, but a null one leaves the key out. Example: after
         * set_sound_level(40) with everything else at its default, the result is
         * {"sound_level":40}.
         */
        public final synchronized JSONObject toJson() {
            if(!changeState) {
                return jsonObject;
            } else {
                JSONObject tmp = new JSONObject();
                try {
                    tmp.put("vad_status", vad_status);
                    if(sound_level != -1000){
                        tmp.put("sound_level", sound_level);
                    }
                    // The direction sentinel in this part is 1000, not the -1000 used by the
                    // utterance and query parts.
                    if(doa != 1000){
                        tmp.put("doa", doa);
                    }
                    if(value != null){
                        tmp.put("value", value);
                    }
                    if(time_onHeyZenbo2onBeginningOfSpeech != 0){
                        tmp.put("time_onHeyZenbo2onBeginningOfSpeech", time_onHeyZenbo2onBeginningOfSpeech);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
    
                jsonObject = tmp;
                changeState = false;
                return jsonObject; 
            }
        }
    }

    /**
     * Its doa uses -1000 as unset, and speaker_id is kept as text but written out as a nested JSON
     * object.
     */
    public class EVENT_USER_UTTERANCE{
        JSONObject jsonObject = null;
        String user_utterance = null;
        /**
         * 0 means no stamp; toJson omits a zero value.
         */
        double timp_stamp = 0;
        String speaker_id = null;
        String speaker_id_conf = null;
        /**
         * -1000 marks no direction in this part; toJson omits it.
         */
        int doa = -1000;
        String speech_data_path = null;
        int slu_query_index = 0;
        /**
         * Like the other counters below, a value of 0 is left out of the JSON.
         */
        int engineType = 0;
        String error_code = null;
        boolean changeState = true;
        int DySentenceLen = 0;
        int CsrTimeSpent = 0;
    
        /**
         * Parses user_utterance as a JSON array of objects with CsrType and result, and returns
         * the result of the last entry whose CsrType is "vocon". Example:
         * [{"CsrType":"x","result":"a"},{"CsrType":"vocon","result":"hi"}] gives "hi"; a null
         * utterance, one without "vocon", or text that does not parse as an array gives "".
         */
        public final synchronized String user_utterance_vocon(){
            String voconUtterance = "";
            // The substring test only skips parsing for text that cannot contain a "vocon" entry.
            if(user_utterance != null && user_utterance.contains("vocon")){
                try{
                    JSONArray mJSONArray = new JSONArray(user_utterance);
                    // An empty array returns the empty string at once.
                    if(mJSONArray==null || mJSONArray.length()<=0) return voconUtterance;
    
                    for(int i=0;i<mJSONArray.length();i++){
                        // getJSONObject and getString throw on a non-object entry or a missing
                        // key; the loop then stops and the value found so far is returned.
                        JSONObject result = mJSONArray.getJSONObject(i);
                        String type = result.getString("CsrType");
                        // There is no break, so a later "vocon" entry overwrites an earlier one.
                        if(type.equals("vocon")){
                            voconUtterance = result.getString("result");
                        }
                    }
                }catch(JSONException e1){
                    e1.printStackTrace();
                }
            }
            return voconUtterance;
        }
    
        public final synchronized int DySentenceLen(){
            return this.DySentenceLen;
        }
    
        public final synchronized void set_DySentenceLen(int _DySentenceLen){
            DySentenceLen = _DySentenceLen;
            changeState = true;
        }
        public final synchronized int CsrTimeSpent(){
            return this.CsrTimeSpent;
        }
    
        public final synchronized void set_CsrTimeSpent(int _CsrTimeSpent){
            CsrTimeSpent = _CsrTimeSpent;
            changeState = true;
        }
        public final synchronized String user_utterance(){
            return this.user_utterance;
        }
        public final synchronized double timp_stamp(){
            return this.timp_stamp;
        }
        public final synchronized String speaker_id(){
            return this.speaker_id;
        }
        public final synchronized String speaker_id_conf(){
            return this.speaker_id_conf;
        }
        public final synchronized String speech_data_path(){
            return this.speech_data_path;
        }
        public final synchronized int slu_query_index(){
            return this.slu_query_index;
        }
        public final synchronized int engineType(){
            return this.engineType;
        }
    
        public final synchronized void set_engineType(int _engineType){
            engineType = _engineType;
            changeState = true;
        }
        public final synchronized void set_user_utterance(String _user_utterance){
            user_utterance = _user_utterance;
            changeState = true;
        }
        public final synchronized void set_timp_stamp(double _timp_stamp){
            timp_stamp = _timp_stamp;
            changeState = true;
        }
        public final synchronized void set_speaker_id(String _speaker_id){
            speaker_id = _speaker_id;
            changeState = true;
        }
        public final synchronized void set_speaker_id_conf(String _speaker_id_conf){
            speaker_id_conf = _speaker_id_conf;
            changeState = true;
        }
        public final synchronized int doa(){
            return this.doa;
        }
    
        public final synchronized void set_doa(int _doa){
            doa = _doa;
            changeState = true;
        }
        public final synchronized void set_speech_data_path(String _speech_data_path){
            speech_data_path = _speech_data_path;
            changeState = true;
        }
        public final synchronized void set_slu_query_index(int _slu_query_index){
            slu_query_index = _slu_query_index;
            changeState = true;
        }
        public final synchronized String error_code(){
            return this.error_code;
        }
    
        public final synchronized void set_error_code(String _error_code){
            error_code = _error_code;
            changeState = true;
        }
    
    
        public EVENT_USER_UTTERANCE(){}
    
        /**
         * Each key is decoded on its own and only values of the expected type are kept; speaker_id
         * differs and accepts any non-null value.
         */
        public EVENT_USER_UTTERANCE(String jsonStr) {
            Object tmp_user_utterance = mPackageCodec.deCodeKeyResult(jsonStr, "user_utterance");
            if(tmp_user_utterance != null && tmp_user_utterance instanceof String) {
                user_utterance = (String)tmp_user_utterance; 
            }
            Object tmp_timp_stamp = mPackageCodec.deCodeKeyResult(jsonStr, "timp_stamp");
            // Any number is taken, since a whole-number stamp is written without a fraction.
            if(tmp_timp_stamp != null && tmp_timp_stamp instanceof Number) {
                timp_stamp = ((Number)tmp_timp_stamp).doubleValue(); 
            }
            // Any non-null value is stored as its toString text, so a nested object arrives as
            // JSON text that toJson parses back; text that is not a JSON object is later left out
            // of toJson's output.
            Object tmp_speaker_id = mPackageCodec.deCodeKeyResult(jsonStr, "speaker_id");
            if(tmp_speaker_id != null) {
                speaker_id = tmp_speaker_id.toString(); 
            }
            Object tmp_speaker_id_conf = mPackageCodec.deCodeKeyResult(jsonStr, "speaker_id_conf");
            if(tmp_speaker_id_conf != null && tmp_speaker_id_conf instanceof String) {
                speaker_id_conf = (String)tmp_speaker_id_conf; 
            }
            Object tmp_doa = mPackageCodec.deCodeKeyResult(jsonStr, "doa");
            if(tmp_doa != null && tmp_doa instanceof Integer) {
                doa = (Integer)tmp_doa; 
            }
            Object tmp_engineType = mPackageCodec.deCodeKeyResult(jsonStr, "engineType");
            if(tmp_engineType != null && tmp_engineType instanceof Integer) {
                engineType = (Integer)tmp_engineType; 
            }
            Object tmp_speech_data_path = mPackageCodec.deCodeKeyResult(jsonStr, "speech_data_path");
            if(tmp_speech_data_path != null && tmp_speech_data_path instanceof String) {
                speech_data_path = (String)tmp_speech_data_path; 
            }
            Object tmp_slu_query_index = mPackageCodec.deCodeKeyResult(jsonStr, "slu_query_index");
            if(tmp_slu_query_index != null && tmp_slu_query_index instanceof Integer) {
                slu_query_index = (Integer)tmp_slu_query_index; 
            }
            Object tmp_error_code = mPackageCodec.deCodeKeyResult(jsonStr, "error_code");
            if(tmp_error_code != null && tmp_error_code instanceof String) {
                error_code = (String)tmp_error_code; 
            }
            Object tmp_DySentenceLen = mPackageCodec.deCodeKeyResult(jsonStr, "DySentenceLen");
            if(tmp_DySentenceLen != null && tmp_DySentenceLen instanceof Integer) {
                DySentenceLen = (Integer)tmp_DySentenceLen; 
            }
            Object tmp_CsrTimeSpent = mPackageCodec.deCodeKeyResult(jsonStr, "CsrTimeSpent");
            if(tmp_CsrTimeSpent != null && tmp_CsrTimeSpent instanceof Integer) {
                CsrTimeSpent = (Integer)tmp_CsrTimeSpent; 
            }
        }
    
        /**
         * user_utterance is always put, so a null one is simply absent, and each other field is
         * written only when it differs from its default. Example: user_utterance "hi" and doa 30
         * with the rest at defaults give {"user_utterance":"hi","doa":30}.
         */
        public final synchronized JSONObject toJson() {
            if(!changeState) {
                return jsonObject;
            } else {
                JSONObject tmp = new JSONObject();
                try {
                    tmp.put("user_utterance", user_utterance);
                    // Compared exactly with 0, so any non-zero stamp, however small, is written as
                    // a double.
                    if(timp_stamp != 0){
                        tmp.put("timp_stamp", timp_stamp);
                    }
                    if(speaker_id_conf != null){
                        tmp.put("speaker_id_conf", speaker_id_conf);
                    }
                    if(doa != -1000){
                        tmp.put("doa", doa);
                    }
                    if(engineType != 0){
                        tmp.put("engineType", engineType);
                    }
                    if(speech_data_path != null){
                        tmp.put("speech_data_path", speech_data_path);
                    }
                    if(error_code != null){
                        tmp.put("error_code", error_code);
                    }
                    if(slu_query_index != 0){
                        tmp.put("slu_query_index", slu_query_index);
                    }
                    if(DySentenceLen != 0){
                        tmp.put("DySentenceLen", DySentenceLen);
                    }
                    if(CsrTimeSpent != 0){
                        tmp.put("CsrTimeSpent", CsrTimeSpent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // speaker_id holds a JSON object as text
                try {
                    // In its own try so that a speaker_id that is not a JSON object drops only
                    // that key; the fields put above stay in the result.
                    if(speaker_id != null){
                        tmp.put("speaker_id", new JSONObject(this.speaker_id));
                    }
                }catch (JSONException jsone){
                    jsone.printStackTrace();
                }
    
                // The cache is replaced even after an exception, so a failed speaker_id parse is
                // not retried until a setter marks a change.
                jsonObject = tmp;
                changeState = false;
                return jsonObject; 
            }
        }
    }

    /**
     * Its two booleans are always written, even when false, so any query JSON this part builds
     * carries isTencentResut and startNextCsr.
     */
    public class EVENT_SLU_QUERY{
        JSONObject jsonObject = null;
        String user_utterance = null;
        boolean isTencentResut = false;
        boolean startNextCsr = false;
        int slu_query_index = 0;
        String error_code = null;
        String speaker_id = null;
        String speaker_id_conf = null;
        int doa = -1000;
        String question = null;
        JSONObject app_semantic = null;
        String correctedSentence = null;
        int DySentenceLen = 0;
        boolean changeState = true;
        int DsTimeSpent = 0;
        int CsrTimeSpent = 0;
    
        public final synchronized int DySentenceLen(){
            return this.DySentenceLen;
        }
    
        public final synchronized void set_DySentenceLen(int _DySentenceLen){
            DySentenceLen = _DySentenceLen;
            changeState = true;
        }
        public final synchronized String speaker_id(){
            return this.speaker_id;
        }
        public final synchronized String speaker_id_conf(){
            return this.speaker_id_conf;
        }
        public final synchronized void set_speaker_id(String _speaker_id){
            speaker_id = _speaker_id;
            changeState = true;
        }
        public final synchronized void set_speaker_id_conf(String _speaker_id_conf){
            speaker_id_conf = _speaker_id_conf;
            changeState = true;
        }
        public final synchronized int doa(){
            return this.doa;
        }
    
        public final synchronized void set_doa(int _doa){
            doa = _doa;
            changeState = true;
        }
        public final synchronized int DsTimeSpent(){
            return this.DsTimeSpent;
        }
    
        public final synchronized void set_DsTimeSpent(int _DsTimeSpent){
            DsTimeSpent = _DsTimeSpent;
            changeState = true;
        }
        public final synchronized int CsrTimeSpent(){
            return this.CsrTimeSpent;
        }
    
        public final synchronized void set_CsrTimeSpent(int _CsrTimeSpent){
            CsrTimeSpent = _CsrTimeSpent;
            changeState = true;
        }
        public final synchronized String correctedSentence(){
            return this.correctedSentence;
        }
    
        public final synchronized void set_correctedSentence(String _correctedSentence){
            correctedSentence = _correctedSentence;
            changeState = true;
        }
        /**
         * Same parsing as the utterance part: the result of the last "vocon" entry, or "" when
         * there is none, the text does not parse, or user_utterance is null.
         */
        public final synchronized String user_utterance_vocon(){
            String voconUtterance = "";
            if(user_utterance != null && user_utterance.contains("vocon")){
                try{
                    JSONArray mJSONArray = new JSONArray(user_utterance);
                    if(mJSONArray==null || mJSONArray.length()<=0) return voconUtterance;
    
                    for(int i=0;i<mJSONArray.length();i++){
                        JSONObject result = mJSONArray.getJSONObject(i);
                        String type = result.getString("CsrType");
                        if(type.equals("vocon")){
                            voconUtterance = result.getString("result");
                        }
                    }
                }catch(JSONException e1){
                    e1.printStackTrace();
                }
            }
            return voconUtterance;
        }
    
        public final synchronized String user_utterance(){
            return this.user_utterance;
        }
    
        public final synchronized void set_user_utterance(String _user_utterance){
            user_utterance = _user_utterance;
            changeState = true;
        }
        public final synchronized int slu_query_index(){
            return this.slu_query_index;
        }
    
        public final synchronized void set_slu_query_index(int _slu_query_index){
            slu_query_index = _slu_query_index;
            changeState = true;
        }
        public final synchronized String error_code(){
            return this.error_code;
        }
    
        public final synchronized void set_error_code(String _error_code){
            error_code = _error_code;
            changeState = true;
        }
        public final synchronized String question(){
            return this.question;
        }
    
        public final synchronized void set_question(String _question){
            question = _question;
            changeState = true;
        }
        public final synchronized boolean startNextCsr(){
            return this.startNextCsr;
        }
    
        public final synchronized void set_startNextCsr(boolean _startNextCsr){
            startNextCsr = _startNextCsr;
            changeState = true;
        }
        public final synchronized boolean isTencentResut(){
            return this.isTencentResut;
        }
    
        public final synchronized void set_isTencentResut(boolean _isTencentResut){
            isTencentResut = _isTencentResut;
            changeState = true;
        }
        public final synchronized JSONObject app_semantic(){
            return this.app_semantic;
        }
    
        /**
         * A null argument is ignored and leaves the flag down, so app_semantic cannot be cleared
         * through this setter and the cached JSON stays as it was.
         */
        public final synchronized void set_app_semantic(JSONObject _app_semantic){
            if(_app_semantic != null) {
                if(_app_semantic instanceof JSONObject){
                    app_semantic = _app_semantic;
                    changeState = true;
                }
            }
        }
    
    
        public EVENT_SLU_QUERY(){}
    
        /**
         * Booleans must decode as Boolean and counts as Integer; anything else keeps the default,
         * so a string "true" leaves isTencentResut false.
         */
        public EVENT_SLU_QUERY(String jsonStr) {
            Object tmp_user_utterance = mPackageCodec.deCodeKeyResult(jsonStr, "user_utterance");
            if(tmp_user_utterance != null && tmp_user_utterance instanceof String) {
                user_utterance = (String)tmp_user_utterance; 
            }
            Object tmp_correctedSentence = mPackageCodec.deCodeKeyResult(jsonStr, "correctedSentence");
            if(tmp_correctedSentence != null && tmp_correctedSentence instanceof String) {
                correctedSentence = (String)tmp_correctedSentence; 
            }
            Object tmp_slu_query_index = mPackageCodec.deCodeKeyResult(jsonStr, "slu_query_index");
            if(tmp_slu_query_index != null && tmp_slu_query_index instanceof Integer) {
                slu_query_index = (Integer)tmp_slu_query_index; 
            }
            Object tmp_error_code = mPackageCodec.deCodeKeyResult(jsonStr, "error_code");
            if(tmp_error_code != null && tmp_error_code instanceof String) {
                error_code = (String)tmp_error_code; 
            }
            Object tmp_question = mPackageCodec.deCodeKeyResult(jsonStr, "question");
            if(tmp_question != null && tmp_question instanceof String) {
                question = (String)tmp_question; 
            }
            Object tmp_isTencentResut = mPackageCodec.deCodeKeyResult(jsonStr, "isTencentResut");
            if(tmp_isTencentResut != null && tmp_isTencentResut instanceof Boolean) {
                isTencentResut = (Boolean)tmp_isTencentResut; 
            }
            Object tmp_startNextCsr = mPackageCodec.deCodeKeyResult(jsonStr, "startNextCsr");
            if(tmp_startNextCsr != null && tmp_startNextCsr instanceof Boolean) {
                startNextCsr = (Boolean)tmp_startNextCsr; 
            }
            Object tmp_app_semantic = mPackageCodec.deCodeKeyResult(jsonStr, "app_semantic");
            if(tmp_app_semantic != null && tmp_app_semantic instanceof JSONObject) {
                app_semantic = (JSONObject)tmp_app_semantic; 
            }
            // Any non-null value is kept as text, as in the utterance part, and toJson parses it
            // back into an object.
            Object tmp_speaker_id = mPackageCodec.deCodeKeyResult(jsonStr, "speaker_id");
            if(tmp_speaker_id != null) {
                speaker_id = tmp_speaker_id.toString(); 
            }
            Object tmp_speaker_id_conf = mPackageCodec.deCodeKeyResult(jsonStr, "speaker_id_conf");
            if(tmp_speaker_id_conf != null && tmp_speaker_id_conf instanceof String) {
                speaker_id_conf = (String)tmp_speaker_id_conf; 
            }
            Object tmp_doa = mPackageCodec.deCodeKeyResult(jsonStr, "doa");
            if(tmp_doa != null && tmp_doa instanceof Integer) {
                doa = (Integer)tmp_doa; 
            }
            Object tmp_DsTimeSpent = mPackageCodec.deCodeKeyResult(jsonStr, "DsTimeSpent");
            if(tmp_DsTimeSpent != null && tmp_DsTimeSpent instanceof Integer) {
                DsTimeSpent = (Integer)tmp_DsTimeSpent; 
            }
            Object tmp_CsrTimeSpent = mPackageCodec.deCodeKeyResult(jsonStr, "CsrTimeSpent");
            if(tmp_CsrTimeSpent != null && tmp_CsrTimeSpent instanceof Integer) {
                CsrTimeSpent = (Integer)tmp_CsrTimeSpent; 
            }
            Object tmp_DySentenceLen = mPackageCodec.deCodeKeyResult(jsonStr, "DySentenceLen");
            if(tmp_DySentenceLen != null && tmp_DySentenceLen instanceof Integer) {
                DySentenceLen = (Integer)tmp_DySentenceLen; 
            }
        }
    
        /**
         * Example: user_utterance "play" and slu_query_index 2 with everything else at defaults
         * build an object with the keys user_utterance, slu_query_index, isTencentResut (false)
         * and startNextCsr (false).
         */
        public final synchronized JSONObject toJson() {
            if(!changeState) {
                return jsonObject;
            } else {
                JSONObject tmp = new JSONObject();
                try {
                    if(user_utterance != null){
                        tmp.put("user_utterance", user_utterance);
                    }
                    if(correctedSentence != null){
                        tmp.put("correctedSentence", correctedSentence);
                    }
                    if(slu_query_index != 0){
                        tmp.put("slu_query_index", slu_query_index);
                    }
                    if(error_code != null){
                        tmp.put("error_code", error_code);
                    }
                    if(question != null){
                        tmp.put("question", question);
                    }
                    // Written unconditionally, so false is sent explicitly rather than left out.
                    tmp.put("isTencentResut", isTencentResut);
                    if(question != null){
                        tmp.put("question", question);
                    }
                    tmp.put("startNextCsr", startNextCsr);
                    if(app_semantic != null){
                        tmp.put("app_semantic", app_semantic);
                    }
                    if(speaker_id_conf != null){
                        tmp.put("speaker_id_conf", speaker_id_conf);
                    }
                    if(doa != -1000){
                        tmp.put("doa", doa);
                    }
                    if(DySentenceLen != 0){
                        tmp.put("DySentenceLen", DySentenceLen);
                    }
                    if(DsTimeSpent != 0){
                        tmp.put("DsTimeSpent", DsTimeSpent);
                    }
                    if(CsrTimeSpent != 0){
                        tmp.put("CsrTimeSpent", CsrTimeSpent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // speaker_id holds a JSON object as text
                try {
                    // Same separate step as in the utterance part: a speaker_id that does not
                    // parse is skipped without losing the fields put above.
                    if(speaker_id != null){
                        tmp.put("speaker_id", new JSONObject(this.speaker_id));
                    }
                }catch (JSONException jsone){
                    jsone.printStackTrace();
                }
    
                jsonObject = tmp;
                changeState = false;
                return jsonObject; 
            }
        }
    }


    /**
     * True once the part has built an object, after a setter call or when it was loaded from JSON;
     * a part still in its initial state has its flag down and no cache, so this gives false. The
     * check itself builds and caches the part's JSON, and since nothing resets the cache to null
     * it stays true afterwards.
     */
    boolean status_event_vad_status() {
        return (event_vad_status.toJson() == null)? false:true; 
    }

    boolean status_event_user_utterance() {
        return (event_user_utterance.toJson() == null)? false:true; 
    }

    boolean status_event_slu_query() {
        return (event_slu_query.toJson() == null)? false:true; 
    }


    /**
     * Public and replaceable; the outer toJson and the status checks call into each of them, so
     * none may be null when those run.
     */
    public SYSTEM_INFO system_info = null;
    public EVENT_VAD_STATUS event_vad_status = null;
    public EVENT_USER_UTTERANCE event_user_utterance = null;
    public EVENT_SLU_QUERY event_slu_query = null;


    /**
     * The three events get their flag lowered, so until set they produce null and are left out;
     * system_info keeps its flag up. Example: new DSAPI_Result().toJson() gives
     * {"system_info":{}}.
     */
    public DSAPI_Result() {
        system_info = new SYSTEM_INFO();
        event_vad_status = new EVENT_VAD_STATUS();
        event_vad_status.changeState = false;
        event_user_utterance = new EVENT_USER_UTTERANCE();
        event_user_utterance.changeState = false;
        event_slu_query = new EVENT_SLU_QUERY();
        event_slu_query.changeState = false;
    }

    /**
     * A part whose key decodes to a JSON object is rebuilt from its text and keeps its flag up, so
     * it appears in the output; a missing or non-object part gets the same empty state as in the
     * default constructor and is left out.
     */
    public DSAPI_Result(String jsonStr) {
        Object tmp_system_info = mPackageCodec.deCodeKeyResult(jsonStr, "system_info");
        if(tmp_system_info != null && tmp_system_info instanceof JSONObject) {
            // The part receives JSON text and decodes it again through the same codec, one key at
            // a time.
            system_info = new SYSTEM_INFO(((JSONObject)tmp_system_info).toString()); 
        } else {
            system_info = new SYSTEM_INFO();
        }
        Object tmp_event_vad_status = mPackageCodec.deCodeKeyResult(jsonStr, "event_vad_status");
        if(tmp_event_vad_status != null && tmp_event_vad_status instanceof JSONObject) {
            event_vad_status = new EVENT_VAD_STATUS(((JSONObject)tmp_event_vad_status).toString()); 
        } else {
            event_vad_status = new EVENT_VAD_STATUS();
            event_vad_status.changeState = false;
        }
        Object tmp_event_user_utterance = mPackageCodec.deCodeKeyResult(jsonStr, "event_user_utterance");
        if(tmp_event_user_utterance != null && tmp_event_user_utterance instanceof JSONObject) {
            event_user_utterance = new EVENT_USER_UTTERANCE(((JSONObject)tmp_event_user_utterance).toString()); 
        } else {
            event_user_utterance = new EVENT_USER_UTTERANCE();
            event_user_utterance.changeState = false;
        }
        Object tmp_event_slu_query = mPackageCodec.deCodeKeyResult(jsonStr, "event_slu_query");
        if(tmp_event_slu_query != null && tmp_event_slu_query instanceof JSONObject) {
            event_slu_query = new EVENT_SLU_QUERY(((JSONObject)tmp_event_slu_query).toString()); 
        } else {
            event_slu_query = new EVENT_SLU_QUERY();
            event_slu_query.changeState = false;
        }
    }

    public final synchronized JSONObject toJson() {
        // A part's toJson returns a new object after a change, so the outer cache is rebuilt when
        // a part's object is not the one it holds, even when the part was serialized on its own
        // first.
        JSONObject systemInfo = system_info.toJson(), vadStatus = event_vad_status.toJson(),
                userUtterance = event_user_utterance.toJson(), sluQuery = event_slu_query.toJson();
        // The changeState test comes first, so the first call, made while jsonObject is still
        // null, never reaches opt. A part that returns null matches its absent key, because opt
        // gives null for a missing key.
        if(!changeState && jsonObject.opt("system_info") == systemInfo && jsonObject.opt("event_vad_status") == vadStatus
                && jsonObject.opt("event_user_utterance") == userUtterance && jsonObject.opt("event_slu_query") == sluQuery) {
            return jsonObject;
        } else {
            JSONObject tmp = new JSONObject();
            try {
                // Putting a null part removes the key, so unset events do not appear in the
                // output.
                tmp.put("system_info", systemInfo);
                tmp.put("event_vad_status", vadStatus);
                tmp.put("event_user_utterance", userUtterance);
                tmp.put("event_slu_query", sluQuery);
            } catch (JSONException e) {
                e.printStackTrace();
            }   

            // Later calls return this same instance until some part returns a different object.
            jsonObject = tmp;
            changeState = false;
            return jsonObject; 
        }
    }
}
