/*
 * Keeps an on/off setting in step between a view and stored preferences. toggle flips the given
 * state, shows it on an ImageView or Switch plus an optional label, and can save "1" or "0" under
 * the pref key; load reads that pref back, sets the view width to a seventh of Uscreen.width and
 * shows the state.
 */
package com.zalvabex.zipper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

public class CheckBoxUpdater {

	/**
	 * The boolean argument is a copy, so callers must keep the returned value as the new state;
	 * with saveData false only the view changes.
	 */
	public static boolean toggle(ImageView imageView, boolean vaziatFelia, String pref,
					Context con, boolean saveData, TextView textView) {
		vaziatFelia = !vaziatFelia;
		if (vaziatFelia) {
			imageView.setImageResource(R.drawable.enable);
			if (textView != null)
				textView.setText("روشن");
			if (saveData)
				UserDataAdapter.SavePref(pref, "1", con);

		} else {
			if (textView != null)
				textView.setText("خاموش");
			imageView.setImageResource(R.drawable.disable);
			if (saveData)
				UserDataAdapter.SavePref(pref, "0", con);
		}
		return vaziatFelia;
	}

	public static boolean toggle(Switch mySwitch, boolean vaziatFelia, String pref,
					Context con, boolean saveData, TextView textView) {
		vaziatFelia = !vaziatFelia;
		if (vaziatFelia) {
			mySwitch.setChecked(true);
			if (textView != null)
				textView.setText("روشن");
			if (saveData)
				UserDataAdapter.SavePref(pref, "1", con);

		} else {
			if (textView != null)
				textView.setText("خاموش");
			mySwitch.setChecked(false);

			if (saveData)
				UserDataAdapter.SavePref(pref, "0", con);
		}
		return vaziatFelia;
	}

	/**
	 * Any stored value other than 0 counts as on; a null imageView returns false without reading
	 * the pref. The width is written into existing layout params, so the view must already have
	 * them.
	 */
	public static boolean load(ImageView imageView, String pref, Context con,
			TextView textView) {
		if (imageView == null) {
			return false;
		}
		imageView.getLayoutParams().width = Uscreen.width / 7;
		if (UserDataAdapter.LoadPref(pref, con) == 0) {
			if (textView != null)
				textView.setText("خاموش");
			imageView.setImageResource(R.drawable.disable);
			return false;
		} else {
			if (textView != null)
				textView.setText("روشن");
			imageView.setImageResource(R.drawable.enable);
			return true;
		}

	}

	/**
	 * Same rules as the ImageView load, with the state shown through setChecked instead of a
	 * drawable.
	 */
	public static boolean load(Switch mySwitch, String pref, Context con,
			TextView textView) {
		if (mySwitch == null) {
			return false;
		}
		mySwitch.getLayoutParams().width = Uscreen.width / 7;
		if (UserDataAdapter.LoadPref(pref, con) == 0) {
			if (textView != null)
				textView.setText("خاموش");
			mySwitch.setChecked(false);
			return false;
		} else {
			if (textView != null)
				textView.setText("روشن");
			mySwitch.setChecked(true);
			return true;
		}

	}

}
