// Stand-in for the Facebook Audience Network SDK class: keeps (for tests to see) and logs reported events.
package com.facebook.ads.internal.q.d;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.protocol.i;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {
    public static final List<i> events = new CopyOnWriteArrayList<i>();

    public static void a(i event, Context context) {
        events.add(event);
        Log.w("ads", "reported " + event);
    }
}
