/*
 * Holds a fixed Config source alongside a callback that can be reassigned.
 */
package app.model;

import app.callback.Callback;

public final class Wrapper {
    public final Config source;
    public Callback callback;

    public Wrapper(Config cfg) {
        this.source = cfg;
    }

}
