/*
 * Saves each lock-screen choice as its number, written as text, under its Config key in the shared
 * preferences store. Only the font choice is read back here.
 */
package com.zalvabex.zipper;

import android.content.Context;

/**
 * Stores the lock screen's wallpaper, background and font choices as 1-based numbers.
 */
public class AppAdapter {

    public static void SaveWallpaper(Context con, int number) {
        UserDataAdapter.SavePref(Config.SelectedWallpaper, "" + number, con);
    }

    public static void SaveWallpaperBg(Context con, int number) {
        UserDataAdapter.SavePref(Config.SelectedWallpaperbg, "" + number, con);
    }

    public static void SaveFont(Context con, int number) {
        UserDataAdapter.SavePref(Config.SelectedFontPref, "" + number, con);
    }

    /**
     * Goes through prefloader's parse, so an unset or non-numeric value reads as 0, a number no
     * 1-based choice uses.
     */
    public static int getSelectedFontNumber(Context con) {
        return UserDataAdapter.LoadPref(Config.SelectedFontPref, con);
    }
}
