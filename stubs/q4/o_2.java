// Stand-in for the coroutine library's main dispatcher: a runs coroutines on the main thread.
package q4;

import android.os.Handler;
import android.os.Looper;

import r4.d_2;

public final class o_2 {
    public static final d_2 a = new d_2() {
        @Override
        public void dispatch(Runnable block) {
            new Handler(Looper.getMainLooper()).post(block);
        }
    };
}
