package com.zalvabex.zipper;

import android.content.Context;
import android.util.Log;

import java.util.Date;

public class CallReceiver extends PhonecallReceiver {

	/**
	 * Logs only; the number and start time are unused.
	 */
	@Override
	protected void onIncomingCallReceived(Context ctx, String number, Date start) {
		//Do something when incoming call is received
		Log.e("CallReceiver", "onIncomingCallReceived");
	}

	@Override
	protected void onIncomingCallAnswered(Context ctx, String number, Date start) {
		//Do something when incoming call is answered/picked up
		Log.e("CallReceiver", "onIncomingCallAnswered");
	}

	/**
	 * Reached for ended or rejected incoming calls. Missed calls have their own callback.
	 */
	@Override
	protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
		//Do something when incoming call is ended / rejected
		Log.e("CallReceiver", "onIncomingCallEnded");
	}

	@Override
	protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
		//Do something when outgoing is started
		Log.e("CallReceiver", "onOutgoingCallStarted");
	}

	@Override
	protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
		//Do something when outgoing is ended / rejected by callee
		Log.e("CallReceiver", "onOutgoingCallEnded");
	}

	@Override
	protected void onMissedCall(Context ctx, String number, Date start) {
		// All callbacks log at error level under one tag, so they are visible in release logs.
		Log.e("CallReceiver", "onMissedCall");
	}

}
