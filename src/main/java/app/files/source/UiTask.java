/*
 * Bundles one of five UI jobs into a Runnable. The constructor chosen fixes kind (0 to 4) and what
 * target, payload and value hold, and run switches on kind. Kind 1 loads a folder cover, then
 * posts a kind 0 task through runOnMainThreadDelayed. Kinds 0 and 3 apply a bitmap or a
 * placeholder only while the ImageView's tag still equals the task's tag. Kind 2 compares two
 * string lists and reports to a LoadListener when they differ. Kind 4 removes a pending dialog
 * request under the registry's semaphore and reports the outcome to a callback.
 */
package app.files.source;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.holders.AssetViewHolder;
import app.core.ForwardingCallback;
import app.core.ResultCallback;
import app.dialog.DialogDismissHandler;
import app.dialog.DialogPresenter;
import app.dialog.PendingRequest;
import app.handlers.MultiCallback;
import app.loading.LoadListener;
import app.platform.AppHelpers;
import app.session.SessionRegistry;
import app.tasks2.DispatchTask;
import app.ui.holder.TypedArrayWrapper;
import app.ui2.DatabaseViewHelper;
import utils.AppUtils;
import base.BaseActivity;

import com.google.android.gms.internal.ads.BE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class UiTask implements Runnable {
    /**
     * The constructors set this to 0 through 3 in declaration order and to 4 for the dialog
     * constructor. run sends 4 and any value it does not list to the default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Kinds 0 and 3 compare this with the view's tag, and kind 1 passes it on unchanged. Kind 2
     * passes it to the listener, and kind 4 uses it as the request id.
     */
    public final long tag;
    public final Object payload;
    public final Object value;

    public UiTask(ImageView imageView, long tag, MultiCallback viewHolder, Bitmap bitmap) {
        kind = 0;
        target = imageView;
        this.tag = tag;
        payload = viewHolder;
        value = bitmap;
    }

    public UiTask(FileItem folderTrack, ImageView imageView, long tag, MultiCallback viewHolder) {
        kind = 1;
        value = folderTrack;
        target = imageView;
        this.tag = tag;
        payload = viewHolder;
    }

    public UiTask(DatabaseViewHelper helper, ArrayList databaseTracks, ArrayList fileTracks, long tag) {
        kind = 2;
        target = helper;
        payload = databaseTracks;
        value = fileTracks;
        this.tag = tag;
    }

    public UiTask(ImageView imageView, long tag, Bitmap bitmap, MediaFile2 track) {
        kind = 3;
        target = imageView;
        this.tag = tag;
        value = bitmap;
        payload = track;
    }

    public UiTask(DialogPresenter presenter, BaseActivity activity, long tag, ForwardingCallback callback) {
        this.kind = 4;
        this.target = presenter;
        this.payload = activity;
        this.tag = tag;
        this.value = callback;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                // Only apply the cover if the view still shows the same item.
                ImageView imageView = (ImageView) this.target;
                // A view rebound to another item carries a different tag, so a late result is
                // dropped instead of overwriting the newer item. A view with a null tag drops it
                // too.
                if (imageView.getTag() != null
                        && this.tag == (Long) imageView.getTag()) {
                    MultiCallback viewHolder = (MultiCallback) this.payload;
                    AssetViewHolder folderTrackViewHolder = (AssetViewHolder) viewHolder.first;
                    FileItem folderTrack = (FileItem) viewHolder.second;
                    ImageView albumCover = folderTrackViewHolder.thumbnailView;
                    Bitmap albumCoverBitmap = (Bitmap) this.value;

                    // With a bitmap, the tint is cleared, the corners are rounded by 3 and the
                    // overlay is made visible for a selected item. Without one, a placeholder
                    // chosen by isSelected is shown, tinted with the on-surface color, with
                    // corners reset to 0.
                    if (albumCoverBitmap != null) {
                        albumCover.setImageBitmap(albumCoverBitmap);
                        albumCover.clearColorFilter();
                        AppUtils.setRoundedCorners(albumCover, 3.0f);
                        if (folderTrack.isSelected)
                            folderTrackViewHolder.overlayView.setVisibility(View.VISIBLE);
                    } else {
                        AppUtils.setRoundedCorners(albumCover, 0.0f);
                        albumCover.setImageResource(folderTrack.isSelected? 2131165404 : 2131165381);
                        albumCover.setColorFilter(helpers.AppUtils.getOnSurfaceColor());
                    }
                }
                break;

            case 1:
                // Load the cover in the background, then hand it to the main thread.
                FileItem folderTrack = (FileItem) this.value;
                // The reference starts as null and trackLastModified as 0. Whatever
                // loadAlbumContents leaves in encodedCover is read once the call returns, and null
                // leads to the placeholder path in kind 0.
                AtomicReference<Bitmap> encodedCover = new AtomicReference<>(null);
                AtomicLong trackLastModified = new AtomicLong(0);
                helpers.AppUtils.loadAlbumContents(folderTrack, new MultiCallback(encodedCover,
                        9, trackLastModified));
                Bitmap uncompressedCover = encodedCover.get();
                MultiCallback viewHolder = (MultiCallback) this.payload;
                // The kind 0 task carries the same view, tag and holder, so its tag check runs on
                // the main thread against the view's tag at that moment.
                AppHelpers.runOnMainThreadDelayed(0, new UiTask((ImageView) this.target,
                        this.tag, viewHolder, uncompressedCover));
                break;

            case 2:
                // Notify the listener only when the list has gained or lost entries.
                ArrayList<String> originArray = (ArrayList<String>) this.payload;
                DatabaseViewHelper helper = (DatabaseViewHelper) this.target;
                HashSet<String> hashSet = new HashSet<>();
                hashSet.addAll((ArrayList<String>) this.value);
                // intersectionSet ends up as origin entries that are absent from value, and
                // unionSet as value entries absent from origin. For example, origin [a, b] against
                // value [b, c] gives insertedTracks [a] and deletedTracks [c], so the listener is
                // called. [b, a] against [a, b], or [a, a] against [a], gives two empty lists and
                // no call.
                Set<String> unionSet = new HashSet<>(hashSet);
                Set<String> intersectionSet = new HashSet<>(new HashSet<>(originArray));
                intersectionSet.removeAll(hashSet);
                unionSet.removeAll(originArray);
                ArrayList<String> insertedTracks = new ArrayList<>(intersectionSet);
                ArrayList<String> deletedTracks = new ArrayList<>(unionSet);
                if (insertedTracks.size() > 0 || deletedTracks.size() > 0) {
                    // Only originArray is grouped by day and sent with the tag. The list in value
                    // is used just for the comparison.
                    TypedArrayWrapper groupedData = TypedArrayWrapper.groupByDay(originArray);
                    ((LoadListener) helper.holder).onDataLoaded(this.tag, groupedData);
                } else helper.holder.getClass();
                break;

            case 3:
                // Same tag guard as kind 0, but the placeholder follows the MediaFile2's isVideo
                // flag instead of selection, and corners are left as they are.
                ImageView imageView2 = (ImageView) this.target;
                if (imageView2.getTag() != null
                        && this.tag == (Long) imageView2.getTag()) {
                    Bitmap bitmap = (Bitmap) this.value;

                    if (bitmap != null) {
                        imageView2.setImageBitmap(bitmap);
                        imageView2.clearColorFilter();
                    } else {
                        imageView2.setImageResource(!((MediaFile2) this.payload).isVideo? 2131165381 : 2131165404);
                        imageView2.setColorFilter(helpers.AppUtils.getOnSurfaceColor());
                    }
                }
                break;

            default:
                // Remove the request from the queue; if it is the one on screen, close its dialog first.
                DialogPresenter presenter = (DialogPresenter) this.target;
                long queueHeadId;

                SessionRegistry sessionRegistry = presenter.queue;
                PendingRequest currentRequest = sessionRegistry.current();
                // Read before the lock is taken. With no current request it is 0, so a tag of 0
                // then also counts as the head.
                queueHeadId = (currentRequest != null) ? currentRequest.id : 0;

                PendingRequest removedRequest = null;
                // Both removals happen while holding the registry's semaphore. An id not present
                // leaves the map and the list unchanged and removedRequest null.
                Semaphore lock = (Semaphore) sessionRegistry.lock;
                lock.acquireUninterruptibly();
                if (((HashMap<Long, PendingRequest>) sessionRegistry.pending).get(this.tag) != null)
                    removedRequest = ((HashMap<Long, PendingRequest>) sessionRegistry.pending).remove(this.tag);

                ArrayList<Long> presentationOrder = (ArrayList<Long>) sessionRegistry.activeIds;
                int queueIndex = presentationOrder.indexOf(this.tag);
                // queueIndex is an int, so this removes the position found by indexOf rather than
                // searching by value again.
                if (queueIndex != -1)
                    presentationOrder.remove(queueIndex);

                lock.release();

                ForwardingCallback forwardingCallback = (ForwardingCallback) this.value;
                ResultCallback downstreamCallback = forwardingCallback.next;

                // For the request on screen with a dialog, the dismiss listener is set before
                // dismiss so the DispatchTask is handed to DialogDismissHandler for this
                // dismissal. With no dialog the next callback gets false, and a request that is
                // not on screen reports true at once.
                if (queueHeadId == this.tag) {
                    BE dialogHolder = presenter.dialogHolder;

                    if (dialogHolder != null) {
                        DispatchTask dispatchTask = new DispatchTask(presenter, forwardingCallback,
                                removedRequest, (BaseActivity) this.payload);
                        Dialog dialog = (Dialog) dialogHolder.g;
                        dialog.setOnDismissListener(new DialogDismissHandler(dialogHolder, dispatchTask));
                        dialog.dismiss();
                    } else downstreamCallback.onResult(false);
                } else downstreamCallback.onResult(true);

                break;
        }

    }
}
