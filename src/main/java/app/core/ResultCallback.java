/*
 * Single-method callback that receives a boolean outcome, used by the dialog, forwarding and image
 * tasks in this package.
 */
package app.core;

public interface ResultCallback {
    void onResult(final boolean result);
}
