package com.teltario.robotframework.API;

import android.os.Bundle;

import com.teltario.ctc.tool.DSAPI_Config;
import com.teltario.robotframework.API.structure.DialogScriptSet;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Thin wrappers that each build one request, serialize it with Gson under the Bundle key "DATA"
 * and pass it to the intercom with a command code and a destination (Commander, Coordinator or
 * VersionProxy). Each method returns whatever commandDistributor returns. No input is checked
 * here, so nulls and out-of-range values reach the receiver as serialized.
 */
public class ExtraMethod {
	private final RobotIntercom intercom;

	protected ExtraMethod(RobotIntercom intercom) {
		this.intercom = intercom;
	}

	/**
	 * Lock or unlock navigation bar.
	 *
	 * @param isLock True is locking; false is unlocking.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int lockNavigationBar(boolean isLock){
		RobotMessage.LockNavigationBar lockNavigationBar = new RobotMessage.LockNavigationBar(isLock);
		Bundle bundle = new Bundle();
		bundle.putString("DATA", new Gson().toJson(lockNavigationBar));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.EXTRA_LOCK_NAVIGATION_BAR), bundle);
	}

	/**
	 * Enable or disable privacy protection.
	 *
	 * @param enable True is enable; false is disable.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int setPrivacyProtection(boolean enable) {
		RobotMessage.SetConfig config = new RobotMessage.SetConfig();
		// The flag is sent as 1 or 0, not as a JSON boolean, so the receiver reads an integer
		// field.
		config.privacyProtection = enable ? 1 : 0;
		// SET_CONFIG carries the intercom's calling type with every change, not only the flag.
		config.callingType = intercom.getCallingType();
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(config));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.SET_CONFIG), data);
	}

	/**
	 * Configure the auto trigger to listen for the designated application.
	 *
	 * @param designated designated application
	 * @param listenToWhat listen to what
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int voiceTriggerListen(String designated, String listenToWhat){
		DSAPI_Config config = new DSAPI_Config();
		// Only this overload sets the listen context; the one-argument form below sends the
		// designated applications alone.
		config.slu.set_StateListenContext(designated, listenToWhat);
		// The designated application goes in as a one-element JSON array, so "a" becomes ["a"].
		JSONArray designatedApps = new JSONArray();
		// JSONArray.put returns the same array, so this reassignment changes nothing.
		designatedApps = designatedApps.put(designated);
		config.slu.set_DesignatedApplications(designatedApps);
		// The config is turned into a JSON string first and that string is wrapped. DATA therefore
		// holds JSON whose field is itself an escaped JSON string, and the receiver has to parse
		// it twice.
		RobotMessage.DsConfigAutoTriggerCsrSlu trigger = new RobotMessage.DsConfigAutoTriggerCsrSlu(config.toJson().toString());
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(trigger));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_CONFIG_AUTO_TRIGGER_CSR_SLU), data);
	}

	/**
	 * Configure the auto trigger to listen for the designated application.
	 *
	 * @param designated designated application
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int voiceTriggerListen(String designated){
		DSAPI_Config config = new DSAPI_Config();
		JSONArray designatedApps = new JSONArray();
		designatedApps = designatedApps.put(designated);
		// This is the same payload as the two-argument form, minus the listen context.
		config.slu.set_DesignatedApplications(designatedApps);
		RobotMessage.DsConfigAutoTriggerCsrSlu trigger = new RobotMessage.DsConfigAutoTriggerCsrSlu(config.toJson().toString());
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(trigger));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_CONFIG_AUTO_TRIGGER_CSR_SLU), data);
	}

	/**
	 * Enable always listening mode
	 *
	 * @param enable True is enable; false is disable.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int enableAlwaysListenMode(boolean enable) {
		// enable travels as 1 or 0 in a generic SetValue; only the command code says which setting
		// it is.
		RobotMessage.SetValue config = new RobotMessage.SetValue(enable?1:0);
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(config));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_ENABLE_ALWAYS_LISTEN_MODE), data);
	}

	/**
	 * User input sentence.
	 *
	 * @param sentence the sentence that wants to ask
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int sentenceInput(String sentence) {
		RobotMessage.DialogAppContext message = new RobotMessage.DialogAppContext(null, sentence, 0);
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(message));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_SENTENCE_INPUT), data);
	}

	/**
	 * Get dialog scripts.
	 *
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int getDialogScripts() {
		Bundle data = new Bundle();
		// Requests without parameters still set DATA, to an empty string rather than to JSON.
		data.putString("DATA", "");
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_GET_DIALOG_SCRIPTS), data);
	}

	/**
	 * Set dialog scripts
	 *
	 * @param dialogScriptSet a codevision object that includes   DialogScriptInfo list.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int setDialogScripts(DialogScriptSet dialogScriptSet) {
		Bundle data = new Bundle();
		RobotMessage.DialogScriptSetMessage dialogScriptSetMessage = new RobotMessage.DialogScriptSetMessage(dialogScriptSet);
		data.putString("DATA", new Gson().toJson(dialogScriptSetMessage));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_SET_DIALOG_SCRIPTS), data);
	}

	/**
	 * Set dialog scripts by index.
	 *
	 * @param index Corpus index that you want to change.
	 * @param utterances  Corpus utterance.
	 * @param responses Corpus response.
	 * @param IsClearResponse Is clean up response.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int setDialogScriptsByIndex(int index, ArrayList<String> utterances, ArrayList<String> responses, boolean IsClearResponse) {
		Bundle data = new Bundle();
		RobotMessage.DialogScriptMessage message = new RobotMessage.DialogScriptMessage(index, utterances, responses, IsClearResponse);
		data.putString("DATA", new Gson().toJson(message));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_SET_DIALOG_SCRIPT_BY_INDEX), data);
	}

	/**
	 * Set dialog builder user, plan and intent.
	 *
	 * @param builderUserIntds  dialog builder user, plan and intent to set.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int setDialogBuilderIntent(JSONArray builderUserIntds) {
		Bundle data = new Bundle();
		// Every intent operation shares DS_INTENT_CONTROL, and this first argument alone tells
		// them apart: 0 set, 1 delete, 2 list all, 3 query, and 4, 5, 6 set, get and delete a
		// dynamic intent. Each method has to keep its own value.
		RobotMessage.DialogIntentControl message = new RobotMessage.DialogIntentControl(0, builderUserIntds);
		data.putString("DATA", new Gson().toJson(message));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_INTENT_CONTROL), data);
	}

	/**
	 * Remove  dialog builder user, plan and intent.
	 *
	 * @param builderUserIntds  dialog builder user, plan and intent to remove.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int deleteDialogBuilderIntent(JSONArray builderUserIntds) {
		Bundle data = new Bundle();
		RobotMessage.DialogIntentControl message = new RobotMessage.DialogIntentControl(1, builderUserIntds);
		data.putString("DATA", new Gson().toJson(message));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_INTENT_CONTROL), data);
	}

	/**
	 * Get dialog builder user, plan and intent List.
	 *
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int getDialogBuilderIntentAll() {
		Bundle data = new Bundle();
		// No array is passed, because listing everything needs no selection.
		RobotMessage.DialogIntentControl message = new RobotMessage.DialogIntentControl(2);
		data.putString("DATA", new Gson().toJson(message));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_INTENT_CONTROL), data);
	}

	/**
	 * Get dialog builder user, plan and intent List.
	 *
	 * @param builderUserIntds  dialog builder user, plan and intent to query.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int getDialogBuilderIntent(JSONArray builderUserIntds) {
		Bundle data = new Bundle();
		RobotMessage.DialogIntentControl message = new RobotMessage.DialogIntentControl(3, builderUserIntds);
		data.putString("DATA", new Gson().toJson(message));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_INTENT_CONTROL), data);
	}

	/**
	 *    Set dialog dynamic intent.
	 *
	 * @param userName dialog Intent userName.
	 * @param dialogPlanName dialog Intent PlanName.
	 * @param intentSentenceArray dialog Intent sentence list.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int setDialogDynamicIntent(String userName, String dialogPlanName, JSONArray intentSentenceArray) {
		Bundle data = new Bundle();
		// Dynamic intents are addressed by user name and plan name instead of by an array.
		RobotMessage.DialogIntentControl message = new RobotMessage.DialogIntentControl(4, userName, dialogPlanName, intentSentenceArray);
		data.putString("DATA", new Gson().toJson(message));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_INTENT_CONTROL), data);
	}

	/**
	 *  Get dialog Intent
	 * @param userName dialog Intent userName.
	 * @param dialogPlanName dialog Intent PlanName.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int getDialogDynamicIntent(String userName, String dialogPlanName) {
		Bundle data = new Bundle();
		RobotMessage.DialogIntentControl message = new RobotMessage.DialogIntentControl(5, userName, dialogPlanName);
		data.putString("DATA", new Gson().toJson(message));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_INTENT_CONTROL), data);
	}

	/**
	 *    Remove dialog Intent
	 *
	 * @param userName dialog  Intent userName.
	 * @param dialogPlanName dialog Intent PlanName.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int deleteDialogDynamicIntent(String userName, String dialogPlanName) {
		Bundle data = new Bundle();
		RobotMessage.DialogIntentControl message = new RobotMessage.DialogIntentControl(6, userName, dialogPlanName);
		data.putString("DATA", new Gson().toJson(message));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_INTENT_CONTROL), data);
	}

	/**
	 *    Update Dialog Corpus By Server
	 *
	 * @param applicationId Application ID of your App
	 * @param serverLoc server location of the corpus
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int updateDialogCorpusByServer(String applicationId, String serverLoc) {
		Bundle data = new Bundle();
		RobotMessage.UpdateCorpusByServer config = new RobotMessage.UpdateCorpusByServer(applicationId, serverLoc);
		data.putString("DATA", new Gson().toJson(config));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.DS_UPDATE_CORPUS_BY_SERVER), data);
	}

    /**
     * Set Trigger Word
     *
     * @param triggerWord Trigger Word you want to set.
     * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
     */
    public int setTriggerWord(String triggerWord) {
        RobotMessage.DsSetTriggerWord config = new RobotMessage.DsSetTriggerWord(triggerWord);
        Bundle data = new Bundle();
        data.putString("DATA", new Gson().toJson(config));
        return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.SET_TRIGGER_WORD), data);
    }

	/**
	 * Acquire base wheel lights control
	 *
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int wheelLightOverrideAcquire() {
		// The String.hashCode of the package name identifies the owner of the override. It is
		// deterministic for a given string, so release below sends the same value and matches this
		// acquire.
		RobotMessage.SetValue val = new RobotMessage.SetValue(intercom.getAppPackageName().hashCode());
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(val));
		// Wheel light and base wheel commands go to the Coordinator, not to the Commander.
		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_OVERRIDE_ACQUIRE), data);
	}

	/**
	 * Release base wheel lights control
	 *
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int wheelLightOverrideRelease() {
		RobotMessage.SetValue val = new RobotMessage.SetValue(intercom.getAppPackageName().hashCode());
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(val));
		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.WHEEL_LIGHTS_OVERRIDE_RELEASE), data);
	}

	/**
	 * Set base wheel lock/unlock status.
	 *
	 * @param isLock True to lock.  False to unlock.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int setBaseWheelLockStatus(boolean isLock) {
		// ReleaseBase takes "released", which is the inverse of locked: isLock true sends false.
		RobotMessage.ReleaseBase msg = new RobotMessage.ReleaseBase(!isLock);
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(msg));
		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.RELEASE_BASE), data);
	}

	/**
	 * Get base wheel lock status.
	 *
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int getBaseWheelLockStatus() {
		Bundle data = new Bundle();
		data.putString("DATA", "");
		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.MOTION_GET_BASE_WHEEL_LOCK_STATUS), data);
	}

	/**
	 * Control body velocity.
	 *
	 * @param x
	 *            linear velocity.
	 * @param tha
	 *            angular velocity.
	 * @param hold_sec
	 *            how long the move lasts.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int controlBodyVelocity(float x, float tha, float hold_sec) {
		// The second argument is pinned to 0, so only x, tha and hold_sec come from the caller,
		// and none of them is range-checked here.
		RobotMessage.RelMoveTo relMoveTo = new RobotMessage.RelMoveTo(x, 0, tha, hold_sec);
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(relMoveTo));
		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.MOTION_CTRL_BODY_VEL), data);
	}

	/**
	 * Switches avoidance on or off through the Coordinator, using the same status return as the
	 * other methods.
	 */
	public int setAvoidanceStatus(boolean enable) {
		RobotMessage.BooleanSetting booleanSetting = new RobotMessage.BooleanSetting(enable);
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(booleanSetting));
		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.MOTION_SET_AVOIDANCE), data);
	}

	/**
	 * This query has no parameters. The int returned is commandDistributor's result, as everywhere
	 * in this class, not the avoidance setting.
	 */
	public int getAvoidanceStatus() {
		Bundle data = new Bundle();
		data.putString("DATA", "");
		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.MOTION_GET_AVOIDANCE), data);
	}

	// The intercom's hash code identifies the DOA monitor.
	private int registerDoaMonitor() {
		// unregisterDoaMonitor has to run on the same intercom so that it sends the same hash
		// code.
		RobotMessage.SetValue msg = new RobotMessage.SetValue(intercom.hashCode());
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(msg));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.REGISTER_DOA_MONITOR), data);
	}

	private int unregisterDoaMonitor() {
		RobotMessage.SetValue msg = new RobotMessage.SetValue(intercom.hashCode());
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(msg));
		return intercom.commandDistributor(RobotIntercom.Destination.Commander,
				intercom.setCommandInfo(RobotCommand.UNREGISTER_DOA_MONITOR), data);
	}

	/**
	 * Start to enroll a new face.
	 *
	 * @param identity
	 *            use this identity to enroll.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int startFaceEnrollProgress(String identity) {
		RobotMessage.Enroll enrollMsg = new RobotMessage.Enroll(identity);
		// mode picks the enroll operation. This class uses 0 face, 1 voice, 5 picture, 2 voice
		// delete and 3 voice list, so a wrong value runs a different operation under the same
		// command.
		enrollMsg.mode = 0;
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(enrollMsg));

		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.START_FACE_ENROLL_PROGRESS), data);
	}

	/**
	 * Start to enroll a new voice print with a voice sentence.
	 *
	 * @param identity
	 *            use this identity to enroll.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int startVoiceEnrollProgress(String identity) {
		RobotMessage.Enroll enrollMsg = new RobotMessage.Enroll(identity);
		enrollMsg.mode = 1;
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(enrollMsg));

		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.START_VOICE_ENROLL_PROGRESS), data);
	}

	/**
	 * Start to enroll a new identity with pictures.
	 *
	 * @param identity
	 *            use this identity to enroll.
	 * @param picturePath
	 *            folder path that contains the pictures.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int startPictureEnrollProgress(String identity, String picturePath) {
		// The middle argument is left empty; only the identity and the picture folder are
		// supplied.
		RobotMessage.Enroll enrollMsg = new RobotMessage.Enroll(identity, "", picturePath);
		enrollMsg.mode = 5;
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(enrollMsg));

		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.START_PICTURE_ENROLL_PROGRESS), data);
	}

	/**
	 * Remove face enrolled data with enroll identity.
	 *
	 * @param identity
	 *            the identity to be removed.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int deleteFaceEnrollData(String identity) {
		// Face deletion uses a different message type and goes to VersionProxy, while face
		// enrollment goes to the Coordinator.
		RobotMessage.RequestDetectPerson deletePerson = new RobotMessage.RequestDetectPerson(identity);
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(deletePerson));

		return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
				intercom.setCommandInfo(RobotCommand.VISION_REMOVE_ENROLL_UUID), data);
	}

	/**
	 * Remove user's voice print enrolled data with enroll identity.
	 *
	 * @param identity
	 *            the identity to be removed.
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int deleteVoiceEnrollData(String identity) {
		RobotMessage.Enroll enrollMsg = new RobotMessage.Enroll(identity);
		// Deleting a voice print reuses START_VOICE_ENROLL_PROGRESS, and only mode 2 makes it a
		// delete.
		enrollMsg.mode = 2;
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(enrollMsg));

		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.START_VOICE_ENROLL_PROGRESS), data);
	}

	/**
	 * Request the face identity list.
	 *
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int requestFaceEnrollList() {
		Bundle data = new Bundle();
		data.putString("DATA", "");

		return intercom.commandDistributor(RobotIntercom.Destination.VersionProxy,
				intercom.setCommandInfo(RobotCommand.VISION_REQUEST_ENROLL_GET_ALL_ID), data);
	}

	/**
	 * Request the voice identity list.
	 *
	 * @return the status of remote command, see {@link RobotFrameworkBase Return Specification}
	 */
	public int requestVoiceEnrollList() {
		// Listing needs no identity, so it is empty. Mode 3 under the voice enroll command makes
		// this a list request.
		RobotMessage.Enroll enrollMsg = new RobotMessage.Enroll("");
		enrollMsg.mode = 3;
		Bundle data = new Bundle();
		data.putString("DATA", new Gson().toJson(enrollMsg));

		return intercom.commandDistributor(RobotIntercom.Destination.Coordinator,
				intercom.setCommandInfo(RobotCommand.START_VOICE_ENROLL_PROGRESS), data);
	}
}
