// Stand-in for Firebase's lazy component set: providers wait in waiting until the set is
// resolved, after which their values go straight into resolved.
package components;

import java.util.HashSet;
import java.util.Set;

public final class PendingResults {
    public final Set waiting = new HashSet();
    // Null until the set is resolved.
    public Set resolved;
}
