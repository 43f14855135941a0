package androidx.work.impl.model;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.Worker;

/** Stand-in for WorkManager's WorkSpec: what runs, how often, with which input (plain replacement, not the library). */
public final class WorkSpec {
    public String id;
    /**
     * AndroidX stores the worker's class name as a string instead.
     */
    public final Class<? extends Worker> worker;
    public final long intervalMillis;
    public Data input;
    public Constraints constraints = new Constraints();
    public boolean expedited;

    public WorkSpec(String id, Class<? extends Worker> worker, long intervalMillis) {
        this.id = id;
        this.worker = worker;
        this.intervalMillis = intervalMillis;
    }

    public WorkSpec(WorkSpec other) {
        this(other.id, other.worker, other.intervalMillis);
        input = other.input;
        constraints.mRequiresDeviceIdle = other.constraints.mRequiresDeviceIdle;
        expedited = other.expedited;
    }
}
