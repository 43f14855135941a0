/*
 * Fills PoiActivity with a fetched point of interest, or closes it. A connection error or failure
 * hides the loader and finishes the screen, and a point flagged for web details finishes it at
 * once. Otherwise the point is stored on the activity, and either a looping video of its first
 * video URL or its images are shown. The name, description, contacts and web button follow, and
 * when booking is enabled, a booking button whose URL is first tested through ApiController.
 */
package it.vellaro.uau.views;

import android.net.Uri;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Assertions;

import app.api.ApiController;
import app.model.Poi;
import app.ui.BookingButtonHandler;
import app.ui.slider.UrlSliderAdapter;
import app.util.CollectionUtils;

import it.vellaro.uau.R;

public class PoiDetailsCallback implements ApiController.PoiCallback {

    public final PoiActivity activity;

    public PoiDetailsCallback(PoiActivity activity) {
        this.activity = activity;
    }

    /**
     * Both error paths behave the same way: the loader is hidden and the screen closes without a
     * message.
     */
    @Override
    public void onConnectionError() {
        activity.loader.hideLoading();
        activity.finish();
    }

    @Override
    public void onFailure() {
        activity.loader.hideLoading();
        activity.finish();
    }

    @Override
    public void onPoiLoaded(Poi poi) {
        // Close the screen when the POI details are meant for the web
        if(poi.detailsOnWeb) {
            // Returns before anything is stored, so the activity's poi field is left as it was.
            activity.finish();
            return;
        }

        // Fill poi content
        activity.poi = poi;

        // Display eventual videos or images
        if(activity.poi.useVideo == null ? false : activity.poi.useVideo) {
            activity.videoUrls = activity.poi.videosUrls;

            // A null useVideo counts as false. When video is chosen but there are no URLs, neither
            // video nor images are shown, and only the text fields below are filled.
            if (activity.videoUrls != null && activity.videoUrls.length > 0) {

                // Setup video view
                activity.findViewById(R.id.video_frame_container).setVisibility(View.VISIBLE);
                // The player view is built in code, without playback controls and stretched to
                // fill the container that was made visible just before.
                PlayerView videoView = new PlayerView(activity);
                videoView.setUseController(false);
                videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                videoView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                FrameLayout videoViewContainer = activity.findViewById(R.id.video_frame_container);
                videoViewContainer.addView(videoView);

                // Initialize media player (the builder may be used only once)
                SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(activity);
                // The builder is marked as used before the player is constructed, so a second
                // build from the same builder fails this state check.
                Assertions.checkState(!playerBuilder.buildCalled);
                playerBuilder.buildCalled = true;
                // Stored on the activity so that onStop and onDestroy can release it.
                activity.player = new SimpleExoPlayer(playerBuilder);

                // Attach video output to surface
                videoView.setPlayer(activity.player);

                // Playlist repeat on one video
                activity.player.setRepeatMode(Player.REPEAT_MODE_ONE);

                // Prepare and play from fetched URL
                String url = activity.videoUrls[0];
                MediaItem media2play;
                MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
                // Only the first video URL is played; a null URL leaves the media item without a
                // uri.
                mediaItemBuilder.uri = url == null ? null : Uri.parse(url);
                media2play = mediaItemBuilder.build();

                activity.player.setMediaItem(media2play);
                activity.player.setPlayWhenReady(true);
                activity.player.seekTo(0, 0L);

                // Start preparing the player
                SimpleExoPlayer preparingPlayer = activity.player;
                preparingPlayer.verifyApplicationThread();
                // Preparation first asks for audio focus for the current play-when-ready value,
                // then applies the command that comes back together with its matching change
                // reason.
                boolean shouldPlay = preparingPlayer.getPlayWhenReady();
                int command = preparingPlayer.audioFocusManager.updateAudioFocus(shouldPlay,
                        Player.STATE_BUFFERING);
                preparingPlayer.updatePlayWhenReady(shouldPlay, command,
                        SimpleExoPlayer.getPlayWhenReadyChangeReason(shouldPlay, command));
                ExoPlayerImpl innerPlayer = preparingPlayer.player;
                PlaybackInfo state = innerPlayer.playbackInfo;
                // Only an idle player is prepared; in any other state nothing further happens
                // here.
                if (state.playbackState == Player.STATE_IDLE) {
                    PlaybackInfo clearedState = state.copyWithPlaybackError(null);
                    // Any earlier playback error is cleared. The new state is buffering when the
                    // timeline has items and ended when it is empty.
                    PlaybackInfo nextState = clearedState.copyWithPlaybackState(
                            !clearedState.timeline.isEmpty() ? Player.STATE_BUFFERING : Player.STATE_ENDED);
                    // The pending acknowledgement count is raised before the prepare message goes
                    // to the internal player's handler. The new state is then published with a
                    // user-request reason.
                    innerPlayer.pendingOperationAcks++;
                    innerPlayer.internalPlayer.handler.handler
                            .obtainMessage(ExoPlayerImplInternal.MSG_PREPARE).sendToTarget();
                    innerPlayer.updatePlaybackInfo(nextState, false, Player.DISCONTINUITY_REASON_INTERNAL,
                            Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE,
                            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, false);
                }
            }
        } else {
            // One image URL gives a center-cropped single image, more than one give an
            // auto-cycling slider, and an empty or null array shows no images.
            activity.photoUrls = poi.getImagesUrls();
            if(activity.photoUrls != null) {

                // Check if we should display a single image or a full slider
                if(activity.photoUrls.length == 1) {
                    // Glide loading is skipped when the activity context is no longer valid.
                    if(CollectionUtils.isContextValid(activity)) {

                        // Fill image view
                        activity.singleImageView.setVisibility(View.VISIBLE);
                        Glide.with(activity)
                                .load(activity.photoUrls[0])
                                .centerCrop()
                                .into(activity.singleImageView);
                    }
                } else if(activity.photoUrls.length > 1) {

                    // Setup image slider
                    activity.imageSlider = activity.findViewById(R.id.imageSlider);
                    activity.imageSlider.setVisibility(View.VISIBLE);

                    // Initialize slider adapter
                    activity.imageSliderAdapter = new UrlSliderAdapter(activity, activity.photoUrls);
                    activity.imageSlider.setSliderAdapter(activity.imageSliderAdapter);

                    // Set indicator radius
                    activity.imageSlider.setIndicatorRadius(4);
                    // The slider starts cycling as soon as its adapter is set.
                    activity.imageSlider.startAutoCycle();
                }
            }
        }

        // Fill titles
        ((TextView) activity.findViewById(R.id.poi_name_text)).setText(poi.name);
        activity.findViewById(R.id.poi_name_layout).setVisibility(View.VISIBLE);
        // The description section stays hidden when the localized text is empty.
        if (!CollectionUtils.isEmpty(poi.getLocalizedDescription())) {
            activity.findViewById(R.id.poi_description_layout).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.poi_description_text)).setText(poi.getLocalizedDescription());
        }

        // Fill contacts
        if (!CollectionUtils.isEmpty(poi.getContacts())) {

            // Display information and add links
            activity.findViewById(R.id.poi_contacts_layout)
                    .setVisibility(View.VISIBLE);
            TextView contactsTextView = activity.findViewById(R.id.poi_contacts_text);
            contactsTextView.setText(poi.getContacts());
            // Linkify.ALL turns web addresses, e-mail addresses, phone numbers and map addresses
            // found in the contacts into tappable links.
            Linkify.addLinks(contactsTextView, Linkify.ALL);
            contactsTextView.setLinkTextColor(activity.getResources().getColor(R.color.black));
        }

        // Enable web button
        if(!CollectionUtils.isEmpty(poi.webUrl)) {
            Button webButton = activity.findViewById(R.id.poi_web_btn);
            webButton.setVisibility(View.VISIBLE);
            // The web button appears only when webUrl is non-empty, which openWebsite relies on.
            webButton.setOnClickListener(v -> activity.openWebsite(v));
        }

        // Check the booking URL before enabling the booking button
        if(poi.bookingEnabled ==null ? false : poi.bookingEnabled) {
            // A null bookingEnabled counts as false.
            Button bookingButton = activity.findViewById(R.id.poi_booking_btn);
            String url = poi.bookingUrl;
            // A null booking URL becomes empty, so the check below skips the endpoint test. The
            // button is handed to BookingButtonHandler only when there is a URL.
            if(url == null) {
                url = "";
            }
            if(!CollectionUtils.isEmpty(url))
                ApiController.getInstance().testEndpoint(url, new BookingButtonHandler(activity, bookingButton, url));
        }
    }
}
