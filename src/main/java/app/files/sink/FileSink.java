package app.files.sink;

import android.os.Environment;

import app.core.ByteBuf;
import app.files.model.ReceivedFilesDbHelper;
import app.request.RequestBase;
import app.stream.SessionStream;
import app.ui2.DatabaseViewHelper;
import app.util.AppUtils;

import base.BaseActivity;

import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.play_billing.C_2;

import data.DataChunk;

import java.io.File;

import output.OutputTarget;

/**
 * Writes one file received from another device or uploaded from a browser. Photos and videos go
 * to Pictures, audio to Music and other files to Download, each under "File Transfer App" and the
 * sender's folders; when shared storage can not be written the file goes to the app's own folder.
 */
public final class FileSink {
    public final String name;
    // a RequestBase: what the file is
    public final Object type;
    public OutputTarget target;
    // a SessionStream over the open file, while it is open
    public Object stream;

    // request.holder is the file's name and request.extra its RequestBase
    public FileSink(DatabaseViewHelper request) {
        this.name = (String) request.holder;
        this.type = request.extra;
    }

    // the folder under shared storage a file of this kind is received to
    public final String receiveFolder() {
        int kind = ((RequestBase) this.type).mediaType;
        String folder = kind == 0 || kind == 1 ? Environment.DIRECTORY_PICTURES : kind == 3 ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS;
        return AppUtils.joinPath(folder, "File Transfer App");
    }

    // whether the path has a ".." segment
    private static boolean hasParentSegment(String path) {
        for (String part : path.split("[/\\\\]")) {
            if (part.equals("..")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the file in the receive folder, under baseDir and then relativeLocation when the
     * sender named them (null for none). Returns false when no file could be opened.
     */
    public final boolean openTarget(String relativeLocation, String baseDir, boolean create) {
        if ((baseDir != null && hasParentSegment(baseDir)) || (relativeLocation != null && hasParentSegment(relativeLocation))) {
            return false;
        }
        String folder = receiveFolder();
        if (baseDir != null) {
            folder = AppUtils.joinPath(folder, baseDir);
        }
        if (relativeLocation != null) {
            folder = AppUtils.joinPath(folder, relativeLocation);
        }
        if (create) {
            AppUtils.ensureDirectory(AppUtils.joinPath(AppUtils.getExternalStoragePath(), folder));
        }
        this.target = utils.AppUtils.createOutput(this.name, folder, df.a(this.name), ((RequestBase) this.type).mimeType);
        if (this.target == null || this.target.stream == null) {
            return false;
        }
        this.stream = new SessionStream(this.target.stream);
        return true;
    }

    // appends the chunk's bytes; false once writing failed
    public final boolean write(DataChunk chunk) {
        if (this.target == null || this.target.stream == null) {
            return false;
        }
        ByteBuf bytes = (ByteBuf) chunk.data;
        try {
            this.target.stream.write(bytes.data, 0, bytes.length());
            return true;
        } catch (Exception e) {
            e.getLocalizedMessage();
            return false;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.target != null ? this.target.path : "";
    }

    // how the file is named in the list of files that failed
    public final String getDescription() {
        return "\"" + this.name + "\"";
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
        this.stream = null;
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
        this.stream = null;
    }
}
