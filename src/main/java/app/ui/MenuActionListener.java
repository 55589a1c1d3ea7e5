/*
 * Runs one of four navigation actions on a kd owner, chosen by actionId, each logging a named
 * event first. Ids 0 and 1 and any other id also call maybeShowAdForActivity with the owner's w
 * field cast to MainActivity; id 2 does not. Id 0 calls e(false), makes the gallery unselectable,
 * then resets the browser's filters, shows and clears its panel and opens a null entry. Id 2 calls
 * e(false), makes the gallery selectable and hides the panel. Id 1 calls j(false), and any other
 * id calls d(null).
 */
package app.ui;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.kd;

import app.browser.FileBrowserController;
import app.browser.TrackAdapter;
import app.gallery.GalleryController;
import app.util.AppUtils;

import app.callback.Callback;

import app.log.Logger2;

public final class MenuActionListener implements Callback {
    public final int actionId;
    public final kd owner;

    public MenuActionListener(kd owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        switch (this.actionId) {
            case 0:
                kd songsOwner = this.owner;
                AppUtils.logEvent("openSongs");
                utils.AppUtils.maybeShowAdForActivity((MainActivity) songsOwner.w);
                songsOwner.e(false);
                ((GalleryController) songsOwner.t).setSelectable(false);
                FileBrowserController fileBrowserController = (FileBrowserController) songsOwner.u;
                // The browser state and the track adapter each get their own new Logger2(1, 10),
                // not a shared instance, before the panel is shown, cleared and reopened.
                Logger2 pathFilter = new Logger2(1, 10);
                fileBrowserController.state.accessState = pathFilter;
                ((TrackAdapter) fileBrowserController.listView.u).settings = new Logger2(1, 10);
                fileBrowserController.setPanelVisible(true);
                fileBrowserController.clearItems();
                fileBrowserController.openEntry(null);
                return;
            case 1:
                kd receivedOwner = this.owner;
                AppUtils.logEvent("openReceivedFiles");
                utils.AppUtils.maybeShowAdForActivity((MainActivity) receivedOwner.w);
                receivedOwner.j(false);
                return;
            case 2:
                kd photosOwner = this.owner;
                photosOwner.getClass();
                AppUtils.logEvent("openPhotos");
                photosOwner.e(false);
                ((GalleryController) photosOwner.t).setSelectable(true);
                ((FileBrowserController) photosOwner.u).setPanelVisible(false);
                return;
            default:
                kd allFilesOwner = this.owner;
                AppUtils.logEvent("openAllFiles");
                utils.AppUtils.maybeShowAdForActivity((MainActivity) allFilesOwner.w);
                allFilesOwner.d(null);
                return;
        }
    }
}
