// Stand-in for AndroidX's TypefaceCompat: builds a typeface from a downloaded font file.
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import app.fonts.FontResult;

public final class TypefaceHelper {
    public static final TypefaceHelper impl = new TypefaceHelper();

    // The typeface of the first font whose file opens, or null when none does.
    public Typeface createTypeface(Context context, FontResult[] fonts, int style) {
        for (FontResult font : fonts) {
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                if (fd != null) {
                    return Typeface.create(new Typeface.Builder(fd.getFileDescriptor()).build(), style);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
        return null;
    }
}
