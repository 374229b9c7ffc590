/*
 * Runs once per process, before any screen. It stores the display width in Uscreen.width,
 * initialises the shared ImageLoader with default settings, and keeps the single Tracker that
 * screens fetch through getDefaultTracker.
 */
package com.zalvabex.zipper;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class TemplateApplication extends Application {
    private final Tracker tracker = new Tracker();

    @Override
    public void onCreate() {
        super.onCreate();
        Uscreen.width = getResources().getDisplayMetrics().widthPixels;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public Tracker getDefaultTracker() {
        return tracker;
    }
}
