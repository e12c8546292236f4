/*
 * Builds, decodes and re-serializes JSON event packages made of eventName, eventAck, source and a
 * config object. The set_ methods for name, ack, source, config and configPkg mark the package
 * changed through changeModifyStat, which also calls any registered listener. IRP_Event() rebuilds
 * the cached JSON only while that mark is set and then clears it. decodePkgStr fills the fields
 * from received JSON and records the outcome in mDecodeState. The getPkg_ and getAckPkg methods
 * derive new packages from this one's fields, and ctlEvent builds and serializes a control package
 * in one call.
 */
package com.teltario.ctc.tool;

import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdPackage {
	//定义包交换命令
	public static final String eventName_CTL = "irp.perception.ctl";
	public static final String eventName_EVENT = "irp.perception.event";
	public static final String eventName_EVENT_TRIGGER = "irp.perception.event.trigger";
	public static final int irp_perception_event = 14;
	String LogTag = "Percept CmdPackage";
	private static final boolean DBG = false;
	PackageListener mPackageListener = null;
	public interface PackageListener {//PackageListener为接口
	    void onDataChange();//定义抽象方法
	}
	
	public void registerListener(PackageListener Listener) {
    	mPackageListener = Listener;
	}
	
	
	/**
	 * One fair permit guards the updates in changeModifyStat. The semaphore is not reentrant and
	 * the listener runs while the permit is held, so onDataChange must not call a marking setter
	 * of this package.
	 */
	private final Semaphore sem_modifyStat = new Semaphore(1,true);
	//整个包编解码对象
	PackageCodec mPackageCodec = null;
	//包解码后的对象集合
	
	// {
	//	     "eventName":""
	//       "eventAck":""
	//	     "config":{"":"",...}
	//       "source":""
	// }
	JSONObject IRP_Event = null;
	private String eventAck = null;//event应答
	private String eventName = null;//event类型
	private String source = null;//发起模块名
	private JSONObject config = null;
	Object configPkg = null;
	/**
	 * Set by marking setters and cleared by IRP_Event(); decodePkgStr never touches it.
	 */
	private boolean modifyStat = false;
	private boolean mDecodeState = false;
	public double onExecTime = 0;
	public double finishExecTime = 0;
	public boolean onExecState = false;
	double exeTime = 0;
	
	//产生一个外部触发事件
	public CmdPackage getPkg_EventTrigger(String source,String eventAck){
		// The one-argument package, with the caller's eventAck in place of this package's ack.
		CmdPackage tmpCmdPackage = getPkg_EventTrigger(source);
		tmpCmdPackage.set_eventAck(eventAck);
		return tmpCmdPackage;
	}
	
	//产生一个外部触发事件
	public CmdPackage getPkg_EventTrigger(String source){
		// Name and ack come from this package. The new package gets a copy of this package's
		// config (an empty one when it has none) with "serviceName" added; this config is left as
		// it is.
		CmdPackage tmpCmdPackage = new CmdPackage();
		tmpCmdPackage.set_eventAck(eventAck());
		tmpCmdPackage.set_eventName(eventName());
		JSONObject tmpConfig = new JSONObject();
		try {
			if(config() != null){
				tmpConfig = new JSONObject(config().toString());
			}
			tmpConfig.put("serviceName", source());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tmpCmdPackage.set_config(tmpConfig);
		tmpCmdPackage.set_source(source);
		return tmpCmdPackage;
	}
	
	//产生一个事件注册命令
	public CmdPackage getPkg_CtlEvent(String source){
		// The new name is this name plus ".register", so "irp.perception.ctl" becomes
		// "irp.perception.ctl.register". The ack is the current millisecond clock as a decimal
		// string.
		CmdPackage tmpCmdPackage = new CmdPackage();
		tmpCmdPackage.set_source(source);
		tmpCmdPackage.set_eventName(eventName()+".register");
		tmpCmdPackage.set_eventAck(String.valueOf(System.currentTimeMillis()));
		JSONObject tmpConfig = new JSONObject();
		
		// JSONObject.get throws on a missing key. A config lacking "type" gives an empty config,
		// and one lacking only "eventType" keeps just "type".
		try {
			tmpConfig.put("type", config.get("type"));
			tmpConfig.put("eventType", config.get("eventType"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		tmpCmdPackage.set_config(tmpConfig);
		return tmpCmdPackage;
	}
	
	//返回一个应答包
	public CmdPackage getAckPkg(String source,JSONObject mConfigPackage){
		// The reply keeps this package's eventAck, so request and reply carry the same ack value.
		// The given config is stored by reference.
		CmdPackage tmpCmdPackage = new CmdPackage();
		tmpCmdPackage.set_eventAck(eventAck());
		tmpCmdPackage.set_eventName(eventName()+".ack");
		tmpCmdPackage.set_source(source);
		tmpCmdPackage.set_config(mConfigPackage);
		return tmpCmdPackage;
	}
	
	//更新数据变化状态，有变化时通知监听者
	void changeModifyStat(boolean state){
    	// Not interruptible, so the release below always returns a permit that was taken.
    	sem_modifyStat.acquireUninterruptibly();
    	if (state) {
    		modifyStat = true;
    		if(mPackageListener != null){
    			mPackageListener.onDataChange();
    		}
		}else{
			modifyStat = false;
		}
    	// Set on both marking and clearing, so a package built through setters, or one whose JSON
    	// was rebuilt, reports decodeState() true even after a failed decode.
    	mDecodeState = true;
    	sem_modifyStat.release();
    }
	
    /**
     * The setCfg_ methods replace the whole config without marking a change. A package whose JSON
     * was already built keeps returning the old config from IRP_Event() until a marking setter
     * runs.
     */
    public final synchronized void setCfg_event_trigger(String eventType,JSONObject value){
    	JSONObject tmpConfig = new JSONObject();
    	try {
    		tmpConfig.put("type", ConfigPackage.type_EVENT_TRIGGER);
    		tmpConfig.put("eventType",eventType);
    		tmpConfig.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	this.config = tmpConfig;
    }
	
	public final synchronized void setCfg_unregister_event(String eventType,String serviceName){
    	JSONObject tmpConfig = new JSONObject();
    	try {
    		tmpConfig.put("type", "unregister_event");
    		tmpConfig.put("eventType",eventType);
    		tmpConfig.put("serviceName",serviceName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	this.config = tmpConfig;
    }
	
	public final synchronized void setCfg_register_event(String eventType,String serviceName,boolean single,long timeOut){
    	JSONObject tmpConfig = new JSONObject();
    	try {
    		tmpConfig.put("type", "register_event");
    		tmpConfig.put("eventType",eventType);
    		tmpConfig.put("serviceName",serviceName);
    		tmpConfig.put("single", single);
    		tmpConfig.put("timeOut", timeOut);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	this.config = tmpConfig;
    }
	
	public final synchronized void setCfg_ctl_event(String type,String eventType,String serviceName,JSONObject value){
    	JSONObject tmpConfig = new JSONObject();
    	try {
    		tmpConfig.put("type",type);
    		tmpConfig.put("eventType",eventType);
    		tmpConfig.put("serviceName",serviceName);
    		tmpConfig.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	this.config = tmpConfig;
    }
	
	public final synchronized void set_configPkg(Object tmpConfigPkg){
		// A null payload is ignored and leaves the mark as it was.
		if(tmpConfigPkg!=null){
			this.configPkg = tmpConfigPkg;
			changeModifyStat(true);
		}else{
			return;
		}
	}
	
	public final synchronized Object configPkg(){
		if(configPkg!=null){
			return configPkg;
		}else{
			return null;
		}
	}
	
	public final synchronized JSONObject config(){
		if(config!=null){
			return config;
		}else{
			return null;
		}
	}
	
	//config
	public final synchronized void set_config(JSONObject tmpConfigPackage){
		this.config = tmpConfigPackage;
		changeModifyStat(true);
	}
	
	public final synchronized String eventAck(){
		return eventAck;
	}
	public final synchronized void set_eventAck(String EventAck){
		this.eventAck = EventAck;
		changeModifyStat(true);
	}
	public final synchronized String eventName(){
		return eventName;
	}
	public final synchronized void set_eventName(String EventName){
		this.eventName = EventName;
		changeModifyStat(true);
	}
	
	public final synchronized String source(){
		return source;
	}

	public final synchronized void set_source(String Source){
		this.source = Source;
		changeModifyStat(true);
	}
	
	public final synchronized boolean decodeState(){
		return mDecodeState;
	}
	
	public CmdPackage (){
		//初始化包交互对象
		mPackageCodec = new PackageCodec();
	}

	public final synchronized void set_onExecTime(double onExecTime) {
		this.onExecTime = onExecTime;
	}
	
	public final synchronized boolean decodePkgStr(JSONObject JEvent){
		if(JEvent==null){
			mDecodeState = false;
			return mDecodeState;
		}
		mDecodeState = true;
		// The received object becomes the cached JSON and no mark is set, so IRP_Event() returns
		// this same object until a marking setter runs.
		IRP_Event = JEvent;
		Object eventNameTmp = null;
		Object eventAckTmp = null;
		Object sourceTmp = null;
		Object ConfigTmp = null;
		String Event = JEvent.toString();
		// The codec looks up each key in the serialized text. All four keys must yield a value, or
		// nothing is assigned.
		eventNameTmp = mPackageCodec.deCodeKeyResult(Event, "eventName");
		eventAckTmp = mPackageCodec.deCodeKeyResult(Event,"eventAck");
		sourceTmp = mPackageCodec.deCodeKeyResult(Event,"source");
		ConfigTmp = mPackageCodec.deCodeKeyResult(Event,"config");
		if(eventNameTmp!=null&&eventAckTmp!=null&&sourceTmp!=null&&ConfigTmp!=null){
			// Fields of the right type are assigned even when another check fails. For example, a
			// String eventName with a non-object config sets eventName and still returns false.
			if(eventNameTmp instanceof String){//eventPkg
				eventName = (String) eventNameTmp;
			}else{
				mDecodeState =  false;
			}
			if(eventAckTmp instanceof String){
				eventAck = (String) eventAckTmp;
			}else{
				mDecodeState =  false;
			}
			if(sourceTmp instanceof String){
				source = (String) sourceTmp;
			}else{
				mDecodeState =  false;
			}
			if(ConfigTmp instanceof JSONObject){
				config = (JSONObject) ConfigTmp;
			}else{
				mDecodeState =  false;
			}
		}else{
			mDecodeState =  false;
		}
		return mDecodeState;
	}
	public CmdPackage (JSONObject event ){
		//初始化包交互对象
		mPackageCodec = new PackageCodec();
		decodePkgStr(event);
	}
	public CmdPackage (String event){
		//初始化包交互对象
		mPackageCodec = new PackageCodec();
		JSONObject Event = null;
		try {
			// On unparsable text Event stays null, and decodePkgStr reports failure.
			Event = new JSONObject(event);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		decodePkgStr(Event);
	}
	
	public final synchronized JSONObject IRP_Event(){
		JSONObject objPkg = null;
		// org.json drops a key whose value is null, so unset fields are absent from the rebuilt
		// JSON rather than written as null.
		if(modifyStat){//如果数据有变化，则需要重新打包
			try {
				objPkg = new JSONObject();
				objPkg.put("eventAck",eventAck);
				objPkg.put("source",source);
				objPkg.put("eventName",eventName);
				objPkg.put("config",config);
				IRP_Event = objPkg;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			changeModifyStat(false);
		}
		return IRP_Event;
	}
	
	/**
	 * Synchronized on the class, so concurrent calls run one at a time. setCfg_ctl_event does not
	 * mark, but the earlier setters already did and the JSON is built last, so the new config is
	 * included.
	 */
	public static final synchronized JSONObject ctlEvent(String clientName,String eventAck,String type,String eventType,String serviceName,JSONObject value){
		CmdPackage mCmdPackage = new CmdPackage();
		mCmdPackage.set_eventAck(eventAck);
		mCmdPackage.set_eventName(CmdPackage.eventName_CTL);
		mCmdPackage.set_source(clientName);
		mCmdPackage.setCfg_ctl_event(type, eventType, serviceName,value);
		return mCmdPackage.IRP_Event();
	}	

}
