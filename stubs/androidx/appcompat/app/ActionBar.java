package androidx.appcompat.app;

/** Stand-in for AppCompat's ActionBar: hands every call on to the framework action bar (plain replacement, not the library). */
public class ActionBar {
    public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

    private final android.app.ActionBar bar;

    /**
     * AndroidX's ActionBar is abstract and has far more members than these setters.
     */
    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    // display options
    public void setDisplayOptions(int options) {
        bar.setDisplayOptions(options);
    }

    // show the custom view
    public void setDisplayShowCustomEnabled(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }

    // custom view from a layout
    public void setCustomView(int layoutId) {
        bar.setCustomView(layoutId);
    }

    // home as up
    public void setDisplayHomeAsUpEnabled(boolean up) {
        bar.setDisplayHomeAsUpEnabled(up);
    }
}
