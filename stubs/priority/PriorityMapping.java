// Stand-in for Firebase's event transport priority mapping: the number a priority is stored under.
package priority;

import app.priority.Priority;

public final class PriorityMapping {
    public static int toValue(Priority priority) {
        return priority.ordinal();
    }
}
