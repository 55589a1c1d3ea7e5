// Stand-in for EmojiCompat's font request metadata loader (named o_2 by the app). The stand-in has
// no font provider, so its font request always reports the font as not found.
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.Executor;

import app.fonts.FontResult;
import app.loading.LoadCallback;

public class o_2 implements i_2 {
    // Guards x and z.
    public final Object v = new Object();
    public final Context s;
    // Runs the load.
    public Executor x;
    // Told about the loaded metadata or the failure.
    public LoadCallback z;

    public o_2(Context context) {
        this.s = context;
    }

    // Fetches the emoji font; result code 1 means it was not found.
    public FontResult d() {
        return new FontResult(1, null);
    }

    // Keeps the callback and starts the load on the executor.
    @Override
    public void a(LoadCallback callback) {
        synchronized (this.v) {
            this.z = callback;
        }
        this.x.execute(new app.files.saf.TaskRunnable(this, 8));
    }

    // Drops the callback and executor once loading has ended.
    public void b() {
        synchronized (this.v) {
            this.z = null;
            this.x = null;
        }
    }
}
