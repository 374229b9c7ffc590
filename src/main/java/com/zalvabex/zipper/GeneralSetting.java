/*
 * Builds a settings screen with five on/off options, each loaded and toggled through
 * CheckBoxUpdater under its Config key. It also has rows that record a button event with sendEvent
 * and then open HowToUse, PasswordActivity or RatingActivity. A further row opens a dialog that
 * edits the "speed" preference with a SeekBar. checkPermissionOverlay asks for the
 * draw-over-other-apps permission through a dialog that calls AskPermission.
 */
package com.zalvabex.zipper;

import UgameLib.Data.prefloader;
import UgameLib.GameAdapters.AppCompatActivity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class GeneralSetting extends AppCompatActivity {


    /**
     * Assigned first thing in onCreate and cleared in onDestroy, so other code sees this screen
     * only while it is alive.
     */
    public static GeneralSetting main;
    ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = this;
        screenName = "GeneralSetting";
        setContentView(R.layout.activity_general_setting);
        // Must run after setContentView, because it looks views up in that layout; before it,
        // findViewById would return null and the listener setup would throw.
        initOtherOptions();

        RelativeLayout how_to_use = findViewById(R.id.how_to_use);
        how_to_use.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each row logs an event first with a label naming the action, then starts the
                // next screen.
                sendEvent("button", "how to use");
                Intent intent = new Intent(GeneralSetting.this, HowToUse.class);
                startActivity(intent);
            }

        });
        RelativeLayout speedholder = findViewById(R.id.speedholder);
        speedholder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendEvent("button", "change speed");
                showSpeedDialog();
            }

        });
        RelativeLayout password = findViewById(R.id.password);

        password.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendEvent("button", "password");
                Intent intent = new Intent(GeneralSetting.this, PasswordActivity.class);
                startActivity(intent);

            }
        });

        findViewById(R.id.rateUsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GeneralSetting.this, RatingActivity.class);
                startActivity(intent);
            }
        });
    }



    /**
     * The slider starts at the stored "speed" value; Done writes the current progress back and
     * closes, while Close dismisses without saving. For example, moving the slider to 7 and
     * tapping Done calls SavePref("speed", "7").
     */
    void showSpeedDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.speed_chooser_layout);
        SeekBar s = dialog.findViewById(R.id.seekBar);
        s.setProgress(prefloader.LoadPref("speed", this));
        dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the SeekBar up again inside the dialog rather than using the outer
                // variable; it resolves to the same view in the dialog's layout.
                SeekBar s = dialog.findViewById(R.id.seekBar);
                // Prefixing "" turns the int progress into the string SavePref takes here, while
                // LoadPref above already yields a number for setProgress.
                prefloader.SavePref("speed", "" + s.getProgress(), GeneralSetting.this);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    boolean isActivated = false;
    int OVERLAY_PERMISSION_REQ_CODE = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so main still points here during the superclass teardown.
        main = null;
        System.gc();

    }


    @Override
    protected void onResume() {
        super.onResume();



    }

    /**
     * Opens the system overlay-permission screen for this app, named by a "package:" URI built
     * from getPackageName, with request code 0.
     */
    private void AskPermission() {
        startActivityForResult(
                new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
    }


    boolean permissionGranted = false;


    /**
     * Returns true below API 23, where Settings.canDrawOverlays does not exist, and also when the
     * permission is already held. Otherwise it shows a dialog and returns false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermissionOverlay() {


        try {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {


                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {

                    new AlertDialog.Builder(this)
                            .setTitle("مجوز مورد نیاز")
                            .setMessage("به برنامه اجازه دهید که جلوتر از برنامه های دیگه نمایش و اجرا شود!")
                            .setPositiveButton("باشه", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0,
                                                    int arg1) {
                                    AskPermission();

                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                            .setNegativeButton("لغو",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_info).show();
                    // Returns false at once while the dialog is still open. Only the positive
                    // button goes on to AskPermission, and the negative one just closes the
                    // dialog. A caller therefore has to check again after the user comes back from
                    // the settings screen.
                    return false;

                } else
                    return true;
            }
        } catch (Exception e) {


            // Any exception above is treated as if the permission were present.
            return true;
        }
        return true;

    }


    private static void openAndroidPermissionsMenu(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }


    /**
     * Each option has an icon that takes taps, a label that shows its state, and a flag that holds
     * the current value.
     */
    ImageView VibrationImg, SoundImg, DateImg, TimeImg, BatteryImg;
    TextView VibrationState, SoundState, DateState, TimeState, BatteryState;
    boolean VibrationStateActive, SoundStateActive, DateStateActive, TimeStateActive, BatteryStateActive;

    /**
     * Each option follows the same pattern: load puts the stored state into the icon and label, and
     * toggle flips it, saves it under its Config key and returns the new state.
     */
    void initOtherOptions() {
        //Vibration
        VibrationImg = findViewById(R.id.VibrationImg);
        VibrationState = findViewById(R.id.VibrationState);
        // The flag returned by load seeds the field that the click handler later passes to toggle.
        VibrationStateActive = CheckBoxUpdater.load(VibrationImg, Config.VibratActivePref, this, VibrationState);
        VibrationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sendEvent("button", "لرزش");

                // Assigning toggle's result back keeps the field in step with the saved value;
                // without it, a second tap would pass the old state and write the same value
                // again.
                VibrationStateActive = CheckBoxUpdater.toggle(VibrationImg, VibrationStateActive, Config.VibratActivePref, GeneralSetting.this, true, VibrationState);
            }
        });

        //Sound
        SoundImg = findViewById(R.id.SoundImg);
        SoundState = findViewById(R.id.SoundState);
        SoundStateActive = CheckBoxUpdater.load(SoundImg, Config.SoActivePref, this, SoundState);
        SoundImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sendEvent("button", "sound");


                SoundStateActive = CheckBoxUpdater.toggle(SoundImg, SoundStateActive, Config.SoActivePref, GeneralSetting.this, true, SoundState);
            }
        });

        //Date
        DateImg = findViewById(R.id.DateImg);
        DateState = findViewById(R.id.DateState);
        DateStateActive = CheckBoxUpdater.load(DateImg, Config.DActivePref, this, DateState);
        DateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sendEvent("button", "date");
                DateStateActive = CheckBoxUpdater.toggle(DateImg, DateStateActive, Config.DActivePref, GeneralSetting.this, true, DateState);
            }
        });

        //Time
        TimeImg = findViewById(R.id.TimeImg);
        TimeState = findViewById(R.id.TimeState);
        TimeStateActive = CheckBoxUpdater.load(TimeImg, Config.TActivePref, this, TimeState);
        TimeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sendEvent("button", "time");
                TimeStateActive = CheckBoxUpdater.toggle(TimeImg, TimeStateActive, Config.TActivePref, GeneralSetting.this, true, TimeState);
            }
        });


        //Battery
        BatteryImg = findViewById(R.id.BateryImg);
        BatteryState = findViewById(R.id.BateryState);
        BatteryStateActive = CheckBoxUpdater.load(BatteryImg, Config.BateryActivePref, this, BatteryState);
        BatteryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sendEvent("button", "battery");
                BatteryStateActive = CheckBoxUpdater.toggle(BatteryImg, BatteryStateActive, Config.BateryActivePref, GeneralSetting.this, true, BatteryState);
            }
        });

    }

}
