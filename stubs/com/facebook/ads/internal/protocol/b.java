// Stand-in for the Facebook Audience Network SDK class: an exception carrying an ad error type.
package com.facebook.ads.internal.protocol;

public class b extends Exception {
    private final AdErrorType a;

    public b(AdErrorType type, String message) {
        super(message);
        this.a = type;
    }

    public AdErrorType a() { return a; }
}
