package app.archive;

import java.util.ArrayList;

/**
 * Outcome of extracting one archive.
 */
public final class UnzipResult {
    // Names of the entries whose CRC did not match
    public ArrayList crcErrors;
    // File entries met in the archive
    public int entryCount;
    public boolean failed;
    public String errorMessage;
    // Folder in the app's private storage the files went to, or "" when they went where asked
    public String privatePath;
    // File entries extracted
    public int fileCount;
}
