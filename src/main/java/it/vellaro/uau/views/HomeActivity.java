/*
 * Home screen with a sponsor image slider and a list of macro category buttons, both fetched again
 * on every resume. onResume clears two Boolean flags and starts both requests, and each request
 * shows the loading overlay. SliderImagesCallback and MacroCategoriesCallback write into this
 * activity's fields and call logState. logState hides the overlay only once both flags are true.
 * onCreate also starts the shared LocationScheduler, and the click handlers open the other
 * screens.
 */
package it.vellaro.uau.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.smarteist.autoimageslider.SliderView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiController;
import app.api.LocationScheduler;
import app.api.SessionStore;
import app.model.SliderImage;
import app.ui.loading.LoadingOverlay;
import app.ui.slider.SponsorSliderAdapter;

import it.vellaro.uau.R;

public class HomeActivity extends AppCompatActivity implements SponsorSliderAdapter.ItemClickListener {

    // slider
    public SliderView sliderView;
    /**
     * Created by SliderImagesCallback when images arrive. This activity is registered as its click
     * listener.
     */
    public SponsorSliderAdapter sliderAdapter;
    /**
     * Filled by SliderImagesCallback. onItemClick reads each item's webUrl from it.
     */
    public SliderImage[] sliderImages;

    public LoadingOverlay loader;
    /**
     * Both flags are null until the first onResume sets them. logState unboxes both, so they must
     * be set before any callback calls it.
     */
    public Boolean sliderImagesResponse;
    public Boolean macroCategoriesResponse;

    @Override
    public void onItemClick(int position) {
        try {
            // Out-of-range positions are ignored. The URL comes from webUrl; any failure, such
            // as a null array, a bad URL or no handling app, is printed and swallowed.
            if(position >= 0 && position < sliderImages.length) {
                String url = sliderImages[position].webUrl;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        this.loader = new LoadingOverlay(this);

        sliderView = findViewById(R.id.homeSliderImage);

        // create the location scheduler once, later only hand it the current context
        Context applicationContext = getApplicationContext();
        // The first onCreate creates the scheduler with the application context. Later ones give
        // the existing instance the current context and add it as a SessionStore listener. start()
        // is called in both cases.
        LocationScheduler scheduler = LocationScheduler.instance;
        if (scheduler == null) {
            LocationScheduler.instance = new LocationScheduler(applicationContext);
        } else {
            scheduler.context = applicationContext;
            SessionStore.getInstance().addListener(scheduler);
        }
        LocationScheduler.instance.start();
    }

    public void loadMacroCategories() {
        // The static section is hidden while loading and shown again by MacroCategoriesCallback
        // after the rows are added.
        LinearLayout layout = findViewById(R.id.home_mcategory_layout);
        findViewById(R.id.home_static_layout).setVisibility(View.GONE);

        // Old rows are removed so repeated resumes do not stack duplicate buttons.
        if(layout.getChildCount() > 0) layout.removeAllViews();

        // Each resume calls showLoading twice, once here and once in loadSliderImages, while
        // logState calls hideLoading once.
        this.loader.showLoading();

        ApiController.getInstance().fetchMacroCategories(new MacroCategoriesCallback(this, layout));
    }

    public final void logState(String caller) {
        Log.d("HomeActivity DEBUG", caller +
                "\nsliderImagesResponse: " + sliderImagesResponse +
                "\nmacroCategoriesResponse: " + macroCategoriesResponse);
        // For example, once only the slider has answered the flags are true/false and the overlay
        // stays. When the categories answer too, both are true and it is hidden.
        if(sliderImagesResponse && macroCategoriesResponse) {
            loader.hideLoading();
        }
    }

    public void loadSliderImages() {
        this.loader.showLoading();

        ApiController.getInstance().fetchPartners(new SliderImagesCallback(this));
    }

    /**
     * Each click handler takes the tapped View so it can be wired from a layout. All of them open
     * their screen with the same CLEAR_TOP and CLEAR_TASK flags.
     */
    public void contactsClick(final View view) {
        Intent intent = new Intent(getApplicationContext(), ContactsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void macroCategoryClick(final View view) {
        Intent intent = new Intent(getApplicationContext(), MacroCategoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void sponsorClick(final View view) {
        Intent intent = new Intent(getApplicationContext(), SponsorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void eCommerceClick(final View view) {
        Intent intent = new Intent(getApplicationContext(), ECommerceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void faqClick(final View view) {
        Intent intent = new Intent(getApplicationContext(), FaqActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void settingsOnClick(final View view) {
        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both flags are reset before the requests start, so the overlay waits for both new
        // responses rather than earlier ones.
        this.sliderImagesResponse = this.macroCategoriesResponse = false;

        loadSliderImages();
        loadMacroCategories();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
