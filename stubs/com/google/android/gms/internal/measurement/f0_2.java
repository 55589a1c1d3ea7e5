// Stand-in for the analytics SDK's measurement client: it runs the tasks it is given on the
// calling thread and keeps no data.
package com.google.android.gms.internal.measurement;

public final class f0_2 {
    // whether analytics collection is switched on
    public boolean collectionEnabled = true;

    public void f(Runnable task) {
        task.run();
    }
}
