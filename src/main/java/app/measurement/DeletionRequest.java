package app.measurement;

import android.net.Uri;

import java.util.List;

/**
 * Which measurement registrations to delete: those of the given origins and domains.
 */
public final class DeletionRequest {
    public final List<Uri> domainUris;
    public final List<Uri> originUris;

    public DeletionRequest(List<Uri> domainUris, List<Uri> originUris) {
        this.domainUris = domainUris;
        this.originUris = originUris;
    }
}
