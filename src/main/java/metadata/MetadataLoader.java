package metadata;

import java.util.Arrays;

import app.files.model.FileEntry;
import app.files.source.MediaFile;
import app.handlers.MultiCallback;
import app.platform.AppHelpers;

import com.google.android.gms.internal.ads.q_2;

/**
 * Counts the files under an entry and their total size in the background. The running totals are
 * reported to the callback as the walk goes on, which stops it when it declines a report.
 */
public final class MetadataLoader {
    public static void load(final FileEntry entry, final MultiCallback callback) {
        AppHelpers.runInBackground(new Runnable() {
            @Override
            public void run() {
                utils.AppUtils.visitFiles(Arrays.asList(new MediaFile[]{entry}), new q_2(), callback);
            }
        });
    }
}
