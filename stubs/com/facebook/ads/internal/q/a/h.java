// Stand-in for the Facebook Audience Network SDK class: bytes to lowercase hex.
package com.facebook.ads.internal.q.a;

public class h {
    public static String a(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
