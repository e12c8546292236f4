/*
 * Defines the JSON key strings shared by SIDEnrollmentHelper's request builders and its reply
 * decoder. Request keys have an underscore after the prefix, such as TD_Enrollment,
 * TI_GetTriggerword and SID_ClearAlldata. Reply keys that CallbackDecode checks, such as
 * TDPercentage or TIUID, have no underscore after the prefix. JSONObject.has matches keys exactly
 * and case-sensitively, so each value must keep its spelling, including mixed case such as
 * TDmyMode.
 */
package com.teltario.enrollhelper;

public class ErollMsgType {

    public static final String TDmessageOut         				= "TDmessageOut";
    public static final String TDPercentage         				= "TDPercentage";
    public static final String TDEnrollStatus       				= "TDEnrollStatus";
    public static final String TDUID                			    = "TDUID";
    public static final String TDInitial            				= "TDInitial";
    public static final String TDmyMode             				= "TDmyMode";
    public static final String TDJSON           					= "TDJSON";
    public static final String TDWord           					= "TDWord";
    public static final String TD_Enrollment        				 = "TD_Enrollment";
    /**
     * Holds the same text as SID_Initial, so a request built with either constant carries the
     * identical key. It is distinct from TDInitial, the reply key CallbackDecode tests.
     */
    public static final String TD_Initial                   		 = "SID_Initial";
    public static final String TD_StopEnrollment    		         = "TD_StopEnrollment";
    public static final String TD_GetTriggerword    				 = "TD_GetTriggerword";

//for TI
    public static final String TImessageOut         				= "TImessageOut";
    public static final String TIPercentage         				= "TIPercentage";
    public static final String TIEnrollStatus                       = "TIEnrollStatus";
    public static final String TIUID             					= "TIUID";
    public static final String TIJSON             					= "TIJSON";
    public static final String TImyMode             				= "TImyMode";
    /**
     * TIWord has its own listener callback, callback_GetTITriggerWord, and does not share the TD
     * one as the other TI reply keys do.
     */
    public static final String TIWord           					= "TIWord";

    public static final String TI_StopEnrollment                    = "TI_StopEnrollment";
    public static final String TI_Enrollment                         = "TI_Enrollment";
    public static final String TI_GetTriggerword    			     = "TI_GetTriggerword";

// For SID

    public static final String SID_Initial = "SID_Initial";
    public static final String SID_ClearAlldata = "SID_ClearAlldata";
    public static final String SID_CMDFinish = "SID_CMDFinish";
    public static final String SID_ClearSignleUser = "SID_ClearSignleUser";
    public static final String SID_OnSpeechRecog = "SID_OnSpeechRecog";

}
