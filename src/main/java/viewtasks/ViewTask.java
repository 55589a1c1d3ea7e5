package viewtasks;

import android.view.View;

import app.transfer2.MediaInfo;

/**
 * Kind 4: hides the progress panel of a progress dialog (flag true) until progress arrives, or
 * shows it (flag false).
 */
public final class ViewTask implements Runnable {
    public final MediaInfo views;
    public final boolean flag;
    public final int kind;

    public ViewTask(MediaInfo views, boolean flag, int kind) {
        this.views = views;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((View) this.views.container).setVisibility(this.flag ? View.GONE : View.VISIBLE);
    }
}
