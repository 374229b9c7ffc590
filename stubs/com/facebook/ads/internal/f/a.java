// Stand-in for the Facebook Audience Network SDK class: a request id with its response hash.
package com.facebook.ads.internal.f;

public class a {
    private final String a;

    public a(String requestId, String hash) { this.a = requestId + " " + hash; }

    @Override
    public String toString() { return a; }
}
