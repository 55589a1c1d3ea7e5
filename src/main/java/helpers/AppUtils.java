/*
 * Gathers the app's static helpers and doubles as an abstract base class that implements
 * Lifecycle. Media helpers query MediaStore or the picked-files records, turn each row into a
 * FileItem or MediaFile2, and pass it to a listener or MediaFilter; a filter returning false stops
 * the walk, so the filter decides how many rows are read. Theme helpers read the isDarkMode
 * preference on every call and parse a fixed hex string, so a theme switch shows at the next call.
 * Other helpers build localized web pages and help text from assets, copy streams to files and
 * block on tasks. getDynamiteClassLoader shares the two static fields and is serialized by the
 * class lock.
 */
package helpers;

import common.Preconditions;

import lifecycle.Lifecycle;

import app.transfer2.ReviewInfo;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EdgeEffect;
import android.widget.TextView;

import androidx.activity.D_2;
import androidx.fragment.app.Q_2;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.activities.PremiumOfferActivity;
import com.google.android.gms.internal.ads.Ht;
import com.google.android.gms.internal.ads.Yv;
import com.google.android.gms.internal.ads.yk;
import com.google.android.gms.internal.play_billing.d0_2;

import base.BaseActivity;
import data.DataChunk;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import zoom.ScaleTarget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from its static helpers, the class declares abstract hooks that a concrete subclass must
 * supply, plus default no-op Lifecycle callbacks.
 */
public abstract class AppUtils implements Lifecycle {

    /**
     * Loader found by getDynamiteClassLoader. While it is null, every call to that method repeats
     * the lookup.
     */
    public static ClassLoader cachedClassLoader;
    /**
     * getDynamiteClassLoader only assigns this while it is null, so after the first assignment
     * later calls reuse the same thread reference.
     */
    public static Thread dynamiteThread;

    /**
     * Below API 31 there is no stretch distance to report, so 0 is returned and callers treat the
     * edge as fully relaxed.
     */
    public static float getEdgeDistance(EdgeEffect e) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edge.EdgeCompat.getDistance(e);
        } else {
            return 0;
        }
    }

    /**
     * Maps a Kotlin class reference to the Java class to use for boxed values: primitive classes
     * become their wrappers, for example int gives Integer.class and void gives Void.class, and
     * any other class is returned unchanged.
     */
    public static final Class toObjectClass(kotlin.reflect.KClass kClassReference) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kClassReference, "<this>");
        // The cast accepts only ClassReference implementations; any other KClass fails here with a
        // ClassCastException.
        Class jClass = ((kotlin.jvm.internal.ClassReference) kClassReference).getJClass();
        if (jClass.isPrimitive()) {
            switch (jClass.getName()) {
                case "boolean":
                    return Boolean.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "double":
                    return Double.class;
                case "float":
                    return Float.class;
                case "int":
                    return Integer.class;
                case "long":
                    return Long.class;
                case "short":
                    return Short.class;
                case "void":
                    return Void.class;
            }
        }
        return jClass;
    }

    /**
     * Picks a fresh file in the cache directory named ".font<pid>-<tid>-<n>" and tries n from 0 to
     * 99. It returns null when there is no cache directory or when every one of the 100 names
     * already exists or fails with an IOException.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The process and thread ids in the prefix keep threads and processes from racing for the
        // same name.
        String str = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, str + i);
            try {
                // createNewFile atomically creates the file only if it is absent, so an existing
                // file is skipped rather than reused.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    /**
     * Asks MediaStore for the stored thumbnail of an image or video row and crops it to a centered
     * square. It returns null when the id has no thumbnail or the lookup throws.
     */
    public static Bitmap loadMediaThumbnail(boolean isVideo, long id) {
        ContentResolver contentResolver = App.instance.getApplicationContext().getContentResolver();
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap thumbnail = null;
        try {
            if (isVideo) {
                thumbnail = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, 1, options);
            } else {
                thumbnail = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, 1, options);
            }
        } catch (Exception unused) {
        }
        if (thumbnail != null) {
            int width = thumbnail.getWidth();
            int height = thumbnail.getHeight();
            // centered square crop
            int cropWidth = height > width ? width : height;
            int cropHeight = height > width ? height - (height - width) : height;
            // Worked example: a 400x300 thumbnail gives a side of 300, x offset (400-300)/2 = 50
            // and y offset -50 clamped to 0. A 300x400 one gives side 300, x 0 and y 50.
            int i = (width - height) / 2;
            if (i < 0) {
                i = 0;
            }
            int i2 = (height - width) / 2;
            if (i2 < 0) {
                i2 = 0;
            }
            // cropHeight always equals the shorter side, so the crop is square whichever side is
            // longer.
            bitmap = Bitmap.createBitmap(thumbnail, i, i2, cropWidth, cropHeight);
        }
        return bitmap;
    }

    /**
     * Decodes the file's stream, optionally downsampled so that the shorter side lands near i dp.
     * With i <= 0 the image is decoded at full size in one pass, and any decode error yields null.
     */
    public static Bitmap decodeScaledBitmap(app.files.source.MediaFile file, int i) {
        InputStream openInputStream = file.openInputStream();
        Bitmap bitmap = null;
        if (openInputStream != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (i > 0) {
                    // The first pass reads only the dimensions into options, without allocating
                    // pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(openInputStream, null, options);
                    // The bounds pass consumes the stream, so it is closed here and a new stream
                    // is opened for the real decode.
                    openInputStream.close();
                    float f = i;
                    int dpToPx = app.platform.AppHelpers.dpToPx(f);
                    int dpToPx2 = app.platform.AppHelpers.dpToPx(f);
                    int i2 = options.outWidth;
                    int i3 = options.outHeight;
                    // The shorter side is divided by the target in pixels and rounded. For a
                    // 4000x3000 image and a 200 px target, inSampleSize = round(3000/200) = 15. A
                    // result of 0 or 1 means no downsampling.
                    options.inSampleSize = i2 > i3 ? Math.round((float) i3 / dpToPx2) : Math.round((float) i2 / dpToPx);
                    options.inJustDecodeBounds = false;
                    // RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory a
                    // decoded bitmap needs.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    openInputStream = file.openInputStream();
                }
                bitmap = BitmapFactory.decodeStream(openInputStream, null, options);
            } catch (Exception unused) {
            }
            // This close covers whichever stream is current: the reopened one after the bounds
            // pass, or the original when no sizing was asked for.
            try {
                openInputStream.close();
            } catch (Exception unused2) {
            }
        }
        return bitmap;
    }

    /**
     * Media rows use their MediaStore id. Documents have no id, so they are asked for a 150 dp
     * thumbnail through their document Uri instead.
     */
    public static Bitmap loadFileThumbnail(app.files.source.MediaFile2 mediaFile) {
        if (!mediaFile.isDocument) {
            long j = mediaFile.id;
            return loadMediaThumbnail(mediaFile.isVideo, j);
        }
        return loadDocumentThumbnail(mediaFile.uri, 150);
    }

    /**
     * A size of 0 or less passes a null size hint. Any failure, including a provider that cannot
     * make thumbnails, returns null.
     */
    public static Bitmap loadDocumentThumbnail(Uri uri, int i) {
        try {
            float f = i;
            return DocumentsContract.getDocumentThumbnail(App.instance.getApplicationContext().getContentResolver(), uri, i > 0 ? new Point(app.platform.AppHelpers.dpToPx(f), app.platform.AppHelpers.dpToPx(f)) : null, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the accent colour of the current theme. styleButton uses the same two strings for a
     * selected button.
     */
    public static int getAccentColor() {
        return parseColor(app.util.AppUtils.getBooleanPref("isDarkMode") ? "#FE4C40" : "#f0155b");
    }

    /**
     * Gives the same values as getOnSurfaceColor.
     */
    public static int getTextColor() {
        return parseColor(app.util.AppUtils.getBooleanPref("isDarkMode") ? "#ffffff" : "#0f0f0f");
    }

    /**
     * Returns a new typeface only on API 31+ when the user set a font weight adjustment:
     * Integer.MAX_VALUE means undefined and 0 means no change. The weight is clamped to 1..1000,
     * so a 400 face with +300 becomes 700. Every other case returns null.
     */
    public static Typeface createWeightedTypeface(Configuration configuration, Typeface typeface) {
        return (Build.VERSION.SDK_INT < 31 || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) ? null : Typeface.create(typeface, utils.AppUtils.clamp(configuration.fontWeightAdjustment + typeface.getWeight(), 1, 1000), typeface.isItalic());
    }

    /**
     * Memory-maps the whole content behind the Uri read-only. It returns null if the provider
     * gives no descriptor or any IOException occurs, such as a missing file or a failed map.
     */
    public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (openFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                // A mapped buffer stays valid after its channel and descriptor close, so the
                // try-with-resources blocks can release them before the caller reads the buffer.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Stores d_2 as a tag under a fixed key; the receiver view must not be null.
     */
    public static final void setViewOwner(View view, D_2 d_2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(2131296945, d_2);
    }

    /**
     * Returns 0 when granted, -1 when the manifest permission check fails or no package can be
     * found for the uid, and -2 when the permission's app op is not allowed. Permissions without
     * an app op, and all permissions below API 23, stop at the first check.
     */
    public static int checkPermissionStatus(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // A denied runtime permission ends the check here; app ops are only consulted for
        // permissions that pass.
        if (context.checkPermission(str, myPid, myUid) == -1) {
            return -1;
        }
        // The op name only exists from API 23. A null op, meaning the permission has no matching
        // op, falls through to return 0.
        String permissionToOp = Build.VERSION.SDK_INT >= 23 ? app.files.saf.PermissionCompat.toAppOpString(str) : null;
        if (permissionToOp != null) {
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                packageName = packagesForUid[0];
            }
            // When the context reports no package and one was looked up from the uid instead, the
            // op is checked once for that package; any mode other than 0, meaning allowed, maps to
            // -2.
            if (android.os.Process.myUid() != myUid || !Objects.equals(context.getPackageName(), packageName)) {
                int i = Build.VERSION.SDK_INT;
                return (i >= 23 ? app.files.saf.PermissionCompat.checkOpNoThrow(app.files.saf.PermissionCompat.getAppOpsService(context, AppOpsManager.class), permissionToOp, packageName) : 1) == 0 ? 0 : -2;
            }
            AppOpsManager appOpsManager = Build.VERSION.SDK_INT >= 29 ? app.files.saf.AppOpsCompat.getAppOpsManager(context) : null;
            // On API 29+ the op is first checked for the Binder calling uid. Older levels use the
            // no-throw check, and below 23 it is treated as mode 1, which is not allowed.
            int checkOp = Build.VERSION.SDK_INT >= 29 ? app.files.saf.AppOpsCompat.checkOp(appOpsManager, permissionToOp, Binder.getCallingUid(), packageName) : Build.VERSION.SDK_INT >= 23 ? app.files.saf.PermissionCompat.checkOpNoThrow(app.files.saf.PermissionCompat.getAppOpsService(context, AppOpsManager.class), permissionToOp, packageName) : 1;
            if (checkOp == 0 && Build.VERSION.SDK_INT >= 29) {
                // On API 29+ an allowed first check is confirmed a second time for this process's
                // own uid and calling package, and both checks must allow the op.
                checkOp = app.files.saf.AppOpsCompat.checkOp(appOpsManager, permissionToOp, myUid, app.files.saf.AppOpsCompat.getCallingPackage(context));
            }
            return checkOp != 0 ? -2 : 0;
        }
        return 0;
    }

    /**
     * Opens PremiumOfferActivity and returns true only when the user is not ad-free, purchase info
     * has loaded, askForReview is set and at least a day has passed since AdFreeOfferLastTime.
     * This method reads AdFreeOfferCnt and AdFreeOfferLastTime but never writes them.
     */
    public static boolean maybeShowAdFreeOffer(BaseActivity baseActivity) {
        app.billing.BillingManager billingManager = app.billing.BillingManager.instance;
        if (!app.util.AppUtils.getBooleanPref("ad_free")) {
            Semaphore semaphore = billingManager.purchaseLock;
            // purchaseInfo is read while holding the billing manager's semaphore so the read does
            // not overlap a writer that holds the same lock.
            semaphore.acquireUninterruptibly();
            ReviewInfo reviewInfo = billingManager.purchaseInfo;
            semaphore.release();
            if (reviewInfo != null && app.util.AppUtils.getBooleanPref("askForReview")) {
                long j = PreferenceManager.getDefaultSharedPreferences(App.instance.getApplicationContext()).getLong("OpenCnt", 0L);
                int intPref = app.util.AppUtils.getIntPref("AdFreeOfferCnt");
                long elapsedSecondsSince = app.util.AppUtils.elapsedSecondsSince("AdFreeOfferLastTime");
                // 86400 seconds is one day. With count 0 or 1 that alone is enough, and the first
                // and second offers log different events.
                boolean z = elapsedSecondsSince >= 86400;
                if (z) {
                    if (intPref == 0) {
                        app.util.AppUtils.logEvent("offeringAdFree_firstTime");
                    } else if (intPref == 1) {
                        app.util.AppUtils.logEvent("offeringAdFree_secondTime");
                    } else {
                        // From the third offer on, the gap must also be at least 604800 seconds,
                        // one week, and the app must have been opened at least 5 times. For
                        // example, 3 days after the last offer returns false.
                        if (elapsedSecondsSince < 604800 || j < 5) {
                            return false;
                        }
                        app.util.AppUtils.logEvent("offeringAdFree_again");
                    }
                    baseActivity.startActivity(new Intent(baseActivity, PremiumOfferActivity.class));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null first argument equals only null.
     */
    public static boolean objectsEqual(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    /**
     * Queries the image or video collection for bucket id, bucket name and a path column, then
     * hands each row to the listener as a FileItem. No grouping is done, so the listener gets one
     * call per returned row.
     */
    public static void queryAlbums(final boolean isVideo, app.files.source.AlbumListener listener) {
        Context applicationContext = App.instance.getApplicationContext();
        Uri videosContentUri = isVideo ? utils.AppUtils.getVideosContentUri() : utils.AppUtils.getImagesContentUri();
        app.gallery.GalleryController controller = isVideo ? app.gallery.GalleryController.createLegacyProjection() : app.gallery.GalleryController.createProjection();
        ContentResolver contentResolver = applicationContext.getContentResolver();
        Cursor cursor = null;
        try {
            // API 29+ projects the relative path; older levels project the data column. The same
            // choice is made again when the index is read so the two stay in step.
            cursor = contentResolver.query(videosContentUri, app.platform.AppHelpers.isAtLeastApi29() ? new String[]{(String) controller.bucketIdColumn, (String) controller.bucketDisplayNameColumn, (String) controller.relativePathColumn} : new String[]{(String) controller.bucketIdColumn, (String) controller.bucketDisplayNameColumn, (String) controller.dataColumn}, null, null, null);
            if (cursor != null) {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow((String) controller.bucketDisplayNameColumn);
                final int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow((String) controller.bucketIdColumn);
                final int columnIndexOrThrow3 = app.platform.AppHelpers.isAtLeastApi29() ? cursor.getColumnIndexOrThrow((String) controller.relativePathColumn) : cursor.getColumnIndexOrThrow((String) controller.dataColumn);
                while (cursor.moveToNext()) {
                    try {
                        long j = cursor.getLong(columnIndexOrThrow2);
                        String string = cursor.getString(columnIndexOrThrow);
                        String string2 = cursor.getString(columnIndexOrThrow3);
                        app.files.source.FileItem fileItem = new app.files.source.FileItem(string, j);
                        if (string2 != null) {
                            // Only the parent of the path is kept, so the item records the folder
                            // rather than the first file in it.
                            fileItem.path = app.util.AppUtils.getParentPath(string2);
                        }
                        listener.onItem(fileItem);
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // The cursor is closed even when the query or a lookup threw, because every exception
        // above is caught before this point.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Feeds the folder's contents to mediaFilter. Pinned folders read only the picked-files
     * records and return. Otherwise, when offline, hidden folders read all records and selected
     * ones read state-1 records. The MediaStore queries follow in every non-pinned case.
     */
    public static void loadAlbumContents(app.files.source.FileItem folder, app.files.source.MediaFilter mediaFilter) {
        if (folder.isPinned) {
            iterateMedia(mediaFilter, false);
            return;
        }
        if (!app.net.ConnectivityUtils.isConnected()) {
            if (folder.isHidden) {
                iterateMedia(mediaFilter, false);
            } else if (folder.isSelected) {
                iterateMedia(mediaFilter, true);
            }
        }
        // Videos are always queried. Images are added unless the folder is selected, and
        // queryMediaCursor applies no bucket filter to selected or hidden folders.
        queryMediaCursor(true, folder, null, null, mediaFilter);
        if (!folder.isSelected) {
            queryMediaCursor(false, folder, null, null, mediaFilter);
        }
    }

    /**
     * Converts the picked-files records to MediaFile2 objects and feeds them to the filter. z true
     * asks queryRecords for state 1 only; otherwise states 0 and 1 are requested.
     */
    public static void iterateMedia(app.files.source.MediaFilter mediaFilter, boolean z) {
        List list;
        if (z) {
            Q_2 provider = Q_2.y();
            int[] is = {1};
            list = app.files.source.MediaFile2.fromEntries(((app.files.model.PickedFilesDbHelper) provider.s).queryRecords(null, is));
        } else {
            Q_2 provider = Q_2.y();
            int[] is = {0, 1};
            list = app.files.source.MediaFile2.fromEntries(((app.files.model.PickedFilesDbHelper) provider.s).queryRecords(null, is));
        }
        Iterator iterator = list.iterator();
        // stops at the first entry the filter rejects
        while (iterator.hasNext() && mediaFilter.accept((app.files.source.MediaFile2) iterator.next())) {
        }
    }

    /**
     * Looks up the MediaStore row for a transferred entry by relative path and display name. It
     * returns null below API 29, when the name is unresolved or empty, when there is no relative
     * path, or when nothing matches.
     */
    public static app.files.source.MediaFile2 findMediaFile(final app.files.model.FileEntry fileEntry) {
        String str;
        String str2 = fileEntry.relativePath;
        if (fileEntry.pathUnresolved) {
            str = null;
        } else {
            str = fileEntry.name;
        }
        if (app.platform.AppHelpers.isAtLeastApi29() && str != null && str2 != null && !str.equals("")) {
            final AtomicReference atomicReference = new AtomicReference<>(null);
            // The BitmapFilter is handed atomicReference, and whatever it has stored there once
            // the query ends is the result.
            queryMediaCursor(fileEntry.isVideo(), null, str2, str, new app.files.source.BitmapFilter(atomicReference, 0));
            return (app.files.source.MediaFile2) atomicReference.get();
        }
        return null;
    }

    /**
     * Queries images or videos newest first, builds a MediaFile2 per row, and passes it to
     * mediaFilter until accept returns false. The documentId and str arguments are bound as the
     * relative-path and display-name values.
     */
    public static void queryMediaCursor(boolean isVideo, app.files.source.FileItem folder, String documentId, String str, app.files.source.MediaFilter mediaFilter) {
        Context applicationContext = App.instance.getApplicationContext();
        Uri videosContentUri = isVideo ? utils.AppUtils.getVideosContentUri() : utils.AppUtils.getImagesContentUri();
        app.gallery.GalleryController controller = isVideo ? app.gallery.GalleryController.createLegacyProjection() : app.gallery.GalleryController.createProjection();
        Cursor cursor = null;
        String str2;
        String[] strArr;
        // A plain folder restricts the query to its bucket, using folder.timestamp as the bucket
        // id value. Null, hidden and selected folders query the whole collection.
        if (folder != null && !folder.isHidden && !folder.isSelected) {
            str2 = ((String) controller.bucketIdColumn).concat(" = ?");
            strArr = new String[]{"" + folder.timestamp};
        } else {
            strArr = null;
            str2 = null;
        }
        boolean isAtLeastApi29 = app.platform.AppHelpers.isAtLeastApi29();
        int columnIndex6 = 0;
        // On API 29+ a path and name pair replaces any bucket selection, so findMediaFile's lookup
        // ignores the folder.
        if (isAtLeastApi29 && documentId != null && str != null) {
            str2 = app.coroutines2.StringUtils.appendParts(new StringBuilder().append((String) controller.relativePathColumn).append(" = ? AND "), (String) controller.displayNameColumn, " = ?");
            strArr = new String[]{documentId, str};
        }
        try {
            // dateAdded DESC makes the filter see the newest media first, which matters because
            // the filter can stop the scan early.
            cursor = applicationContext.getContentResolver().query(videosContentUri, controller.getProjection(), str2, strArr, ((String) controller.dateAddedColumn).concat(" DESC"));
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex((String) controller.idColumn);
                int columnIndex2 = cursor.getColumnIndex((String) controller.displayNameColumn);
                int columnIndex3 = cursor.getColumnIndex((String) controller.dateAddedColumn);
                int columnIndex4 = cursor.getColumnIndex((String) controller.dateModifiedColumn);
                int columnIndex5 = cursor.getColumnIndex((String) controller.sizeColumn);
                int columnIndexOrThrow;
                int columnIndexOrThrow2;
                if (app.platform.AppHelpers.isAtLeastApi29()) {
                    columnIndexOrThrow = cursor.getColumnIndexOrThrow((String) controller.dateTakenColumn);
                    columnIndexOrThrow2 = cursor.getColumnIndexOrThrow((String) controller.relativePathColumn);
                } else {
                    // Below API 29 the data column supplies the path, and the two API 29 indexes
                    // stay 0 and are not read.
                    columnIndex6 = cursor.getColumnIndex((String) controller.dataColumn);
                    columnIndexOrThrow = 0;
                    columnIndexOrThrow2 = 0;
                }
                while (cursor.moveToNext()) {
                    try {
                        long j = cursor.getLong(columnIndex);
                        String string = cursor.getString(columnIndex2);
                        String string2 = cursor.getString(columnIndex3);
                        String string3 = cursor.getString(columnIndex4);
                        long j2 = cursor.getLong(columnIndex5);
                        String string4;
                        String string5;
                        if (app.platform.AppHelpers.isAtLeastApi29()) {
                            string4 = cursor.getString(columnIndexOrThrow);
                            string5 = cursor.getString(columnIndexOrThrow2);
                        } else {
                            string5 = cursor.getString(columnIndex6);
                            string4 = "";
                        }
                        Uri withAppendedId = ContentUris.withAppendedId(videosContentUri, j);
                        app.files.source.MediaFile2 mediaFile2 = new app.files.source.MediaFile2(j, withAppendedId, string, isVideo, j2, string5);
                        // Empty or null date strings leave the MediaFile2 defaults in place, and a
                        // non-numeric date throws and drops only this row.
                        if (string2 != null && !string2.isEmpty()) {
                            mediaFile2.dateAdded = Long.parseLong(string2);
                        }
                        if (string3 != null && !string3.isEmpty()) {
                            mediaFile2.dateModified = Long.parseLong(string3);
                        }
                        if (string4 != null && !string4.isEmpty()) {
                            Long.parseLong(string4);
                        }
                        // A false from the filter ends the loop. The row loop's catch does not
                        // cover this break, so it stops the whole scan.
                        if (!mediaFilter.accept(mediaFile2)) {
                            break;
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Multiplies by one constant, rotates left by 15 bits and multiplies by a second constant.
     * Multiplying as a long and then truncating gives the same low 32 bits as an int multiply.
     */
    public static int murmurMix(int i) {
        return (Integer.rotateLeft((int) (((long) i) * (-862048943)), 15) * 461845907) | 0;
    }

    /**
     * Returns the resolver's MIME type for the file's Uri, or an empty string when there is no
     * Uri, the lookup throws or the type is unknown.
     */
    public static String getMimeType(app.files.source.MediaFile mediaFile) {
        Uri uri = mediaFile.getUri();
        String str2 = "";
        String str;
        if (uri != null) {
            try {
                str = App.instance.getApplicationContext().getContentResolver().getType(uri);
            } catch (Exception e) {
                e.getLocalizedMessage();
                str = "";
            }
        } else {
            str = "";
        }
        return str != null ? str : str2;
    }

    public abstract void setWebContent(DataChunk dataChunk);

    public abstract Object handleActivityResult(int i, Intent intent);

    public abstract Intent createIntent(Context context, Object obj);

    /**
     * The base returns no view, so a subclass supplies one only by overriding this.
     */
    public dialog.DialogHost createView(Context context, Object obj) {
        return null;
    }

    /**
     * Computes exactly the same mix as murmurMix.
     */
    public static int murmurMixInt(int i) {
        return (Integer.rotateLeft((int) (((long) i) * (-862048943)), 15) * 461845907) | 0;
    }

    /**
     * Accepts null, and swallows IOException only; runtime exceptions from close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Turns a value 0..15 into one hex digit, with capitals for 10..15, so 10 gives "A" and 15
     * gives "F". Values at or above 16 throw from charAt.
     */
    public static String toHexDigit(int i) {
        if (i < 10) {
            return d0_2.d(i, "");
        }
        return "" + "ABCDEF".charAt(i - 10);
    }

    /**
     * Copies the stream into the file, replacing its old contents, and returns true on a clean end
     * of stream or false after an IOException. The input stream is not closed here; the caller
     * keeps ownership of it.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are permitted for this thread during the copy, and the previous policy is
        // restored on every exit path: success, IOException and any other throwable.
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = new FileOutputStream(file, false);
                // Copies in 1024-byte chunks; read returns -1 only at end of stream, and only that
                // ends the loop as a success.
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        closeQuietly(fileOutputStream);
                        StrictMode.setThreadPolicy(allowThreadDiskWrites);
                        return true;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
            } catch (IOException e) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            }
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
            return false;
        } catch (Throwable th) {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
            throw th;
        }
    }

    /**
     * Opens the raw resource and copies it; the finally block closes the resource stream even when
     * the copy throws.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Returns a task that already holds obj as its result, so waiting on it returns at once.
     */
    public static tasks.Task completedTask(Object obj) {
        tasks.Task task = new tasks.Task();
        task.setResult(obj);
        return task;
    }

    public abstract void setSelectionMode(boolean isSelection);

    /**
     * Expects a completed task. Success returns the result, cancellation throws
     * CancellationException, and any other outcome wraps the task's exception in
     * ExecutionException.
     */
    public static Object getTaskResult(tasks.Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.cancelled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Requires strictly increasing levels: min < medium < max. For example (1, 1, 3) fails the
     * first test, and equal values are never accepted.
     */
    public static void validateZoomLevels(float f, float f2, float f3) {
        if (f >= f2) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (f2 >= f3) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Both Lifecycle callbacks do nothing here; a subclass that needs them overrides them.
     */
    @Override
    public void onStart() {
    }

    public abstract void onZoomChanged(ScaleTarget scaleTarget, float f, float f2);

    @Override
    public void onStop() {
    }

    /**
     * Stores the sort value under key str, then the ascending flag under the key paired with it.
     * Any key other than the audio and received-files ones pairs with FILES_ASCENDING.
     */
    public static void saveSortOrder(int i, String str, boolean z) {
        app.util.AppUtils.putIntPref(i, str);
        app.util.AppUtils.putBooleanPref(str.equals("SORT_AUDIO_BY") ? "AUDIO_ASCENDING" : str.equals("SORT_RECEIVED_FILES_BY") ? "RECEIVED_FILES_ASCENDING" : "FILES_ASCENDING", z);
    }

    /**
     * Produces the keys saveSortOrder expects. The audio check comes first, so settings that
     * report both audio and received files use the audio key.
     */
    public static String sortPreferenceKey(app.log.Logger2 settings) {
        return settings.isAudio() ? "SORT_AUDIO_BY" : settings.isReceivedFiles() ? "SORT_RECEIVED_FILES_BY" : "SORT_FILES_BY";
    }

    public abstract void setLoading(boolean z);

    public abstract void setQuery(String str);

    public abstract InputFilter[] filterInputs(InputFilter[] inputFilterArr);

    /**
     * Returns the page background: white in light mode, near-black in dark mode.
     */
    public static int getSurfaceColor() {
        return parseColor(!app.util.AppUtils.getBooleanPref("isDarkMode") ? "#FFFFFF" : "#0F0F0F");
    }

    /**
     * The light divider string is the same one getCardColor uses for light mode.
     */
    public static int getDividerColor() {
        return parseColor(app.util.AppUtils.getBooleanPref("isDarkMode") ? "#424242" : "#eeeeee");
    }

    // Background of the rounded info cards: the same panel grey as the secondary blocks.
    public static int getCardColor() {
        return parseColor(app.util.AppUtils.getBooleanPref("isDarkMode") ? "#212121" : "#eeeeee");
    }

    public static void walkViewParents(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent = textView.getParent(); parent instanceof View; parent = parent.getParent()) {
            }
        }
    }

    /**
     * On API 31+ returns what the platform pull reports. Older levels apply the pull through the
     * legacy path and return f unchanged, as if the whole delta was used.
     */
    public static float onPull(EdgeEffect e, float f, float f2) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edge.EdgeCompat.onPull(e, f, f2);
        }
        edge.EdgeCompatLegacy.onPull(e, f, f2);
        return f;
    }

    /**
     * Gives the same values as getTextColor.
     */
    public static int getOnSurfaceColor() {
        return parseColor(app.util.AppUtils.getBooleanPref("isDarkMode") ? "#ffffff" : "#0f0f0f");
    }

    /**
     * The on-surface colour with the reduced alpha of toHexColor, for hints and empty tracks.
     */
    public static int getHintColor() {
        return parseColor(toHexColor(app.util.AppUtils.getBooleanPref("isDarkMode") ? "#ffffff" : "#0f0f0f"));
    }

    /**
     * Accepts colours with or without the leading '#'; Color.parseColor throws
     * IllegalArgumentException for anything it cannot parse.
     */
    public static int parseColor(String str) {
        if (!str.startsWith("#")) {
            str = "#" + str;
        }
        return Color.parseColor(str);
    }

    /**
     * Resolves attribute i against the platform Animation_Activity style and returns its resource
     * id, or -1 when the attribute is not set there. The TypedArray is recycled before returning.
     */
    public static int getResourceIdFromAttr(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{i});
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    /**
     * Prefixes the RGB string with a fixed alpha byte. (int) 175.95 truncates to 175, which is
     * 10*16 + 15, so the prefix is "AF": "#0f0f0f" becomes "#AF0f0f0f".
     */
    public static String toHexColor(String str) {
        if (str.startsWith("#")) {
            str = str.substring(1);
        }
        int alpha = (int) 175.95;
        int i = alpha / 16;
        int i2 = alpha % 16;
        return app.coroutines2.StringUtils.concatParts("#", toHexDigit(i) + toHexDigit(i2), str);
    }

    /**
     * A selected button gets the accent background with white text. An unselected one gets the
     * card grey with the theme's normal text colour.
     */
    public static void styleButton(Button button, boolean z) {
        String str;
        String str2;
        if (z) {
            str2 = app.util.AppUtils.getBooleanPref("isDarkMode") ? "#FE4C40" : "#f0155b";
            str = "#ffffff";
        } else {
            str2 = app.util.AppUtils.getBooleanPref("isDarkMode") ? "#212121" : "#eeeeee";
            str = !app.util.AppUtils.getBooleanPref("isDarkMode") ? "#0f0f0f" : "#ffffff";
        }
        button.setBackgroundColor(parseColor(str2));
        button.setTextColor(parseColor(str));
    }

    /**
     * Builds a Bundle from a JSON array of objects, each holding a bundle key bk, a preference key
     * sk and a type. Each entry copies one stored preference value into the bundle; an empty or
     * unparseable string yields Bundle.EMPTY.
     */
    public static Bundle parseBundleFromJson(Context context, String str) {
        JSONArray jSONArray = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                jSONArray = new JSONArray(str);
            } catch (JSONException e) {
                adsutil.AdLog.error("JSON parsing error", e);
            }
        }
        if (jSONArray == null) {
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            String optString = optJSONObject.optString("bk");
            String optString2 = optJSONObject.optString("sk");
            // Type 0 becomes 1 (string), 1 becomes 2 (number) and 2 stays 3 (boolean). Any other
            // or missing type becomes 0, and the entry is skipped.
            int i2 = 3;
            switch (optJSONObject.optInt("type", -1)) {
                case 0:
                    i2 = 1;
                    break;
                case 1:
                    i2 = 2;
                    break;
                case 2:
                    break;
                default:
                    i2 = 0;
                    break;
            }
            if (!TextUtils.isEmpty(optString) && !TextUtils.isEmpty(optString2) && i2 != 0) {
                List keyParts = yk.V(new Ht('/')).Z(optString2);
                Object obj2;
                // keyParts is computed from sk with '/' by yk and Ht. One part names a key in the
                // default preferences; two parts name a preferences file and then a key. Any other
                // count gives no value.
                if (keyParts.size() <= 2 && !keyParts.isEmpty()) {
                    SharedPreferences preferences;
                    String str2;
                    if (keyParts.size() == 1) {
                        preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        str2 = (String) keyParts.get(0);
                    } else {
                        preferences = context.getSharedPreferences((String) keyParts.get(0), 0);
                        str2 = (String) keyParts.get(1);
                    }
                    obj2 = preferences.getAll().get(str2);
                } else {
                    obj2 = null;
                }
                if (obj2 != null) {
                    // The stored value is copied only if its Java type matches the requested kind,
                    // so a stored String requested as a number is dropped. For example,
                    // {"bk":"a","sk":"p/n","type":1} with Integer 5 stored gives int a=5.
                    switch (i2 - 1) {
                        case 0:
                            if (obj2 instanceof String) {
                                bundle.putString(optString, (String) obj2);
                            }
                            break;
                        case 1:
                            if (obj2 instanceof Integer) {
                                bundle.putInt(optString, ((Integer) obj2).intValue());
                            } else if (obj2 instanceof Long) {
                                bundle.putLong(optString, ((Long) obj2).longValue());
                            } else if (obj2 instanceof Float) {
                                bundle.putFloat(optString, ((Float) obj2).floatValue());
                            }
                            break;
                        default:
                            if (obj2 instanceof Boolean) {
                                bundle.putBoolean(optString, ((Boolean) obj2).booleanValue());
                            }
                            break;
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Finds or creates the "dynamiteLoader" thread group under the main thread's group, finds or
     * starts a "GmsDynamite" thread in it, and returns that thread's context class loader. A
     * non-null loader is cached; a null one makes the next call read the thread again.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (cachedClassLoader == null) {
            ClassLoader dynamiteClassLoader = null;
            if (dynamiteThread == null) {
                Thread dynamiteThread2;
                // Without the main thread's group nothing can be enumerated, so dynamiteThread
                // stays null and this call returns null.
                ThreadGroup threadGroup2 = Looper.getMainLooper().getThread().getThreadGroup();
                if (threadGroup2 != null) {
                    // The group and thread search and creation run under the Void.class lock, so
                    // two callers holding that lock cannot both add a group or thread.
                    synchronized (Void.class) {
                        Thread dynamiteThread3 = null;
                        try {
                            ThreadGroup threadGroup = null;
                            ThreadGroup[] threadGroupArr = new ThreadGroup[threadGroup2.activeGroupCount()];
                            threadGroup2.enumerate(threadGroupArr);
                            int i = 0;
                            while (true) {
                                if (i < threadGroupArr.length) {
                                    if (!"dynamiteLoader".equals(threadGroupArr[i].getName())) {
                                        i++;
                                    } else {
                                        threadGroup = threadGroupArr[i];
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (threadGroup == null) {
                                // The group is created only when no active group has the name, so
                                // repeated lookups share one group.
                                threadGroup = new ThreadGroup(threadGroup2, "dynamiteLoader");
                            }
                            Thread[] threadArr = new Thread[threadGroup.activeCount()];
                            threadGroup.enumerate(threadArr);
                            int i2 = 0;
                            while (true) {
                                if (i2 < threadArr.length) {
                                    if (!"GmsDynamite".equals(threadArr[i2].getName())) {
                                        i2++;
                                    } else {
                                        dynamiteThread3 = threadArr[i2];
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (dynamiteThread3 == null) {
                                // The new thread starts with a null context loader, so the loader
                                // read below is whatever has been set on it by the time of that
                                // read.
                                dynamiteThread3 = new DynamiteThread(threadGroup, "GmsDynamite");
                                dynamiteThread3.setContextClassLoader(null);
                                dynamiteThread3.start();
                            }
                        } catch (SecurityException e) {
                            // A SecurityException leaves dynamiteThread3 as found so far, possibly
                            // null, and the failure is only logged.
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                        }
                        dynamiteThread2 = dynamiteThread3;
                    }
                } else {
                    dynamiteThread2 = null;
                }
                dynamiteThread = dynamiteThread2;
            }
            if (dynamiteThread != null) {
                // The read locks on the thread object so it does not overlap other code that
                // synchronizes on the same thread.
                synchronized (dynamiteThread) {
                    try {
                        dynamiteClassLoader = dynamiteThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
                    }
                }
            }
            cachedClassLoader = dynamiteClassLoader;
        }
        return cachedClassLoader;
    }

    /**
     * Checks the executor, then submits a Yv built from the task, 23 and the callable, and returns
     * that task.
     */
    public static tasks.Task singleThreadExecutor(Executor executor, Callable callable) {
        Preconditions.checkNotNull(executor, "Executor must not be null");
        tasks.Task task = new tasks.Task();
        executor.execute(new Yv(task, 23, callable));
        return task;
    }

    /**
     * Blocks a background thread until the task completes, then returns its result or throws as
     * getTaskResult does. Calling it on the main thread fails the precondition.
     */
    public static Object awaitTask(tasks.Task task) throws InterruptedException, ExecutionException {
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Preconditions.checkBackground();
        if (task.isComplete()) {
            return getTaskResult(task);
        }
        // One holder serves as success, failure and completion listener. Each enqueue is followed
        // by drain so a task that finished meanwhile still dispatches to the listener.
        sync.LatchHolder holder = new sync.LatchHolder(22);
        exec.ExecutorHolder executorHolder = tasks.TaskExecutors.defaultExecutor;
        task.queue.enqueue(new tasks.TaskRunner(executorHolder, (tasks.SuccessListener) holder));
        task.drain();
        task.queue.enqueue(new tasks.TaskRunner((Executor) executorHolder, (tasks.FailureListener) holder));
        task.drain();
        task.queue.enqueue(new tasks.TaskRunner(executorHolder, (tasks.CompleteListener) holder));
        task.drain();
        ((CountDownLatch) holder.latch).await();
        return getTaskResult(task);
    }

    /**
     * Same as awaitTask, but waits at most 30000 ms. Expiry throws TimeoutException and leaves the
     * task running.
     */
    public static Object awaitTaskTimeout(tasks.Task task) throws InterruptedException, ExecutionException, TimeoutException {
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Preconditions.checkBackground();
        Preconditions.checkNotNull(task, "Task must not be null");
        Preconditions.checkNotNull(TimeUnit.MILLISECONDS, "TimeUnit must not be null");
        if (task.isComplete()) {
            return getTaskResult(task);
        }
        sync.LatchHolder holder = new sync.LatchHolder(22);
        exec.ExecutorHolder executorHolder = tasks.TaskExecutors.defaultExecutor;
        task.queue.enqueue(new tasks.TaskRunner(executorHolder, (tasks.SuccessListener) holder));
        task.drain();
        task.queue.enqueue(new tasks.TaskRunner((Executor) executorHolder, (tasks.FailureListener) holder));
        task.drain();
        task.queue.enqueue(new tasks.TaskRunner(executorHolder, (tasks.CompleteListener) holder));
        task.drain();
        // await returns false when the 30 seconds pass before the holder's latch reaches zero.
        if (((CountDownLatch) holder.latch).await(30000L, TimeUnit.MILLISECONDS)) {
            return getTaskResult(task);
        }
        throw new TimeoutException("Timed out waiting for Task");
    }

    /**
     * Reads the asset site/<str>.<str2> as UTF-8 and replaces the placeholders for that page with
     * localized app strings. A missing asset returns a fixed error page instead.
     */
    public static DataChunk loadSiteHtml(String str, String str2) {
        String decode;
        app.core.ByteBuf loadAssetData = app.util.AppUtils.readAsset("site/" + str + "." + str2);
        if (loadAssetData != null) {
            decode = loadAssetData.decode(app.core.ByteBuf.UTF_8);
            // The three upload pages share the progress and download/upload strings. The drag,
            // close and select prompts go only into "site" and "site_mobile", not "site_ie".
            if (str.equals("site") || str.equals("site_ie") || str.equals("site_mobile")) {
                if (str.equals("site") || str.equals("site_mobile")) {
                    decode = decode.replaceAll("<drag_files_here>", app.platform.AppHelpers.getAppString(2131820741)).replaceAll("<close>", app.platform.AppHelpers.getAppString(2131820661)).replaceAll("<or_click>", app.platform.AppHelpers.getAppString(2131821025)).replaceAll("<select_files>", app.platform.AppHelpers.getAppString(2131821146)).replaceAll("<preparing_upload>", app.platform.AppHelpers.getAppString(2131821075));
                }
                decode = decode.replaceAll("<uploading_in_progress>", app.platform.AppHelpers.getAppString(2131821236)).replaceAll("@Download", app.platform.AppHelpers.getAppString(2131820735)).replaceAll("@Upload", app.platform.AppHelpers.getAppString(2131821231)).replaceAll("<uploading_files_notice>", app.platform.AppHelpers.getAppString(2131821235));
            } else {
                if (str.equals("password")) {
                    decode = decode.replaceAll("@enter_password", app.platform.AppHelpers.getAppString(2131820746)).replaceAll("<password>", app.platform.AppHelpers.getAppString(2131821031));
                } else if (str.equals("password_incorrect")) {
                    decode = decode.replaceAll("@password_incorrect", app.platform.AppHelpers.getAppString(2131821032)).replaceAll("@enter_password_again", app.platform.AppHelpers.getAppString(2131820747)).replaceAll("<password>", app.platform.AppHelpers.getAppString(2131821031));
                } else if (str.equals("download") || str.equals("NoFilesSelected") || str.equals("download_support")) {
                    decode = decode.replaceAll("@select_files_to_download", app.platform.AppHelpers.getAppString(2131821147)).replaceAll("@failed_to_import_files", app.platform.AppHelpers.getAppString(2131820757));
                } else if (str.equals("upload")) {
                    // For the upload page, "(device_name)" and "(filename)" are rewritten to
                    // angle-bracket form and stay unreplaced in the returned text.
                    decode = decode.replaceAll("<these_items>", app.platform.AppHelpers.getAppString(2131821199)).replaceAll("<folders_not_uploaded>", app.platform.AppHelpers.getAppString(2131820993)).replaceAll("<not_enough_space_on_your>", app.platform.AppHelpers.getAppString(2131820991)).replaceAll("<uploading_files>", app.platform.AppHelpers.getAppString(2131821238)).replaceAll("<uploading_file>", app.platform.AppHelpers.getAppString(2131821237)).replaceAll("<uploading_default_title>", app.platform.AppHelpers.getAppString(2131821233)).replace("(device_name)", "<device_name>").replace("(filename)", "<filename>");
                }
            }
            // The two download pages also received the first download replacements above, so both
            // blocks apply to them.
            if (str.equals("download") || str.equals("download_support")) {
                decode = decode.replaceAll("@give_consent_or_purchase", app.platform.AppHelpers.getAppString(2131820787)).replaceAll("<importing_files_from_photo_library>", app.platform.AppHelpers.getAppString(2131820816)).replaceAll("<importing_photos>", app.platform.AppHelpers.getAppString(2131820818)).replaceAll("<importing_videos>", app.platform.AppHelpers.getAppString(2131820821)).replaceAll("<importing_one_video>", app.platform.AppHelpers.getAppString(2131820817)).replaceAll("<importing_photos_n_videos>", app.platform.AppHelpers.getAppString(2131820819)).replaceAll("<importing>", app.platform.AppHelpers.getAppString(2131820815)).replaceAll("<zipping>", app.platform.AppHelpers.getAppString(2131821261)).replaceAll("<zipping_files>", app.platform.AppHelpers.getAppString(2131821262));
            }
        } else {
            decode = "<html><head><title>Error</title></head><body bgcolor=\"#ffffff\"><h1>Failed to load web page :(</h1></body></html>";
        }
        return DataChunk.fromText(decode);
    }

    /**
     * Picks the Spanish, Russian or English help text by comparing the language resource string
     * with "Spanish" and "Russian", then shows it in a message dialog that forwards to
     * resultCallback.
     */
    public static void showSendHelp(BaseActivity baseActivity, app.core.ResultCallback resultCallback) {
        String appString = app.platform.AppHelpers.getAppString(2131821157);
        app.core.ByteBuf loadAssetData = app.util.AppUtils.readAsset(app.platform.AppHelpers.getAppString(2131820704).equals("Spanish") ? "help/non_web_send_es.txt" : app.platform.AppHelpers.getAppString(2131820704).equals("Russian") ? "help/non_web_send_ru.txt" : "help/non_web_send_en.txt");
        app.platform.AppHelpers.showMessageDialog(baseActivity, appString, loadAssetData.decode(app.core.ByteBuf.UTF_8), new app.core.ForwardingCallback(resultCallback, 1));
    }

    /**
     * Same language choice as showSendHelp, but with the receive help text in a confirm dialog,
     * and ForwardingCallback gets 0 instead of 1.
     */
    public static void showReceiveHelp(BaseActivity baseActivity, app.core.ResultCallback resultCallback) {
        String appString = app.platform.AppHelpers.getAppString(2131821095);
        app.core.ByteBuf loadAssetData = app.util.AppUtils.readAsset(app.platform.AppHelpers.getAppString(2131820704).equals("Spanish") ? "help/non_web_recv_es.txt" : app.platform.AppHelpers.getAppString(2131820704).equals("Russian") ? "help/non_web_recv_ru.txt" : "help/non_web_recv_en.txt");
        app.platform.AppHelpers.showConfirmDialog(baseActivity, appString, loadAssetData.decode(app.core.ByteBuf.UTF_8), null, null, new app.core.ForwardingCallback(resultCallback, 0));
    }

    /**
     * Appends an extension taken from the MIME subtype, but only for the listed type and subtype
     * pairs. For example, ("photo", "image/PNG") gives "photo.png", while "video/quicktime" or a
     * null or slash-less type returns the name unchanged.
     */
    public static String getFileNameWithExtension(String str, String str2) {
        int lastIndexOf;
        String subtype;
        if (str2 != null && !str2.equals("") && (lastIndexOf = str2.lastIndexOf("/")) != -1) {
            subtype = str2.substring(lastIndexOf + 1);
        } else {
            subtype = "";
        }
        String lowerCase = subtype.toLowerCase();
        if (!lowerCase.equals("")) {
            // str2 is known to be non-null here, because a non-empty subtype can only come from a
            // type containing '/'.
            if (str2.startsWith("image")) {
                if (lowerCase.equals("jpg")) {
                    return str.concat(".jpg");
                }
                if (lowerCase.equals("png")) {
                    return str.concat(".png");
                }
                if (lowerCase.equals("jpeg")) {
                    return str.concat(".jpeg");
                }
            } else if (str2.startsWith("audio")) {
                if (lowerCase.equals("mp3")) {
                    return str.concat(".mp3");
                }
            } else if (str2.startsWith("video")) {
                if (lowerCase.equals("mp4")) {
                    return str.concat(".mp4");
                }
                if (lowerCase.equals("mov")) {
                    return str.concat(".mov");
                }
            }
        }
        return str;
    }

    /**
     * The first true flag decides: isImage gives image, isVideo gives video and isAudio gives
     * audio. Otherwise a FileEntry maps to text, zip or pdf, and anything else gets the "*" type
     * or subtype.
     */
    public static String getMimeCategory(app.files.source.MediaFile file) {
        boolean isImage = file.isImage();
        String str = "*";
        String subtype;
        if (isImage) {
            str = "image";
            subtype = "*";
        } else if (file.isVideo()) {
            str = "video";
            subtype = "*";
        } else if (!file.isAudio()) {
            if (file instanceof app.files.model.FileEntry) {
                app.files.model.FileEntry fileEntry = (app.files.model.FileEntry) file;
                if (fileEntry.isTextFile()) {
                    str = "text";
                    subtype = "*";
                } else if (fileEntry.isZipFile()) {
                    subtype = "zip";
                    str = "application";
                } else if (!fileEntry.name.toLowerCase().endsWith(".pdf")) {
                    subtype = "*";
                } else {
                    subtype = "pdf";
                    str = "application";
                }
            } else {
                subtype = "*";
            }
        } else {
            str = "audio";
            subtype = "*";
        }
        return d0_2.f(str, "/", subtype);
    }
}
