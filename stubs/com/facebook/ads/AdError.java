// Stand-in for the Facebook Audience Network SDK class: why an ad did not load.
package com.facebook.ads;

public class AdError {
    private final String a;

    public AdError(String message) { this.a = message; }

    public String getErrorMessage() { return a; }
}
