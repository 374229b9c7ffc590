// Stand-in for the Facebook Audience Network SDK class: an HTTP reply's body.
package com.facebook.ads.internal.p.a;

public class n {
    private final String a;

    public n(String body) { this.a = body; }

    public String e() { return a; }
}
