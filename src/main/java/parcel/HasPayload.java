/*
 * Contract for objects that can hand back a Task as their payload.
 */
package parcel;

import tasks.Task;

public interface HasPayload {
    Task getPayload();
}
