// Stand-in for AndroidX WebKit's WebViewGlueCommunicator: the factory that reaches the WebView's
// static settings. Only asked after FeatureSupport says the feature is there.
package app.webview.support;

public final class ProviderFactoryHolder {
    public static final ProviderFactoryHolder FACTORY = new ProviderFactoryHolder();

    public final Statics statics = new Statics();

    public final Statics getStatics() {
        return this.statics;
    }

    // the WebView's process-wide settings
    public static final class Statics {
        public boolean multiProcessEnabled = false;

        public final boolean isMultiProcessEnabled() {
            return this.multiProcessEnabled;
        }
    }
}
