/*
 * Builds the main screen's sections from the activity's layout and wires them together: a gallery
 * with an album grid and a header bar, a file browser with a toolbar, a footer and a file list,
 * and a switcher behind the home panel's four shortcuts. The gallery and the browser call back
 * into b and c, and d reloads the active sections when the screen is shown again.
 */
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Q_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.archive2.ActionBar2;
import app.browser.BrowserState;
import app.browser.FileBrowserController;
import app.browser.MenuActionHandler;
import app.browser.TrackAdapter;
import app.common.VisibilityToggle;
import app.core2.CompositeTask;
import app.files.model.FileEntry;
import app.gallery.ActionHandler;
import app.gallery.AssetAdapter;
import app.gallery.BackPressHandler;
import app.gallery.GalleryController;
import app.gallery.SelectionState;
import app.log.Logger2;
import app.net.ConnectivityUtils;
import app.platform.AppHelpers;
import app.ui.MainMenuListener;
import app.ui.MenuActionListener;
import app.ui.TaggedValue;
import app.ui2.DatabaseViewHelper;
import app.ui2.ListenerNotifier;
import app.views.GalleryViews;
import components.GalleryHostRef;
import panels.DialogContentHolder;
import screens.MainController;
import toolbar.ToolbarHelper;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The sections of the main screen, built from its layout: the home panel (h) with its shortcuts,
 * the gallery (c), the file browser (d) and the switch between them (f), for the activity (e) and
 * its controller (i, set by the activity). The gallery and the browser tell it when select mode
 * starts or ends (b) and how many items are selected (c).
 */
public final class f2_2 {
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    /**
     * A VisibilityToggle over the home panel, which kd.e shows or hides before refreshing the
     * controller.
     */
    public Object h;
    /**
     * The MainController, left null by the constructor; it must be assigned before b, c or d runs,
     * since each one casts it and calls refresh.
     */
    public Object i;
    // Items selected in the gallery or the file browser
    public int selectedCount;

    public f2_2(MainActivity activity) {
        this.e = activity;
        this.h = new VisibilityToggle(activity.findViewById(R.id.home_panel));
        // One navigator is shared by the gallery, the browser and the row handler, so all three
        // report to the same listener over these sections.
        MainMenuListener navigator = new MainMenuListener(this, 0);
        ConnectivityUtils access = new ConnectivityUtils(activity);

        // The gallery: albums first, then the photos and videos of the album opened.
        GalleryController gallery = new GalleryController(0);
        SelectionState galleryState = new SelectionState();
        GalleryViews albums = new GalleryViews();
        // Despite their column-like names, these gallery fields hold collaborators: the activity,
        // the gallery panel view, these sections, the selection state, the album views, their
        // loader state, the navigator and the access helper.
        gallery.idColumn = activity;
        gallery.displayNameColumn = activity.findViewById(R.id.gallery_panel);
        gallery.bucketDisplayNameColumn = this;
        gallery.dateModifiedColumn = galleryState;
        gallery.dateTakenColumn = albums;
        gallery.dateAddedColumn = albums.loaderState;
        gallery.dataColumn = navigator;
        gallery.relativePathColumn = access;
        gallery.sizeColumn = new CompositeTask(activity, albums.loaderState, gallery);
        // The grid's handler turns select mode on when an item is toggled (in the viewer too).
        ((CompositeTask) gallery.sizeColumn).primary = new ActionHandler(gallery, 2);
        // The header bar, in F3's bar role: F3.g shows or hides a, b, d and e, and F3.f writes the
        // title through the DialogContentHolder kept in f.
        F3 galleryHeader = new F3();
        galleryHeader.c = activity.findViewById(R.id.gallery_header);
        galleryHeader.a = new DatabaseViewHelper(activity.findViewById(R.id.gallery_select_all), 0, activity.findViewById(R.id.gallery_select_all_text));
        galleryHeader.b = new DatabaseViewHelper(activity.findViewById(R.id.gallery_cancel), 0, activity.findViewById(R.id.gallery_cancel_text));
        galleryHeader.d = new uF(activity.findViewById(R.id.gallery_back), activity.findViewById(R.id.gallery_back_icon));
        galleryHeader.e = new uF(activity.findViewById(R.id.gallery_select), activity.findViewById(R.id.gallery_select_icon));
        galleryHeader.f = new DialogContentHolder((TextView) activity.findViewById(R.id.gallery_title));
        ((DatabaseViewHelper) galleryHeader.a).setClickCallback(new BackPressHandler(gallery, 2));
        ((DatabaseViewHelper) galleryHeader.b).setClickCallback(new BackPressHandler(gallery, 0));
        ((uF) galleryHeader.d).g(new BackPressHandler(gallery, 3));
        ((uF) galleryHeader.e).g(new BackPressHandler(gallery, 1));
        gallery.bucketIdColumn = galleryHeader;
        albums.activity = activity;
        albums.controller = gallery;
        albums.albumState = galleryState;
        albums.recyclerView = (RecyclerView) activity.findViewById(R.id.album_list);
        // One adapter is given to both the album views and their loader state, so both hold the
        // adapter that the album RecyclerView displays.
        AssetAdapter albumAdapter = new AssetAdapter();
        albumAdapter.recycler = albums;
        albumAdapter.selection = albums.selection;
        albums.adapter = albumAdapter;
        albums.loaderState.adapter = albumAdapter;
        // Four grid columns when AppHelpers.shouldDismissPlaceholder returns true, three
        // otherwise; the value is read only once, here in the constructor.
        albums.recyclerView.setLayoutManager(new GridLayoutManager(AppHelpers.shouldDismissPlaceholder() ? 4 : 3));
        albums.recyclerView.setAdapter(albumAdapter);
        albums.fragment = new Q_2();
        albums.fragment.s = new GalleryHostRef(albums);
        this.c = gallery;

        // The file browser, starting at the root of all files.
        FileBrowserController browser = new FileBrowserController();
        BrowserState state = new BrowserState();
        // The browser starts at the file-system root path, with the recent entry as the only
        // folder on its stack and with the all-files access state.
        state.currentPath = File.separator;
        state.items = new ArrayList<>();
        state.selectedItems = new HashSet<>();
        state.folderStack = new ArrayList<>();
        state.folderStack.add(FileEntry.createRecent());
        state.accessState = Logger2.forFiles();
        browser.activity = activity;
        browser.state = state;
        browser.selectionBar = this;
        browser.permissionHelper = access;
        // Access is checked once here, from the access state; rows.s below copies this value, and
        // tn uses it to decide whether to offer move, remove and delete.
        browser.hasAccess = ConnectivityUtils.hasAccess(state.accessState);
        browser.navigator = navigator;
        browser.lastTitle = "";
        F3 toolbar = new F3();
        toolbar.c = activity.findViewById(R.id.header_layout);
        toolbar.f = new ToolbarHelper(activity);
        toolbar.a = new DatabaseViewHelper(activity.findViewById(R.id.browser_select_all), 0, activity.findViewById(R.id.browser_select_all_text));
        toolbar.b = new DatabaseViewHelper(activity.findViewById(R.id.browser_cancel), 0, activity.findViewById(R.id.browser_cancel_text));
        // The menu button is stored both as toolbar.e and as menus.e, so the bar can hide it and
        // the sort entry can receive it as its handler argument.
        uF menuButton = new uF(activity.findViewById(R.id.browser_menu), activity.findViewById(R.id.browser_menu_icon));
        toolbar.d = new uF(activity.findViewById(R.id.browser_back), activity.findViewById(R.id.browser_back_icon));
        toolbar.e = menuButton;
        ((DatabaseViewHelper) toolbar.a).setClickCallback(new app.browser.BackPressHandler(browser, 1));
        ((DatabaseViewHelper) toolbar.b).setClickCallback(new app.browser.BackPressHandler(browser, 0));
        ((uF) toolbar.d).g(new app.browser.BackPressHandler(browser, 2));
        // The menu button shows the overflow menu of whichever section is open; its sort entry
        // takes the button as handler argument.
        F3 menus = new F3();
        menus.e = menuButton;
        // Tag 0 is these sections, 1 the gallery and 2 the browser; the F3 registry keeps them in
        // its field k.
        menus.k = new ArrayList<>(Arrays.asList(new TaggedValue(this, 0), new TaggedValue(gallery, 1), new TaggedValue(browser, 2)));
        menuButton.g(new ListenerNotifier(menus, 1));
        browser.toolbar = toolbar;
        ActionBar2 footer = new ActionBar2();
        footer.primaryView = activity.findViewById(R.id.browser_panel);
        footer.secondaryView = activity.findViewById(R.id.browser_status);
        footer.messageView = (TextView) activity.findViewById(R.id.browser_message);
        footer.accessButton = activity.findViewById(R.id.browser_allow_access);
        footer.accessButton.setOnClickListener(view -> new MenuActionHandler(browser, 6).onAction());
        // INVISIBLE until a section opens the browser.
        footer.primaryView.setVisibility(View.INVISIBLE);
        footer.secondaryView.setVisibility(View.INVISIBLE);
        browser.footer = footer;
        RecyclerView fileList = (RecyclerView) activity.findViewById(R.id.file_list);
        TrackAdapter adapter = new TrackAdapter(activity);
        fileList.setLayoutManager(new LinearLayoutManager(1));
        fileList.setAdapter(adapter);
        // A kd in its list role; kd.open later reads u back as the TrackAdapter, so u must hold
        // the adapter and not the default empty list.
        kd list = new kd(0);
        list.t = fileList;
        list.u = adapter;
        browser.listView = list;
        // A tn in its row role, registered both as the adapter's listener and as the browser's
        // settings, with exactly the fields that tn's row methods read.
        tn rows = new tn();
        rows.s = browser.hasAccess;
        rows.t = activity;
        rows.u = state;
        rows.w = browser;
        rows.x = navigator;
        rows.y = new MenuActionHandler(browser, 4);
        rows.z = access;
        adapter.listener = rows;
        browser.settings = rows;
        this.d = browser;

        // The home panel's shortcuts open the sections.
        kd switcher = new kd(0);
        switcher.t = gallery;
        switcher.u = browser;
        switcher.v = this;
        switcher.w = activity;
        this.f = switcher;
        // Shortcut kinds are photos 2, songs 0, received 1 and all files 3; each tap builds a new
        // MenuActionListener on the switcher.
        activity.findViewById(R.id.home_photos).setOnClickListener(view -> new MenuActionListener(switcher, 2).invoke());
        activity.findViewById(R.id.home_songs).setOnClickListener(view -> new MenuActionListener(switcher, 0).invoke());
        activity.findViewById(R.id.home_received).setOnClickListener(view -> new MenuActionListener(switcher, 1).invoke());
        activity.findViewById(R.id.home_all_files).setOnClickListener(view -> new MenuActionListener(switcher, 3).invoke());

        // Runs last, once the gallery's fields and header are wired; kd.open makes the same call
        // each time the browser opens.
        gallery.setSelectable(false);
    }

    // Select mode started or ended in the gallery or the file browser.
    public final void b(boolean selecting) {
        MainController controller = (MainController) this.i;
        controller.selecting = selecting;
        // Leaving select mode zeroes the count, while entering it keeps whatever c last stored,
        // e.g. a count of 3 stays 3 until c runs again or select mode ends.
        if (!selecting) {
            this.selectedCount = 0;
        }
        controller.refresh();
    }

    // The number of selected items changed (fromGallery tells which section counted).
    public final void c(int count, boolean fromGallery) {
        // Stored as given; both sections write this same field, so refresh shows the count from
        // whichever section called last.
        this.selectedCount = count;
        ((MainController) this.i).refresh();
    }

    // The screen is shown again: the open section reloads (keeping a selection in progress).
    public final void d() {
        GalleryController gallery = (GalleryController) this.c;
        if (((SelectionState) gallery.dateModifiedColumn).selectable) {
            gallery.reloadAssets();
        }
        FileBrowserController browser = (FileBrowserController) this.d;
        // The browser refreshes only while its state is active, and it passes its current select
        // mode through.
        if (browser.state.active) {
            browser.refresh(browser.state.selectMode);
        }
        ((MainController) this.i).refresh();
    }
}
