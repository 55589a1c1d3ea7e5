// Stand-in for a Runnable shared by several library internals, one role per kind: kind 1 hands the
// relaunch token to the activity-recreation callbacks; kind 23 runs a Callable and completes a
// Play services Task with its result or failure.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

import app.files.saf.RecreateCallbacks;

import tasks.Task;

public class Yv implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public Yv(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((RecreateCallbacks) first).token = second;
                return;
            default:
                Task task = (Task) first;
                try {
                    task.setResult(((Callable) second).call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable t) {
                    task.setException(new RuntimeException(t));
                }
                return;
        }
    }
}
