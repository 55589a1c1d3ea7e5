package menu.popup;

/**
 * Told when a presented menu closes; allMenusAreClosing is true when its parents close too.
 */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
