/*
 * Shows a MenuBuilder's items in a modal ListPopupWindow through a MenuAdapter. Most setters pass
 * placement straight to the window, while overlap and forced icons are only stored until show
 * reads them. The menu comes from the constructor or from setMenu and must be set before show,
 * which builds a fresh adapter on each call. When the window closes, onDismiss tells the presenter
 * callback first and then the outside listener.
 */
package menu.popup;

import android.content.Context;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

/**
 * Shows a menu as a list in a popup window anchored to a view.
 */
public class StandardMenuPopup extends MenuPopup implements PopupWindow.OnDismissListener {
    private final Context context;
    private final ListPopupWindow window;
    private MenuBuilder menu;
    private MenuPresenterCallback callback;
    private PopupWindow.OnDismissListener dismissListener;
    private boolean overlapAnchor;
    private boolean forceShowIcon;

    public StandardMenuPopup(int popupStyle, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.window = new ListPopupWindow(context, null, 0, popupStyle);
        window.setAnchorView(anchorView);
        window.setModal(true);
        window.setOnItemClickListener(this);
        // Because the popup listens for its own window's dismissal, any way the window closes
        // reaches onDismiss.
        window.setOnDismissListener(this);
    }

    @Override
    public void setForceShowIcon(boolean showIcon) {
        forceShowIcon = showIcon;
    }

    @Override
    public void setGravity(int gravity) {
        window.setDropDownGravity(gravity);
    }

    @Override
    public void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    @Override
    public void setVerticalOffset(int y) {
        window.setVerticalOffset(y);
    }

    @Override
    public void setHorizontalOffset(int x) {
        window.setHorizontalOffset(x);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void setAnchorView(View view) {
        window.setAnchorView(view);
    }

    @Override
    public void setMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void setCallback(MenuPresenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isShowing() {
        return window.isShowing();
    }

    /** Lists the menu's items under the anchor (over it when overlapping) and shows the window. */
    @Override
    public void show() {
        // Icons appear when forced or when hasVisibleIcons reports them; a new adapter also drops
        // items hidden since the last show.
        MenuAdapter adapter = new MenuAdapter(menu, forceShowIcon || hasVisibleIcons(menu));
        window.setAdapter(adapter);
        window.setContentWidth(measureContentWidth(adapter, context, context.getResources().getDisplayMetrics().widthPixels / 2));
        if (overlapAnchor && window.getAnchorView() != null) {
            // Subtracting the anchor's height raises the list onto the anchor: an anchor 48 px
            // tall with offset 0 gives offset -48.
            window.setVerticalOffset(window.getVerticalOffset() - window.getAnchorView().getHeight());
        }
        if (epicenterBounds != null) {
            window.setEpicenterBounds(epicenterBounds);
        }
        window.show();
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            // Either listener may be unset, in which case that step is skipped.
            callback.onCloseMenu(menu, true);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
