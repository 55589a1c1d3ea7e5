package app.transfer2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import services.BackgroundExecutor;
import services.ConsentInfo;
import components.LazyProvider;

/**
 * Two roles. As the app-wide component of the consent SDK (of) it holds the consent information
 * and the executor its requests run on. As a progress panel it holds the views an upload or
 * transfer progress is shown in.
 */
public final class MediaInfo {
    public static MediaInfo instance;

    // Consent component
    public Object consentProvider;
    public Object executor;

    // Progress panel
    public Object container;
    public Object messageView;
    public Object fractionBar;
    public Object progressBar;
    public Object countView;
    public Object labelView;
    // line under the bars with the transfer speed
    public Object speedView;
    public Object label = "";
    public String title = "";

    public static synchronized MediaInfo of(Context context) {
        if (instance == null) {
            MediaInfo info = new MediaInfo();
            info.executor = new BackgroundExecutor();
            info.consentProvider = new LazyProvider(new ConsentInfo(info));
            instance = info;
        }
        return instance;
    }

    // The speed line is set at the base text size, below the larger labels.
    public final void applyStyle() {
        ((android.widget.TextView) this.speedView).setTextSize(2, app.platform.AppHelpers.getBaseTextSize());
    }

    // Shows the panel once it has something to show.
    public final void refresh() {
        View panel = (ViewGroup) this.container;
        if (panel != null && panel.getVisibility() != View.VISIBLE) {
            panel.setVisibility(View.VISIBLE);
        }
    }
}
