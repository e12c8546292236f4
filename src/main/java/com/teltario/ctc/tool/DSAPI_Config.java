/*
 * Holds one voice session configuration in three parts: text-to-speech, speech recognition and
 * language understanding. Callers set values through the public tts, csr and slu fields and then
 * call toJson on this class. toJson nests each part's own toJson result under a fixed key. Each
 * part keeps its last built JSON and a changeState flag: every setter raises the flag and that
 * part's toJson clears it after a rebuild. A configuration can also be read back from a JSON
 * string, key by key, through PackageCodec. The understanding part holds at most one pending
 * request in StateIntentions, and each request method replaces it.
 */
package com.teltario.ctc.tool;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three config classes are non-static inner classes with package-private constructors, so
 * outside code gets them only through an instance of this class, and they share its mPackageCodec.
 */
public class DSAPI_Config {
	
	/**
	 * Engine codes stored in CSR_Config.voiceEngineType. Only Google, Iflytek and Nuance can be
	 * chosen by name through set_voiceEngineType(String); VoiceTrigger and Tencent are reachable
	 * only through the int overload or decoded JSON.
	 */
	public static final int CSR_TYPE_Google = 4;
	public static final int CSR_TYPE_Iflytek = 6;
	public static final int CSR_TYPE_Nuance = 7;
	public static final int CSR_TYPE_VoiceTrigger = 8;
	public static final int CSR_TYPE_Tencent = 9;
	
	/**
	 * Language codes stored in CSR_Config.languageType. set_languageType(String) maps only seven
	 * names, so codes 8 to 12 come only from the int overload or decoded JSON.
	 */
	public static final int LANGUAGE_TYPE_Mandarin = 1;
	public static final int LANGUAGE_TYPE_English = 2;
	public static final int LANGUAGE_TYPE_zh_CN = 3;
	public static final int LANGUAGE_TYPE_Japanese = 4;
	public static final int LANGUAGE_TYPE_Vocon = 5;
	public static final int LANGUAGE_TYPE_Dictation = 6;
	public static final int LANGUAGE_TYPE_Cantonese = 7;
	public static final int LANGUAGE_TYPE_Deustch = 8;
	public static final int LANGUAGE_TYPE_French = 9;
	public static final int LANGUAGE_TYPE_Spanish = 10;
	public static final int LANGUAGE_TYPE_Portuguese = 11;
	public static final int LANGUAGE_TYPE_Dutch = 12;


	/**
	 * Flag values that set_OnStageConfig writes into enableSLU and
	 * enableVoconCrossIntentionGrammar. The int flag fields start at 0, which is neither Enable
	 * nor Disable, until a setter or decoded JSON changes them.
	 */
	public static final int Enable = 1;
	public static final int Disable = 2;
	
	public static final String CsrBeginSound = "CsrBeginSound";
	public static final String CsrEndSound = "CsrEndSound";
	
	
	/**
	 * Cache of the combined JSON. It stays null until the first toJson call, and that call must
	 * take the changeState branch because the other branch calls opt on this field.
	 */
	JSONObject jsonObject = null;
	
	/**
	 * True from construction until the first outer toJson call, and no method of this class sets
	 * it again. Later rebuilds depend only on the identity checks against the parts' results.
	 */
	boolean changeState = true;
	
	
	/**
	 * Used by the string constructors of this class and of all three parts. Field initializers run
	 * before any constructor body, so it already exists when DSAPI_Config(String) starts decoding.
	 */
	PackageCodec mPackageCodec = new PackageCodec();
	
	/*---------------------------  TTS Config ----------------------------*/
	/*------Begin-----TTS Config----------*/
	public class TTS_Config{
		
		/**
		 * Last built JSON for this part. toJson returns it unchanged while changeState is false.
		 */
		private JSONObject jsonObject = null;
		private String tts = "" ;
		/**
		 * Starts true so the first toJson call builds the cache. Both setters set it, and toJson
		 * clears it after a rebuild.
		 */
		private boolean changeState = true;
		/**
		 * Starts as an empty object, so toJson writes ConfigParameter even when no caller has ever
		 * set it.
		 */
		JSONObject ConfigParameter = new JSONObject();
		
		TTS_Config(){}
		
		/**
		 * Each key is looked up in jsonStr through mPackageCodec. The result is kept only when it
		 * is non-null and of the expected type, so a numeric "tts" value leaves tts as the empty
		 * string.
		 */
		TTS_Config(String jsonStr){
			Object tmp_tts = mPackageCodec.deCodeKeyResult(jsonStr, "tts");
			if(tmp_tts != null && tmp_tts instanceof String){
				tts = (String) tmp_tts;
			}
			Object tmp_ConfigParameter = mPackageCodec.deCodeKeyResult(jsonStr, "ConfigParameter");
			if(tmp_ConfigParameter != null && tmp_ConfigParameter instanceof JSONObject){
				ConfigParameter = (JSONObject) tmp_ConfigParameter;
			}
		}
		
		/**
		 * Stores the sentence exactly as given, without trimming or a null check, and marks the
		 * part for rebuild.
		 */
		public final synchronized void set_tts(String sentence){
			tts = sentence;
			changeState = true;
		}
		public final synchronized String tts(){ return tts ;}
		
		/**
		 * Replaces the held reference and marks the part for rebuild. Changing the returned object
		 * in place does not set changeState.
		 */
		public final synchronized void set_ConfigParameter(JSONObject _ConfigParameter){
			ConfigParameter = _ConfigParameter;
			changeState = true;
		}
		public final synchronized JSONObject ConfigParameter(){ return ConfigParameter ;}
		
		/**
		 * Builds a new object only when changeState is set. If put throws, the exception is
		 * printed, and the partly filled object still becomes the cache with the flag cleared.
		 * Each rebuild yields a new instance, and the outer toJson uses that identity to notice
		 * the change.
		 */
		public final synchronized JSONObject toJson(){
			if(changeState){	
				JSONObject tmp = new JSONObject();
				try {
					tmp.put("tts", tts);
					tmp.put("ConfigParameter", ConfigParameter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonObject = tmp;
				changeState = false;
			}
			return jsonObject;
		}
	}
	/*------End-----TTS Config----------*/
	
	
	
	
	/*---------------------------  CSR Config ----------------------------*/
	/*------Begin-----CSR Config----------*/
	public class CSR_Config{
		
		/**
		 * Flag passed straight through to toJson under alwaysListenState. It starts at 0, not at
		 * Enable or Disable.
		 */
		int  alwaysListenState = 0 ;
		/**
		 * Flag written under enableCSR. It starts at 0 and is changed only by set_enableCSR or the
		 * JSON constructor.
		 */
		int  enableCSR = 0 ;
		/**
		 * Cache for this part's toJson, rebuilt only while changeState is true.
		 */
		JSONObject jsonObject = null;
		
		/**
		 * Default 10000. set_timeout clamps to 2000..20000, but the JSON constructor assigns the
		 * decoded value unclamped, so a decoded 500 stays 500 until set_timeout runs.
		 */
		private int timeout = 10000 ;
		private boolean showCsrWindows;
		/**
		 * Holds trimmed sentences when set through the String[] overload. The JSONArray overload
		 * can make it null, and toJson then leaves the key out.
		 */
		JSONArray DynamicSentence = new JSONArray();
		private int voiceEngineType = 0;
		private int languageType = 0;
		private int enableVoconCrossIntentionGrammar = 0;
		private int vocon_TSILENCE = 400;
		private int vocon_THRESHOLD = 4500;
		/**
		 * A null value here makes toJson omit vocon_SpeechFilePath completely, instead of writing
		 * an empty value.
		 */
		private String vocon_SpeechFilePath = null;
		/**
		 * Dirty flag for this part. It starts true, each setter sets it, and toJson clears it.
		 */
		boolean changeState = true;
		/**
		 * Boxed so that set_triggerBigEar can accept null. toJson passes the value to put, and
		 * org.json drops the key for a null value.
		 */
		Boolean triggerBigEar = false;
		private String voconBnfId = "" ;
		private JSONArray output_context = new JSONArray();
		
		CSR_Config(){}

		/**
		 * Uses the same lookup rule as TTS_Config. Integer fields take the value only when the
		 * codec returns an Integer, so any other type, such as the string "5000", leaves the
		 * default. Fields are filled in the order shown, and none depends on another.
		 */
		CSR_Config(String jsonStr){
			Object tmp_vocon_SpeechFilePath = mPackageCodec.deCodeKeyResult(jsonStr, "vocon_SpeechFilePath");
			if(tmp_vocon_SpeechFilePath != null && tmp_vocon_SpeechFilePath instanceof String){
				vocon_SpeechFilePath = (String) tmp_vocon_SpeechFilePath;
			}
			Object tmp_enableVoconCrossIntentionGrammar = mPackageCodec.deCodeKeyResult(jsonStr, "enableVoconCrossIntentionGrammar");
			if(tmp_enableVoconCrossIntentionGrammar != null && tmp_enableVoconCrossIntentionGrammar instanceof Integer){
				enableVoconCrossIntentionGrammar = (Integer) tmp_enableVoconCrossIntentionGrammar;
			}
			Object tmp_enableCSR = mPackageCodec.deCodeKeyResult(jsonStr, "enableCSR");
			if(tmp_enableCSR != null && tmp_enableCSR instanceof Integer){
				enableCSR = (Integer) tmp_enableCSR;
			}
			Object tmp_alwaysListenState = mPackageCodec.deCodeKeyResult(jsonStr, "alwaysListenState");
			if(tmp_alwaysListenState != null && tmp_alwaysListenState instanceof Integer){
				alwaysListenState = (Integer) tmp_alwaysListenState;
			}
			Object tmp_timeout = mPackageCodec.deCodeKeyResult(jsonStr, "timeout");
			if(tmp_timeout != null && tmp_timeout instanceof Integer){
				timeout = (Integer) tmp_timeout;
			}
			Object tmp_showCsrWindows = mPackageCodec.deCodeKeyResult(jsonStr, "showCsrWindows");
			if(tmp_showCsrWindows != null && tmp_showCsrWindows instanceof Boolean){
				showCsrWindows = (Boolean) tmp_showCsrWindows;
			}
			Object tmp_triggerBigEar = mPackageCodec.deCodeKeyResult(jsonStr, "triggerBigEar");
			if(tmp_triggerBigEar != null && tmp_triggerBigEar instanceof Boolean){
				triggerBigEar = (Boolean) tmp_triggerBigEar;
			}
			Object tmp_voiceEngineType = mPackageCodec.deCodeKeyResult(jsonStr, "voiceEngineType");
			if(tmp_voiceEngineType != null && tmp_voiceEngineType instanceof Integer){
				voiceEngineType = (Integer) tmp_voiceEngineType;
			}
			Object tmp_languageType = mPackageCodec.deCodeKeyResult(jsonStr, "languageType");
			if(tmp_languageType != null && tmp_languageType instanceof Integer){
				languageType = (Integer) tmp_languageType;
			}
			Object tmp_voconBnfId = mPackageCodec.deCodeKeyResult(jsonStr, "voconBnfId");
			if(tmp_voconBnfId != null && tmp_voconBnfId instanceof String){
				voconBnfId = (String) tmp_voconBnfId;
			}
			Object tmp_output_context = mPackageCodec.deCodeKeyResult(jsonStr, "output_context");
			if(tmp_output_context != null && tmp_output_context instanceof JSONArray){
				output_context = (JSONArray) tmp_output_context;
			}
			Object tmp_DynamicSentence = mPackageCodec.deCodeKeyResult(jsonStr, "DynamicSentence");
			if(tmp_DynamicSentence != null && tmp_DynamicSentence instanceof JSONArray){
				DynamicSentence = (JSONArray) tmp_DynamicSentence;
			}
			Object tmp_vocon_TSILENCE = mPackageCodec.deCodeKeyResult(jsonStr, "vocon_TSILENCE");
			if(tmp_vocon_TSILENCE != null && tmp_vocon_TSILENCE instanceof Integer){
				vocon_TSILENCE = (Integer) tmp_vocon_TSILENCE;
			}
			Object tmp_vocon_THRESHOLD = mPackageCodec.deCodeKeyResult(jsonStr, "vocon_THRESHOLD");
			if(tmp_vocon_THRESHOLD != null && tmp_vocon_THRESHOLD instanceof Integer){
				vocon_THRESHOLD = (Integer) tmp_vocon_THRESHOLD;
			}
		}
		
		/**
		 * Like the setters below, this stores the value with no range check and marks the part for
		 * rebuild. set_timeout is the only clamped setter.
		 */
		public final synchronized void set_vocon_THRESHOLD(int _vocon_THRESHOLD){ vocon_THRESHOLD = _vocon_THRESHOLD; changeState = true; }
		public final synchronized int vocon_THRESHOLD(){ return vocon_THRESHOLD; }
		
		public final synchronized void set_vocon_TSILENCE(int _vocon_TSILENCE){ vocon_TSILENCE = _vocon_TSILENCE; changeState = true; }
		public final synchronized int vocon_TSILENCE(){ return vocon_TSILENCE; }
		
		public final synchronized void set_enableCSR(int _enableCSR){ enableCSR = _enableCSR; changeState = true;}
		public final synchronized void set_alwaysListenState(int _alwaysListenState){ alwaysListenState = _alwaysListenState; changeState = true;}
		
		public final synchronized int enableCSR(){ return enableCSR;}
		public final synchronized int alwaysListenState(){ return alwaysListenState;}
		
		/**
		 * A null or empty array returns without touching any state. Otherwise each entry is
		 * trimmed and blank entries are dropped: {" hi ", "  ", "go"} gives ["hi","go"]. An array
		 * of only blank strings still replaces DynamicSentence with an empty array. The inner call
		 * re-enters the same monitor, which Java allows.
		 */
		public final synchronized void set_DynamicSentence(String[] _DynamicSentence){
			if(_DynamicSentence != null && _DynamicSentence.length > 0){
				JSONArray tmpDynamicSentence = new JSONArray();
				for(int i = 0; i < _DynamicSentence.length; i++){
					if(_DynamicSentence[i].trim().length() > 0){
						tmpDynamicSentence.put(_DynamicSentence[i].trim());
					}
				}
				set_DynamicSentence(tmpDynamicSentence);
			}
		}
		
		/**
		 * Stores the reference as given. null is accepted, and toJson then leaves out
		 * DynamicSentence.
		 */
		public final synchronized void set_DynamicSentence(JSONArray _DynamicSentence){
			DynamicSentence = _DynamicSentence;
			changeState = true;
		}
		public final synchronized JSONArray DynamicSentence(){
			return DynamicSentence;
		}
		
		public final synchronized void set_enableVoconCrossIntentionGrammar(int _enableVoconCrossIntentionGrammar){ enableVoconCrossIntentionGrammar = _enableVoconCrossIntentionGrammar; changeState = true;}
		public final synchronized int enableVoconCrossIntentionGrammar(){return enableVoconCrossIntentionGrammar; }

		public final synchronized void set_vocon_SpeechFilePath(String _vocon_SpeechFilePath){ vocon_SpeechFilePath = _vocon_SpeechFilePath; changeState = true;}
		public final synchronized String vocon_SpeechFilePath(){return vocon_SpeechFilePath; }
		
		/**
		 * Matches are exact and case-sensitive, except Dictation, which is found anywhere in the
		 * string. So "EnglishDictation" gives 6, while "English" alone gives 2. "Aitalk" yields
		 * LANGUAGE_TYPE_zh_CN (3), and any other name, such as "French", yields 0. A null argument
		 * throws on the first equals call.
		 */
		private int getLanguageType(String LanguageTypeStr){
			int languageType = 0;
			if(LanguageTypeStr.equals("Mandarin")){
				languageType = LANGUAGE_TYPE_Mandarin;
			}else if(LanguageTypeStr.equals("English")){
				languageType = LANGUAGE_TYPE_English;
			}else if(LanguageTypeStr.contains("Dictation")){
				languageType = LANGUAGE_TYPE_Dictation;
			}else if(LanguageTypeStr.equals("Aitalk")){
				languageType = LANGUAGE_TYPE_zh_CN;
			}else if(LanguageTypeStr.equals("Vocon")){
				languageType = LANGUAGE_TYPE_Vocon;
			}else if(LanguageTypeStr.equals("Japanese")){
				languageType = LANGUAGE_TYPE_Japanese;
			}else if(LanguageTypeStr.equals("Cantonese")){
				languageType = LANGUAGE_TYPE_Cantonese;
			}
			return languageType;
		}
		public final synchronized void set_voconBnfId(String _voconBnfId){ voconBnfId = _voconBnfId; changeState = true;}	
		public final synchronized JSONArray output_context(){return output_context; }
		public final synchronized void set_output_context(JSONArray _output_context){ output_context = _output_context; changeState = true;}	
		public final synchronized String voconBnfId(){return voconBnfId; }
		
		/**
		 * Maps the name and then calls the int overload, so an unknown name still stores 0 and
		 * marks the part changed.
		 */
		public final synchronized void set_languageType(String LanguageType){ set_languageType(getLanguageType(LanguageType));}	
		public final synchronized void set_languageType(int LanguageType){ languageType  = LanguageType; changeState = true;}
		public final synchronized int languageType(){ return languageType; }
		
		/**
		 * Needs the full constant name including its prefix: "CSR_TYPE_Nuance" gives 7, but
		 * "Nuance" gives 0.
		 */
		private int getVoiceEngineType(String CsrTypeStr){
			int voiceEngineType = 0;
			if(CsrTypeStr.equals("CSR_TYPE_Google")){
				voiceEngineType = CSR_TYPE_Google;
			}else if(CsrTypeStr.equals("CSR_TYPE_Iflytek")){
				voiceEngineType = CSR_TYPE_Iflytek;
			}else if(CsrTypeStr.equals("CSR_TYPE_Nuance")){
				voiceEngineType = CSR_TYPE_Nuance;
			}
			return voiceEngineType;
		}
		
		/**
		 * Like the language setter, an unknown name stores 0 and still sets changeState.
		 */
		public final synchronized void set_voiceEngineType(String VoiceEngineType){ set_voiceEngineType(getVoiceEngineType(VoiceEngineType));}	
		public final synchronized void set_voiceEngineType(int VoiceEngineType){ voiceEngineType = VoiceEngineType; changeState = true;}		
		public final synchronized int voiceEngineType(){ return voiceEngineType; }

		// Timeout is clamped to the range 2000..20000 ms
		public final synchronized void set_timeout(int Timeout){ 
			// Examples: 25000 becomes 20000, 1500 becomes 2000, and 8000 is kept. The bounds 2000
			// and 20000 themselves are stored unchanged. The flag is set on every path.
			if(Timeout > 20000){ timeout = 20000;}
			else if(Timeout < 2000){timeout  = 2000;}
			else{ timeout = Timeout;}
			changeState = true; 
		}
		public final synchronized int timeout(){ return timeout ;}
		
		public final synchronized void set_showCsrWindows(boolean ShowCsrWindows){ showCsrWindows = ShowCsrWindows;  changeState = true;}
		public final synchronized boolean showCsrWindows(){ return showCsrWindows ; }
		
		public final synchronized void set_triggerBigEar(Boolean _triggerBigEar){ triggerBigEar = _triggerBigEar; changeState = true;}
		public final synchronized Boolean triggerBigEar(){ return triggerBigEar; }
		
		/**
		 * Only vocon_SpeechFilePath and DynamicSentence are guarded by a null check. So a default
		 * part yields timeout 10000, vocon_TSILENCE 400, vocon_THRESHOLD 4500 and an empty
		 * output_context, with no vocon_SpeechFilePath key. On a JSONException the partly built
		 * object is still cached.
		 */
		public final synchronized JSONObject toJson(){
			if(changeState){		
				JSONObject tmp = new JSONObject();
				try {
					if(vocon_SpeechFilePath != null){
						tmp.put("vocon_SpeechFilePath", vocon_SpeechFilePath);
					}
					tmp.put("timeout", timeout);
					tmp.put("showCsrWindows", showCsrWindows);
					tmp.put("triggerBigEar", triggerBigEar);
					tmp.put("voiceEngineType", voiceEngineType);
					tmp.put("languageType", languageType);
					tmp.put("voconBnfId", voconBnfId);
					tmp.put("output_context", output_context);
					tmp.put("enableVoconCrossIntentionGrammar", enableVoconCrossIntentionGrammar);
					tmp.put("enableCSR", enableCSR);
					tmp.put("alwaysListenState", alwaysListenState);
					tmp.put("vocon_TSILENCE", vocon_TSILENCE);
					tmp.put("vocon_THRESHOLD", vocon_THRESHOLD);
					if(DynamicSentence != null){
						tmp.put("DynamicSentence", DynamicSentence);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				jsonObject = tmp;
				changeState = false;
			}
			return jsonObject;
		}
	}
	/*------End-----CSR Config----------*/


	
	
	/*---------------------------  SLU Config ----------------------------*/
	/*------Begin-----SLU Config----------*/
	public class SLU_Config{
		/**
		 * Flag written under enableSLU. It starts at 0, and set_OnStageConfig sets it to Disable.
		 */
		int enableSLU = 0;
		JSONObject jsonObject = null;
		/**
		 * Default 101. It is passed to toJson unchanged, and set_maxAckBackNum accepts any int.
		 */
		private int maxAckBackNum = 101;
		JSONArray querySentance = new JSONArray();
		/**
		 * Holds one pending request at a time. Every request method below builds a fresh object
		 * and replaces this reference, so two calls before toJson send only the second request.
		 */
		private JSONObject StateIntentions = new JSONObject();
		private JSONArray DesignatedApplications = new JSONArray();
		boolean changeState = true;
		/**
		 * Used as the cmd values by the private set_DynamicEditInstanceOfEntityByUser, through its
		 * three public wrappers.
		 */
		private static final String action_updateNewInstance = "updateNewInstance";
		private static final String action_deleteInstance = "deleteInstance" ;
		private static final String action_addNewInstance = "addNewInstance";
			
 		SLU_Config(){}
		
		/**
		 * Uses the same lookup rule as the other parts. The querySentance key is spelled exactly
		 * as in toJson, so a part's output can be read back.
		 */
		SLU_Config(String jsonStr){
			Object tmp_enableSLU = mPackageCodec.deCodeKeyResult(jsonStr, "enableSLU");
			if(tmp_enableSLU != null && tmp_enableSLU instanceof Integer){
				enableSLU = (Integer) tmp_enableSLU;
			}
			Object tmp_maxAckBackNum = mPackageCodec.deCodeKeyResult(jsonStr, "maxAckBackNum");
			if(tmp_maxAckBackNum != null && tmp_maxAckBackNum instanceof Integer){
				maxAckBackNum = (Integer) tmp_maxAckBackNum;
			}
			Object tmp_StateIntentions = mPackageCodec.deCodeKeyResult(jsonStr, "StateIntentions");
			if(tmp_StateIntentions != null && tmp_StateIntentions instanceof JSONObject){
				StateIntentions = (JSONObject) tmp_StateIntentions;
			}
			Object tmp_DesignatedApplications = mPackageCodec.deCodeKeyResult(jsonStr, "DesignatedApplications");
			if(tmp_DesignatedApplications != null && tmp_DesignatedApplications instanceof JSONArray){
				DesignatedApplications = (JSONArray) tmp_DesignatedApplications;
			}
			Object tmp_querySentance = mPackageCodec.deCodeKeyResult(jsonStr,  "querySentance");
			if(tmp_querySentance != null && tmp_querySentance instanceof JSONArray){
				querySentance = (JSONArray) tmp_querySentance;
			}
		}
		
		public final synchronized int maxAckBackNum(){ return maxAckBackNum ;}
		
		public final synchronized void set_enableSLU(int _enableSLU){ enableSLU = _enableSLU;  changeState = true; }
		
		public final synchronized int enableSLU(){ return enableSLU; }
		
		public final synchronized void set_maxAckBackNum(int MaxAckBackNum){ maxAckBackNum = MaxAckBackNum; changeState = true;}
	
		public final synchronized void set_querySentance(JSONArray QuerySentance){ querySentance = QuerySentance; changeState = true;}
		
		public final synchronized JSONArray querySentance(){ return querySentance; }
		
		public final synchronized void set_DesignatedApplications(JSONArray _DesignatedApplications){ DesignatedApplications = _DesignatedApplications; changeState = true;}
		
		public final synchronized JSONArray DesignatedApplications(){return DesignatedApplications; }
		
		public final synchronized void set_StateIntentions(JSONObject stateIntentions){ StateIntentions = stateIntentions;  changeState = true; }
		
		public final synchronized JSONObject StateIntentions(){ return StateIntentions; }
		
		/**
		 * Returns false without a change when mode is null. Each map entry goes into both arrays
		 * in the same loop pass, so they keep matching order even though HashMap order is
		 * unspecified. For example, {"nav":"3"} yields subDomainID ["nav"] and subDomainVer
		 * [{"id":"nav","ver":"3"}].
		 */
		public final synchronized boolean set_UpdateAppList(String mode, String packageName, String apkVer, HashMap<String, String>myMap){
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			JSONArray subDomainID = new JSONArray();
			JSONArray subDomainVer = new JSONArray();
			if( mode != null){
				try {
					for(String key : myMap.keySet()){
						JSONObject tmp = new JSONObject();
						subDomainID.put(key);
						tmp.put("id", key);
						tmp.put("ver", myMap.get(key));
						subDomainVer.put(tmp);
						
					}
					editor_request.put("updateMode", mode);
					editor_request.put("packageName", packageName);
					editor_request.put("apkVer", apkVer);
					
					editor_request.put("subDomainID", subDomainID);
					editor_request.put("subDomainVer", subDomainVer);
					// The current time in milliseconds, as a string, gives each request a new
					// index value even when the other fields repeat.
					editor_request.put("index", String.valueOf(System.currentTimeMillis()));
					stateIntentions.put("localDS_appUpdate", editor_request);
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
				// Assigned only after every put has succeeded, so a JSONException leaves the
				// previous request and changeState as they were. Each request method below follows
				// the same order.
				StateIntentions = stateIntentions;
				changeState = true; 		
				return true;
			}else{
				return false;
			}
		}
		
		/**
		 * Uses the same localDS_appUpdate wrapper as set_UpdateAppList, but without a mode or
		 * version data. The arguments are not checked, and org.json drops a key whose value is
		 * null.
		 */
		public final synchronized boolean set_UpdateAppByServer(String packageName, String serverLoc){
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {	
				editor_request.put("packageName", packageName);
				editor_request.put("serverLoc", serverLoc);
				editor_request.put("index", String.valueOf(System.currentTimeMillis()));
				stateIntentions.put("localDS_appUpdate", editor_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;

		}
		
		/**
		 * AppId and Context must both be non-null and non-empty, or the method returns false with
		 * no change. The two values are stored flat in StateIntentions, without a request wrapper.
		 */
		public final synchronized boolean set_StateListenContext(String AppId, String Context){
			JSONObject stateIntentions = new JSONObject();
			if(AppId != null && AppId.length() > 0 && Context != null && Context.length() > 0){
				try {			
					stateIntentions.put("AppId", AppId);
					stateIntentions.put("Context", Context);
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
				StateIntentions = stateIntentions;
				changeState = true; 		
				return true;
			}else{
				return false;
			}
		}
		
		/**
		 * Same shape as set_StateListenContext, but the text goes under BackgroundContext.
		 * clear_BackgroundContext sends the same shape with an empty string.
		 */
		public final synchronized boolean set_BackgroundContext(String AppId, String Context){
			JSONObject stateIntentions = new JSONObject();
			if(AppId != null && AppId.length() > 0 && Context != null && Context.length() > 0){
				try {			
					stateIntentions.put("AppId", AppId);
					stateIntentions.put("BackgroundContext", Context);
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
				StateIntentions = stateIntentions;
				changeState = true; 		
				return true;
			}else{
				return false;
			}
		}
		
		/**
		 * Only AppId is checked. The empty BackgroundContext value is always written, so a
		 * receiver gets the key rather than a missing field.
		 */
		public final synchronized boolean clear_BackgroundContext(String AppId){
			JSONObject stateIntentions = new JSONObject();
			if(AppId != null && AppId.length() > 0){
				try {			
					stateIntentions.put("AppId", AppId);
					stateIntentions.put("BackgroundContext", "");
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
				StateIntentions = stateIntentions;
				changeState = true; 		
				return true;
			}else{
				return false;
			}
		}

		/**
		 * The three set_StateJump2Intention overloads share the same check on AppId and Intention.
		 * This one adds SupportCrossIntent.
		 */
		public final synchronized boolean set_StateJump2Intention(String AppId, String Intention, boolean supportCrossIntent){
			if(AppId != null
					&& AppId.length() > 0 
					&& Intention != null 
					&& Intention.length() > 0){
				JSONObject stateIntentions = new JSONObject();
				try {
					stateIntentions.put("AppId", AppId);
					stateIntentions.put("Intention", Intention);
					stateIntentions.put("SupportCrossIntent", supportCrossIntent);
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
				StateIntentions = stateIntentions;
				changeState = true; 		
				return true;
			}else{
				return false;
			}
		}
		
		/**
		 * Leaves SupportCrossIntent out entirely, instead of writing false.
		 */
		public final synchronized boolean set_StateJump2Intention(String AppId, String Intention){
			if(AppId != null
					&& AppId.length() > 0 
					&& Intention != null 
					&& Intention.length() > 0){
				JSONObject stateIntentions = new JSONObject();
				try {
					stateIntentions.put("AppId", AppId);
					stateIntentions.put("Intention", Intention);
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
				StateIntentions = stateIntentions;
				changeState = true; 		
				return true;
			}else{
				return false;
			}
		}
		
		/**
		 * IntentParameters holds the string text of parameterJson, not a nested object.
		 * parameterJson must be non-null because toString is called on it inside the try block.
		 */
		public final synchronized boolean set_StateJump2Intention(String AppId, String Intention, JSONObject parameterJson, boolean supportCrossIntent){
			if(AppId != null
					&& AppId.length() > 0 
					&& Intention != null 
					&& Intention.length() > 0){
				JSONObject stateIntentions = new JSONObject();
				try {
					stateIntentions.put("AppId", AppId);
					stateIntentions.put("Intention", Intention);
					stateIntentions.put("SupportCrossIntent", supportCrossIntent);
					stateIntentions.put("IntentParameters", parameterJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
				StateIntentions = stateIntentions;
				changeState = true; 		
				return true;
			}else{
				return false;
			}
		}
		
		/**
		 * Needs at least two entries: null, empty or single-entry arrays return false. Keywords
		 * holds the array's string text.
		 */
		public final synchronized boolean set_UtteranceSelectList(JSONArray List){
			if(List != null 
					&& List.length() > 1){
				JSONObject stateIntentions = new JSONObject();
				try {
					stateIntentions.put("Keywords", List.toString());
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
				StateIntentions = stateIntentions;
				changeState = true; 		
				return true;
			}else{
				return false;
			}
		}
		
		/**
		 * The editor_request commands carry a cmd name plus optional fields. Unlike the context
		 * setters, AppId values here are not checked for null or empty.
		 */
		public final synchronized boolean set_close_current_app(){
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				editor_request.put("cmd", "close_current_app");
				stateIntentions.put("editor_request",editor_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		public final synchronized boolean set_close_app(String AppId){
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				editor_request.put("cmd", "close_app");
				editor_request.put("AppId", AppId);
				stateIntentions.put("editor_request",editor_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		public final synchronized boolean set_RestContextCmd(){
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				editor_request.put("cmd", "reset_user_context");
				stateIntentions.put("editor_request",editor_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		public final synchronized boolean set_focus_app(String AppId){
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				editor_request.put("cmd", "set_focus_app");
				editor_request.put("AppId", AppId);
				stateIntentions.put("editor_request",editor_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		/**
		 * Builds the same cmd and fields as set_DynamicEditInstanceOfEntityByUser with
		 * action_addNewInstance, but it returns the boolean result.
		 */
		public final synchronized boolean add_dynamicSlot(String appId, String semantic, JSONArray instances){

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "addNewInstance");
				webservice_request.put("appId", appId);
				webservice_request.put("semantic", semantic);
				webservice_request.put("instances", instances);
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		 /**
		  * The webservice_request commands wrap their cmd and arguments one level deeper, under
		  * webservice_request.
		  */
		 public final synchronized boolean setBuilderIntent(JSONArray builderIntentsJsonArray) {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "setBuilderIntent");
				webservice_request.put("builderIntentsJsonArray", builderIntentsJsonArray);
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}

		 /**
		  * The index key carries the whole array as given, as it does in getBuilderIntent.
		  */
		 public final synchronized boolean deleteBuilderIntent(JSONArray indexJsonArray) {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "deleteBuilderIntent");
				webservice_request.put("index", indexJsonArray);
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}

		 public final synchronized boolean getBuilderIntentAll() {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "getBuilderIntentAll");
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}

		 public final synchronized boolean getBuilderIntent(JSONArray indexJsonArray) {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "getBuilderIntent");
				webservice_request.put("index", indexJsonArray);
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}

		 /**
		  * The sentences are sent under the key utteranceList, not under the parameter's own name.
		  */
		 public final synchronized boolean setDynamicIntent(String appId, String plan, JSONArray sentenceArray) {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "setDynamicIntent");
				webservice_request.put("appId", appId);
				webservice_request.put("plan", plan);
				webservice_request.put("utteranceList", sentenceArray);
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}

		 public final synchronized boolean getDynamicIntent(String appId, String plan){

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "getDynamicIntent");
				webservice_request.put("appId", appId);
				webservice_request.put("plan", plan);
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}

		 public final synchronized boolean deleteDynamicIntent(String appId, String plan) {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "deleteDynamicIntent");
				webservice_request.put("appId", appId);
				webservice_request.put("plan", plan);
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		/**
		 * Sends UpdateLocalDS with AppId inside editor_request.
		 */
		public final synchronized boolean UpdateLocalDS(String AppId){
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				editor_request.put("cmd", "UpdateLocalDS");
				editor_request.put("AppId", AppId);
				stateIntentions.put("editor_request",editor_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		/**
		 * data is put as given, so it must be a value org.json accepts, such as a string, number,
		 * boolean, JSONObject or JSONArray.
		 */
		private final synchronized boolean set_UserProfile(String Field, Object data){
			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "UserProfileModify");
				webservice_request.put("Field", Field);
				webservice_request.put("Object", data);
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		/**
		 * LanguageType sits beside editor_request at the top level, not inside it. The cmd string
		 * is sent exactly as spelled here.
		 */
		public final synchronized boolean sendUtteranceCollisionCheck(String utterance, String languageType) {
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				editor_request.put("cmd", "checkColission");
				editor_request.put("utterance", utterance);
				stateIntentions.put("editor_request", editor_request);
				stateIntentions.put("LanguageType", languageType);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		/**
		 * Uses a lowercase appId key inside editor_request, while other editor_request commands
		 * use AppId.
		 */
		public final synchronized boolean get_Synonym(String appId, String instanceName) {
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				editor_request.put("cmd", "getSynonym");
				editor_request.put("appId", appId);
				editor_request.put("instanceName", instanceName);
				stateIntentions.put("editor_request", editor_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		/**
		 * Follows the same layout as sendUtteranceCollisionCheck, with LanguageType at the top
		 * level next to editor_request.
		 */
		public final synchronized boolean get_CommonTTS(String name, String languageType){
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				editor_request.put("cmd", "get_common_tts");
				editor_request.put("name", name);
				stateIntentions.put("editor_request",editor_request);
				stateIntentions.put("LanguageType", languageType);

				
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		/**
		 * Like get_CommonTTS, but it also adds AppId inside editor_request.
		 */
		private final synchronized boolean get_TTS(String appId, String name, String lang){
			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				editor_request.put("cmd", "get_tts");
				editor_request.put("name", name);
				editor_request.put("AppId", appId);
				stateIntentions.put("editor_request",editor_request);
				stateIntentions.put("LanguageType", lang);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		/**
		 * beliefJson is nested as an object under belief, unlike IntentParameters, which is stored
		 * as a string.
		 */
		private final synchronized boolean generateDSTriggerEvent(String appId, String eventName, JSONObject beliefJson){

			JSONObject editor_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				editor_request.put("cmd", "triggerEvent");
				editor_request.put("AppId", appId);
				editor_request.put("eventName", eventName);
				editor_request.put("belief", beliefJson);
				stateIntentions.put("editor_request",editor_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		/**
		 * The read counterpart of set_UserProfile. It sends only the field name.
		 */
		private final synchronized boolean get_UserProfile(String Field){
			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "UserProfileRead");
				webservice_request.put("Field", Field);
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}

		/**
		 * These public wrappers return void and drop the boolean, so callers cannot tell whether a
		 * JSONException left StateIntentions unchanged.
		 */
		public final synchronized void set_DynamicEditInstanceOfEntityByUser_addNewInstance(String appId, String entity, JSONArray instances) {
			set_DynamicEditInstanceOfEntityByUser(appId, action_addNewInstance, entity, instances);
		} 

		public final synchronized void set_DynamicEditInstanceOfEntityByUser_updateNewInstance(String appId, String entity, JSONArray instances) {
			set_DynamicEditInstanceOfEntityByUser(appId, action_updateNewInstance, entity, instances);
		}

		public final synchronized void set_DynamicEditInstanceOfEntityByUser_deleteInstance(String appId, String entity, JSONArray instances) {
			set_DynamicEditInstanceOfEntityByUser(appId, action_deleteInstance, entity, instances);
		}

		/**
		 * action becomes the cmd value, and entity is sent under the key semantic.
		 */
		private final synchronized boolean set_DynamicEditInstanceOfEntityByUser(String appId, String action, String entity, JSONArray instances) {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", action);
				webservice_request.put("appId", appId);
				webservice_request.put("semantic", entity);
				webservice_request.put("instances", instances);
				
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;

		}

		/**
		 * option is passed through as given, while update and delete always send option 1.
		 */
		public final synchronized boolean createUserSemanticInstances(String appId, String conceptName, JSONArray inputString, int option) {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "createUserSemanticInstances");
				webservice_request.put("appId", appId);
				webservice_request.put("conceptName", conceptName);
				webservice_request.put("inputString", inputString);
				webservice_request.put("option", option);
				
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}

		/**
		 * Sends the same shape as createUserSemanticInstances, but with option fixed at 1.
		 */
		public final synchronized boolean updateUserSemanticInstance(String appId, String conceptName, JSONArray inputString) {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "updateUserSemanticInstance");
				webservice_request.put("appId", appId);
				webservice_request.put("conceptName", conceptName);
				webservice_request.put("inputString", inputString);
				webservice_request.put("option", 1);
				
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
			
		}
		
		public final synchronized boolean deleteUserSemanticInstance(String appId, String conceptName, JSONArray inputString){
			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "deleteUserSemanticInstance");
				webservice_request.put("appId", appId);
				webservice_request.put("conceptName", conceptName);
				webservice_request.put("inputString", inputString);
				webservice_request.put("option", 1);
				
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		
		/**
		 * Sends only the cmd name, with no arguments.
		 */
		public final synchronized boolean getUserDialogScripts() {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "getUserDialogScripts");
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}

		public final synchronized boolean setUserDialogScripts(JSONArray userDialogJsonArray) {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "setUserDialogScripts");
				webservice_request.put("userDialogJsonArray", userDialogJsonArray);
				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}

		/**
		 * Here index is a single int, while the builder-intent commands send an array under index.
		 */
		public final synchronized boolean setUserDialogByIndex(int index, JSONArray utteranceList, JSONArray responseList, boolean prioritized) {

			JSONObject webservice_request = new JSONObject();
			JSONObject stateIntentions = new JSONObject();
			try {
				webservice_request.put("cmd", "setUserDialogByIndex");
				webservice_request.put("index", index);
				webservice_request.put("utteranceList", utteranceList);
				webservice_request.put("responseList", responseList);
				webservice_request.put("prioritized", prioritized);

				stateIntentions.put("webservice_request", webservice_request);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			StateIntentions = stateIntentions;
			changeState = true; 		
			return true;
		}
		
		/**
		 * Rebuilds only when changeState is set, and writes all five fields. StateIntentions
		 * carries whichever single request was stored last.
		 */
		public final synchronized JSONObject toJson(){
			if(changeState){	
				JSONObject tmp = new JSONObject();
				try {
					tmp.put("maxAckBackNum", maxAckBackNum);
					tmp.put("StateIntentions", StateIntentions);
					tmp.put("DesignatedApplications", DesignatedApplications);
					tmp.put("querySentance", querySentance);
					tmp.put("enableSLU", enableSLU);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}

				jsonObject = tmp;
				changeState = false;
			}
			return jsonObject;
		}
	}
	/*------End-----SLU Config----------*/
	
	public final synchronized boolean set_OnStageConfig(){
		// Goes through the part setters so that each part marks itself changed, and the next outer
		// toJson sees new inner objects. It sets the engine to Nuance (7), the language to English
		// (2), an empty bnf id and both flags to Disable (2). The method always returns true.
		slu.set_enableSLU(DSAPI_Config.Disable);
		csr.set_voconBnfId("");
		csr.set_enableVoconCrossIntentionGrammar(DSAPI_Config.Disable);
		csr.set_voiceEngineType(DSAPI_Config.CSR_TYPE_Nuance);
		csr.set_languageType(DSAPI_Config.LANGUAGE_TYPE_English);
		return true;
	}
	
	/**
	 * A string constant exposed to callers. Nothing in this class reads it.
	 */
	public static final String ResetListenTimeoutCounter = "ResetListenTimeoutCounter";
	
	/**
	 * Both constructors assign all three parts. toJson and set_OnStageConfig dereference them
	 * without checks.
	 */
	public TTS_Config tts = null;
	public CSR_Config csr = null;
	public SLU_Config slu = null;
	
	/**
	 * All three parts start with their defaults, so the first toJson shows timeout 10000,
	 * maxAckBackNum 101 and an empty tts.
	 */
	public DSAPI_Config(){
		tts = new TTS_Config();
		csr = new CSR_Config();
		slu = new SLU_Config();
	}
	
	/**
	 * Each nested object is turned back into text and decoded again by its part's constructor. A
	 * key that is missing or not an object gives that part its defaults and leaves the other parts
	 * unaffected.
	 */
	public DSAPI_Config(String jsonStr){
		Object tmp_csrConfig = mPackageCodec.deCodeKeyResult(jsonStr, "csrConfig");
		if(tmp_csrConfig != null && tmp_csrConfig instanceof JSONObject){
			csr = new CSR_Config(((JSONObject) tmp_csrConfig).toString());
		}else{
			csr = new CSR_Config();
		}
		Object tmp_ttsConfig = mPackageCodec.deCodeKeyResult(jsonStr, "ttsConfig");
		if(tmp_ttsConfig != null && tmp_ttsConfig instanceof JSONObject){
			tts = new TTS_Config(((JSONObject) tmp_ttsConfig).toString());
		}else{
			tts = new TTS_Config();
		}
		Object tmp_sluConfig = mPackageCodec.deCodeKeyResult(jsonStr, "sluConfig");
		if(tmp_sluConfig != null && tmp_sluConfig instanceof JSONObject){
			slu = new SLU_Config(((JSONObject) tmp_sluConfig).toString());
		}else{
			slu = new SLU_Config();
		}
	}
	
	public final synchronized JSONObject toJson(){
		// Each inner toJson returns a new object after a change, so the outer object is rebuilt
		// when one of them is not the object it holds, even when that inner toJson was called on
		// its own first. The outer changeState is set only at construction, so it just forces the
		// first build.
		JSONObject csrJson = csr.toJson(), ttsJson = tts.toJson(), sluJson = slu.toJson();
		// changeState is tested first so that on the first call, when jsonObject is null, the
		// short-circuit stops opt from running on it.
		if(changeState || jsonObject.opt("csrConfig") != csrJson || jsonObject.opt("ttsConfig") != ttsJson
				|| jsonObject.opt("sluConfig") != sluJson){	
			JSONObject tmp = new JSONObject();
			try {
				// These keys match the ones DSAPI_Config(String) looks up, so this output can be
				// fed back to that constructor.
				tmp.put("csrConfig", csrJson);
				tmp.put("ttsConfig", ttsJson);
				tmp.put("sluConfig", sluJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonObject = tmp;
			changeState = false;
		}
		return jsonObject;
	}
	
	
}
