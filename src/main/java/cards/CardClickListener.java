/*
 * A click listener that ignores which view was clicked and invokes the stored Callback on every
 * click.
 */
package cards;

import android.view.View;

import app.callback.Callback;

/**
 * Runs the callback when the view is clicked.
 */
public final class CardClickListener implements View.OnClickListener {
    public final Callback callback;
    public final int kind;

    public CardClickListener(Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke();
    }
}
