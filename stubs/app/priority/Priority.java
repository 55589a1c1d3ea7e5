// Stand-in for the delivery priority of Firebase's event transport.
package app.priority;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
