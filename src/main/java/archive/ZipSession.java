package archive;

import java.util.ArrayList;

/**
 * Progress of a run over many files, such as deleting them: the files that failed, the bytes
 * done so far and the bytes in all.
 */
public final class ZipSession {
    public ArrayList files = new ArrayList();
    public double sum = 0.0;
    public long totalSize = 0L;
}
