/*
 * Detail screen for one point of interest whose id arrives in the POI_ID intent extra. Each
 * onStart fetches that point again and hands the response to PoiDetailsCallback. The callback
 * stores the point in poi and fills the views, creating the video player or the image views held
 * in these fields. onStop and onDestroy release the player through releasePlayer, so video
 * playback is rebuilt by the next fetch after the screen returns. Memory warnings are passed on to
 * Glide while the context is still valid.
 */
package it.vellaro.uau.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.StreamVolumeManager;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import app.api.ApiController;
import app.model.Poi;
import app.ui.loading.LoadingOverlay;
import app.ui.slider.UrlSliderAdapter;
import app.util.CollectionUtils;

import it.vellaro.uau.R;

import java.util.Collections;

public class PoiActivity extends AppCompatActivity {

    /**
     * Read in onCreate, with 0 when the extra is missing, and sent to the server on every onStart.
     */
    public int poiId;
    public LoadingOverlay loader;

    // Images related
    public Poi poi;
    public String[] photoUrls;
    public SliderView imageSlider;
    public UrlSliderAdapter imageSliderAdapter;
    public ImageView singleImageView;

    // Videos related
    public String[] videoUrls;
    /**
     * Null until PoiDetailsCallback builds a player for a video; releasePlayer sets it back to
     * null, so repeated releases do nothing.
     */
    public SimpleExoPlayer player = null;

    /**
     * Uses poi.webUrl, which PoiDetailsCallback sets before it shows the web button and wires it
     * to this method.
     */
    public void openWebsite(View v) {
        Intent dataIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(poi.webUrl));
        startActivity(dataIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_poi);

        // Get params passed by caller activity
        poiId = getIntent().getIntExtra("POI_ID", 0);
        String categoryName = getIntent().getStringExtra("CATEGORY_NAME");

        // Custom title
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar_poi);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Initialize loader
        loader = new LoadingOverlay(this);

        // Reference to single image view
        singleImageView = (ImageView) findViewById(R.id.singleImageView);
    }

    /**
     * Tears the player down step by step. It disables the noisy-audio handling, unregisters the
     * volume receiver, drops the wake and wifi locks and abandons audio focus. It then releases
     * the internal player and its surface callbacks, clears the surface, task priority and cues,
     * and discards the player.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.verifyApplicationThread();
            player.audioBecomingNoisyManager.setEnabled(false);
            StreamVolumeManager receiverOwner = player.streamVolumeManager;
            // The released flag keeps the receiver from being unregistered twice.
            if (!receiverOwner.released) {
                receiverOwner.applicationContext.unregisterReceiver(receiverOwner.receiver);
                receiverOwner.released = true;
            }
            player.wakeLockManager.stayAwake = false;
            player.wakeLockManager.updateWakeLock();
            player.wifiLockManager.stayAwake = false;
            player.wifiLockManager.updateWifiLock();
            player.audioFocusManager.playerControl = null;
            player.audioFocusManager.abandonAudioFocus();
            player.player.release();
            player.removeSurfaceCallbacks();

            // Release the output surface if the player owns it
            Surface surface = player.surface;
            if (surface != null) {
                // A surface the player does not own is only detached here, not released.
                if (player.ownsSurface) {
                    surface.release();
                }
                player.surface = null;
            }
            // The playback priority is removed only if it was registered, and the flag is then
            // cleared so it is not removed again.
            if (player.isPriorityTaskManagerRegistered) {
                PriorityTaskManager taskManager = player.priorityTaskManager;
                Assertions.checkNotNull(taskManager);
                taskManager.remove(C.PRIORITY_PLAYBACK);
                player.isPriorityTaskManagerRegistered = false;
            }
            player.currentCues = Collections.emptyList();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Glide is skipped once CollectionUtils reports the context as no longer valid.
        if (!CollectionUtils.isContextValid(this)) return;
        Glide.with(this).onLowMemory();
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

    @Override
    public void onStart() {
        super.onStart();
        // Fetching on every start reloads the details after returning from another screen, which
        // also recreates the video player released in onStop.
        ApiController.getInstance().fetchPoi(poiId, new PoiDetailsCallback(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (!CollectionUtils.isContextValid(this)) return;
        Glide.with(this).onTrimMemory(level);
    }
}
