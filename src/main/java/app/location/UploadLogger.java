/*
 * Implements the location upload callback by writing each outcome to the Android log, with success
 * at debug level and the invalid uid, authentication, connection and request failures at error
 * level.
 */
package app.location;

import android.util.Log;

import app.api.ApiController;

import it.vellaro.uau.workers.LocationWorker;

public class UploadLogger implements ApiController.LocationUploadCallback {

    /**
     * Logs the outcome of a location upload.
     */
    public UploadLogger(LocationWorker locationWorker) {

    }

    @Override
    public void onUploadSuccess() {
        // All five callbacks share the tag LocationWorker, so filtering the log on that tag shows
        // the results of every upload.
        Log.d("LocationWorker", "Location successfully updated on server!");
    }

    @Override
    public void onInvalidUid() {
        Log.e("LocationWorker", "Server invalid uid");
    }

    @Override
    public void onAuthError() {
        Log.e("LocationWorker", "Server authentication error!");
    }

    @Override
    public void onConnectionError() {
        Log.e("LocationWorker", "Connection error");
    }

    @Override
    public void onRequestFailed() {
        Log.e("LocationWorker", "Request failed");
    }
}
