/*
 * Holds the gallery screen's objects and drives its select mode, view visibility and asset
 * reloading. The fields have no types. The static factories fill them with media-store column
 * names for getProjection, while the controller methods cast the same fields to the activity,
 * views, SelectionState, CompositeTask and loader objects. Each instance is therefore used in one
 * role only. The SelectionState in dateModifiedColumn is the shared state: enterSelectMode and
 * exitSelectMode flip selectModeActive, setSelectable and handleBack change selectable and
 * pendingExit, and updateViews and reloadAssets read these flags to set visibility and to either
 * restore the last asset or restart loading.
 */
package app.gallery;

import android.view.ViewGroup;

import androidx.fragment.app.Q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.common.VisibilityToggle;
import app.core2.CompositeTask;
import app.core2.LoaderState;
import app.dialog.DialogListener;
import app.files.saf.TaskRunnable;
import app.files.source.FileItem;
import app.platform.AppHelpers;
import app.util.AppUtils;
import app.views.GalleryViews;

import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.kd;

import java.util.ArrayList;

import media.TaskRunner;

import progress.DispatchRunnable;

public final class GalleryController implements DialogListener {
    public Object idColumn;
    /**
     * In the controller role: the ViewGroup that setSelectable shows or makes invisible.
     */
    public Object displayNameColumn;
    public Object bucketDisplayNameColumn;
    public Object bucketIdColumn;
    /**
     * In the controller role: the LoaderState that setSelectable notifies.
     */
    public Object dateAddedColumn;
    /**
     * In the controller role: the SelectionState read and written by every select-mode and reload
     * method.
     */
    public Object dateModifiedColumn;
    /**
     * In the controller role: the CompositeTask that owns the sectioned transfer views.
     */
    public Object sizeColumn;
    /**
     * In the controller role: the GalleryViews holding the asset list, its adapter, loader and
     * fragment.
     */
    public Object dateTakenColumn;
    /**
     * In the controller role: the MainMenuListener that receives forwarded entries.
     */
    public Object dataColumn;
    /**
     * In the controller role: the ConnectivityUtils used to submit zip tasks.
     */
    public Object relativePathColumn;
    // Progress dialog role (GalleryController(int), filled by DispatchRunnable): the dialog, its
    // views, its progress panel, its buttons and the handler of its cancel button.
    public Object dialog;
    public Object root;
    public Object panel;
    public Object titleView;
    public Object iconView;
    public Object cancelText;
    public Object spinner;
    public Object progressViews;
    public Object controls;
    public Object cancelHandler;

    /**
     * Every field starts as an empty string, and the factories then overwrite all ten column
     * fields.
     */
    public GalleryController() {
        this.idColumn = "";
        this.displayNameColumn = "";
        this.bucketDisplayNameColumn = "";
        this.bucketIdColumn = "";
        this.dateAddedColumn = "";
        this.dateModifiedColumn = "";
        this.sizeColumn = "";
        this.dateTakenColumn = "";
        this.dataColumn = "";
        this.relativePathColumn = "";
    }

    /**
     * Both factories set the same names; getProjection chooses which of them to request for the
     * running API level.
     */
    public static GalleryController createProjection() {
        GalleryController controller = new GalleryController();
        controller.idColumn = "_id";
        controller.displayNameColumn = "_display_name";
        controller.bucketDisplayNameColumn = "bucket_display_name";
        controller.bucketIdColumn = "bucket_id";
        controller.dateAddedColumn = "date_added";
        controller.dateModifiedColumn = "date_modified";
        controller.sizeColumn = "_size";
        controller.dateTakenColumn = "datetaken";
        controller.dataColumn = "_data";
        controller.relativePathColumn = "relative_path";
        return controller;
    }

    public static GalleryController createLegacyProjection() {
        GalleryController controller = new GalleryController();
        controller.idColumn = "_id";
        controller.displayNameColumn = "_display_name";
        controller.bucketDisplayNameColumn = "bucket_display_name";
        controller.bucketIdColumn = "bucket_id";
        controller.dateAddedColumn = "date_added";
        controller.dateModifiedColumn = "date_modified";
        controller.sizeColumn = "_size";
        controller.dateTakenColumn = "datetaken";
        controller.dataColumn = "_data";
        controller.relativePathColumn = "relative_path";
        return controller;
    }

    @Override
    public final void showMessage(String message) {
        // Posting with zero delay puts the message handling on the main thread, whatever thread
        // the dialog callback arrives on.
        AppHelpers.runOnMainThreadDelayed(0, new TaskRunner(this, 4, message));
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onCancel() {
        AppHelpers.runOnMainThreadDelayed(0, new DispatchRunnable(this, 0));
    }

    @Override
    public final void onFailure() {
    }

    /**
     * Acts only while selectable. A back press first leaves select mode. Next, without
     * pendingExit, it makes the gallery unselectable and shows the dialog toggle. With pendingExit
     * set, it clears the flag and reloads instead.
     */
    public final void handleBack() {
        SelectionState state = (SelectionState) this.dateModifiedColumn;
        if (state.selectable) {
            if (state.selectModeActive) {
                exitSelectMode();
                return;
            }
            boolean pendingExit = state.pendingExit;
            if (!pendingExit) {
                setSelectable(false);
                AppUtils.logEvent("quitAssets");
                f2_2 dialog = (f2_2) this.bucketDisplayNameColumn;
                ((VisibilityToggle) dialog.h).setShown(true);
                ((kd) dialog.f).e(true);
                return;
            }
            if (pendingExit) {
                state.pendingExit = false;
            } else {
                state.pendingExit = false;
            }
            // pendingExit is already false here, so reloadAssets takes the full-load branch and
            // does not restore lastAsset.
            reloadAssets();
        }
    }

    public final void exitSelectMode() {
        AppUtils.logEvent("Assets_selectModeOff");
        SelectionState state = (SelectionState) this.dateModifiedColumn;
        // Repeat calls change nothing apart from logging the event.
        if (state.selectModeActive) {
            state.selectModeActive = false;
            ((CompositeTask) this.sizeColumn).setSectionsEnabled(false);
            ((f2_2) this.bucketDisplayNameColumn).b(false);
        }
    }

    public final void updateViews() {
        SelectionState state = (SelectionState) this.dateModifiedColumn;
        // Worked cases: selectable with pendingExit shows the composite (VISIBLE, 0) and hides the
        // list (GONE, 8). Selectable without pendingExit makes the composite INVISIBLE (4) and
        // shows the list. When not selectable, both are hidden.
        int pending = state.selectable && state.pendingExit ? 1 : 0;
        CompositeTask composite = (CompositeTask) this.sizeColumn;
        composite.getClass();
        int recyclerVisibility = pending == 0 ? 4 : 0;
        ((RecyclerView) composite.helper).setVisibility(recyclerVisibility);

        int showBar = !state.selectable || state.pendingExit ? 0 : 1;
        GalleryViews views = (GalleryViews) this.dateTakenColumn;
        views.getClass();
        int barVisibility = showBar == 0 ? 8 : 0;
        views.recyclerView.setVisibility(barVisibility);
    }

    public final String[] getProjection() {
        // From API 29 the projection asks for datetaken and relative_path; earlier releases get
        // the _data file path instead, and dataColumn is left out on newer ones.
        if (AppHelpers.isAtLeastApi29()) {
            return new String[]{(String) this.idColumn, (String) this.displayNameColumn, (String) this.bucketIdColumn, (String) this.bucketDisplayNameColumn, (String) this.dateAddedColumn, (String) this.dateModifiedColumn, (String) this.sizeColumn,
                    (String) this.dateTakenColumn, (String) this.relativePathColumn};
        }
        return new String[]{(String) this.idColumn, (String) this.displayNameColumn, (String) this.bucketIdColumn, (String) this.bucketDisplayNameColumn, (String) this.dateAddedColumn, (String) this.dateModifiedColumn, (String) this.sizeColumn,
                (String) this.dataColumn};
    }

    public final void enterSelectMode() {
        AppUtils.logEvent("Assets_selectModeOn");
        SelectionState state = (SelectionState) this.dateModifiedColumn;
        if (!state.selectModeActive) {
            state.selectModeActive = true;
            ((CompositeTask) this.sizeColumn).setSectionsEnabled(true);
            ((f2_2) this.bucketDisplayNameColumn).b(true);
        }
    }

    public final void setSelectable(boolean selectable) {
        // INVISIBLE, not GONE, keeps the view's layout space while it is hidden.
        int visibility = !selectable ? 4 : 0;
        ((ViewGroup) this.displayNameColumn).setVisibility(visibility);

        SelectionState state = (SelectionState) this.dateModifiedColumn;
        state.selectable = selectable;

        AppHelpers.bindDialogContent((F3) this.bucketIdColumn, state);
        ((LoaderState) this.dateAddedColumn).notifyChanged(null);

        // Visibility is recomputed after the flag changes, because updateViews reads selectable.
        updateViews();

        // Becoming selectable also triggers a reload, so the list is refreshed as soon as it can
        // be selected.
        if (selectable) {
            state.getClass();
            reloadAssets();
        }
    }

    public final void reloadAssets() {
        F3 bucket = (F3) this.bucketIdColumn;
        SelectionState state = (SelectionState) this.dateModifiedColumn;
        AppHelpers.bindDialogContent(bucket, state);
        updateViews();

        // With pendingExit, the list is emptied and the composite reselects the last asset without
        // loading. Otherwise the list is emptied and a fresh background load starts.
        if (state.pendingExit) {
            GalleryViews views = (GalleryViews) this.dateTakenColumn;
            SelectionState listSelection = views.selection;
            listSelection.getClass();
            // A new list is assigned, so notifyDataSetChanged is needed for AssetAdapter's count
            // to match.
            listSelection.items = new ArrayList();
            views.adapter.notifyDataSetChanged();

            FileItem lastAsset = state.lastAsset;
            if (lastAsset != null) {
                ((CompositeTask) this.sizeColumn).selectFile(lastAsset);
            }
        } else {
            GalleryViews views = (GalleryViews) this.dateTakenColumn;
            SelectionState listSelection = views.selection;
            listSelection.getClass();
            listSelection.items = new ArrayList();
            views.adapter.notifyDataSetChanged();

            LoaderState loader = views.loaderState;
            // Both loader flags are set before notifyChanged, so listeners see them together.
            loader.loading = true;
            loader.loaded = true;
            loader.notifyChanged(null);

            Q_2 fragment = views.fragment;
            // The load runs off the main thread through the fragment's runnable.
            AppHelpers.runInBackground(new TaskRunnable(fragment, 14));
        }
    }

    /**
     * Unlike the no-argument constructor, this one leaves every field null.
     */
    public GalleryController(int variant) {
    }
}
