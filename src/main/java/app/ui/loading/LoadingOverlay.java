/*
 * Puts a loading layout on top of an activity's content and shows or hides it. The constructor
 * must run after the activity's content view is set, because it adds the overlay to the first
 * child of the content frame.
 */
package app.ui.loading;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.vellaro.uau.R;

public class LoadingOverlay {
    public Activity activity;

    public LoadingOverlay(Activity activity) {
        this.activity = activity;
        //Adding the loading layout
        ViewGroup view = activity.findViewById(android.R.id.content);
        // The first child is the root set by setContentView; without one, this is null and addView
        // fails.
        ViewGroup content = (ViewGroup) view.getChildAt(0);
        ConstraintLayout overlay = (ConstraintLayout) this.activity
                .getLayoutInflater()
                .inflate(R.layout.loading_layout, content, false);
        content.addView(overlay);
    }

    //shows the loading view
    public void showLoading(){
        // Both methods post to the UI thread, so background work may call them directly.
        this.activity.runOnUiThread(
                () -> this.activity.findViewById(R.id.loading_view).setVisibility(View.VISIBLE));
    }

    //hides the loading view
    public void hideLoading(){
        this.activity.runOnUiThread(
                () -> this.activity.findViewById(R.id.loading_view).setVisibility(View.GONE));
    }
}
