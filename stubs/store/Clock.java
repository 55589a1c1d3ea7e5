// Stand-in for the wall clock of Firebase's event transport store.
package store;

public interface Clock {
    long now();
}
