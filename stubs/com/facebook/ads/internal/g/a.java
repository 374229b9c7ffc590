// Stand-in for the Facebook Audience Network SDK class: logs each ad request's start.
package com.facebook.ads.internal.g;

import android.content.Context;
import android.util.Log;

public class a {
    public static void a(Context context) { Log.d("ads", "ad request from " + context.getPackageName()); }
}
