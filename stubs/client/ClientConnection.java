// Stand-in for Play services' package-manager wrapper: answers package questions through the
// context's package manager.
package client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ClientConnection {
    public final Context context;
    public final boolean instantApp;

    public ClientConnection(Context context, boolean instantApp) {
        this.context = context;
        this.instantApp = instantApp;
    }

    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
