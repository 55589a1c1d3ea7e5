/*
 * Parcelable pair of indices that locates one child inside one group of a grouped list.
 * writeToParcel and the parcel constructor both handle group first, then child, and must stay in
 * step.
 */
package app.transfer4;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemPosition implements Parcelable {

    public static final Creator<ItemPosition> CREATOR = new com.google.android.material.datepicker.d_2(13);

    public final int groupIndex;
    public final int childIndex;

    /**
     * Takes the child index first and the group index second, the reverse of the field order.
     */
    public ItemPosition(int childIndex, int groupIndex) {
        this.childIndex = childIndex;
        this.groupIndex = groupIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupIndex);
        dest.writeInt(childIndex);
    }

    public ItemPosition(Parcel in) {
        groupIndex = in.readInt();
        childIndex = in.readInt();
    }
}
