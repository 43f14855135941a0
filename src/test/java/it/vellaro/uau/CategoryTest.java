/*
 * Drives MacroCategoryActivity against the local API: each test logs in, opens a category by id,
 * and checks the spinner or title, the map markers and camera, the list rows and the order dialog.
 * open, select and order bring the screen to a settled state by idling the main looper and
 * awaiting a visible change, and column and camera turn what is shown into compact strings for
 * comparison. answerWith replaces the server answer for all later calls, so a test sets it just
 * before select to load a different POI list.
 */
package it.vellaro.uau;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.model.Poi;
import app.ui.intro.OrderDialogFragment;
import app.ui.slider.PoiClickListener;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import it.vellaro.uau.views.MacroCategoryActivity;
import it.vellaro.uau.views.PoiActivity;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The category screen, its map and its list. */
public class CategoryTest extends AppTest {

    static {
        // As on a device, a spinner reports a selection on layout, not within setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Indexed by crowding level, 0 to 3; assertColour compares a marker's pixel with the pixel of
     * MARKERS[level].
     */
    private static final int[] MARKERS = {R.drawable.std_marker, R.drawable.green_marker,
            R.drawable.yellow_marker, R.drawable.red_marker};

    private MacroCategoryActivity screen;

    /** Several categories give a spinner whose choice loads its POIs, one a title, none closes. */
    @Test
    public void categoriesShowAsSpinnerOrTitleOrClose() {
        login();
        // On open the first spinner entry is selected and its POIs fill the list; select(1) then
        // loads the second entry's POIs.
        open(1);
        assertEquals("Beaches:", ((TextView) screen.findViewById(R.id.spinner_title)).getText());
        assertEquals("Free beaches", ((Spinner) screen.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals("Spiaggia Bianca|Spiaggia del Faro|Spiaggia senza posizione|", column(R.id.poi_list_item_text));
        select(1);
        assertEquals("Cala Grande|", column(R.id.poi_list_item_text));

        open(2);
        assertEquals("Museums", ((TextView) screen.findViewById(R.id.single_category_name)).getText());
        assertEquals("Museo del Mare|", column(R.id.poi_list_item_text));

        // open skips its row wait for id 99, since that screen lists nothing and finishes instead.
        open(99);
        await(screen::isFinishing);
    }

    /** Markers coloured by crowding, the device, a fitted camera; taps, view switch, legend. */
    @Test
    public void mapShowsPoisAndDevice() {
        login();
        grantLocation();
        setDeviceLocation(41.25, 9.45);
        open(1);
        GoogleMap map = map();
        assertEquals(3, map.markers.size()); // POI 3 at 0/0 is left out
        for (int i = 0; i < 2; i++) {
            // Each row's click listener holds its adapter and position, which give the POI shown
            // in that row; its name and crowding colour must match the marker with the same index.
            PoiClickListener row = (PoiClickListener) shadowOf(rows().getChildAt(i)).getOnClickListener();
            Poi poi = row.adapter.poiList.get(row.position);
            assertEquals(poi.name, map.markers.get(i).title);
            assertColour(poi.crowdingLevel, map, i);
        }
        assertEquals("41.22500,9.42500,12", camera(map)); // centre of the POIs and the device

        // Each map tap switches the map type, first to satellite, then to terrain.
        map.tapMap(null);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        map.tapMap(null);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        // The third marker is not one of the two POI markers checked above, so tapping its info
        // window starts no activity; the first marker opens POI 1.
        map.tapInfoWindow(map.markers.get(2));
        assertNull(shadowOf(screen).getNextStartedActivity());
        map.tapInfoWindow(map.markers.get(0));
        assertOpensPoi(1);

        click(R.id.viewTypeIcon);
        assertEquals(GONE, shown(R.id.map_layout));
        assertEquals(VISIBLE, shown(R.id.list_view_container_layout));
        click(R.id.viewTypeIcon);
        click(R.id.crowding_legend_fab);
        assertEquals(VISIBLE, shown(R.id.category_crowding_legend));
        click(R.id.crowding_legend_fab);
        assertEquals(GONE, shown(R.id.category_crowding_legend));
    }

    /** Crowding colours and order; a category with no POIs centres on the default position. */
    @Test
    public void crowdingColoursOrderAndEmptyCategory() {
        login();
        open(1);
        GoogleMap map = map();
        select(1);
        assertColour(0, map, 0);
        assertEquals(GONE, shown(R.id.crowding_legend_fab));

        // json(4, 3) gives a POI with id 4, name P4, lat 41.4, lon 9.4 and crowding level 3; the
        // four POIs arrive with levels 3, 1, 2 and 0 in that order.
        answerWith(200, "[" + json(4, 3) + "," + json(5, 1) + "," + json(6, 2) + "," + json(7, 0) + "]");
        select(0);
        int[] levels = {3, 1, 2, 0};
        // Marker i is checked against the level of the i-th POI in the answer, so the markers must
        // keep the served order.
        for (int i = 0; i < 4; i++) {
            assertColour(levels[i], map, i);
        }
        OrderDialogFragment dialog = order();
        // This test never grants location or sets a device position, and the distance option is
        // expected to be hidden.
        assertEquals(GONE, dialog.distanceRadio.getVisibility());
        choose(dialog.crowdingRadio);
        // Ordering by crowding puts lower levels first: P7 (0), P5 (1), P6 (2), P4 (3).
        assertEquals("P7|P5|P6|P4|", column(R.id.poi_list_item_text));

        answerWith(200, "[]");
        select(1);
        // An empty POI list must still move the camera, to the same default used when no POI has a
        // position.
        assertEquals(0, map.markers.size());
        assertEquals("41.23230,9.41273,12", camera(map));
    }

    /** Rows with name, distance and crowding dot; the distance order; a tap opens the POI. */
    @Test
    public void listShowsDistancesOrdersByThemAndOpensPoi() {
        login();
        grantLocation();
        setDeviceLocation(41.25, 9.45);
        open(1);
        click(R.id.viewTypeIcon);
        // Distances are shown in the rows' initial order, before any distance sort.
        assertEquals("7.0 km|2.8 km|4666.8 km|", column(R.id.poi_list_item_distance));
        assertNotNull(((ImageView) rows().getChildAt(0).findViewById(R.id.poi_list_item_crowding_icon)).getDrawable());
        OrderDialogFragment dialog = order();
        assertEquals(VISIBLE, dialog.crowdingRadio.getVisibility());
        choose(dialog.distanceRadio);
        // The distance sort is ascending: 2.8, 7.0, then 4666.8 km.
        assertEquals("2.8 km|7.0 km|4666.8 km|", column(R.id.poi_list_item_distance));
        rows().getChildAt(0).performClick();
        assertOpensPoi(2);
    }

    /** A row shows the served image; a web POI: list only, placeholder, opens its page. */
    @Test
    public void rowImagesAndWebPoi() {
        login();
        open(1);
        ImageView image = rows().getChildAt(0).findViewById(R.id.poi_list_item_img);
        // The image arrives asynchronously, so the test waits for the drawable before checking its
        // 16-pixel width.
        await(() -> image.getDrawable() != null);
        assertEquals(16, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth()); // sea.png

        open(2);
        assertEquals(GONE, shown(R.id.viewTypeIcon));
        assertEquals(VISIBLE, shown(R.id.list_view_container_layout));
        assertEquals(GONE, shown(R.id.list_order_button));
        View row = rows().getChildAt(0);
        assertEquals(0, row.findViewById(R.id.poi_list_item_crowding_icon).getLayoutParams().width);
        ImageView placeholder = row.findViewById(R.id.poi_list_item_img);
        await(() -> placeholder.getDrawable() != null);
        // getCreatedFromResId tells which resource the drawable came from, here the placeholder
        // rather than a loaded image.
        assertEquals(R.drawable.url_img_placeholder, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
        row.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://api.example/web/museo", web.getDataString());
    }

    /** POIs with no position and no device position give the default camera and a list. */
    @Test
    public void poisWithoutPositionGetTheDefaultCamera() {
        login();
        open(1);
        GoogleMap map = map();
        // A POI at latitude 0 and longitude 0 counts as having no position: it gets no marker but
        // still a list row.
        answerWith(200, "[{\"id\":4,\"name\":\"P4\",\"lat\":0,\"lon\":0,\"detailsOnWeb\":false}]");
        select(1);
        assertEquals(0, map.markers.size());
        assertEquals("41.23230,9.41273,12", camera(map));
        assertEquals("P4|", column(R.id.poi_list_item_text));
    }

    /** POIs that arrive before the map is shown are listed too. */
    @Test
    public void poisBeforeTheMapAreListed() {
        login();
        // The activity is only created and started, not resumed, so the map is not yet shown while
        // the POIs load.
        ActivityController<MacroCategoryActivity> controller = Robolectric.buildActivity(
                MacroCategoryActivity.class, intent(1)).create().start();
        screen = controller.get();
        // The order button appears once POIs are loaded; then resume().visible() shows the map,
        // which must still get markers for the two POIs with a position.
        await(() -> shown(R.id.list_order_button) == VISIBLE);
        controller.resume().visible();
        assertEquals(2, map().markers.size());
        assertEquals("Spiaggia Bianca|Spiaggia del Faro|Spiaggia senza posizione|", column(R.id.poi_list_item_text));
    }

    /** POIs less than 0.1 km apart still sort by distance. */
    @Test
    public void closeDistancesSortInOrder() {
        login();
        grantLocation();
        setDeviceLocation(41.25, 9.45);
        open(1);
        // P4 is 0.0116 degrees of latitude north of the device and P5 is 0.0109, about 1.29 km and
        // 1.21 km at roughly 111 km per degree, so they differ by under 0.1 km and must still come
        // out as 1.2 then 1.3 km.
        answerWith(200, "[{\"id\":4,\"name\":\"P4\",\"lat\":41.2616,\"lon\":9.45,\"detailsOnWeb\":false},"
                + "{\"id\":5,\"name\":\"P5\",\"lat\":41.2609,\"lon\":9.45,\"detailsOnWeb\":false}]");
        select(1);
        choose(order().distanceRadio);
        assertEquals("1.2 km|1.3 km|", column(R.id.poi_list_item_distance));
    }

    private static Intent intent(int id) {
        // The name extra is always "Beaches"; for category 1 the spinner title shows it followed
        // by a colon.
        return new Intent(app(), MacroCategoryActivity.class)
                .putExtra("MACROCATEGORY_ID", id).putExtra("MACROCATEGORY_NAME", "Beaches");
    }

    private void open(int id) {
        // setup() runs create, start, resume and visible, so the map fragment is shown, unlike in
        // poisBeforeTheMapAreListed.
        screen = Robolectric.buildActivity(MacroCategoryActivity.class, intent(id)).setup().get();
        // Category 99 finishes without rows, so waiting for rows would fail; other ids wait until
        // at least one row exists.
        await(() -> id == 99 || rows().getChildCount() > 0);
        // Clearing recorded starts means later getNextStartedActivity checks see only activities
        // started by the test's own taps.
        shadowOf(app()).clearNextStartedActivities();
    }

    /** Lets the views lay out, so that the spinner reports its selection. */
    private static void idle() {
        // Advancing the looper clock by 100 ms also runs delayed layout work, which idling at the
        // current time alone would not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void select(int index) {
        idle();
        // The current first row is kept so the wait can tell when the adapter has replaced the
        // rows with the new entry's POIs.
        View first = rows().getChildAt(0);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(index);
        // With the property from the static block the spinner reports its selection only on
        // layout, so this second idle is what triggers the reload.
        idle();
        await(() -> rows().getChildAt(0) != first);
    }

    private GoogleMap map() {
        // A one-element array holds the map because the callback lambda cannot assign a local
        // variable.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.mapContainer)).getMapAsync(m -> map[0] = m);
        await(() -> map[0] != null);
        return map[0];
    }

    private static void assertColour(int level, GoogleMap map, int marker) {
        // A single pixel at (20, 20) decides the match: the decoded MARKERS resource for the level
        // against the marker icon's bitmap, so level 2 compares with MARKERS[2].
        int expected = BitmapFactory.decodeResource(app().getResources(), MARKERS[level]).getPixel(20, 20);
        assertEquals(expected, map.markers.get(marker).icon.bitmap.getPixel(20, 20));
    }

    private void assertOpensPoi(int poiId) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(poiId, intent.getIntExtra("POI_ID", 0));
    }

    private OrderDialogFragment order() {
        // The order button must be visible before it is clicked; idling then lets the dialog
        // fragment attach so it can be found by its tag.
        assertEquals(VISIBLE, shown(R.id.list_order_button));
        click(R.id.list_order_button);
        idle();
        return (OrderDialogFragment) screen.getFragmentManager().findFragmentByTag("dialog_tag");
    }

    private static void choose(View order) {
        // The option is clicked first, then the positive button of the latest alert dialog
        // confirms it, and idling lets the list re-sort.
        order.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String camera(GoogleMap map) {
        // Locale.ROOT keeps '.' as the decimal point; latitude and longitude get five decimals and
        // zoom none, e.g. "41.22500,9.42500,12".
        return String.format(Locale.ROOT, "%.5f,%.5f,%.0f", map.camera.target.latitude, map.camera.target.longitude, map.camera.zoom);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private int shown(int id) {
        return screen.findViewById(id).getVisibility();
    }

    private ViewGroup rows() {
        return screen.findViewById(R.id.list_recycler_view);
    }

    private String column(int id) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < rows().getChildCount(); i++) {
            // Each row adds its text and a '|', so two rows give "A|B|" and no rows give an empty
            // string.
            texts.append(((TextView) rows().getChildAt(i).findViewById(id)).getText()).append('|');
        }
        return texts.toString();
    }

    private static String json(int id, int crowdingLevel) {
        // %1$d reuses the id for name, latitude and longitude, while the plain %d fields take id
        // then crowdingLevel; json(7, 0) gives name P7, lat 41.7, lon 9.7 and crowding level 0.
        return String.format("{\"id\":%d,\"name\":\"P%1$d\",\"lat\":41.%1$d,\"lon\":9.%1$d,"
                + "\"crowdingLevel\":%d,\"detailsOnWeb\":false}", id, crowdingLevel);
    }
}
