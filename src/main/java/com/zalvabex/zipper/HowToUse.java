/*
 * Pages through four how-to images with previous and next buttons. The current page is kept in i,
 * and ShowImage clamps it to 1..4 and sets the matching drawable; stepping past page 4 closes the
 * screen. main points to the live instance until onDestroy.
 */
package com.zalvabex.zipper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class HowToUse extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
        main = this;
        // Reset on every launch; no ShowImage call follows, so the ImageView keeps its layout
        // image until the first tap.
        i = 1;
        iv = findViewById(R.id.howToUseImage);
        ImageView prv = findViewById(R.id.prv);
        prv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i--;
                ShowImage();
            }
        });
        ImageView nxt = findViewById(R.id.nxt);
        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i++;
                ShowImage();
            }
        });

    }

    public static AppCompatActivity main;
    int i = 1;
    ImageView iv;

    /**
     * On page 4, tapping next makes i 5, which is clamped back to 4. finish is requested, and the
     * switch still sets image 4 before the activity closes. On page 1, tapping previous makes i 0,
     * which is clamped to 1, so image 1 is shown again.
     */
    public void ShowImage() {
        if (i < 1) {
            i = 1;

        } else if (i > 4) {
            i = 4;
            finish();

        }
        switch (i) {
            case 1:

                iv.setImageResource(R.drawable.how_to_use_1);
                break;
            case 2:

                iv.setImageResource(R.drawable.how_to_use_2);
                break;
            case 3:

                iv.setImageResource(R.drawable.how_to_use_3);
                break;
            case 4:

                iv.setImageResource(R.drawable.how_to_use_4);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        main = null;

        super.onDestroy();
        System.gc();
    }
}
