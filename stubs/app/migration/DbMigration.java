// Stand-in for a Room migration step.
package app.migration;

import app.sqlite.SqlDatabase;

public interface DbMigration {
    void migrate(SqlDatabase database);
}
