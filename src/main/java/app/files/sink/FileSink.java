package app.files.sink;

import android.os.Environment;

import app.core.ByteBuf;
import app.files.model.ReceivedFilesDbHelper;
import app.mediatype.MediaKind;
import app.ui2.DatabaseViewHelper;
import app.util.AppUtils;

import base.BaseActivity;

import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.play_billing.C_2;

import data.DataChunk;

import java.io.File;

import output.OutputTarget;

/**
 * Writes one received file. Photos and videos go to Pictures, audio to Music and other files to
 * Download, each under "File Transfer App" and the sender's folders; when shared storage can not
 * be written the file goes to the app's own folder.
 */
public final class FileSink {
    public final String name;
    // a MediaKind
    public final Object type;
    public OutputTarget target;

    public FileSink(DatabaseViewHelper target) {
        this.name = (String) target.holder;
        this.type = target.extra;
    }

    // the folder under shared storage a file of this kind is received to
    public final String receiveFolder() {
        int kind = ((MediaKind) this.type).kind;
        String folder = kind == 0 || kind == 1 ? Environment.DIRECTORY_PICTURES : kind == 3 ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS;
        return AppUtils.joinPath(folder, "File Transfer App");
    }

    /**
     * Opens the file under the receive folder, in baseDir and then relativeLocation as the sender
     * named them. With create false only the receive folder itself is used.
     */
    public final void openTarget(String relativeLocation, String baseDir, boolean create) {
        String folder = receiveFolder();
        if (create) {
            folder = AppUtils.joinPath(AppUtils.joinPath(folder, baseDir), relativeLocation);
        }
        this.target = utils.AppUtils.createOutput(this.name, folder, df.a(this.name), "");
    }

    // appends the chunk's bytes; false once writing failed
    public final boolean write(DataChunk chunk) {
        OutputTarget target = this.target;
        if (target == null || target.stream == null) {
            return false;
        }
        ByteBuf bytes = (ByteBuf) chunk.data;
        try {
            target.stream.write(bytes.data, 0, bytes.length());
            return true;
        } catch (Exception e) {
            e.getLocalizedMessage();
            return false;
        }
    }

    public final String getPath() {
        return this.target != null ? this.target.path : "";
    }

    /**
     * Closes the file and lists it with the received files; returns its path, or null when there
     * is no file.
     */
    public final String finishFile(BaseActivity activity) {
        OutputTarget target = this.target;
        if (target == null || target.stream == null) {
            return null;
        }
        target.close();
        String path = target.path;
        if (!target.isInternal) {
            String root = AppUtils.getExternalStoragePath();
            String relative = path.startsWith(root) ? path.substring(root.length()) : path;
            ((ReceivedFilesDbHelper) DataChunk.getInstance().database).saveReceived(relative, target.uri != null ? target.uri.toString() : "", false);
            if (!target.isMedia) {
                C_2.e0(activity, path);
            }
        }
        return path;
    }

    // gives up on the file: closes it and removes what was written
    public final void stop() {
        OutputTarget target = this.target;
        if (target != null && target.stream != null) {
            target.close();
            new File(target.path).delete();
        }
        this.target = null;
    }
}
