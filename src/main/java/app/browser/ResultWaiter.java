/*
 * Hands one value from a callback to a waiting thread. Either callback stores its argument in the
 * shared AtomicReference and releases the semaphore, so a thread blocked on acquire wakes and
 * reads the value.
 */
package app.browser;

import app.files.model.FileEntry;
import app.files.source.MediaFile;
import app.files.source.MediaFilter;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultWaiter implements PathCallback, MediaFilter {
    public final AtomicReference result;
    public final Semaphore semaphore;

    public ResultWaiter(AtomicReference atomicReference, Semaphore semaphore) {
        this.result = atomicReference;
        this.semaphore = semaphore;
    }

    @Override // app.browser.PathCallback
    public final boolean onPathChosen(String str) {
        this.result.set(str);
        this.semaphore.release();
        // Both callbacks return false; the value travels through the reference, not through the
        // return.
        return false;
    }

    @Override // app.files.source.MediaFilter
    public final boolean accept(MediaFile mediaFile) {
        // The MediaFile must be a FileEntry, or the cast throws ClassCastException before anything
        // is released.
        FileEntry fileEntry = (FileEntry) mediaFile;
        this.result.set(fileEntry);
        this.semaphore.release();
        return false;
    }
}
