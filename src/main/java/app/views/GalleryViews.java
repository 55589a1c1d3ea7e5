package app.views;

import app.core2.LoaderState;
import app.gallery.AssetAdapter;
import app.gallery.GalleryController;
import app.gallery.SelectionState;

import androidx.fragment.app.Q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.jallatro.filetransferapp.activities.MainActivity;

/**
 * The gallery's album list: its view, adapter and rows (selection.items), the loading state of the
 * albums, and what opening an album changes (albumState of controller).
 */
public final class GalleryViews {
    public MainActivity activity;
    public GalleryController controller;
    public SelectionState albumState;
    public SelectionState selection = new SelectionState();
    public RecyclerView recyclerView;
    public AssetAdapter adapter;
    public LoaderState loaderState = new LoaderState();
    // Loads the albums in the background (TaskRunnable kind 14)
    public Q_2 fragment;
}
