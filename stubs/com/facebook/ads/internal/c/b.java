// Stand-in for the Facebook Audience Network SDK class: keeps the application context for requests.
package com.facebook.ads.internal.c;

import android.content.Context;

public class b {
    public static volatile Context context;

    public static void a(Context context) { b.context = context.getApplicationContext(); }
}
