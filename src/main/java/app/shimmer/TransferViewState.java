/*
 * Mutable state shared by the transfer view code, with reset returning it to idle: it stops
 * running, hides the loader, removes overlay views and clears both the items and the placed list.
 */
package app.shimmer;

import android.view.ViewGroup;

import app.buffer.ByteArrayBuffer;

import headers.HeaderController;

import app.devices.GridPlacer;

import com.jallatro.filetransferapp.device_to_device.send.SendActivity;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public final class TransferViewState {
    public SendActivity activity;
    public ViewGroup rootView;
    public ViewGroup overlayContainer;
    public HeaderController loader;
    public ByteArrayBuffer holder;
    public boolean running;
    public ArrayList items;

    public final void reset() {
        this.running = false;
        HeaderController shimmerLoader = this.loader;
        // Only the loader is null-checked; the other fields are dereferenced unchecked.
        if (shimmerLoader != null) {
            shimmerLoader.hide();
        }
        this.overlayContainer.removeAllViews();
        this.items.clear();
        GridPlacer syncBuffer = (GridPlacer) this.holder.value;
        Semaphore semaphore = (Semaphore) syncBuffer.lock;
        // The placed list is cleared under the GridPlacer's semaphore, which is acquired
        // uninterruptibly so that an interrupt cannot skip the clear.
        semaphore.acquireUninterruptibly();
        ((ArrayList) syncBuffer.placed).clear();
        semaphore.release();
    }
}
