// Stand-in for AndroidX RecyclerView's adapter update op (1 add, 2 remove, 4 update,
// 8 move). Only the members the code calls.
package l0;

public class a_2 {
    // the op: 1 add, 2 remove, 4 update, 8 move
    public int a;
    // the first position
    public int b;
    // the item count, or the target position of a move
    public int c;

    @Override
    public String toString() {
        return "[" + a + ",s:" + b + "c:" + c + "]";
    }
}
