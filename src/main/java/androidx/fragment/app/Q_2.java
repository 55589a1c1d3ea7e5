package androidx.fragment.app;

import app.files.model.PickedFileRecord;
import app.files.model.PickedFilesDbHelper;

import com.jallatro.filetransferapp.App;

import java.util.ArrayList;

/**
 * A slot holding one object in s: a session's latest zip status or install request, the
 * gallery's album list reference, or, in the shared instance y(), the picked-files database.
 */
public final class Q_2 {
    private static Q_2 picked;

    public Object s;

    // The shared slot of the picked-files database, opened on first use.
    public static synchronized Q_2 y() {
        if (picked == null) {
            Q_2 slot = new Q_2();
            slot.s = new PickedFilesDbHelper(App.instance.getApplicationContext(), "PickedFiles.db", null, 1);
            picked = slot;
        }
        return picked;
    }

    // The picked audio files (kind 2), as entries.
    public final ArrayList z() {
        ArrayList tracks = new ArrayList();
        for (Object record : ((PickedFilesDbHelper) this.s).queryRecords(null, new int[]{2})) {
            tracks.add(PickedFilesDbHelper.toFileEntry((PickedFileRecord) record));
        }
        return tracks;
    }
}
