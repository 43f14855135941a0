package androidx.work;

/** Stand-in for WorkManager's Constraints: only the device-idle requirement (plain replacement, not the library). */
public final class Constraints {
    public boolean mRequiresDeviceIdle;
}
