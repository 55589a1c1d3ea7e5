// Stand-in for AndroidX's activity result: the result code and data an activity returned.
package launcher;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PickResult implements Parcelable {
    public static final Creator<PickResult> CREATOR = new Creator<PickResult>() {
        @Override
        public PickResult createFromParcel(Parcel in) {
            int resultCode = in.readInt();
            Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
            return new PickResult(resultCode, data);
        }

        @Override
        public PickResult[] newArray(int size) {
            return new PickResult[size];
        }
    };

    public final int resultCode;
    public final Intent data;

    public PickResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }
}
