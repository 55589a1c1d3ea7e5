/*
 * Callback contract that hands a listener a Result describing an error.
 */
package callback;

import result.Result;

public interface OnErrorListener {
    void onError(Result result);
}
