/*
 * Immutable label-and-count pair that writes itself into a Parcel as a headed record of two
 * numbered fields.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.d_2;

import safeparcel.ParcelableBase;
import utils.AppUtils;

public final class LabeledCount extends ParcelableBase {
    public static final Parcelable.Creator<LabeledCount> CREATOR = new d_2(14);
    public final String label;
    public final int count;

    public LabeledCount(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is kept so that finishHeader can later record the total length of
        // the record.
        int beginHeader = AppUtils.beginHeader(parcel, 20293);
        AppUtils.writeString(parcel, 1, this.label);
        // Field 2 is declared with a four-byte payload, which the following writeInt fills with
        // the count.
        AppUtils.writeSmallPair(parcel, 2, 4);
        parcel.writeInt(this.count);
        AppUtils.finishHeader(parcel, beginHeader);
    }
}
