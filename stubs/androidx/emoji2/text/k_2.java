// Stand-in for the callback EmojiCompat's initializer hands to the metadata loader (named k_2 by
// the app): it passes a failure on to the handler and stops the loading thread pool either way.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import app.emoji.EmojiMetadata;
import app.loading.LoadCallback;

public class k_2 implements LoadCallback {
    public final utils.AppUtils handler;
    public final ThreadPoolExecutor pool;

    public k_2(utils.AppUtils handler, ThreadPoolExecutor pool) {
        this.handler = handler;
        this.pool = pool;
    }

    @Override
    public void onEvent(EmojiMetadata metadata) {
        this.pool.shutdown();
    }

    @Override
    public void onError(Throwable error) {
        try {
            this.handler.onError(error);
        } finally {
            this.pool.shutdown();
        }
    }
}
