package material.drawable;

/**
 * Reads drawable state sets.
 */
public final class StateSets {
    /** True when the states include android:state_checked. */
    public static boolean isChecked(int[] states) {
        for (int state : states) {
            if (state == android.R.attr.state_checked) {
                return true;
            }
        }
        return false;
    }
}
