// Stand-in for ConstraintLayout.LayoutParams' percent size: a child of a ConstraintLayout whose
// percent (0..1) is set takes that fraction of the layout's width.
package layouts;

import android.content.Context;
import android.util.AttributeSet;

import layout.RatioLayoutParams;

public class PercentLayoutParams extends RatioLayoutParams {
    public float percent;

    public PercentLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLayoutParams(int width, int height) {
        super(width, height);
    }
}
