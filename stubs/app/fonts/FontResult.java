// Stand-in for the result of a downloadable font request: 0 means the font file at uri is ready.
package app.fonts;

import android.net.Uri;

public final class FontResult {
    public final int resultCode;
    public final Uri uri;

    public FontResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
