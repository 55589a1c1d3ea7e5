package app.measurement;

import android.net.Uri;

import java.util.List;

/**
 * An attribution trigger registered from the web: the registration URIs and the destination page.
 */
public final class WebTriggerRequest {
    public final List<Uri> registrationUris;
    public final Uri destination;

    public WebTriggerRequest(List<Uri> registrationUris, Uri destination) {
        this.registrationUris = registrationUris;
        this.destination = destination;
    }
}
