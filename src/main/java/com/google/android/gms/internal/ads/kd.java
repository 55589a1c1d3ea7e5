package com.google.android.gms.internal.ads;

import app.browser.FileBrowserController;
import app.browser.TrackAdapter;
import app.common.VisibilityToggle;
import app.files.model.FileEntry;
import app.gallery.GalleryController;
import app.log.Logger2;
import screens.MainController;

import java.util.ArrayList;

/**
 * One class in several roles, each using the fields its own way.
 * <ul>
 * <li>The main screen's switch between its sections: t the gallery, u the file browser, v the
 * sections (f2_2), w the activity.</li>
 * <li>The file browser's list: t the RecyclerView, u its TrackAdapter.</li>
 * <li>Client metrics being built: t the time window, u the list of per-source metrics (empty at
 * first), v the global metrics, w the session id.</li>
 * </ul>
 */
public final class kd {
    public Object t;
    public Object u = new ArrayList();
    public Object v;
    public Object w;

    // kind names the role; the fields are filled by whoever builds it.
    public kd(int kind) {
    }

    // Shows or hides the home panel; a section that opens hides it.
    public final void e(boolean home) {
        f2_2 sections = (f2_2) this.v;
        ((VisibilityToggle) sections.h).setShown(home);
        ((MainController) sections.i).refresh();
    }

    // Opens the file browser on all files, at the entry (the root when null).
    public final void d(FileEntry entry) {
        open(Logger2.forFiles(), entry, false);
    }

    // Opens the file browser on the received files, leaving the home panel as home says.
    public final void j(boolean home) {
        open(new Logger2(Logger2.RECEIVED_FILES, 10), FileEntry.createRecent(), home);
    }

    public final void open(Logger2 kind, FileEntry entry, boolean home) {
        e(home);
        ((GalleryController) this.t).setSelectable(false);
        FileBrowserController browser = (FileBrowserController) this.u;
        browser.state.accessState = kind;
        ((TrackAdapter) browser.listView.u).settings = kind;
        browser.setPanelVisible(true);
        browser.clearItems();
        browser.openEntry(entry);
    }
}
