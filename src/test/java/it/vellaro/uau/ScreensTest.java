/*
 * Opens each small screen under Robolectric through open(), which builds the activity and checks
 * that its action bar shows the expected title in a custom view, with the up arrow only when
 * asked. The tests click children of the layout root from content() and read what the activity
 * started through next() or assertOpened(), so indexes follow each layout's row order. Values put
 * into SessionStore.getInstance() before a screen opens are what it must show. Web screens are
 * checked through the Robolectric shadow of their public webView field.
 */
package it.vellaro.uau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.api.SessionStore;

import it.vellaro.uau.views.ContactsActivity;
import it.vellaro.uau.views.ECommerceActivity;
import it.vellaro.uau.views.FamilyMembersActivity;
import it.vellaro.uau.views.FaqActivity;
import it.vellaro.uau.views.HomeActivity;
import it.vellaro.uau.views.InfoActivity;
import it.vellaro.uau.views.LoginActivity;
import it.vellaro.uau.views.PrivacyActivity;
import it.vellaro.uau.views.SettingsActivity;
import it.vellaro.uau.views.SignupActivity;
import it.vellaro.uau.views.SponsorActivity;
import it.vellaro.uau.views.WebBookingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The small and web screens, each with its custom action bar. */
public class ScreensTest extends AppTest {

    /**
     * setup() runs the activity through create, start, resume and visible, so the action bar
     * exists before it is read; a null intent serves screens without extras. The custom view must
     * be a TextView or text() throws ClassCastException. Each flag is tested by masking, so other
     * display options may be set too.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent, int title, boolean up) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ActionBar bar = activity.getActionBar();
        assertEquals(activity.getString(title), text(bar.getCustomView()));
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM) != 0);
        assertEquals(up, (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        return activity;
    }

    /**
     * Child 0 of the content frame is the inflated layout's root; reordering its rows changes what
     * each indexed click is checked against.
     */
    private static ViewGroup content(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Robolectric removes the intent it returns, so each call gives the next unread start, or null
     * when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * With nothing started the intent is null and this ends in a NullPointerException, not an
     * assertion failure.
     */
    private static void assertOpened(Activity activity, String action, String data) {
        Intent intent = next(activity);
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    /** The booking page loads its extra; the shop keeps links inside, notes the page. */
    @Test
    public void bookingAndShopPagesLoadTheirUrls() {
        Intent booking = new Intent(app(), WebBookingActivity.class)
                .putExtra("BOOKING_URL", "https://book.example/slot");
        WebBookingActivity page = open(WebBookingActivity.class, booking, R.string.title_web_booking, true);
        assertEquals("https://book.example/slot", shadowOf(page.webView).getLastLoadedUrl());

        ECommerceActivity shop = open(ECommerceActivity.class, null, R.string.title_ecommerce, true);
        assertEquals("https://shop.example/", shadowOf(shop.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(shop.webView).getWebViewClient();
        // True tells the WebView not to load the URL itself; the next check proves the client
        // loaded it into the same webView.
        assertTrue(client.shouldOverrideUrlLoading(shop.webView, "https://shop.example/cart"));
        assertEquals("https://shop.example/cart", shadowOf(shop.webView).getLastLoadedUrl());
        // Called directly, so the check does not depend on the shadow running client callbacks;
        // webUrl must then hold the finished page.
        client.onPageFinished(shop.webView, "https://shop.example/cart");
        assertEquals("https://shop.example/cart", shop.webUrl);
    }

    /** The website row opens the site; the e-mail row opens a mail app only when one exists. */
    @Test
    public void contactsOpenTheWebsiteAndTheMailApp() {
        ContactsActivity contacts = open(ContactsActivity.class, null, R.string.title_contacts, true);
        // Child 0 is the website row, child 1 the e-mail row.
        content(contacts).getChildAt(0).performClick();
        assertOpened(contacts, Intent.ACTION_VIEW, "http://www.example.org");

        content(contacts).getChildAt(1).performClick();
        // No mail app is registered yet, so this click must start nothing.
        assertNull(next(contacts));
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        shadowOf(contacts.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@example.org")), mail);
        content(contacts).getChildAt(1).performClick();
        assertOpened(contacts, Intent.ACTION_SENDTO, "mailto:info@example.org");
    }

    /** The stored count is shown, the bar moves the label (0 snaps to 1), save stores it. */
    @Test
    public void familyMembersShowMoveAndSave() {
        // Stored before the screen is built, which must then show 3.
        SessionStore.getInstance().setFamilyMembers(3);
        FamilyMembersActivity family = open(FamilyMembersActivity.class, null, R.string.title_family, true);
        assertEquals("3", text(family.valueText));

        // setProgress fires the change listener without a user touch, which is what updates
        // valueText.
        family.seekBar.setProgress(5);
        assertEquals("5", text(family.valueText));
        family.seekBar.setProgress(0);
        assertEquals("1", text(family.valueText));

        family.seekBar.setProgress(4);
        // Child 3 is the save control; it must store the current 4, not the 3 read at start.
        content(family).getChildAt(3).performClick();
        assertEquals(4, SessionStore.getInstance().getFamilyMembers());
        assertEquals(family.getString(R.string.family_save_success), ShadowToast.getTextOfLatestToast());
    }

    /** One FAQ item per pair, the version and uid, the privacy HTML rendered. */
    @Test
    public void faqInfoAndPrivacyShowTheirTexts() {
        FaqActivity faq = open(FaqActivity.class, null, R.string.title_faq, true);
        String[] questions = faq.getResources().getStringArray(R.array.faq_questions);
        String[] answers = faq.getResources().getStringArray(R.array.faq_answers);
        ViewGroup items = faq.findViewById(R.id.faq_linear_layout);
        assertEquals(questions.length, items.getChildCount());
        for (int i = 0; i < questions.length; i++) {
            // Each item holds the question as child 0 and the answer as child 1, so answers must
            // be at least as long as questions.
            ViewGroup item = (ViewGroup) items.getChildAt(i);
            assertEquals(questions[i], text(item.getChildAt(0)));
            assertEquals(answers[i], text(item.getChildAt(1)));
        }

        InfoActivity info = open(InfoActivity.class, null, R.string.title_info, true);
        // The version is written out, so it must follow any change to the version this screen
        // shows.
        assertEquals("1.3.12", text(info.findViewById(R.id.infoVersionText)));
        assertEquals("", text(info.findViewById(R.id.infoUidText)));
        SessionStore.getInstance().setUid("some-uid");
        // Built anew after setUid, so the stored uid is read by a fresh screen.
        info = open(InfoActivity.class, null, R.string.title_info, true);
        assertEquals("some-uid", text(info.findViewById(R.id.infoUidText)));

        PrivacyActivity privacy = open(PrivacyActivity.class, null, R.string.title_privacy, true);
        String text = text(privacy.findViewById(R.id.privacyText));
        // The text doubles as failure message; rendered HTML must start with its heading and keep
        // no tag character.
        assertTrue(text, text.startsWith("Privacy policy") && !text.contains("<"));
    }

    /** Each settings row opens its screen; the home item acts as back. */
    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingsActivity settings = open(SettingsActivity.class, null, R.string.title_settings, true);
        // In settings row order: row i must open screens[i].
        Class<?>[] screens = {FamilyMembersActivity.class, ContactsActivity.class, FaqActivity.class,
                InfoActivity.class, PrivacyActivity.class};
        for (int i = 0; i < screens.length; i++) {
            content(settings).getChildAt(i).performClick();
            assertEquals(screens[i].getName(), next(settings).getComponent().getClassName());
        }
        // The home item must be reported handled and finish the activity.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    /** Three sponsor slides, slide i opens the i-th sponsor site. */
    @Test
    public void sponsorSlidesOpenTheirSites() {
        SponsorActivity sponsor = open(SponsorActivity.class, null, R.string.title_sponsor, true);
        String[] sites = {"https://sponsor-one.example/", "https://sponsor-two.example/",
                "https://sponsor-three.example/"};
        assertEquals(sites.length, sponsor.imageSlider.getChildCount());
        for (int i = 0; i < sites.length; i++) {
            sponsor.imageSlider.getChildAt(i).performClick();
            assertOpened(sponsor, Intent.ACTION_VIEW, sites[i]);
        }
    }

    /** Login opens Home, sign-up opens its screen (neither has a back arrow). */
    @Test
    public void loginAndSignupScreens() {
        LoginActivity login = open(LoginActivity.class, null, R.string.title_login, false);
        content(login).getChildAt(0).performClick();
        assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
        content(login).getChildAt(1).performClick();
        Intent signup = next(login);
        assertEquals(SignupActivity.class.getName(), signup.getComponent().getClassName());
        // Opening sign-up with the captured intent checks it with exactly what login passes.
        open(SignupActivity.class, signup, R.string.title_signup, false);
    }
}
