// Stand-in for the ad SDK's client-side display helper: pixel to dp conversion.
package adsutil;

import android.content.Context;

public final class DisplayConverter {
    public int toDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
