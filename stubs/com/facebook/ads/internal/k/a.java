// Stand-in for the Facebook Audience Network SDK class: logs the token an ads reply sends for a request.
package com.facebook.ads.internal.k;

import android.content.Context;
import android.util.Log;

public class a {
    private final String a;

    public a(Context context, String clientRequestId, String token) { this.a = clientRequestId + ": " + token; }

    public void a() { Log.d("ads", "token " + a); }
}
