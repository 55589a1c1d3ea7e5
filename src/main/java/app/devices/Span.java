package app.devices;

/**
 * A stretch of coordinates from start to end, both inclusive.
 */
public final class Span {
    public final int start;
    public final int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
