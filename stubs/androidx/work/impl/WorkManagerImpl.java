package androidx.work.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for WorkManager (plain replacement, not the library): unique periodic work runs on the
 * main looper, once at enqueue and then every interval, until cancelled. Nothing survives the process.
 */
public final class WorkManagerImpl {
    private static WorkManagerImpl instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> scheduled = new HashMap<>();

    private WorkManagerImpl(Context context) {
        this.context = context;
    }

    /** The instance of the application the context belongs to. */
    public static synchronized WorkManagerImpl getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new WorkManagerImpl(app);
        }
        return instance;
    }

    /** Enqueues unique periodic work: KEEP leaves a scheduled job alone, REPLACE cancels it first. */
    public void enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        if (scheduled.containsKey(name)) {
            if (policy == ExistingPeriodicWorkPolicy.KEEP) {
                return;
            }
            cancelUniqueWork(name);
        }
        WorkSpec spec = request.spec;
        Runnable run = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, spec.intervalMillis);
                try {
                    // The worker gets only the context: spec.input and spec.constraints are never
                    // read, so device-idle has no effect, unlike WorkManager.
                    spec.worker.getConstructor(Context.class).newInstance(context).doWork();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + spec.worker.getName(), e);
                }
            }
        };
        scheduled.put(name, run);
        handler.post(run);
    }

    /** Cancels the unique work of that name, if any. */
    public void cancelUniqueWork(String name) {
        Runnable run = scheduled.remove(name);
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }
}
