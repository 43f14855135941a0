/*
 * Covers the background location upload end to end. Home schedules LocationWorker, and the worker
 * posts the device position with the family count from SessionStore. The effect is read back as a
 * POI's crowding level through HttpController.fetchPois. Progress is observed only through the
 * LocationWorker log tag, so tests clear ShadowLog before each step and poll with logged(). The
 * last tests drive UploadLogger directly and check SessionStore's persistence and listeners.
 */
package it.vellaro.uau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ApiController;
import app.api.HttpController;
import app.api.SessionStore;
import app.location.UploadLogger;
import app.model.Poi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import it.vellaro.uau.views.HomeActivity;
import it.vellaro.uau.workers.LocationWorker;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The background location upload, and the session store it rests on. */
public class LocationUploadTest extends AppTest {

    private static boolean logged(String message) {
        // Matches whole messages on the LocationWorker tag only. Callers clear ShadowLog first so
        // that a line from an earlier step cannot satisfy the wait.
        return ShadowLog.getLogsForTag("LocationWorker").stream().anyMatch(log -> log.msg.equals(message));
    }

    /** The crowding level the API reports now for a POI, read through the app's own call and model. */
    private static int crowdingOf(int categoryId, int poiId) throws Exception {
        // The callback runs off the test thread, so the level crosses back through a future. If
        // the POI is absent from the answer, or a response fails to parse, the future never
        // completes and get throws after 15 seconds.
        CompletableFuture<Integer> level = new CompletableFuture<>();
        HttpController.getInstance().fetchPois(categoryId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is a JSON array of POI records, and each one is read through
                // Poi.fromJson just as the app reads it.
                for (JsonObject record : new Gson().fromJson(response.body().string(), JsonObject[].class)) {
                    Poi poi = Poi.fromJson(record);
                    if (poi.poiId == poiId) {
                        level.complete(poi.crowdingLevel);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                level.completeExceptionally(e);
            }
        });
        return level.get(15, TimeUnit.SECONDS);
    }

    /** Home schedules the job; it posts the device position with the saved family count, which moves the crowding; the upload's connection goes back to the pool. */
    @Test
    public void homeUploadsThePositionAndTheCrowdingFollows() throws Exception {
        login();
        grantLocation();
        setDeviceLocation(41.23, 9.43);
        // Five family members at this position are expected to lift the crowding of POI 2 in
        // category 1 from 1 to 3.
        SessionStore.getInstance().setFamilyMembers(5);
        int before = crowdingOf(1, 2);
        ShadowLog.clear();

        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> logged("Location successfully updated on server!"));
        // Waiting until every pooled connection is idle shows that the upload's response was
        // closed and its connection handed back.
        ConnectionPool pool = HttpController.getInstance().client.connectionPool();
        await(() -> pool.idleConnectionCount() == pool.connectionCount());
        assertEquals(1, before);
        assertEquals(3, crowdingOf(1, 2));

        ShadowLog.clear();
        // After moving the device away, advancing the looper by 15 minutes brings the next
        // periodic run. The crowding then falls back to 1.
        setDeviceLocation(41.0, 9.0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        await(() -> logged("Location successfully updated on server!"));
        assertEquals(1, crowdingOf(1, 2));
    }

    /** A new uid schedules the job again under it; logging out cancels the job. */
    @Test
    public void newUidReschedulesAndLogoutCancels() {
        login();
        grantLocation();
        setDeviceLocation(41.0, 9.0);
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> logged("Location successfully updated on server!"));

        ShadowLog.clear();
        // Setting a new uid reschedules the job under it. The API refuses this uid, and the worker
        // logs that refusal.
        SessionStore.getInstance().setUid("not-registered");
        await(() -> logged("Server invalid uid"));

        // After clearSession, no run may log anything across 30 minutes, which is two of the
        // 15-minute periods used above.
        SessionStore.getInstance().clearSession();
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(ShadowLog.getLogsForTag("LocationWorker").isEmpty());
    }

    /** Each answer of updateLocation reaches its own log line. */
    @Test
    public void uploadOutcomesAreLogged() {
        login();
        // The logger is the callback uploadLocation reports to. Each status set by answerWith must
        // reach its own message: 401 maps to the authentication error and 503 to the request
        // failure.
        UploadLogger logger = new UploadLogger(new LocationWorker(app()));
        String[][] outcomes = {{"401", "Server authentication error!"}, {"503", "Request failed"}};
        for (String[] outcome : outcomes) {
            answerWith(Integer.parseInt(outcome[0]), "{}");
            ApiController.getInstance().uploadLocation(41.0, 9.0, 5f, logger);
            await(() -> logged(outcome[1]));
        }
        noNetwork();
        ApiController.getInstance().uploadLocation(41.0, 9.0, 5f, logger);
        await(() -> logged("Connection error"));
    }

    /** The store's defaults, that its values outlive the instance, and its listeners on set and clear. */
    @Test
    public void sessionStoreKeepsValuesAndNotifies() {
        SessionStore store = SessionStore.getInstance();
        assertNull(store.getUid());
        assertEquals(1, store.getFamilyMembers());
        assertFalse(store.isAppIntroShown());

        StringBuilder heard = new StringBuilder();
        // Adding the same listener twice must register it only once. The set and the clear below
        // each append one entry, which gives u1;null;.
        SessionStore.UidListener listener = uid -> heard.append(uid).append(';');
        store.addListener(listener);
        store.addListener(listener);
        store.setUid("u1");
        // Neither of these setters notifies uid listeners, so they add nothing to heard.
        store.setFamilyMembers(4);
        store.setAppIntroShown(true);
        // Dropping the singleton forces a fresh instance, which must read all three values back
        // from storage.
        SessionStore.instance = null;
        assertEquals("u1", SessionStore.getInstance().getUid());
        assertEquals(4, SessionStore.getInstance().getFamilyMembers());
        assertTrue(SessionStore.getInstance().isAppIntroShown());

        // clearSession on the old instance clears only the uid and notifies with null. The family
        // count survives, as a new instance shows.
        store.clearSession();
        assertEquals("u1;null;", heard.toString());
        assertNull(SessionStore.getInstance().getUid());
        assertEquals(4, SessionStore.getInstance().getFamilyMembers());
    }
}
