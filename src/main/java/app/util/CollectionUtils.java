/*
 * Static helpers with no shared state. The JSON readers all go through isNull, so a missing
 * element and a JSON null give the same default: 0 for numbers, and null for strings, booleans and
 * arrays. loadImage sets a drawable's bounds and toBitmap sizes its bitmap from those bounds, so
 * the two are meant to be used in that order. optimizeList shrinks lists to shared or one-element
 * forms and is used by the list copying helpers.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;


import java.util.Collections;
import java.util.List;
import java.util.Locale;
import kotlin.collections.EmptyList;

/**
 * Small helpers shared by the app: JSON values, language, context checks, alerts, images and lists.
 */
public final class CollectionUtils {

    /**
     * A missing or JSON null element reads as 0.
     */
    public static int getAsInt(JsonElement element) {
        // Because absent and null both give 0, a stored 0 cannot be told apart from a missing
        // value; a present value that is not a number makes Gson throw instead.
        return isNull(element) ? 0 : element.getAsInt();
    }

    public static float getAsFloat(JsonElement element) {
        return isNull(element) ? 0f : element.getAsFloat();
    }

    /**
     * A missing or JSON null element reads as null.
     */
    public static String getAsString(JsonElement element) {
        return isNull(element) ? null : element.getAsString();
    }

    public static Boolean getAsBoolean(JsonElement element) {
        // The boxed result lets a missing value stay null instead of becoming false; unboxing that
        // null into a boolean throws NullPointerException.
        return isNull(element) ? null : element.getAsBoolean();
    }

    /**
     * A JSON array of strings; a missing or JSON null element reads as null.
     */
    public static String[] getAsStringArray(JsonElement element) {
        if (isNull(element)) {
            return null;
        }
        // getAsJsonArray throws if the element is not an array. Items are read one by one with
        // getAsString, so a JSON null item becomes a null entry and the length is kept: ["a",
        // null] gives {"a", null}.
        JsonArray array = element.getAsJsonArray();
        String[] values = new String[array.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = getAsString(array.get(i));
        }
        return values;
    }

    private static boolean isNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    /**
     * The device language code, e.g. "it" or "en".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * False for null and for an activity that is finishing or destroyed.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Non-activity contexts, such as the application context, are always reported valid.
        return true;
    }

    /**
     * Shows an alert with one button; the listener runs when it is pressed.
     */
    public static void showAlert(Activity activity, String title, String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .show();
    }

    public static boolean isEmpty(String text) {
        // Only null and "" count as empty; a string of spaces does not.
        return text == null || text.isEmpty();
    }

    /**
     * The drawable resource, bounded to width x height.
     */
    public static Drawable loadImage(Context context, int drawableId, int width, int height) {
        Drawable drawable = context.getDrawable(drawableId);
        // These bounds are what toBitmap later reads as the bitmap size, so 48 x 48 here gives a
        // 48 x 48 bitmap.
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /**
     * Draws the drawable into a bitmap of its bounds.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Rect bounds = drawable.getBounds();
        // Bitmap.createBitmap throws for a zero width or height, so the drawable needs non-empty
        // bounds, as loadImage sets them.
        Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int dpToPx(Context context, int dp) {
        // The density scale is applied and rounded to the nearest pixel: 8 dp at density 1.5 is 12
        // px, and 3 dp at 1.5 is 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A read-only list holding only the element.
     */
    public static <T> List<T> listOf(T element) {
        // The list is fixed at size one; add, remove and set throw UnsupportedOperationException.
        return Collections.singletonList(element);
    }

    /**
     * The list as small as it can be: the shared empty list, a one-element list, or the list itself.
     */
    public static <T> List<T> optimizeList(List<T> list) {
        switch (list.size()) {
            case 0:
                // Size 0 returns a shared instance and size 1 a new one-element copy; two or more
                // return the same list object, so later changes to the caller's list show through.
                // A null list throws NullPointerException at size().
                return (List<T>) EmptyList.INSTANCE;
            case 1:
                return listOf(list.get(0));
            default:
                return list;
        }
    }
}
