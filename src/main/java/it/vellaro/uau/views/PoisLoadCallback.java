/*
 * Handles failed or cancelled poi fetches that selectCategory starts: both paths hide the loading
 * overlay and close the activity, so the category view never stays half-loaded.
 */
package it.vellaro.uau.views;

import app.api.ApiController;

public class PoisLoadCallback implements ApiController.PoiListCallback {
    /*
    CLASS FOR POIS DOWNLOAD CALLBACK
     */

    public final MacroCategoryActivity activity;

    PoisLoadCallback(MacroCategoryActivity macroCategoryActivity) {
        activity = macroCategoryActivity;
    }

    @Override
    public void onError() {
        // exit module with no results
        activity.loadingIndicator.hideLoading();
        // Hide the overlay that onStart showed, since setPois, which normally hides it, never runs
        // here.
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.loadingIndicator.hideLoading();
        activity.finish();
    }

}
