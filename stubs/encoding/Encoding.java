// Stand-in for the payload encoding name of Firebase's event transport.
package encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
