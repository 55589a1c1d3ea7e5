package com.google.android.gms.internal.ads;

import app.dialog.DialogListener;
import app.dialog.StateUpdateTask;
import app.platform.AppHelpers;

import media.TaskRunner;

/**
 * Views of the processing dialog that DialogPresenter builds: a is true while the dialog is shown,
 * b the title, c the counter group, d the buttons, e the data progress panel, f the content row,
 * g the Dialog, h the root view, i the subtitle, j the hourglass, k the ad progress bar and l the
 * progress callback told when the user cancels. As the session's listener it shows the session's
 * message and switches the dialog to the panel of the session's state, on the main thread.
 */
public final class BE implements DialogListener {
    // The layout variant the dialog was built from.
    public final int kind;
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;

    public BE(int kind) {
        this.kind = kind;
    }

    // The message goes into the title.
    @Override
    public final void showMessage(String msg) {
        AppHelpers.runOnMainThreadDelayed(0, new TaskRunner(this, 6, msg));
    }

    // Zip progress (ProcessingSession.complete, as zip and unzip start): the counter group shows.
    @Override
    public final void onSuccess() {
        AppHelpers.runOnMainThreadDelayed(0, new StateUpdateTask(this, 3));
    }

    // Finished upload: the buttons are enabled, the progress panels hidden.
    @Override
    public final void onCancel() {
        AppHelpers.runOnMainThreadDelayed(0, new StateUpdateTask(this, 1));
    }

    // Data progress: the data panel shows.
    @Override
    public final void onFailure() {
        AppHelpers.runOnMainThreadDelayed(0, new StateUpdateTask(this, 2));
    }
}
