package menu.popup;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * The items of a platform menu, in order, as the popups list them.
 */
public final class MenuBuilder {
    public final Menu menu;
    public final ArrayList items = new ArrayList();

    public MenuBuilder(Menu menu) {
        this.menu = menu;
        for (int i = 0; i < menu.size(); i++) {
            items.add(menu.getItem(i));
        }
    }

    public MenuItem getItem(int index) {
        return (MenuItem) items.get(index);
    }

    /** Runs the item's action through the platform menu; returns whether it was handled. */
    public boolean performItemAction(MenuItem item, MenuPresenter presenter, int flags) {
        return item != null && item.isEnabled() && menu.performIdentifierAction(item.getItemId(), flags);
    }
}
