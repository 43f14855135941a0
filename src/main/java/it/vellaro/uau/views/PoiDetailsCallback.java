package it.vellaro.uau.views;

import android.net.Uri;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import e.c.a.a.c1;
import e.c.a.a.h2.k;
import e.c.a.a.j2.d_2;
import e.c.a.a.l0;
import e.c.a.a.n0;
import e.c.a.a.q1;
import e.c.a.a.u0;

import app.api.ApiController;
import app.model.Poi;
import app.ui.BookingButtonHandler;
import app.ui.slider.UrlSliderAdapter;
import app.util.CollectionUtils;

import it.vellaro.uau.R;

/**
 * Fills PoiActivity from the fetched POI. A connection error or failure closes the screen without
 * a message.
 */
public class PoiDetailsCallback implements ApiController.PoiCallback {

    public final PoiActivity activity;

    public PoiDetailsCallback(PoiActivity activity) {
        this.activity = activity;
    }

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
            activity.finish();
            return;
        }

        // Fill poi content
        activity.poi = poi;

        // Display eventual videos or images
        if(activity.poi.useVideo == null ? false : activity.poi.useVideo) {
            // In this branch images are never shown, even when videosUrls is null or empty.
            activity.videoUrls = activity.poi.videosUrls;

            if (activity.videoUrls != null && activity.videoUrls.length > 0) {

                // Setup video view
                activity.findViewById(R.id.video_frame_container).setVisibility(View.VISIBLE);
                // The view fills its container, and playback controls are hidden.
                k videoView = new k(activity);
                videoView.setUseController(false);
                videoView.setResizeMode(3);
                videoView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                FrameLayout videoViewContainer = activity.findViewById(R.id.video_frame_container);
                videoViewContainer.addView(videoView);

                // Initialize media player (the builder may be used only once)
                q1.b playerBuilder = new q1.b(activity);
                d_2.d(!playerBuilder.u);
                playerBuilder.u = true;
                // Stored on the activity before preparation, so releasePlayer can free it if the
                // screen stops.
                activity.player = new q1(playerBuilder);

                // Attach video output to surface
                videoView.setPlayer(activity.player);

                // Playlist repeat on one video
                activity.player.a(1);

                // Prepare and play from fetched URL
                String url = activity.videoUrls[0];
                // Only the first URL is played; further URLs are ignored. A null URL gives a media
                // item with no URI.
                u0 media2play;
                u0.b mediaItemBuilder = new u0.b();
                mediaItemBuilder.b = url == null ? null : Uri.parse(url);
                media2play = mediaItemBuilder.a();

                // The item, the play-when-ready flag and a start position of 0 ms are all set
                // before preparation begins.
                activity.player.a(media2play);
                activity.player.a(true);
                activity.player.a(0, 0L);

                // Start preparing the player
                q1 preparingPlayer = activity.player;
                preparingPlayer.C();
                boolean shouldPlay = preparingPlayer.j();
                int command = preparingPlayer.n_2.a(shouldPlay, 2);
                preparingPlayer.a(shouldPlay, command, q1.a(shouldPlay, command));
                n0 innerPlayer = preparingPlayer.c;
                c1 state = innerPlayer.z;
                if (state.d == 1) {
                    c1 clearedState = state.a((l0) null);
                    c1 nextState = clearedState.a(!clearedState.a.c() ? 2 : 4);
                    innerPlayer.t++;
                    innerPlayer.g.i.a.obtainMessage(0).sendToTarget();
                    innerPlayer.a(nextState, false, 4, 1, 1, false);
                }
            }
        } else {
            // Images are used only when useVideo is null or false.
            activity.photoUrls = poi.getImagesUrls();
            if(activity.photoUrls != null) {

                // Check if we should display a single image or a full slider
                if(activity.photoUrls.length == 1) {
                    // One URL loads into the single image view, more than one use the slider, and
                    // zero URLs show neither.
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
                    // The adapter gets the same array stored in photoUrls.
                    activity.imageSlider.setSliderAdapter(activity.imageSliderAdapter);

                    // Set indicator radius
                    activity.imageSlider.setIndicatorRadius(4);
                    activity.imageSlider.e();
                }
            }
        }

        // Fill titles
        ((TextView) activity.findViewById(R.id.poi_name_text)).setText(poi.name);
        // The name layout is always shown. The description, contacts, web and booking sections
        // appear only when their text is non-empty.
        activity.findViewById(R.id.poi_name_layout).setVisibility(View.VISIBLE);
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
            // Linkify.ALL makes web addresses, e-mail addresses and phone numbers in the contacts
            // tappable.
            Linkify.addLinks(contactsTextView, Linkify.ALL);
            contactsTextView.setLinkTextColor(activity.getResources().getColor(R.color.black));
        }

        // Enable web button
        if(!CollectionUtils.isEmpty(poi.webUrl)) {
            Button webButton = activity.findViewById(R.id.poi_web_btn);
            webButton.setVisibility(View.VISIBLE);
            // A click opens poi.webUrl through PoiActivity.openWebsite.
            webButton.setOnClickListener(v -> activity.openWebsite(v));
        }

        // Check the booking URL before enabling the booking button
        if(poi.bookingEnabled ==null ? false : poi.bookingEnabled) {
            // A null bookingEnabled counts as false. This method never makes the booking button
            // visible itself; it only hands the button to BookingButtonHandler with the URL.
            Button bookingButton = activity.findViewById(R.id.poi_booking_btn);
            String url = poi.bookingUrl;
            // A null URL becomes "", so the emptiness check below skips the endpoint test for both
            // null and empty URLs.
            if(url == null) {
                url = "";
            }
            if(!CollectionUtils.isEmpty(url))
                ApiController.getInstance().testEndpoint(url, new BookingButtonHandler(activity, bookingButton, url));
        }
    }
}
