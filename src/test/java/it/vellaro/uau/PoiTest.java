/*
 * Exercises PoiActivity, opened by open() with a POI_ID extra, against the records the API answers
 * with. The tests cover text and contact links, and the choice between the image slider and the
 * single image. They also cover the video player's lifecycle, the booking button driven by a
 * separate check of the booking endpoint, and the failures that finish the screen. The description
 * language follows Locale.getDefault(), which some tests change, so restoreLocale puts back the
 * locale captured for each test.
 */
package it.vellaro.uau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.HttpController;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import it.vellaro.uau.views.PoiActivity;
import it.vellaro.uau.views.WebBookingActivity;

import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The POI screen (jobs 12 and 13). */
public class PoiTest extends AppTest {

    /**
     * JUnit builds a new instance for each test, so this always holds the locale from before that
     * test ran.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static ActivityController<PoiActivity> open(int poiId) {
        // setup runs the lifecycle up to resume. The controller is returned so that tests can stop
        // and restart the activity.
        Intent intent = new Intent(app(), PoiActivity.class).putExtra("POI_ID", poiId);
        return Robolectric.buildActivity(PoiActivity.class, intent).setup();
    }

    private static String text(PoiActivity poi, int id) {
        return ((TextView) poi.findViewById(id)).getText().toString();
    }

    /** Name, Italian description, linked contacts, website button, slider of served images. */
    @Test
    public void detailsShowThePoiWithItsImageSlider() {
        Locale.setDefault(Locale.ITALY);
        login();
        PoiActivity poi = open(1).get();
        // The POI arrives asynchronously, and the field is set once the answer has been applied.
        await(() -> poi.poi != null);
        assertEquals("Spiaggia Bianca", text(poi, R.id.poi_name_text));
        assertEquals("Sabbia bianca e acqua bassa.", text(poi, R.id.poi_description_text));
        TextView contacts = poi.findViewById(R.id.poi_contacts_text);
        assertEquals(View.VISIBLE, poi.findViewById(R.id.poi_contacts_layout).getVisibility());
        // The contacts text must carry two link spans, in this order: the phone as a tel: URL and
        // the address as a mailto: URL.
        assertEquals("[tel:+390789000001, mailto:info@bianca.example]",
                Arrays.toString(Arrays.stream(contacts.getUrls()).map(URLSpan::getURL).toArray()));

        poi.findViewById(R.id.poi_web_btn).performClick();
        Intent web = shadowOf(poi).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://api.example/web/bianca", web.getDataString());

        ViewGroup slider = poi.findViewById(R.id.imageSlider);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Three served images give three slides, and the test waits until every slide has its
        // drawable. The single image view stays hidden while the slider is in use.
        assertEquals(3, slider.getChildCount());
        await(() -> {
            for (int i = 0; i < 3; i++) {
                if (((ImageView) slider.getChildAt(i).findViewById(R.id.iv_auto_image_slider)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        assertEquals(View.GONE, poi.singleImageView.getVisibility());
    }

    /** One image goes to the single view; English description; empty contacts and website stay hidden. */
    @Test
    public void oneImageAndEnglishDescription() {
        Locale.setDefault(Locale.ENGLISH);
        login();
        PoiActivity poi = open(2).get();
        // With one image, the single view is used instead of the slider. Empty contacts and an
        // empty website hide their views.
        await(() -> poi.singleImageView.getDrawable() != null);
        assertEquals(View.VISIBLE, poi.singleImageView.getVisibility());
        assertEquals(View.GONE, poi.findViewById(R.id.imageSlider).getVisibility());
        assertEquals("Near the lighthouse.", text(poi, R.id.poi_description_text));
        assertEquals(View.GONE, poi.findViewById(R.id.poi_contacts_layout).getVisibility());
        assertEquals(View.GONE, poi.findViewById(R.id.poi_web_btn).getVisibility());
    }

    /** The video POI prepares a player; stop releases it, a new start builds another. */
    @Test
    public void videoPlayerIsPreparedReleasedAndRebuilt() {
        login();
        ActivityController<PoiActivity> controller = open(4);
        PoiActivity poi = controller.get();
        // POI 4 has a video, and its player is built asynchronously.
        await(() -> poi.player != null);
        SimpleExoPlayer player = poi.player;
        ViewGroup frame = poi.findViewById(R.id.video_frame_container);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(player, ((PlayerView) frame.getChildAt(0)).player);
        // The media item must be the POI's video URL. The playback state must be 2 and prepare
        // must have run exactly once.
        assertEquals("https://api.example/videos/cala.mp4",
                player.player.playbackInfo.timeline.mediaItem.uri.toString());
        assertEquals(2, player.player.playbackInfo.playbackState);
        assertEquals(1, player.player.internalPlayer.prepareCount);

        // Stopping must drop the field, release the volume manager and unregister its receiver
        // from the application. Restarting must build a different player that reaches the same
        // state.
        controller.stop();
        assertNull(poi.player);
        assertTrue(player.streamVolumeManager.released);
        assertTrue(shadowOf(app()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver == player.streamVolumeManager.receiver));
        controller.restart();
        await(() -> poi.player != null);
        assertNotSame(player, poi.player);
        assertEquals(2, poi.player.player.playbackInfo.playbackState);
    }

    /** 200 shows a button opening the booking page; 503 dims it and a tap shows the error toast. */
    @Test
    public void bookingButtonFollowsTheEndpointCheck() {
        login();
        // POI 1's booking check answers 200. The button appears and opens WebBookingActivity with
        // the booking URL as an extra.
        PoiActivity open = open(1).get();
        View button = open.findViewById(R.id.poi_booking_btn);
        await(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        Intent booking = shadowOf(open).getNextStartedActivity();
        assertEquals(WebBookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("https://api.example/booking/ok", booking.getStringExtra("BOOKING_URL"));

        // POI 2's check answers 503. The button appears at half alpha, and a tap only shows the
        // error toast.
        PoiActivity closed = open(2).get();
        View dimmed = closed.findViewById(R.id.poi_booking_btn);
        await(() -> dimmed.getVisibility() == View.VISIBLE);
        assertEquals(0.5f, dimmed.getAlpha(), 0f);
        // Clears intents queued while opening, so the null check below covers the tap alone.
        shadowOf(closed).clearNextStartedActivities();
        dimmed.performClick();
        assertEquals(app().getString(R.string.poi_booking_dialog_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    /** A network failure of the booking check dims the button, whose tap shows the error toast. */
    @Test
    public void bookingCheckOfflineDimsTheButton() {
        login();
        HttpController controller = HttpController.getInstance();
        // Replaces the shared client with one whose interceptor throws UnknownHostException for
        // every path under /booking/. Other requests still go through, so the POI itself still
        // loads.
        controller.client = controller.client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().startsWith("/booking/")) {
                throw new UnknownHostException("api.example");
            }
            return chain.proceed(chain.request());
        }).build();
        PoiActivity poi = open(1).get();
        View button = poi.findViewById(R.id.poi_booking_btn);
        await(() -> button.getVisibility() == View.VISIBLE);
        assertEquals(0.5f, button.getAlpha(), 0f);
        button.performClick();
        assertEquals(app().getString(R.string.poi_booking_dialog_error), ShadowToast.getTextOfLatestToast());
    }

    /** An unknown id, details on the web, no network and a server error all close the screen. */
    @Test
    public void failuresCloseTheScreen() {
        login();
        // Id 99 is absent from the answer and POI 5 is marked for details on the web, so both
        // screens finish. A network failure finishes the screen too, as does a 200 with an empty
        // array, which holds no POI for the id.
        PoiActivity unknown = open(99).get();
        await(unknown::isFinishing);
        PoiActivity onWeb = open(5).get();
        await(onWeb::isFinishing);
        noNetwork();
        PoiActivity offline = open(1).get();
        await(offline::isFinishing);
        answerWith(200, "[]");
        PoiActivity broken = open(1).get();
        await(broken::isFinishing);
    }
}
