/*
 * onReceive maps each broadcast to one of three TelephonyManager call states, and
 * onCallStateChanged compares that state with the previous one to choose which of six abstract
 * hooks a subclass receives. Ringing begins an incoming call; offhook after ringing is an answer,
 * and offhook after idle is an outgoing start. Idle ends the active call, or reports a missed call
 * if ringing was never answered. The dialled number from the outgoing-call broadcast waits in
 * savedNumber for the offhook that follows.
 */
package com.zalvabex.zipper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns the system's call broadcasts into call events. Each broadcast reaches a new receiver, so
 * the last state, start time, number and direction are static.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {

    /**
     * Starts at idle, so a first idle broadcast is dropped as a repeat and a first offhook counts
     * as an outgoing call.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static Date callStartTime;
    private static boolean isIncoming;
    private static String savedNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        // This broadcast carries no state extra, so it changes no state and fires no hook.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            // The outgoing number comes first; the call starts with the offhook state after it.
            savedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Any other state text, including a missing extra, maps to idle.
        int state = TelephonyManager.CALL_STATE_IDLE;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateStr)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateStr)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        }
        // The incoming-number extra is used only for ringing; offhook and idle report savedNumber
        // instead.
        onCallStateChanged(context, state, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
    }

    private void onCallStateChanged(Context context, int state, String number) {
        // A repeated broadcast of the same state fires nothing, so each change of state gives at
        // most one hook call.
        if (lastState == state) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                // Replaces any dialled number, so the answered, ended or missed hook reports the
                // caller.
                savedNumber = number;
                onIncomingCallReceived(context, number, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Offhook straight from idle is a call this phone placed.
                isIncoming = lastState == TelephonyManager.CALL_STATE_RINGING;
                // Answering resets the start from the ring to the pickup, so onIncomingCallEnded
                // gets the time from answer to hang-up.
                callStartTime = new Date();
                if (isIncoming) {
                    onIncomingCallAnswered(context, savedNumber, callStartTime);
                } else {
                    onOutgoingCallStarted(context, savedNumber, callStartTime);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onMissedCall(context, savedNumber, callStartTime);
                } else if (isIncoming) {
                    onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                }
                break;
        }
        // Updated only after a real change, so the next broadcast is compared against this state.
        lastState = state;
    }

    protected abstract void onIncomingCallReceived(Context ctx, String number, Date start);

    protected abstract void onIncomingCallAnswered(Context ctx, String number, Date start);

    protected abstract void onIncomingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onOutgoingCallStarted(Context ctx, String number, Date start);

    protected abstract void onOutgoingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onMissedCall(Context ctx, String number, Date start);
}
