/*
 * Checks PhonecallReceiver's state handling end to end by sending real broadcasts to the
 * Robolectric application and reading back the messages logged under the CallReceiver tag. These
 * are expected to be the hook names, in order.
 */
package com.zalvabex.zipper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

    /** Sends the broadcasts as the system would; each string is a call state or, with "out:", a dialled number. */
    static List<String> events(String... broadcasts) {
        // Cleared first, so each call returns only what its own broadcasts produced.
        ShadowLog.clear();
        for (String b : broadcasts) {
            Intent intent;
            if (b.startsWith("out:")) {
                intent = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, b.substring(4));
            } else {
                intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, b)
                        .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "555");
            }
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
            // Idling the main looper delivers this broadcast before the next one is sent, which
            // keeps the order.
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> seen = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CallReceiver")) seen.add(item.msg);
        return seen;
    }

    @Test
    public void broadcastsBecomeCallEvents() {
        String ringing = TelephonyManager.EXTRA_STATE_RINGING, offhook = TelephonyManager.EXTRA_STATE_OFFHOOK,
                idle = TelephonyManager.EXTRA_STATE_IDLE;
        // The receiver's state is static and carries over between calls; each sequence ends in
        // idle, so the next one starts from idle.
        assertEquals(List.of("onIncomingCallReceived", "onMissedCall"), events(ringing, idle));
        assertEquals(List.of("onIncomingCallReceived", "onIncomingCallAnswered", "onIncomingCallEnded"), events(ringing, offhook, idle));
        // The outgoing-call broadcast fires nothing itself; the offhook after idle starts the
        // outgoing call.
        assertEquals(List.of("onOutgoingCallStarted", "onOutgoingCallEnded"), events("out:5551234", offhook, idle));
        // A lone idle after idle is a repeat and fires nothing.
        assertEquals(List.of(), events(idle));
    }
}
