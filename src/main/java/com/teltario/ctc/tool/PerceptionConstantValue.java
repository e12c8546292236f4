/*
 * Pairs integer IDs with event names in two separate tables: main perception events (0 to 25) and
 * control events (0 to 15, plus 151). It also holds user-state and tracking-state codes, each with
 * a matching name array. Each name array lines up with its IDs by position, so
 * eventIdArray[user_emotion] is "user.emotion" and ctlEventIdArray[irp_move2_Cmd] is
 * "irp.move2.Cmd". Both ID tables start at 0, so a bare int does not say which table it belongs
 * to, and the caller must know which kind it holds. Fields declared in an interface are implicitly
 * public, static and final.
 */
package com.teltario.ctc.tool;

public interface PerceptionConstantValue {

    /**
     * Eight entries held as strings rather than ints, so matching against them needs
     * String.equals, not numeric comparison.
     */
    static public final String [] AppListArray = { "73","98","149","166","193","1207","1224","1300"};

    // MAIN EVENT ID

    static public final int user_id     					= 0;
    /**
     * Main event IDs run without gaps from 0 to 25, and each is also the index of its name in
     * eventIdArray. A new ID must take 26 and have its name appended at the end of the array, or
     * lookups stop lining up.
     */
    static public final int user_state     					= 1;
    static public final int user_emotion     				= 2;
    static public final int user_gesture     				= 3;
    static public final int env_sound_noise     				= 4;
    static public final int env_user_number     				= 5;
    static public final int irp_touch_sensor_touched     		= 6;
    static public final int irp_touch_sensor_detected     		= 7;
    static public final int irp_touch_sensor_nfc_tags     		= 8;
    static public final int user_face_id     				= 9;
    static public final int user_speaker_id     				= 10;
    static public final int user_Tracking_state     			= 11;
    //irp.Speech.Google.Csr.Result           //EventId = 12;
    //irp.Speech.Kaldi.Csr.Result            //EventId = 13;
    //irp.Speech.SpkId.Result                //EventId = 14;
    //irp.Speech.DOA.Result                  //EventId = 15;
    //irp.Speech.Google.Csr.Status           //EventId = 16;
    //irp_DsAdapter_Callback					 //EventId = 17;
    //irp.player.Callback                    //EventId = 18;
    //irp.DsAdapter.State                    //EventId = 19;
    //irp.DsDatabase.StoreUserInformation    //EventId = 20;
    //irp.DsDatabase.GetUserInformation      //EventId = 21;
    //irp.DsDatabase.DeleteUserInformation      //EventId = 22
    //irp.perception.tts.ack      //EventId = 23;
    //irp.perception.event.trigger =  //EventId = 24;
    //irp.perception.ctl           //EventId = 25;

    static public final int irp_Speech_Google_Csr_Result     		= 12;
    /**
     * Continues the run from 11 without a gap; for example, irp_perception_tts_ack (23) picks out
     * "irp.perception.tts.ack" in eventIdArray.
     */
    static public final int irp_Speech_Kaldi_Csr_Result     			= 13;
    static public final int irp_Speech_SpkId_Result     				= 14;
    static public final int irp_Speech_DOA_Result     				= 15;
    static public final int irp_Speech_Google_Csr_Status     			= 16;
    static public final int irp_DsAdapter_Callback     				= 17;
    static public final int irp_player_Callback     					= 18;
    static public final int irp_DsAdapter_State     					= 19;
    static public final int irp_DsDatabase_StoreUserInformation     	= 20;
    static public final int irp_DsDatabase_GetUserInformation     	= 21;
    static public final int irp_DsDatabase_DeleteUserInformation     = 22;
    static public final int irp_perception_tts_ack     				= 23;
    static public final int irp_perception_event_trigger     		= 24;
    static public final int irp_perception_ctl     					= 25;

    /**
     * Holds 26 names, one per main ID in ID order, so any ID above 25 used as an index throws
     * ArrayIndexOutOfBoundsException.
     */
    static public final String [] eventIdArray = {
            "user.id",
            "user.state",
            "user.emotion",
            "user.gesture",
            "env.sound.noise",
            "env.user.number",
            "irp_touch_sensor_touched",
            "irp.touch.sensor.detected",
            "irp.touch.sensor.nfc.tags",
            "user.face.id",
            "user.speaker.id",
            "user.Tracking.state",
            "irp.Speech.Google.Csr.Result",
            "irp.Speech.Kaldi.Csr.Result"  ,
            "irp.Speech.SpkId.Result"      ,
            "irp.Speech.DOA.Result"        ,
            "irp.Speech.Google.Csr_Status" ,
            "irp.DsAdapter.Callback"		,
            "irp.player.Callback"         ,
            "irp.DsAdapter.State"         ,
            "irp.DsDatabase.StoreUserInformation",
            "irp.DsDatabase.GetUserInformation",
            "irp.DsDatabase.DeleteUserInformation",
            "irp.perception.tts.ack"      ,
            "irp.perception.event.trigger"     ,
            "irp.perception.ctl"
    }; // end of eventIdArray

    // CONTROL EVENT ID

    static public final int irp_takepicture     						  = 0;
    /**
     * Control IDs restart at 0 and run to 15 in step with ctlEventIdArray. The same number means a
     * different event in the main table: 4 is env_sound_noise there but irp_move2_Cmd here.
     */
    static public final int irp_touchSensor_Enable     						  = 1;
    static public final int irp_touchSensor_detect     						  = 2;
    static public final int irp_move2_faceId     							  = 3;
    static public final int irp_move2_Cmd     								  = 4;
    static public final int irp_viosion_show_preview     					  = 5;
    static public final int irp_perception_user     						  = 6;
    static public final int irp_perception_tts_pause     					  = 7;
    static public final int irp_perception_speech_beamforming     			  = 8;
    static public final int irp_perception_player_cmd     					  = 9;
    static public final int irp_player_ack_cmd     							  = 10;
    static public final int irp_simulator_cmd     							  = 11;
    static public final int irp_perception_tts_config     					  = 12;
    static public final int irp_perception_speech_event     				  = 13;
    static public final int irp_perception_event     						  = 14;
    static public final int irp_LocalDSService_SET_APPLIST     				  = 15;
    /**
     * Lies outside the 0 to 15 run and has no name in ctlEventIdArray, so indexing that array with
     * 151 throws ArrayIndexOutOfBoundsException.
     */
    static public final int irp_LocalDSService_UPDATE_PKG					  = 151;

    /**
     * Sixteen names at positions 0 to 15, matching the control IDs above; index 15,
     * irp_LocalDSService_SET_APPLIST, gives "irp.LocalDSService.SET.APPLIST".
     */
    static public final String [] ctlEventIdArray = {
            "irp.takepicture",
            "irp.touchSensor.Enable",
            "irp.touchSensor.detect",
            "irp.move2.faceId",
            "irp.move2.Cmd",
            "irp.viosion.show.preview",
            "irp.perception.user",
            "irp.perception.tts.pause",
            "irp.perception.speech.beamforming",
            "irp.perception.player.cmd",
            "irp.player.ack.cmd",
            "irp.simulator.cmd",
            "irp.perception.tts.config",
            "irp.perception.speech.event",
            "irp.perception.event",
            "irp.LocalDSService.SET.APPLIST"
    };

    // USER STATE

    static public final int NoUser = 0;
    static public final int UserIdle = 1;
    static public final int UserActive = 2;

    /**
     * Indexed by the user-state codes 0 to 2, so userStateArray[UserActive] is "UserActive".
     */
    static public final String[] userStateArray = {
            "NoUser",
            "UserIdle",
            "UserActive"
    }; // end of userStateArray

    // USER TRACKING STATE
    static public final int UserOnTracking = 0;
    static public final int UserLostTracking = 1;

    /**
     * Indexed by the tracking codes 0 and 1, so UserTrackingStateArray[UserLostTracking] is
     * "UserLostTracking".
     */
    static public final String[] UserTrackingStateArray = {
            "UserOnTracking",
            "UserLostTracking"
    }; // end of UserTrackingStateArray

}
