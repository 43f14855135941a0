/*
 * Entry screen that requires location permissions and a registered device id before the app moves
 * on. On first launch onCreate starts the intro screen for a result, and an OK result marks the
 * intro as shown and opens the permission dialog. A tap on the screen checks the permissions. Once
 * all are granted, it either registers the device and hands the answer to ConnectionCallback, or
 * opens the home screen directly when a uid is already stored. Denied results bring the dialog
 * back, with up to three requests per start of the activity. Each start with a stored uid also
 * sends device information to the server.
 */
package it.vellaro.uau.views;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.api.ApiController;
import app.api.SessionStore;
import app.ui.loading.LoadingOverlay;

import it.vellaro.uau.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public LoadingOverlay loader;

    /**
     * Counts presses of the dialog's positive button and is reset in onStart, so the limit of
     * three permission requests applies to each visible session of this screen.
     */
    public int permissionAttempts = 0;

    /**
     * The View argument is not used, which lets ConnectionCallback call this with null to retry.
     */
    public void screenClick(View v) {

        // Check permissions
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(ACCESS_COARSE_LOCATION);
        permissions.add(ACCESS_FINE_LOCATION);
        // Background location is a separate permission only from Android 10 (API 29, Q) onward, so
        // it is added only there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(ACCESS_BACKGROUND_LOCATION);
        }
        boolean granted;
        granted = true;
        // Stops at the first permission that is not granted. For example, if coarse is granted and
        // fine is denied, granted becomes false on the second check and background location is
        // never checked.
        for (int i = 0; i < permissions.size() && granted; i++) {
            granted = checkSelfPermission(permissions.get(i)) == PackageManager.PERMISSION_GRANTED;
        }
        if(granted) {
            /**
             * API call to login
             */
            if(SessionStore.getInstance().getUid() == null) {
                // A null uid means the device was never registered; the loader stays visible until
                // ConnectionCallback hides it, which it does in every outcome.
                loader.showLoading();
                ApiController.getInstance().registerDevice(new ConnectionCallback(this));
            } else {
                openHome();
            }
        } else {
            // Request permissions
            requestPermissions();
        }
    }

    public final void openHome(){
        Intent intentHomeActivity = new Intent(getApplicationContext(), HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task before HomeActivity starts,
        // so Back from home does not return to this screen.
        intentHomeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentHomeActivity);
    }

    /**
     * Builds the same permission list as screenClick and shows an explanation dialog; the system
     * request itself is made only from the positive button. Always returns true.
     */
    public final boolean requestPermissions() {
        List<String> permissions;
        permissions = new ArrayList<String>() {
            {
                add(ACCESS_COARSE_LOCATION);
                add(ACCESS_FINE_LOCATION);
            }
        };
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(ACCESS_BACKGROUND_LOCATION);
        }

        // Show dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.permission_dialog_button_positive, (dialog, id) -> {
            // Because of the pre-increment, the first three presses request permissions (counter
            // 1, 2, 3) and the fourth press, with counter 4, only shows the error toast.
            if(++permissionAttempts > 3) {
                Toast.makeText(this, getResources().getString(R.string.permission_error), Toast.LENGTH_LONG).show();
            } else {
                // The dialog's owner activity is set before show, so this resolves to this
                // MainActivity; request code 1 routes the answer to onRequestPermissionsResult.
                ActivityCompat.requestPermissions(((Dialog)dialog).getOwnerActivity(), permissions.toArray(new String[0]), 1);
            }
        });
        // The neutral button opens PrivacyActivity and requests nothing.
        builder.setNeutralButton(R.string.permission_dialog_button_neutral, (dialog, id) -> {
            Intent intent = new Intent(getApplicationContext(), PrivacyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        builder.setTitle(R.string.permission_dialog_title);
        builder.setMessage(R.string.permission_dialog_message);
        // Not cancelable, so the user can only leave the dialog through its positive or neutral
        // button.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.setOwnerActivity(this);
        dialog.show();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code onCreate uses for the intro screen; only an OK result from it
        // marks the intro as shown and moves on to the permission dialog.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            SessionStore.getInstance().setAppIntroShown(true);
            requestPermissions();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize loader
        loader = new LoadingOverlay(this);

        // The intro is launched only while SessionStore reports it was never shown;
        // onActivityResult sets that flag.
        if(!SessionStore.getInstance().isAppIntroShown()) {
            Intent intentIntro = new Intent(getApplicationContext(), AppIntroActivity.class);
            intentIntro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(intentIntro, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                boolean granted = true;
                // Results are checked only when they are non-empty and pair one to one with the
                // requested permissions; otherwise granted stays true and the dialog is not shown
                // again.
                if (grantResults.length > 0 && permissions.length == grantResults.length) {
                    for(int val : grantResults) {
                        granted &= val == PackageManager.PERMISSION_GRANTED;
                    }
                }
                if(!granted) {
                    requestPermissions();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resetting here gives the user a fresh set of three requests each time the screen becomes
        // visible.
        permissionAttempts = 0;

        // If the user is already logged in, update his device information
        if(SessionStore.getInstance().getUid() != null) {
            // The callback only logs the outcome of the device update and never touches the UI.
            ApiController.getInstance().updateDeviceInformation(new ApiController.MainLoginCallback() {

                private static final String TAG = "MainActivityTag";

                @Override
                public void onConnectionError() {
                    Log.e(TAG, "onConnectionError updating device information");
                }

                @Override
                public void onFailure() {
                    Log.e(TAG, "onFailure updating device information");
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "Device information updated on server");
                }
            });
        }
    }
}
