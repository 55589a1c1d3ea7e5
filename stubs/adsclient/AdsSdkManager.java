// Stand-in for the ad SDK's initialization manager. The SDK never finishes starting, so ads never
// load: a start leaves it initializing and queued callbacks keep waiting.
package adsclient;

import android.content.Context;

import java.util.ArrayList;

import adsettings.AdSettingsHolder;

public final class AdsSdkManager {
    private static final AdsSdkManager INSTANCE = new AdsSdkManager();

    public final Object initLock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    // Callbacks waiting for the end of initialization.
    public final ArrayList pendingCallbacks = new ArrayList();
    public final AdSettingsProxy settingManager = new AdSettingsProxy();
    public final AdSettingsHolder settings = new AdSettingsHolder();

    public static AdsSdkManager getInstance() {
        return INSTANCE;
    }

    // Connects to the ad service; there is none in the stand-in.
    public void connect(Context context) {
    }

    // Starts the SDK; the stand-in stays initializing.
    public void initSdk(Context context) {
    }

    // Completes a start that already finished; nothing is left to complete in the stand-in.
    public void finishInit() {
    }

    // Tells the waiting callbacks that initialization ended and forgets them.
    public void notifyListeners(Object status) {
        synchronized (this.initLock) {
            this.pendingCallbacks.clear();
        }
    }
}
