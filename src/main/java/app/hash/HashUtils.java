package app.hash;

/**
 * Spreads the bits of hash codes for power-of-two hash tables.
 */
public final class HashUtils {
    /** Mixes a hash code so that codes differing only in high bits land in different slots. */
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
