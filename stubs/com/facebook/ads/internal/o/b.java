// Stand-in for the Facebook Audience Network SDK class: one ad request (placement, format, params).
package com.facebook.ads.internal.o;

import android.content.Context;

import java.util.Map;

public class b {
    public final com.facebook.ads.internal.protocol.f format;
    private final String a;
    private final Map<String, String> b;

    public b(String placementId, com.facebook.ads.internal.protocol.f format, Map<String, String> params) {
        this.a = placementId;
        this.format = format;
        this.b = params;
    }

    public String a() { return a; }

    /** The mutable params; the runner adds to them. */
    public Map<String, String> f() { return b; }

    /** A response the request carries itself: none for these ads. */
    public Preloaded e() { return new Preloaded(); }

    public static class Preloaded {
        public boolean a() { return false; }

        public void a(Context context) throws com.facebook.ads.internal.protocol.b { }

        public String b() { return null; }
    }
}
