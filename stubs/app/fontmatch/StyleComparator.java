// Stand-in for AndroidX's font style comparator: orders fonts by how far their weight is from a
// target weight.
package app.fontmatch;

import java.util.Comparator;

import app.fonts.FontVariant;

public final class StyleComparator implements Comparator<FontVariant> {
    public final int targetWeight;

    public StyleComparator(int targetWeight) {
        this.targetWeight = targetWeight;
    }

    @Override
    public int compare(FontVariant a, FontVariant b) {
        return Math.abs(a.weight - targetWeight) - Math.abs(b.weight - targetWeight);
    }
}
