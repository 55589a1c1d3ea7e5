// Stand-in for the ad SDK's bundled media player: a subtitle cue. The app's own players
// don't use it; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.text.Layout;

public class Bm {
    public final CharSequence text;
    public final Bitmap bitmap;

    public Bm(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType,
            float textSize, float size, float bitmapHeight, int verticalType, float shearDegrees) {
        this.text = text;
        this.bitmap = bitmap;
    }
}
