package app.clicks;

import android.view.View;

import app.callback.Callback;

/**
 * Turns a click on a view into the callback's event.
 */
public final class ClickAdapter implements View.OnClickListener {
    public final Callback callback;
    public final int kind;

    public ClickAdapter(Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.callback.invoke();
    }
}
