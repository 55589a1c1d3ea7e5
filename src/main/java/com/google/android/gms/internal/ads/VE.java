package com.google.android.gms.internal.ads;

import android.content.res.ColorStateList;
import android.widget.RemoteViews;

import com.jallatro.filetransferapp.R;

/**
 * Tints of the progress bar in a transfer notification (API 31 and up).
 */
public final class VE {
    // colour of the filled part of the bar
    public static void s(RemoteViews views, ColorStateList color) {
        views.setColorStateList(R.id.pb_progress, "setProgressTintList", color);
    }

    // colour of the track behind it
    public static void y(RemoteViews views, ColorStateList color) {
        views.setColorStateList(R.id.pb_progress, "setProgressBackgroundTintList", color);
    }
}
