/*
 * A client for an Android bound perception service that sends JSON command packages to it and
 * routes the JSON events it sends back to caller listeners. The constructor starts a handler
 * thread and binds. Once connected, the client registers a binder callback and, on the handler
 * thread, sends a module-init command. The service's irp_moduleInit reply opens the gate that
 * every later command passes through. Each request is stamped with an eventAck taken from the
 * current time in milliseconds, and a per-request listener is stored under that key; the handler
 * thread matches incoming events back by ack and also calls the global PModuleListener.
 * ReleaseService unregisters, unbinds, clears every map and ends the thread.
 */
package com.teltario.ctc.irp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.teltario.ctc.tool.CmdPackage;
import com.teltario.ctc.tool.ConfigPackage;
import com.teltario.ctc.tool.DSAPI_Config;
import com.teltario.ctc.tool.DSAPI_Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PModuleRemoteClient {

	public final String getLibVersion() {
		return LibVersion;
	}

	private static final String LibVersion = "1.015";

	/**
	 * Search-type values taken by the three-argument startTtsCsrSlu; they pick which application
	 * names go into DesignatedApplications.
	 */
	final public static int sluSearchType_CurrentApp = 1;
	final public static int sluSearchType_CurrentApp_SystemBehavior = 2;

	/**
	 * Per-request listeners are keyed by eventAck. Each service event is matched to its request by
	 * the ack it carries. Requests put listeners in on caller threads and the handler thread reads
	 * and removes them, so each map locks every call.
	 */
	private Map<String, Listener> listenerMap = Collections.synchronizedMap(new HashMap<String, Listener>());
	private Map<String, TtsListener> ttsListenerMap = Collections.synchronizedMap(new HashMap<String, TtsListener>());
	private Map<String, CsrListener> csrListenerMap = Collections.synchronizedMap(new HashMap<String, CsrListener>());
	private Map<String, SluListener> sluListenerMap = Collections.synchronizedMap(new HashMap<String, SluListener>());
	private Map<String, WordSimilarityListener> wordSimilarityListenerMap = Collections.synchronizedMap(new HashMap<String, WordSimilarityListener>());
	private Map<String, ZH2NumberListener> ZH2NumberListenerMap = Collections.synchronizedMap(new HashMap<String, ZH2NumberListener>());
	private Map<String, SpeakerIdListener> SpeakerIdListenerMap = Collections.synchronizedMap(new HashMap<String, SpeakerIdListener>());

	/**
	 * Only binder events carrying this value are parsed in onPerceptionEvent; any other value is
	 * just logged.
	 */
	final private static int irp_perception_event_trigger = 24;

	/**
	 * Static, so it is shared by every client instance, and the irp_moduleInit reply overwrites it
	 * with the service's DBG flag.
	 */
	private static boolean DBG = true;
	private String LogTag = "Percept PModuleRemoteClient";
	/**
	 * Message codes for PMRemoteClientHandler; connection callbacks and the binder callback post
	 * these so the work runs on the client's own thread.
	 */
	private final static int Msg_onServiceConnected = 100;
	private final static int Msg_onServiceDisconnected = 101;
	private final static int Msg_onFinishInitPModule = 102;
	private final static int Msg_onPerceptionEvent = 103;

	/**
	 * Gate read by CtlEvent: commands are sent only while this is true. It is set by the
	 * irp_moduleInit event and cleared on disconnect and in ReleaseService.
	 */
	private boolean onFinishInitPModule = false;

	private Context mContext;
	private IPerceptionModule service;
	/**
	 * Set true in onServiceConnected before the init message is posted, so PModuleInit sees a live
	 * connection when it runs.
	 */
	private boolean PMServiceState = false; // False is Service Disconnect
	private boolean mServiceBound = false; // bindService succeeded and unbindService has not run

	/**
	 * Created and started in the constructor, and quit in ReleaseService; nothing here restarts
	 * it, so a released client is not reused.
	 */
	HandlerThread mPMHandlerThread = null;

	/**
	 * Set to null in ReleaseService; every poster checks for null, so binder events arriving after
	 * release are dropped instead of being posted to a quit looper.
	 */
	private PMRemoteClientHandler mPMRemoteClientHandler;

	/**
	 * Runs on mPMHandlerThread, so every per-request and global listener callback fires on that
	 * one thread, in the order the service's events arrived, and never on a binder thread.
	 */
	private class PMRemoteClientHandler extends Handler {
		public PMRemoteClientHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {

			switch (msg.what) {
			// The event's type and service name, read from its config package, choose exactly one
			// branch below; an unmatched pair falls through to the VAD status branch at the end.
			case Msg_onPerceptionEvent: {
				if (DBG) {
					Log.i(LogTag, clientName + "***--> Msg_onPerceptionEvent");
				}

				CmdPackage mCmdPackage = (CmdPackage) msg.obj;
				ConfigPackage mConfigPackage = new ConfigPackage(mCmdPackage.config());

				// Any other event name is ignored here, with no callback.
				if (mCmdPackage.eventName().equals("irp.perception.event.trigger")) {
					if (mConfigPackage.eventType().equals("irp_tts_route")
							&& mConfigPackage.serviceName().equals("module.perception.speech")) {
						// A route listener stays registered across many routed commands and is
						// removed only by an "exec" type event, so one routingTtsCmd call can
						// receive a stream of commands.
						Listener listener = listenerMap.get(mCmdPackage.eventAck());
						if (listener != null) {

							// The match is a substring test on the whole serialized value, so the
							// words can sit in keys or values; for example {"cmd":"stopTTS"} goes
							// to onStopTTS and {"cmd":"speak"} goes to onTTSCmd.
							if (mConfigPackage.value().toString().contains("stopTTS")
									&& mConfigPackage.value().toString().contains("cmd")) {
								if (DBG)
									Log.i(LogTag, clientName + "***--> get Stop TTS Rounting Cmd time="
											+ String.valueOf(System.currentTimeMillis()));
								listener.onStopTTS(mConfigPackage.value());
								if (DBG)
									Log.i(LogTag, clientName + "***-->exit cb Rounting Cmd onStopTTS");
							} else {
								if (DBG)
									Log.i(LogTag, clientName + "***--> get TTS Rounting time="
											+ String.valueOf(System.currentTimeMillis()));
								listener.onTTSCmd(mConfigPackage.value());
								if (DBG)
									Log.i(LogTag, clientName + "***-->exit cb TTS Rounting onTTSCmd");
							}
							if (mConfigPackage.type().equals("exec")) {
								listenerMap.remove(mCmdPackage.eventAck());
							}
						}
					}

					else if (mConfigPackage.eventType().equals("irp_speakerId")
							&& mConfigPackage.serviceName().equals("module.perception.speech")) {

						// Both "Cmd" and "result" must be present; if either is missing, getString
						// throws, no callback fires, and the exec cleanup after the catch still
						// runs.
						SpeakerIdListener speakerIdListener = SpeakerIdListenerMap.get(mCmdPackage.eventAck());
						if (speakerIdListener != null) {
							String Cmd = "";
							String result = "";
							try {
								Cmd = mConfigPackage.value().getString("Cmd");
								result = mConfigPackage.value().getString("result");
								// A Cmd value other than the two handled here produces no
								// callback.
								if (Cmd.equals("TD_JsonCMD")) {
									if (DBG)
										Log.i(LogTag, clientName + "***-->enter cb TD_JsonCallBack");

									speakerIdListener.TD_JsonCallBack(result);

									if (DBG)
										Log.i(LogTag, clientName + "***-->exit cb TD_JsonCallBack");
								} else if (Cmd.equals("TI_JsonCMD")) {
									if (DBG)
										Log.i(LogTag, clientName + "***-->enter cb TI_JsonCallBack");

									speakerIdListener.TI_JsonCallBack(result);

									if (DBG)
										Log.i(LogTag, clientName + "***-->exit cb TI_JsonCallBack");
								}

							} catch (JSONException e1) {
								e1.printStackTrace();
							}

							if (mConfigPackage.type().equals("exec")) {
								SpeakerIdListenerMap.remove(mCmdPackage.eventAck());
							}
						}
					} else if (mConfigPackage.eventType().equals("irp_tts")
							&& mConfigPackage.serviceName().equals("module.perception.speech")) {

						// Both "sentence" and "error_code" are required. A JSONException skips the
						// per-request callback and the global onFinishTTS alike.
						TtsListener ttsListener = ttsListenerMap.get(mCmdPackage.eventAck());
						try {
							String sentence = mConfigPackage.value().getString("sentence");
							String error_code = mConfigPackage.value().getString("error_code");

							if (ttsListener != null) {
								if (DBG)
									Log.i(LogTag, clientName + "***-->enter cb onFinishTts");

								ttsListener.onFinishTts(sentence, error_code);

								if (DBG)
									Log.i(LogTag, clientName + "***-->exit cb onFinishTts");
								// Unlike route listeners, a TTS listener is removed after its
								// first result whatever the package type.
								ttsListenerMap.remove(mCmdPackage.eventAck());
							}

							if (DBG)
								Log.i(LogTag, clientName + "***-->enter gbcb onFinishTTS");

							// The global listener is told about every finished TTS, even when no
							// per-request listener matched the ack.
							mPModuleListener.onFinishTTS(mCmdPackage.eventAck(), sentence, error_code);

							if (DBG)
								Log.i(LogTag, clientName + "***-->exit gbcb onFinishTTS");

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					else if (mConfigPackage.eventType().equals("irp_csr")
							&& mConfigPackage.serviceName().equals("module.perception.speech")) {
						// Only the exec ack is remembered here; the CSR result itself comes later
						// as an irp_user_utterance event, which gets re-tagged with this ack.
						if (mConfigPackage.type().equals("exec")) {
							eventAckCsrResult = mCmdPackage.eventAck();
						}

					}

					else if (mConfigPackage.eventType().equals("irp_user_utterance")
							&& mConfigPackage.serviceName().equals("module.perception")) {
						// The next utterance is re-tagged with the stored CSR ack once, and the
						// stored value is then cleared. For example, startCSR under ack A causes
						// an irp_csr exec with ack A; an utterance then arriving with ack B is
						// re-tagged A, reaches A's CsrListener, and the global callback also gets
						// A.
						if (eventAckCsrResult != null) {
							mCmdPackage.set_eventAck(eventAckCsrResult);
							eventAckCsrResult = null;
						}

						CsrListener csrListener = csrListenerMap.get(mCmdPackage.eventAck());
						if (csrListener != null) {
							if (DBG)
								Log.i(LogTag, clientName + "***-->enter cb onFinishCsr");

							csrListener.onFinishCsr(mConfigPackage.value());

							if (DBG)
								Log.i(LogTag, clientName + "***-->exit cb onFinishCsr");
							csrListenerMap.remove(mCmdPackage.eventAck());
						}

						if (DBG)
							Log.i(LogTag, clientName + "***-->enter gbcb onEVENT_USER_UTTERANCE");

						mPModuleListener.onEVENT_USER_UTTERANCE(mConfigPackage.value(), mCmdPackage.eventAck());

						if (DBG)
							Log.i(LogTag, clientName + "***-->exit gbcb onEVENT_USER_UTTERANCE");

					}

					else if ((mConfigPackage.eventType().equals("irp_slu")
							|| mConfigPackage.eventType().equals("irp_slu_Update"))
							&& mConfigPackage.serviceName().equals("module.perception.ds")) {

						// The per-request listener receives the raw value, while the global
						// onEVENT_SLU_QUERY receives the value re-serialised through DSAPI_Result.
						DSAPI_Result mDSAPI_Result = new DSAPI_Result(mConfigPackage.value().toString());

						SluListener sluListener = sluListenerMap.get(mCmdPackage.eventAck());
						if (sluListener != null) {
							if (DBG)
								Log.i(LogTag, clientName + "***-->enter cb onFinishCsr");

							sluListener.onFinishSlu(mConfigPackage.value());

							if (DBG)
								Log.i(LogTag, clientName + "***-->exit cb onFinishCsr");
							sluListenerMap.remove(mCmdPackage.eventAck());
						}

						if (DBG)
							Log.i(LogTag, clientName + "***-->enter gbcb onEVENT_SLU_QUERY");

						mPModuleListener.onEVENT_SLU_QUERY(mDSAPI_Result.toJson(), mCmdPackage.eventAck());

						if (DBG)
							Log.i(LogTag, clientName + "***-->exit gbcb onEVENT_SLU_QUERY");
					}

					else if (mConfigPackage.eventType().equals("irp_tts_csr_slu")
							&& mConfigPackage.serviceName().equals("module.perception")) {
						// An exec package delivers the final result and removes the listener. Any
						// other type counts as an ask-back step and keeps the listener for the
						// next round.
						SluListener sluListener = sluListenerMap.get(mCmdPackage.eventAck());
						if (sluListener != null) {
							if (mConfigPackage.type().equals("exec")) {
								if (DBG)
									Log.i(LogTag, clientName + "***-->enter cb onFinishSlu");

								sluListener.onFinishSlu(mConfigPackage.value());

								if (DBG)
									Log.i(LogTag, clientName + "***-->exit cb onFinishSlu");
								sluListenerMap.remove(mCmdPackage.eventAck());

							} else {
								if (DBG)
									Log.i(LogTag, clientName + "***-->enter cb onAskBackProcess");
								sluListener.onAskBackProcess(mConfigPackage.value());
								if (DBG)
									Log.i(LogTag, clientName + "***-->exit cb onAskBackProcess");
							}
						}
						// The global callbacks are narrower than the per-request ones: an exec
						// package goes to onEVENT_SLU_QUERY, only "event_trigger" goes to
						// onAskBackProcess, and other types reach no global callback.
						if (mConfigPackage.type().equals("exec")) {

							if (DBG)
								Log.i(LogTag, clientName + "***-->enter gbcb onEVENT_SLU_QUERY");

							mPModuleListener.onEVENT_SLU_QUERY(mConfigPackage.value(), mCmdPackage.eventAck());

							if (DBG)
								Log.i(LogTag, clientName + "***-->exit gbcb onEVENT_SLU_QUERY");
						}

						if (mConfigPackage.type().equals("event_trigger")) {
							if (DBG)
								Log.i(LogTag, clientName + "***-->enter gbcb onAskBackProcess");

							mPModuleListener.onAskBackProcess(mConfigPackage.value(), mCmdPackage.eventAck());

							if (DBG)
								Log.i(LogTag, clientName + "***-->exit gbcb onAskBackProcess");
						}

					}

					else if (mConfigPackage.eventType().equals("irp_moduleInit")
							&& mConfigPackage.serviceName().equals("module.perception")) {

						// The flag must be set before the registerEvent calls below, because
						// CtlEvent drops every command while it is false.
						onFinishInitPModule = true;

						try {
							// If the key is missing, the exception is caught and DBG keeps its
							// current value.
							DBG=mConfigPackage.value().getBoolean("DBG");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// These subscriptions run on every init, including after a reconnect,
						// because disconnect clears the init flag and the next connection sends
						// init again.
						registerEvent("irp_event_vad_status");
						registerEvent("irp_tts");
						registerEvent("irp_user_utterance");
						registerEvent("irp_tts_csr_slu");

						// Pending route listeners survive a service restart: each one is
						// re-registered under its original ack so that routed commands still map
						// back to it. The keys are first copied into an array, so the loop does
						// not walk the live key set while caller threads add routes.
						if (!listenerMap.isEmpty()) {
							if (DBG)
								Log.i(LogTag, clientName + "***--> reRegister TTS Rounting Cmd");

							Set<String> keySet = listenerMap.keySet();
							String[] ack = keySet.toArray(new String[listenerMap.size()]);
							for (int i = 0; i < ack.length; i++) {
								registerEvent("irp_tts_route", "module.perception.speech", ack[i]);
							}
						}

						if (mPModuleListener != null) {

							if (DBG)
								Log.i(LogTag, clientName + "***-->enter gbcb onFinishInitPModule");

							mPModuleListener.onFinishInitPModule();

							if (DBG)
								Log.i(LogTag, clientName + "***-->exit gbcb onFinishInitPModule");
						}
					}

					else if (mConfigPackage.eventType().equals("ec_word_similarity")) {
						if (DBG)
							Log.i(LogTag, clientName + "***-->enter gbcb onEvent_WORD_SIMILARITY");

						// A result whose listener is gone (the maps are cleared at release) is dropped.
						WordSimilarityListener wsListener = wordSimilarityListenerMap.remove(mCmdPackage.eventAck());
						if (wsListener != null)
							wsListener.onWordSimilarity(mConfigPackage.value());

						if (DBG)
							Log.i(LogTag, clientName + "***-->exit gbcb onEvent_WORD_SIMILARITY");
					}

					else if (mConfigPackage.eventType().equals("ec_zh_to_number")) {
						if (DBG)
							Log.i(LogTag, clientName + "***-->enter gbcb onEvent_EC_ZH_TO_NUMBER");

						// remove both fetches and drops the listener, so each request gets at most
						// one result.
						ZH2NumberListener zh2numListener = ZH2NumberListenerMap.remove(mCmdPackage.eventAck());
						if (zh2numListener != null)
							zh2numListener.onResult(mConfigPackage.value());

						if (DBG)
							Log.i(LogTag, clientName + "***-->exit gbcb onEvent_EC_ZH_TO_NUMBER");
					} else {

						if (DBG)
							Log.i(LogTag, clientName + "***-->enter gbcb onEvent_VAD_STATUS");

						mPModuleListener.onEvent_VAD_STATUS(mConfigPackage.value(), mCmdPackage.eventAck());

						if (DBG)
							Log.i(LogTag, clientName + "***-->exit gbcb onEvent_VAD_STATUS");
					}
				}
			}
				break;
			case Msg_onServiceConnected: {

				if (DBG) {
					Log.i(LogTag, clientName + "***--> Msg_onServiceConnected");
				}
				// PModuleInit runs here on the handler thread rather than on the thread that
				// delivered onServiceConnected.
				PModuleInit(mInitMode);
			}
				break;

			case Msg_onServiceDisconnected: {

				// State was already reset in onServiceDisconnected, so this case only logs.
				if (DBG) {
					Log.i(LogTag, clientName + "***--> Msg_onServiceDisconnected");
				}
			}
				break;

			case Msg_onFinishInitPModule: {

				if (DBG) {
					Log.i(LogTag, clientName + "***--> Msg_onFinishInitPModule");
				}
				onFinishInitPModule = true;

				if (mPModuleListener != null) {
					if (DBG)
						Log.i(LogTag, clientName + "***-->enter gbcb onFinishInitPModule");

					mPModuleListener.onFinishInitPModule();

					if (DBG)
						Log.i(LogTag, clientName + "***-->exit gbcb onFinishInitPModule");
				}

			}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * A single fair permit: the connection callbacks and connectService or ReleaseService each
	 * hold it, so a connect, a disconnect and a release never interleave their state changes.
	 */
	private final Semaphore sem_binding = new Semaphore(1, true);

	/**
	 * Connect and disconnect serialise with connectService and ReleaseService through sem_binding.
	 */
	private ServiceConnection connection = new ServiceConnection() { // connect
																		// irp
																		// service
		@Override
		public void onServiceConnected(ComponentName name, IBinder boundService) {
			try {
				sem_binding.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (DBG) {
				Log.i(LogTag, clientName + "***--> onServiceConnected");
			}

			// Wraps the raw binder in the generated AIDL proxy that all commands go through.
			service = (IPerceptionModule) IPerceptionModule.Stub.asInterface(boundService);

			try {
				// The service identifies this client by clientName and pushes its events into
				// mCallBack.
				service.registerCallback(clientName, mCallBack);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			PMServiceState = true;

			if (mPMRemoteClientHandler != null)
				mPMRemoteClientHandler.sendMessage(mPMRemoteClientHandler.obtainMessage(Msg_onServiceConnected, 0, 0));

			sem_binding.release();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

			if (DBG) {
				Log.i(LogTag, clientName + "*************************************** Disconnected");
			}

			try {
				sem_binding.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (DBG) {
				Log.i(LogTag, clientName + "***--> onServiceDisconnected");
			}
			if (service != null) {
				try {
					// On a dead binder this call throws RemoteException, which is caught, so the
					// state reset below still happens.
					service.unRegisterCallback(clientName, mCallBack);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

			service = null;
			PMServiceState = false;
			// Commands are dropped from now until a new connection produces a fresh irp_moduleInit
			// reply.
			onFinishInitPModule = false;
			if (mPMRemoteClientHandler != null)
				mPMRemoteClientHandler.sendMessage(mPMRemoteClientHandler.obtainMessage(Msg_onServiceDisconnected, 0, 0));
			sem_binding.release();
		}
	};

	/**
	 * Holds the status string from the most recent ack package, written on a binder thread. The
	 * command methods return whatever value it holds when they return, and it starts as "false".
	 */
	private String ackState = "false";

	/**
	 * Global callbacks, called on the handler thread for events of every request, not only those
	 * with per-request listeners.
	 */
	public interface PModuleListener {
		void onFinishInitPModule();

		void onEvent_VAD_STATUS(JSONObject value, String eventAck);

		void onFinishTTS(String eventAck, String sentence, String errorCode);

		void onEVENT_USER_UTTERANCE(JSONObject jobject, String eventAck);

		void onEVENT_SLU_QUERY(JSONObject jobject, String eventAck);

		void onAskBackProcess(JSONObject jobject, String eventAck);
	}

	private PModuleListener mPModuleListener = null;

	/**
	 * Replaces the listener given to the constructor; events handled after this go to the new one.
	 */
	public synchronized final void registerListener(PModuleListener listener) {
		mPModuleListener = listener;
	}

	private int mInitMode = 1;
	/**
	 * Replaced in the constructor by the current time in milliseconds; it names this client in
	 * registerCallback and is the source of every package it sends.
	 */
	private String clientName = "12345";

	/**
	 * The handler thread and handler are created before connectService, because the connection
	 * callbacks post to the handler.
	 */
	public PModuleRemoteClient(Context context, PModuleListener pModuleListener) {

		mPModuleListener = pModuleListener;
		clientName = String.valueOf(System.currentTimeMillis());
		mContext = context;

		mPMHandlerThread = new HandlerThread("MyHandlerThread");
		mPMHandlerThread.start();
		mPMRemoteClientHandler = new PMRemoteClientHandler(mPMHandlerThread.getLooper());

		connectService();
	}

	/**
	 * Binds only when not already connected. mServiceBound is OR-ed, so once a bind succeeds it
	 * stays true until ReleaseService unbinds.
	 */
	private final synchronized void connectService() {

		try {
			sem_binding.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (PMServiceState == false) {
			mInitMode = 1;

			Intent i = new Intent();
			if (DBG)
				Log.i(LogTag, clientName + "***--> connect Perception Module Service");

			// An explicit component, by package and class name, so the intent resolves to that one
			// service.
			i.setClassName("com.teltario.ctc.irp", "com.teltario.ctc.irp.PerceptionService");

			// BIND_AUTO_CREATE starts the service if it is not running, and BIND_IMPORTANT asks
			// the system to treat it with the client's own priority.
			boolean ret = mContext.bindService(i, connection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
			mServiceBound = mServiceBound || ret;
			if (DBG)
				Log.i(LogTag, clientName + "***--> bindService=" + String.valueOf(ret));

		}
		sem_binding.release();
	}

	/**
	 * Unregisters the callback before unbinding, so the service stops sending events to this
	 * client. The listener maps are cleared even when no binding existed.
	 */
	public synchronized final void ReleaseService() {
		try {
			sem_binding.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (service != null && PMServiceState == true) {

			if (DBG) {
				Log.i(LogTag, clientName + "***--> releaseService");
			}

			try {
				service.unRegisterCallback(clientName, mCallBack);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// The binding stays registered after a disconnect, so it is undone whenever it was made.
		if (mServiceBound) {

			if (DBG) {
				Log.i(LogTag, clientName + "***--> unbindService");
			}
			mContext.unbindService(connection);
			mServiceBound = false;
			service = null;
			PMServiceState = false;
			onFinishInitPModule = false;
			if (mPMRemoteClientHandler != null) {
				// After this, binder callbacks that are still in flight find no handler and drop
				// their events.
				mPMRemoteClientHandler = null;
			}
			PMServiceState = false;
		}
		ttsListenerMap.clear();
		csrListenerMap.clear();
		sluListenerMap.clear();
		listenerMap.clear();
		wordSimilarityListenerMap.clear();
		ZH2NumberListenerMap.clear();
		SpeakerIdListenerMap.clear();
		// The client is done: its handler thread ends.
		mPMHandlerThread.quitSafely();
		sem_binding.release();
	}

	/**
	 * Looks up the service name that goes with a known event type; an unknown type is sent with an
	 * empty service name.
	 */
	public synchronized final String registerEvent(String eventType) {
		String serviceName = "";

		if (eventType.equals("irp_tts")) {
			serviceName = "module.perception.speech";
		} else if (eventType.equals("irp_csr")) {
			serviceName = "module.perception.speech";
		} else if (eventType.equals("csr_status")) {
			serviceName = "module.perception.speech";
		} else if (eventType.equals("irp_slu")) {
			serviceName = "module.perception.ds";
		} else if (eventType.equals("keyword_trigger")) {
			serviceName = "module.perception.speech";
		} else if (eventType.equals("irp_event_vad_status")) {
			serviceName = "module.perception";
		} else if (eventType.equals("irp_user_utterance")) {
			serviceName = "module.perception";
		} else if (eventType.equals("irp_event_slu_query")) {
			serviceName = "module.perception";
		} else if (eventType.equals("irp_tts_csr_slu")) {
			serviceName = "module.perception";
		}

		return registerEvent(eventType, serviceName);
	}

	/**
	 * Sends a register_event package under the given ack, so events for this subscription come
	 * back tagged with it; routingTtsCmd depends on that. The last two arguments are fixed values.
	 */
	private String registerEvent(String eventType, String serviceName, String eventAck) {
		CmdPackage mCmdPackage=new CmdPackage();

		mCmdPackage.set_eventAck(eventAck);
		mCmdPackage.set_eventName("irp.perception.event");
		mCmdPackage.set_source(clientName);
		mCmdPackage.setCfg_register_event(eventType, serviceName, false, 10000L);
		
		CtlEvent(CmdPackage.irp_perception_event, mCmdPackage.IRP_Event().toString());
		
		return ackState;
	}

	/**
	 * A fresh ack is taken from the clock for each registration that needs no listener.
	 */
	private String registerEvent(String eventType, String serviceName) {
		return registerEvent(eventType, serviceName, String.valueOf(System.currentTimeMillis()));
	}

	public synchronized final String unregisterEvent(String eventType) {
		String serviceName = "";
		if (eventType.equals("csr_status")) {
			serviceName = "module.perception.speech";
		} else if (eventType.equals("irp_slu")) {
			serviceName = "module.perception.ds";
		} else if (eventType.equals("keyword_trigger")) {
			serviceName = "module.perception.speech";
		} else if (eventType.equals("irp_event_vad_status")) {
			serviceName = "module.perception";
		} else if (eventType.equals("irp_user_utterance")) {
			serviceName = "module.perception";
		} else if (eventType.equals("irp_event_slu_query")) {
			serviceName = "module.perception";
		} else if (eventType.equals("irp_tts_csr_slu")) {
			serviceName = "module.perception";
		}
		return unregisterEvent(eventType, serviceName);
	}

	/**
	 * Like registerEvent, but it builds an unregister package, always under a fresh ack.
	 */
	private String unregisterEvent(String eventType, String serviceName) {
		CmdPackage mCmdPackage = new CmdPackage();
		
		mCmdPackage.set_eventAck(String.valueOf(System.currentTimeMillis()));
		mCmdPackage.set_eventName("irp.perception.event");
		mCmdPackage.set_source(clientName);
		mCmdPackage.setCfg_unregister_event(eventType, serviceName);
		
		CtlEvent(CmdPackage.irp_perception_event, mCmdPackage.IRP_Event().toString());
		
		return ackState;
	}

	/**
	 * A "config" type command; no listener is stored, so any reply reaches only the global
	 * listener or none.
	 */
	public synchronized final void enablbAEC(boolean enable) {

		String eventAck = String.valueOf(System.currentTimeMillis());
		JSONObject tmpConfig = new JSONObject();
		try {
			tmpConfig.put("enable", enable);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "config",
				"irp_csr_aec", "module.perception.speech",tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());
	}

	public synchronized final void enablbVoiceTrigger(boolean enable) {

		String eventAck = String.valueOf(System.currentTimeMillis());
		JSONObject tmpConfig = new JSONObject();
		try {
			tmpConfig.put("enable", enable);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "config",
				"keyword_trigger", "module.perception.speech",tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());
	}

	/**
	 * Same event type as enablbVoiceTrigger, but it carries the caller's object under
	 * "TriggerWordCmd" instead of an enable flag.
	 */
	public synchronized final void SetTriggerWordCmd(JSONObject cmd) {

		String eventAck = String.valueOf(System.currentTimeMillis());
		JSONObject tmpConfig = new JSONObject();
		try {
			tmpConfig.put("TriggerWordCmd", cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "config",
				"keyword_trigger", "module.perception.speech",tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());
	}

	/**
	 * Adds "WordType" next to "enable" in the same keyword_trigger config.
	 */
	public synchronized final void enablbVoiceTrigger(boolean enable, int WordType) {

		String eventAck = String.valueOf(System.currentTimeMillis());
		JSONObject tmpConfig = new JSONObject();
		try {
			tmpConfig.put("enable", enable);
			tmpConfig.put("WordType", WordType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "config",
				"keyword_trigger", "module.perception.speech",tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());
	}

	/**
	 * Sends an exec irp_tts_route under a fresh ack, not the ack of any routingTtsCmd request; a
	 * null config is sent as an empty object.
	 */
	public synchronized final String FinishTtsCmd(JSONObject config) {
		String eventAck = String.valueOf(System.currentTimeMillis());

		if (DBG)
			Log.i(LogTag, clientName + "***--> TTS Rounting Finish time="
					+ String.valueOf(System.currentTimeMillis()));
		
		if(config==null)
		{
			config=new JSONObject();
		}

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "exec",
				"irp_tts_route", "module.perception.speech", config);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());

		return ackState;
	}

	/**
	 * The listener is stored before registering, under the same ack that goes into the
	 * registration, so route events find it even if they arrive at once.
	 */
	public synchronized final String routingTtsCmd(Listener ttsListener) {
		String eventAck = String.valueOf(System.currentTimeMillis());

		listenerMap.put(eventAck, ttsListener);
		// Register TTS Rounting Cmd Event
		if (DBG)
			Log.i(LogTag, clientName + "***--> Register TTS Rounting Cmd time="
					+ String.valueOf(System.currentTimeMillis()));

		return registerEvent("irp_tts_route", "module.perception.speech", eventAck);
	}

	/**
	 * With a null config, it returns "false" and sends nothing; otherwise it sends config.tts as
	 * the TTS request under the new ack.
	 */
	public synchronized final String startTTS(DSAPI_Config config, TtsListener ttsListener) {
		String eventAck = String.valueOf(System.currentTimeMillis());

		ttsListenerMap.put(eventAck, ttsListener);
		
		if(config!=null)
		{
			JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "exec",
					"irp_tts", "module.perception.speech", config.tts.toJson());
			CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());

			return ackState;
		}

		return "false";
	}

	/**
	 * Sends a cancel for irp_tts with an empty config; no listener is touched here.
	 */
	public synchronized final String StopTTS() {

		String eventAck = String.valueOf(System.currentTimeMillis());
		JSONObject tmpConfig = new JSONObject();

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "cancel",
				"irp_tts", "module.perception.speech", tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());

		return ackState;
	}

	public interface CsrListener {
		void onFinishCsr(JSONObject jobject);
	}

	/**
	 * Read and written only on the handler thread. It holds the ack of the latest CSR exec until
	 * the next utterance event uses it.
	 */
	String eventAckCsrResult = null;

	/**
	 * config must not be null, since config.csr is read directly. The listener is answered through
	 * the irp_user_utterance re-tagging in the handler.
	 */
	public synchronized final String startCSR(DSAPI_Config config, CsrListener csrListener) {
		String eventAck = String.valueOf(System.currentTimeMillis());

		csrListenerMap.put(eventAck, csrListener);

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "exec",
				"irp_csr", "module.perception.speech", config.csr.toJson());
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());

		return ackState;
	}

	public synchronized final String StopCSR() {

		String eventAck = String.valueOf(System.currentTimeMillis());
		JSONObject tmpConfig = new JSONObject();

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "cancel",
				"irp_csr", "module.perception.speech", tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());

		return ackState;
	}

	public interface WordSimilarityListener {
		void onWordSimilarity(JSONObject jobject);
	}

	/**
	 * The result comes back as an ec_word_similarity event with this ack and is delivered once
	 * through wordSimilarityListenerMap.
	 */
	public synchronized final String getWordSimilarity(String inputSentence, JSONArray targetSentences,
			WordSimilarityListener listener) {
		String eventAck = String.valueOf(System.currentTimeMillis());
		wordSimilarityListenerMap.put(eventAck, listener);

		JSONObject tmpConfig = new JSONObject();
		try {
			tmpConfig.put("input_sentence", inputSentence);
			tmpConfig.put("target_sentence", targetSentences);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "exec",
				"ec_word_similarity", "module.perception.speech", tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());

		return ackState;
	}

	public interface ZH2NumberListener {
		void onResult(JSONObject jobject);
	}

	public synchronized final String transformZHtoNumber(String inputSentence, ZH2NumberListener listener) {
		String eventAck = String.valueOf(System.currentTimeMillis());
		ZH2NumberListenerMap.put(eventAck, listener);

		JSONObject tmpConfig = new JSONObject();
		try {
			tmpConfig.put("input_sentence", inputSentence);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "exec",
				"ec_zh_to_number", "module.perception.speech", tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());

		return ackState;
	}

	/**
	 * Shares the ec_zh_to_number event type and the listener map with transformZHtoNumber, and
	 * adds "language":"en-US" to the request.
	 */
	public synchronized final String transformENtoNumber(String inputSentence, ZH2NumberListener listener) {
		String eventAck = String.valueOf(System.currentTimeMillis());
		ZH2NumberListenerMap.put(eventAck, listener);

		JSONObject tmpConfig = new JSONObject();
		try {
			tmpConfig.put("input_sentence", inputSentence);
			tmpConfig.put("language", "en-US");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "exec",
				"ec_zh_to_number", "module.perception.speech", tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());

		return ackState;
	}

	/**
	 * Sent as an exec command with no stored listener.
	 */
	public synchronized final String enableAnswerVoice(boolean enable) {
		String eventAck = String.valueOf(System.currentTimeMillis());

		JSONObject tmpConfig = new JSONObject();
		try {
			tmpConfig.put("answerVoice", enable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "exec",
				"csr_enable_answerVoice", "module.perception.speech", tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());

		return ackState;
	}

	public interface SluListener {
		void onFinishSlu(JSONObject jobject);

		void onAskBackProcess(JSONObject jobject);
	}

	/**
	 * With a non-null config, StateIntentions gets DesignatedApplications, a LanguageType code
	 * mapped from the CSR language (English EN, Mandarin ZH, zh_CN zh_CN, Japanese JP, anything
	 * else none) and maxAckBackNum when it is below 100. A null config is replaced by a default
	 * one with none of these added. The query is then wrapped as a csr.recognized package, so the
	 * service receives it as if it were recognised speech.
	 */
	public synchronized final String SLU_Query(DSAPI_Config config, SluListener sluListener) {
		String eventAck = String.valueOf(System.currentTimeMillis());

		sluListenerMap.put(eventAck, sluListener);

		if(config==null)
		{
			config=new DSAPI_Config();
		}
		else
		{
			try {
				config.slu.set_StateIntentions(config.slu.StateIntentions().put("DesignatedApplications", config.slu.DesignatedApplications()));
				if(config.csr.languageType()==DSAPI_Config.LANGUAGE_TYPE_English)
				{
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("LanguageType", "EN"));
				}
				else if(config.csr.languageType()==DSAPI_Config.LANGUAGE_TYPE_Mandarin)
				{
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("LanguageType", "ZH"));
				}
				else if(config.csr.languageType()==DSAPI_Config.LANGUAGE_TYPE_zh_CN)
				{
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("LanguageType", "zh_CN"));
				}
				else if(config.csr.languageType()==DSAPI_Config.LANGUAGE_TYPE_Japanese)
				{
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("LanguageType", "JP"));
				}
				
				if(config.slu.maxAckBackNum()<100)
				{
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("maxAckBackNum", config.slu.maxAckBackNum()));
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		JSONObject tmpConfig = new JSONObject();
		JSONObject CSR_RECOGNIZED = new JSONObject();
		JSONArray user_utterrance_array2 = new JSONArray(), user_utterrance_array3 = new JSONArray(), user_utterrance_array4 = new JSONArray();

		try {
			CSR_RECOGNIZED.put("eventName", "csr.recognized");
			CSR_RECOGNIZED.put("userId", "12345");
			CSR_RECOGNIZED.put("voiceEngineType", 5);
			CSR_RECOGNIZED.put("data", "");
			CSR_RECOGNIZED.put("asr_sentenceId", "NA");
			CSR_RECOGNIZED.put("voiceFileName", "");
			CSR_RECOGNIZED.put("status", "success");
			CSR_RECOGNIZED.put("StateIntentions", config.slu.StateIntentions());

			// An empty query is passed through as is. Otherwise the ranked sentence list from
			// generateUtterances4 becomes userUtterances, and the raw query is the fallback when
			// that list is empty or has no object first.
			if (config.slu.querySentance().length() == 0) {
				CSR_RECOGNIZED.put("userUtterances", config.slu.querySentance());
			} else {
				user_utterrance_array4 = generateUtterances4(config.slu.querySentance());

				if (user_utterrance_array4.length() > 0) {
					if (user_utterrance_array4.get(0) instanceof JSONObject) {
						CSR_RECOGNIZED.put("userUtterances",user_utterrance_array4.getJSONObject(0).getJSONArray("result"));
					} else {
						CSR_RECOGNIZED.put("userUtterances", config.slu.querySentance());
					}
				} else {
					CSR_RECOGNIZED.put("userUtterances", config.slu.querySentance());
				}

			}

			// userUtterances2 and userUtterances3 are always empty arrays, and userUtterances4
			// carries the full ranked structure with confidences.
			CSR_RECOGNIZED.put("userUtterances2", user_utterrance_array2);
			CSR_RECOGNIZED.put("userUtterances3", user_utterrance_array3);
			CSR_RECOGNIZED.put("userUtterances4", user_utterrance_array4);

			tmpConfig.put("CsrRecognized", CSR_RECOGNIZED);
			tmpConfig.put("event", "SLU_WS_REQ");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A substring test on the whole serialized request: if "localDS_appUpdate" appears
		// anywhere, the request goes out as irp_slu_Update. The handler treats both types the same
		// way.
		if (tmpConfig.toString().contains("localDS_appUpdate")) {
			ctlEvent(eventAck, "exec", "irp_slu_Update",
					"module.perception.ds", tmpConfig);
		} else {
			ctlEvent(eventAck, "exec", "irp_slu", "module.perception.ds",
					tmpConfig);
		}

		return ackState;
	}

	/**
	 * Turns the query into [{"CsrType":"Google","result":[sentences],"conf":[scores]}]. A single
	 * non-object element is taken as one plain sentence with empty conf. Otherwise every element
	 * must be a JSONObject whose first key is a sentence and whose value is its score. If an
	 * element is not an object, getJSONObject throws and an empty array is returned, so SLU_Query
	 * falls back to the raw query.
	 */
	private JSONArray generateUtterances4(JSONArray inArray) {
		JSONArray retArray = new JSONArray();
		JSONArray resultArray = new JSONArray();
		JSONArray confArray = new JSONArray();
		try {
			if (inArray.length() == 1 && !(inArray.get(0) instanceof JSONObject)) {
				resultArray = inArray;
			} else {
				List<JSONObject> jsonValues = new ArrayList<JSONObject>();
				for (int i = 0; i < inArray.length(); i++) {
					jsonValues.add(inArray.getJSONObject(i));
				}

				// sort by the value of each object's first key, highest first
				Collections.sort(jsonValues, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject o1, JSONObject o2) {
						// Example: [{"turn on":0.4},{"turn off":0.9}] sorts to result ["turn
						// off","turn on"] and conf [0.9,0.4]. A non-numeric score reads as NaN,
						// which Double.compare ranks above every number, so such entries come
						// first; an object with no keys compares as 0.
						double valA = 0, valB = 0;

						Iterator<?> keys = o1.keys();
						if (keys.hasNext()) {
							String key = (String) keys.next();
							valA = o1.optDouble(key);
						}

						keys = o2.keys();
						if (keys.hasNext()) {
							String key = (String) keys.next();
							valB = o2.optDouble(key);
						}

						return Double.compare(valB, valA);
					}
				});

				Iterator<?> keys;
				for (int i = 0; i < jsonValues.size(); i++) {
					JSONObject tmpObject = jsonValues.get(i);
					keys = tmpObject.keys();
					// Objects without keys add nothing, so result and conf keep equal lengths.
					if (keys.hasNext()) {
						String key = (String) keys.next();
						resultArray.put(key);
						confArray.put(tmpObject.get(key));
					}
				}
			}

			Log.d(LogTag, "generateUtterances4 resultArray:" + resultArray);
			retArray.put(new JSONObject().put("CsrType", "Google").put("result", resultArray).put("conf", confArray));
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
		return retArray;
	}

	/**
	 * Sent as "config" under a fresh ack with no stored listener; unlike SLU_Query, no
	 * LanguageType is added.
	 */
	public synchronized final String ConfigAutoTriggerCsrSlu(DSAPI_Config config) {
		String eventAck = String.valueOf(System.currentTimeMillis());

		if(config==null)
		{
			config=new DSAPI_Config();
		}
		else
		{
			try {
				config.slu.set_StateIntentions(config.slu.StateIntentions().put("DesignatedApplications", config.slu.DesignatedApplications()));

				if(config.slu.maxAckBackNum()<100)
				{
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("maxAckBackNum", config.slu.maxAckBackNum()));
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		ctlEvent(eventAck, "config", "irp_tts_csr_slu","module.perception", config.toJson());

		return ackState;
	}
	/**
	 * config must not be null; its whole JSON is sent as an irp_language config.
	 */
	public synchronized final String ConfigDsLanguageType(DSAPI_Config config) {
		String eventAck = String.valueOf(System.currentTimeMillis());

		ctlEvent(eventAck, "config", "irp_language","module.perception", config.toJson());

		return ackState;
	}

	/**
	 * Only "ResetListenTimeoutCounter" adds a ConfigureCmd. A null or unknown cmd still sends the
	 * config package, with an empty object.
	 */
	public synchronized final String ConfigTtsCsrSlu(String cmd) {
		JSONObject config = new JSONObject();
		if (cmd != null) {
			if (cmd.equals("ResetListenTimeoutCounter")) {
				try {
					config.put("ConfigureCmd", "ResetListenTimeoutCounter");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		String eventAck = String.valueOf(System.currentTimeMillis());
		ctlEvent(eventAck, "config", "irp_tts_csr_slu", "module.perception",
				config);

		return ackState;
	}

	public synchronized final String startTtsCsrSlu(DSAPI_Config config,
			SluListener sluListener) {
		if(config==null)
		{
			config=new DSAPI_Config();
		}
		else
		{
			try {
				config.slu.set_StateIntentions(config.slu.StateIntentions().put("DesignatedApplications", config.slu.DesignatedApplications()));

				if(config.slu.maxAckBackNum()<100)
				{
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("maxAckBackNum", config.slu.maxAckBackNum()));
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		// The ack is taken after the config is prepared, and the listener is stored before
		// sending, so the first ask-back or result always finds it.
		String eventAck = String.valueOf(System.currentTimeMillis());
		sluListenerMap.put(eventAck, sluListener);

		ctlEvent(eventAck, "exec", "irp_tts_csr_slu", "module.perception",
				config.toJson());

		return ackState;
	}

	public synchronized final String startTtsCsrSlu(DSAPI_Config config,
			SluListener sluListener, int sluSearchType) {
		
		if(config==null)
		{
			config=new DSAPI_Config();
		}
		else
		{
			try {
				
				// The search type replaces DesignatedApplications on the config itself as well as
				// in StateIntentions; any other value keeps the caller's list. With a null config
				// the search type is ignored.
				if(sluSearchType==sluSearchType_CurrentApp)
				{
					JSONArray DomainFilter = new JSONArray();
					DomainFilter.put("CurrentApp");
					config.slu.set_DesignatedApplications(DomainFilter);
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("DesignatedApplications", DomainFilter));
				}
				else if (sluSearchType==sluSearchType_CurrentApp_SystemBehavior)
				{
					JSONArray DomainFilter = new JSONArray();
					DomainFilter.put("CurrentApp");
					DomainFilter.put("SystemBehavior");
					config.slu.set_DesignatedApplications(DomainFilter);
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("DesignatedApplications", DomainFilter));
				}
				else
				{
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("DesignatedApplications", config.slu.DesignatedApplications()));
				}
				
				if(config.slu.maxAckBackNum()<100)
				{
					config.slu.set_StateIntentions(config.slu.StateIntentions().put("maxAckBackNum", config.slu.maxAckBackNum()));
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		String eventAck = String.valueOf(System.currentTimeMillis());
		sluListenerMap.put(eventAck, sluListener);

		ctlEvent(eventAck, "exec", "irp_tts_csr_slu", "module.perception",
				config.toJson());

		return ackState;
	}

	public synchronized final String stopTtsCsrSlu() {

		String eventAck = String.valueOf(System.currentTimeMillis());
		JSONObject tmpConfig = new JSONObject();
		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "cancel",
				"irp_tts_csr_slu", "module.perception", tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());


		return ackState;
	}

	/**
	 * The same cancel as stopTtsCsrSlu(), but it carries the caller's config; null becomes an
	 * empty object.
	 */
	public synchronized final String stopTtsCsrSlu(JSONObject tmpConfig) {

		if(tmpConfig==null)
		{
			tmpConfig=new JSONObject();
		}
		
		String eventAck = String.valueOf(System.currentTimeMillis());
		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "cancel",
				"irp_tts_csr_slu", "module.perception", tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());


		return ackState;
	}

	public synchronized final String enableAlwaysListenMode(
			boolean enableAlwaysListenMode) {

		String eventAck = String.valueOf(System.currentTimeMillis());
		JSONObject tmpConfig = new JSONObject();
		try {
			tmpConfig.put("enableAlwaysListenMode", enableAlwaysListenMode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The flag travels inside an irp_tts_csr_slu package of type "cancel".
		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "cancel",
				"irp_tts_csr_slu", "module.perception", tmpConfig);
		CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());

		return ackState;
	}

	public interface SpeakerIdListener {
		void TD_JsonCallBack(String result);
		void TI_JsonCallBack(String result);
	}

	public synchronized final String TD_JsonCMD(String jstring,SpeakerIdListener speakerIdListener) {
		
		String eventAck = String.valueOf(System.currentTimeMillis());
		// The listener is stored before the null check, and a null jstring returns "false" without
		// sending anything.
		SpeakerIdListenerMap.put(eventAck, speakerIdListener);

		if (jstring != null) {

			try {
				JSONObject tmpConfig = new JSONObject();

				tmpConfig.put("Cmd", "TD_JsonCMD");
				tmpConfig.put("Parameter", jstring);

				JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "exec", "irp_speakerId",
						"module.perception.speech", tmpConfig);
				CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());
	            
			} catch (JSONException e1) {
				// A build failure sets the shared ackState to "false", and later calls see that
				// value until the next ack arrives.
				ackState = "false";
				e1.printStackTrace();
			}
			return ackState;
		} else {
			return "false";
		}

	}
	
	
	public synchronized final String TI_JsonCMD(String jstring,SpeakerIdListener speakerIdListener) {
		
		String eventAck = String.valueOf(System.currentTimeMillis());
		SpeakerIdListenerMap.put(eventAck, speakerIdListener);

		if (jstring != null) {
                  
			try {
				JSONObject tmpConfig = new JSONObject();

				tmpConfig.put("Cmd", "TI_JsonCMD");
				tmpConfig.put("Parameter", jstring);

				JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, eventAck, "exec", "irp_speakerId",
						"module.perception.speech", tmpConfig);
				CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());
	            
			} catch (JSONException e1) {
				ackState = "false";
				e1.printStackTrace();
			}
			return ackState;
		} else {
			return "false";
		}

	}

	/**
	 * Sends straight through the service proxy instead of CtlEvent, because CtlEvent's gate opens
	 * only when this command's irp_moduleInit reply comes back. It is sent only while the service
	 * is set and connected; otherwise it just logs.
	 */
	private String PModuleInit(int mInitMode) {
		JSONObject tmpConfig = new JSONObject();
		try {
			tmpConfig.put("LibVersion", LibVersion);

		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		JSONObject CmdPkg = CmdPackage.ctlEvent(clientName, String.valueOf(System.currentTimeMillis()), "exec",
				"irp_moduleInit", "module.perception", tmpConfig);

		if (service != null && PMServiceState)
			try {
				service.CtlEvent(CmdPackage.irp_perception_event, CmdPkg.toString());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		else {
			if (service == null && DBG) {
				Log.i(LogTag, clientName + "***--> service==nul");
			}
			if (PMServiceState == false && DBG) {
				Log.i(LogTag, clientName + "***--> PMServiceState==false");
			}
		}
		return ackState;
	}

	/**
	 * Builds an "irp.perception.ctl" package under the caller's ack and sends it through the gated
	 * CtlEvent.
	 */
	private void ctlEvent(String AckId, String type, String eventType,
			String serviceName, JSONObject value) {
		CmdPackage mCmdPackage = new CmdPackage();
		
		mCmdPackage.set_eventAck(AckId);
		mCmdPackage.set_eventName("irp.perception.ctl");
		mCmdPackage.set_source(clientName);
		mCmdPackage.setCfg_ctl_event(type, eventType, serviceName, value);

		CtlEvent(CmdPackage.irp_perception_event, mCmdPackage.IRP_Event().toString());
		
	}

	/**
	 * Every command except the init goes through here. Until the service is set and the init reply
	 * has arrived, commands are dropped with only a log line and are not queued for later.
	 */
	private void CtlEvent(int eventValue, String Parameter) {
		if (service != null && onFinishInitPModule)
			try {

				if (DBG)
					Log.i(LogTag, clientName + "***--> CtlEvent" + Parameter);

				service.CtlEvent(eventValue, Parameter);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		else {
			if (service == null && DBG) {
				Log.i(LogTag, clientName + "***--> service==nul");
			}
			if (PMServiceState == false && DBG) {
				Log.i(LogTag, clientName + "***--> onFinishInitPModule==false");
			}
		}
	}

	/**
	 * Called by the service on binder threads. Ack packages are handled right here; every other
	 * event is parsed here and then handed to the handler thread as a CmdPackage.
	 */
	private IPerceptionModuleCallback mCallBack = new IPerceptionModuleCallback.Stub() {

		@Override
		public void onFinishCsrResult(String VersionInfo) throws RemoteException {
		}

		@Override
		public void onFinishPerceptionModule(String VersionInfo) throws RemoteException {
			if (DBG) {
				Log.i(LogTag, clientName + "***--> onFinishPerceptionModule");
			}
		}

		@Override
		public void onFinishTTS(String ttsStr) throws RemoteException {
		}

		@Override
		public void onPerceptionEvent(int eventValue, String Parameter) throws RemoteException {

			if (eventValue == irp_perception_event_trigger) {

				CmdPackage mCmdPackage = new CmdPackage(Parameter);

				ConfigPackage mConfigPackage = new ConfigPackage(mCmdPackage.config());

				if (mCmdPackage.eventName().equals("irp.perception.ctl.ack")) {

					if (DBG) {
						Log.i(LogTag, clientName + "***-->onPerceptionEvent get Ack Package=" + Parameter + " time="
								+ String.valueOf(System.currentTimeMillis()));
					}

					// Only the status is kept; the ack's own eventAck is not matched to any
					// request, so the next command's return value reflects whichever ack came
					// last.
					ackState = mConfigPackage.status();

				} else {

					if (DBG)
						Log.i(LogTag, clientName + "***** onPerceptionEvent=" + Parameter + " time="
								+ String.valueOf(System.currentTimeMillis()));

					// After ReleaseService the handler is null, so the event is dropped.
					if (mPMRemoteClientHandler != null)
						mPMRemoteClientHandler.sendMessage(mPMRemoteClientHandler.obtainMessage(Msg_onPerceptionEvent,
								mCmdPackage));
				}
			} else if (DBG) {
				Log.i(LogTag, clientName + "***** onPerceptionEvent DoNothing=" + Parameter + " time="
						+ String.valueOf(System.currentTimeMillis()));
			}
		}
	};
}
