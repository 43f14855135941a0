package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.api.ApiController;

import it.vellaro.uau.R;
import it.vellaro.uau.views.PoiActivity;
import it.vellaro.uau.views.WebBookingActivity;

/**
 * Booking button setup for a POI screen; onComplete, called on a network failure, shows the
 * dimmed button.
 */
public class BookingButtonHandler implements ApiController.TestEndpointCallback {
    public final PoiActivity activity;
    public final Button button;
    public final String bookingUrl;

    public BookingButtonHandler(PoiActivity activity, Button button, String bookingUrl) {
        this.activity = activity;
        this.button = button;
        this.bookingUrl = bookingUrl;
    }

    @Override
    public void onComplete() {
        activity.runOnUiThread(() -> setupBookingButton(-1, button, bookingUrl));
    }
    // SETUP BOOKING BUTTON

    /**
     * Shows the booking button and sets what a click on it does, depending on the status code.
     * With status code 200 a click opens the booking url in WebBookingActivity;
     * with any other status code the button is dimmed and a click shows an error toast.
     *
     * @param statusCode status code that decides the button's behaviour
     * @param button the booking button
     * @param bookingUrl url opened by the button
     */
    public void setupBookingButton(int statusCode, Button button, String bookingUrl ) {

        // The parameters button and bookingUrl are used here, not the fields of the same names set
        // in the constructor.
        button.setVisibility(View.VISIBLE);
        View.OnClickListener clickListener;
            if (statusCode == 200) {
                clickListener = v -> {
                    Intent intent = new Intent(activity.getApplicationContext(), WebBookingActivity.class);
                    // "BOOKING_URL" is the key the URL travels under; the receiving screen has to
                    // read the same string.
                    intent.putExtra("BOOKING_URL", bookingUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                };
            } else {
                button.setAlpha(0.5f);
                clickListener = v -> Toast.makeText(activity.getApplicationContext(), R.string.poi_booking_dialog_error, Toast.LENGTH_LONG).show();
            }

            button.setOnClickListener(clickListener);
    }
}
