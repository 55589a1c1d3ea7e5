// Stand-in for AndroidX's font family resource entry: the fonts a family is made of.
package app.tasks;

import app.fonts.FontVariant;

public final class FontFamilyEntry {
    public final FontVariant[] entries;

    public FontFamilyEntry(FontVariant[] entries) {
        this.entries = entries;
    }
}
