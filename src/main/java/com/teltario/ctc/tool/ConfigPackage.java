/*
 * Holds the fields of an event package's config object (type, eventType, serviceName, single,
 * timeOut, status, value) and converts between them and JSON. Each setter except set_eventAck
 * marks the object changed and calls any registered listener. config() and config2string()
 * re-encode through enCodePackage only while marked, then clear the mark; otherwise they return
 * the stored JSON. The JSON constructors store the input as the config and fill the fields through
 * deCodePackage, which sets no mark. Until a setter runs, config() therefore returns the original
 * input. String constants name the type, eventType and serviceName values exchanged.
 */
package com.teltario.ctc.tool;

import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigPackage {
	//event名称
	public static final String type_UNREGISTER_EVENT = "unregister_event";
	public static final String type_REGISTER_EVENT = "register_event";
	public static final String type_EVENT_TRIGGER = "event_trigger";
	public static final String type_EXEC = "exec";
	public static final String type_CANCEL = "cancel";
	public static final String type_Config = "config";
	//外部触发语音转文本的事件
	public static final String eventType_EVENT_SLU_QUERY = "irp_event_slu_query";
	//注册语音端点事件
	public static final String eventType_EVENT_VAD_STATUS = "irp_event_vad_status";
	//注册语义结果事件
	public static final String eventType_EVENT_USER_UTTERANCE = "irp_user_utterance";
	//注册slu服务的事件
	public static final String eventType_IRP_SLU = "irp_slu";
	//注册csr服务的事件
	public static final String eventType_IRP_CSR = "irp_csr";
	public static final String eventType_IRP_TencentIntent = "irp_csr_TencentIntent";
	//注册tts服务的事件
	public static final String eventType_IRP_TTS = "irp_tts";
	public static final String eventType_IRP_SLU_Update = "irp_slu_Update";
	public static final String eventType_IRP_TTS_Route = "irp_tts_route";
	public static final String eventType_IRP_SPEAKER_ID = "irp_speakerId";
	public static final String eventType_IRP_SOUND_TRIGGER = "sound_trigger";
	//事件类型：模块初始化服务注册
	public static final String eventType_IRP_ModuleInit = "irp_moduleInit";
	public static final String eventType_IRP_TTS_CSR_SLU = "irp_tts_csr_slu";
	//语言类型，语言切换，中文，英文等
	public static final String eventType_IRP_Language = "irp_language";
	//keyword trigger出发
	public static final String eventType_VoiceTRigger = "keyword_trigger";
	//注册csr aec事件
	public static final String eventType_IRP_CSR_AEC = "irp_csr_aec";
	// 获取Phoneme 的事件
	public static final String eventType_IRP_TTS_GetTimeAndPhoneme = "irp_tts_GetTimeAndPhoneme";
	// 获取TTSSynthesizingFinished 的事件
	public static final String eventType_IRP_TTS_TTSSynthesizingFinished = "irp_tts_TTSSynthesizingFinished";
	//设置或返回CSR的状态
	public static final String eventType_IRP_CSR_STATUS = "csr_status";
	//设置或更新TTS的当前Config
	public static final String eventType_IRP_TTS_CONFIG = "irp_tts_config";
	//字词相似度计算
	public static final String eventType_EC_WORD_SIMILARITY = "ec_word_similarity";
	//开启或关闭 CSR 声音播报功能
	public static final String eventType_ENABLE_ANSWERVOICE = "csr_enable_answerVoice";
	
	//中文字串转换成数字的功能
	public static final String eventType_EC_ZH_TO_NUMBER = "ec_zh_to_number";
    
    //注册flowengine服务
    public static final String serviceName_FlowEngine = "module.perception.flowengine";
	//注册语音输入服务
	public static final String serviceName_SPEECH = "module.perception.speech";
	//注册DS交互对象的服务名
	public static final String serviceName_DS = "module.perception.ds";
	//注册感知模块的服务名
	public static final String serviceName_PERCEPTION = "module.perception";
	//注册TTS的服务
	public static final String serviceName_TTS = "module.perception.speech.tts";
	
	public interface PackageListener {//PackageListener为接口
        void onDataChange();//定义抽象方法
    }
	
	/**
	 * One fair permit guards the mark. It is not reentrant and the listener runs while it is held,
	 * so onDataChange must not call a setter of this object.
	 */
	private final Semaphore sem_modifyStat = new Semaphore(1,true);
	
	PackageListener mPackageListener = null;
	
	public void registerListener(PackageListener Listener) {
    	mPackageListener = Listener;
	}
	
	//register_event	
	private String type = null;
	private String eventType = null;
	private String serviceName = null;
	private boolean single = false;
	/**
	 * Default of 10 * 1000 = 10000; enCodePackage writes it out even when it was never set.
	 */
	private long timeOut = 10*1000;
	private String status = null;
	private JSONObject value = null;
	private PackageCodec mPackageCodec = null;
	private boolean modifyStat = false;
	/**
	 * Kept outside the JSON: enCodePackage never writes it, and set_eventAck does not mark a
	 * change.
	 */
	private String eventAck = null;//event应答
	/**
	 * Last encoded or received JSON. It is null after the no-argument constructor until a setter
	 * runs and config() re-encodes.
	 */
	private JSONObject config = null;
	public final synchronized JSONObject config() {
		if(modifyStat){
			// Each re-encode builds a fresh JSONObject, so an object returned earlier does not
			// reflect later setters.
			this.config = enCodePackage();
			changeModifyStat(false);
			return config;
		}else{
			return config;
		}
	}
	
	void changeModifyStat(boolean state){
    	// Not interruptible, so the release below always returns a permit that was taken.
    	sem_modifyStat.acquireUninterruptibly();
    	// Only marking calls the listener; clearing is silent.
    	if (state) {
			modifyStat = true;
			if(mPackageListener != null){
				mPackageListener.onDataChange();
			}
		}else{
			modifyStat = false;
		}
    	sem_modifyStat.release();
    }
	
	/**
	 * Follows the same re-encode-on-change rule as config(), returning the result as text.
	 */
	public final synchronized String config2string() {
		if(modifyStat){
			this.config = enCodePackage();
			changeModifyStat(false);
			return config.toString();
		}else{
			return this.config.toString();
		}
	}
	public final synchronized JSONObject value() {
		return value;
	}
	public final synchronized void set_eventAck(String Value) {
		this.eventAck = Value;
	}
	public final synchronized String eventAck() {
		return eventAck;
	}
	public final synchronized void set_value(JSONObject Value) {
		this.value = Value;
		changeModifyStat(true);
	}
	public final synchronized String type() {
		return type;
	}
	public final synchronized void set_type(String Type) {
		this.type = Type;
		changeModifyStat(true);
	}
	public final synchronized String eventType() {
		return eventType;
	}
	public final synchronized void set_eventType(String EventType) {
		this.eventType = EventType;
		changeModifyStat(true);
	}
	public final synchronized String serviceName() {
		return serviceName;
	}
	public final synchronized void set_serviceName(String ServiceName) {
		this.serviceName = ServiceName;
		changeModifyStat(true);
	}
	public final synchronized boolean single() {
		return single;
	}
	public final synchronized void set_single(boolean Single) {
		this.single = Single;
		changeModifyStat(true);
	}
	public final synchronized long timeOut() {
		return timeOut;
	}
	public final synchronized void set_timeOut(long TimeOut) {
		this.timeOut = TimeOut;
		changeModifyStat(true);
	}
	public final synchronized String status() {
		return status;
	}
	public final synchronized void set_status(String Status) {
		this.status = Status;
		changeModifyStat(true);
	}
	/**
	 * Stored as the string "true" or "false", so status stays a String and decodes back through
	 * deCodePackage's String branch.
	 */
	public final synchronized void set_status(boolean Status) {
		if(Status){
			this.status = "true";
		}else{
			this.status = "false";
		}
		changeModifyStat(true);
	}
	 
	public ConfigPackage() {
		super();
		mPackageCodec = new PackageCodec();
	}
	public ConfigPackage(JSONObject configStr) {
		super();
		// The given object is kept as the config, so config() returns this very instance until a
		// setter marks a change.
		this.config = configStr;
		mPackageCodec = new PackageCodec();
		deCodePackage(configStr.toString());
	}
	
	public ConfigPackage(String configStr){
		mPackageCodec = new PackageCodec();
		try {
			// On unparsable text config stays null, while deCodePackage still receives the raw
			// string.
			this.config = new JSONObject(configStr);
		} catch (JSONException e) {
				e.printStackTrace();
		}
		deCodePackage(configStr);
	}
	
	/**
	 * Null string fields and a null value are left out, while single and timeOut are always
	 * written. A fresh object with only type "exec" set encodes as
	 * {"type":"exec","single":false,"timeOut":10000}. This method does not clear the mark;
	 * config() does.
	 */
	public final synchronized JSONObject enCodePackage(){
		JSONObject objPkg = null;
		objPkg = new JSONObject();
		try {
			if(type!=null){
				objPkg.put("type",type);
			}
			
			if(eventType!=null){
				objPkg.put("eventType",eventType);
			}
			
			if(serviceName!=null){
				objPkg.put("serviceName",serviceName);
			}
			
			objPkg.put("single", single);
			objPkg.put("timeOut", timeOut);
			
			if(status!=null){
				objPkg.put("status",status);
			}
			
			if(value!=null){
				objPkg.put("value",value);
			}
			
		} catch (JSONException e) {
				e.printStackTrace();
		}
		
		return objPkg;
	}
	
	/**
	 * A field is overwritten only when its key decodes to exactly the expected type; otherwise the
	 * current value stays. timeOut takes any whole number, as an Integer or a Long.
	 * modifyStat is not set.
	 */
	public final synchronized void deCodePackage(String configStr){
		Object typeTmp = mPackageCodec.deCodeKeyResult(configStr, "type");
		if(typeTmp!=null){
			if(typeTmp instanceof String){
				type = (String) typeTmp;
			}
		}
		Object eventTypeTmp = mPackageCodec.deCodeKeyResult(configStr, "eventType");
		if(eventTypeTmp!=null){
			if(eventTypeTmp instanceof String){
				eventType = (String) eventTypeTmp;
			}
		}
		Object serviceNameTmp = mPackageCodec.deCodeKeyResult(configStr, "serviceName");
		if(serviceNameTmp!=null){
			if(serviceNameTmp instanceof String){
				serviceName = (String) serviceNameTmp;
			}
		}
		Object singleTmp = mPackageCodec.deCodeKeyResult(configStr, "single");
		if(singleTmp!=null){
			if(singleTmp instanceof Boolean){
				single = (Boolean) singleTmp;
			}
		}
		
		Object timeOutTmp = mPackageCodec.deCodeKeyResult(configStr, "timeOut");
		if(timeOutTmp!=null){
			// A fractional number such as 2.5 fails both checks and keeps the previous timeOut.
			if(timeOutTmp instanceof Long || timeOutTmp instanceof Integer){
				timeOut = ((Number) timeOutTmp).longValue();
			}
		}

		Object statusTmp = mPackageCodec.deCodeKeyResult(configStr, "status");
		if(statusTmp!=null){
			if(statusTmp instanceof String){
				status = (String) statusTmp;
			}
		}

		Object valueTmp = mPackageCodec.deCodeKeyResult(configStr, "value");
		if(valueTmp!=null){
			if(valueTmp instanceof JSONObject){
				value = (JSONObject) valueTmp;
			}
		}
	}
}
