/*
 * Schedules LocationWorker as a single named periodic WorkManager job that runs every 15 minutes,
 * with the session uid and family size as its input. Nothing is scheduled while there is no uid.
 * As a SessionStore listener it cancels the job whenever the uid changes and, for a non-null uid,
 * enqueues it again carrying the new value.
 */
package app.api;

import android.content.Context;
import android.os.Build;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import it.vellaro.uau.workers.LocationWorker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class LocationScheduler implements SessionStore.UidListener {
    public static LocationScheduler instance;
    public Context context;
    public PeriodicWorkRequest workRequest = null;

    public LocationScheduler(Context context) {
        this.context = context;
        SessionStore.getInstance().addListener(this);
    }

    /**
     * With no uid argument the stored uid is used; if none is stored, no job is queued.
     */
    public void start() {
        // enqueue the location worker job
        enqueue(null, false);
    }

    public final void enqueue(String uid, Boolean replace) {
        // retrieve the uid
        String calcUid;
        if( uid == null ) {
            calcUid = SessionStore.getInstance().getUid();
        } else {
            calcUid = uid;
        }
        if( calcUid == null ) {
            return;
        }

        // retrieve familyMembers
        int calcFamilyMembers = SessionStore.getInstance().getFamilyMembers();

        Map<String, Object> values = new HashMap<>();
        values.put("UID_KEY", calcUid);
        values.put("FAMILYMEMBERS_KEY", calcFamilyMembers);
        Data data = new Data(values);
        Data.toByteArrayInternal(data);
        PeriodicWorkRequest.Builder workRequestBuilder =
                new PeriodicWorkRequest.Builder(LocationWorker.class, 900000L, TimeUnit.MILLISECONDS);
        // The input is written straight onto the builder's WorkSpec, which the request built below
        // takes over.
        WorkSpec workSpec = workRequestBuilder.mWorkSpec;
        workSpec.input = data;
        // validate the work spec against idle mode constraints
        if( workRequestBuilder.mBackoffCriteriaSet ) {
            if( workSpec.constraints.mRequiresDeviceIdle ) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
        }
        if( workSpec.expedited ) {
            if( workSpec.constraints.mRequiresDeviceIdle ) {
                throw new IllegalArgumentException("Cannot run in foreground with an idle mode constraint");
            }
        }
        // Once the request has taken the builder's id and spec, the builder gets a fresh UUID and
        // a copy of the spec, so reusing the builder would not change this request.
        PeriodicWorkRequest request = new PeriodicWorkRequest(workRequestBuilder);
        // give the builder a fresh id and work spec
        workRequestBuilder.mId = UUID.randomUUID();
        workRequestBuilder.mWorkSpec = new WorkSpec(workRequestBuilder.mWorkSpec);
        workRequestBuilder.mWorkSpec.id = workRequestBuilder.mId.toString();
        this.workRequest = request;
        ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.REPLACE;
        if( replace ) {
            policy = ExistingPeriodicWorkPolicy.REPLACE;
        } else {
            policy = ExistingPeriodicWorkPolicy.KEEP;
        }
        // existing work is always replaced
        policy = ExistingPeriodicWorkPolicy.REPLACE;
        // The unique name keeps at most one such periodic job; REPLACE cancels any existing one
        // and queues this request in its place.
        WorkManagerImpl.getInstance(this.context).enqueueUniquePeriodicWork("it.vellaro.undiandemu.locationworker", policy, this.workRequest);
    }

    @Override
    public void onUidChanged(String uid) {
        // Cancelling first stops the job when the session is cleared; a new uid then schedules a
        // replacement that carries it.
        WorkManagerImpl.getInstance(this.context).cancelUniqueWork("it.vellaro.undiandemu.locationworker");
        if( uid != null ) {
            this.enqueue(uid, true);
        }
    }

}
