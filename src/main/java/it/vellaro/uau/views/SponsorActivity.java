/*
 * Shows sponsor slides in an auto-cycling slider and opens a web page when a slide is tapped. The
 * activity registers itself as the adapter's click listener, so taps reach onSponsorClick with the
 * slide position. That method picks one of three fixed addresses and opens it with a view intent.
 */
package it.vellaro.uau.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.SliderView;

import app.ui.slider.SponsorAdapter;

import it.vellaro.uau.R;

public class SponsorActivity extends AppCompatActivity implements SponsorAdapter.OnSponsorClickListener {

    public SliderView imageSlider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sponsor);

        // Custom title
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar_sponsor);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Initialize image slider
        imageSlider = (SliderView) findViewById(R.id.imageSlider);

        // Setup image slider
        imageSlider = (SliderView) findViewById(R.id.imageSlider);

        SponsorAdapter adapter = new SponsorAdapter(this);
        // Routes the adapter's slide taps to onSponsorClick.
        adapter.clickListener = this;

        imageSlider.setSliderAdapter(adapter);
        imageSlider.startAutoCycle();
    }

    @Override
    public void onSponsorClick(int position) {

        String url = null;

        // Positions 0, 1 and 2 each map to one fixed address; any other position leaves url null,
        // and nothing is opened.
        switch (position){
            case 0:
                url = "https://sponsor-one.example/";
                break;
            case 1:
                url = "https://sponsor-two.example/";
                break;
            case 2:
                url = "https://sponsor-three.example/";
                break;
        }

        if(url != null) {
            // ACTION_VIEW lets the system choose an app to show the page.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
