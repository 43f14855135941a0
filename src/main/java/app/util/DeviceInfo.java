/*
 * Builds a device signature once, at class initialization: the build fingerprint followed by the
 * serial number, each appended only when non-null, then encoded as UTF-8 bytes.
 */
package app.util;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

public final class DeviceInfo {

    public static final byte[] deviceSignature;

    static {
        StringBuilder sbDeviceSignature = new StringBuilder();

        // fingerprint
        final String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null) {
            sbDeviceSignature.append(fingerprint);
        }

        // Serial number, read reflectively from Build
        String serial = null;
        try {
            // SERIAL is looked up reflectively, and any failure is swallowed, so serial stays null
            // and only the fingerprint is used.
            Field field = Build.class.getField("SERIAL");
            serial = (String) field.get(null);
        } catch (Exception e) {
        }

        if (serial != null) {
            sbDeviceSignature.append(serial);
        }

        // convert to bytes
        try {
            deviceSignature = sbDeviceSignature.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // getBytes(String) declares this checked exception; rethrowing it unchecked keeps the
            // final field definitely assigned on every path.
            throw new RuntimeException("UTF-8 encoding not supported");
        }

    }

    public static void checkSdkVersion() {
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
    }
}
