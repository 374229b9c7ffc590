/*
 * Binds a list of Theme entries into cells that show a title, a ticket label and an icon. The icon
 * comes from a URL through the shared ImageLoader when the adapter is built with online set, or
 * from a drawable resource id otherwise. Tapping the icon passes that theme's packageName to
 * MainActivity.openAppForRating. The list is kept by reference, so the item count follows whatever
 * the caller's list holds when the RecyclerView asks.
 */
package com.zalvabex.zipper;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Themes_recycler_adapter extends RecyclerView.Adapter<Themes_recycler_adapter.MyViewHolder> {

    private List<Theme> list;
    /**
     * Chooses the icon source for each bind; because it is public and read at bind time, changing
     * it affects only rows bound afterwards.
     */
    public boolean online=false;

    public Themes_recycler_adapter(List<Theme> list, boolean online) {

        this.online = online;
        this.list = list;
    }


    /**
     * Caches the cell's views once per holder; the ticket label is found under R.id.textView9,
     * while selectedTicket is found under R.id.ticket.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, ticket;
        public ImageView image, selectedTicket;
        public View parent;

        public MyViewHolder(View view) {
            super(view);
            this.parent = view;
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            ticket = view.findViewById(R.id.textView9);
            this.selectedTicket = view.findViewById(R.id.ticket);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item_layout, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public int getItemViewType(int pos) {
        // Returns 1 only for a position at or beyond the list's end that is not 0; positions below
        // getItemCount, which equals the list size, get 0.
        if (pos >= list.size() && pos != 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("position", "" + position + "/" + getItemCount());
        final Theme theme = list.get(position);

        holder.title.setText(theme.title);
        holder.ticket.setText(theme.ticket);

        if (online) {

            ImageLoader.getInstance().displayImage(theme.icon, holder.image);
        } else {

            holder.image.setImageResource(theme.recource_id);
        }
        // The listener is replaced on every bind, so a recycled holder never keeps the click
        // target of the theme it showed before.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openAppForRating(theme.packageName, v.getContext());
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
