package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleMap: keeps the camera, map type, markers and listeners; it
 * draws nothing (plain replacement, not the library). The tap methods fire the listeners.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /** Marker click listener. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Map click listener. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** Info window click listener. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public CameraPosition camera;
    public final List<Marker> markers = new ArrayList<>();
    private int mapType;
    private final float maxZoom;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(GoogleMapOptions options) {
        mapType = options.mapType;
        maxZoom = options.maxZoom;
        camera = options.camera != null ? options.camera : new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    }

    /** Removes all markers. */
    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** Animates the camera; there is no animation, so the change applies at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves the camera; zoom is capped at the options' max zoom. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(camera);
        // Zoom has no lower cap here; Play services also keeps it above the map's minimum zoom
        // level.
        camera = new CameraPosition(next.target, Math.min(next.zoom, maxZoom), next.tilt, next.bearing);
    }

    public void tapMap(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** Returns what the marker click listener returns (false without one). */
    public boolean tapMarker(Marker marker) {
        // Nothing else happens on false; Play services would then centre the camera on the marker
        // and open its info window.
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void tapInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
