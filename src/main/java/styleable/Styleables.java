package styleable;

import com.jallatro.filetransferapp.R;

/**
 * Attribute sets read from layouts; an attribute's index in its array is its index in the
 * TypedArray.
 */
public final class Styleables {
    /** The button drawable, the compat button drawable, its tint and its tint mode. */
    public static final int[] COMPOUND_BUTTON = {android.R.attr.button, R.attr.buttonCompat, R.attr.buttonTint, R.attr.buttonTintMode};
}
