/*
 * Callback contract that hands a listener the Result of a load.
 */
package callback;

import result.Result;

public interface OnLoadListener {
    void onLoad(Result result);
}
