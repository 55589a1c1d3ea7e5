package impl;

/**
 * A source of random ints.
 */
public abstract class PlatformImpl {
    public abstract int nextValue();
}
