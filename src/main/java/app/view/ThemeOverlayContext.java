package app.view;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A context with a theme laid over its base context's, remembering which theme that is.
 */
public final class ThemeOverlayContext extends ContextThemeWrapper {
    public final int themeResource;

    public ThemeOverlayContext(Context base, int themeResource) {
        super(base, themeResource);
        this.themeResource = themeResource;
    }
}
