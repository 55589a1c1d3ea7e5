package menu.popup;

/**
 * A view of a menu that can be put on screen.
 */
public interface MenuView {
    void show();
}
