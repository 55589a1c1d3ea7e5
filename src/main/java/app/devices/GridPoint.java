package app.devices;

/**
 * The centre of a device placed on the send screen.
 */
public final class GridPoint {
    public int x;
    public int y;
}
