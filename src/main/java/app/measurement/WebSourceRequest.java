package app.measurement;

import android.net.Uri;

import java.util.List;

/**
 * An attribution source registered from the web: the registration URIs and the top-level origin
 * of the page.
 */
public final class WebSourceRequest {
    public final List<Uri> registrationUris;
    public final Uri topOriginUri;

    public WebSourceRequest(List<Uri> registrationUris, Uri topOriginUri) {
        this.registrationUris = registrationUris;
        this.topOriginUri = topOriginUri;
    }
}
