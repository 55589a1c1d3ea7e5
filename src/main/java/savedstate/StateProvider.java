package savedstate;

import android.os.Bundle;

/**
 * Gives the state to save under its key when the owner saves its instance state.
 */
public interface StateProvider {
    Bundle saveState();
}
