// Stand-in for AndroidX FileProvider: hands out a content URI for a file of this app, under the
// app's own authority, with the file's path inside it.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileProvider {
    public static Uri d(Context context, File file) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".fileprovider")
                .encodedPath(Uri.fromFile(file).getEncodedPath()).build();
    }
}
