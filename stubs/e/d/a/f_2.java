package e.d.a;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the image slider's SliderViewAdapter (plain replacement, not the library). */
public abstract class f_2 {

    public abstract int getCount();

    // creates a slide's holder
    public abstract b a(ViewGroup parent);

    // binds the slide at a position
    public abstract void a(b holder, int position);

    /** The holder of one slide. */
    public abstract static class b {
        public final View itemView;

        public b(View itemView) {
            this.itemView = itemView;
        }
    }
}
