package menu.popup;

import android.content.Context;
import android.view.View;

/**
 * The popup used on larger displays; its menu is given through setMenu.
 */
public final class CascadingMenuPopup extends StandardMenuPopup {
    public CascadingMenuPopup(Context context, View anchorView, int popupStyle, boolean overflowOnly) {
        super(popupStyle, context, anchorView, null, overflowOnly);
    }
}
