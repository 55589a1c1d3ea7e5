package metadata;

import app.files.model.FileEntry;
import app.handlers.MultiCallback;
import app.platform.AppHelpers;

/**
 * Builds the entry's details text in the background; for a folder it counts the files under it and
 * their total size, and the text with the running totals is reported to the callback as the walk
 * goes on, which stops it when it declines a report.
 */
public final class MetadataLoader {
    public static void load(final FileEntry entry, final MultiCallback callback) {
        AppHelpers.runInBackground(new Runnable() {
            @Override
            public void run() {
                utils.AppUtils.showFileInfo(entry, callback);
            }
        });
    }
}
