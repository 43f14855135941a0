/*
 * Performs one position upload per doWork call: after the permission check it asks the fused
 * location provider for the last known location, and the success listener passes latitude,
 * longitude and accuracy to ApiController with an UploadLogger for the outcome.
 */
package it.vellaro.uau.workers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.location.LocationServices;

import app.api.ApiController;
import app.location.UploadLogger;

import androidx.work.Worker;

/**
 * The periodic job of LocationScheduler: sends the device's last known position to the server.
 * Without the location permission or a known position nothing is sent.
 */
public class LocationWorker extends Worker {

    public LocationWorker(Context context) {
        super(context);
    }

    @Override
    public void doWork() {
        Context context = getApplicationContext();
        // Only fine location is checked, so a grant of coarse location alone returns here without
        // any request.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // the last known location can be null
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnSuccessListener(location -> {
            if (location != null) {
                // the upload outcome is only logged
                ApiController.getInstance().uploadLocation(location.getLatitude(), location.getLongitude(),
                        location.getAccuracy(), new UploadLogger(this));
            }
        });
    }
}
