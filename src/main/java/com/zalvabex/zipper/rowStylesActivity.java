/*
 * Reuses the activity_zipper_styles layout to show a two-column grid of row images from
 * Config.getRowsView. Zippers_recycler_adapter marks the current choice and saves new picks under
 * the "row" preference key.
 */
package com.zalvabex.zipper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class rowStylesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zipper_styles);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Zippers_recycler_adapter adapter = new Zippers_recycler_adapter(Config.getRowsView(), "row",this);
        GridLayoutManager llm = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        TextView title = findViewById(R.id.title);
        // The title is set to a single space, so the header keeps its layout but shows no text.
        title.setText(" ");

    }
}
