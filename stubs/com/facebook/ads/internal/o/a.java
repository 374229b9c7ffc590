// Stand-in for the Facebook Audience Network SDK class: per-placement rate limit and response cache.
package com.facebook.ads.internal.o;

import java.util.HashMap;
import java.util.Map;

public class a {
    private static final Map<String, Long> a = new HashMap<String, Long>();
    private static final Map<String, Long> b = new HashMap<String, Long>();
    private static final Map<String, String> c = new HashMap<String, String>();

    /** Records the placement's minimum interval between requests, in ms. */
    public static synchronized void a(long interval, b request) {
        a.put(request.a(), interval);
    }

    /** Records that a request went out now; a body cached before it is dropped. */
    public static synchronized void b(b request) {
        b.put(request.a(), System.currentTimeMillis());
        c.remove(request.a());
    }

    /** True when the placement's last request is inside its minimum interval. */
    public static synchronized boolean a(b request) {
        Long interval = a.get(request.a());
        Long last = b.get(request.a());
        return interval != null && last != null && System.currentTimeMillis() - last < interval;
    }

    public static synchronized void a(String body, b request) {
        c.put(request.a(), body);
    }

    public static synchronized String c(b request) {
        return c.get(request.a());
    }
}
