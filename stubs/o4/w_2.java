// Stand-in for the coroutine library's Dispatchers: a is the default dispatcher, which runs
// coroutines on background threads.
package o4;

import r4.d_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class w_2 {
    public static final ExecutorService pool = Executors.newCachedThreadPool();

    public static final d_2 a = new d_2() {
        @Override
        public void dispatch(Runnable block) {
            pool.execute(block);
        }
    };
}
