/*
 * Builds and shows a popup for a MenuBuilder anchored to a view. getPopup creates the popup
 * lazily: a cascading popup when the display's shorter real side reaches the
 * MenuPopupHelper_threshold dimension, a standard one otherwise. It copies the helper's current
 * settings onto the new popup, so later changes to gravity, callback or forceShowIcon do not reach
 * a popup already built. dismiss clears the cached popup, so the next getPopup builds a fresh one.
 */
package menu.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jallatro.filetransferapp.R;

/**
 * Presents a menu as a small, simple popup anchored to another view.
 */
public class MenuPopupHelper {
    public boolean forceShowIcon;
    public int gravity = Gravity.START;

    /**
     * Set as the popup's own dismiss listener when the popup is created. It is separate from the
     * dismissListener field, which dismiss notifies.
     */
    public final PopupDismissListener internalDismissListener = new PopupDismissListener(this);
    public View anchorView;
    public MenuPresenterCallback callback;
    public final Context context;
    public PopupDismissListener dismissListener;
    public final MenuBuilder menu;
    public MenuPopup popup;
    public final int popupStyle;
    public final boolean overflowOnly;


    public MenuPopupHelper(int popupStyle, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyle = popupStyle;
    }

    /**
     * Returns the popup, creating and configuring it on first use.
     */
    public final MenuPopup getPopup() {
        if (popup == null) {
            final Display defaultDisplay = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            final Point point = new Point();
            defaultDisplay.getRealSize(point);
            // Only the shorter side counts: on a 1080x2340 display, 1080 is compared with the
            // threshold.
            final boolean cascading = Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(R.dimen.MenuPopupHelper_threshold);
            MenuPopup popup;
            if (cascading) {
                popup = new CascadingMenuPopup(context, anchorView, popupStyle, overflowOnly);
            } else {
                popup = new StandardMenuPopup(popupStyle, context, anchorView, menu, overflowOnly);
            }
            popup.setMenu(menu);
            popup.setOnDismissListener(internalDismissListener);
            popup.setAnchorView(anchorView);
            popup.setCallback(callback);
            popup.setForceShowIcon(forceShowIcon);
            popup.setGravity(gravity);
            this.popup = popup;
        }
        return popup;
    }

    /**
     * Returns whether the popup window is showing.
     */
    public final boolean isShowing() {
        final MenuPresenter popup = this.popup;
        // Returns false before the first getPopup and after dismiss, since popup is null then.
        return popup != null && popup.isShowing();
    }

    /**
     * Drops the current popup and notifies the dismiss listener, if any.
     */
    public void dismiss() {
        // Dropping the reference first means the listener already sees no cached popup when it
        // runs.
        this.popup = null;
        PopupDismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Shows the popup menu; when adjustPosition is set, it is placed at the
     * given coordinates relative to the anchor view.
     */
    public final void show(int x, int y, boolean adjustPosition, boolean adjustOverlap) {
        final MenuPopup popup = this.getPopup();
        // The overlap setting is applied on every show, even when the popup was already built.
        popup.setOverlapAnchor(adjustOverlap);
        if (adjustPosition) {
            // When the horizontal gravity, resolved against the anchor's layout direction, is
            // RIGHT, x moves left by the anchor width. For example, x=300 with a 100px anchor
            // becomes 200.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 0x7) == 0x5) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // n is half of 48dp in pixels. At density 2.0, n is 48, giving a 96px square epicenter
            // centred on (x, y).
            final int n = (int) ((context.getResources().getDisplayMetrics().density * 48.0f) / 2.0f);
            popup.epicenterBounds = new Rect(x - n, y - n, x + n, y + n);
        }
        popup.show();
    }


}
