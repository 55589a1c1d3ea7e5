package safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcelables written in the length-prefixed field format (utils.AppUtils.beginHeader
 * and the write helpers); they hold no file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
