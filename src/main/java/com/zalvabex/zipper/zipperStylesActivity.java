/*
 * Shows the zipper styles from Config.getZippers() in a two-column grid, passing the "zipper" type
 * and this activity to Zippers_recycler_adapter.
 */
package com.zalvabex.zipper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class zipperStylesActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zipper_styles);
        RecyclerView recyclerView= findViewById(R.id.recyclerView);

        Zippers_recycler_adapter rcAdapter = new Zippers_recycler_adapter(Config.getZippers(), "zipper", zipperStylesActivity.this);
       recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(rcAdapter);
        TextView title = findViewById(R.id.title);
        // The title is set to a single space instead of keeping the layout's text.
        title.setText(" ");
    }
}
