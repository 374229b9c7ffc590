/*
 * Both buttons close the screen. Rate first starts a view of this app's store page through
 * MainActivity.openAppForRating; later starts nothing.
 */
package com.zalvabex.zipper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Asks for a rating: rate opens this app's store page, later just closes.
 */
public class RatingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openAppForRating(getPackageName(), RatingActivity.this);
                finish();
            }
        });
        findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
