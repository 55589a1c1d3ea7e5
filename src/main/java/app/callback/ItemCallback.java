package app.callback;

import java.io.Serializable;

/**
 * Receives an item picked at a position.
 */
public interface ItemCallback {
    void onItem(int position, Serializable item);
}
