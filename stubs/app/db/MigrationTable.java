// Stand-in for Room's migration container: migrations keyed by start version, then end version.
package app.db;

import java.util.HashMap;
import java.util.TreeMap;

public final class MigrationTable {
    public final HashMap<Integer, TreeMap> byStartVersion = new HashMap<>();
}
