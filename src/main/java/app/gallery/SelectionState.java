/*
 * Mutable state shared by the gallery: GalleryController's flags for selectability, pending exit
 * and select mode, the last asset to restore, and the item list that AssetAdapter displays.
 */
package app.gallery;

import app.files.source.FileItem;

import java.util.ArrayList;

public final class SelectionState {
    public boolean selectable;
    public boolean pendingExit;
    public FileItem lastAsset;
    /**
     * reloadAssets replaces this list rather than clearing it, so adapters must be notified
     * afterwards.
     */
    public ArrayList items;
    public boolean selectModeActive;
    public int sortMode;
    public boolean loaded;
    public int scrollPosition;
    public int count;
    public final boolean enabled;

    public SelectionState() {
        this.selectable = false;
        this.pendingExit = false;
        this.lastAsset = null;
        this.items = new ArrayList();
        this.selectModeActive = false;
        this.sortMode = 0;
        this.loaded = false;
        this.scrollPosition = 0;
        this.count = 0;
        this.enabled = true;
    }
}
