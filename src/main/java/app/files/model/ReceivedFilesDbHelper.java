/*
 * Records received files in a SQLite ReceivedFiles table, one row per parent location and file
 * name. saveReceived splits the given path with AppUtils and looks for a row with the same
 * location and name. It inserts uri, isDir, location and name only when no such row is found. Any
 * schema version change, up or down, drops and recreates the table, losing stored rows.
 */
package app.files.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.coroutines2.StringUtils;
import app.util.AppUtils;

import com.google.android.gms.internal.play_billing.d0_2;

public final class ReceivedFilesDbHelper extends SQLiteOpenHelper
{
    public ReceivedFilesDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        db.execSQL(createTableSql);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL(dropTableSql);
        db.execSQL(createTableSql);
    }

    public static final String dropTableSql = d0_2.k("DROP TABLE IF EXISTS ", "ReceivedFiles");
    public static final String createTableSql = StringUtils.startCreateTable(
            "CREATE TABLE ", "ReceivedFiles", " (", "id"," INTEGER PRIMARY KEY, " )
            .append("uri").append(" TEXT, ")
            .append("isDir").append(" INTEGER, ")
            .append("location").append(" TEXT, ")
            .append("name").append(" TEXT )").toString();

    /**
     * The Uri is not part of the duplicate check, so saving the same path with a different Uri
     * keeps the first row. A failed lookup counts as not found, so an insert is still attempted,
     * and an insert that throws is dropped without notice.
     */
    public final void saveReceived(String path, String uri, boolean isDir)
    {
        String name = AppUtils.getFileName(path);
        String location = AppUtils.getParentPath(path);
        Cursor cursor1 = null;
        boolean found = false;
        try
        {
            String[] columns = { "id" };
            String selection = "location = ? AND name = ?";
            String[] selectionArgs = { location, name };
            // The cursor is closed in finally, so it is released whether or not the query throws.
            cursor1 = getReadableDatabase().query("ReceivedFiles", columns, selection, selectionArgs, null, null, null);
            if (cursor1 != null)
            {
                found = cursor1.moveToNext();
            }
        }
        catch (Exception ex)
        {
            ex.getLocalizedMessage();
            found = false;
        }
        finally
        {
            if (cursor1 != null)
            {
                cursor1.close();
            }
        }
        if (!found)
        {
            ContentValues values = new ContentValues();
            values.put("uri", uri);
            values.put("isDir", isDir ? 1 : 0);
            values.put("location", location);
            values.put("name", name);
            SQLiteDatabase writableDb = getWritableDatabase();
            try
            {
                writableDb.insert("ReceivedFiles", null, values);
            }
            catch (Exception ex)
            {
                ex.getLocalizedMessage();
            }
        }
    }

}
