// Stand-in for AndroidX's delayed profile installation step. The app ships no baseline profile,
// so there is nothing to install.
package common;

import android.content.Context;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
