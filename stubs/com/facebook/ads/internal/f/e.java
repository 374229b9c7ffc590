// Stand-in for the Facebook Audience Network SDK class: logs request hashes.
package com.facebook.ads.internal.f;

import android.content.Context;
import android.util.Log;

public class e {
    public static void a(a requestHash, Context context) { Log.d("ads", "request hash " + requestHash); }
}
