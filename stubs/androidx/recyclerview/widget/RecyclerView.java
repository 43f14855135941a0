package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX RecyclerView: a LinearLayout that creates and binds a row for every item
 * of its adapter at once, with no scrolling or view reuse (plain replacement, not the library).
 */
public class RecyclerView extends LinearLayout {
    private LayoutManager layoutManager;
    private Adapter adapter;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A null manager throws here; AndroidX accepts one.
        setOrientation(layoutManager.orientation);
    }

    /** Replaces the old rows (recyclable old holders go to the old adapter's onViewRecycled(holder)). */
    public void setAdapter(Adapter newAdapter) {
        for (ViewHolder holder : holders) {
            if (holder.recyclable) adapter.onViewRecycled(holder);
        }
        holders.clear();
        removeAllViews();
        adapter = newAdapter;
        // A null adapter, or items before setLayoutManager, throw here; AndroidX accepts both.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // View type is always 0: there is no getItemViewType, unlike AndroidX.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            addView(holder.itemView, layoutManager.reverse ? 0 : getChildCount());
        }
    }

    /** The adapter: the item count, creating a holder for a parent and view type, binding it to a position. */
    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        // the holder's row is being let go
        public void onViewRecycled(ViewHolder holder) {
        }
    }

    /** The view holder of one row. */
    public abstract static class ViewHolder {
        public final View itemView;
        boolean recyclable = true;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        // whether the holder may be recycled
        public final void setIsRecyclable(boolean recyclable) {
            this.recyclable = recyclable;
        }
    }

    /** The layout manager: the orientation and order of the rows. */
    public abstract static class LayoutManager {
        int orientation;
        boolean reverse;
    }
}
