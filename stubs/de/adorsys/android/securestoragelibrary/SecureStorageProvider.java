package de.adorsys.android.securestoragelibrary;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the secure-storage library's provider (plain replacement, not the library): created
 * at app start, it only keeps the app context for SecurePreferences. It serves no data.
 */
public class SecureStorageProvider extends ContentProvider {
    public static final AtomicReference<Context> context = new AtomicReference<>();

    @Override
    public boolean onCreate() {
        context.set(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
