// Stand-in for the Play services module loader's helper thread, whose context class loader the
// loader reads.
package helpers;

public final class DynamiteThread extends Thread {
    public DynamiteThread(ThreadGroup group, String name) {
        super(group, name);
    }
}
