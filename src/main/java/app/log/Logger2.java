package app.log;

import android.content.UriPermission;
import android.os.Build;
import android.os.Environment;

import app.net.ConnectivityUtils;

import com.jallatro.filetransferapp.App;

import java.util.List;

/**
 * The kind of storage a screen browses, which decides the access it needs and its sort settings:
 * type 1 is audio tracks, 2 received files, 3 legacy storage, 4 files.
 */
public final class Logger2 {
    public static final int AUDIO = 1;
    public static final int RECEIVED_FILES = 2;
    public static final int STORAGE = 3;
    public static final int FILES = 4;

    public final int type;
    // Second value callers pass with the type; kept as given.
    public final int flags;

    public Logger2(int type, int flags) {
        this.type = type;
        this.flags = flags;
    }

    // The files kind, the one the file browser and the media scans start with.
    public static Logger2 forFiles() {
        return new Logger2(FILES, 10);
    }

    public static Logger2 current() {
        return forFiles();
    }

    public static Logger2 getInstance() {
        return forFiles();
    }

    public boolean isAudio() {
        return type == AUDIO;
    }

    // Audio is listed the legacy way, from MediaStore audio tracks.
    public boolean isLegacy() {
        return isAudio();
    }

    // Rows show track metadata only for audio.
    public boolean isEnabled() {
        return isAudio();
    }

    public boolean isReceivedFiles() {
        return type == RECEIVED_FILES;
    }

    public boolean isStorage() {
        return type == STORAGE;
    }

    public boolean isFiles() {
        return type == FILES;
    }

    // Files are listed the modern way, from the MediaStore files collection.
    public boolean isModern() {
        return isFiles();
    }

    public boolean isGranted() {
        return isFiles();
    }

    public boolean isBlocked() {
        return isFiles();
    }

    // From API 29 shared storage is scoped, so files need all-files or tree access.
    public boolean isScopedStorage() {
        return isFiles() && Build.VERSION.SDK_INT >= 29;
    }

    public boolean hasFullAccess() {
        return Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager();
    }

    // True once the user granted access to a document tree that is still held.
    public boolean hasTreeAccess() {
        List<UriPermission> granted = App.instance.getApplicationContext().getContentResolver().getPersistedUriPermissions();
        for (UriPermission permission : granted) {
            if (permission.isReadPermission() && permission.getUri().getPath() != null
                    && permission.getUri().getPath().startsWith("/tree/")) {
                return true;
            }
        }
        return false;
    }

    public boolean isAlreadyGranted() {
        return ConnectivityUtils.hasAccess(this);
    }
}
