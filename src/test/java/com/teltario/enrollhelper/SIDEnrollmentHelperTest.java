/*
 * Tests SIDEnrollmentHelper in both directions: its request builders must give exact JSON strings,
 * and CallbackDecode must turn each reply string into one call on every registered listener.
 * Recorder writes each callback as a line of text, so a whole run is compared against one list.
 * Decoding also logs under the helper's TAG, which ShadowLog lets the first test read.
 */
package com.teltario.enrollhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SIDEnrollmentHelperTest {

    /** Writes each callback it gets as one line, e.g. "percentage 40.0". */
    static class Recorder implements SIDEnrollmentHelper.Listnter {
        final List<String> calls = new ArrayList<>();
        public void callback_initialdspoutput(int init) { calls.add("initial " + init); }
        public void callback_Messageoutput(int msg) { calls.add("message " + msg); }
        public void callback_Mymodeoutput(int mode) { calls.add("mode " + mode); }
        public void callback_percentageoutput(float percentage) { calls.add("percentage " + percentage); }
        public void callback_enrollstatusoutput(int status) { calls.add("status " + status); }
        public void callback_UIDoutput(String uid) { calls.add("uid " + uid); }
        public void callback_GetTDTriggerWord(ArrayList<String> word) { calls.add("td " + word); }
        public void callback_GetTITriggerWord(ArrayList<String> word) { calls.add("ti " + word); }
        public void callback_OnSpeechRecog() { calls.add("speech"); }
    }

    @Test
    public void buildsRequestsAndHandsEachReplyToEveryListener() {
        SIDEnrollmentHelper helper = new SIDEnrollmentHelper();
        assertEquals("{\"TD_Enrollment\":[\"Ann\",\"hi\"]}", helper.TD_Enrollment("Ann", "hi"));
        assertEquals("{\"TI_Enrollment\":[\"Ann\",\"hi\"]}", helper.TI_Enrollment("Ann", "hi"));
        assertEquals("{\"SID_Initial\":\"yes\"}", helper.Initial());
        assertEquals("{\"SID_ClearSignleUser\":[\"Ann\"]}", helper.RemoveSignleUser("Ann"));

        Recorder first = new Recorder();
        Recorder second = new Recorder();
        helper.RegisterCalBack(first);
        helper.RegisterCalBack(second);
        // Each reply carries one key. The TD and TI kinds of status, percentage and uid reach the
        // same callbacks; a status sent as the string "2" arrives as the int 2, and the percentage
        // 40 arrives as the float 40.0.
        for (String reply : new String[] {"{\"TDInitial\":1}", "{\"TDEnrollStatus\":\"2\"}",
                "{\"TDPercentage\":40}", "{\"TDUID\":\"u7\"}", "{\"TDWord\":[\"hi\",\"ok\"]}",
                "{\"TIWord\":[\"yo\"]}", "{\"SID_OnSpeechRecog\":\"yes\"}", "{\"TIEnrollStatus\":3}",
                "{\"TIPercentage\":60}", "{\"TIUID\":\"u8\"}", "{\"TImessageOut\":4}", "{\"TImyMode\":5}"}) {
            helper.CallbackDecode(reply);
        }
        List<String> expected = Arrays.asList("initial 1", "status 2", "percentage 40.0", "uid u7",
                "td [hi, ok]", "ti [yo]", "speech", "status 3", "percentage 60.0", "uid u8", "message 4", "mode 5");
        // Both listeners get the same calls in the same order, so every reply goes to each
        // registered listener.
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
        assertTrue(ShadowLog.getLogsForTag(SIDEnrollmentHelper.TAG).stream()
                .anyMatch(log -> log.msg.equals("TDInitial : 1")));
    }

    @Test
    public void decodeDispatchesOnlyTheFirstKnownKeyAndSkipsWhatItCannotRead() {
        SIDEnrollmentHelper helper = new SIDEnrollmentHelper();
        Recorder listener = new Recorder();
        helper.RegisterCalBack(listener);
        // Both keys are known, yet only TDInitial is handed on although TDWord comes first in the
        // text, so the helper's own check order decides.
        helper.CallbackDecode("{\"TDWord\":[\"hi\"],\"TDInitial\":3}");
        helper.CallbackDecode("not json");
        helper.CallbackDecode("{\"Unknown\":1}");
        // A TDWord that is not an array is skipped, while a TIWord string holding array text is
        // parsed into ["yo"].
        helper.CallbackDecode("{\"TDWord\":\"no array\"}");
        helper.CallbackDecode("{\"TIWord\":\"[\\\"yo\\\"]\"}");
        helper.UnregisterCalBack(listener);
        // This reply comes after UnregisterCalBack, so it must not reach the listener.
        helper.CallbackDecode("{\"TDUID\":\"u7\"}");
        assertEquals(Arrays.asList("initial 3", "ti [yo]"), listener.calls);
    }
}
