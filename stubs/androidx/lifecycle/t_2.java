// Stand-in for AndroidX's LifecycleRegistry (named t_2 by the app): keeps its observers and the
// last event handled.
package androidx.lifecycle;

import java.util.ArrayList;

public class t_2 {
    public final ArrayList<Object> observers = new ArrayList<>();
    public l_2 lastEvent;

    // Adds an observer.
    public void a(Object observer) {
        this.observers.add(observer);
    }

    // Handles a lifecycle event.
    public void d(l_2 event) {
        this.lastEvent = event;
    }
}
