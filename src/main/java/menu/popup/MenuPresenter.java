package menu.popup;

import android.content.Context;

/**
 * Shows a menu and is told about its submenus.
 */
public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    boolean onSubMenuSelected(MenuItemImpl subMenu);

    boolean onSubMenuOpened(MenuItemImpl subMenu);

    void setCallback(MenuPresenterCallback callback);

    boolean isShowing();
}
