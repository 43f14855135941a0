package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for ConstraintLayout: a FrameLayout, so no constraints are applied (plain replacement, not the library). */
public class ConstraintLayout extends FrameLayout {

    /**
     * Lacks the library's one-argument constructor.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
