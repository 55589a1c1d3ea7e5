package app.settings;

import androidx.fragment.app.Q_2;

import app.files.model.PickedFilesDbHelper;

/**
 * What the album list shows.
 */
public final class AppSettings {
    /**
     * The album of picked files is left out while no file has been picked.
     */
    public static boolean isPinnedItemHidden() {
        PickedFilesDbHelper picked = (PickedFilesDbHelper) Q_2.y().s;
        return picked.queryRecords(null, new int[]{0, 1}).isEmpty();
    }
}
