// Stand-in for ConstraintLayout.LayoutParams' dimension ratio: a child of a ConstraintLayout whose
// dimensionRatio ("width:height", e.g. "1920:1080") is set is sized to that ratio within the
// space it is given.
package layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RatioLayoutParams extends FrameLayout.LayoutParams {
    public String dimensionRatio;

    public RatioLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioLayoutParams(int width, int height) {
        super(width, height);
    }
}
