package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** Stand-in for WorkManager's PeriodicWorkRequest: an id and the work spec (plain replacement, not the library). */
public final class PeriodicWorkRequest {
    public final UUID id;
    public final WorkSpec spec;

    public PeriodicWorkRequest(Builder builder) {
        this.id = builder.mId;
        this.spec = builder.mWorkSpec;
    }

    public static final class Builder {
        public boolean mBackoffCriteriaSet;
        public UUID mId = UUID.randomUUID();
        public WorkSpec mWorkSpec;

        public Builder(Class<? extends Worker> workerClass, long interval, TimeUnit unit) {
            // No 15-minute floor on the interval, which WorkManager enforces.
            mWorkSpec = new WorkSpec(mId.toString(), workerClass, unit.toMillis(interval));
        }
    }
}
