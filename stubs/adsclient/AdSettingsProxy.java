// Stand-in for the ad SDK's settings manager connection. There is no ad service to talk to, so
// nothing registered here is ever called.
package adsclient;

public final class AdSettingsProxy {
    public Object listener;
    public Object adapterCreator;

    public void registerListener(Object listener) {
        this.listener = listener;
    }

    public void setAdapterCreator(Object adapterCreator) {
        this.adapterCreator = adapterCreator;
    }
}
