/*
 * Robolectric tests of the Home screen. Each test calls login() and sometimes answerWith() from
 * AppTest, then starts HomeActivity through home(). They then inspect the partner slider, the
 * macro category list, the static buttons or the error alerts. Started activities are read from
 * the shadow's queue in order, so home() empties that queue first. Alerts are always taken as the
 * latest one shown.
 */
package it.vellaro.uau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.SessionStore;

import it.vellaro.uau.views.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home: partners slider, macro categories and their errors, the buttons. */
public class HomeTest extends AppTest {

    /** Starts Home and waits until the loading overlay hides. */
    private static HomeActivity home() {
        // setup() runs the lifecycle up to resume, but the loads finish asynchronously, so the
        // overlay's visibility is polled rather than checked once.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> home.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        // Drops intents queued during startup, so that a later getNextStartedActivity returns the
        // one caused by the test's own click.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * Checks that the newest alert carries the given title string, then presses its positive
     * button. It drains the main looper so the button's effect, such as starting an activity or
     * finishing Home, has happened before the caller asserts.
     */
    private static void clickAlert(HomeActivity home, int title) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(title), shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The partners' slides with images, the logo; a slide tap opens its page. */
    @Test
    public void sliderShowsPartnersAndOpensTheirPages() {
        login();
        HomeActivity home = home();
        ViewGroup slider = home.findViewById(R.id.homeSliderImage);
        // Two slides are expected from the answers login leaves in place. The second slide's image
        // arrives asynchronously, hence the wait on its drawable.
        assertEquals(2, slider.getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_logo_layout).getVisibility());
        ImageView image = slider.getChildAt(1).findViewById(R.id.iv_auto_image_slider);
        await(() -> image.getDrawable() != null);

        // Tapping a slide must open that partner's web page as an ACTION_VIEW intent carrying its
        // URL as data.
        slider.getChildAt(1).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://api.example/web/bar", web.getDataString());
    }

    /** A first partner with hideLogo hides the logo; no partners hide the slider. */
    @Test
    public void logoFollowsFirstPartnerAndNoPartnersHideSlider() {
        login();
        // A single partner with hideLogo true keeps the slider visible but hides the logo.
        answerWith(200, "[{\"hideLogo\":true,\"hexColor\":\"#000000\",\"name_en\":\"A\"}]");
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeSliderImage).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_logo_layout).getVisibility());

        // Against an empty partner array, a fresh Home hides the slider and shows the logo again.
        answerWith(200, "[]");
        home = home();
        assertEquals(View.GONE, home.findViewById(R.id.homeSliderImage).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_logo_layout).getVisibility());
    }

    /** Coloured items with icon and English name; a tap opens the category. */
    @Test
    public void categoriesShowAndOpenTheirScreen() {
        login();
        HomeActivity home = home();
        ViewGroup list = home.findViewById(R.id.home_mcategory_layout);
        assertEquals(2, list.getChildCount());
        View item = list.getChildAt(1);
        // The item background must be the category's colour parsed from its hex string. The label
        // must be the English name in upper case, while the extra below carries the name as given.
        assertEquals(Color.parseColor("#FF8800"), ((ColorDrawable) item.getBackground()).getColor());
        assertEquals("CULTURE", ((TextView) item.findViewById(R.id.macroCategoryName)).getText());
        ImageView icon = item.findViewById(R.id.macroCategoryIcon);
        await(() -> icon.getDrawable() != null);

        item.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MacroCategoryActivity.class.getName(), open.getComponent().getClassName());
        // The click passes the category id and the name, not upper-cased, to
        // MacroCategoryActivity.
        assertEquals(2, open.getIntExtra("MACROCATEGORY_ID", 0));
        assertEquals("Culture", open.getStringExtra("MACROCATEGORY_NAME"));
    }

    /** An Italian device shows and passes the Italian names. */
    @Test
    @Config(qualifiers = "it")
    public void italianDeviceShowsItalianNames() {
        login();
        HomeActivity home = home();
        // The it qualifier switches resources to Italian. So the first category shows its Italian
        // name upper-cased, and the extra carries it unchanged.
        View item = ((ViewGroup) home.findViewById(R.id.home_mcategory_layout)).getChildAt(0);
        assertEquals("SPIAGGE", ((TextView) item.findViewById(R.id.macroCategoryName)).getText());
        item.performClick();
        assertEquals("Spiagge", shadowOf(home).getNextStartedActivity().getStringExtra("MACROCATEGORY_NAME"));
    }

    /** 400 asks for the update, a failure alerts and closes, no network offers a retry. */
    @Test
    public void categoryErrorsAlertOnceBothLoadsReport() {
        login();
        // A 400 answer means an update is required. The positive button opens the market details
        // page for this app's package and finishes Home.
        answerWith(400, "");
        HomeActivity home = home();
        clickAlert(home, R.string.alert_error_update_required_title);
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());

        // A 500 answer gives the generic alert instead, whose button only finishes Home.
        answerWith(500, "");
        HomeActivity failed = home();
        clickAlert(failed, R.string.alert_error_generic_title);
        assertTrue(failed.isFinishing());

        // Offline, the connection alert's positive button retries. A different alert appearing
        // afterwards shows that the retry ran into the same error, and the overlay must still end
        // hidden.
        noNetwork();
        HomeActivity offline = home();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        clickAlert(offline, R.string.alert_error_connection_title);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertEquals(View.GONE, offline.findViewById(R.id.loading_view).getVisibility());
    }

    /** The API refuses a uid it does not know (401), which clears the session and closes Home. */
    @Test
    public void unauthorizedClearsSessionAndCloses() {
        // The API answers 401 to this uid. Home is built directly rather than through home(),
        // because the test waits for finishing rather than for the overlay, and the session must
        // end with no uid.
        SessionStore.getInstance().setUid("not-registered");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(home::isFinishing);
        assertNull(SessionStore.getInstance().getUid());
    }

    /** Each Home button opens its screen. */
    @Test
    public void buttonsOpenTheirScreens() {
        login();
        HomeActivity home = home();
        ViewGroup buttons = home.findViewById(R.id.home_static_layout);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        // The static layout's children are expected in this exact order, so the child at index i
        // must open screens[i].
        Class<?>[] screens = {ContactsActivity.class, SponsorActivity.class, ECommerceActivity.class,
                FaqActivity.class, SettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            buttons.getChildAt(i).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
