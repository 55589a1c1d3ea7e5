/*
 * Resolves a picked content Uri into a MediaFile. When kind is 100503 it builds a summary file
 * from a RequestBuilder, then tries to replace it with a MediaFile2 read from the first row of a
 * content-resolver query, first mapping the Uri through MediaStore on API 29 and up. Any other
 * kind goes through FileEntry.treeDocument and FileEntry.fromDocument. In both branches a date of
 * zero or less is replaced by the caller's fallback. The instance fields hold one stored
 * PickedFiles row, filled by PickedFilesDbHelper.queryRecords and read by toFileEntry.
 */
package app.files.model;

import app.files.saf.RequestBuilder;
import app.files.saf.DocumentNode;
import app.files.source.MediaFile;
import app.files.source.MediaFile2;
import app.gallery.GalleryController;
import app.platform.AppHelpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jallatro.filetransferapp.App;
import com.google.android.gms.internal.play_billing.C_2;

import java.util.Objects;

public final class PickedFileRecord
{
    /**
     * Returns null when a non-100503 document does not exist. fallbackDateSeconds fills dateAdded
     * or modifiedTime when that value is zero or negative.
     */
    public static MediaFile resolve(Uri contentUri, int kind, long fallbackDateSeconds)
    {
        MediaFile result = null;
        if (kind == 100503)
        {
            Context appContext = App.instance.getApplicationContext();
            // The request is loaded and processed before its summary is read. The summary's
            // displayName and size seed a MediaFile2 with id -1 and no path, which is kept if the
            // query below yields no named row.
            RequestBuilder request = new RequestBuilder(null);
            request.context = appContext;
            request.uri = contentUri;
            request.load();
            request.process();
            FileSummary info = C_2.M(request);
            MediaFile2 summaryFile = new MediaFile2(-1L, request.uri, info.displayName, null, info.size, null);
            summaryFile.readable = true;
            Uri uri = request.uri;
            boolean isVideo = summaryFile.isVideo;
            if (AppHelpers.isAtLeastApi29())
            {
                try
                {
                    // The Uri is swapped for its MediaStore form only when getMediaUri returns
                    // one; a null result or an exception keeps the original Uri for the query.
                    Uri mediaUri = MediaStore.getMediaUri(App.instance.getApplicationContext(), uri);
                    if (mediaUri != null)
                        uri = mediaUri;
                    Objects.toString(mediaUri);
                    Objects.toString(uri);
                }
                catch (Exception ex)
                {
                    ex.getLocalizedMessage();
                }
            }
            GalleryController controller = null;
            // Videos use the legacy projection and everything else the standard one, and the
            // column names read below come from whichever controller was chosen.
            if (isVideo)
            {
                controller = GalleryController.createLegacyProjection();
            }
            else
            {
                controller = GalleryController.createProjection();
            }
            Objects.toString(uri);

            MediaFile2 queried = null;
            Cursor cursor = null;
            try
            {
                // Only the first row is used. A missing column makes getColumnIndex return -1 and
                // the typed read throw; the outer catch absorbs it, queried stays null and the
                // summary file is kept.
                cursor = App.instance.getApplicationContext().getContentResolver().query(uri, controller.getProjection(), null, null, null, null);
                if (cursor != null)
                {
                    if (cursor.moveToFirst())
                    {
                        int idCol  = cursor.getColumnIndex((String) controller.idColumn);
                        int nameCol  = cursor.getColumnIndex((String) controller.displayNameColumn);
                        int dateAddCol = cursor.getColumnIndex((String) controller.dateAddedColumn);
                        int dateModCol = cursor.getColumnIndex((String) controller.dateModifiedColumn);
                        int sizeCol   = cursor.getColumnIndex((String) controller.sizeColumn);
                        int dateCol;
                        int pathCol;
                        // On API 29 and up the date-taken and relative-path columns are required
                        // and throw when absent. Below that level the data column supplies the
                        // path.
                        if (AppHelpers.isAtLeastApi29())
                        {
                           dateCol = cursor.getColumnIndexOrThrow((String) controller.dateTakenColumn);
                           pathCol = cursor.getColumnIndexOrThrow((String) controller.relativePathColumn);
                        }
                        else
                        {
                            dateCol = 0;
                            pathCol = cursor.getColumnIndex((String) controller.dataColumn);
                        }

                        long id = cursor.getLong(idCol);
                        String name  = cursor.getString(nameCol);
                        String dateAdd  = cursor.getString(dateAddCol);
                        String dateMod = cursor.getString(dateModCol);
                        long size = cursor.getLong(sizeCol);
                        String date  = "";
                        String path;
                        if (AppHelpers.isAtLeastApi29())
                        {
                            date = cursor.getString(dateCol);
                            path = cursor.getString(pathCol);
                        }
                        else
                        {
                            path = cursor.getString(pathCol);
                        }

                        MediaFile2 file = new MediaFile2(id, uri, name, isVideo, size, path);
                        // The date strings are parsed in order, so a bad dateModified still leaves
                        // dateAdded set, and a bad dateAdded skips both. The file is kept either
                        // way.
                        try
                        {
                            if (dateAdd != null && !dateAdd.isEmpty())
                            {
                                file.dateAdded = Long.parseLong(dateAdd);
                            }
                            if (dateMod != null && !dateMod.isEmpty())
                            {
                                file.dateModified = Long.parseLong(dateMod);
                            }
                            if (date != null && !date.isEmpty())
                            {
                               Long.parseLong(date);
                            }
                        }
                        catch (Exception ex)
                        {
                            ex.getLocalizedMessage();
                        }
                        queried = file;
                    }
                }
            }
            catch (Exception ex)
            {
                ex.getLocalizedMessage();
            }

            if (cursor != null)
            {
                try
                {
                    cursor.close();
                }
                catch (Exception ex) { }
            }
            // The queried file replaces the summary only when its display name is non-empty, and
            // it is marked readable to match.
            if (queried != null)
            {
                String displayName = queried.displayName;
                if (displayName != null && !displayName.equals(""))
                {
                    queried.readable = true;
                    summaryFile = queried;
                }
            }

            // Example: dateAdded 0 with fallbackDateSeconds 500 ends as dateAdded 500.
            if (summaryFile.dateAdded <= 0L)
            {
                summaryFile.dateAdded = fallbackDateSeconds;
            }
            result = summaryFile;
        }
        else
        {
            // The flag is true only for kind 100501 and fills the slot that queryRecords fills
            // with the stored isDir value.
            DocumentNode doc = FileEntry.treeDocument(contentUri, kind == 100501);
            if (doc.exists())
            {
                FileEntry entry = FileEntry.fromDocument(doc);
                if (entry.modifiedTime <= 0L)
                {
                    entry.modifiedTime = fallbackDateSeconds;
                }
                result = entry;
            }
        }
        return result;
    }

    /**
     * Fields mirror the PickedFiles columns except id and location; kind holds the code saveAll
     * computed.
     */
    public Uri uri;
    public boolean isDir;
    public long date;
    public String name;
    public int kind;
    public String type;
    public long size;
    public String path;

}
