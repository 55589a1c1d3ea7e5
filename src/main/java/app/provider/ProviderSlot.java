package app.provider;

import app.callbacks.PathExistsCheck;
import app.core.ResultCallback;

import java.io.File;

/**
 * A callback that needs no state of its own; kind says which one it is. Kind 15 tells whether a
 * path is taken (unique file names). Every other kind only acknowledges a result or a closed dialog
 * (13 a message or confirm dialog, 12 and 14 the receive and send help, 9 a failed load, 16 a move,
 * 19 the main screen, 26 the consent request, 28 a started session), so nothing follows it.
 */
public final class ProviderSlot implements ResultCallback, PathExistsCheck {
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
}
