package androidx.fragment.app;

import android.app.Activity;

/** Stand-in for AndroidX DialogFragment: the framework's dialog fragment (plain replacement, not the library). */
public class DialogFragment extends android.app.DialogFragment {

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    // shows the dialog
    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
