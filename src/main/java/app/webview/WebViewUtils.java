/*
 * Static WebView queries: one reads the multi-process flag through the provider factory when the
 * feature is supported, and the other calls a framework method by reflection.
 */
package app.webview;

import android.content.pm.PackageInfo;
import android.net.Uri;

import java.lang.reflect.InvocationTargetException;

import app.webview.support.FeatureSupport;
import app.webview.support.ProviderFactoryHolder;

public abstract class WebViewUtils {
    public static final int DEFAULT_FLAGS = 0;

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    public static boolean isMultiProcessEnabled2() {
        if (FeatureSupport.MULTI_PROCESS.isSupported()) {
            return ProviderFactoryHolder.FACTORY.getStatics().isMultiProcessEnabled();
        }
        // An unsupported feature throws instead of returning false.
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }

    public static PackageInfo getWebViewPackageInfo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName("android.webkit.WebViewFactory");
        // Invoked with a null receiver because the method is static; reflection failures propagate
        // as the declared checked exceptions.
        return (PackageInfo)clazz.getMethod("getLoadedPackageInfo", new Class[0]).invoke(null, new Object[0]);
    }
}
