package menu.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * Base for menu popups. It presents a menu itself, so the submenu presenter hooks below do
 * nothing, and row clicks are turned into menu item actions.
 */
public abstract class MenuPopup implements MenuPresenter, MenuView, AdapterView.OnItemClickListener {
    /**
     * Set by MenuPopupHelper.show to a square around the requested position; stays null unless a
     * position was given.
     */
    public Rect epicenterBounds;

    /**
     * Measures the adapter's item views and returns the widest measured width,
     * or {@code maxAllowedWidth} as soon as an item reaches it.
     *
     * @param adapter
     *            A {@link ListAdapter}.
     * @param popupContext
     *            The popup's context.
     * @param maxAllowedWidth
     *            The largest width that is returned.
     */
    public static int measureContentWidth(ListAdapter adapter, Context popupContext, int maxAllowedWidth) {
        // Unspecified specs let each item report its natural width instead of one clamped to a
        // parent.
        int s_width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int s_height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int adapterCount = adapter.getCount();
        int maxItemWidth = 0;
        int type = 0;
        View view = null;
        // One parent is created lazily and reused so getView can build layout params; an empty
        // adapter never creates it and the method returns 0.
        FrameLayout FrameLayout = null;
        for (int i_adapterCount = 0; i_adapterCount < adapterCount; i_adapterCount++) {
            int positionType = adapter.getItemViewType(i_adapterCount);
            // A recycled view is reused only while the view type stays the same; a type change
            // discards it so the adapter inflates a matching one.
            if (positionType != type) {
                type = positionType;
                view = null;
            }

            if (FrameLayout == null) {
                FrameLayout = new FrameLayout(popupContext);
            }
            view = adapter.getView(i_adapterCount, view, FrameLayout);
            view.measure(s_width, s_height);

            int width = view.getMeasuredWidth();
            // Stop at the cap, since no later item can raise the result beyond it.
            if (width >= maxAllowedWidth) {
                return maxAllowedWidth;
            } else if (width > maxItemWidth) {
                maxItemWidth = width;
            }
        }
        return maxItemWidth;
    }

    /**
     * Returns whether any visible item of the menu has an icon.
     */
    public static boolean hasVisibleIcons(MenuBuilder menu) {
        // Hidden items are skipped; one visible item with an icon is enough.
        final int m_size = menu.items.size();
        for (int i_size = 0; i_size < m_size; i_size++) {
            MenuItem item = menu.getItem(i_size);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header-wrapped adapters are unwrapped to reach the MenuAdapter, but the item is still
        // looked up through the wrapper, whose positions count the headers.
        ListAdapter adapter = (ListAdapter) parent.getAdapter();

        ((MenuAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter)).menu.performItemAction((MenuItem) adapter.getItem(position), this, !(this instanceof CascadingMenuPopup) ? 0 : 4);
    }

    /**
     * Set whether to force inclusion of icons in all menu item views.
     *
     * @param showIcon
     *            {@code true} to unconditionally include space for icons
     */
    public abstract void setForceShowIcon(boolean showIcon);

    /**
     * The popup builds its own views from the menu, so presenter setup and submenu callbacks do
     * nothing and report not handled.
     */
    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {}

    @Override
    public final boolean onSubMenuSelected(MenuItemImpl subMenu) { return false; }

    @Override
    public final boolean onSubMenuOpened(MenuItemImpl subMenu) { return false; }

    /**
     * Set the gravity used to align the popup window to its anchor view.
     *
     * @param gravity
     *            the new gravity
     * @see #setHorizontalOffset(int)
     * @see #setVerticalOffset(int)
     */
    public abstract void setGravity(int gravity);

    /**
     * Sets whether the popup menu should overlap its parents.
     *
     * @param overlapAnchor {@code true} to allow overlapping the anchor
     */
    public abstract void setOverlapAnchor(boolean overlapAnchor);

    /**
     * Sets the vertical offset of the popup menu window, in pixels.
     *
     * @see #setHorizontalOffset(int)
     */
    public abstract void setVerticalOffset(int y);

    /**
     * Sets the horizontal offset of the popup menu window, in pixels.
     *
     * @see #setVerticalOffset(int)
     */
    public abstract void setHorizontalOffset(int x);

    /**
     * Sets the listener to be called when the menu is dismissed.
     *
     * @param listener
     *            The listener
     */
    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    /**
     * Sets the anchor view for this menu.
     *
     * @param view a view in the hierarchy of the window that will act as the
     *             anchor for this menu's popup window
     */
    public abstract void setAnchorView(View view);

    /**
     * Sets the menu for the popup.
     *
     * @param menu The menu for the popup
     */
    public abstract void setMenu(MenuBuilder menu);
}
