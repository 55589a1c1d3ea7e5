// Stand-in for AndroidX WebKit's WebViewFeature checks: a WebView feature and whether the
// installed WebView offers it. No WebView glue ships with this build, so no feature is offered.
package app.webview.support;

import java.util.Collections;
import java.util.Set;

public final class FeatureSupport {
    public static final FeatureSupport MULTI_PROCESS = new FeatureSupport("MULTI_PROCESS");

    // features the WebView in use offers
    public static final Set<String> offered = Collections.emptySet();

    public final String name;

    public FeatureSupport(String name) {
        this.name = name;
    }

    public final boolean isSupported() {
        return offered.contains(this.name);
    }
}
