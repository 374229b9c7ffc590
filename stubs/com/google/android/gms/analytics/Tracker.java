// Stand-in for Google Analytics' Tracker (no analytics server here): each hit is written to the log under "Tracker".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("&cd", screenName);
        Log.i("Tracker", sent.toString());
    }
}
