/*
 * Reads the font resource with the given id through the context's Resources and returns it as a
 * Typeface.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the typeface of a font resource.
 */
public class TypefaceLoader {

    public static Typeface loadTypeface(Context context, int fontId) {
        return context.getResources().getFont(fontId);
    }
}
