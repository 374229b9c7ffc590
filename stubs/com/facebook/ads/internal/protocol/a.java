// Stand-in for the Facebook Audience Network SDK class: an ad error (type and message).
package com.facebook.ads.internal.protocol;

public class a {
    private final AdErrorType a;
    private final String b;

    /** A null message becomes the type's name. */
    public a(AdErrorType type, String message) {
        this.a = type;
        this.b = message != null ? message : type.name();
    }

    public static a a(AdErrorType type, String message) { return new a(type, message); }

    public static a a(b exception) { return new a(exception.a(), exception.getMessage()); }

    public AdErrorType a() { return a; }

    public String b() { return b; }
}
