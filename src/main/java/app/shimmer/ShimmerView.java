/*
 * Draws one triangle filled with a fading gradient, pointing along the longer side of its
 * container. onSizeChanged sets the gradient shader on paint, and onDraw rebuilds the path on each
 * call. Paint and container are assigned from outside and must be set before the view is sized or
 * drawn.
 */
package app.shimmer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

import app.buffer.ByteArrayBuffer;
import app.util.AppUtils;

public final class ShimmerView extends View {
    public ObjectAnimator animator;
    public ViewGroup container;
    public Paint paint;
    public Path path;

    public ShimmerView(Context context) {
        super(context);
    }

    public final boolean isPortrait() {
        // A square container counts as landscape.
        return this.container.getHeight() > this.container.getWidth();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.path = new Path();
        ByteArrayBuffer helper = new ByteArrayBuffer(this, 26);
        // Portrait puts the tip at the container's horizontal centre and landscape at its vertical
        // centre; the other coordinate comes from the helper's offsets.
        int width = this.isPortrait() ? this.container.getWidth() / 2 : helper.getWidthOffset();
        int height = this.isPortrait() ? helper.getHeightOffset() : this.container.getHeight() / 2;
        int widthOffset = helper.getWidthOffset();
        int heightOffset = helper.getHeightOffset();
        this.path.moveTo(width, height);
        if (this.isPortrait()) {
            // The two base corners sit heightOffset above the tip and widthOffset to either side,
            // so the triangle opens upward.
            this.path.lineTo(width + widthOffset, height - heightOffset);
            this.path.lineTo(width - widthOffset, height - heightOffset);
        } else {
            // Here both corners sit widthOffset to the left, one heightOffset below the tip and
            // one above, so the triangle opens leftward.
            this.path.lineTo(width - widthOffset, height + heightOffset);
            this.path.lineTo(width - widthOffset, height - heightOffset);
        }
        this.path.lineTo(width, height);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dark mode uses black and otherwise white; the start colour has alpha AA and the end
        // colour alpha 00, so the fill fades to transparent.
        int endColor = helpers.AppUtils.parseColor(!AppUtils.getBooleanPref("isDarkMode") ? "#00FFFFFF" : "#00000000");
        int startColor = helpers.AppUtils.parseColor(!AppUtils.getBooleanPref("isDarkMode") ? "#AAFFFFFF" : "#AA000000");
        ByteArrayBuffer helper = new ByteArrayBuffer(this, 26);
        int width = this.isPortrait() ? this.container.getWidth() / 2 : helper.getWidthOffset();
        int height = this.isPortrait() ? helper.getHeightOffset() : this.container.getHeight() / 2;
        if (this.isPortrait()) {
            // With a portrait container 800 wide, the x centre is 400, so the gradient runs from x
            // 500 to x 300 and clamps beyond.
            this.paint.setShader(new LinearGradient(width * 1.25f, height * 0.8f, width * 0.75f, height * 0.1f, startColor, endColor, Shader.TileMode.CLAMP));
            return;
        }
        this.paint.setShader(new LinearGradient(width * 1.25f, height * 0.8f, width * 0.75f, height * 0.1f, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
