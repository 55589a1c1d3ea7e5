/*
 * Mutable pair of float offsets that start at 0; the int constructor ignores its argument.
 */
package app.core;

public final class FloatPair {
    public float offsetX;
    public float offsetY;

    public FloatPair() {
    }

    public FloatPair(int unused) {
    }
}
