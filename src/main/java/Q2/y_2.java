package Q2;

// Marks a header row in the gallery's table of row kinds
public final class y_2 {
    public final int kind;

    public y_2(int kind) {
        this.kind = kind;
    }
}
