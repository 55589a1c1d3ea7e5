// Stand-in for AndroidX ConstraintLayout, reduced to what the app's layouts need: children stack
// as in a FrameLayout (place them with layout_gravity), and each child's layout params carry a
// width percent and a dimension ratio that the app sets from code.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import layouts.PercentLayoutParams;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new PercentLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof PercentLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PercentLayoutParams lp = (PercentLayoutParams) child.getLayoutParams();
            int w = lp.percent > 0 ? (int) (width * lp.percent) : -1;
            int h = -1;
            float ratio = parseRatio(lp.dimensionRatio);
            if (ratio > 0) {
                // Fit the ratio inside the space: full width (or the percent width) unless that
                // would be too tall.
                int fitWidth = w > 0 ? w : width;
                if (fitWidth / ratio > height && height > 0) {
                    fitWidth = (int) (height * ratio);
                }
                w = fitWidth;
                h = (int) (fitWidth / ratio);
            }
            if (w > 0) {
                lp.width = w;
            }
            if (h > 0) {
                lp.height = h;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // "w:h" as w / h; 0 for a missing, malformed or zero ratio.
    private static float parseRatio(String ratio) {
        if (ratio == null) {
            return 0;
        }
        int colon = ratio.indexOf(':');
        try {
            float w = Float.parseFloat(ratio.substring(0, colon));
            float h = Float.parseFloat(ratio.substring(colon + 1));
            return w > 0 && h > 0 ? w / h : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
