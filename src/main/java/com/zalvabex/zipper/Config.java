/*
 * Holds app-wide values: preference key names, two remote addresses, and builders for drawable
 * lists of wallpapers, zippers, row images and promoted themes. The fields are public static and
 * not final, so any code can reassign them. Each getter builds a new list on every call, so
 * callers may change it freely. List order matters, because CustomGridView saves a wallpaper's
 * list position plus one, so reordering entries changes which image a saved value points to.
 */
package com.zalvabex.zipper;

import java.util.ArrayList;
import java.util.List;

public class Config {

    public static int showRateAfterOpenes = 3;
    public static boolean passwordFeature = true;
    /**
     * Preference keys: the string values, not the field names, are what get stored, so changing a
     * value loses settings saved under the old one.
     */
    public static String ActivePref = "active";
    public static String SoActivePref = "SoActivePref";
    public static String WeatActivePref = "WeatActivePref";
    public static String BateryActivePref = "BateryActivePref";
    public static String TextSize = "TextSize";
    public static String VibratActivePref = "VibratActivePref";
    public static String DActivePref = "DActivePref";
    public static String TActivePref = "TActivePref";
    public static String HideUnlockBtnPref = "HideUnlockBtnPref";
    public static String LockHomeKeyPref = "LockHomeKeyPref";
    public static String FirstUsePref = "FirstUsePref";
    public static String DepomeActivePref = "DepomeActivePref";
    public static String SelectedWallpaper = "SelectedWallpaper";
    public static String SelectedWallpaperbg = "SelectedWallpaperbg";
    public static String SelectedFontPref = "SelectedFont";
    public static String checkEUROCountries = "http://lockerapps.example/country.php";
    public static String moreAppsLink = "http://lockerapps.example/json.json";

    /**
     * Seven entries; since CustomGridView saves position + 1, saved values run from 1 to 7.
     */
    public static List<Integer> getWallpapers() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.image1);
        list.add(R.drawable.image2);
        list.add(R.drawable.image3);
        list.add(R.drawable.image4);
        list.add(R.drawable.image5);
        list.add(R.drawable.image6);
        list.add(R.drawable.image7);
        return list;
    }

    /**
     * Four entries, the same count as getRowsView and getRows.
     */
    public static List<Integer> getZippers() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.zipper);
        list.add(R.drawable.zipper1);
        list.add(R.drawable.zipper2);
        list.add(R.drawable.zipper3);
        return list;
    }

    public static List<Integer> getRowsView() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.row_view);
        list.add(R.drawable.row1_view);
        list.add(R.drawable.row2_view);
        list.add(R.drawable.row3_view);
        return list;
    }

    public static List<Integer> getRows() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.row);
        list.add(R.drawable.row1);
        list.add(R.drawable.row2);
        list.add(R.drawable.row3);
        return list;
    }

    /**
     * Each Theme gets a display title, an icon drawable, an application id string and a label, and
     * all eight use the same label.
     */
    public static List<Theme> getThemes() {
        List<Theme> list = new ArrayList<>();
        list.add(new Theme("Emoji Zipper", R.drawable.app0, "com.sampleapps.emoji.zipper",
                "Free Download"));
        list.add(new Theme("Diamond Zipper", R.drawable.app1, "com.sampleapps.diamond.zipper.hd",
                "Free Download"));
        list.add(new Theme("Magical locker", R.drawable.app2, "com.sampleapps.magical.lock.screen",
                "Free Download"));
        list.add(new Theme("Locker for Girls", R.drawable.app3,
                "com.sampleapps.ziplocker.lockscreen.for.girls",
                "Free Download"));
        list.add(new Theme("Teddy Bear Locker", R.drawable.app4,
                "com.sampleapps.teddy.bear.ziplocker",
                "Free Download"));
        list.add(new Theme("Flowers Zipper", R.drawable.app5, "com.sampleapps.diamond.flowers.ziplocker",
                "Free Download"));
        list.add(new Theme("Leather Locker", R.drawable.app6, "com.sampleapps.leather.locker.zipper",
                "Free Download"));
        list.add(new Theme("Roses zip locker", R.drawable.app7,
                "com.sampleapps.roses.ziplocker.zipper",
                "Free Download"));
        return list;
    }
}
