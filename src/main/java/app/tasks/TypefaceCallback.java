package app.tasks;

import android.graphics.Typeface;

/**
 * Takes a font once it has loaded.
 */
public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
