// Stand-in for the Facebook Audience Network SDK class: keeps the settings an ad reply sends, in preferences.
package com.facebook.ads.internal.l;

import android.content.Context;

import org.json.JSONObject;

public class a {
    private final Context a;

    public a(Context context) { this.a = context; }

    public void a(JSONObject settings) {
        if (settings != null) {
            a.getSharedPreferences("ads_settings", 0).edit().putString("settings", settings.toString()).apply();
        }
    }
}
