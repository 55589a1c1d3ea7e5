// Stand-in for the ad SDK's internal native ad image interface. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface H8 extends IInterface {
}
