/*
 * Shows a three-column grid of other apps. It reads a JSON string stored under "moreApps", and if
 * that parses into at least one entry, the grid uses those entries with icons loaded from URLs.
 * Otherwise it falls back to Config.getThemes with local drawable icons. The online flag handed to
 * Themes_recycler_adapter must match the list chosen, since the adapter uses it to pick between
 * icon URL and resource id.
 */
package com.zalvabex.zipper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class moreZippersActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zipper_styles);
        String json = UserDataAdapter.LoadPrefString("moreApps", this);
        boolean online = false;
        List<Theme> t;
        // Use the stored app list if present, otherwise fall back to the built-in themes
        if (json.length() > 5) {
            t = parseApps(json);
            // Both a failed parse, which returns null, and an empty apps array fall back to the
            // built-in list with online left false.
            if (t != null && t.size() != 0) online = true;
            else t = Config.getThemes();
        } else t = Config.getThemes();


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Themes_recycler_adapter adapter = new Themes_recycler_adapter(t,online);
        GridLayoutManager llm = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        TextView title = findViewById(R.id.title);
        title.setText("More Zipper Apps");

    }

    /**
     * Expects an object with an "apps" array whose elements each have string fields name, icon,
     * link and ticket, passed to Theme in that order. Malformed JSON or any missing key aborts the
     * whole parse and returns null, never a partial list.
     */
    List<Theme> parseApps(String s) {

        try {

            JSONObject o = new JSONObject(s);


            JSONArray apps = o.getJSONArray("apps");

            List<Theme> rt = new ArrayList<Theme>();
            // Builds one Theme per array element and keeps the array's order.
            for (int i = 0; i < apps.length(); i++) {

                final String name = apps.getJSONObject(i).getString("name");
                final String image = apps.getJSONObject(i).getString("icon");
                final String link = apps.getJSONObject(i).getString("link");
                final String ticket = apps.getJSONObject(i).getString("ticket");

                Theme t = new Theme(name,image,link,ticket);
                rt.add(t);

            }


            return rt;

        } catch (Exception e) {
            Log.e("tag6", e.getMessage());
            e.printStackTrace();
        }
        return null;


    }
}
