package e.c.a.b.j;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play services' Task: an already finished result (plain replacement, not the library). */
public class g<T> {
    private final T result;

    public g(T result) {
        this.result = result;
    }

    /** Hands the result to the listener on the main looper. */
    public void a(b<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
    }
}
