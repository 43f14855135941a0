package androidx.work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for WorkManager's Data: the key/value input of a job (plain replacement, not the library). */
public final class Data {
    private final HashMap<String, Object> values;

    public Data(Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }

    /** Serializes the values; throws if one cannot be stored. */
    public static byte[] toByteArrayInternal(Data data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // No size cap here; WorkManager's Data rejects input beyond its byte limit.
            out.writeObject(data.values);
        } catch (IOException e) {
            throw new IllegalStateException("Data cannot be serialized", e);
        }
        return bytes.toByteArray();
    }
}
