/*
 * Runs the launch screen: it starts background fetches of a consent flag and a more-apps list,
 * loads a Facebook interstitial and a native ad, and forwards to MainActivity. The move to
 * MainActivity is gated by two flags, agreed and interLoaded, which are set from worker threads
 * and ad callbacks. openMainActivity returns early until both are true, so whichever event
 * completes last makes the switch. A Facebook interstitial load error falls back to a Google
 * interstitial, and dismissing or closing either ad opens MainActivity. Leaving via Home sets
 * homePressed, which stops ads from being shown and makes onResume try to go straight on.
 */
package com.zalvabex.zipper;

import UgameLib.Data.prefloader;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class splash extends AppCompatActivity {
    /**
     * Static so the static loader can reach it; every listener callback clears it, so it only
     * holds an ad while a load is pending.
     */
    public static NativeAd nativeAd;
    /**
     * Facebook interstitial; set to null on a load error, after which the Google ad in
     * mInterstitialAd takes over.
     */
    private InterstitialAd interstitialAd;
    /**
     * Google fallback interstitial, created only after the Facebook one fails; null until then and
     * again after its own load failure.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    AsyncTask<Void, Void, Void> mTask;

    Dialog dialog;

    boolean countFinish = false;
    boolean permissionFinished = false;
    boolean drawOverAppsPermissionGranted = false;
    /**
     * Set by onUserLeaveHint; once true, loaded interstitials are no longer shown.
     */
    private boolean homePressed = false;
    /**
     * Consent gate for openMainActivity: true when consent was saved earlier, when the remote
     * check does not return "1", or when the user taps agree.
     */
    boolean agreed = false;
    String rs = "";
    boolean nativeLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMoreApps();
        // Runs when the stored first-time flag reads 0; saving it as "1" keeps these defaults from
        // being rewritten.
        if (prefloader.LoadPref("firstTime", this) == 0) {
            prefloader.SavePref("firstTime", "1", this);
            prefloader.SavePref("speed", "200", this);
            prefloader.SavePref("speed", "200", this);
            AppAdapter.SaveWallpaper(this, 7);
        }

        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 1500);

        // Ad loading starts before the consent check so both run in parallel, and either may
        // finish first.
        start();
        trackScreen();
        getCountry();
        shouldShowDialog();
    }

    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {

        SpannableString spannableString = new SpannableString(textView.getText());
        // links and clickableSpans are paired by index, so clickableSpans needs at least as many
        // entries as links.
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];

            // Only the first occurrence of each link string is styled, and the string must occur
            // in the text for the span bounds to be valid. Example: in "Read our Privacy Policy"
            // the link starts at 9 and both spans cover 9 to 23.
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink,
                    startIndexOfLink + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), startIndexOfLink,
                    startIndexOfLink + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the text only
        // looks like links.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public String getCountry() {
        String cn = "0";
        // API 24 added the locale list; older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            cn = getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            cn = getResources().getConfiguration().locale.getCountry();
        }
        Log.e("country", cn);
        return cn;
    }

    void shouldShowDialog() {
        // Consent given on a previous launch skips both the network check and the dialog.
        if (prefloader.LoadPref("agreed", this) == 1) {
            agreed = true;
            return;
        }
        // One-element array so the worker thread's anonymous class can write the reply.
        final String[] res = {""};

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(Config.checkEUROCountries);
                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(1000 * 60);

                    // Lines are joined without separators, so a reply of "1" followed by a newline
                    // still equals "1" below.
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()))) {
                        String inputLine;
                        StringBuffer html = new StringBuffer();

                        while ((inputLine = in.readLine()) != null) {
                            html.append(inputLine);
                        }
                        res[0] = html.toString();
                    } finally {
                        c.disconnect();
                    }
                } catch (Exception error) {
                    // On any network or read failure res[0] stays empty, which leads into the
                    // no-dialog branch below.
                    Log.d("euroCountryScript", "exception" + error.toString());
                }
                Log.e("euroCountryScript", "res:" + res[0]);
                // A reply of "1" means the consent dialog has to be shown first
                if (res[0].equals("1")) {
                    // UI work is posted back to the main thread; isFinishing keeps the dialog off
                    // an activity that is already closing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing())
                                showDialog();
                        }
                    });
                } else {
                    // Without a "1" reply consent is assumed here; a loaded Facebook ad is shown
                    // first, then a loaded Google one, and only if neither is ready does it try to
                    // open MainActivity, which still waits for interLoaded.
                    agreed = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else if (!showInter())
                                openMainActivity();
                        }
                    });

                }
            }
        }).start();


    }

    @Override
    protected void onResume() {
        // Returning after Home tries to skip ahead; openMainActivity still waits for both gates.
        if (homePressed) {
            openMainActivity();
        }
        super.onResume();
    }

    void start() {
        initFacebookInter();
        loadNativeAds(getApplicationContext());
    }

    /**
     * Called in this class only from the Facebook error callback.
     */
    public void InitialInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("ads", "closed");
                openMainActivity();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("ads", "loaded");
                // interLoaded covers the Google ad too, so the gate opens for whichever network
                // finished.
                interLoaded = true;
                // Before consent the ad stays loaded for the consent path to show; if it cannot be
                // shown because the user left, go straight on.
                if (agreed && !showInter())
                    openMainActivity();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("ads", "faild " + i);
                mInterstitialAd = null;
                // A failed load still sets interLoaded so the splash stops waiting for an ad.
                interLoaded = true;
                openMainActivity();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e("ads", "opened");
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    boolean interLoaded = false;

    void initFacebookInter() {
        interstitialAd = new InterstitialAd(this, getString(R.string.face_ads));
        AdSettings.addTestDevice("5C7A068342D342CF8BA25A3B4CC356D4");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("facebook", "onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("facebook", "onInterstitialDismissed");
                openMainActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("facebook", "onError");
                interstitialAd = null;
                // interLoaded stays false until this fallback loads or fails.
                InitialInter();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("facebook", "onAdLoaded");
                interLoaded = true;
                // If consent is not settled yet, the ad waits; the consent path shows it later
                // when the user agrees. After the user has left via Home it is not shown.
                if (agreed && !homePressed) {
                    interstitialAd.show();
                } else {
                    openMainActivity();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("facebook", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("facebook", "onLoggingImpression");
            }
        });

        interstitialAd.loadAd();
    }


    void openMainActivity() {
        // Callers may arrive before the other condition holds, so early calls return and a later
        // event makes the switch.
        if (!agreed || !interLoaded) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    public boolean showInter() {
        if (mInterstitialAd != null) {
            // Returns true only when the Google ad was shown; on false callers open MainActivity
            // themselves, on true the ad's close callback does it.
            if (mInterstitialAd.isLoaded() && !homePressed) {
                mInterstitialAd.show();
                return true;
            }

        }
        return false;
    }


    /**
     * Needs only a Context; the ad is delivered through MainActivity's static fields rather than
     * returned.
     */
    public static void loadNativeAds(final Context context) {

        nativeAd = new NativeAd(context, context.getString(R.string.facebook_ad_native));
        AdSettings.addTestDevice("5C7A068342D342CF8BA25A3B4CC356D4");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("facebookNative", "onError :" + adError.getErrorMessage());
                nativeAd = null;
                // Records the failure in MainActivity's static flag.
                MainActivity.nativeFailedToLoad = true;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // If MainActivity already exists it renders the ad now; otherwise the ad waits in
                // facebooknativeAd.
                MainActivity.facebooknativeAd = nativeAd;
                if (MainActivity.main != null)
                    MainActivity.main.displayFacebookNative();
                nativeAd = null;
            }

            @Override
            public void onAdClicked(Ad ad) {
                nativeAd = null;
                Log.e("facebookNative", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                nativeAd = null;
                Log.e("facebookNative", "onLoggingImpression");
            }
        });
        nativeAd.loadAd();
    }

    private void trackScreen() {
        // The cast requires the app's Application class to be TemplateApplication.
        Tracker tracker = ((TemplateApplication) getApplication())
                .getDefaultTracker();
        tracker.setScreenName("Splash-Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onUserLeaveHint() {
        // onUserLeaveHint fires when the user navigates away, for example with Home; the flag is
        // read by onResume and the ad listeners.
        homePressed = true;
        super.onUserLeaveHint();
    }

    String result = "";

    void getMoreApps() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reset so a rerun does not append to an earlier reply.
                result = "";
                try {
                    URL moreAppsUrl = new URL(Config.moreAppsLink);
                    HttpURLConnection c = (HttpURLConnection) moreAppsUrl.openConnection();
                    c.setConnectTimeout(1000 * 60);
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()))) {
                        String inputLine;
                        while ((inputLine = in.readLine()) != null) {
                            result += inputLine;
                        }
                    } finally {
                        c.disconnect();
                    }
                } catch (Exception error) {
                    Log.d("moreApps exception", error.toString());

                }
                Log.e("moreApps", "result " + result);

                // Only a reply containing "apps" is cached; any other reply, including the empty
                // one left after a failure, clears the stored value.
                if (result == null || result.indexOf("apps") == -1) {
                    prefloader.SavePref("moreApps", "", getApplicationContext());
                } else {
                    prefloader.SavePref("moreApps", result, getApplicationContext());
                }
            }
        }).start();
    }

    void showDialog() {
        // Translucent, title-less theme so the splash layout stays visible around the dialog.
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.first_use_dialog);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Not cancelable, so Back cannot close it; the agree button is its only dismiss path here.
        dialog.setCancelable(false);
        dialog.show();
        {
            TextView tv = dialog.findViewById(R.id.privacyText);
            tv.setLinkTextColor(Color.parseColor("#90aae6"));

            ClickableSpan privacy = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://privacy-policy.example/"));
                    startActivity(viewIntent);
                }
            };

            String[] links = new String[]{"Privacy Policy"};
            ClickableSpan[] clickableSpans = new ClickableSpan[]{
                    privacy,
            };
            // The layout text must contain "Privacy Policy" for makeLinks to place its span.
            makeLinks(tv, links, clickableSpans);

            View agreeBTN = dialog.findViewById(R.id.agree);
            agreeBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    agreed = true;
                    // Saved so later launches take shouldShowDialog's early return.
                    prefloader.SavePref("agreed", "1", splash.this);
                    dialog.dismiss();
                    // Same order as the no-dialog path: Facebook ad, then Google ad, then a direct
                    // attempt that still needs interLoaded.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else if (!showInter())
                        openMainActivity();

                }
            });
        }


    }
}
