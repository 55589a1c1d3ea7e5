/*
 * Wraps another ResultCallback and forwards to it by kind: kinds 0 and 1 first store a hint-shown
 * preference, kind 2 posts a CallbackRunnable wrapping next to the main thread, and only kind 4
 * passes along the received value. Every other kind forwards true.
 */
package app.core;

import app.handlers.CallbackRunnable;
import app.platform.AppHelpers;
import app.util.AppUtils;

public final class ForwardingCallback implements ResultCallback {
    public final ResultCallback next;
    public final int kind;

    @Override
    public void onResult(boolean result) {
        switch (kind) {
            case 0: {
                AppUtils.putBooleanPref("NonWebRecvHintShown", true);
                next.onResult(true);
                break;
            }
            case 1: {
                AppUtils.putBooleanPref("NonWebSendHintShown", true);
                next.onResult(true);
                break;
            }
            case 2: {
                // The incoming result is not passed to the CallbackRunnable.
                AppHelpers.runOnMainThreadDelayed(0, new CallbackRunnable(next, 2));
                break;
            }
            case 3: {
                next.onResult(true);
                break;
            }
            case 4: {
                next.onResult(result);
                break;
            }
            default: {
                next.onResult(true);
                break;
            }
        }
    }

    public ForwardingCallback(final ResultCallback next, final int kind) {
        this.kind = kind;
        this.next = next;
    }

}
