package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

/** Stand-in for Play services' CameraUpdate: a change of camera that a map applies (plain replacement, not the library). */
public class CameraUpdate {
    final UnaryOperator<CameraPosition> change;

    /** The wrapper carries the change as a UnaryOperator of CameraPosition. */
    @SuppressWarnings("unchecked")
    public CameraUpdate(IObjectWrapper wrapper) {
        // Unwraps the camera change at once; Play services only stores the wrapper.
        change = (UnaryOperator<CameraPosition>) ((IObjectWrapper.Stub) wrapper).object;
    }
}
