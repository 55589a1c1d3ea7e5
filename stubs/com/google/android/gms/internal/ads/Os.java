// Stand-in for the ad SDK's internal attestation response parcel. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class Os implements Parcelable {
    public static final Parcelable.Creator<Os> CREATOR = new Parcelable.Creator<Os>() {
        @Override
        public Os createFromParcel(Parcel in) {
            Os os = new Os();
            os.u = in.createByteArray();
            return os;
        }

        @Override
        public Os[] newArray(int size) {
            return new Os[size];
        }
    };

    public s4_2 t;
    public byte[] u;

    // Checks the parsed message
    public void c() {
        if (t == null) {
            throw new IllegalStateException("no message");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(u);
    }
}
