/*
 * Robolectric tests of the general settings screen and the screens it opens. The toggles, the
 * speed dialog and the password are checked through the stored preference and the visible state;
 * navigation is checked through the intent each click starts, and the rating screen too.
 */
package com.zalvabex.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void togglesShowTheStoredStateAndATapFlipsAndSavesIt() {
        // Saved before building, so only the sound toggle starts on. Every other key is unset and
        // reads as 0.
        UserDataAdapter.SavePref(Config.SoActivePref, "1", RuntimeEnvironment.getApplication());
        GeneralSetting settings = Robolectric.buildActivity(GeneralSetting.class).setup().get();
        int[][] toggles = {{R.id.VibrationImg, R.id.VibrationState}, {R.id.SoundImg, R.id.SoundState}, {R.id.DateImg, R.id.DateState},
                {R.id.TimeImg, R.id.TimeState}, {R.id.BateryImg, R.id.BateryState}};
        String[] keys = {Config.VibratActivePref, Config.SoActivePref, Config.DActivePref, Config.TActivePref, Config.BateryActivePref};
        for (int i = 0; i < keys.length; i++) {
            ImageView image = settings.findViewById(toggles[i][0]);
            TextView state = settings.findViewById(toggles[i][1]);
            boolean wasOn = i == 1;
            // Each label and image must match the stored state before any tap.
            assertEquals(wasOn ? "روشن" : "خاموش", state.getText().toString());
            assertEquals(wasOn ? R.drawable.enable : R.drawable.disable, shadowOf(image.getDrawable()).getCreatedFromResId());
            // The image must have a positive width after setup.
            assertTrue(image.getLayoutParams().width > 0);
            image.performClick();
            // One tap flips the stored value between 0 and 1 and changes the label; a second tap
            // restores the starting value.
            assertEquals(wasOn ? 0 : 1, UserDataAdapter.LoadPref(keys[i], settings));
            assertEquals(wasOn ? "خاموش" : "روشن", state.getText().toString());
            image.performClick();
            assertEquals(wasOn ? 1 : 0, UserDataAdapter.LoadPref(keys[i], settings));
        }
        // The first Tracker log is the screen view with the screen name, and the second is an
        // event with the expected action text.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&cd=GeneralSetting"));
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(1).msg.contains("&ea=لرزش"));
    }

    @Test
    public void speedDialogSavesOnDoneAndKeepsTheOldValueOnClose() {
        GeneralSetting settings = Robolectric.buildActivity(GeneralSetting.class).setup().get();
        // Saved after the screen is built, yet the bar shows 200, so the value is read when the
        // dialog opens.
        UserDataAdapter.SavePref("speed", "200", settings);
        settings.findViewById(R.id.speedholder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.seekBar);
        assertEquals(200, bar.getProgress());
        bar.setProgress(120);
        dialog.findViewById(R.id.close).performClick();
        // Close drops the moved bar value and leaves 200 stored.
        assertEquals(200, UserDataAdapter.LoadPref("speed", settings));

        settings.findViewById(R.id.speedholder).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(300);
        dialog.findViewById(R.id.done).performClick();
        // Done stores the bar's value and dismisses the dialog.
        assertEquals(300, UserDataAdapter.LoadPref("speed", settings));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rowsOpenTheirScreensAndTheOverlayPromptOpensThePermissionPage() {
        GeneralSetting settings = Robolectric.buildActivity(GeneralSetting.class).setup().get();
        int[] rows = {R.id.how_to_use, R.id.password, R.id.rateUsButton};
        Class<?>[] screens = {HowToUse.class, PasswordActivity.class, RatingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        // With overlay drawing refused, checkPermissionOverlay returns false and shows a prompt.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(settings.checkPermissionOverlay());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle so the started activity is recorded before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        // The settings page is opened for this app's package, in the form package:<id>.
        assertEquals("package:" + settings.getPackageName(), page.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        // Once overlays are allowed, the check passes.
        assertTrue(settings.checkPermissionOverlay());
    }

    @Test
    public void howToUsePagesThroughFourImagesAndClosesAfterTheLast() {
        HowToUse help = Robolectric.buildActivity(HowToUse.class).setup().get();
        ImageView image = help.findViewById(R.id.howToUseImage);
        // Previous on the first page stays on the first image.
        help.findViewById(R.id.prv).performClick();
        assertEquals(R.drawable.how_to_use_1, shadowOf(image.getDrawable()).getCreatedFromResId());
        int[] pages = {R.drawable.how_to_use_2, R.drawable.how_to_use_3, R.drawable.how_to_use_4};
        for (int page : pages) {
            help.findViewById(R.id.nxt).performClick();
            assertEquals(page, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertFalse(help.isFinishing());
        // Next after the fourth image closes the screen instead of moving on.
        help.findViewById(R.id.nxt).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void passwordIsSavedAndAnEmptyOneIsRefused() {
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // An empty field stores nothing and keeps the screen open.
        screen.findViewById(R.id.save).performClick();
        assertEquals("Enter a password", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserDataAdapter.LoadPrefString("password", screen));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.passwordField)).setText("1234");
        screen.findViewById(R.id.save).performClick();
        assertEquals("1234", UserDataAdapter.LoadPrefString("password", screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateOpensThisAppsStorePageAndLaterCloses() {
        RatingActivity rate = Robolectric.buildActivity(RatingActivity.class).setup().get();
        rate.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.zalvabex.zipper", shadowOf(rate).getNextStartedActivity().getDataString());
        assertTrue(rate.isFinishing());

        RatingActivity later = Robolectric.buildActivity(RatingActivity.class).setup().get();
        later.findViewById(R.id.later).performClick();
        assertTrue(later.isFinishing());
        // Later closes the screen without starting any activity.
        assertEquals(null, shadowOf(later).getNextStartedActivity());
    }
}
