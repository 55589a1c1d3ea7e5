/*
 * Scrolls a ScrollHelper by a view's width when a result arrives, then focuses the item named by
 * the string. Mode 0 passes the width as the first scrollBy argument and other modes pass it as
 * the second; the result flag is ignored.
 */
package app.handlers;

import app.core.ResultCallback;

import app.scroll.ScrollHelper;
import app.ui2.VisibilityTarget;

public final class ScrollCallback implements ResultCallback {
    public final int mode;
    public final ScrollHelper owner;
    public final VisibilityTarget view;
    public final String text;
    public ScrollCallback(ScrollHelper scrollHelper, VisibilityTarget visibilityTarget, String str, int i) {
        this.mode = i;
        this.owner=scrollHelper;
        this.view=visibilityTarget;
        this.text=str;


    }

    @Override
    public final void onResult(boolean z) {
        switch (this.mode) {
            case 0:
                this.owner.scrollBy(this.view.getWidth(), 0);
                this.owner.focusItem(this.text);
            return;
            default:

                this.owner.scrollBy(0, this.view.getWidth());
                this.owner.focusItem(this.text);
                return;
        }
    }

}
