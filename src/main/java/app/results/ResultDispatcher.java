package app.results;

import android.content.Intent;

/**
 * Receives an activity result by request code.
 */
public interface ResultDispatcher {
    void dispatch(int requestCode, Intent data);
}
