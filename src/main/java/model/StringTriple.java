/*
 * Parcelable holding three strings, written with AppUtils helpers as fields 1, 2 and 3 inside a
 * header block.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import utils.AppUtils;

import com.google.android.material.datepicker.d_2;

public final class StringTriple extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<StringTriple> CREATOR = new d_2(3);
    public final String first, second, third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader takes the value beginHeader returned, so all three field writes must sit
        // between the two calls. Each string has its own field id, 1 to 3.
        int header = AppUtils.beginHeader(parcel, 20293);
        AppUtils.writeString(parcel, 1, this.first);
        AppUtils.writeString(parcel, 2, this.second);
        AppUtils.writeString(parcel, 3, this.third);
        AppUtils.finishHeader(parcel, header);
    }
}
