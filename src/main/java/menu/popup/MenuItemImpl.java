package menu.popup;

import android.view.MenuItem;

/**
 * A menu item as a presenter sees it, such as one that opens a submenu.
 */
public final class MenuItemImpl {
    public final MenuItem item;

    public MenuItemImpl(MenuItem item) {
        this.item = item;
    }
}
