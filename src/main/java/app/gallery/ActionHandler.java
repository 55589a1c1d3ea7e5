/*
 * Routes gallery callbacks to a GalleryController, with the behaviour picked by the kind code
 * fixed at construction. One instance can act as an entry, action or result callback, and each
 * method reads kind on its own, so the same code can mean different things in different methods.
 * onEntry leaves select mode and then forwards the entry. onAction opens select mode, a file
 * picker or the settings screen, or calls activity helpers. onResult regroups transfer files by
 * day, reloads assets when connected, or leaves select mode.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;

import app.actions.ActionCallback;
import app.archive2.EntryCallback;
import app.net.ConnectivityUtils;
import app.core.ResultCallback;
import app.core2.CompositeTask;
import app.files.model.FileEntry;
import app.platform.AppHelpers;
import app.transfer4.TransferIndex;
import app.ui.MainMenuListener;
import app.ui.holder.TypedArrayWrapper;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.activities.SettingsActivity;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.play_billing.C_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class ActionHandler implements ResultCallback, ActionCallback, EntryCallback {
    public final int kind;
    public final GalleryController controller;

    public ActionHandler(GalleryController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onEntry(FileEntry entry) {
        // Select mode is left before the entry is forwarded, so the listener receives it with
        // selection sections already disabled; if select mode is not active, only the event is
        // logged.
        GalleryController controller = this.controller;
        controller.exitSelectMode();
        ((MainMenuListener) controller.dataColumn).forwardItem(entry);
    }

    @Override
    public void onAction() {
        // Kinds 2 to 6 have their own branches; every other kind, including 0, 1 and 7 and above,
        // takes the default.
        switch (kind) {
            case 2:
                controller.enterSelectMode();
                return;
            case 3:
                df request = new df(1);
                // In the controller role idColumn holds the MainActivity, not a column name.
                AppHelpers.launchFilePicker((MainActivity) controller.idColumn, request);
                return;
            case 4:
                // The activity serves as the Context for the explicit intent to the settings
                // screen.
                Context context = (MainActivity) controller.idColumn;
                context.startActivity(new Intent(context, SettingsActivity.class));
                return;
            case 5:
                C_2.V((MainActivity) controller.idColumn);
                return;
            case 6:
                C_2.c((MainActivity) controller.idColumn);
                return;
            default:
                C_2.b0((MainActivity) controller.idColumn);
                return;
        }
    }

    @Override
    public void onResult(boolean success) {
        // Only kinds 1 and 8 have their own branches here, so a kind with its own branch in
        // onAction may still take the default in this method.
        switch (kind) {
            case 1:
                // sizeColumn holds a CompositeTask whose holder is another CompositeTask; the
                // inner one's target is the TransferIndex being regrouped.
                CompositeTask composite = (CompositeTask) ((CompositeTask) controller.sizeColumn).holder;
                TransferIndex index = (TransferIndex) composite.target;
                HashMap map = index.groupedFiles;
                // Sort each group's files and store the regrouped lists
                for (Long key : (Set<Long>) map.keySet()) {
                    ArrayList files = index.getFiles(key);
                    Collections.sort(files);
                    TypedArrayWrapper grouped = TypedArrayWrapper.groupByDay(files);
                    // Replacing the value of a key that already exists is not a structural change
                    // to the HashMap, so writing during the keySet loop does not throw
                    // ConcurrentModificationException.
                    map.put(key, (List) grouped.primary);
                    // Each key ends with three parallel lists: primary replaces the groupedFiles
                    // entry, secondary goes to groupedChildren and tertiary to groupedHeaders.
                    index.groupedChildren.put(key, (List) grouped.secondary);
                    index.groupedHeaders.put(key, (List) grouped.tertiary);
                }
                // The section is reloaded once, after every group has been regrouped, for the
                // transfer's task id.
                composite.loadSection(true, index.transferData.getTaskId());
                return;
            case 8:
                GalleryController controller = this.controller;
                controller.getClass();
                // Without a connection, a kind-8 result is dropped and nothing reloads.
                if (ConnectivityUtils.isConnected()) {
                    controller.reloadAssets();
                }
                return;
            default:
                // Kind 9, which ShareAssetsHandler creates for zipping, and every kind other than
                // 1 and 8 end here.
                this.controller.exitSelectMode();
                return;
        }
    }
}
