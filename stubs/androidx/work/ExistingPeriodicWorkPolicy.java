package androidx.work;

/** Stand-in for WorkManager's ExistingPeriodicWorkPolicy (plain replacement, not the library). */
public enum ExistingPeriodicWorkPolicy {
    KEEP,
    REPLACE
}
