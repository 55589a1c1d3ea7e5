// Stand-in for WorkManager's content URI trigger of a constraint.
package app.work;

import android.net.Uri;

public final class UriTrigger {
    public final Uri uri;
    public final boolean triggerForDescendants;

    public UriTrigger(Uri uri, boolean triggerForDescendants) {
        this.uri = uri;
        this.triggerForDescendants = triggerForDescendants;
    }
}
