package com.zalvabex.zipper;

import UgameLib.Data.prefloader;

import android.content.Context;

/**
 * The app's view of the same store as prefloader, with the text of a key as well.
 */
public class UserDataAdapter extends prefloader {

    public static String LoadPrefString(String key, Context con) {
        // An unset key reads as the empty string, not null.
        return prefs(con).getString(key, "");
    }
}
