// Stand-in for a function run on the database of Firebase's event transport.
package store;

public interface Transformer {
    Object apply(Object input);
}
