// Stand-in for the ad SDK's internal mute-this-ad reason interface. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package app.core2;

import android.os.IInterface;

public interface e0_2 extends IInterface {
}
