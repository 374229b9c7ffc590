/*
 * Pager activity for stepping through wallpaper drawables and saving or applying the one on
 * screen. onCreate copies Config.getWallpapers into the static IMAGE_NAME and NUM_ITEMS before
 * attaching the adapter, because the static adapter and each SwipeFragment read those statics
 * rather than activity state. The arrow buttons and page swipes both end in updateButtons, which
 * dims an arrow at either end. One button saves the current page as a 1-based index through
 * AppAdapter, choosing the method by the static NormalWallpaper, which callers set before launch.
 * The other applies the drawable as the system wallpaper; both buttons then finish the activity.
 */
package com.zalvabex.zipper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.List;

public class WallpaperViewer extends FragmentActivity {

    /**
     * Drawable ids indexed by pager position, static so the static SwipeFragment can read them.
     */
    public static int[] IMAGE_NAME;
    /**
     * Holds the last position whose fragment view was built; the pager also builds neighbouring
     * pages ahead of time, so this can differ from the visible page.
     */
    public static int gPos;
    /**
     * The initial 8 is overwritten in onCreate; getCount and the right arrow's bound both read it.
     */
    static int NUM_ITEMS = 8;
    public static boolean NormalWallpaper;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    ViewPager viewPager;
    AdView mAdView;
    /**
     * Points at the live instance and is cleared in onDestroy, so it is null while no viewer
     * exists.
     */
    public static WallpaperViewer main;


    protected void onDestroy() {
        main = null;

        super.onDestroy();

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        List<Integer> wlps = Config.getWallpapers();
        // The lock-screen background chooser offers a transparent option first
        if (!NormalWallpaper) {
            // Inserting at index 0 shifts every wallpaper up one. For example, with three
            // wallpapers the pager has four pages, and picking the first real wallpaper on page 1
            // saves the value 2.
            wlps.add(0, R.drawable.transparentbg);
        }


        // Copies the ids into a plain array so the fragments can index them by position without
        // the list.
        NUM_ITEMS = wlps.size();
        IMAGE_NAME = new int[wlps.size()];
        for (int i = 0; i < wlps.size(); i++) {

            IMAGE_NAME[i] = wlps.get(i);
        }


        main = this;
        setContentView(R.layout.wallpaper_chooser);

        findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewPager.getCurrentItem() > 0) viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

                updateButtons();
            }
        });
        findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() < NUM_ITEMS - 1)
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);


                updateButtons();
            }
        });



        // Created only after NUM_ITEMS and IMAGE_NAME are filled, because getCount and getItem
        // depend on them.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(imageFragmentPagerAdapter);
        // Keeps the arrow dimming in step when the user swipes instead of tapping an arrow.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButtons();
            }
        });


        // Sets the starting state: page 0 dims the left arrow, and a single item dims both arrows.
        updateButtons();
        findViewById(R.id.set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NormalWallpaper) {
                    // The pager position is 0-based and the saved value is 1-based, so page 0 is
                    // stored as 1.
                    AppAdapter.SaveWallpaper(WallpaperViewer.this, viewPager.getCurrentItem() + 1);
                    Log.e("normal wallp", gPos + "");
                } else {

                    AppAdapter.SaveWallpaperBg(WallpaperViewer.this, viewPager.getCurrentItem() + 1);
                    Log.e("sec wallp", gPos + "");

                }
                finish();
            }
        });


        // Applies the drawable at the current page through WallpaperManager. It uses the same wlps
        // list as the pager, so indices line up, including the transparent entry. A failure is
        // caught and shown as a toast, and the activity finishes in either case.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());

                try {
                    m.setResource(wlps.get(viewPager.getCurrentItem()));
                    Toast.makeText(WallpaperViewer.this, "تنظیم شد", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WallpaperViewer.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }
                finish();

            }
        };
        findViewById(R.id.set_wallpaperPhone).setOnClickListener(onClickListener);


    }

    /**
     * Dims an arrow to half alpha at its end without disabling it; taps at the ends change nothing
     * because the click handlers check the same bounds. For example, with NUM_ITEMS 5 on page 4,
     * the right arrow is dimmed.
     */
    void updateButtons() {
        if (viewPager.getCurrentItem() >= NUM_ITEMS - 1)
            findViewById(R.id.right).setAlpha(.5f);
        else
            findViewById(R.id.right).setAlpha(1f);

        if (viewPager.getCurrentItem() == 0)
            findViewById(R.id.left).setAlpha(.5f);
        else
            findViewById(R.id.left).setAlpha(1f);


    }

    /**
     * Decodes the full resource and then scales it to exactly 100×100 without filtering, so the
     * aspect ratio is not kept.
     */
    public Bitmap resize(int resource) {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), resource), 100, 100, false);
    }

    public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {

        public ImageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        /**
         * The instance from newInstance carries the position argument that onCreateView needs.
         */
        @Override
        public Fragment getItem(int position) {
            return SwipeFragment.newInstance(position);
        }
    }

    /**
     * Shows one wallpaper and finds its position only through the arguments Bundle set by
     * newInstance.
     */
    public static class SwipeFragment extends Fragment {

        public int pos;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.swipe_fragment, container, false);
            ImageView imageView = view.findViewById(R.id.imageView);


            Bundle bundle = getArguments();
            int position = bundle.getInt("position");
            // Written each time a page view is created, whether or not that page is the one on
            // screen.
            gPos = position;
            Log.e("wallpaper choosd", position + " ");
            // Relies on IMAGE_NAME having been filled by the activity's onCreate before this view
            // is built.
            imageView.setImageResource(IMAGE_NAME[position]);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

            return view;
        }




        /**
         * The position goes into the arguments Bundle rather than the pos field, because the
         * framework keeps arguments when it recreates a fragment.
         */
        static SwipeFragment newInstance(int position) {
            SwipeFragment f = new SwipeFragment();


            Bundle args = new Bundle();
            args.putInt("position", position);
            f.setArguments(args);

            return f;
        }


    }
}
