/*
 * Runs the gallery's share or zip action on a fixed list of selected items, chosen by kind. Kind 0
 * turns each item into a FileEntry and passes the list with the activity to tn.u. Every other kind
 * builds a ZipTask on the shared ZipManager, with two ActionHandlers as callbacks, and submits it
 * through the controller's ConnectivityUtils.
 */
package app.gallery;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.tn;

import app.actions.ActionCallback;
import app.archive2.ZipManager;
import app.archive2.ZipTask;
import app.files.model.FileEntry;
import app.files.source.MediaFile2;
import app.net.ConnectivityUtils;
import app.log.Logger2;
import app.util.AppUtils;

import java.util.ArrayList;

public final class ShareAssetsHandler implements ActionCallback {
    public final int kind;
    public final GalleryController controller;
    public final ArrayList items;

    public ShareAssetsHandler(GalleryController controller, ArrayList items, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.items = items;
    }

    @Override
    public final void onAction() {
        switch (kind) {
            case 0:
                GalleryController controller = this.controller;
                controller.getClass();
                AppUtils.logEvent("Assets_share");
                // The share export takes the browser's FileEntry: a photo or video is the media
                // store entry of its uri, name, folder and size.
                ArrayList entries = new ArrayList();
                // Every element of items must be a MediaFile2, or the loop's cast fails.
                for (MediaFile2 item : (ArrayList<MediaFile2>) this.items) {
                    entries.add(new FileEntry(item.uri, item.getName(), item.path, item.size));
                }
                tn.u((MainActivity) controller.idColumn, entries);
                return;
            default:
                GalleryController controller2 = this.controller;
                controller2.getClass();
                AppUtils.logEvent("Assets_zip");
                ZipManager zipManager = ZipManager.instance;
                // ActionHandler kind 8 reloads assets when connected, and kind 9 takes
                // ActionHandler's default branch, which leaves select mode.
                ActionHandler reloadHandler = new ActionHandler(controller2, 8);
                ActionHandler exitHandler = new ActionHandler(controller2, 9);
                zipManager.getClass();
                ZipTask zipTask = new ZipTask(zipManager, (MainActivity) controller2.idColumn, this.items, exitHandler, reloadHandler);
                ConnectivityUtils connectivity = (ConnectivityUtils) controller2.relativePathColumn;
                connectivity.getClass();
                // The ZipTask is submitted through the ConnectivityUtils held in
                // relativePathColumn rather than run here.
                connectivity.submit(new Logger2(4, 10), zipTask, true);
                return;
        }
    }
}
