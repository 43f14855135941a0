/*
 * Sets up the Robolectric app tests. startApi makes sure a local API server is listening before a
 * test class runs, startApp resets the app's singletons before each test, and the static helpers
 * drive the app from the tests. The helpers share the Robolectric application and the main looper:
 * await pumps that looper while network threads work, login relies on it to see the stored uid,
 * and answerWith and noNetwork replace the HttpController client, so they affect only calls made
 * afterwards.
 */
package it.vellaro.uau;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.api.ApiController;
import app.api.HttpController;
import app.api.LocationScheduler;
import app.api.SessionStore;

import de.adorsys.android.securestoragelibrary.SecureStorageProvider;

import it.vellaro.uau.views.ConnectionCallback;
import it.vellaro.uau.views.MainActivity;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part for each test: the API stand-in runs, the secure-storage provider is
 * created as at app start, and the app's singletons start anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The API stand-in runs in a process of its own: in this JVM Robolectric's security provider
     * would serve its TLS too.
     */
    @BeforeClass
    public static void startApi() throws Exception {
        // A server that is already listening, whether from an earlier test class in the same JVM
        // or started outside, is reused instead of a second one being started.
        if (!apiListening()) {
            // The child JVM gets this JVM's java binary and class path, so it can load
            // api.ApiServer; inheritIO sends its output to this process's console.
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-cp", System.getProperty("java.class.path"), "api.ApiServer").inheritIO().start();
            // The shutdown hook stops the child process when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            while (!apiListening()) {
                Thread.sleep(50);
            }
        }
    }

    private static boolean apiListening() {
        // Any successful connect to port 443 on the loopback address counts as listening;
        // try-with-resources closes the probe socket at once, and a refused or failed connect
        // gives false.
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Before
    public void startApp() {
        // Clearing the static instance fields means nothing set up by the previous test stays
        // reachable through them.
        SessionStore.instance = null;
        HttpController.instance = null;
        ApiController.instance = null;
        LocationScheduler.instance = null;
        Robolectric.setupContentProvider(SecureStorageProvider.class);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, while the network threads work. */
    static void await(BooleanSupplier condition) {
        // The deadline is 15 seconds from the first call; fail throws AssertionError, which ends
        // the loop.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs callbacks posted to the main thread, including those posted from
            // network threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                // The short sleep gives background threads time between polls; an interrupt is
                // turned into an AssertionError so the test fails instead of going on.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    static void setDeviceLocation(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix gets a fixed accuracy of 5 and the current time; simulateLocation hands it to
        // the shadow LocationManager as the latest position.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(LocationManager.class))
                .simulateLocation(location);
    }

    /** Registers this device through the app's own login call and returns the stored uid. */
    static String login() {
        // Only create() is run on MainActivity; the activity serves as the ConnectionCallback's
        // host and is never started or resumed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // Registration completes in the background; await pumps the main looper until a uid is
        // stored, and that uid is returned.
        ApiController.getInstance().registerDevice(new ConnectionCallback(main));
        await(() -> SessionStore.getInstance().getUid() != null);
        return SessionStore.getInstance().getUid();
    }

    /** Every later call of the app gets this answer, as if from the server. */
    static void answerWith(int code, String body) {
        HttpController controller = HttpController.getInstance();
        // initClient(null) builds the base client first, so the newBuilder copy keeps its settings
        // and only adds the interceptor.
        controller.initClient(null);
        // The interceptor returns the built response without calling chain.proceed, so no request
        // leaves the client and every call gets the same code and body.
        controller.client = controller.client.newBuilder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("Stand-in")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build()).build();
    }

    /** Every later call of the app fails as with no network. */
    static void noNetwork() {
        HttpController controller = HttpController.getInstance();
        controller.initClient(null);
        // The DNS lookup throws UnknownHostException for every host, so each call fails before
        // connecting, as it would without a network.
        controller.client = controller.client.newBuilder().dns(host -> {
            throw new UnknownHostException(host);
        }).build();
    }
}
