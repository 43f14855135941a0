package androidx.work;

import android.content.Context;

/**
 * Stand-in for WorkManager's Worker (plain replacement, not the library): WorkManagerImpl builds
 * one through its (Context) constructor for every run and calls doWork() on the main thread.
 */
public abstract class Worker {
    private final Context context;

    public Worker(Context context) {
        this.context = context;
    }

    public final Context getApplicationContext() {
        return context;
    }

    /**
     * Returns nothing; AndroidX's doWork returns a Result.
     */
    public abstract void doWork();
}
