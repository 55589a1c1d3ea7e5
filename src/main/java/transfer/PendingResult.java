package transfer;

import java.util.ArrayList;

/**
 * An album's file list held back until the gallery can take it; delivered in place of the files
 * left after a delete.
 */
public final class PendingResult {
    // the album the files belong to
    public long albumId;
    public ArrayList files;
}
