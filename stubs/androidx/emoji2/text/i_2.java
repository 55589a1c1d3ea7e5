// Stand-in for EmojiCompat's metadata repo loader interface (named i_2 by the app): loads the
// emoji metadata and reports it, or the failure, to the callback.
package androidx.emoji2.text;

import app.loading.LoadCallback;

public interface i_2 {
    void a(LoadCallback callback);
}
