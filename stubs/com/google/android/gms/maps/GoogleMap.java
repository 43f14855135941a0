package e.c.a.b.h;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleMap: keeps the camera, map type, markers and listeners; it
 * draws nothing (plain replacement, not the library). The tap methods fire the listeners.
 */
public class b {

    /** Marker click listener. */
    public interface c_2 {
        boolean a(e.c.a.b.h.h.b marker);
    }

    /** Map click listener. */
    public interface b_2 {
        void a(LatLng point);
    }

    /** Info window click listener. */
    public interface a {
        void a(e.c.a.b.h.h.b marker);
    }

    public CameraPosition camera;
    public final List<e.c.a.b.h.h.b> markers = new ArrayList<>();
    private int mapType;
    private final float maxZoom;
    private c_2 markerClickListener;
    private b_2 mapClickListener;
    private a infoWindowClickListener;

    b(GoogleMapOptions options) {
        mapType = options.mapType;
        maxZoom = options.maxZoom;
        camera = options.camera != null ? options.camera : new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    }

    /** Removes all markers. */
    public void a() {
        markers.clear();
    }

    public e.c.a.b.h.h.b a(e.c.a.b.h.h.c_2 options) {
        e.c.a.b.h.h.b marker = new e.c.a.b.h.h.b(options);
        markers.add(marker);
        return marker;
    }

    public void a(int mapType) {
        this.mapType = mapType;
    }

    public int b() {
        return mapType;
    }

    public void a(c_2 listener) {
        markerClickListener = listener;
    }

    public void a(b_2 listener) {
        mapClickListener = listener;
    }

    public void a(a listener) {
        infoWindowClickListener = listener;
    }

    /** Animates the camera; there is no animation, so the change applies at once. */
    public void a(e.c.a.b.h.a update) {
        b(update);
    }

    /** Moves the camera; zoom is capped at the options' max zoom. */
    public void b(e.c.a.b.h.a update) {
        CameraPosition next = update.change.apply(camera);
        camera = new CameraPosition(next.target, Math.min(next.zoom, maxZoom), next.tilt, next.bearing);
    }

    public void tapMap(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.a(point);
        }
    }

    /** Returns what the marker click listener returns (false without one). */
    public boolean tapMarker(e.c.a.b.h.h.b marker) {
        return markerClickListener != null && markerClickListener.a(marker);
    }

    public void tapInfoWindow(e.c.a.b.h.h.b marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.a(marker);
        }
    }
}
