package app.provider;

import android.net.Uri;

import app.callbacks.PathExistsCheck;
import app.core.ResultCallback;
import app.files.model.PickedFileRecord;
import app.platform.AppHelpers;
import app.registry.ResultHandler;

import screens.MainController;
import transfer.FileImporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A callback that needs no state of its own; kind says which one it is. Kind 15 tells whether a
 * path is taken (unique file names); kind 17 takes the photos picked with the system photo picker
 * (the items its contract returns). Every other kind only acknowledges a result or a closed dialog
 * (13 a message or confirm dialog, 12 and 14 the receive and send help, 9 a failed load, 16 a move,
 * 19 the main screen, 26 the consent request, 28 a started session), so nothing follows it.
 */
public final class ProviderSlot implements ResultCallback, PathExistsCheck, ResultHandler {
    public final int kind;

    public ProviderSlot(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean result) {
    }

    // Kind 15: a candidate path is taken when a file or folder is already there.
    public final boolean exists(String path) {
        return new File(path).exists();
    }

    // Kind 17: the photos and videos picked are kept and shown on the main screen like those the
    // document picker returns for photos (request code 100503).
    @Override
    public final void handle(Object result) {
        long now = (long) AppHelpers.getCurrentTimeSeconds();
        ArrayList picked = new ArrayList();
        for (Object uri : (List) result) {
            picked.add(PickedFileRecord.resolve((Uri) uri, 100503, now));
        }
        ((MainController) FileImporter.pendingResult.i).onFilesPicked(picked, 100503, false);
    }
}
