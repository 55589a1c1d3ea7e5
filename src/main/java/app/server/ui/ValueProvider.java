package app.server.ui;

import base.BaseActivity;

/**
 * Supplies a {@link BaseActivity}.
 */
public interface ValueProvider {
    /**
     * Returns the activity that this provider supplies.
     */
    BaseActivity getSource();
}
