package app.common;

import app.platform.AppHelpers;

/**
 * Sizes of the device-search screen's drawing.
 */
public final class UiSizes {
    // The dot that stands for this device: 40 dp, 60 dp on large screens.
    public static int getDotSize() {
        return AppHelpers.dpToPx(AppHelpers.shouldDismissPlaceholder() ? 60.0f : 40.0f);
    }
}
