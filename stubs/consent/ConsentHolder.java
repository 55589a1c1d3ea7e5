// Stand-in for the consent SDK's static holder of the app's consent state.
package consent;

import com.google.android.gms.internal.ads.Zb;

public final class ConsentHolder {
    public static final Zb info = new Zb();
}
