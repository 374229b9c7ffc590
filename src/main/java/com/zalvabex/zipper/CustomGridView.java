/*
 * Grid adapter that shows wallpaper drawables from a list of resource ids and saves the tapped
 * one. Each cell reuses or inflates wallpaper_item, pads its image by a thirty-sixth of
 * Uscreen.width and shows a scaled bitmap. The static NormalWallpaper flag, read at tap time,
 * decides whether the choice goes to SaveWallpaper or SaveWallpaperBg.
 */
package com.zalvabex.zipper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class CustomGridView extends BaseAdapter {
  private Context mContext;
  private final List<Integer> wlps;
  /**
   * Static, so it is shared by every instance and must be set before the user taps.
   */
  public static boolean NormalWallpaper;

  public CustomGridView(Context context, List<Integer> wlps) {
    mContext = context;
    this.wlps = wlps;
  }

  public int getCount() {
    return wlps.size();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  // builds the wallpaper item view for each position of the Adapter
  public View getView(final int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater =
        (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (convertView == null) {
      // if it's not recycled, inflate a new item view
      convertView = inflater.inflate(R.layout.wallpaper_item, null);
    }
    ImageView imageView = convertView.findViewById(R.id.img);
    int pleft = Uscreen.width / 36;
    imageView.setPadding(pleft, pleft, pleft, pleft);
    // The bitmap is decoded again on every getView call, including for recycled views.
    imageView.setImageBitmap(resize(wlps.get(position), imageView.getContext()));
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View btn) {
        Log.e("imageView grid", "clicked " + position);
        if (NormalWallpaper) {
          // Saved value is 1-based: tapping the first cell stores 1.
          AppAdapter.SaveWallpaper(btn.getContext(), position + 1);
        } else {
          AppAdapter.SaveWallpaperBg(btn.getContext(), position + 1);
        }
      }
    });
    return convertView;
  }

  public Bitmap resize(int imgRes, Context c) {
    Bitmap bitmap =
        BitmapFactory.decodeResource(c.getResources(), imgRes);
    // Always 50 by 100 pixels, whatever the source's aspect ratio or screen size, and the full
    // image is decoded first.
    bitmap = Bitmap.createScaledBitmap(bitmap, 50, 100, false);
    return bitmap;
  }

}
