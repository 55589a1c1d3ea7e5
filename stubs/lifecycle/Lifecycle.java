// Stand-in for a lifecycle listener: told when its owner starts and stops.
package lifecycle;

public interface Lifecycle {
    void onStart();

    void onStop();
}
