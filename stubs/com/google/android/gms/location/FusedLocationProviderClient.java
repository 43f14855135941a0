package e.c.a.b.g;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import e.c.a.b.j.g;

/** Stand-in for Play services' FusedLocationProviderClient, over LocationManager (plain replacement, not the library). */
public class a {
    private final Context context;

    a(Context context) {
        this.context = context;
    }

    /** The newest last known location over all providers, or null; needs the location permission. */
    public g<Location> b() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return new g<>(newest);
    }
}
