// Stand-in for the Facebook Audience Network SDK class: a full-screen ad; show() draws nothing, it reports.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId, com.facebook.ads.internal.protocol.f.INTERSTITIAL);
    }

    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }

    /** When an ad is loaded, uses it up and reports displayed, impression, dismissed. */
    public boolean show() {
        if (loaded == null) {
            return false;
        }
        loaded = null;
        InterstitialAdListener shown = (InterstitialAdListener) listener;
        if (shown != null) {
            // Reports at once; the real SDK opens a screen.
            shown.onInterstitialDisplayed(this);
            shown.onLoggingImpression(this);
            shown.onInterstitialDismissed(this);
        }
        return true;
    }
}
