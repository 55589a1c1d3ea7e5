// Stand-in for WorkManager's set of content URI triggers.
package app.work;

import java.util.HashSet;
import java.util.Set;

public final class UriTriggers {
    public final Set<UriTrigger> triggers = new HashSet<>();
}
