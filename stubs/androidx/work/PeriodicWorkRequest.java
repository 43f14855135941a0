package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** Stand-in for WorkManager's PeriodicWorkRequest: an id and the work spec (plain replacement, not the library). */
public final class PeriodicWorkRequest {
    public final UUID id;
    public final WorkSpec spec;

    public PeriodicWorkRequest(Builder builder) {
        this.id = builder.b;
        this.spec = builder.c;
    }

    public static final class Builder {
        /** Backoff criteria set. */
        public boolean a;
        public UUID b = UUID.randomUUID();
        public WorkSpec c;

        public Builder(Class<? extends Worker> workerClass, long interval, TimeUnit unit) {
            c = new WorkSpec(b.toString(), workerClass, unit.toMillis(interval));
        }
    }
}
