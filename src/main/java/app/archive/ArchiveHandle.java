package app.archive;

import app.errors.ErrorSink;

import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The open archive being extracted: a ZipFile for a plain path, a ZipInputStream for a document.
 */
public final class ArchiveHandle {
    public boolean useZipFile;
    public ZipInputStream zipStream;
    public ZipFile zipFile;
    public ErrorSink errorSink;
    public long totalSize;
    public long processedSize;
}
