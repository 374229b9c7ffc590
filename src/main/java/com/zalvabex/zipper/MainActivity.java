/*
 * Home screen wiring: onCreate gives each of seven buttons a handler that starts its screen, fills
 * the wallpaper grid in lock-screen mode and shows a native ad that is already held.
 * WallpaperViewer and CustomGridView take their mode from static flags set just before use, so the
 * flag's value at click time decides which mode opens.
 */
package com.zalvabex.zipper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

/**
 * Home screen: a button for each settings screen, and the wallpaper grid.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity main;
    /**
     * Read in onCreate: if it is already non-null, the ad is shown at once. displayFacebookNative
     * needs it to be non-null.
     */
    public static NativeAd facebooknativeAd;
    public static boolean nativeFailedToLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main = this;

        opens(R.id.settings, GeneralSetting.class);
        opens(R.id.zipperStyles, zipperStylesActivity.class);
        opens(R.id.rowStyles, rowStylesActivity.class);
        opens(R.id.wallpaper, WallpaperViewer.class);
        opens(R.id.background, WallpaperViewer.class);
        opens(R.id.font, FontStyleChooser.class);
        opens(R.id.moreApps, moreZippersActivity.class);

        // The grid sets the lock-screen wallpaper, not the background.
        CustomGridView.NormalWallpaper = true;
        ((GridView) findViewById(R.id.wallpapers)).setAdapter(new CustomGridView(this, Config.getWallpapers()));

        // A native ad that loaded before this screen existed is shown now.
        if (facebooknativeAd != null)
            displayFacebookNative();
    }

    void opens(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallpaper and background buttons share WallpaperViewer.
                WallpaperViewer.NormalWallpaper = v.getId() != R.id.background;
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    /**
     * Copies the ad's title and body into the two text views, then makes the ad container visible.
     */
    public void displayFacebookNative() {
        ((TextView) findViewById(R.id.nativeTitle)).setText(facebooknativeAd.getAdTitle());
        ((TextView) findViewById(R.id.nativeBody)).setText(facebooknativeAd.getAdBody());
        findViewById(R.id.nativeAd).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the static field stops pointing at a finished screen.
        main = null;
        super.onDestroy();
    }

    /**
     * Opens the store page of the given package.
     */
    public static void openAppForRating(String packageName, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
