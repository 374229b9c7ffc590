// Stand-in for the Facebook Audience Network SDK class: an event to report (a response hash mismatch here).
package com.facebook.ads.internal.protocol;

public class i {
    private final long a = System.currentTimeMillis();

    @Override
    public String toString() { return "event at " + a; }
}
