package scan;

import java.util.List;

/**
 * Takes the files a scan found, with the time they were found at.
 */
public interface ScanListener {
    void onResults(long timeMs, List results);
}
