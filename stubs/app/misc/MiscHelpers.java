// Stand-in for the shrunk enum helper: enum values are stored as 1-based numbers, so the ordinal
// is one less.
package app.misc;

public final class MiscHelpers {
    public static int ordinalOf(int value) {
        return value - 1;
    }
}
