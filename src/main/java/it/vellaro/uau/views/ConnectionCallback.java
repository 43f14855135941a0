/*
 * Handles the outcome of the device registration that MainActivity.screenClick starts, and always
 * hides the activity's loader first. On success it saves the returned uid in the shared
 * SessionStore and opens the home screen. On a connection error it offers a retry, and on any
 * other failure it closes the activity once the user dismisses the alert.
 */
package it.vellaro.uau.views;

import app.api.ApiController;
import app.api.SessionStore;
import app.util.CollectionUtils;

import it.vellaro.uau.R;

public class ConnectionCallback implements ApiController.MainCallback {

    public final MainActivity activity;

    public ConnectionCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Retrying goes through screenClick(null), so permissions are checked again before another
     * registration is sent.
     */
    @Override
    public void onConnectionError() {

        activity.loader.hideLoading();

        // Display error message
        CollectionUtils.showAlert(activity,
                activity.getResources().getString(R.string.alert_error_connection_title),
                activity.getResources().getString(R.string.alert_error_connection_msg),
                activity.getResources().getString(R.string.alert_cancel_tryagain),
                (dialog, which) -> activity.screenClick(null));
    }

    @Override
    public void onFailure() {

        activity.loader.hideLoading();

        // Display error message
        CollectionUtils.showAlert(activity,
                activity.getResources().getString(R.string.alert_error_generic_title),
                activity.getResources().getString(R.string.alert_error_generic_msg),
                activity.getResources().getString(R.string.alert_cancel_ok),
                (dialog, which) -> {
                    activity.finish();
                });
    }

    /**
     * The uid is stored before openHome, so later screenClick calls find it and go straight home
     * without registering again.
     */
    @Override
    public void onSuccess(String uid) {

        // Store the received data in the Session Store
        SessionStore.getInstance().setUid(uid);

        activity.loader.hideLoading();

        // Show next activity
        activity.openHome();
    }
}
