package app.core;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.t1_2;

// Cache whose entries are measured as bitmap size in kilobytes when mode is 0
public final class BitmapSizer extends t1_2 {
    /**
     * Selects the measure: 0 uses bitmap kilobytes, any other value defers to the superclass.
     */
    public final int mode;

    @Override
    public int h(final Object key, final Object value) {
        switch (mode) {
            case 0:
                final Bitmap bitmap = (Bitmap) value;
                // Integer division truncates. A 100x100 ARGB_8888 bitmap gives 400 * 100 / 1024 =
                // 39, and anything under 1 KB counts as 0.
                return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            default:
                return super.h(key, value);
        }
    }

    /**
     * maxSize goes to the superclass unchanged, while h reports kilobytes in mode 0.
     */
    public BitmapSizer(final int maxSize, final int mode) {
        super(maxSize);
        this.mode = mode;
    }
}
