// Stand-in for the Facebook Audience Network SDK class: an error reply.
package com.facebook.ads.internal.o;

public class h extends f {
    private final String f;
    private final int g;

    public h(com.facebook.ads.internal.h.c config, String[] ids, String message, int code) {
        super(a.ERROR, config, ids);
        this.f = message;
        this.g = code;
    }

    /** The server's message, or null. */
    public String f() { return f; }

    public int g() { return g; }
}
