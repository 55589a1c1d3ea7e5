/*
 * Two singleton markers told apart by kind. UNINITIALIZED (kind 0) marks an unset lazy value, and
 * UNIT (kind 1) prints as kotlin.Unit. Any other kind uses Object's toString.
 */
package app.result;

public final class UnitMarker extends Object{
    public static final UnitMarker UNINITIALIZED = new UnitMarker(0);
    public static final UnitMarker UNIT = new UnitMarker(1);
    public final int kind;

    public UnitMarker(int kind) {
        this.kind = kind;
    }

    public String toString() {
        switch (kind) {
            case 1: return "kotlin.Unit";
            default: return super.toString();
        }
    }
}
