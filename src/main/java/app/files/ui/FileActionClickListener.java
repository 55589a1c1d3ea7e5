/*
 * Handles taps on a header's action button, files icon and more-actions icon, and scales their
 * text and padding. Each tap goes to whichever page is in selection mode: the gallery when its
 * selection state is selectable, otherwise the file browser when its state is active. The files
 * icon splits the current selection and starts a transfer through tn.l, or shows an "all files are
 * in progress" dialog when nothing is selected. The more-actions icon builds an options dialog
 * whose entries depend on the page, the selection and storage access. The public view fields must
 * be set before adjustTextAndPadding or onClick runs.
 */
package app.files.ui;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.browser.ActionCallback2;
import app.browser.BrowserState;
import app.browser.FileBrowserController;
import app.browser.MenuActionHandler;
import app.files.model.FileEntry;
import app.files.source.MediaFile2;
import app.gallery.ActionHandler;
import app.gallery.GalleryController;
import app.gallery.SelectionState;
import app.gallery.ShareAssetsHandler;
import app.handlers.DeferredAction;
import app.handlers.MultiCallback;
import app.platform.AppHelpers;
import app.net.ConnectivityUtils;
import app.core2.CompositeTask;
import app.transfer4.ItemPosition;
import app.transfer4.TransferIndex;
import app.ui.holder.TypedArrayWrapper;
import app.util.AppUtils;
import app.provider.ProviderSlot;
import screens.MainController;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.tn;
import com.google.android.gms.internal.ads.uF;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class FileActionClickListener implements View.OnClickListener {

    public MainController controller;
    public Button actionButton;
    public ViewGroup headerGroup;
    public ViewGroup filesGroup;
    public ViewGroup moreActionsGroup;
    public int selectedIndex;

    /**
     * Uses the fields actionButton, moreActionsGroup and filesGroup, so all three must already be
     * set.
     */
    public final void adjustTextAndPadding() {
        float baseTextSize;
        int dpToPx;

        // The button text is the base size plus 4 sp when the placeholder check is true, else plus
        // 2 sp.
        int sizeBonus = AppHelpers.shouldDismissPlaceholder() ? 4 : 2;
        baseTextSize = AppHelpers.getBaseTextSize() + sizeBonus;
        // The cast to int drops any fraction, so a base of 13.5 with a bonus of 2 gives 15 sp.
        this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (int) (double) baseTextSize);
        // Padding grows in steps: 20 dp at first, 25 dp when offsetX is above 7.8, and 30 dp only
        // when it is also above 9.3. An offsetX of 8.5 gives 25 dp.
        dpToPx = AppHelpers.dpToPx(20.0f);
        if (AppHelpers.getScreenInfo().offsetX > 7.8) {
            dpToPx = AppHelpers.dpToPx(25.0f);
            if (AppHelpers.getScreenInfo().offsetX > 9.3) {
                dpToPx = AppHelpers.dpToPx(30.0f);
            }
        }
        // Only the top and bottom of the button are padded; the two icons below get the same value
        // on all four sides.
        this.actionButton.setPadding(0, dpToPx, 0, dpToPx);
        this.moreActionsGroup.findViewById(R.id.ic_menu_button).setPadding(dpToPx,dpToPx,dpToPx,dpToPx);
        this.filesGroup.findViewById(R.id.files_folder_icon).setPadding(dpToPx,dpToPx,dpToPx,dpToPx);
    }

    @Override
    public final void onClick(View view) {
        // Views are matched by equals on the stored fields. A view that matches none of the three
        // does nothing.
        if(view.equals(this.actionButton)){
            this.controller.handleActionButton(actionButton);
        }
        else if(view.equals(this.filesGroup)){
            // Both the gallery (c) and the file browser (d) are reached through the controller's
            // sections. Which one acts is decided by the gallery's selection state.
            f2_2 pages = (f2_2) controller.sections;
            GalleryController galleryController = (GalleryController) pages.c;
            boolean selectable = ((SelectionState) galleryController.dateModifiedColumn).selectable;
            if (selectable) {
                if (selectable) {
                    // Before an album is opened the task id (0) has no group in the index; the
                    // split then stays empty, as in an album with nothing selected.
                    uF split = new uF(new ArrayList(), new ArrayList());
                    ActionHandler selection = new ActionHandler(galleryController, 10);
                    CompositeTask task = (CompositeTask) galleryController.sizeColumn;
                    TransferIndex index = (TransferIndex) ((CompositeTask) task.holder).target;
                    // Groups are looked up by the current task id, so the split covers only the
                    // task now shown.
                    TypedArrayWrapper groups = index.getGroup(index.transferData.getTaskId());
                    if (groups != null) {
                        // Split every group into selected and remaining files.
                        ArrayList remainingGroups = new ArrayList<>();
                        ArrayList remainingTitles = new ArrayList<>();
                        ArrayList remainingIds = new ArrayList<>();
                        HashSet emptiedGroups = new HashSet<>();
                        ArrayList keptPositions = new ArrayList<>();
                        new ArrayList<>();
                        ArrayList selectedCounts = new ArrayList<>();
                        ArrayList groupsWithSelection = new ArrayList<>();
                        ArrayList selectedFiles = new ArrayList<>();
                        ArrayList remainingFiles = new ArrayList<>();
                        int groupIndex = 0;
                        while (true) {
                            // The index keeps three parallel lists: primary holds one list of
                            // files per group, while secondary holds the titles and tertiary the
                            // ids at the same group index. They must stay in step, or the get
                            // calls below throw.
                            List groupList = (List) groups.primary;
                            if (groupIndex >= groupList.size()) {
                                break;
                            }
                            ArrayList groupRemaining = new ArrayList<>();
                            ArrayList groupPositions = new ArrayList<>();
                            int selectedCount = 0;
                            for (int itemIndex = 0; itemIndex < ((List) groupList.get(groupIndex)).size(); itemIndex++) {
                                MediaFile2 mediaFile = (MediaFile2) ((List) groupList.get(groupIndex)).get(itemIndex);
                                // Each file goes into just one list. A selected file also records
                                // its (itemIndex, groupIndex) position. Example: group 0 = [a
                                // selected, b] gives selectedFiles [a], remainingFiles [b] and
                                // position (0, 0).
                                if (mediaFile.selected) {
                                    selectedFiles.add(mediaFile);
                                    selectedCount++;
                                    groupPositions.add(new ItemPosition(itemIndex, groupIndex));
                                } else {
                                    groupRemaining.add(mediaFile);
                                    remainingFiles.add(mediaFile);
                                }
                            }
                            // Only groups with at least one selected file are noted, with their
                            // selected count.
                            if (selectedCount > 0) {
                                groupsWithSelection.add(Integer.valueOf(groupIndex));
                                selectedCounts.add(Integer.valueOf(selectedCount));
                            }
                            // A group that still has files keeps its title, id and the positions
                            // of its selected files. A group whose files are all selected is
                            // recorded as emptied.
                            if (groupRemaining.size() > 0) {
                                remainingGroups.add(groupRemaining);
                                remainingTitles.add((String) ((List) groups.secondary).get(groupIndex));
                                remainingIds.add((Long) ((List) groups.tertiary).get(groupIndex));
                                keptPositions.addAll(groupPositions);
                            } else {
                                emptiedGroups.add(groupIndex);
                            }
                            groupIndex++;
                        }
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        // The split pairs the selected files with the remaining ones across all
                        // groups.
                        split = new uF(selectedFiles, remainingFiles);
                    }
                    // A transfer starts only when something is selected. The DeferredAction
                    // callback gets the task, the selected files, the split and the selection
                    // handler.
                    if (((ArrayList) split.s).size() > 0) {
                        ArrayList s = (ArrayList) split.s;
                        DeferredAction callback = new DeferredAction(task, s, split, selection, 2);
                        tn.l((ConnectivityUtils) galleryController.relativePathColumn, s, callback);
                        return;
                    }
                    // With no selected files, a confirm dialog with the in-progress message is
                    // shown on the task's activity and no transfer starts.
                    String message = AppHelpers.getAppString(R.string.all_files_are_in_progress);
                    ProviderSlot slot = new ProviderSlot(13);
                    AppHelpers.showConfirmDialog((MainActivity) task.target, message, "", null, null, slot);
                    return;
                }
            } else {
                FileBrowserController fileBrowserController = (FileBrowserController) pages.d;
                BrowserState browserState = fileBrowserController.state;
                boolean active = browserState.active;
                // When the browser is not in selection mode, the tap does nothing.
                if (active && active) {
                    ArrayList selected = browserState.getSelectedList();
                    // A non-empty selection goes through the browser's permission helper, with an
                    // ActionCallback2 of kind 0 run afterwards.
                    if (selected.size() > 0) {
                        HashSet audioExtensions = FileEntry.AUDIO_EXTENSIONS;
                        ActionCallback2 actionCallback = new ActionCallback2(fileBrowserController, selected, 0);
                        tn.l(fileBrowserController.permissionHelper, selected, actionCallback);
                        return;
                    }
                    String message = AppHelpers.getAppString(R.string.all_files_are_in_progress);
                    ProviderSlot slot = new ProviderSlot(13);
                    // An empty selection shows only a message dialog, not the confirm dialog the
                    // gallery path uses.
                    AppHelpers.showMessageDialog(fileBrowserController.activity, message, "", slot);
                    return;
                }
            }
        }
        else if(view.equals(this.moreActionsGroup)){
            f2_2 pages = (f2_2) controller.sections;
            GalleryController galleryController = (GalleryController) pages.c;
            if (((SelectionState) galleryController.dateModifiedColumn).selectable) {
                // The event is logged only when the gallery is in selection mode, before the
                // dialog is built.
                AppUtils.logEvent("Assets_moreActions");
                if (((SelectionState) galleryController.dateModifiedColumn).selectable) {
                    CompositeTask compositeTask = (CompositeTask) galleryController.sizeColumn;
                    HashSet hashSet = ((TransferIndex) ((CompositeTask) compositeTask.holder).target).transferData.selectedItems;
                    // The selected items are copied out of the transfer data's set into a list, in
                    // the set's iteration order.
                    ArrayList arrayList = new ArrayList(hashSet);
                    MainActivity mainActivity = (MainActivity) galleryController.idColumn;
                    TypedArrayWrapper viewDataHolder = new TypedArrayWrapper(mainActivity);
                    // With a selection the gallery offers share and delete (handler kinds 0 and
                    // 1). Without one it offers only deselect-all, which gets the more-actions
                    // view.
                    if (arrayList.size() > 0) {
                        viewDataHolder.addOption(R.string.share_duplicates, null, new ShareAssetsHandler(galleryController,arrayList, 0));
                        viewDataHolder.addOption(R.string.delete_duplicates, null, new ShareAssetsHandler(galleryController,arrayList,1));
                    } else {
                        viewDataHolder.addOption(R.string.deselect_all, null, new MultiCallback(galleryController, 8, this.moreActionsGroup));
                    }
                    viewDataHolder.showDialog();
                    return;
                }
            } else {
                FileBrowserController browser = (FileBrowserController) pages.d;
                BrowserState state = browser.state;
                boolean active = state.active;
                if (active && active) {
                    AppUtils.logEvent("Files_moreActions");
                    MainActivity mainActivity = browser.activity;
                    TypedArrayWrapper viewDataHolder = new TypedArrayWrapper(mainActivity);
                    ArrayList selected = state.getSelectedList();
                    if (selected.size() > 0) {
                        // Deleting files is offered only when the current entry is internal
                        // storage.
                        if (state.getCurrentEntry().isInternalStorage()) {
                            viewDataHolder.addOption(R.string.delete_files, null, new ActionCallback2(browser, selected, 4));
                        }
                        viewDataHolder.addOption(R.string.share_duplicates, null, new ActionCallback2(browser, selected, 5));
                        // Rename and move need both storage access and the Files section.
                        if (browser.hasAccess && state.accessState.isFiles()) {
                            viewDataHolder.addOption(R.string.rename, null, new MenuActionHandler(browser, 0));
                            viewDataHolder.addOption(R.string.move_to, null, new MenuActionHandler(browser, 1));
                        }
                        // The other delete option is always offered when something is selected.
                        viewDataHolder.addOption(R.string.delete_duplicates, null, new ActionCallback2(browser, selected, 1));
                        // Unzip appears only for exactly one selected zip file in the Files or
                        // Received Files section. Two selected zips get no unzip option.
                        if ((state.accessState.isFiles() || state.accessState.isReceivedFiles()) && selected.size() == 1 && ((FileEntry) selected.get(0)).isZipFile()) {
                            viewDataHolder.addOption(R.string.unzip, null, new ActionCallback2(browser, selected, 2));
                        }
                    } else {
                        // With nothing selected, create-folder needs the same access check as
                        // rename; deselect-all is always offered.
                        if (browser.hasAccess && state.accessState.isFiles()) {
                            viewDataHolder.addOption(R.string.create_folder, null, new MenuActionHandler(browser, 2));
                        }
                        viewDataHolder.addOption(R.string.deselect_all, null, new MultiCallback(browser, 21, this.moreActionsGroup));
                    }
                    viewDataHolder.showDialog();
                }
            }
        }
    }
}
