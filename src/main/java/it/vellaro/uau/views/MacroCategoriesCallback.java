/*
 * Handles each outcome of the macro category request for HomeActivity. On connection error,
 * failure or update-required, it marks macroCategoriesResponse, calls logState so the shared
 * loading overlay can close, and shows an alert. Those alerts offer a retry, finish the home
 * screen, or open the store listing and then finish. On success it builds one coloured, tappable
 * row per category in the given layout and shows the static section again. closeScreen clears the
 * session and finishes the home screen.
 */
package it.vellaro.uau.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.api.ApiController;
import app.api.SessionStore;
import app.model.MacroCategory;
import app.util.CollectionUtils;

import it.vellaro.uau.R;

public class MacroCategoriesCallback implements ApiController.HomeCallback {

    /**
     * Home screen whose flags, views and navigation every method here acts on. layout is the
     * container passed in by loadMacroCategories.
     */
    public final HomeActivity homeActivity;
    public final LinearLayout layout;

    public MacroCategoriesCallback(HomeActivity activity, LinearLayout layout) {
        this.homeActivity = activity;
        this.layout = layout;
    }

    public void closeScreen() {
        // The session is cleared before the activity finishes.
        SessionStore.getInstance().clearSession();
        homeActivity.finish();
    }

    public void showConnectionError() {
        homeActivity.macroCategoriesResponse = true;
        homeActivity.logState("mc onConnectionError");
        // The alert's button calls loadMacroCategories, which empties the container, shows the
        // loader and sends the request again.
        CollectionUtils.showAlert(homeActivity, homeActivity.getResources().getString(R.string.alert_error_connection_title), homeActivity.getResources().getString(R.string.alert_error_connection_msg), homeActivity.getResources().getString(R.string.alert_cancel_tryagain), (dialog, whichButton) -> {
            homeActivity.loadMacroCategories();
        });
    }

    public void showFailure() {
        homeActivity.macroCategoriesResponse = true;
        homeActivity.logState("mc onFailure");
        // Here the alert's button closes the home screen instead of retrying.
        CollectionUtils.showAlert(homeActivity, homeActivity.getResources().getString(R.string.alert_error_generic_title), homeActivity.getResources().getString(R.string.alert_error_generic_msg), homeActivity.getResources().getString(R.string.alert_cancel_ok), (dialog, whichButton) -> {
            homeActivity.finish();
        });
    }

    public void showUpdateRequired() {
        homeActivity.macroCategoriesResponse = true;
        homeActivity.logState("mc onUpdateRequiredError");
        CollectionUtils.showAlert(homeActivity, homeActivity.getResources().getString(R.string.alert_error_update_required_title), homeActivity.getResources().getString(R.string.alert_error_update_required_msg), homeActivity.getResources().getString(R.string.alert_cancel_ok), (dialog, whichButton) -> {
            // The app's own store listing is opened through a market: Uri first. If no app handles
            // that, the web listing for the same package is opened instead. The home screen
            // finishes either way.
            homeActivity.runOnUiThread(() -> {
                String packageName = homeActivity.getPackageName();
                try {
                    homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                homeActivity.finish();
            });
        });
    }

    /**
     * Rows go into the layout argument, not the layout field.
     */
    public void showMacroCategories(MacroCategory[] macroCategories, LinearLayout layout) {
        LayoutInflater layoutInflater = homeActivity.getLayoutInflater();
        for (MacroCategory macroCategory : macroCategories) {
            // Inflated with no parent, so addView below is its only attachment. hexColor must be
            // a colour Color.parseColor accepts, e.g. "#FF8800". Otherwise it throws and the
            // remaining items are not added. The label uses name when CollectionUtils.getLanguage()
            // equals "it", and nameEn otherwise.
            LinearLayout v = (LinearLayout) layoutInflater.inflate(R.layout.home_macrocategory_item, null);
            // set bk color
            v.setBackgroundColor(Color.parseColor(macroCategory.hexColor));
            // set name language based
            ((TextView) v.findViewById(R.id.macroCategoryName)).setText((CollectionUtils.getLanguage().equals("it") ? macroCategory.name : macroCategory.nameEn).toUpperCase());
            // set icon
            Glide.with(homeActivity.getApplicationContext()).load(macroCategory.iconUrl).fitCenter().into((ImageView) v.findViewById(R.id.macroCategoryIcon));
            // Opens MacroCategoryActivity with the category id and the name picked by the same
            // language rule as the label, passed as MACROCATEGORY_ID and MACROCATEGORY_NAME.
            v.setOnClickListener(mv -> {
                Intent intent = new Intent(homeActivity.getApplicationContext(), MacroCategoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("MACROCATEGORY_ID", macroCategory.id);
                intent.putExtra("MACROCATEGORY_NAME", CollectionUtils.getLanguage().equals("it") ? macroCategory.name : macroCategory.nameEn);
                homeActivity.startActivity(intent);
            });
            layout.addView(v);
        }

        // The static section is shown again only after every row has been added.
        homeActivity.findViewById(R.id.home_static_layout).setVisibility(View.VISIBLE);
    }
}
