/*
 * Shows five font samples, highlights the one whose number AppAdapter.getSelectedFontNumber
 * returns, and saves the tapped sample's number (1 to 5) through AppAdapter.SaveFont before
 * closing. The static main field points to the live instance from onCreate until onDestroy clears
 * it.
 */
package com.zalvabex.zipper;

import UgameLib.GameAdapters.AppCompatActivity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class FontStyleChooser extends AppCompatActivity {
	/**
	 * Set in onCreate and reset to null in onDestroy, so it is non-null only while this activity
	 * exists.
	 */
	public static FontStyleChooser main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenName = "FontStyleChooser";
		setContentView(R.layout.activity_font_style_chooser);
		main=this;

		TextView tv1 = findViewById(R.id.textView1);
		TextView tv2 = findViewById(R.id.textView2);
		TextView tv3 = findViewById(R.id.textView3);
		TextView tv4 = findViewById(R.id.textView4);
		TextView tv5 = findViewById(R.id.textView5);

		// Each typeface is read from the app's assets and applied to its own label, so that label
		// previews the style it selects.
		Typeface tf1 = Typeface.createFromAsset(this.getAssets(), "fonts/android_7.ttf");
		tv1.setTypeface(tf1);
		Typeface tf2 = Typeface.createFromAsset(this.getAssets(), "fonts/Arizonia-Regular.ttf");
		tv2.setTypeface(tf2);
		Typeface tf3 = Typeface.createFromAsset(this.getAssets(), "fonts/ArnoProRegular.otf");
		tv3.setTypeface(tf3);

		Typeface tf5 = Typeface.createFromAsset(this.getAssets(), "fonts/GSTIGNRM.TTF");
		tv5.setTypeface(tf5);


		// Numbers 1 to 5 map to textView1 to textView5; any other value matches no case and leaves
		// every label unhighlighted.
		int t = AppAdapter.getSelectedFontNumber(this);
		// Color.parseColor reads #AARRGGBB, so this is white with alpha 0x2a (42 of 255), a faint
		// overlay on the chosen label.
		int selectedColor= Color.parseColor("#2affffff");
		switch (t) {
			case 1:
				tv1.setBackgroundColor(selectedColor); break;
			case 2:
				tv2.setBackgroundColor(selectedColor); break;
			case 3:
				tv3.setBackgroundColor(selectedColor); break;
			case 4:
				tv4.setBackgroundColor(selectedColor); break;
			case 5:
				tv5.setBackgroundColor(selectedColor); break;

		}

		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores this label's number, then finish closes the chooser; each of the five
				// handlers repeats this with its own number.
				AppAdapter.SaveFont(FontStyleChooser.this, 1);
				finish();
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppAdapter.SaveFont(FontStyleChooser.this, 2);
				finish();
			}
		});
		tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppAdapter.SaveFont(FontStyleChooser.this, 3);
				finish();
			}
		});
		tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppAdapter.SaveFont(FontStyleChooser.this, 4);

				finish();
			}
		});
		tv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppAdapter.SaveFont(FontStyleChooser.this, 5);
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Clearing main before super.onDestroy drops the static reference to the activity that is
		// being destroyed.
		main=null;

		super.onDestroy();
		System.gc();
	}
}
