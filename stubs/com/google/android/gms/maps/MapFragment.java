package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' MapFragment: makes the map when created and hands it to the
 * callbacks on the main looper once its view is shown; its view is blank and a click on it is a
 * tap at the camera target (plain replacement, not the library).
 */
public class MapFragment extends Fragment {
    private GoogleMapOptions options = new GoogleMapOptions();
    private GoogleMap map;
    private boolean shown;
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();

    public static MapFragment newInstance(GoogleMapOptions options) {
        MapFragment fragment = new MapFragment();
        // Kept in a field, not in the fragment arguments as in Play services, so a recreated
        // fragment starts with default options.
        fragment.options = options;
        return fragment;
    }

    /** Gets the map asynchronously, once this fragment's view is shown. */
    public void getMapAsync(OnMapReadyCallback callback) {
        callbacks.add(callback);
        if (shown) {
            deliver();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        map = new GoogleMap(options);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setOnClickListener(clicked -> map.tapMap(map.camera.target));
        view.post(() -> {
            shown = true;
            deliver();
        });
        return view;
    }

    private void deliver() {
        Handler handler = new Handler(Looper.getMainLooper());
        for (OnMapReadyCallback callback : callbacks) {
            handler.post(() -> callback.onMapReady(map));
        }
        callbacks.clear();
    }
}
