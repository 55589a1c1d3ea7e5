// Stand-in for the ad SDK's internal attestation request parcel. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class Ns implements Parcelable {
    public final int version;
    public final String packageName;
    public final String versionName;

    public Ns(int version, String packageName, String versionName) {
        this.version = version;
        this.packageName = packageName;
        this.versionName = versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(packageName);
        dest.writeString(versionName);
    }
}
