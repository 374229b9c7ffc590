// Stand-in for the Facebook Audience Network SDK: what InterstitialAd and NativeAd share, loading through the runner.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.o.b;
import com.facebook.ads.internal.o.c;
import com.facebook.ads.internal.o.g;
import com.facebook.ads.internal.protocol.f;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

abstract class LoadableAd implements Ad {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final c runner;
    private final String placementId;
    private final f format;
    AdListener listener;
    g loaded;

    LoadableAd(Context context, String placementId, f format) {
        this.runner = new c(context);
        this.placementId = placementId;
        this.format = format;
        runner.a(new c.a() {
            @Override
            public void a(g ad) { post(ad, ad.f().length() == 0 ? new AdError("No fill") : null); }

            @Override
            public void a(com.facebook.ads.internal.protocol.a error) { post(null, new AdError(error.b())); }
        });
    }

    /** Requests an ad; the result reaches the listener on the main thread. */
    public void loadAd() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("CLIENT_REQUEST_ID", UUID.randomUUID().toString());
        params.put("PLACEMENT_ID", placementId);
        params.put("FORMAT", format.name());
        runner.a(new b(placementId, format, params));
    }

    private void post(final g ad, final AdError error) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                loaded = error == null ? ad : null;
                if (listener != null && error == null) {
                    listener.onAdLoaded(LoadableAd.this);
                } else if (listener != null) {
                    listener.onError(LoadableAd.this, error);
                }
            }
        });
    }

    public boolean isAdLoaded() { return loaded != null; }
}
