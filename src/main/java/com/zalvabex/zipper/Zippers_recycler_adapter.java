/*
 * Grid for picking one drawable, with the chosen index saved under the preference key passed in
 * and marked by a ticket icon. The constructor reads the saved index with
 * UserDataAdapter.LoadPref. A tap saves the new position through SavePref, updates selected, and
 * rebinds every row so the old mark disappears. Cell sizes are computed from Uscreen.width
 * whenever a holder is created, so that width must be set before the grid is shown.
 */
package com.zalvabex.zipper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class Zippers_recycler_adapter extends RecyclerView.Adapter<Zippers_recycler_adapter.MyViewHolder> {

    private List<Integer> list;

    /**
     * Holds an adapter position; only the row with this exact position shows the ticket, so a
     * saved index outside the list marks no row.
     */
    public int selected = 0;
    public String pref;

    public Zippers_recycler_adapter(List<Integer> list, String pref,Context context) {
        this.list = list;
        this.pref = pref;

        this.selected = UserDataAdapter.LoadPref(pref, context);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, selectedTicket;
        public View parent;

        public MyViewHolder(View view) {
            super(view);
            this.parent = view;
            image = view.findViewById(R.id.image);
            this.selectedTicket = view.findViewById(R.id.ticket);
            // Sizes come from the screen width using integer division. For example, a width of
            // 1080 gives a 108×108 ticket and an image 432 tall.
            int s = Uscreen.width / 10;
            selectedTicket.getLayoutParams().height = s;
            selectedTicket.getLayoutParams().width = s;
            image.getLayoutParams().height = (int) (Uscreen.width * 0.4);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zipper_item_layout, parent, false);

            return new MyViewHolder(v);
    }

    @Override
    public int getItemViewType(int pos) {
        // Returns 1 only for a position at or beyond the list size that is not 0; bound positions
        // stay below getItemCount and get 0.
        if (pos >= list.size() && pos != 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("position", "" + position + "/" + getItemCount());
        final int resource = list.get(position);
        holder.image.setImageResource(resource);

        // Both branches are needed because holders are reused, so each bind must reset the
        // visibility left over from another row.
        if (position == selected)
            holder.selectedTicket.setVisibility(View.VISIBLE);
        else
            holder.selectedTicket.setVisibility(View.GONE);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored as decimal text, and selected is updated to match, so
                // later binds agree with what is saved.
                UserDataAdapter.SavePref(pref, position + "", v.getContext());
                selected = position;
                // A full rebind is used so that both the previously marked row and the new one
                // redraw.
                notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Package-private wrapper that triggers the same full rebind as a click.
     */
    void notifyDataSetChanged1() {
        notifyDataSetChanged();
    }
}
