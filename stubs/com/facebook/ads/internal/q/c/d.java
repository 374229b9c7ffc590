// Stand-in for the Facebook Audience Network SDK class: network state and the HTTP client.
package com.facebook.ads.internal.q.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class d {
    public enum a { NONE, MOBILE, WIFI }

    public static a c(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return a.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? a.WIFI : a.MOBILE;
    }

    /** A client for one call; native formats (shown inline, not awaited) wait less for a reply. */
    public static com.facebook.ads.internal.p.a.a b(Context context, boolean nativeFormat) {
        return new com.facebook.ads.internal.p.a.a(nativeFormat ? 10000 : 20000);
    }
}
