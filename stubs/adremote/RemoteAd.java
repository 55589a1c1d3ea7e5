// Stand-in for the ad SDK's remote interstitial interface: the loaded ad living in the SDK's
// service, which reports its show and dismiss events to a bound content callback.
package adremote;

import android.os.RemoteException;

public interface RemoteAd {
    void setContentCallback(ContentCallbackBinder binder) throws RemoteException;
}
