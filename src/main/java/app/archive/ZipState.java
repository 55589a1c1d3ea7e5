package app.archive;

import app.files.source.MediaFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import output.OutputTarget;
import zip.ZipPlan;

/**
 * The running state of one archive run: what is written where, and how far it got.
 */
public final class ZipState {
    public int entryCount;
    public long totalSize;
    public long processedSize;
    // Names already written, so a name is never put into the archive twice
    public HashSet processedPaths;
    public boolean external;
    public String currentName;
    public String currentPath;
    public OutputTarget currentWriter;
    public ZipPlan plan;
    public ZipTask task;

    /**
     * Writes the files into one archive on writer's stream and closes it. A file that can't be read
     * is left out and named in task.entries; a name met twice is skipped. Returns false when writing
     * the archive failed or the task was stopped.
     */
    public final boolean zipFiles(ArrayList files, OutputTarget writer) {
        this.currentWriter = writer;
        this.currentPath = writer.path;
        byte[] buffer = new byte[65536];
        ZipOutputStream out = new ZipOutputStream(writer.stream);
        try {
            for (Object item : files) {
                if (this.task.stopped) {
                    break;
                }
                MediaFile file = (MediaFile) item;
                int index = this.plan.files.indexOf(file);
                String name = index >= 0 ? this.plan.names.get(index) : file.getName();
                if (!this.processedPaths.add(name)) {
                    this.task.skipCount++;
                    continue;
                }
                this.currentName = file.getName();
                InputStream in = file.openInputStream();
                if (in == null) {
                    this.task.failCount++;
                    this.task.entries.add(file.getName());
                    continue;
                }
                long size = file.getSize();
                long done = 0;
                try {
                    out.putNextEntry(new ZipEntry(name));
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                        done += read;
                        this.processedSize += read;
                        this.task.reportEvent(false, this.currentName, size > 0 ? (double) done / size : -1.0d,
                                this.totalSize > 0 ? (double) this.processedSize / this.totalSize : 0.0d);
                    }
                    out.closeEntry();
                    this.entryCount++;
                    this.task.fileCount++;
                } catch (IOException e) {
                    this.task.failCount++;
                    this.task.entries.add(file.getName());
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            out.finish();
            return !this.task.stopped;
        } catch (IOException e) {
            return false;
        } finally {
            writer.close();
        }
    }
}
