// Stand-in for Firebase's library version extractor: reads a version from the context.
package app.versions;

import android.content.Context;

public interface VersionSource {
    String getVersion(Context context);
}
