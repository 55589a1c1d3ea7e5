// Stand-in for EmojiCompat's metadata loader callback.
package app.loading;

import app.emoji.EmojiMetadata;

public interface LoadCallback {
    void onEvent(EmojiMetadata metadata);

    void onError(Throwable error);
}
