package app.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import app.core.ResultCallback;
import app.log.Logger2;
import app.tasks.PermissionRequester;

import androidx.activity.n_2;

import com.jallatro.filetransferapp.App;

import launcher.ActivityLauncher;

/**
 * Storage access of one activity: tells whether a kind of storage (Logger2) may be read and
 * written, and asks the user for it. The answer goes to the callback waiting in pendingCallback.
 */
public final class ConnectivityUtils implements PermissionRequester {
    // True from a permission request until its answer is handled.
    public static volatile boolean requesting = false;

    public final Activity activity;
    public Object launcher;
    public Logger2 pendingAccess;
    public ResultCallback pendingCallback;
    // Starts this helper's requests; the user's answer to each comes back to finishRequest.
    public final ActivityLauncher answers;

    public ConnectivityUtils(Activity activity) {
        this.activity = activity;
        this.launcher = this;
        this.answers = ((n_2) activity).registerForAnswer(answer -> finishRequest());
    }

    public static boolean isGranted(String permission) {
        Context context = App.instance.getApplicationContext();
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // The runtime permissions a kind of storage needs; none for the app's own received files.
    public static String[] permissionsFor(Logger2 kind) {
        if (kind.isReceivedFiles()) {
            return new String[0];
        }
        if (kind.isAudio() && Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_AUDIO"};
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    public static boolean hasAccess(Logger2 kind) {
        // From API 30 files need all-files access; the runtime permissions cover only media.
        if (kind.isFiles() && Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        for (String permission : permissionsFor(kind)) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    // Photos and other shared media may be read.
    public static boolean hasReadAccess() {
        return isGranted(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
    }

    public static boolean hasWriteAccess() {
        return isGranted("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    // True below API 30: from there on, shared files need all-files access, and files the user
    // picked are listed beside the media store's.
    public static boolean versionLessThan(Logger2 kind) {
        return Build.VERSION.SDK_INT < 30;
    }

    // Shared storage is mounted, so public folders such as Documents can be written.
    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // Files may be written to shared storage: it is mounted and, before scoped storage, the write
    // permission is held.
    public static boolean isSharedStorageEnabled() {
        return isStorageAvailable() && (Build.VERSION.SDK_INT >= 29 || isGranted("android.permission.WRITE_EXTERNAL_STORAGE"));
    }

    // Files in shared storage may be read and written directly.
    public static boolean isConnected() {
        return isSharedStorageEnabled() && hasAccess(Logger2.forFiles());
    }

    public static boolean isRequesting() {
        return requesting;
    }

    // A network (Wi-Fi or other) is up.
    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.instance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs callback with true at once when the kind already has its access; otherwise asks the user
     * and keeps the callback until the answer comes back through finishRequest.
     */
    public final void requestAccess(Logger2 kind, ResultCallback callback, boolean explain) {
        if (hasAccess(kind)) {
            callback.onResult(true);
            return;
        }
        this.pendingAccess = kind;
        this.pendingCallback = callback;
        prepare();
        if (!kind.isFiles() || Build.VERSION.SDK_INT < 30) {
            ((PermissionRequester) this.launcher).launch(permissionsFor(kind));
        }
    }

    public final void check(Logger2 kind, ResultCallback callback, boolean explain) {
        requestAccess(kind, callback, explain);
    }

    public final void submit(Logger2 kind, ResultCallback callback, boolean explain) {
        requestAccess(kind, callback, explain);
    }

    // From API 30 files access is granted on the system's all-files access screen.
    public final void prepare() {
        Logger2 kind = this.pendingAccess;
        if (kind != null && kind.isFiles() && Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            requesting = true;
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
            this.answers.launch(intent);
        }
    }

    @Override
    public final void launch(String[] permissions) {
        requesting = true;
        if (permissions.length == 0) {
            finishRequest();
            return;
        }
        this.answers.launch(permissions);
    }

    // The user answered (or came back from the settings screen): the waiting callback is told
    // whether the access is now held.
    public final void finishRequest() {
        requesting = false;
        ResultCallback callback = this.pendingCallback;
        Logger2 kind = this.pendingAccess;
        this.pendingCallback = null;
        this.pendingAccess = null;
        if (callback != null && kind != null) {
            callback.onResult(hasAccess(kind));
        }
    }
}
