package app.chip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import text.TextLayoutDelegate;
import text.TextLayoutHelper;

/**
 * A chip's background: a pill with its text (when useDrawableText) and a close icon at the end
 * (when closeIconVisible).
 */
public final class ChipDrawable extends Drawable implements TextLayoutDelegate {
    public CharSequence text = "";
    public boolean useDrawableText;
    public boolean closeIconVisible;
    public Drawable closeIcon;
    public final TextLayoutHelper textHelper = new TextLayoutHelper(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;

    public ChipDrawable(float density) {
        padding = 12.0f * density;
        paint.setColor(0xFFE0E0E0);
        textHelper.paint.setColor(0xDE000000);
        textHelper.paint.setTextSize(14.0f * density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = bounds.height() / 2.0f;
        canvas.drawRoundRect(new RectF(bounds), radius, radius, paint);
        if (useDrawableText && text != null) {
            Paint.FontMetrics metrics = textHelper.paint.getFontMetrics();
            float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2.0f;
            canvas.drawText(text, 0, text.length(), bounds.left + padding, baseline, textHelper.paint);
        }
        if (closeIconVisible && closeIcon != null) {
            int size = bounds.height() / 2;
            int left = bounds.right - (int) padding - size;
            int top = bounds.top + (bounds.height() - size) / 2;
            closeIcon.setBounds(left, top, left + size, top + size);
            closeIcon.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        float width = 2.0f * padding;
        if (useDrawableText) {
            width += textHelper.getTextWidth(text);
        }
        if (closeIconVisible && closeIcon != null) {
            width += getBounds().height() / 2.0f + padding;
        }
        return (int) Math.ceil(width);
    }

    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        outline.setRoundRect(bounds, bounds.height() / 2.0f);
    }

    /** The text was measured again: the view showing this drawable lays out again. */
    @Override
    public void onTextSizeChange() {
        Callback callback = getCallback();
        if (callback instanceof View) {
            ((View) callback).requestLayout();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
