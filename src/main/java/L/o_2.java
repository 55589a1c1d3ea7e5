package L;

/**
 * A pair of ints, such as a width and a height.
 */
public final class o_2 {
    public int a;
    public int b;

    public o_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
