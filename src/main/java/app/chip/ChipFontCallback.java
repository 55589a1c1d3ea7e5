/*
 * Handles typeface and drag-state callbacks in one of two modes chosen by type: 0 treats target as
 * a Chip, and any other value treats it as a TextLayoutHelper whose delegate is a ChipDrawable. In
 * mode 0 a resolved typeface re-sets the chip's text and requests layout and redraw, and
 * drag-state changes are ignored. In the other mode, a resolved typeface with a false flag or any
 * drag-state change marks the helper dirty and, if the delegate reference still yields a delegate,
 * signals a text size change and invalidates it.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import util.AppUtils;

import text.TextLayoutDelegate;
import text.TextLayoutHelper;

public final class ChipFontCallback extends AppUtils {
    public final int type;
    public final Object target;

    public ChipFontCallback(Object obj, int i) {
        super(0);
        this.type = i;
        this.target = obj;
    }

    private final void onFontLoadSkipped(int i) {
    }

    @Override
    public final void onTypefaceResolved(Typeface typeface, boolean z) {
        switch (this.type) {
            case 0:
                Chip chip = (Chip) this.target;
                // Uses the drawable's own text when useDrawableText is set, otherwise the chip's
                // current text; setting the text again is what applies the new typeface.
                chip.setText(chip.w.useDrawableText ? chip.w.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                if (!z) {
                    TextLayoutHelper helper = (TextLayoutHelper) this.target;
                    helper.dirty = true;
                    TextLayoutDelegate delegate = helper.delegateReference.get();
                    if (delegate != null) {
                        ChipDrawable drawable = (ChipDrawable) delegate;
                        drawable.onTextSizeChange();
                        drawable.invalidateSelf();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        switch (this.type) {
            case 0:
                return;
            default:
                TextLayoutHelper helper = (TextLayoutHelper) this.target;
                helper.dirty = true;
                TextLayoutDelegate delegate = helper.delegateReference.get();
                if (delegate != null) {
                    ChipDrawable drawable = (ChipDrawable) delegate;
                    drawable.onTextSizeChange();
                    drawable.invalidateSelf();
                    return;
                }
                return;
        }
    }
}
