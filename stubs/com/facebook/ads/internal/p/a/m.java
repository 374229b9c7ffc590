// Stand-in for the Facebook Audience Network SDK class: a non-2xx HTTP reply as an exception.
package com.facebook.ads.internal.p.a;

public class m extends Exception {
    private final n a;

    public m(String message, n response) {
        super(message);
        this.a = response;
    }

    public n a() { return a; }
}
