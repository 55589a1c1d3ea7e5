// Stand-in for Material's bottom sheet insets handling: the sheet's behaviour and whether the
// gesture insets are applied.
package app.sheet;

public final class SheetInsetsListener {
    public Object behavior;
    public boolean gestureInsetsEnabled;
}
