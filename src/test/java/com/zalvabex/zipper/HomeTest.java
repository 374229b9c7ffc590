/*
 * Robolectric tests of the home screen and the choosers it opens. Each test builds an activity
 * with setup, clicks its views, then checks the started intent, a stored preference or view state.
 * Saved choices are read through UserDataAdapter.LoadPref, where an unset key reads as 0.
 */
package com.zalvabex.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachButtonOpensItsScreenAndAGridTapSavesTheWallpaper() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.settings, R.id.zipperStyles, R.id.rowStyles, R.id.wallpaper, R.id.background, R.id.font, R.id.moreApps};
        Class<?>[] screens = {GeneralSetting.class, zipperStylesActivity.class, rowStylesActivity.class, WallpaperViewer.class,
                WallpaperViewer.class, FontStyleChooser.class, moreZippersActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Only the wallpaper button leaves NormalWallpaper true; the background button sets it
            // false before starting the same viewer.
            if (screens[i] == WallpaperViewer.class) assertEquals(buttons[i] == R.id.wallpaper, WallpaperViewer.NormalWallpaper);
        }

        GridView grid = main.findViewById(R.id.wallpapers);
        assertEquals(Config.getWallpapers().size(), grid.getCount());
        // The third tile is child 2, and it saves 3 because wallpaper numbers are 1-based.
        grid.getChildAt(2).performClick();
        assertEquals(3, UserDataAdapter.LoadPref(Config.SelectedWallpaper, main));
    }

    @Test
    public void wallpaperArrowsPageAndSetSavesTheShownPage() {
        // Set before building, as MainActivity's buttons do before starting the viewer.
        WallpaperViewer.NormalWallpaper = true;
        WallpaperViewer viewer = Robolectric.buildActivity(WallpaperViewer.class).setup().get();
        View left = viewer.findViewById(R.id.left), right = viewer.findViewById(R.id.right);
        // The left arrow is dimmed to half alpha on the first page.
        assertEquals(.5f, left.getAlpha(), 0);
        // Ten clicks are enough to reach the last page, where the right arrow is dimmed and the
        // extra clicks do not move further.
        for (int i = 0; i < 10; i++) right.performClick();
        assertEquals(.5f, right.getAlpha(), 0);
        left.performClick();
        assertEquals(1f, right.getAlpha(), 0);
        viewer.findViewById(R.id.set_wallpaper).performClick();
        // After stepping back one page from the last, setting stores 6.
        assertEquals(6, UserDataAdapter.LoadPref(Config.SelectedWallpaper, viewer));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backgroundChooserStartsWithTheTransparentPage() {
        WallpaperViewer.NormalWallpaper = false;
        WallpaperViewer viewer = Robolectric.buildActivity(WallpaperViewer.class).setup().get();
        // Background mode has one page more than the wallpaper list, with the transparent image
        // first.
        assertEquals(Config.getWallpapers().size() + 1, WallpaperViewer.NUM_ITEMS);
        assertEquals(R.drawable.transparentbg, WallpaperViewer.IMAGE_NAME[0]);
        viewer.findViewById(R.id.right).performClick();
        viewer.findViewById(R.id.set_wallpaper).performClick();
        // One step right from the first page, then set, stores 2 under the background key, not the
        // wallpaper key.
        assertEquals(2, UserDataAdapter.LoadPref(Config.SelectedWallpaperbg, viewer));

        WallpaperViewer phone = Robolectric.buildActivity(WallpaperViewer.class).setup().get();
        // set_wallpaperPhone is expected to show this toast and close the viewer.
        phone.findViewById(R.id.set_wallpaperPhone).performClick();
        assertEquals("تنظیم شد", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void stylesMarkTheStoredOneAndATapMovesTheTick() {
        // Row styles are stored as a 0-based index, so 2 marks the third tile, unlike the 1-based
        // wallpapers.
        UserDataAdapter.SavePref("row", "2", RuntimeEnvironment.getApplication());
        rowStylesActivity rows = Robolectric.buildActivity(rowStylesActivity.class).setup().get();
        GridView grid = rows.findViewById(R.id.recyclerView);
        // Idling runs work posted to the main looper before the tiles' ticks are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.ticket).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.ticket).getVisibility());

        // Tapping the first tile's image saves 0 and moves the tick from the third tile to the
        // first.
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, UserDataAdapter.LoadPref("row", rows));
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.ticket).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.ticket).getVisibility());
    }

    @Test
    public void fontChooserShowsTheFontsMarksTheStoredOneAndSavesATap() {
        AppAdapter.SaveFont(RuntimeEnvironment.getApplication(), 3);
        FontStyleChooser chooser = Robolectric.buildActivity(FontStyleChooser.class).setup().get();
        TextView third = chooser.findViewById(R.id.textView3), fourth = chooser.findViewById(R.id.textView4);
        // Font 3 is marked with this translucent white background on the third text view.
        assertEquals(Color.parseColor("#2affffff"), ((ColorDrawable) third.getBackground()).getColor());
        // The sample text views are drawn in their own typefaces, not the default.
        assertNotEquals(Typeface.DEFAULT, ((TextView) chooser.findViewById(R.id.textView1)).getTypeface());
        fourth.performClick();
        // The fourth text view saves 4, so font numbers line up with the view numbers.
        assertEquals(4, AppAdapter.getSelectedFontNumber(chooser));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void moreAppsShowsTheStoredListOrTheBuiltInThemesAndATapOpensTheStore() {
        // Built before any list is stored, so the grid falls back to the built-in themes.
        moreZippersActivity builtIn = Robolectric.buildActivity(moreZippersActivity.class).setup().get();
        assertEquals(Config.getThemes().size(), ((GridView) builtIn.findViewById(R.id.recyclerView)).getCount());

        // With a list stored under moreApps, the grid shows that list's single entry instead.
        UserDataAdapter.SavePref("moreApps", SplashTest.APPS, RuntimeEnvironment.getApplication());
        moreZippersActivity stored = Robolectric.buildActivity(moreZippersActivity.class).setup().get();
        GridView grid = stored.findViewById(R.id.recyclerView);
        assertEquals(1, grid.getCount());
        View item = grid.getChildAt(0);
        assertEquals("Gold Zipper", ((TextView) item.findViewById(R.id.title)).getText().toString());
        item.findViewById(R.id.image).performClick();
        Intent store = shadowOf(stored).getNextStartedActivity();
        // Tapping the image opens that entry's market page.
        assertEquals("market://details?id=com.example.gold", store.getDataString());
    }
}
