/*
 * Click listener whose kind picks one of seven actions on two untyped slots: dismissing a dialog
 * and running a follow-up, opening an album, toggling an item's selection or opening a zoom view,
 * and prompting for a new folder name. Each case casts first and second to the types it expects,
 * so the kind passed to the constructor must match the objects given with it.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.BE;
import com.google.android.gms.internal.play_billing.C_2;

import app.actions.ActionCallback;
import app.holders.AssetViewHolder;
import base.BaseActivity;
import app.callbacks.CallbackAdapter;
import app.core2.CompositeTask;
import app.files.source.FileItem;
import app.gallery.AssetAdapter;
import app.gallery.GalleryController;
import app.platform.AppHelpers;
import app.views.GalleryViews;
import app.transfer4.ItemPosition;
import app.transfer4.SelectionState;
import app.transfer4.TransferIndex;
import app.ui.holder.TypedArrayWrapper;
import app.util.AppUtils;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ((Dialog) first).dismiss();
                CallbackAdapter target = (CallbackAdapter) second;
                // getClass() makes a null target throw NullPointerException, after the dialog has
                // already been dismissed.
                target.getClass();
                break;
            }
            case 1: {
                ((Dialog) first).dismiss();
                AppUtils.logEvent("Rating_RateMeDlg_review");
                // The dialog is dismissed and the event logged before the activity is handed to
                // C_2.V.
                C_2.V((BaseActivity) second);
                break;
            }
            case 2: {
                GalleryViews target = ((AssetAdapter) first).recycler;
                FileItem file = (FileItem) second;
                utils.AppUtils.maybeShowAdForActivity(target.activity);
                AppUtils.logEvent("openAlbum");
                // Both album fields are set before reloadAssets, so the reload sees the chosen
                // album and the pending exit flag.
                target.albumState.pendingExit = true;
                target.albumState.lastAsset = file;
                GalleryController gallery = target.controller;
                gallery.dateModifiedColumn.getClass();
                gallery.reloadAssets();
                break;
            }
            case 3: {
                CompositeTask compositeTask = ((AssetViewHolder) first).owner;
                SelectionState state = (SelectionState) compositeTask.holder;
                // When selectAll is false, the click opens the zoom view instead and is logged as
                // selection mode off.
                if (state.selectAll) {
                    ItemPosition pos = (ItemPosition) second;
                    boolean selected = state.getFile(pos).selected;
                    // Two toggles are computed, toggle from the holder's state and toggle2 from
                    // the TransferIndex data, and each is written back to the object it was read
                    // from. Example: if the transfer data shows the item as selected,
                    // deselect_item is logged and false is stored.
                    boolean toggle = !selected;
                    CompositeTask compositeTaskInner = (CompositeTask) compositeTask.primary;
                    boolean curState = ((TransferIndex) compositeTaskInner.target).transferData.getFile(pos).selected;
                    boolean toggle2 = !curState;
                    if (curState) {
                        AppUtils.logEvent("deselect_item");
                    } else {
                        AppUtils.logEvent("select_item");
                    }
                    ((TransferIndex) compositeTaskInner.target).transferData.setItemSelected((ItemPosition) second, toggle2);
                    // updateSelectionState runs after the transfer data is written and before the
                    // per-item update.
                    compositeTaskInner.updateSelectionState();
                    compositeTask.updateItemSelection((ItemPosition) second, toggle);
                } else {
                    CompositeTask compositeTaskInner = (CompositeTask) compositeTask.guard;
                    compositeTaskInner.getClass();
                    AppUtils.logEvent("Assets_click_selMode_OFF");
                    compositeTaskInner.openZoomView((ItemPosition) second);
                }
                break;
            }
            // The dialog is held in the wrapper's tertiary slot and is dismissed before the action
            // runs.
            case 4: {
                ((Dialog) ((TypedArrayWrapper) first).tertiary).dismiss();
                ((ActionCallback) second).onAction();
                break;
            }
            case 5: {
                GalleryController galleryController = (GalleryController) first;
                String str = AppHelpers.getAppString(R.string.Folder_prompt_create_title);
                // Kind 5 and the default both open the same create-folder prompt with an empty
                // initial value; only the adapter differs, kind 24 around the GalleryController or
                // kind 26 around the BE object.
                CallbackAdapter target = new CallbackAdapter(galleryController, 24);
                AppHelpers.showImageDialog((BaseActivity) second, str, "", null, target);
                break;
            }
            default: {
                BE be = (BE) first;
                String titleStr = AppHelpers.getAppString(R.string.Folder_prompt_create_title);
                CallbackAdapter target = new CallbackAdapter(be, 26);
                AppHelpers.showImageDialog((BaseActivity) second, titleStr, "", null, target);
                break;
            }
        }
    }

    /**
     * Note the argument order: kind sits between the two objects.
     */
    public DispatchClickListener(final Object obj1, final int kind, final Object obj2) {
        this.kind = kind;
        first = obj1;
        second = obj2;
    }

}
