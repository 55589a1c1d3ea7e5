package headers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import toolbar.ToolbarHelper;

/**
 * Built from an activity it drives that screen's header bar. Built from a kind (20 on the receive
 * screen, 21 on the send screen) it is the loading indicator: container is the view shown while a
 * search runs, and data and target are what the screen hands it.
 */
public final class HeaderController {
    public final int kind;
    public ToolbarHelper header;
    public Object data;
    public Object target;
    public Object container;

    public HeaderController(Activity activity) {
        this.kind = 0;
        this.header = new ToolbarHelper(activity);
    }

    public HeaderController(int kind) {
        this.kind = kind;
    }

    public final void setUp() {
        this.header.init();
    }

    public final void setTitle(String text) {
        this.header.setTitle(text);
    }

    public final void setTitleResource(int resId) {
        this.header.setTitle(resId);
    }

    public final void applyTheme() {
        this.header.applyTheme();
    }

    public final void show() {
        ((ViewGroup) this.container).setVisibility(View.VISIBLE);
    }

    public final void hide() {
        ((ViewGroup) this.container).setVisibility(View.GONE);
    }
}
