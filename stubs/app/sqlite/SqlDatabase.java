// Stand-in for AndroidX's SupportSQLiteDatabase over a platform SQLiteDatabase.
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SqlDatabase {
    public final SQLiteDatabase database;

    public SqlDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor query(String sql) {
        return this.database.rawQuery(sql, null);
    }

    public void execSql(String sql) {
        this.database.execSQL(sql);
    }
}
