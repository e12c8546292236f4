/*
 * Connects an app process to five robot background services and carries commands and replies
 * between them. The constructor binds a contacts service, reached through an AIDL interface, and
 * four Messenger-based services: coordinator, commander, vision and IoT. Commands go through
 * commandDistributor to one single-thread executor per service. Each queued runnable waits for
 * that service's sender and listener Messengers, then sends the command Bundle with replyTo set to
 * the listener. Replies come back through handleMessage to one handler per service, which feed
 * RobotCallback, the speech listeners, the emotional-action handler and the goto helpers. After
 * release() no more commands are sent, and the failure callbacks they would produce are dropped.
 */
package com.teltario.robotframework.API;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.teltario.robotframework.API.results.DetectFaceResult;
import com.teltario.robotframework.API.results.DetectPersonResult;
import com.teltario.robotframework.API.results.FaceEnrollResult;
import com.teltario.robotframework.API.results.FaceResult;
import com.teltario.robotframework.API.results.GesturePointResult;
import com.teltario.robotframework.API.results.RecognizePersonResult;
import com.teltario.robotframework.API.results.TrackingResult;
import com.teltario.robotframework.robotcontactsservice.IRobotContactsService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements Handler.Callback so every listener Messenger, and the Handler that posts local
 * failure replies, routes its messages into handleMessage on this instance.
 */
@SuppressWarnings("unused")
class RobotIntercom implements Handler.Callback {

    /**
     * Prefix that the two log helpers put in front of every message this class writes.
     */
    private static final String TAG = RobotIntercom.class.getSimpleName();

    /**
     * Each package and action pair builds an explicit bind intent for one service. The action
     * alone does not pick the target; the package limits resolution to that one app.
     */
    private final static String COORDINATOR_PACKAGE = "com.teltario.robotframework.coordinator";
    private final static String COORDINATOR_ACTION = "robotframework.coordinator.RobotCoordinator";
    private final static String COMMANDER_PACKAGE = "com.teltario.robotframework.commander";
    private final static String COMMANDER_ACTION = "robotframework.commander.RobotCommander";
    private final static String VISION_PACKAGE = "com.teltario.robotvisionproxy";
    private final static String VISION_ACTION = "robotvisionproxy.VisionProxy";
    private final static String POS_MANUAL_PACKAGE = "com.teltario.robotframework.robotposmanualset";
    /**
     * Fully qualified activity class inside POS_MANUAL_PACKAGE. startShowMapActivity opens it by
     * ComponentName when a goto command asks for moving guidance.
     */
    private final static String POS_MANUAL_CLASS = POS_MANUAL_PACKAGE + ".ShowMap";
    private final static String IOT_PACKAGE = "com.teltario.robotframework.iotagent";
    private final static String IOT_ACTION = "robotframework.iotagent.IoTService";
    /**
     * Message.what codes switched on by handleMessage. sendServiceFailedCallback uses the same
     * codes for the replies it builds, so those replies take the same handler path as real service
     * replies.
     */
    private static final int COORDINATOR_RECEIVE_EVENT = 16;
    private static final int COMMANDER_RECEIVE_EVENT = 18;
    private static final int VISION_RECEIVE_EVENT = 20;
    /**
     * No sender or executor in this class uses this code. DS replies arrive through one of the
     * listener Messengers, and every listener shares this class's Handler.Callback.
     */
    private static final int DS_RECEIVE_EVENT = 24;
    private static final int IOT_RECEIVE_EVENT = 26;
    /**
     * Values of the int "callback" extra inside a DS reply Bundle, switched on in
     * dsCallbackHandle. They are not Message.what codes. A missing extra reads as -1 and falls to
     * the default branch.
     */
    private static final int DS_FINISH_INIT = 2;
    private static final int DS_EVENT_VAD_STATUS = 3;
    private static final int DS_FINISH_TTS_COMMON = 4;
    private static final int DS_EVENT_USER_UTTERANCE = 5;
    private static final int DS_EVENT_SLU_QUERY = 6;
    private static final int DS_FINISH_TTS = 7;
    private static final int DS_FINISH_CSR = 8;
    private static final int DS_FINISH_SLU = 9;
    private static final int DS_ASK_BACK_PROCESS = 10;
    private static final int DS_SLU_ASK_BACK_PROCESS = 11;
    private static final int DS_FINISH_TD = 12;
    private static final int DS_FINISH_TI = 13;
    private static final int DS_SLU_QUERY_ASK_BACK_PROCESS = 14;
    private static final int DS_FINISH_SLU_QUERY = 15;

    /**
     * Possible values of mCallingType, passed in through the constructor and returned by
     * getCallingType. Nothing else in this class branches on them.
     */
    protected static final int TYPE_GLOBAL = 0;
    protected static final int TYPE_ACTIVITY = 1;
    protected static final int TYPE_SERVICE = 2;

    /**
     * Volatile because executor threads read it in their wait loops, send paths and log guards,
     * while release() sets it from another thread.
     */
    private volatile boolean mReleased = false;
    /**
     * Maps a register command's int value to the serial of its last SUCCEED state change.
     * recordRegisterCommand fills it and recoverRegisterCommand replays it. Every access
     * synchronizes on this object.
     */
    private final SparseIntArray mRegisterRecord = new SparseIntArray();

    /**
     * Picks the sender in commandDistributor and the Message.what code in
     * sendServiceFailedCallback. In both switches, VersionProxy is the value that maps to the
     * vision service.
     */
    public enum Destination {
        Commander,
        Coordinator,
        VersionProxy,
        IoT
    }

    /**
     * Both overloads forward to RobotAPI.log with TAG prepended, keeping the format arguments and
     * the optional Throwable.
     */
    protected static void log(int priority, String msg, Object... args) {
        RobotAPI.log(priority, TAG + " " + msg, args);
    }

    protected static void log(int priority, Throwable e, String msg, Object... args) {
        RobotAPI.log(priority, e, TAG + " " + msg, args);
    }

    /**
     * Calls the platform's android.os.SystemProperties.get(key, def) through reflection. Any
     * failure in the lookup, such as a missing class or method, logs the exception and returns
     * def. An IllegalArgumentException is the one case rethrown to the caller. sendReleaseSignal
     * uses this to read the build version.
     */
    protected static String getSystemProperties(String key, String def)
        throws IllegalArgumentException {
        String ret;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            // Parameters Types
            @SuppressWarnings("unchecked")
            Class[] paramTypes = {String.class, String.class};
            Method get = SystemProperties.getMethod("get", paramTypes);
            Object[] params = {key, def};  // Parameters
            // get is a static method, so the receiver argument is ignored. Passing the Class
            // object here only fills that slot.
            ret = (String) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
            log(Log.ERROR, e, "getSystemProperties");
        }
        return ret;
    }

    /**
     * Opens a cursor on the global settings table only to check that it has at least one row. A
     * null or empty cursor leaves the result at defaultValue. Otherwise the value is read through
     * Settings.Global.getInt, which also falls back to defaultValue when the name is absent. The
     * cursor is closed on both paths.
     */
    protected int getGlobalSettingIntValues(String settingName, int defaultValue) {
        ContentResolver cr = mContext.getContentResolver();
        int ret = defaultValue;
        Cursor globalCursor = cr.query(Settings.Global.CONTENT_URI, null, null, null, null);

        if (globalCursor != null && globalCursor.moveToFirst()) {
            ret = Settings.Global.getInt(cr, settingName, defaultValue);
        }
        if (globalCursor != null) {
            globalCursor.close();
        }

        return ret;
    }

    /**
     * Encrypts message with AES/GCM. The key is keyString's bytes in the platform default charset,
     * so their length must be a valid AES key size, such as 16 bytes, or init throws
     * InvalidKeyException. Each call draws a fresh random IV of ivLength bytes. The result is the
     * IV followed by the doFinal output, which for GCM includes the authentication tag. A receiver
     * must split off the first ivLength bytes as the IV before decrypting.
     */
    protected static byte[] encryptMsg(String message, String keyString, int ivLength)
        throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
        IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
        SecretKey secret = new SecretKeySpec(keyString.getBytes(), "AES");
        SecureRandom secureRandom = new SecureRandom();

        // Create IV
        byte[] iv = new byte[ivLength];
        secureRandom.nextBytes(iv);

        // Create cipher
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(iv));

        // Encrypt
        byte[] ciphertext = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));

        // Copy ciphertext and IV into a new array
        byte[] ivAndCipherText = new byte[iv.length + ciphertext.length];
        // Layout is [iv | ciphertext]. The first copy fills indexes 0..ivLength-1, and the second
        // starts at offset iv.length.
        System.arraycopy(iv, 0, ivAndCipherText, 0, iv.length);
        System.arraycopy(ciphertext, 0, ivAndCipherText, iv.length, ciphertext.length);

        return ivAndCipherText;
    }

    /**
     * Set in the constructor and cleared to null at the end of release(). After that the getters
     * return null, and startLauncher and startShowMapActivity do nothing.
     */
    private Context mContext;
    /**
     * The listener Messengers wrap a Handler on this callback and go out as replyTo, so each
     * service answers into handleMessage. The sender Messengers wrap the service binders. The
     * matching onServiceConnected sets both, and a runnable sends only when both are non-null.
     */
    private Messenger mCoordinatorListener;
    private Messenger mCommanderListener;
    private Messenger mVisionListener;
    private Messenger mIoTListener;
    private Messenger mCoordinatorSender;
    private Messenger mCommanderSender;
    private Messenger mVisionSender;
    private Messenger mIoTSender;
    /**
     * One single-thread executor per service keeps each service's commands in submission order. A
     * runnable that is still waiting for its connection holds back every later command queued for
     * that service.
     */
    private final ExecutorService mCoordinatorExecutor;
    private final ExecutorService mCommanderExecutor;
    private final ExecutorService mVisionExecutor;
    private final ExecutorService mIotExecutor;
    /**
     * GotoCallbackHelper objects keyed by command serial. setGotoCallbackHelper adds them, and
     * gotoLocationCallbackHijacking removes them when the goto reaches a final state other than
     * the moving-guide request.
     */
    private final SparseArray<GotoCallbackHelper> mHelperSparseArray;
    /**
     * Per-serial DS listeners. The TTS, CSR and SLU finish events each remove their entry after
     * delivery. The SLU ask-back event reads its entry but keeps it, so the later finish event can
     * still reach the same listener.
     */
    private final SparseArray<RobotCallback.TtsListener> mDsTtsListenerBase;
    private final SparseArray<RobotCallback.CsrListener> mDsCsrListenerBase;
    private final SparseArray<RobotCallback.SluListener> mDsSluListenerBase;
    /**
     * AIDL proxy to the contacts service. It is null until that connection is made, and null again
     * after a disconnect or release().
     */
    private IRobotContactsService mContactsService;
    private final int mCallingType;
    /**
     * App-facing callback read by every reply handler. A null value makes the handlers log and
     * drop RobotCallback events, though the emotional-action and goto paths still run.
     */
    private RobotCallback mCallBack; //TODO: sync
    /**
     * Receives DS session events such as VAD status, utterances, retries and common TTS
     * completion. Its presence also decides whether recoverRegisterCommand replays
     * DS_SERVICE_CONNECT.
     */
    private RobotCallback.Listen mListener; //TODO: sync
    /**
     * One listener shared by every SLU query, unlike the per-serial SLU map. It is never cleared
     * by a finish event, only by a setter call or release().
     */
    private RobotCallback.SluListener mDsSluQueryListener; //TODO: sync
    private RobotCallback.SpeakerIdListener mDsSpeakerIdListener; //TODO: sync
    /**
     * Receives every STATE_CHANGE for PLAY_EMOTIONAL_ACTION from the coordinator and commander
     * before the general RobotCallback routing runs.
     */
    private final PlayEmotionalActionHandler mPlayEmotionalActionHandler;
    /**
     * Cached hash of this app's first signing signature. It stays null until a lookup succeeds,
     * and lookups repeat on each call until one does.
     */
    private Integer mSignatureHash;
    /**
     * Source of CommonV2 command objects and their serials, used by every setCommandInfo overload
     * and by the release and back-to-background senders.
     */
    private final Seed mSeed;
    /**
     * One-shot flags. The next Coordinator command in commandDistributor copies them into the
     * command and resets them to false.
     */
    private boolean mIgnoreIdle;
    private boolean mIgnorePreempted;

    /**
     * Raised by every onServiceConnected call of all five connections, reconnections included, and
     * never lowered.
     */
    private int mInitCompleteCount; //how many service connections have been established
    /**
     * Fires initComplete only at the moment the count reaches exactly 2, which is the second
     * connection to arrive, whichever service it is. For example, contacts connecting makes 1, the
     * coordinator makes 2 and triggers the callback, and vision makes 3 and triggers nothing. If
     * mCallBack is null at the second connection, initComplete is never delivered later.
     */
    private void checkInitCompleteAndCall() {
        mInitCompleteCount++;
        if (mInitCompleteCount == 2 && mCallBack != null) {
            mCallBack.initComplete();
        }
    }

    /**
     * Disconnection clears only the sender. The runnables test both Messengers, so they still wait
     * until a new onServiceConnected sets a fresh sender and listener.
     */
    private final ServiceConnection coordinatorConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mCoordinatorSender = new Messenger(service);
            // onServiceConnected runs on the main thread, so this Handler binds to the main
            // looper. Coordinator replies are therefore handled on the main thread.
            mCoordinatorListener = new Messenger(new Handler(RobotIntercom.this));
            log(Log.INFO, "%s: coordinatorConnection connected", RobotIntercom.this);
            checkInitCompleteAndCall();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCoordinatorSender = null;
            log(Log.INFO, "%s: coordinatorConnection disconnected", RobotIntercom.this);
        }
    };
    /**
     * Connection callbacks for the commander. On connect they also replay the recorded register
     * commands, so monitors registered before the service went away are registered again on the
     * new connection.
     */
    private final ServiceConnection commanderConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mCommanderSender = new Messenger(service);
            mCommanderListener = new Messenger(new Handler(RobotIntercom.this));
            log(Log.INFO, "%s: commanderConnection connected", RobotIntercom.this);
            checkInitCompleteAndCall();
            // Runs after both Messengers are assigned. The replayed commands go through the
            // commander executor and find the sender and listener already present instead of
            // entering the wait loop.
            recoverRegisterCommand();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCommanderSender = null;
            log(Log.INFO, "%s: commanderConnection disconnected", RobotIntercom.this);
        }
    };
    private final ServiceConnection visionConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mVisionSender = new Messenger(service);
            mVisionListener = new Messenger(new Handler(RobotIntercom.this));
            log(Log.INFO, "%s: visionConnection connected", RobotIntercom.this);
            checkInitCompleteAndCall();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mVisionSender = null;
            log(Log.INFO, "%s: visionConnection disconnected", RobotIntercom.this);
        }
    };
    /**
     * The contacts service is used through its AIDL interface instead of a Messenger. Its
     * connection still counts toward the two connections needed for initComplete.
     */
    private final ServiceConnection contactsConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            log(Log.INFO, "%s: RobotContactsService connected", RobotIntercom.this);
            mContactsService = IRobotContactsService.Stub.asInterface(service);
            checkInitCompleteAndCall();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mContactsService = null;
            log(Log.INFO, "%s: RobotContactsService service disconnected", RobotIntercom.this);
        }
    };
    private final ServiceConnection iotConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mIoTSender = new Messenger(service);
            mIoTListener = new Messenger(new Handler(RobotIntercom.this));
            log(Log.INFO, "%s: iotConnection connected", RobotIntercom.this);
            checkInitCompleteAndCall();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIoTSender = null;
            log(Log.INFO, "%s: iotConnection disconnected", RobotIntercom.this);
        }
    };

    /**
     * Sets up every executor, map and handler object before any bind call, so the connection
     * callbacks and queued commands find them in place. It then binds contacts, coordinator,
     * commander, vision and IoT in that order. Binding is asynchronous: commands sent before the
     * connections arrive wait inside their runnables.
     */
    protected RobotIntercom(Context context, int type, RobotCallback callback) {
        mContext = context;
        mCallingType = type;
        mCallBack = callback;
        mSeed = Seed.getInstance(context);
        mCoordinatorExecutor = Executors.newSingleThreadExecutor();
        mCommanderExecutor = Executors.newSingleThreadExecutor();
        mVisionExecutor = Executors.newSingleThreadExecutor();
        mIotExecutor = Executors.newSingleThreadExecutor();
        mDsTtsListenerBase = new SparseArray<>();
        mDsCsrListenerBase = new SparseArray<>();
        mDsSluListenerBase = new SparseArray<>();
        mHelperSparseArray = new SparseArray<>();
        mPlayEmotionalActionHandler = new PlayEmotionalActionHandler(this);
        mIgnoreIdle = false;
        mInitCompleteCount = 0;
        doBindContacts();
        doBindCoordinator();
        doBindCommander();
        doBindVision();
        doBindIoT();
    }

    /**
     * Binds through the application context, so the binding does not end with an activity's
     * lifetime. BIND_AUTO_CREATE starts the service if it is not running. A failed bind, or a null
     * context after release, is only logged. CoordinatorRunnable calls this method again on its
     * third wait.
     */
    private void doBindCoordinator() {
        boolean ret = false;

        Intent intent = new Intent();
        intent.setPackage(COORDINATOR_PACKAGE);
        intent.setAction(COORDINATOR_ACTION);
        if (mContext != null) {
            ret = mContext.getApplicationContext().bindService(intent, coordinatorConnection,
                Context.BIND_AUTO_CREATE);
        }

        if (!ret) {
            log(Log.ERROR, "bindService coordinatorConnection fail");
        }
    }

    private void doBindCommander() {
        boolean ret = false;

        Intent intent = new Intent();
        intent.setPackage(COMMANDER_PACKAGE);
        intent.setAction(COMMANDER_ACTION);
        if (mContext != null) {
            ret = mContext.getApplicationContext().bindService(intent, commanderConnection,
                Context.BIND_AUTO_CREATE);
        }

        if (!ret) {
            log(Log.ERROR, "bindService commanderConnection fail");
        }
    }

    private void doBindVision() {
        boolean ret = false;

        Intent intent = new Intent();
        intent.setPackage(VISION_PACKAGE);
        intent.setAction(VISION_ACTION);
        if (mContext != null) {
            ret = mContext.getApplicationContext().bindService(intent, visionConnection,
                Context.BIND_AUTO_CREATE);
        }

        if (!ret) {
            log(Log.ERROR, "bindService visionConnection fail");
        }
    }

    /**
     * The intent's action is the AIDL interface name, limited to the contacts package. The
     * CERTIFICATION extra carries getCertification's value, this instance's runtime class name.
     */
    private void doBindContacts() {
        Intent intent = new Intent(IRobotContactsService.class.getName());
        intent.setPackage("com.teltario.robotframework.robotcontactsservice");
        intent.putExtra("CERTIFICATION", getCertification(null));
        boolean ret = false;
        if (mContext != null) {
            ret = mContext.getApplicationContext().bindService(intent, contactsConnection,
                Context.BIND_AUTO_CREATE);
        }

        if (!ret) {
            log(Log.INFO, "bindService %s fail", IRobotContactsService.class.getName());
        }
    }

    private void doBindIoT() {
        boolean ret = false;
        Intent intent = new Intent();
        intent.setPackage(IOT_PACKAGE);
        intent.setAction(IOT_ACTION);
        if (mContext != null) {
            ret = mContext.getApplicationContext().bindService(intent, iotConnection,
                Context.BIND_AUTO_CREATE);
        }
        if (!ret) {
            log(Log.INFO, "bindService iotConnection fail");
        }
    }


    /**
     * Returns the runtime class name of this instance. The authKey parameter is not read.
     */
    private String getCertification(String authKey) {
        return this.getClass().getName();
    }

    /**
     * Sets mReleased first, so that from then on commandDistributor sends nothing and the wait
     * loops jump straight to their failure branch. shutdownNow then interrupts any sleeping
     * runnable. For example, a runnable sleeping 200 ms is interrupted, logs, sees mReleased, sets
     * retryCount to 3 and reaches sendServiceFailedCallback, which drops the reply because the
     * instance is released. Each executor gets up to 2 seconds to finish before the services are
     * unbound and the references cleared.
     */
    public void release() {
        mReleased = true;

        mCoordinatorExecutor.shutdownNow();
        mCommanderExecutor.shutdownNow();
        mVisionExecutor.shutdownNow();
        mIotExecutor.shutdownNow();
        try {
            mCoordinatorExecutor.awaitTermination(2L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            //TODO: Handle Coordinator executor awaitTermination InterruptedException
            log(Log.ERROR, e, "Coordinator executor awaitTermination interrupted %s", this);
        }
        try {
            mCommanderExecutor.awaitTermination(2L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            //TODO: Handle Commander executor awaitTermination InterruptedException
            log(Log.ERROR, e, "Commander executor awaitTermination interrupted %s", this);
        }
        try {
            mVisionExecutor.awaitTermination(2L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            //TODO: Handle Vision Proxy executor awaitTermination InterruptedException
            log(Log.ERROR, e, "Vision executor awaitTermination interrupted %s", this);
        }
        try {
            mIotExecutor.awaitTermination(2L, TimeUnit.SECONDS);
        } catch (IllegalArgumentException e) {
            log(Log.ERROR, "Service not registered %s", this);
        } catch (InterruptedException e) {
            //TODO: Handle IoT executor awaitTermination InterruptedException
            log(Log.ERROR, e, "Executor awaitTermination interrupted %s", this);
        }

        // mContext is null here only if an earlier release() already unbound everything, so a
        // second call skips unbinding and just clears the callbacks again.
        if (mContext == null) {
            log(Log.ERROR, "ApplicationContext is null, unable unbind service");
        } else {
            Context context = mContext.getApplicationContext();

            try {
                // Each unbind has its own try, so a connection that was never bound and throws
                // IllegalArgumentException does not stop the remaining unbinds.
                context.unbindService(coordinatorConnection);
            } catch (IllegalArgumentException e) {
                log(Log.ERROR, "Coordinator service not registered %s", this);
            }
            try {
                context.unbindService(commanderConnection);
            } catch (IllegalArgumentException e) {
                log(Log.ERROR, "Commander service not registered %s", this);
            }
            try {
                context.unbindService(visionConnection);
            } catch (IllegalArgumentException e) {
                log(Log.ERROR, "Vision service not registered %s", this);
            }
            try {
                context.unbindService(contactsConnection);
            } catch (IllegalArgumentException e) {
                log(Log.ERROR, "Contacts service not registered %s", this);
            }
            try {
                context.unbindService(iotConnection);
            } catch (IllegalArgumentException e) {
                log(Log.ERROR, "Iot service not registered %s", this);
            }

            mContext = null;
        }

        mCallBack = null;
        mListener = null;
        mDsSluQueryListener = null;
        mDsSpeakerIdListener = null;
        mContactsService = null;
        log(Log.INFO, "%s: released", this);
    }

    public boolean isReleased() {
        return mReleased;
    }

    //TODO: sync
    public void setCallback(RobotCallback callback) {
        mCallBack = callback;
    }

    public RobotCallback getCallback() {
        return mCallBack;
    }

    /**
     * The DS session listener also controls replay: with it null, recoverRegisterCommand skips the
     * DS_SERVICE_CONNECT record.
     */
    public void setDsServiceListener(RobotCallback.Listen listener) {
        mListener = listener;
    }

    public RobotCallback.Listen getDsServiceListener() {
        return mListener;
    }

    /**
     * Keyed by the TTS command's serial. A second call with the same serial replaces the first
     * listener, and DS_FINISH_TTS removes the entry after calling it.
     */
    public void setDsTtsListener(RobotCallback.TtsListener listener, int ttsSerial) {
        mDsTtsListenerBase.put(ttsSerial, listener);
    }

    public RobotCallback.TtsListener getDsTtsListener(int ttsSerial) {
        return mDsTtsListenerBase.get(ttsSerial);
    }

    /**
     * Keyed by the CSR command's serial and removed after DS_FINISH_CSR delivers to it.
     */
    public void setDsCsrListener(RobotCallback.CsrListener listener, int csrSerial) {
        mDsCsrListenerBase.put(csrSerial, listener);
    }

    public RobotCallback.CsrListener getDsCsrListener(int csrSerial) {
        return mDsCsrListenerBase.get(csrSerial);
    }

    /**
     * Keyed by the SLU command's serial. DS_SLU_ASK_BACK_PROCESS calls it without removing it, and
     * DS_FINISH_SLU calls it and then removes it.
     */
    public void setDsSluListener(RobotCallback.SluListener listener, int sluSerial) {
        mDsSluListenerBase.put(sluSerial, listener);
    }

    /**
     * A single listener for all SLU queries, used by both the query ask-back and the query finish
     * events.
     */
    public void setDsSluQueryListener(RobotCallback.SluListener sluQueryListener) {
        mDsSluQueryListener = sluQueryListener;
    }

    public void setDsSpeakerIdListener(RobotCallback.SpeakerIdListener listener) {
        mDsSpeakerIdListener = listener;
    }

    public RobotCallback.SluListener getDsSluListener(int sluSerial) {
        return mDsSluListenerBase.get(sluSerial);
    }

    public RobotCallback.SluListener getDsSluQueryListener() {
        return mDsSluQueryListener;
    }

    /**
     * Dispatches on Message.what to the matching service handler. It returns true on every path,
     * including unknown codes, which are only logged, so the Handler treats every message as
     * consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case COORDINATOR_RECEIVE_EVENT:
                coordinatorCallbackHandle(msg);
                break;
            case COMMANDER_RECEIVE_EVENT:
                commanderCallbackHandle(msg);
                break;
            case VISION_RECEIVE_EVENT:
                visionCallbackHandle(msg);
                break;
            case DS_RECEIVE_EVENT:
                dsCallbackHandle(msg);
                break;
            case IOT_RECEIVE_EVENT:
                iotCallbackHandle(msg);
                break;
            default:
                log(Log.ERROR, "callbackHandle receive wrong Message.what, %s", msg);
                break;
        }
        return true;
    }

    /**
     * Callback method of RobotVisionProxy.
     *
     * @param msg Bundle data include cmd, serial, error code, state, and result data.
     */
    private void visionCallbackHandle(Message msg) {
        // The class loader must be set before getParcelable, or the Bundle cannot unmarshal the
        // CallBackMessage written by the vision service.
        final Bundle bundle = msg.getData();
        bundle.setClassLoader(RobotCallback.CallBackMessage.class.getClassLoader());
        log(Log.VERBOSE, "visionCallbackHandle, %s, %s", bundle, this);

        try {
            final RobotCallback.CallBackMessage callback = bundle.getParcelable("CALLBACK");
            if (callback == null) {
                log(Log.ERROR, "visionCallbackHandle, callback is null\nmsg.getData:%s", bundle);
                return;
            }
            // Unlike the other handlers, which drop a null action, vision treats a missing action
            // as RESULT so the per-command switch below still runs.
            if (callback.action == null) {
                log(Log.DEBUG, "visionCallbackHandle, callback.action is null, redirect to result");
                callback.action = CallbackAction.RESULT;
            }
            RobotCommand cmd = RobotCommand.getRobotCommand(callback.cmd);
            String log = String.format("visionCallbackHandle, cmd:%s, %s, %s", cmd.name(), callback, this);

            // Checked after building the log text but before any callback. With no RobotCallback,
            // the whole reply, state change or result, is logged and dropped.
            if (mCallBack == null) {
                log(Log.ERROR, "RobotCallback is null, %s msg.getData:%s", log, bundle);
                return;
            }
            // Every STATE_CHANGE ends in this switch. Only RESULT replies continue to the
            // per-command switch. recordRegisterCommand returning true marks a state change for a
            // register serial that is already recorded, such as the answer to a replay, which is
            // logged and not passed on.
            switch (callback.action) {
                case RESULT:
                    break;
                case STATE_CHANGE:
                    if (recordRegisterCommand(callback)) {
                        log(Log.DEBUG, "recoverRegisterCommand " + log);
                        return;
                    }
                    log(Log.INFO, log);
                    mCallBack.onStateChange(callback.cmd, callback.serial, callback.err_code, callback.state);
                    return;
            }

            log(Log.INFO, log);
            switch (cmd) {
                // RESULT_V2 holds JSON. An object becomes one FaceEnrollResult for onEnrollUpdate.
                // An array is read as a face list unless CALLBACK_TYPE says otherwise, and the
                // type defaults to "faceResult" when the extra is absent. An empty array produces
                // no callback. A parse or constructor exception is printed and swallowed, so the
                // app gets no callback for that reply.
                case VISION_REQUEST_ENROLL_FACE:
                case VISION_ENROLL_FACE_QUERY_DEFINED_POSES:
                case OLD_VISION_REQUEST_ENROLL_FACE:
                    try {
                        String jsonString = bundle.getString("RESULT_V2");
                        if (jsonString != null) {
                            Object json = new JSONTokener(jsonString).nextValue();
                            if (json instanceof JSONObject) {
                                FaceEnrollResult enrollResult = new FaceEnrollResult(jsonString);
                                mCallBack.onEnrollUpdate(enrollResult);
                                log(Log.DEBUG, "VISION_REQUEST_ENROLL_FACE V2: " + enrollResult.toString());
                            } else if (json instanceof JSONArray) {
                                String type = bundle.getString("CALLBACK_TYPE", "faceResult");
                                if(type != null) {
                                    switch (type) {
                                        case "faceResult":
                                            JSONArray faceResultArray = new JSONArray(jsonString);
                                            if (faceResultArray.length() > 0) {
                                                log(Log.DEBUG, "VISION_REQUEST_ENROLL_FACE face list V2: " + faceResultArray);
                                                List<FaceResult> resultList = new ArrayList<>();
                                                for (int i = 0; i < faceResultArray.length(); i++) {
                                                    resultList.add(new FaceResult(faceResultArray.get(i).toString()));
                                                }
                                                mCallBack.onFaceResult(callback.cmd, callback.serial, resultList);
                                            }
                                            break;
                                        case "onEnrollFaceDeliver":
                                            // Not use.
                                            break;
                                        default:
                                            log(Log.DEBUG, "Wrong type.");
                                            break;
                                    }
                                } else {
                                    log(Log.DEBUG, "No type.");
                                }

                            } else {
                                log(Log.DEBUG, "ERROR json type.");
                            }
                        } else {
                            log(Log.DEBUG, "VISION_REQUEST_ENROLL_FACE Not Find RESULT_V2");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Results for these commands have no dedicated callback; their STATE_CHANGE
                // replies already reached onStateChange above.
                case VISION_CANCEL_DETECT_PERSON:
                case VISION_CANCEL_RECOGNIZE_PERSON:
                case VISION_CANCEL_DETECT_FACE:
                case OLD_VISION_REQUEST_R200_PREVIEW:
                case OLD_VISION_REMOVE_ENROLL_UID:
                case OLD_VISION_REMOVE_FACE_DET:
                case VISION_REQUEST_CAMERA_PREVIEW:
                case VISION_CAMERA_POSITION:
                case VISION_REMOVE_ENROLL_UUID:
                    break;
                // The whole reply Bundle is passed to onResult, so the app reads the measurement
                // from its extras.
                case OLD_VISION_REQUEST_MEASURE_HEIGHT:
                case VISION_REQUEST_MEASURE_HEIGHT:
                    log(Log.DEBUG, "VISION_REQUEST_MEASURE_HEIGHT bundle: " + bundle);
                    mCallBack.onResult(callback.cmd, callback.serial, callback.err_code, bundle);
                    break;
                // Two callbacks from one reply. First comes the parcelable RESULT list, which is
                // null when that key is absent. Then, if RESULT_V2 holds a non-empty JSON array,
                // each element is wrapped as a FaceResult for onFaceResult. A V2 parse failure is
                // swallowed after the first callback has already been delivered.
                case OLD_VISION_REQUEST_FACE_DET:
                case VISION_REQUEST_RECOGNIZE_PERSON:
                    bundle.setClassLoader(RecognizePersonResult.class.getClassLoader());
                    List<RecognizePersonResult> recognizePersonResults = bundle.getParcelableArrayList("RESULT");
                    log(Log.DEBUG, "VISION_REQUEST_RECOGNIZE_PERSON list: " + recognizePersonResults);
                    mCallBack.onRecognizePersonResult(recognizePersonResults);
                    try {
                        String jsonString = bundle.getString("RESULT_V2");
                        if (jsonString != null) {
                            JSONArray faceResultArray = new JSONArray(jsonString);
                            if (faceResultArray.length() > 0) {
                                log(Log.DEBUG, "VISION_REQUEST_RECOGNIZE_PERSON list V2: " + faceResultArray);
                                List<FaceResult> resultList = new ArrayList<>();
                                for (int i = 0; i < faceResultArray.length(); i++) {
                                    resultList.add(new FaceResult(faceResultArray.get(i).toString()));
                                }
                                mCallBack.onFaceResult(callback.cmd, callback.serial, resultList);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Same two-step shape as recognition, except that the V2 array holds tracking
                // entries delivered through onTrackingResult instead of face results.
                case VISION_REQUEST_DETECT_PERSON:
                    bundle.setClassLoader(DetectPersonResult.class.getClassLoader());
                    List<DetectPersonResult> detectPersonResults =bundle.getParcelableArrayList("RESULT");
                    log(Log.DEBUG, "VISION_REQUEST_DETECT_PERSON list: " + detectPersonResults);
                    mCallBack.onDetectPersonResult(detectPersonResults);
                    try {
                        String jsonString = bundle.getString("RESULT_V2");
                        if (jsonString != null) {
                            JSONArray trackResultArray = new JSONArray(jsonString);
                            if (trackResultArray.length() > 0) {
                                log(Log.DEBUG, "VISION_REQUEST_DETECT_PERSON list V2: " + trackResultArray);
                                List<TrackingResult> resultList = new ArrayList<>();
                                for (int i = 0; i < trackResultArray.length(); i++) {
                                    resultList.add(new TrackingResult(trackResultArray.get(i).toString()));
                                }
                                mCallBack.onTrackingResult(callback.cmd, callback.serial, resultList);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Parcelable detection list first, then the optional V2 face array, each array
                // element turned back into a string for the FaceResult constructor.
                case VISION_REQUEST_DETECT_FACE:
                    bundle.setClassLoader(DetectFaceResult.class.getClassLoader());
                    List<DetectFaceResult> detectFaceResults = bundle.getParcelableArrayList("RESULT");
                    log(Log.DEBUG, "VISION_REQUEST_DETECT_FACE list: " + detectFaceResults);
                    mCallBack.onDetectFaceResult(detectFaceResults);
                    try {
                        String jsonString = bundle.getString("RESULT_V2");
                        if (jsonString != null) {
                            JSONArray faceResultArray = new JSONArray(jsonString);
                            if (faceResultArray.length() > 0) {
                                log(Log.DEBUG, "VISION_REQUEST_DETECT_FACE list V2: " + faceResultArray);
                                List<FaceResult> resultList = new ArrayList<>();
                                for (int i = 0; i < faceResultArray.length(); i++) {
                                    resultList.add(new FaceResult(faceResultArray.get(i).toString()));
                                }
                                mCallBack.onFaceResult(callback.cmd, callback.serial, resultList);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // A single parcelable result, not a list, with no V2 form.
                case VISION_REQUEST_GESTURE_POINT:
                    bundle.setClassLoader(GesturePointResult.class.getClassLoader());
                    GesturePointResult result = bundle.getParcelable("RESULT");
                    log(Log.DEBUG, "VISION_REQUEST_GESTURE_POINT list: " + result);
                    mCallBack.onGesturePoint(result);
                    break;
                case VISION_PROXY_QUERY_STATUS:
                    log(Log.DEBUG, "VISION_PROXY_QUERY_STATUS bundle: " + bundle);
                    mCallBack.onResult(callback.cmd, callback.serial, callback.err_code, bundle);
                    break;
                // uid_list is JSON for a map from string to integer. A parse exception yields an
                // empty map. When the key is absent, Gson.fromJson gets a null string and returns
                // null, so the app receives null instead of an empty map.
                case VISION_REQUEST_ENROLL_GET_ALL_ID:
                case OLD_VISION_REQUEST_ENROLL_GET_ALL_IDLIST:
                    Map<String, Integer> uidlist = null;
                    try {
                        uidlist = new Gson().fromJson(bundle.getString("uid_list"), new TypeToken<Map<String, Integer>>(){}.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        uidlist = new HashMap<>();
                    }
                    log(Log.DEBUG, "visionCallbackHandle: onEnrollGetAllIDList:"+uidlist);
                    mCallBack.onEnrollGetAllIDList(uidlist);
                    break;
                default:
                    log(Log.ERROR, "visionCallbackHandle get action error, " + bundle);
                    break;
            }
        } catch (NullPointerException e) {
            log(Log.ERROR, e,
                "%s visionCallbackHandle exception\nmsg.getData:%s\nmCallBack:%s", this, bundle, mCallBack);
            throw e;
        }
    }

    /**
     * Callback method of the DS service.
     *
     * @param msg Bundle data include cmd, serial, callback type, and result data.
     */
    private void dsCallbackHandle(Message msg) {
        // DS replies carry plain extras (SERIAL, CMD, callback), not a CallBackMessage. Session
        // events go to mListener. Finish events report SUCCEED or ACTIVE to RobotCallback and then
        // reach the listener registered for that serial.
        Bundle bundle = msg.getData();
        log(Log.VERBOSE, "dsCallbackHandle, %s, %s", bundle, this);
        // Declared outside the try so the catch block can look up the SLU listener for the same
        // serial when it logs.
        int serial = 0;
        try {
            JSONObject jsonResult;
            serial = bundle.getInt("SERIAL", 0);
            int cmd = bundle.getInt("CMD", 0);
            switch (bundle.getInt("callback", -1)) {
                case DS_FINISH_INIT:
                    log(Log.DEBUG, "DS_FINISH_INIT serial:%d", serial);
                    if (mListener != null) {
                        mListener.onFinishRegister();
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle callback is null");
                    }
                    break;
                case DS_EVENT_VAD_STATUS:
                    // getJSONObject returns null for a missing or malformed "Result", so listeners
                    // can receive null here.
                    jsonResult = getJSONObject(bundle, "Result");
                    // eventAck is only logged; no branch passes it to a listener.
                    String eventAck = bundle.getString("eventAck");
                    log(Log.DEBUG, "DS_EVENT_VAD_STATUS serial:%d, var1:%s, var2:%s",
                        serial, jsonResult, eventAck);
                    if (mListener != null) {
                        mListener.onVoiceDetect(jsonResult);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle Listen callback is null");
                    }
                    break;
                case DS_FINISH_TTS_COMMON:
                    eventAck = bundle.getString("eventAck");
                    String sentence = bundle.getString("sentence");
                    String error_code = bundle.getString("error_code");
                    log(Log.DEBUG, "DS_FINISH_TTS_COMMON serial:%d, eventAck:%s, sentence:%s, error_code:%s",
                        serial, eventAck, sentence, error_code);
                    if (mListener != null) {
                        mListener.onSpeakComplete(sentence, error_code);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle Listen callback is null");
                    }
                    break;
                case DS_EVENT_USER_UTTERANCE:
                    jsonResult = getJSONObject(bundle, "Result");
                    eventAck = bundle.getString("eventAck");
                    log(Log.DEBUG, "DS_EVENT_USER_UTTERANCE serial:%d, var1:%s, var2:%s",
                        serial, jsonResult, eventAck);
                    if (mListener != null) {
                        mListener.onEventUserUtterance(jsonResult);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle Listen callback is null");
                    }
                    break;
                case DS_EVENT_SLU_QUERY:
                    jsonResult = getJSONObject(bundle, "Result");
                    eventAck = bundle.getString("eventAck");
                    log(Log.DEBUG, "DS_EVENT_SLU_QUERY serial:%d, var1:%s, var2:%s",
                        serial, jsonResult, eventAck);
                    if (mListener != null) {
                        mListener.onResult(jsonResult);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle Listen callback is null");
                    }
                    break;
                // The error_code string reaches only the TTS listener. RobotCallback always gets
                // NO_ERROR and SUCCEED for this event.
                case DS_FINISH_TTS:
                    sentence = bundle.getString("sentence");
                    error_code = bundle.getString("error_code");
                    log(Log.DEBUG, "DS_FINISH_TTS serial:%d, sentence:%s, error_code:%s",
                        serial, sentence, error_code);
                    if (mCallBack != null) {
                        mCallBack.onStateChange(cmd, serial, RobotErrorCode.NO_ERROR, RobotCmdState.SUCCEED);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle RobotCallback is null");
                    }
                    // Removed after delivery, so each serial's listener fires once. A repeated
                    // finish event for the same serial finds nothing and is ignored.
                    RobotCallback.TtsListener ttsListener = getDsTtsListener(serial);
                    if (ttsListener != null) {
                        ttsListener.onFinishTts(sentence, error_code);
                        mDsTtsListenerBase.remove(serial);
                    }
                    break;
                case DS_FINISH_CSR:
                    jsonResult = getJSONObject(bundle, "Result");
                    log(Log.DEBUG, "DS_FINISH_CSR serial:%d, var1:%s", serial, jsonResult);
                    if (mCallBack != null) {
                        mCallBack.onStateChange(cmd, serial, RobotErrorCode.NO_ERROR, RobotCmdState.SUCCEED);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle RobotCallback is null");
                    }
                    RobotCallback.CsrListener csrListener = getDsCsrListener(serial);
                    if (csrListener != null) {
                        csrListener.onFinishCsr(jsonResult);
                        mDsCsrListenerBase.remove(serial);
                    }
                    break;
                case DS_FINISH_SLU:
                    jsonResult = getJSONObject(bundle, "Result");
                    log(Log.DEBUG, "DS_FINISH_SLU serial:%d, var1:%s", serial, jsonResult);
                    if (mCallBack != null) {
                        mCallBack.onStateChange(cmd, serial, RobotErrorCode.NO_ERROR, RobotCmdState.SUCCEED);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle RobotCallback is null");
                    }
                    // The per-serial SLU listener is removed only here, at the final event,
                    // because ask-back events for the same serial arrive first.
                    RobotCallback.SluListener sluListener = getDsSluListener(serial);
                    if (sluListener != null) {
                        sluListener.onFinishSlu(jsonResult);
                        mDsSluListenerBase.remove(serial);
                    }
                    break;
                case DS_ASK_BACK_PROCESS:
                    jsonResult = getJSONObject(bundle, "Result");
                    eventAck = bundle.getString("eventAck");
                    log(Log.DEBUG, "DS_ASK_BACK_PROCESS serial:%d, var1:%s, var2:%s",
                        serial, jsonResult, eventAck);
                    if (mListener != null) {
                        mListener.onRetry(jsonResult);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle Listen callback is null");
                    }
                    break;
                case DS_SLU_ASK_BACK_PROCESS:
                    jsonResult = getJSONObject(bundle, "Result");
                    log(Log.DEBUG, "DS_SLU_ASK_BACK_PROCESS serial:%d, var1:%s", serial, jsonResult);
                    if (mCallBack != null) {
                        // The SLU command that asks back is still running; DS_FINISH_SLU reports
                        // SUCCEED.
                        mCallBack.onStateChange(cmd, serial, RobotErrorCode.NO_ERROR, RobotCmdState.ACTIVE);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle RobotCallback is null");
                    }
                    // Read but not removed, so the DS_FINISH_SLU that follows can still reach the
                    // same listener.
                    sluListener = getDsSluListener(serial);
                    if (sluListener != null) {
                        sluListener.onAskBackProcess(jsonResult);
                    }
                    break;
                // Speaker-identification results are passed on as raw strings without JSON parsing
                // and produce no RobotCallback state change.
                case DS_FINISH_TD:
                    String result = bundle.getString("Result");
                    log(Log.DEBUG, "DS_FINISH_TD serial:%d: var1:%s", serial, result);
                    if (mDsSpeakerIdListener != null) {
                        mDsSpeakerIdListener.TD_JsonCallBack(result);
                    }
                    break;
                case DS_FINISH_TI:
                    result = bundle.getString("Result");
                    log(Log.DEBUG, "DS_FINISH_TI serial:%d, var1:%s", serial, result);
                    if (mDsSpeakerIdListener != null) {
                        mDsSpeakerIdListener.TI_JsonCallBack(result);
                    }
                    break;
                // Uses the single query listener instead of a per-serial lookup. The RobotCallback
                // state is ACTIVE because the query has not finished.
                case DS_SLU_QUERY_ASK_BACK_PROCESS:
                    jsonResult = getJSONObject(bundle, "Result");
                    log(Log.DEBUG, "DS_SLU_QUERY_ASK_BACK_PROCESS serial:%d, var1:%s",
                        serial, jsonResult);
                    if (mCallBack != null) {
                        mCallBack.onStateChange(cmd, serial, RobotErrorCode.NO_ERROR, RobotCmdState.ACTIVE);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle RobotCallback is null");
                    }
                    if (mDsSluQueryListener != null) {
                        mDsSluQueryListener.onAskBackProcess(jsonResult);
                    }
                    break;
                case DS_FINISH_SLU_QUERY:
                    jsonResult = getJSONObject(bundle, "Result");
                    log(Log.DEBUG, "DS_FINISH_SLU_QUERY serial:%d, var1:%s",
                        serial, jsonResult);
                    if (mCallBack != null) {
                        mCallBack.onStateChange(cmd, serial, RobotErrorCode.NO_ERROR, RobotCmdState.SUCCEED);
                    } else {
                        log(Log.DEBUG, "dsCallbackHandle RobotCallback is null");
                    }
                    // The query listener is not cleared after finishing, so the same listener
                    // receives every later query result until it is replaced.
                    if (mDsSluQueryListener != null) {
                        mDsSluQueryListener.onFinishSlu(jsonResult);
                    }
                    break;
                default:
                    log(Log.ERROR, "dsCallbackHandle get callback fail, %s", bundle);
                    break;
            }
        } catch (NullPointerException e) {
            log(Log.ERROR, e,
                "%s dsCallbackHandle exception\nmsg.getData:%s\nmCallBack:%s\ndsServiceListener:%s\n" +
                    "dsSluQueryListener:%s\ndsSluListener:%s\n",
                this, bundle, mCallBack, mListener, mDsSluQueryListener, getDsSluListener(serial));
            throw e;
        }
    }

    /**
     * Callback Methods of RobotCommander.
     *
     * @param msg Bundle data include cmd, serial, error code, state, and result data.
     */
    private void commanderCallbackHandle(Message msg) {
        // Drops replies with a missing callback or action. PLAY_EMOTIONAL_ACTION state changes go
        // to the emotional-action handler before the RobotCallback null check, so they are handled
        // even when no app callback is set.
        final Bundle bundle = msg.getData();
        bundle.setClassLoader(RobotCallback.CallBackMessage.class.getClassLoader());
        try {
            final RobotCallback.CallBackMessage callback = bundle.getParcelable("CALLBACK");
            if (callback == null || callback.action == null) {
                log(Log.ERROR, "commanderCallbackHandle, callback is null or action is null\nmsg.getData:%s", bundle);
                return;
            }
            if (callback.cmd == RobotCommand.PLAY_EMOTIONAL_ACTION.getValue() &&
                callback.action == CallbackAction.STATE_CHANGE) {
                mPlayEmotionalActionHandler.handler(callback);
                return;
            }

            // Built before the null check so the error log carries the command name and payload of
            // the reply being dropped.
            String log = String.format("commanderCallbackHandle, cmd:%s, %s, %s",
                RobotCommand.getRobotCommand(callback.cmd).name(), callback, this);
            if (mCallBack == null) {
                log(Log.ERROR, "RobotCallback is null, %s msg.getData:%s", log, bundle);
                return;
            }
            switch (callback.action) {
                case RESULT:
                    log(Log.DEBUG, log);
                    mCallBack.onResult(callback.cmd, callback.serial, callback.err_code, msg.getData());
                    break;
                case STATE_CHANGE:
                    // Register commands replayed after a commander reconnection reuse their
                    // recorded serials. Their state changes match the record and are suppressed
                    // here, so the app does not see a second registration.
                    if (recordRegisterCommand(callback)) {
                        log(Log.DEBUG, "recoverRegisterCommand " + log);
                        return;
                    }

                    log(Log.INFO, log);
                    mCallBack.onStateChange(callback.cmd, callback.serial, callback.err_code, callback.state);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            log(Log.ERROR, e,
                "%s commanderCallbackHandle exception\nmsg.getData:%s\nmCallBack:%s", this, bundle, mCallBack);
            throw e;
        }
    }

    /**
     * Callback Methods of RobotCoordinator.
     *
     * @param msg Bundle data include cmd, serial, error code, state, and result data.
     */
    private void coordinatorCallbackHandle(Message msg) {
        // Coordinator replies pass through three gates in order: the emotional-action handler, the
        // goto-location hijack, then the RobotCallback check.
        final Bundle bundle = msg.getData();
        bundle.setClassLoader(RobotCallback.CallBackMessage.class.getClassLoader());

        try {
            final RobotCallback.CallBackMessage callback = bundle.getParcelable("CALLBACK");
            if (callback == null || callback.action == null) {
                log(Log.ERROR, "coordinatorCallbackHandle, callback is null or action is null\nmsg.getData:%s", bundle);
                return;
            }

            // Rewrites LOOK_AT_USER to PLAY_EMOTIONAL_ACTION before routing. Its state changes
            // therefore go to the emotional-action handler, and its RESULT reaches onResult
            // carrying the rewritten command value.
            if (callback.cmd == RobotCommand.UTILITY_ACTION_LOOK_AT_USER.getValue()) {
                callback.cmd = RobotCommand.PLAY_EMOTIONAL_ACTION.getValue();
            }
            if (callback.cmd == RobotCommand.PLAY_EMOTIONAL_ACTION.getValue() &&
                callback.action == CallbackAction.STATE_CHANGE) {
                mPlayEmotionalActionHandler.handler(callback);
                return;
            }
            log(Log.INFO, "coordinatorCallbackHandle, cmd:%s, %s, %s",
                RobotCommand.getRobotCommand(callback.cmd).name(), callback, this);

            // Runs before the mCallBack null check, so helper cleanup, the map activity and the
            // labeling request happen even when no app callback is set.
            if (gotoLocationCallbackHijacking(callback)) {
                return;
            }

            if (mCallBack == null) {
                log(Log.ERROR, "coordinatorCallbackHandle callback is null, msg.getData:%s", bundle);
                return;
            }
            switch (callback.action) {
                case RESULT:
                    mCallBack.onResult(callback.cmd, callback.serial, callback.err_code, msg.getData());
                    break;
                case STATE_CHANGE:
                    mCallBack.onStateChange(callback.cmd, callback.serial, callback.err_code, callback.state);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Unlike the other handlers, this one logs the exception at DEBUG, then rethrows it.
            log(Log.DEBUG, e,
                "%s coordinatorCallbackHandle exception\nmsg.getData:%s\nmCallBack:%s", this, bundle, mCallBack);
            throw e;
        }
    }

    /**
     * A plain relay: the action decides between onResult and onStateChange, with no special
     * commands and no register bookkeeping.
     */
    private void iotCallbackHandle(Message msg) {
        final Bundle bundle = msg.getData();
        bundle.setClassLoader(RobotCallback.CallBackMessage.class.getClassLoader());

        try {
            final RobotCallback.CallBackMessage callback = bundle.getParcelable("CALLBACK");
            if (callback == null || callback.action == null) {
                log(Log.ERROR, "iotCallbackHandle, callback is null or action is null\nmsg.getData:%s", bundle);
                return;
            }

            log(Log.INFO, "iotCallbackHandle, cmd:%s, %s, %s",
                RobotCommand.getRobotCommand(callback.cmd).name(), callback, this);

            if (mCallBack == null) {
                log(Log.ERROR, "iotCallbackHandle callback is null, msg.getData:%s", bundle);
                return;
            }

            switch (callback.action) {
                case RESULT:
                    mCallBack.onResult(callback.cmd, callback.serial, callback.err_code, msg.getData());
                    break;
                case STATE_CHANGE:
                    mCallBack.onStateChange(callback.cmd, callback.serial, callback.err_code, callback.state);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            log(Log.ERROR, e,
                "%s iotCallbackHandle exception\nmsg.getData:%s\nmCallBack:%s", this, bundle, mCallBack);
            throw e;
        }
    }

    /**
     * A missing key reads as "", which the JSONObject constructor rejects. The result is null and
     * an error is logged, so a reply without "Result" gives listeners null.
     */
    private JSONObject getJSONObject(Bundle bundle, String name) {
        JSONObject jsonResult = null;
        try {
            String stringResult = bundle.getString(name, "");
            jsonResult = new JSONObject(stringResult);
        } catch (JSONException e) {
            log(Log.ERROR, e, "dsCallbackHandle JSONException msg.getData:" + bundle);
        }
        return jsonResult;
    }

    // region Register Command Recoverable
    /**
     * Send ServiceFailed Callback, Used when service connection failed.
     *
     * @param destination service
     * @param cmd         command
     */
    private boolean sendServiceFailedCallback(Destination destination, RobotMessage.Common cmd) {
        // Builds a local STATE_CHANGE reply with SERVICE_FAILED and FAILED for the command's
        // serial. It posts the reply through a new Handler on the main looper, so the app callback
        // runs on the main thread even when an executor thread calls this. The what code sends it
        // down the same handler path as a real reply; a Vision failure, for example, goes through
        // visionCallbackHandle to onStateChange.
        int what = 0;
        switch (destination) {
            case Commander:
                what = COMMANDER_RECEIVE_EVENT;
                break;
            case Coordinator:
                what = COORDINATOR_RECEIVE_EVENT;
                break;
            case VersionProxy:
                what = VISION_RECEIVE_EVENT;
                break;
            case IoT:
                what = IOT_RECEIVE_EVENT;
                break;
        }

        RobotCallback.CallBackMessage rsp =
            new RobotCallback.CallBackMessage(cmd.serial, cmd.cmd, CallbackAction.STATE_CHANGE,
                RobotErrorCode.SERVICE_FAILED, 0, RobotCmdState.FAILED);

        Bundle bundle = new Bundle();
        bundle.putParcelable("CALLBACK", rsp);

        Message resp = Message.obtain(null, what);
        resp.setData(bundle);
        // After release the synthetic reply is not posted and false is returned. No caller here
        // reads the return value.
        if (!isReleased() && mContext != null) {
            Handler handler = new Handler(mContext.getMainLooper(), this);
            handler.sendMessage(resp);
            return true;
        } else {
            log(Log.WARN, "api already released, ignore send callback");
            return false;
        }
    }

    /**
     * Returns true only when the reply is consumed and must not reach the app. Only GOTO_LOCATION
     * state changes in a state other than ACTIVE, INITIAL, PENDING or REJECTED are considered, and
     * only for serials with a registered helper. A moving-guide request keeps the helper, starts
     * content observation, opens the map and hides the callback. Any other error code stops and
     * removes the helper, and MOTION_NO_SECTION_PATH also sends a labeling request and opens the
     * launcher, while the callback still reaches the app.
     */
    private boolean gotoLocationCallbackHijacking(RobotCallback.CallBackMessage callback) {
        if (callback.cmd == RobotCommand.GOTO_LOCATION.getValue() &&
            callback.action == CallbackAction.STATE_CHANGE) {
            if (callback.state == RobotCmdState.ACTIVE ||
                callback.state == RobotCmdState.INITIAL ||
                callback.state == RobotCmdState.PENDING ||
                callback.state == RobotCmdState.REJECTED) {
                return false;
            }
            GotoCallbackHelper helper = mHelperSparseArray.get(callback.serial);
            if (helper == null) {
                log(Log.DEBUG, "GotoLocation callback serial:%d not in helper list", callback.serial);
                return false;
            }

            if (callback.err_code == RobotErrorCode.GOTO_USER_REQUEST_MOVING_GUIDE) {
                helper.registerContentObserver();
                startShowMapActivity();
                log(Log.DEBUG, "GotoLocation callback request moving guide.");
                return true;
            } else {
                log(Log.DEBUG, "helper job done");
                helper.stop();
                mHelperSparseArray.remove(callback.serial);
                if (callback.err_code == RobotErrorCode.MOTION_NO_SECTION_PATH) {
                    log(Log.DEBUG, "map not labeled, request user label map");
                    helper.sendRequestLabelingCommand();
                    startLauncher();
                }
                return false;
            }
        }
        return false;
    }

    // region Recoverable Register Commands
    private boolean recordRegisterCommand(RobotCallback.CallBackMessage callback) {
        RobotCommand cmd = RobotCommand.getRobotCommand(callback.cmd);
        switch (cmd) {
            case DS_SERVICE_CONNECT:
            case REGISTER_TTS_MONITOR:
            case REGISTER_FACIAL_ACTION_MONITOR:
            case VISION_PROXY_REGISTER_CALLBACK:
            case REGISTER_SYSTEM_ACTION_MONITOR:
                synchronized (mRegisterRecord) {
                    int serial = mRegisterRecord.get(callback.cmd, -1);
                    // A FAILED or other non-SUCCEED state with a new serial leaves the earlier
                    // record in place, so the earlier registration is still the one replayed.
                    if (callback.serial != serial) {
                        if (callback.state == RobotCmdState.SUCCEED) {
                            mRegisterRecord.put(callback.cmd, callback.serial);
                        }
                    } else {
                        return true;
                    }
                }
                break;
            case DS_SERVICE_RELEASE:
                synchronized (mRegisterRecord) {
                    if (callback.state == RobotCmdState.SUCCEED) {
                        mRegisterRecord.delete(RobotCommand.DS_SERVICE_CONNECT.getValue());
                    }
                }

                break;
            case UNREGISTER_TTS_MONITOR:
                synchronized (mRegisterRecord) {
                    if (callback.state == RobotCmdState.SUCCEED) {
                        mRegisterRecord.delete(RobotCommand.REGISTER_TTS_MONITOR.getValue());
                    }
                }
                break;
            case UNREGISTER_FACIAL_ACTION_MONITOR:
                synchronized (mRegisterRecord) {
                    if (callback.state == RobotCmdState.SUCCEED) {
                        mRegisterRecord.delete(RobotCommand.REGISTER_FACIAL_ACTION_MONITOR.getValue());
                    }
                }
                break;
            case VISION_PROXY_UNREGISTER_CALLBACK:
                synchronized (mRegisterRecord) {
                    if (callback.state == RobotCmdState.SUCCEED) {
                        mRegisterRecord.delete(RobotCommand.VISION_PROXY_REGISTER_CALLBACK.getValue());
                    }
                }
                break;
            case UNREGISTER_SYSTEM_ACTION_MONITOR:
                synchronized (mRegisterRecord) {
                    if (callback.state == RobotCmdState.SUCCEED) {
                        mRegisterRecord.delete(RobotCommand.REGISTER_SYSTEM_ACTION_MONITOR.getValue());
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Resends every recorded register command with its original serial, so recordRegisterCommand
     * recognizes the replies and hides them from the app. Each replay carries a SetValue holding
     * this instance's hashCode as its DATA JSON. The lock is held only while the commands are
     * queued on the executors, not while they are sent.
     */
    private void recoverRegisterCommand() {
        synchronized (mRegisterRecord) {
            if (mRegisterRecord.size() <= 0) {
                return;
            }
            for (int i = 0; i < mRegisterRecord.size(); i++) {
                int key = mRegisterRecord.keyAt(i);
                int serial = mRegisterRecord.get(key);
                RobotCommand cmd = RobotCommand.getRobotCommand(key);
                RobotMessage.SetValue data = new RobotMessage.SetValue(hashCode());
                Bundle bundle = new Bundle();
                bundle.putString("DATA", new Gson().toJson(data));
                String log = String.format(Locale.US, "recoverRegisterCommand %s, serial:%d, %s", cmd.name(), serial, this);
                Destination destination;
                // Records only ever hold the five register commands that recordRegisterCommand
                // stores, and every one is handled below, so the default branch is not reached
                // through that path.
                switch (cmd) {
                    case DS_SERVICE_CONNECT:
                        // When no DS listener is set, this record is skipped; the records after it
                        // are still replayed.
                        if (mListener == null) {
                            log(Log.DEBUG, "listener is null, don't " + log);
                            continue;
                        }
                    // DS_SERVICE_CONNECT falls through to here when a listener exists, so it is
                    // replayed to the commander along with the monitor registrations.
                    case REGISTER_TTS_MONITOR:
                    case REGISTER_FACIAL_ACTION_MONITOR:
                    case REGISTER_SYSTEM_ACTION_MONITOR:
                        destination = Destination.Commander;
                        break;
                    case VISION_PROXY_REGISTER_CALLBACK:
                        destination = Destination.VersionProxy;
                        break;
                    default:
                        log(Log.ERROR, "unhandled command " + log);
                        return;
                }

                log(Log.DEBUG, log);
                commandDistributor(destination, setCommandInfo(cmd, serial),bundle);
            }
        }
    }
    //endregion

    private boolean cameraPermissionGranted() {
        // Checks this app's own grant. The coordinator receives the result as the CAMERA flag in
        // each command Bundle.
        int permission = mContext.checkSelfPermission(android.Manifest.permission.CAMERA);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    private boolean recordPermissionGranted() {
        int permission = mContext.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks up this package's signatures with GET_SIGNATURES and hashes only the first Signature
     * object. A successful result is cached. A missing package is logged and leaves the cache
     * empty, so the next call tries again.
     */
    private int getSignatureHash() {
        if (mSignatureHash != null) {
            return mSignatureHash;
        }

        try {
            PackageManager pm = mContext.getPackageManager();
            Signature[] s = (pm.getPackageInfo(getAppPackageName(), PackageManager.GET_SIGNATURES)).signatures;
            // Only the first signature is used
            if (s.length > 0) {
                mSignatureHash = s[0].hashCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            log(Log.ERROR, e, "getSignatureHash");
        }
        return mSignatureHash;
    }
    //endregion

    /**
     * Send command to specify destination.
     *
     * @param destination target destination
     * @param cmd         command, new
     * @param bundle      command data
     */
    protected int commandDistributor(Destination destination, RobotMessage.CommonV2 cmd, Bundle bundle) {
        // After release no command is sent and no failure callback is produced. The serial already
        // assigned to the command is still returned.
        if (isReleased()) {
            log(Log.WARN, this + " already released.");
            return cmd.getSerial();
        }
        int serial = 0;
        switch (destination) {
            case Commander:
                serial = sendToCommander(cmd, bundle);
                break;
            case VersionProxy:
                serial = sendToVision(cmd, bundle);
                break;
            case Coordinator:
                // The one-shot flags go only to the next coordinator command. For example, after
                // setIgnoreIdle(true), the first coordinator command carries ignoreIdle and the
                // second does not. Commander, vision and IoT commands leave the flags untouched.
                if (mIgnoreIdle) {
                    mIgnoreIdle = false;
                    cmd.setIgnoreIdle(true);
                }
                if (mIgnorePreempted) {
                    mIgnorePreempted = false;
                    cmd.setIgnorePreempted(true);
                }
                serial = sendToCoordinator(cmd, bundle);
                break;
            case IoT:
                serial = sendToIoT(cmd, bundle);
                break;
        }
        return serial;
    }

    //region CommandType Sender
    //region Send to Coordinator
    private int sendToCoordinator(RobotMessage.CommonV2 cmd, Bundle bundle) {
        // Writes the command into the caller's Bundle twice, as the parcelable Common form under
        // CMD and the CommonV2 text under CMD2, then adds the debug flag. Only coordinator
        // commands also carry the camera and audio permission states and the signature hash. The
        // returned serial is the one the replies will carry.
        if (cmd == null || bundle == null) {
            throw new IllegalArgumentException("Arguments cannot be null.");
        }
        RobotMessage.Common cmdV1 = new RobotMessage.Common(cmd);
        bundle.putParcelable("CMD", cmdV1);
        bundle.putString("CMD2", cmd.toString());
        bundle.putBoolean("DBG", RobotAPI.isLoggingEnabled());
        bundle.putBoolean("CAMERA", cameraPermissionGranted());
        bundle.putBoolean("RECORD", recordPermissionGranted());
        bundle.putInt("SIGN", getSignatureHash());
        if (mCoordinatorExecutor.isShutdown() || mReleased) {
            sendServiceFailedCallback(Destination.Coordinator, cmdV1);
            return cmdV1.serial;
        }
        // The Bundle passes to the runnable without a copy, so callers must not reuse it for
        // another command.
        mCoordinatorExecutor.execute(new CoordinatorRunnable(cmdV1, bundle));
        return cmdV1.serial;
    }

    private class CoordinatorRunnable implements Runnable {
        private final RobotMessage.Common cmd;
        private final Bundle data;

        CoordinatorRunnable(RobotMessage.Common cmd, Bundle data) {
            this.cmd = cmd;
            this.data = data;
        }

        @Override
        public void run() {
            // Wait schedule while either Messenger is missing. The first pass sleeps 100 ms, the
            // second 200 ms, and the third rebinds and sleeps 300 ms. The fourth posts
            // SERVICE_FAILED and gives up, about 600 ms in all. When the instance is released,
            // retryCount jumps to 3, so the next pass fails at once.
            int retryCount = 0;
            boolean isResend;
            do {
                isResend = false;
                while (mCoordinatorListener == null || mCoordinatorSender == null) {
                    if (mReleased) {
                        retryCount = 3;
                    }
                    switch (retryCount++) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            log(Log.INFO,
                                "%s (%d)mCoordinatorListener || mCoordinatorSender is null. try to bind server again(%d).",
                                RobotIntercom.this, cmd.serial, retryCount);
                            doBindCoordinator();
                            break;
                        default:
                            log(Log.INFO, "%s %s(%d) retry fail!", RobotIntercom.this,
                                RobotCommand.getRobotCommand(cmd.cmd).name(), cmd.serial);
                            sendServiceFailedCallback(Destination.Coordinator, cmd);
                            return;
                    }
                    try {
                        log(Log.INFO, "%s (%d)mCoordinatorSender is null. wait %d ms",
                            RobotIntercom.this, cmd.serial, retryCount * 100);
                        Thread.sleep(retryCount * 100);
                    } catch (InterruptedException e) {
                        log(Log.INFO, "interruptedException occurred, api release:%s", mReleased);
                    }
                }
                // what is 0 for coordinator commands. replyTo carries the listener, which is how
                // the service's replies reach handleMessage.
                Message msgCommand = Message.obtain(null, 0, 0, 0);
                msgCommand.replyTo = mCoordinatorListener;
                msgCommand.setData(data);
                try {
                    mCoordinatorSender.send(msgCommand);
                    final String log = "%s send cmd:%s to coordinator, %s";
                    if (RobotAPI.isLoggable(Log.DEBUG)) {
                        log(Log.DEBUG, log + " %s", mContext.getPackageName(),
                            RobotCommand.getRobotCommand(cmd.cmd).name(), data, RobotIntercom.this);
                    } else {
                        log(Log.INFO, log, mContext.getPackageName(),
                            RobotCommand.getRobotCommand(cmd.cmd).name(), RobotIntercom.this);
                    }
                } catch (android.os.RemoteException e) {
                    // Clearing the listener sends the retry back into the wait loop until
                    // onServiceConnected supplies fresh Messengers. retryCount is not reset, so
                    // the resend uses only the waits left over from the first attempt.
                    log(Log.INFO, e, "remoteException occurred: resend once");
                    mCoordinatorListener = null;
                    isResend = true;
                } catch (NullPointerException e) {
                    if (mContext != null || !mReleased) {
                        log(Log.WARN, e, "%s mCoordinatorExecutor NullPointerException", RobotIntercom.this);
                    }
                }
            } while (isResend);
        }
    }
    //endregion
    //region Send to Commander
    private int sendToCommander(RobotMessage.CommonV2 cmd, Bundle bundle) {
        // Same Bundle layout as the coordinator path but without the permission and signature
        // extras.
        if (cmd == null || bundle == null) {
            throw new IllegalArgumentException("Arguments cannot be null.");
        }
        RobotMessage.Common cmdV1 = new RobotMessage.Common(cmd);
        bundle.putParcelable("CMD", cmdV1);
        bundle.putString("CMD2", cmd.toString());
        bundle.putBoolean("DBG", RobotAPI.isLoggingEnabled());
        if (mCommanderExecutor.isShutdown() || mReleased) {
            sendServiceFailedCallback(Destination.Commander, cmdV1);
            return cmdV1.serial;
        }
        mCommanderExecutor.execute(new CommanderRunnable(cmdV1, bundle));
        return cmdV1.serial;
    }

    private class CommanderRunnable implements Runnable {
        private final RobotMessage.Common cmd;
        private final Bundle data;

        CommanderRunnable(RobotMessage.Common cmd, Bundle data) {
            this.cmd = cmd;
            this.data = data;
        }

        @Override
        public void run() {
            // Same retry structure as the coordinator runnable, but each wait sleeps a fixed 1000
            // ms, so a missing commander gets about 3 seconds, including the rebind on the third
            // wait.
            int retryCount = 0;
            boolean isResend;
            do {
                isResend = false;
                while (mCommanderListener == null || mCommanderSender == null) {
                    if (mReleased) {
                        retryCount = 3;
                    }
                    switch (retryCount++) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            log(Log.INFO,
                                "%s (%d)mCommanderListener || mCommanderSender is null. try to bind server again(%d).",
                                RobotIntercom.this, cmd.serial, retryCount);
                            doBindCommander();
                            break;
                        default:
                            log(Log.INFO, "%s %s(%d) retry fail!", RobotIntercom.this,
                                RobotCommand.getRobotCommand(cmd.cmd).name(), cmd.serial);
                            sendServiceFailedCallback(Destination.Commander, cmd);
                            return;
                    }
                    try {
                        log(Log.INFO, "%s (%d)mCommanderSender is null. wait 1000 ms",
                            RobotIntercom.this, cmd.serial);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        log(Log.INFO, "interruptedException occurred, api release:%s", mReleased);
                    }
                }
                // Commander commands use COMMANDER_RECEIVE_EVENT as their what, while the other
                // three services receive 0.
                Message msgCommand = Message.obtain(null, COMMANDER_RECEIVE_EVENT, 0, 0);
                msgCommand.replyTo = mCommanderListener;
                msgCommand.setData(data);
                try {
                    mCommanderSender.send(msgCommand);
                    final String log = "%s send cmd:%s to commander, %s";
                    if (RobotAPI.isLoggable(Log.DEBUG)) {
                        log(Log.DEBUG, log + " %s", mContext.getPackageName(),
                            RobotCommand.getRobotCommand(cmd.cmd).name(), data, RobotIntercom.this);
                    } else {
                        log(Log.INFO, log, mContext.getPackageName(),
                            RobotCommand.getRobotCommand(cmd.cmd).name(), RobotIntercom.this);
                    }
                } catch (android.os.RemoteException e) {
                    log(Log.INFO, e, "remoteException occurred: resend once");
                    mCommanderListener = null;
                    isResend = true;
                } catch (NullPointerException e) {
                    if (mContext != null || !mReleased) {
                        log(Log.WARN, e, "%s mCommanderExecutor NullPointerException", RobotIntercom.this);
                    }
                }
            } while (isResend);
        }
    }
    //endregion
    //region Send to Vision
    private int sendToVision(RobotMessage.CommonV2 cmd, Bundle bundle) {
        // Same Bundle layout as the commander path. A released or shut-down executor posts the
        // failure reply under the VersionProxy destination, which maps to VISION_RECEIVE_EVENT.
        if (cmd == null || bundle == null) {
            throw new IllegalArgumentException("Arguments cannot be null.");
        }
        RobotMessage.Common cmdV1 = new RobotMessage.Common(cmd);
        bundle.putParcelable("CMD", cmdV1);
        bundle.putString("CMD2", cmd.toString());
        bundle.putBoolean("DBG", RobotAPI.isLoggingEnabled());
        if (mVisionExecutor.isShutdown() || mReleased) {
            sendServiceFailedCallback(Destination.VersionProxy, cmdV1);
            return cmdV1.serial;
        }
        mVisionExecutor.execute(new VisionRunnable(cmdV1, bundle));
        return cmdV1.serial;
    }

    private class VisionRunnable implements Runnable {
        private final RobotMessage.Common cmd;
        private final Bundle data;

        VisionRunnable(RobotMessage.Common cmd, Bundle data) {
            this.cmd = cmd;
            this.data = data;
        }

        @Override
        public void run() {
            // Vision waits use a fixed 1000 ms like the commander, with a rebind on the third wait
            // and a failure reply on the fourth pass.
            int retryCount = 0;
            boolean isResend;
            do {
                isResend = false;
                while (mVisionListener == null || mVisionSender == null) {
                    if (mReleased) {
                        retryCount = 3;
                    }
                    switch (retryCount++) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            log(Log.INFO,
                                "%s (%d)mVisionListener || mVisionSender is null. try to bind server again(%d).",
                                RobotIntercom.this, cmd.serial, retryCount);
                            doBindVision();
                            break;
                        default:
                            log(Log.INFO, "%s %s(%d) retry fail!", RobotIntercom.this,
                                RobotCommand.getRobotCommand(cmd.cmd).name(), cmd.serial);
                            sendServiceFailedCallback(Destination.VersionProxy, cmd);
                            return;
                    }
                    try {
                        log(Log.INFO, "%s (%d)mVisionSender is null. wait 1000 ms",
                            RobotIntercom.this, cmd.serial);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        log(Log.WARN, "interruptedException occurred, api release:%s", mReleased);
                    }
                }
                Message msgCommand = Message.obtain(null, 0, 0, 0);
                msgCommand.replyTo = mVisionListener;
                msgCommand.setData(data);
                try {
                    mVisionSender.send(msgCommand);
                    final String log = "%s send cmd:%s to vision, %s";
                    if (RobotAPI.isLoggable(Log.DEBUG)) {
                        log(Log.DEBUG, log + " %s", mContext.getPackageName(),
                            RobotCommand.getRobotCommand(cmd.cmd).name(), data, RobotIntercom.this);
                    } else {
                        log(Log.INFO, log, mContext.getPackageName(),
                            RobotCommand.getRobotCommand(cmd.cmd).name(), RobotIntercom.this);
                    }
                } catch (android.os.RemoteException e) {
                    log(Log.INFO, e, "remoteException occurred: resend once");
                    mVisionListener = null;
                    isResend = true;
                } catch (NullPointerException e) {
                    if (mContext != null || !mReleased) {
                        log(Log.WARN, e, "%s mVisionExecutor NullPointerException", RobotIntercom.this);
                    }
                }
            } while (isResend);
        }
    }
    //endregion
    //region Send to IoT
    private int sendToIoT(RobotMessage.CommonV2 cmd, Bundle bundle) {
        // Same Bundle layout as the commander path, queued on the IoT executor.
        if (cmd == null || bundle == null) {
            throw new IllegalArgumentException("Arguments cannot be null.");
        }
        RobotMessage.Common cmdV1 = new RobotMessage.Common(cmd);
        bundle.putParcelable("CMD", cmdV1);
        bundle.putString("CMD2", cmd.toString());
        bundle.putBoolean("DBG", RobotAPI.isLoggingEnabled());
        if (mIotExecutor.isShutdown() || mReleased) {
            sendServiceFailedCallback(Destination.IoT, cmdV1);
            return cmdV1.serial;
        }
        mIotExecutor.execute(new IoTRunnable(cmdV1, bundle));
        return cmdV1.serial;
    }

    private class IoTRunnable implements Runnable {
        private final RobotMessage.Common cmd;
        private final Bundle data;

        IoTRunnable(RobotMessage.Common cmd, Bundle data) {
            this.cmd = cmd;
            this.data = data;
        }

        @Override
        public void run() {
            // Timing matches the coordinator runnable: 100, 200 and 300 ms sleeps, with a rebind
            // before the last one.
            int retryCount = 0;
            boolean isResend;
            do {
                isResend = false;
                while (mIoTListener == null || mIoTSender == null) {
                    if (mReleased) {
                        retryCount = 3;
                    }
                    switch (retryCount++) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            log(Log.INFO,
                                "%s (%d)mIoTListener || mIoTSender is null. try to bind server again(%d).",
                                RobotIntercom.this, cmd.serial, retryCount);
                            doBindIoT();
                            break;
                        default:
                            log(Log.INFO, "%s %s(%d) retry fail!", RobotIntercom.this,
                                RobotCommand.getRobotCommand(cmd.cmd).name(), cmd.serial);
                            sendServiceFailedCallback(Destination.IoT, cmd);
                            return;
                    }
                    try {
                        log(Log.INFO, "%s (%d)mIoTSender is null. wait %d ms",
                            RobotIntercom.this, cmd.serial, retryCount * 100);
                        Thread.sleep(retryCount * 100);
                    } catch (InterruptedException e) {
                        log(Log.WARN, "interruptedException occurred, api release:%s", mReleased);
                    }
                }
                Message msgCommand = Message.obtain(null, 0, 0, 0);
                msgCommand.replyTo = mIoTListener;
                msgCommand.setData(data);
                try {
                    mIoTSender.send(msgCommand);
                    final String log = "%s send cmd:%s to IoT, %s";
                    if (RobotAPI.isLoggable(Log.DEBUG)) {
                        log(Log.DEBUG, log + " %s", mContext.getPackageName(),
                            RobotCommand.getRobotCommand(cmd.cmd).name(), data, RobotIntercom.this);
                    } else {
                        log(Log.INFO, log, mContext.getPackageName(),
                            RobotCommand.getRobotCommand(cmd.cmd).name(), RobotIntercom.this);
                    }
                } catch (android.os.RemoteException e) {
                    log(Log.INFO, e, "remoteException occurred: resend once");
                    mIoTListener = null;
                    isResend = true;
                } catch (NullPointerException e) {
                    if (mContext != null || !mReleased) {
                        log(Log.WARN, e, "%s mIoTExecutor NullPointerException", RobotIntercom.this);
                    }
                }
            } while (isResend);
        }
    }
    //endregion
    //endregion

    /**
     * Send releasing signal to all service.
     *
     * @param bundle Command data.
     */
    protected void sendReleaseSignal(Bundle bundle) {
        // The commander always gets a release. The other three are skipped when the third
        // dot-separated field of the build version property is exactly "4"; for example "1.2.4"
        // sends only to the commander. A missing property reads as "", which splits into one
        // field, so all four are sent. Each service gets its own copy because every sender writes
        // its own keys into the Bundle.
        sendReleaseToCommander(new Bundle(bundle));
        String buildVersion = getSystemProperties("ro.build.asus.version", "");
        String[] versions = buildVersion.split("\\.");
        if ((versions.length >= 3) && "4".equals(versions[2])) {
            return;
        }
        sendReleaseToCoordinator(new Bundle(bundle));
        sendReleaseToVision(new Bundle(bundle));
        sendReleaseToIoT(new Bundle(bundle));
    }

    /**
     * Send releasing signal to Coordinator.
     *
     * @param bundle data
     * @return serial number
     */
    protected int sendReleaseToCoordinator(Bundle bundle) {
        // Sends directly on the caller's thread instead of through the executor. The release
        // neither queues behind pending commands nor depends on executors that release() may
        // already have shut down. A serial is drawn from mSeed even when the service is not
        // connected, and that serial is returned without sending. A failed send is not retried.
        RobotMessage.CommonV2 cmd = mSeed.setCommandInfo(RobotCommand.RELEASE);
        if (mCoordinatorSender == null) {
            return cmd.getSerial();
        }
        bundle.putParcelable("CMD", new RobotMessage.Common(cmd));
        bundle.putString("CMD2", cmd.toString());
        bundle.putBoolean("DBG", RobotAPI.isLoggingEnabled());
        bundle.putBoolean("CAMERA", cameraPermissionGranted());
        bundle.putBoolean("RECORD", recordPermissionGranted());
        bundle.putInt("SIGN", getSignatureHash());

        Message msgCommand = Message.obtain(null, 0, 0, 0);
        msgCommand.replyTo = mCoordinatorListener;
        msgCommand.setData(bundle);
        try {
            mCoordinatorSender.send(msgCommand);
            log(Log.INFO, "%s send cmd:%s to coordinator, %s ", mContext.getPackageName(),
                RobotCommand.getRobotCommand(cmd.getCommand()).name(), this);
        } catch (android.os.RemoteException e) {
            //TODO: Handle RemoteException
            log(Log.INFO, e, "%s remoteException occurred", this);
            mCoordinatorListener = null;
        } catch (NullPointerException e) {
            if (mContext != null || !mReleased) {
                log(Log.WARN, e, "%s mCoordinatorExecutor NullPointerException", this);
            }
        }
        return cmd.getSerial();
    }

    /**
     * Send releasing signal to Commander.
     *
     * @param bundle data
     * @return serial number
     */
    protected int sendReleaseToCommander(Bundle bundle) {
        // Same direct send as the coordinator release, without the permission and signature
        // extras, using COMMANDER_RECEIVE_EVENT as what.
        RobotMessage.CommonV2 cmd = mSeed.setCommandInfo(RobotCommand.RELEASE);
        if (mCommanderSender == null) {
            return cmd.getSerial();
        }
        bundle.putParcelable("CMD", new RobotMessage.Common(cmd));
        bundle.putString("CMD2", cmd.toString());
        bundle.putBoolean("DBG", RobotAPI.isLoggingEnabled());

        Message msgCommand = Message.obtain(null, COMMANDER_RECEIVE_EVENT, 0, 0);
        msgCommand.replyTo = mCommanderListener;
        msgCommand.setData(bundle);
        try {
            mCommanderSender.send(msgCommand);
            log(Log.INFO, "%s send cmd:%s to commander, %s", mContext.getPackageName(),
                RobotCommand.getRobotCommand(cmd.getCommand()).name(), this);
        } catch (android.os.RemoteException e) {
            //TODO: Handle RemoteException
            log(Log.INFO, e, "%s remoteException occurred", this);
            mCommanderListener = null;
        } catch (NullPointerException e) {
            if (mContext != null || !mReleased) {
                log(Log.WARN, e, "%s mCommanderExecutor NullPointerException", this);
            }
        }
        return cmd.getSerial();
    }

    /**
     * Send releasing signal to VisionProxy.
     *
     * @param bundle data
     * @return serial number
     */
    protected int sendReleaseToVision(Bundle bundle) {
        // Direct, unretried release to vision. A RemoteException clears the vision listener, so
        // later vision commands wait for a reconnection.
        RobotMessage.CommonV2 cmd = mSeed.setCommandInfo(RobotCommand.RELEASE);
        if (mVisionSender == null) {
            return cmd.getSerial();
        }
        bundle.putParcelable("CMD", new RobotMessage.Common(cmd));
        bundle.putString("CMD2", cmd.toString());
        bundle.putBoolean("DBG", RobotAPI.isLoggingEnabled());

        Message msgCommand = Message.obtain(null, 0, 0, 0);
        msgCommand.replyTo = mVisionListener;
        msgCommand.setData(bundle);
        try {
            mVisionSender.send(msgCommand);
            log(Log.INFO, "%s send cmd:%s to vision, %s", mContext.getPackageName(),
                RobotCommand.getRobotCommand(cmd.getCommand()).name(), this);
        } catch (android.os.RemoteException e) {
            //TODO: Handle vision DeadObjectException
            log(Log.INFO, e, "%s remoteException occurred", this);
            mVisionListener = null;
        } catch (NullPointerException e) {
            if (mContext != null || !mReleased) {
                log(Log.WARN, e, "%s mVisionExecutor NullPointerException", this);
            }
        }
        return cmd.getSerial();
    }

    /**
     * Send releasing signal to IoT.
     *
     * @param bundle data
     * @return serial number
     */
    protected int sendReleaseToIoT(Bundle bundle) {
        // Direct release to IoT. Its what is IOT_RECEIVE_EVENT, while queued IoT commands use 0.
        RobotMessage.CommonV2 cmd = mSeed.setCommandInfo(RobotCommand.RELEASE);
        if (mIoTSender == null) {
            return cmd.getSerial();
        }
        bundle.putParcelable("CMD", new RobotMessage.Common(cmd));
        bundle.putString("CMD2", cmd.toString());
        bundle.putBoolean("DBG", RobotAPI.isLoggingEnabled());

        Message msgCommand = Message.obtain(null, IOT_RECEIVE_EVENT, 0, 0);
        msgCommand.replyTo = mIoTListener;
        msgCommand.setData(bundle);
        try {
            mIoTSender.send(msgCommand);
            log(Log.INFO, "%s send cmd:%s to IoT, %s", mContext.getPackageName(),
                RobotCommand.getRobotCommand(cmd.getCommand()).name(), this);
        } catch (android.os.RemoteException e) {
            //TODO: Handle RemoteException
            log(Log.INFO, e, "%s remoteException occurred", this);
            mIoTListener = null;
        } catch (NullPointerException e) {
            if (mContext != null || !mReleased) {
                log(Log.WARN, e, "%s mIoTExecutor NullPointerException", this);
            }
        }
        return cmd.getSerial();
    }

    /**
     * Send back to background signal to Commander and Coordinator.
     *
     * @return serial number
     */
    protected int backToBackground() {
        // Sends two separate commands with their own serials and returns the coordinator's. A
        // fresh Bundle is built for the second because the first is still held by the commander
        // runnable.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "{}");
        commandDistributor(Destination.Commander,
                mSeed.setCommandInfo(RobotCommand.BACK_TO_BACKGROUND), bundle);
        bundle = new Bundle();
        bundle.putString("DATA", "{}");
        return commandDistributor(Destination.Coordinator,
                mSeed.setCommandInfo(RobotCommand.BACK_TO_BACKGROUND), bundle);
    }

    protected Context getContext() {
        return mContext;
    }

    protected IRobotContactsService getContactsService() {
        return mContactsService;
    }

    protected String getAppPackageName() {
        // Like the other context-backed getters, this returns null once release() has cleared
        // mContext.
        return mContext == null ? null : mContext.getPackageName();
    }

    protected ActivityManager getActivityManager() {
        return mContext == null ? null :
                (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
    }

    protected ContentResolver getContentResolver() {
        return mContext == null ? null : mContext.getContentResolver();
    }

    protected ConsumerIrManager getConsumerIrManager() {
        return mContext == null ? null :
                (ConsumerIrManager) mContext.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Resolves the label through PackageManager from this app's ApplicationInfo and converts it to
     * a String.
     */
    protected String getApplicationLabel() {
        if (mContext == null) {
            return null;
        }
        PackageManager pm = mContext.getPackageManager();
        return pm.getApplicationLabel(mContext.getApplicationInfo()).toString();
    }

    protected int getCallingType() {
        return mCallingType;
    }

    /**
     * Starts an explicit launcher activity. FLAG_ACTIVITY_NEW_TASK is required because mContext
     * need not be an activity, and SINGLE_TOP reuses the top instance instead of stacking a new
     * one.
     */
    protected void startLauncher() {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClassName("com.teltario.zenbolauncher", "com.teltario.robotlauncher.RobotModeActivity");
        mContext.startActivity(intent);
    }

    /**
     * Disables the foreground watchdog before opening the map activity, then starts the activity
     * in a new task. gotoLocationCallbackHijacking calls this for the moving-guide request.
     */
    protected void startShowMapActivity() {
        if (mContext == null) {
            return;
        }
        ForegroundCheck.getInstance(mContext).setWatchDogEnable(false);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(POS_MANUAL_PACKAGE, POS_MANUAL_CLASS));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Keyed by the helper's own serial, which must match the GOTO_LOCATION command's serial for
     * the hijack to find it. Registering a second helper with the same serial replaces the first.
     */
    protected void setGotoCallbackHelper(GotoCallbackHelper helper) {
        mHelperSparseArray.put(helper.getSerial(), helper);
    }

    /**
     * Read and reset only by the next Coordinator dispatch, so calling it has no effect on
     * commands sent to other services.
     */
    protected void setIgnoreIdle(boolean ignore) {
        mIgnoreIdle = ignore;
    }

    protected void setIgnorePreempted(boolean ignore) {
        mIgnorePreempted = ignore;
    }

    /**
     * Every setCommandInfo overload delegates to mSeed. The overloads that take a serial reuse it
     * instead of drawing a new one, which is how recoverRegisterCommand replays a registration
     * under its recorded serial.
     */
    protected RobotMessage.CommonV2 setCommandInfo(String destination, RobotCommand cmd) {
        return mSeed.setCommandInfo(destination, cmd);
    }

    protected RobotMessage.CommonV2 setCommandInfo(RobotCommand cmd) {
        return mSeed.setCommandInfo(cmd);
    }

    protected RobotMessage.CommonV2 setCommandInfo(RobotCommand cmd, int serial) {
        return mSeed.setCommandInfo(cmd, serial);
    }

    protected RobotMessage.CommonV2 setCommandInfo(String destination, int cmd) {
        return mSeed.setCommandInfo(destination, cmd);
    }

    protected RobotMessage.CommonV2 setCommandInfo(int cmd) {
        return mSeed.setCommandInfo(cmd);
    }

    protected RobotMessage.CommonV2 setCommandInfo(int cmd, int serial) {
        return mSeed.setCommandInfo(cmd, serial);
    }
}
