// Stand-in for a waiter node of the future implementation: a blocked thread and the next node in
// the waiter stack.
package concurrent;

public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;
}
