// Stand-in for WorkManager's generated Room database.
package androidx.work.impl;

import app.db.RoomDb;

public class WorkDatabase_Impl extends RoomDb {
    // Schema version marker read before a destructive migration.
    public static int s;
}
