// Stand-in for Room's database configuration: its migrations and destructive-migration rules.
package app.db;

public final class DbConfig {
    // A MigrationTable.
    public Object migrations;
    public boolean destructiveOnDowngrade;
    public boolean migrationRequired;
}
