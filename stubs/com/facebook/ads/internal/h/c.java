// Stand-in for the Facebook Audience Network SDK class: a reply's config (placement definition, settings).
package com.facebook.ads.internal.h;

import org.json.JSONObject;

public class c {
    private final Definition a;
    private final JSONObject b;

    public c(long minInterval, boolean cacheable, JSONObject settings) {
        this.a = new Definition(minInterval, cacheable);
        this.b = settings;
    }

    public Definition a() { return a; }

    /** The reply's "settings", or null. */
    public JSONObject b() { return b; }

    public static class Definition {
        private final long a;
        private final boolean b;

        Definition(long minInterval, boolean cacheable) {
            this.a = minInterval;
            this.b = cacheable;
        }

        /** Minimum interval between the placement's requests, in ms. */
        public long d() { return a; }

        public boolean e() { return b; }
    }
}
