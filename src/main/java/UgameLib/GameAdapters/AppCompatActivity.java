package UgameLib.GameAdapters;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalvabex.zipper.TemplateApplication;

/**
 * A screen that reports itself under screenName each time it shows, and its events, to the
 * application's tracker.
 */
public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
    public String screenName;

    @Override
    protected void onResume() {
        super.onResume();
        // The cast needs the manifest's application class to be TemplateApplication; any other
        // class throws ClassCastException here.
        Tracker tracker = ((TemplateApplication) getApplication()).getDefaultTracker();
        // A subclass must set screenName before onResume runs, or the hit goes out without the
        // screen's name.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sendEvent(String category, String action) {
        ((TemplateApplication) getApplication()).getDefaultTracker()
                .send(new HitBuilders.EventBuilder(category, action).build());
    }
}
