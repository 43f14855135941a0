package e.c.a.a.j2;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import de.adorsys.android.securestoragelibrary.SecureStorageProvider;

import e.c.a.b.h.g.m;

import java.util.function.UnaryOperator;

/**
 * Stand-in for several libraries' static helpers under one generated name: state and null checks,
 * the secure-storage calls (plain SharedPreferences "SecurePreferences") and map factories
 * (plain replacement, not the libraries).
 */
public class d_2 {

    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void d(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Stores a value under the key. */
    public static void d(String key, String value) {
        Context context = SecureStorageProvider.c.get();
        context.getSharedPreferences("SecurePreferences", 0).edit().putString(key, value).apply();
    }

    /** Reads the value under the key, or the default. */
    public static String a(String key, String defaultValue) {
        Context context = SecureStorageProvider.c.get();
        return context.getSharedPreferences("SecurePreferences", 0).getString(key, defaultValue);
    }

    /** A marker icon from a bitmap. */
    public static e.c.a.b.h.h.a a(Bitmap bitmap) {
        return new e.c.a.b.h.h.a(bitmap);
    }

    /** A camera update to the bounds' centre; the zoom is kept and the padding is not used. */
    public static e.c.a.b.h.a a(LatLngBounds bounds, int padding) {
        LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        UnaryOperator<CameraPosition> change =
                camera -> new CameraPosition(centre, camera.zoom, camera.tilt, camera.bearing);
        return new e.c.a.b.h.a(new e.c.a.b.d.b.a(change));
    }

    /** The camera-update factory; maps must be initialized first. */
    public static m f() {
        d(e.c.a.b.h.d_2.factory != null, "CameraUpdateFactory is not initialized");
        return e.c.a.b.h.d_2.factory;
    }
}
