package app.ui2;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.uF;

import app.browser.BrowserState;
import app.browser.FileBrowserController;
import app.browser.MenuActionHandler;
import app.callback.Callback;
import app.core2.CompositeTask;
import app.gallery.ActionHandler;
import app.gallery.GalleryController;
import app.gallery.SelectionState;
import app.platform.AppHelpers;
import app.transfer4.TransferIndex;
import app.ui.MainMenuListener;
import app.ui.TaggedValue;
import app.ui.holder.TypedArrayWrapper;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Implements a Callback that, when invoked, fans out to one of the lists in the shared registry,
 * chosen by kind. Kinds 0, 2, 3 and any other value call every callback in a different list. Kind
 * 1 instead walks the registry's tagged values and builds and shows an overflow menu for each,
 * picking the menu by the tag's index. Main view, gallery and file-browser menus each add their
 * entries conditionally, from selection mode, access state and the ad_free preference.
 */
public final class ListenerNotifier implements Callback {
    /**
     * 0 runs registry.i, 1 builds menus from registry.k, 2 runs registry.g_2, 3 runs registry.h,
     * and any other value runs registry.j.
     */
    public final int kind;
    public final F3 registry;

    public ListenerNotifier(F3 registry, int kind) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public final void invoke() {
        switch (this.kind) {
            case 0:
                // Callbacks run in list order on the calling thread. Adding to or removing from
                // this same ArrayList during the loop makes its iterator throw
                // ConcurrentModificationException.
                for (Callback callback : (ArrayList<Callback>) registry.i) {
                    callback.invoke();
                }
                return;
            case 1:
                F3 menuRegistry = this.registry;
                for (TaggedValue taggedValue : (ArrayList<TaggedValue>) menuRegistry.k) {
                    // Read from the registry on each pass, and used only by one entry of the
                    // file-browser menu.
                    uF handlerArg = (uF) menuRegistry.e;
                    switch (taggedValue.index) {
                        case 0:
                            f2_2 mainView = (f2_2) taggedValue.value;
                            // The main menu appears only when the gallery is not in selection mode
                            // and the file browser is not active; otherwise this tag does nothing.
                            // It lists three entries, plus an ad-free entry while the ad_free
                            // preference is false.
                            if (!((SelectionState) ((GalleryController) mainView.c).dateModifiedColumn).selectable && !((FileBrowserController) mainView.d).state.active) {
                                AppUtils.logEvent("MainView_othersMenu");
                                TypedArrayWrapper menu = new TypedArrayWrapper((MainActivity) mainView.e);
                                menu.addOption(R.string.settings, null, new MainMenuListener(mainView, 1));
                                menu.addOption(R.string.netConnections, null, new MainMenuListener(mainView, 2));
                                menu.addOption(R.string.appRating_feedback, null, new MainMenuListener(mainView, 3));
                                if (!AppUtils.getBooleanPref("ad_free")) {
                                    menu.addOption(R.string.adFree, null, new MainMenuListener(mainView, 4));
                                }
                                menu.showDialog();
                                break;
                            }
                            break;
                        case 1:
                            GalleryController gallery = (GalleryController) taggedValue.value;
                            SelectionState selectionState = (SelectionState) gallery.dateModifiedColumn;
                                // Shown only in selection mode. The more-items entry needs
                                // pendingExit and stored files for the current task id. Delete,
                                // settings, connections and feedback are always listed, with
                                // ad-free again depending on the preference.
                                if (selectionState.selectable) {
                                    TypedArrayWrapper menu = new TypedArrayWrapper((MainActivity) gallery.idColumn);
                                    if (selectionState.pendingExit) {
                                        TransferIndex index = (TransferIndex) ((CompositeTask) ((CompositeTask) gallery.sizeColumn).holder).target;
                                        if (index.hasFiles(index.transferData.getTaskId())) {
                                            menu.addOption(R.string.more_items, null, new ActionHandler(gallery, 2));
                                        }
                                    }
                                    menu.addOption(R.string.action_delete, null, new ActionHandler(gallery, 3));
                                    menu.addOption(R.string.settings, null, new ActionHandler(gallery, 4));
                                    menu.addOption(R.string.netConnections, null, new ActionHandler(gallery, 5));
                                    menu.addOption(R.string.appRating_feedback, null, new ActionHandler(gallery, 6));
                                    if (!AppUtils.getBooleanPref("ad_free")) {
                                        menu.addOption(R.string.adFree, null, new ActionHandler(gallery, 7));
                                    }
                                    menu.showDialog();
                                }
                            break;
                        default:
                            // Any index other than 0 or 1 is treated as a file browser.
                            FileBrowserController browser = (FileBrowserController) taggedValue.value;
                            BrowserState fileBrowserState = browser.state;
                            if (fileBrowserState.active) {
                                AppUtils.logEvent("FilesMenu_show");
                                AppUtils.logEventOnce("showMoreMenu");
                                TypedArrayWrapper menu = new TypedArrayWrapper(browser.activity);
                                boolean isVirtual = fileBrowserState.getCurrentEntry().virtualDirectory;
                                // The allow entry needs no hasAccess flag and no full access, and
                                // also needs scoped storage to be off or the device to be below
                                // API 30. For example, scoped storage on API 29 shows it, and the
                                // same state on API 30 hides it.
                                if (!browser.hasAccess && !fileBrowserState.accessState.hasFullAccess() && (!fileBrowserState.accessState.isScopedStorage() || !AppHelpers.isAtLeastApi30())) {
                                    menu.addOption(R.string.allow, null, new MenuActionHandler(browser, 6));
                                }
                                // More-items is offered only when the current listing has at least
                                // one item.
                                if (!(fileBrowserState.items.size() == 0)) {
                                    menu.addOption(R.string.more_items, null, new MenuActionHandler(browser, 8));
                                }
                                // Access entries are for real directories without the hasAccess
                                // flag. The label switches to "update" once tree access exists,
                                // and the media-access entry is added only under scoped storage.
                                if (!isVirtual && !browser.hasAccess && (fileBrowserState.accessState.isScopedStorage() || fileBrowserState.accessState.hasTreeAccess())) {
                                    int accessLabel = fileBrowserState.accessState.hasTreeAccess() ? R.string.actionUpdateAccess : R.string.actionAllowAccess;
                                    menu.addOption(accessLabel, null, new MenuActionHandler(browser, 9));
                                    if (fileBrowserState.accessState.isScopedStorage()) {
                                        menu.addOption(R.string.actionAllowAccessToMedia, null, new MenuActionHandler(browser, 10));
                                    }
                                }
                                // With hasAccess set, the alternative-access entry is added only
                                // under scoped storage.
                                if (browser.hasAccess) {
                                    if (fileBrowserState.accessState.isScopedStorage()) {
                                        menu.addOption(R.string.actionUseRootAccess, null, new MenuActionHandler(browser, 11));
                                    }
                                }
                                // This entry passes handlerArg rather than an integer code;
                                // settings follows always, and ad-free only while the preference
                                // is false.
                                menu.addOption(2131821175, null, new MenuActionHandler(browser, handlerArg));
                                menu.addOption(R.string.settings, null, new MenuActionHandler(browser, 13));
                                if (!AppUtils.getBooleanPref("ad_free")) {
                                    menu.addOption(R.string.adFree, null, new MenuActionHandler(browser, 14));
                                }
                                menu.showDialog();
                            }
                            break;
                    }
                }
                return;
            case 2:
                // Kind 2 calls each callback in registry.g_2 in order.
                for (Callback prefListener : (ArrayList<Callback>) (ArrayList) registry.g_2) {
                    prefListener.invoke();
                }
                return;
            case 3:
                // Kind 3 calls each callback in registry.h in order.
                for (Callback callback : (ArrayList<Callback>) registry.h) {
                    callback.invoke();
                }
                return;
            default:
                // Any kind above 3, or a negative one, calls each callback in registry.j.
                for (Callback callback : (ArrayList<Callback>) (ArrayList) registry.j) {
                    callback.invoke();
                }
        }

    }
}
