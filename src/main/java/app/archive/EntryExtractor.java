/*
 * Each extract call writes one archive entry from in to a file under root, which the constructor
 * picks once, and counts entries and files in result while reporting progress to state.task.
 * extract reads handle.processedSize for overall progress but never advances it.
 */
package app.archive;

import android.media.MediaScannerConnection;

import app.net.ConnectivityUtils;
import app.util.AppUtils;

import com.jallatro.filetransferapp.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;

/**
 * Writes the entries of an archive under the destination folder. When shared storage can't be
 * written, files go to the same folder under the app's private storage and result.privatePath
 * names it.
 */
public final class EntryExtractor {
    public final ZipState state;
    public final String destination;
    public final boolean internal;
    public final UnzipResult result;
    public final ArchiveHandle handle;
    public final MainActivity activity;
    public final File root;

    public EntryExtractor(ZipState state, String destination, boolean internal, UnzipResult result, ArchiveHandle handle, MainActivity activity) {
        this.state = state;
        this.destination = destination;
        this.internal = internal;
        this.result = result;
        this.handle = handle;
        this.activity = activity;
        // Private storage is used when internal is asked for or when
        // ConnectivityUtils.isConnected() is false. Only the second case sets privatePath; an
        // internal run leaves privatePath as the caller set it.
        boolean toPrivate = internal || !ConnectivityUtils.isConnected();
        String base = toPrivate ? AppUtils.getLocalFilesDir() : AppUtils.getExternalStoragePath();
        this.root = new File(AppUtils.joinPath(base, destination));
        if (toPrivate && !internal) {
            result.privatePath = this.root.getPath();
        }
    }

    /**
     * Returns the number of bytes written, or -1 when extraction must stop: the task was stopped or
     * writing failed.
     */
    public final int extract(ZipEntry entry, InputStream in) throws IOException {
        if (this.state.task.stopped) {
            return -1;
        }
        File target = new File(this.root, entry.getName());
        // An entry naming a place outside the destination folder is not written.
        if (!target.getCanonicalPath().startsWith(this.root.getCanonicalPath() + File.separator)) {
            return 0;
        }
        if (entry.isDirectory()) {
            target.mkdirs();
            return 0;
        }
        // This is counted before any bytes are written, so entryCount minus fileCount is the
        // number of file entries whose writing failed.
        this.result.entryCount++;
        target.getParentFile().mkdirs();
        CRC32 crc = new CRC32();
        byte[] buffer = new byte[65536];
        int written = 0;
        long size = entry.getSize();
        try (FileOutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                crc.update(buffer, 0, read);
                written += read;
                // Per-entry progress is -1 when the entry's size is unknown. For example, with
                // size 200 and written 50 it is 0.25. Overall progress with totalSize 1000,
                // processedSize 400 and written 50 is 450/1000 = 0.45, capped at 1.0.
                this.state.task.reportEvent(false, entry.getName(), size > 0 ? (double) written / size : -1.0d,
                        this.handle.totalSize > 0 ? Math.min(1.0d, (double) (this.handle.processedSize + written) / this.handle.totalSize) : 0.0d);
            }
        } catch (IOException e) {
            if (this.handle.errorSink != null) {
                this.handle.errorSink.onError(e);
            }
            return -1;
        }
        // A CRC of -1 means the archive gave none, so no check is made. A mismatch only records
        // the name; the file stays and is still counted.
        if (entry.getCrc() != -1 && entry.getCrc() != crc.getValue()) {
            this.result.crcErrors.add(entry.getName());
        }
        this.result.fileCount++;
        // Only files written to shared storage, where asked, are handed to the media scanner.
        if (!this.internal && this.result.privatePath.equals("")) {
            MediaScannerConnection.scanFile(this.activity, new String[]{target.getPath()}, null, null);
        }
        return written;
    }
}
