// Stand-in for the Facebook Audience Network SDK class: the ad endpoint setting.
package com.facebook.ads.internal.o;

public class d {
    /** Where requests are POSTed; nothing listens here by default, so a request ends in NETWORK_ERROR. */
    public static volatile String url = "http://127.0.0.1:9/ads";

    public static String a() { return url; }
}
