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
    private n layoutManager;
    private f_2 adapter;
    private final ArrayList<c0> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(n layoutManager) {
        this.layoutManager = layoutManager;
        setOrientation(layoutManager.orientation);
    }

    /** Replaces the old rows (recyclable old holders go to the old adapter's a(holder)). */
    public void setAdapter(f_2 newAdapter) {
        for (c0 holder : holders) {
            if (holder.recyclable) adapter.a(holder);
        }
        holders.clear();
        removeAllViews();
        adapter = newAdapter;
        for (int position = 0; position < adapter.a(); position++) {
            c0 holder = adapter.b(this, 0);
            adapter.b(holder, position);
            holders.add(holder);
            addView(holder.itemView, layoutManager.reverse ? 0 : getChildCount());
        }
    }

    /** The adapter: a() item count, b(parent, viewType) creates a holder, b(holder, position) binds it. */
    public abstract static class f_2 {
        public abstract int a();

        public abstract c0 b(ViewGroup parent, int viewType);

        public abstract void b(c0 holder, int position);

        // the holder's row is being let go
        public void a(c0 holder) {
        }
    }

    /** The view holder of one row. */
    public abstract static class c0 {
        public final View itemView;
        boolean recyclable = true;

        public c0(View itemView) {
            this.itemView = itemView;
        }

        // whether the holder may be recycled
        public final void a(boolean recyclable) {
            this.recyclable = recyclable;
        }
    }

    /** The layout manager: the orientation and order of the rows. */
    public abstract static class n {
        int orientation;
        boolean reverse;
    }
}
