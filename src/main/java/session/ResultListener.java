/*
 * Callback that receives the processed files as one FileResult object.
 */
package session;

import model.FileResult;

public interface ResultListener {
    void onResult(FileResult processedFiles);
}
