package text;

import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * Measures a delegate's text once and again only after dirty is set (the font or size changed).
 */
public final class TextLayoutHelper {
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final WeakReference<TextLayoutDelegate> delegateReference;
    // set when the width must be measured again
    public boolean dirty = true;
    private float textWidth;

    public TextLayoutHelper(TextLayoutDelegate delegate) {
        this.delegateReference = new WeakReference<>(delegate);
    }

    public float getTextWidth(CharSequence text) {
        if (dirty) {
            textWidth = text == null ? 0.0f : paint.measureText(text, 0, text.length());
            dirty = false;
        }
        return textWidth;
    }
}
