// Stand-in for the Facebook Audience Network SDK class: a parsed ad server reply.
package com.facebook.ads.internal.o;

public class f {
    public enum a { ADS, ERROR, UNKNOWN }

    private final a a;
    private final com.facebook.ads.internal.h.c b;
    private final String[] c;

    /** ids: request id, hash, token. */
    public f(a type, com.facebook.ads.internal.h.c config, String[] ids) {
        this.a = type;
        this.b = config;
        this.c = ids;
    }

    /** The placement's config, or null when the reply has none. */
    public com.facebook.ads.internal.h.c a() { return b; }

    public a b() { return a; }

    public String c() { return c[0]; }

    public String d() { return c[1]; }

    public String e() { return c[2]; }
}
