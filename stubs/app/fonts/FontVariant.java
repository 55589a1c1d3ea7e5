// Stand-in for AndroidX's font file entry of a font family: its weight and slant.
package app.fonts;

public final class FontVariant {
    public final int weight;
    public final boolean italic;

    public FontVariant(int weight, boolean italic) {
        this.weight = weight;
        this.italic = italic;
    }
}
