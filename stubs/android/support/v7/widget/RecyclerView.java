// Stand-in for the support library's RecyclerView (recyclerview-v7 is not served here): a GridView whose
// cells are the adapter's view holders, one holder per cell view, in the layout manager's columns.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layout) {
        setNumColumns(layout.spanCount);
    }

    public void setAdapter(final Adapter adapter) {
        adapter.cells = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = convertView == null
                        ? adapter.onCreateViewHolder(RecyclerView.this, adapter.getItemViewType(position))
                        : (ViewHolder) convertView.getTag();
                // The holder is stored in the cell view's tag, replacing any tag the app set; the
                // real RecyclerView keeps it in layout params instead.
                holder.itemView.setTag(holder);
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        super.setAdapter(adapter.cells);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        BaseAdapter cells;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Binds every shown holder again.
         */
        public final void notifyDataSetChanged() {
            if (cells != null) {
                cells.notifyDataSetChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        /**
         * A null itemView is accepted here; the real ViewHolder throws IllegalArgumentException.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
