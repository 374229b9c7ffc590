// Stand-in for the Facebook Audience Network SDK class: keeps the test device ids.
package com.facebook.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdSettings {
    static final List<String> testDevices = new CopyOnWriteArrayList<String>();

    public static void addTestDevice(String deviceIdHash) {
        if (!testDevices.contains(deviceIdHash)) {
            testDevices.add(deviceIdHash);
        }
    }
}
