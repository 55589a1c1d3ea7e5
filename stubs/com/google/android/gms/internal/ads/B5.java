// Stand-in for the ad SDK's internal parcel helper. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class B5 {
    // Writes a parcelable, marked present
    public static void c(Parcel parcel, Parcelable value) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    // Reads a parcelable written by c, or null
    public static Parcelable a(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }
}
