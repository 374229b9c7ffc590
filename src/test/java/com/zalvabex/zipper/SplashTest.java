/*
 * Robolectric tests that drive the splash activity against a local HttpServer, which answers the
 * consent (country) check, the more-apps list and the ad endpoint. Each test checks which screen
 * splash opens, what it stores through UserDataAdapter, and whether the consent dialog and ad
 * callbacks appear. The tests share the server, the countryChecks counter and the static URL
 * settings in Config and d.url, which serve sets and tearDown restores. awaitStart and awaitDialog
 * poll, alternating sleeps with main-looper idles, because the replies arrive on worker threads
 * and reach the activity through posted tasks.
 */
package com.zalvabex.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * A more-apps reply with one entry; the consent test expects exactly this string to be stored
     * under moreApps.
     */
    static final String APPS = "{\"apps\":[{\"name\":\"Gold Zipper\",\"icon\":\"http://127.0.0.1:1/i.png\",\"link\":\"com.example.gold\",\"ticket\":\"Get\"}]}";
    /**
     * An ads reply shaped as parser e reads it: type "ads", with ads in the first placement;
     * NativeAd takes its title from the first ad, so "Zip Deals" is the title the native-ad test
     * expects.
     */
    static final String ADS = "{\"type\":\"ads\",\"placements\":[{\"ads\":[{\"title\":\"Zip Deals\",\"body\":\"Fast zippers\"}]}]}";
    /**
     * Set by serve; null in tests that never call it.
     */
    HttpServer server;
    /**
     * Counts only hits on /country, so a test can tell whether a second launch asked again.
     */
    final AtomicInteger countryChecks = new AtomicInteger();

    @After
    public void tearDown() {
        // Port 0 in stop means no wait for exchanges still running.
        if (server != null) server.stop(0);
        // These fields are static and outlive the test, so they are put back to their defaults
        // before the next test reads them; the d.url value matches its initializer.
        Config.checkEUROCountries = "http://lockerapps.example/country.php";
        Config.moreAppsLink = "http://lockerapps.example/json.json";
        com.facebook.ads.internal.o.d.url = "http://127.0.0.1:9/ads";
    }

    /** Starts a server on this machine for the consent check, the more-apps list and the ads. */
    void serve(String country, String apps) throws Exception {
        // Port 0 lets the OS pick a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[][] replies = {{"/country", country}, {"/apps", apps}, {"/ads", ADS}};
        for (String[] reply : replies) {
            // Each handler captures its own reply pair, and only the /country handler bumps the
            // counter.
            server.createContext(reply[0], exchange -> {
                if (reply[0].equals("/country")) countryChecks.incrementAndGet();
                byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
                // The exact length sets Content-Length before the body is written, and close ends
                // the exchange.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        server.start();
        // getAddress gives the port the OS actually chose.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Config.checkEUROCountries = base + "/country";
        Config.moreAppsLink = base + "/apps";
        com.facebook.ads.internal.o.d.url = base + "/ads";
    }

    /** Lets the workers and the main looper run until the activity starts another screen. */
    static Intent awaitStart(Activity activity) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s; on timeout it returns null, so a caller that
        // calls getComponent then fails with a NullPointerException.
        for (int i = 0; i < 200; i++) {
            // Runs tasks that worker threads posted to the main thread, such as a reply handed
            // back to the activity.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so a later call sees only
            // newer starts.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    static Dialog awaitDialog() throws InterruptedException {
        // Sleeps before idling, up to about 10 s, and returns null if no dialog was shown by then.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunSavesDefaultsAndEndsOnMainActivityWithNoServer() throws Exception {
        // setup takes the activity through create, start and resume.
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        Intent next = awaitStart(activity);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // No serve call here, so the Config URLs keep their defaults; the test expects these
        // defaults to be saved and moreApps stored as an empty string.
        assertEquals(1, UserDataAdapter.LoadPref("firstTime", activity));
        assertEquals(200, UserDataAdapter.LoadPref("speed", activity));
        assertEquals(7, UserDataAdapter.LoadPref(Config.SelectedWallpaper, activity));
        assertEquals("", UserDataAdapter.LoadPrefString("moreApps", activity));
    }

    @Test
    public void consentDialogLinksThePolicyAndAgreeGoesOnAndIsRemembered() throws Exception {
        // A country reply of "1" is what this test expects to bring up the consent dialog; "0" in
        // the next test shows none.
        serve("1", APPS);
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        Dialog dialog = awaitDialog();
        assertNotNull(dialog);

        TextView privacy = dialog.findViewById(R.id.privacyText);
        Spanned text = (Spanned) privacy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // This consumes the policy intent, so the awaitStart below sees the MainActivity start.
        links[0].onClick(privacy);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://privacy-policy.example/", policy.getDataString());

        dialog.findViewById(R.id.agree).performClick();
        assertEquals(1, UserDataAdapter.LoadPref("agreed", activity));
        assertTrue(!dialog.isShowing());
        assertEquals(MainActivity.class.getName(), awaitStart(activity).getComponent().getClassName());
        assertEquals(APPS, UserDataAdapter.LoadPrefString("moreApps", activity));

        // A second launch in the same test keeps the saved preferences; countryChecks still at 1
        // shows it did not ask /country again.
        splash again = Robolectric.buildActivity(splash.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitStart(again).getComponent().getClassName());
        assertEquals(1, countryChecks.get());
    }

    @Test
    public void anotherReplyShowsNoDialogAndTheServedAdsAndAListWithoutAppsIsStoredEmpty() throws Exception {
        serve("0", "{\"other\":[]}");
        // APPS is stored first so the test can see it replaced by an empty string when the reply
        // has no "apps" key.
        UserDataAdapter.SavePref("moreApps", APPS, RuntimeEnvironment.getApplication());
        splash activity = Robolectric.buildActivity(splash.class).setup().get();

        assertEquals(MainActivity.class.getName(), awaitStart(activity).getComponent().getClassName());
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The list can be stored after the main screen starts, so this polls for up to 5 s.
        for (int i = 0; i < 100 && !UserDataAdapter.LoadPrefString("moreApps", activity).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("", UserDataAdapter.LoadPrefString("moreApps", activity));

        List<String> interstitial = new ArrayList<>();
        // Expected order: onAdLoaded, then the three calls InterstitialAd.show() makes in
        // sequence.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("facebook")) interstitial.add(item.msg);
        assertEquals(List.of("onAdLoaded", "onInterstitialDisplayed", "onLoggingImpression", "onInterstitialDismissed"), interstitial);
        // A fresh MainActivity is expected to show the first served ad's title and make the
        // native-ad view visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Zip Deals", ((TextView) main.findViewById(R.id.nativeTitle)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.nativeAd).getVisibility());
    }

    @Test
    public void anAdMobAdLoadedAfterLeavingWithHomeAndComingBackOpensTheMainScreen() throws Exception {
        // The Facebook request waits on a socket that never answers, so only the AdMob ad is in play.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // A socket that accepts connections but never reads or replies; try-with-resources
            // closes it when the test ends.
            com.facebook.ads.internal.o.d.url = "http://127.0.0.1:" + silent.getLocalPort() + "/ads";
            // agreed is saved before launch; with no serve call the other URLs stay at their
            // defaults.
            UserDataAdapter.SavePref("agreed", "1", RuntimeEnvironment.getApplication());
            ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
            splash activity = controller.get();
            // Leaving with home, then coming back, must not start any screen by itself.
            controller.userLeaving().pause().stop().restart().start().resume();
            assertNull(shadowOf(activity).getNextStartedActivity());

            // InitialInter creates mInterstitialAd; the listener's onAdLoaded is then called by
            // hand, and the start is expected at once, with no looper idle.
            activity.InitialInter();
            ((com.google.android.gms.ads.AdListener) ReflectionHelpers.getField(activity.mInterstitialAd, "listener")).onAdLoaded();
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backingOutBeforeTheConsentReplyShowsNoDialog() throws Exception {
        serve("1", APPS);
        // Holds the /late reply until the activity has been backed out and destroyed.
        CountDownLatch backedOut = new CountDownLatch(1);
        // On interrupt, the flag is set again and the reply is still sent.
        server.createContext("/late", exchange -> {
            try {
                backedOut.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // One byte, "1", the same reply that brought up the dialog in the consent test.
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write('1');
            exchange.close();
        });
        Config.checkEUROCountries = "http://127.0.0.1:" + server.getAddress().getPort() + "/late";
        ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        backedOut.countDown();
        // Waits up to 5 s for a log under "euroCountryScript" as the sign that the reply was
        // handled, then idles so that any posted dialog would exist before the null check.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("euroCountryScript").isEmpty(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
