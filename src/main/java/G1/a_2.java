package G1;

// State the web server keeps for one client connection
public final class a_2 {
    public final int kind;
    // the client gave the right password
    public boolean t;

    public a_2(int kind) {
        this.kind = kind;
    }
}
