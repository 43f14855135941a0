/*
 * Keeps the session uid, the family size and the intro flag in encrypted preferences through
 * SecurePreferences, storing each as a string. Setting or clearing the uid notifies each
 * registered UidListener synchronously, on the caller's thread, in registration order.
 */
package app.api;

import android.content.Context;

import de.adorsys.android.securestoragelibrary.SecurePreferences;
import de.adorsys.android.securestoragelibrary.SecureStorageProvider;

import java.util.ArrayList;

public class SessionStore {
    public static SessionStore instance;
    public ArrayList<UidListener> listeners = new ArrayList<UidListener>();

    public static SessionStore getInstance() {
        if( SessionStore.instance == null ) {
            SessionStore.instance = new SessionStore();
        }
        return SessionStore.instance;
    }

    /**
     * The lookup uses equals, so adding the same listener twice keeps a single entry in its
     * original position.
     */
    public void addListener(UidListener listener) {
        int index = this.listeners.indexOf(listener);
        if( index >= 0 ) {
            this.listeners.set(index, listener);
        } else {
            this.listeners.add(listener);
        }
    }

    public void clearSession() {
        // Removes only the uid from the SharedPreferences file named SecurePreferences, and apply
        // writes to disk in the background; listeners are then sent null.
        SecureStorageProvider.context.get().getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE).edit().remove(Key.UID_KEY).apply();
        for( UidListener listener : listeners ) {
            listener.onUidChanged(null);
        }
    }

    public void setUid(String uid) {
        // The value is stored before listeners are notified, so any that call getUid see the new
        // one.
        SecurePreferences.setValue(Key.UID_KEY, uid);
        for( UidListener listener : listeners ) {
            listener.onUidChanged(uid);
        }
    }

    public void setFamilyMembers(int familyMembers) {
        SecurePreferences.setValue(Key.FAMILYMEMBERS_KEY, String.valueOf(familyMembers));
    }

    public void setAppIntroShown(Boolean appIntroShown) {
        SecurePreferences.setValue(Key.APPINTROSHOWN_KEY, String.valueOf(appIntroShown.booleanValue()));
    }

    public String getUid() {
        return SecurePreferences.getStringValue(Key.UID_KEY, null);
    }

    public int getFamilyMembers() {
        // Falls back to "1" when nothing is stored, so the family size is 1 by default.
        return Integer.parseInt( SecurePreferences.getStringValue(Key.FAMILYMEMBERS_KEY, String.valueOf(1)) );
    }

    public Boolean isAppIntroShown() {
        return Boolean.parseBoolean( SecurePreferences.getStringValue(Key.APPINTROSHOWN_KEY, String.valueOf(false)) );
    }

    public interface UidListener {
        void onUidChanged(String uid);
    }

    private static class Key {
        private static final String UID_KEY = "UID_KEY";
        private static final String FAMILYMEMBERS_KEY = "FAMILYMEMBERS_KEY";
        private static final String APPINTROSHOWN_KEY = "APPINTROSHOWN_KEY";
    }
}
