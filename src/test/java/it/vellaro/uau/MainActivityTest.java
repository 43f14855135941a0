/*
 * Drives MainActivity, the entry screen, through its first-run and returning paths. These are the
 * intro started for a result, the permission explanation dialog with its three system requests,
 * and the login on tap that stores a uid and opens Home. They also include the device update made
 * at each start by a known user. Dialogs are always read as the latest shown, and press() idles
 * the main looper so that a click's effects are done before asserting.
 */
package it.vellaro.uau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import app.api.SessionStore;

import it.vellaro.uau.views.AppIntroActivity;
import it.vellaro.uau.views.HomeActivity;
import it.vellaro.uau.views.MainActivity;
import it.vellaro.uau.views.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The entry screen: intro, location permission, login and the returning user. */
public class MainActivityTest extends AppTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Returns the class name of the next started activity, or null when nothing was started.
     */
    private static String startedActivity(MainActivity main) {
        Intent started = shadowOf(main).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /** The intro pages through its four slides; Done stores the flag and explains the permission. */
    @Test
    public void introPagesToDoneThenExplainsThePermission() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first start MainActivity launches the intro for a result. The intro is built from
        // that same intent so its result can be matched and fed back.
        Intent introIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, introIntent).setup().get();
        int[] titles = {R.string.intro_title_step1, R.string.intro_title_step2, R.string.intro_title_step3, R.string.intro_title_step4};
        // Each slide's title must match before Next advances, and idling first lets the page
        // change settle. After the fourth slide, Next acts as Done and finishes the intro.
        for (int title : titles) {
            idle();
            assertEquals(intro.getString(title), ((TextView) intro.findViewById(R.id.app_intro_title)).getText().toString());
            intro.nextButton.performClick();
        }
        assertTrue(intro.isFinishing());
        // The intro's result code and data are handed to MainActivity by hand through
        // receiveResult.
        shadowOf(main).receiveResult(introIntent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());

        assertTrue(SessionStore.getInstance().isAppIntroShown());
        assertEquals(main.getString(R.string.permission_dialog_title), shadowOf(latestDialog()).getTitle().toString());
        // With the flag stored, a second start must not launch the intro again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    /** Positive asks the system at most three times per start, a denial asks again, neutral opens Privacy. */
    @Test
    public void permissionDialogAsksThreeTimesThenWarns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A tap without the location permission shows the explanation dialog.
        main.screenClick(null);
        ShadowActivity.PermissionsRequest last = null;
        // Each positive press must issue a new request with code 1. Answering that request with
        // three denials must bring up a fresh explanation dialog.
        for (int attempt = 1; attempt <= 3; attempt++) {
            press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            assertNotSame(last, request);
            assertEquals(1, request.requestCode);
            last = request;
            AlertDialog shown = latestDialog();
            main.onRequestPermissionsResult(1, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            assertNotSame(shown, latestDialog());
        }
        // The fourth positive press in this start issues no request, since the last one is
        // unchanged, and shows the permission error toast instead.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(last, shadowOf(main).getLastRequestedPermission());
        assertEquals(main.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast());

        // The neutral button of the dialog still shown opens PrivacyActivity.
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(PrivacyActivity.class.getName(), startedActivity(main));
    }

    /** With the permissions and no uid a tap registers the device, stores the uid and opens Home. */
    @Test
    public void tapRegistersTheDeviceAndOpensHome() {
        grantLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the intro launch off the queue, so that startedActivity later sees only Home.
        shadowOf(main).getNextStartedActivityForResult();
        main.screenClick(null);
        // Registration finishes asynchronously. The test waits for the uid, then idles so that the
        // main-thread step that starts Home has run.
        await(() -> SessionStore.getInstance().getUid() != null);
        idle();
        assertEquals(HomeActivity.class.getName(), startedActivity(main));
    }

    /** A connection error offers a retry that tries again; a refusal or an unparsable answer closes. */
    @Test
    public void loginFailuresAlert() {
        grantLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline, the tap yields the connection alert. Its positive button retries, which fails
        // again and shows another alert.
        noNetwork();
        main.screenClick(null);
        await(() -> latestDialog() != null);
        AlertDialog connection = latestDialog();
        assertEquals(main.getString(R.string.alert_error_connection_title), shadowOf(connection).getTitle().toString());
        press(connection, DialogInterface.BUTTON_POSITIVE);
        await(() -> latestDialog() != connection);

        // A 500 with {} and a 200 whose body is not JSON must both give the generic alert. before
        // is read right after the tap, so the wait only ends on a dialog from this round.
        for (String body : new String[] {"{}", "not json"}) {
            answerWith(body.equals("{}") ? 500 : 200, body);
            main.screenClick(null);
            AlertDialog before = latestDialog();
            await(() -> latestDialog() != before);
            assertEquals(main.getString(R.string.alert_error_generic_title), shadowOf(latestDialog()).getTitle().toString());
        }
        // The generic alert's positive button finishes the screen, and no uid has been stored.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertNull(SessionStore.getInstance().getUid());
    }

    /** Every start with a uid updates the device information; a tap opens Home in place of this task. */
    @Test
    public void returningUserUpdatesTheDeviceAndOpensHome() {
        // login returns the stored uid. Every start with that uid updates the device information,
        // which is observed through the MainActivityTag log.
        String uid = login();
        grantLocation();
        ShadowLog.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowLog.getLogsForTag("MainActivityTag").stream()
                .anyMatch(log -> log.msg.equals("Device information updated on server")));
        main.screenClick(null);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home must be started with FLAG_ACTIVITY_NEW_TASK, and the tap must leave the existing
        // uid unchanged.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(uid, SessionStore.getInstance().getUid());

        // A failing device update is only logged: the uid stays in the session.
        answerWith(500, "{}");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowLog.getLogsForTag("MainActivityTag").stream()
                .anyMatch(log -> log.msg.equals("onFailure updating device information")));
        assertNotNull(SessionStore.getInstance().getUid());
    }
}
