/*
 * Keeps a SQLite table of picked files keyed by Uri text. saveAll inserts each MediaFile whose Uri
 * is not already stored and returns the ones skipped as duplicates. queryRecords reads rows,
 * filtered by Uri or by kind, into PickedFileRecord objects and deletes rows whose document no
 * longer exists. toFileEntry turns such a record back into a FileEntry.
 */
package app.files.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.coroutines2.StringUtils;
import app.files.source.MediaFile;
import app.files.source.MediaFile2;
import app.util.AppUtils;
import app.platform.AppHelpers;

import com.google.android.gms.internal.play_billing.d0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class PickedFilesDbHelper extends SQLiteOpenHelper
{
    public PickedFilesDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        db.execSQL(createTableSql);
    }

    /**
     * Downgrades reuse onUpgrade, so a version change in either direction drops and recreates the
     * table and loses stored rows instead of failing the open.
     */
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

    public static final String dropTableSql = d0_2.k("DROP TABLE IF EXISTS ", "PickedFiles");
    /**
     * The column order here differs from the columns array in queryRecords, which is harmless
     * because every read looks columns up by name.
     */
    public static final String createTableSql = StringUtils.appendLastColumn(StringUtils.startCreateTable(
            "CREATE TABLE ", "PickedFiles", " (", "id", " INTEGER PRIMARY KEY," )
            .append("uri").append(" TEXT,")
            .append("isDir").append(" INTEGER,")
            .append("location").append(" TEXT,")
            .append("date").append(" INTEGER,")
            .append("name").append(" TEXT,")
            .append("kind").append(" INTEGER,")
            .append("type").append(" TEXT,")
            .append("size").append(" INTEGER,"),
            "path", " TEXT)");

    /**
     * On API 29 and up a non-empty stored path is normalized with AppUtils.normalizePath and an
     * empty one stays empty; below API 29 the stored path is used as is. The entry is flagged as a
     * tree document and takes the stored date as modifiedTime. It keeps the constructor's MIME
     * type when none was stored and gets its extension from its name.
     */
    public static FileEntry toFileEntry(PickedFileRecord record)
    {
        Object lock = FileEntry.AUDIO_EXTENSIONS;
        Uri uri = record.uri;
        boolean atLeastApi29 = AppHelpers.isAtLeastApi29();
        String path = record.path;
        if (atLeastApi29)
        {
            if (!path.equals(""))
            {
                path = AppUtils.normalizePath(path, true);
            }
            else
            {
                path = "";
            }
        }
        long size = record.size;
        String name = record.name;
        FileEntry entry = new FileEntry(uri, name, path, size);
        entry.directory = record.isDir;
        entry.treeDocument = true;
        entry.modifiedTime = record.date;
        String type = record.type;
        if (type != null)
        {
            entry.mimeType = type;
        }
        entry.extension = AppUtils.getFileExtension(entry.name);
        return entry;
    }

    public final ArrayList queryRecords(String uri, int[] kindFilters)
    {
        String[] columns = new String[] { "id", "uri", "isDir", "location", "date", "name", "size", "type", "kind", "path" };
        ArrayList result = new ArrayList();
        String selection = null;
        String[] selectionArgs = null;
        // A uri filter takes precedence, so kindFilters is ignored when both are given. With both
        // null, selection stays null and every row is returned.
        if (uri != null || kindFilters != null)
        {
            if (uri != null)
            {
                selection = "uri = ?";
                selectionArgs = new String[] { uri };
            }
            else
            {
                selection = "";
                selectionArgs = new String[kindFilters.length];
                // Placeholders and arguments stay paired by index. For two filters the loop passes
                // two "kind = ?" pieces with one " OR " between them and fills selectionArgs[0]
                // and selectionArgs[1].
                for (int i = 0; i < kindFilters.length; i++)
                {
                    selection = d0_2.e(selection,"kind = ?");
                    if (i < kindFilters.length - 1)
                    {
                        selection = d0_2.e(selection," OR ");
                    }
                    selectionArgs[i] = d0_2.h(new StringBuilder(), kindFilters[i],"");
                }
            }
        }

        Cursor cursor = null;
        SQLiteDatabase readableDb = getReadableDatabase();
        try
        {
            cursor = readableDb.query("PickedFiles", columns, selection, selectionArgs, null, null, null);
            if (cursor != null)
            {
                while (cursor.moveToNext())
                {
                    String uriValue = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
                    boolean isDir = cursor.getInt(cursor.getColumnIndexOrThrow("isDir")) == 1;
                    long date = (long)cursor.getInt(cursor.getColumnIndexOrThrow("date"));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
                    int kindValue = cursor.getInt(cursor.getColumnIndexOrThrow("kind"));
                    // A row whose document no longer exists is deleted by Uri while the cursor is
                    // still open and is left out of the result, so each query also prunes the
                    // table. A failed delete leaves the row for the next query.
                    if (!FileEntry.treeDocument(Uri.parse(uriValue), isDir).exists())
                    {
                        String[] deleteArgs = new String[] { uriValue };
                        try
                        {
                            SQLiteDatabase writableDb = getWritableDatabase();
                            writableDb.delete("PickedFiles", "uri = ?", deleteArgs);
                        }
                        catch (Exception ex)
                        {
                            ex.getLocalizedMessage();
                        }
                    }
                    else
                    {
                        PickedFileRecord record = new PickedFileRecord();
                        record.uri = Uri.parse(uriValue);
                        record.name = name;
                        record.date = date;
                        record.isDir = isDir;
                        record.type = type;
                        record.size = size;
                        record.kind = kindValue;
                        record.path = path;
                        result.add(record);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.getLocalizedMessage();
        }
        if (cursor != null)
        {
            cursor.close();
        }
        return result;
    }

    /**
     * Every row in one call shares the same date and a location of File.separator. The returned
     * list holds only files whose Uri was already stored; a file whose insert throws is neither
     * saved nor returned.
     */
    public final ArrayList saveAll(ArrayList files)
    {
        String location = File.separator;
        ArrayList notSaved = new ArrayList();

        SQLiteDatabase db = getWritableDatabase();
        long date = (long)AppHelpers.getCurrentTimeSeconds();
        int i = 0;
        int size = files.size();
        while (i < size)
        {
            MediaFile file = (MediaFile)files.get(i);
            i++;
            Uri uri = file.getUri();
            String uriValue = uri.toString();

            // The duplicate check goes through queryRecords, which also deletes a stored row whose
            // document has vanished. Such a file is therefore inserted again rather than reported
            // as a duplicate.
            ArrayList existing = queryRecords(uriValue, null);
            PickedFileRecord record = null;
            if (existing.size() > 0) record = (PickedFileRecord)existing.get(0);
            if (record != null)
            {
                notSaved.add(file);
            }
            else
            {
                ContentValues values = new ContentValues();
                values.put("uri", uriValue);
                values.put("isDir", file.isDirectory() ? 1 : 0);
                values.put("location", location);
                values.put("date", Long.valueOf(date));
                values.put("name", file.getName());

                // Kind: video MediaFile2 is 1 and other MediaFile2 is 0. An audio FileEntry is 2;
                // any other FileEntry is 1 for a video, 0 for an image and 3 otherwise.
                // Any other type is 3.
                int kind = 0;
                if (file instanceof MediaFile2)
                {
                   kind = ((MediaFile2)file).isVideo ? 1 : 0;
                }
                else if (file instanceof FileEntry)
                {
                    FileEntry entry = (FileEntry)file;
                    if (entry.isAudio())
                    {
                        kind = 2;
                    }
                    else if (!entry.isImage())
                    {
                        kind = entry.isVideo() ? 1 : 3;
                    }
                }
                else
                {
                    kind = 3;
                }

                values.put("kind", kind);
                values.put("type", file.getMimeType());
                values.put("size", file.getSize());
                String filePath = file.getFilePath();
                // A null file path is stored as an empty string, which toFileEntry then leaves
                // unnormalized on API 29 and up.
                values.put("path", filePath != null ? filePath : "");
                try
                {
                    db.insert("PickedFiles", null, values);
                    file.getName();
                    Objects.toString(file.getUri());
                }
                catch (Exception ex)
                {
                    ex.getLocalizedMessage();
                    file.getName();
                }
            }
        }
        return notSaved;
    }

}
