/*
 * Callback contract through which a MediaData item is delivered to a listener.
 */
package callback;

import transfer.MediaData;

public interface OnDataListener {
    void onData(MediaData mediaData);
}
