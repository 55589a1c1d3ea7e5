// Stand-in for AndroidX ActivityResultRegistry: request codes mapped to keys, the callbacks
// registered under the keys, and the results that arrived with no callback to take them.
package androidx.activity;

import android.content.Intent;

import app.registry.PendingCallback;
import app.result.DialogHost;

import java.util.ArrayList;
import java.util.HashMap;

public final class l_2 {
    // request code -> key
    public final HashMap a = new HashMap();
    // key -> registered callback
    public final HashMap e = new HashMap();
    // key -> result delivered before anyone took it
    public final HashMap g = new HashMap();
    public final HashMap f = new HashMap();
    // keys of launched requests still waiting for a result
    public final ArrayList d = new ArrayList();

    // hands a result to the callback registered for the request code; false for an unknown code
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = (String) this.a.get(requestCode);
        if (key == null) {
            return false;
        }
        DialogHost result = new DialogHost(resultCode, data);
        PendingCallback pending = (PendingCallback) this.e.get(key);
        if (pending != null && pending.callback != null && this.d.remove(key)) {
            pending.callback.handle(result);
        } else {
            this.g.remove(key);
            this.f.put(key, result);
        }
        return true;
    }
}
