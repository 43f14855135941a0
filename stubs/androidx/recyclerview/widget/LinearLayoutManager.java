package androidx.recyclerview.widget;

/** Stand-in for AndroidX LinearLayoutManager: rows in one line, optionally reversed (plain replacement, not the library). */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * No Context argument, unlike AndroidX.
     */
    public LinearLayoutManager(int orientation, boolean reverse) {
        this.orientation = orientation;
        this.reverse = reverse;
    }
}
