package androidx.work.impl.model;

import androidx.work.Data;
import androidx.work.Worker;

/** Stand-in for WorkManager's WorkSpec: what runs, how often, with which input (plain replacement, not the library). */
public final class WorkSpec {
    /** Id. */
    public String a_4;
    public final Class<? extends Worker> worker;
    public final long intervalMillis;
    /** Input data. */
    public Data e_4;
    public Constraints j = new Constraints();
    /** Expedited. */
    public boolean q;

    public WorkSpec(String id, Class<? extends Worker> worker, long intervalMillis) {
        this.a_4 = id;
        this.worker = worker;
        this.intervalMillis = intervalMillis;
    }

    public WorkSpec(WorkSpec other) {
        this(other.a_4, other.worker, other.intervalMillis);
        e_4 = other.e_4;
        j.c = other.j.c;
        q = other.q;
    }

    public static final class Constraints {
        /** Requires device idle. */
        public boolean c;
    }
}
