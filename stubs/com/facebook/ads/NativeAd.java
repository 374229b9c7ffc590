// Stand-in for the Facebook Audience Network SDK class: an ad whose text the app shows itself.
package com.facebook.ads;

import android.content.Context;

import org.json.JSONObject;

public class NativeAd extends LoadableAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId, com.facebook.ads.internal.protocol.f.NATIVE_UNKNOWN);
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public String getAdTitle() { return text("title"); }

    public String getAdBody() { return text("body"); }

    private String text(String key) {
        JSONObject ad = loaded != null ? loaded.f().optJSONObject(0) : null;
        return ad != null ? ad.optString(key, null) : null;
    }
}
