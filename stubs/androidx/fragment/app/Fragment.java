package androidx.fragment.app;

/** Stand-in for AndroidX Fragment: the framework's fragment (plain replacement, not the library). */
public class Fragment extends android.app.Fragment {
}
