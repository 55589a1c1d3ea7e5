package util;

import android.graphics.Typeface;

/**
 * Base of the font-load callbacks (ChipFontCallback): told when an asynchronously requested
 * typeface is ready, or that it could not be loaded.
 */
public abstract class AppUtils {
    public AppUtils(int unused) {}

    /**
     * The typeface is ready. z is true when it was resolved synchronously, during the request.
     */
    public abstract void onTypefaceResolved(Typeface typeface, boolean z);

    /**
     * Loading the typeface failed with the given reason code.
     */
    public abstract void onViewDragStateChanged(int reason);
}
