/*
 * Static helpers for a file-transfer app, plus an abstract part that subclasses complete. Most
 * helpers reach the system through App.instance's application context: preferences in the default
 * SharedPreferences file, Firebase Analytics events, MediaStore queries, storage statistics and
 * assets. Path helpers work on plain strings split at File.separator and build on one another, as
 * getFileName feeds getBaseName, which feeds findUniqueFileName. Audio metadata comes from
 * MediaStore when possible and falls back to MediaMetadataRetriever for fields still empty.
 * Several UI and key-dispatch helpers look up hidden framework members by reflection once per
 * process and keep the result in the static fields at the top. The instance side gives defaults
 * for drag ranges and builds fonts through temporary files, leaving the remaining behavior to
 * abstract methods.
 */
package app.util;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatro.filetransferapp.App;
import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.E7;
import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.ads.Hd;
import com.google.android.gms.internal.ads.Mq;
import com.google.android.gms.internal.ads.Pd;
import com.google.android.gms.internal.ads.WA;
import com.google.android.gms.internal.ads.b8;
import com.google.android.gms.internal.ads.sl;
import com.google.android.gms.internal.ads.uF;
import com.google.android.gms.internal.play_billing.d0_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.adevents.AdEventRunnable;
import app.adsdebug.AdDebugState;
import adsutil.AdLog;
import app.browser.BrowserState;
import app.callbacks.PathExistsCheck;
import app.progress.LoadListener;
import app.colors.ColorHelpers;
import concurrent.Listener;
import concurrent.InnerFuture;
import concurrent.Waiter;
import app.context.ContextColors;
import app.core.ByteBuf;
import app.core2.AdOptionsInfo;
import app.core2.AdRequestInfo;
import adsclient.AdConfig;
import app.drawable.DrawableManager;
import app.emoji.MetadataTable;
import app.files.model.AudioMetadata;
import app.files.model.FileEntry;
import app.files.saf.NotificationSettings;
import app.files.source.MediaFile2;
import app.files.source.MediaFilter;
import app.fontmatch.StyleComparator;
import app.fonts.FontVariant;
import app.futures.PendingResult;
import app.misc.MiscHelpers;
import app.netsend.DispatchRunnable;
import app.net.ConnectivityUtils;
import app.platform.AppHelpers;
import app.provider.ProviderSlot;
import app.sdk.SdkChecks;
import app.tasks.ColorStateListCacheEntry;
import app.tasks.ColorStateListCacheKey;
import app.tasks.ColorStateListParser;
import app.tasks.FontFamilyEntry;
import app.tasks.ResourcesApi23;
import app.tasks.ResourcesHelper;
import app.tint.DrawableTint;
import app.ui2.DatabaseViewHelper;
import app.ui2.VisibilityTarget;
import app.view.KeyEventComponent;
import app.view.UnhandledKeyEventTracker;
import app.view.ViewHelpers;
import app.widget.CompoundButtonApi23;
import app.log.Logger2;
import app.work.UriTrigger;
import app.work.UriTriggers;

import transition.LayoutSuppressor;

public abstract class AppUtils {

    /**
     * Works with is_instant_app to cache the result of isInstantApp2. The cached answer is reused
     * only while the same application context is passed in.
     */
    public static Context cached_context;
    public static Boolean is_instant_app;
    /**
     * Set after the first reflective search for the action bar's onMenuKeyEvent, whether or not
     * the method was found, so preDispatchKeyEvent searches at most once. If the search fails,
     * onMenuKeyEventMethod stays null.
     */
    public static boolean methodLookupDone;
    public static Method onMenuKeyEventMethod;
    /**
     * Same once-only lookup flag, here for Dialog's mOnKeyListener field, which
     * preDispatchKeyEvent reads.
     */
    public static boolean dialogListenerLookupDone;
    public static Field dialogKeyListenerField;
    /**
     * Reflective handle that getButtonDrawable uses below API 23. It is cleared to null if reading
     * it ever throws IllegalAccessException, after which that path returns null.
     */
    public static Field buttonDrawableField;
    public static boolean buttonDrawableLookupDone;
    /**
     * Starts true and becomes false the first time LayoutSuppressor.suppressLayout throws
     * NoSuchMethodError below API 29, so later calls skip the attempt.
     */
    public static boolean viewGroupSuspendSupported = true;

    public AppUtils() {
        new ConcurrentHashMap<>();
    }

    public AppUtils(int unused) {}

    /**
     * Reads from the app's default SharedPreferences, and a missing key gives false. All the
     * getters and putters below share that one file. A key stored with one type and read with
     * another type's getter throws ClassCastException.
     */
    public static boolean getBooleanPref(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance.getApplicationContext());
        return prefs.getBoolean(key, false);
    }
    /**
     * commit() writes to disk synchronously on the calling thread before it returns.
     */
    public static void putBooleanPref(String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * A missing key gives 0.
     */
    public static long getLongPref(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance.getApplicationContext());
        return prefs.getLong(key, 0);
    }
    public static void putLongPref(String key, long value ) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.commit();
    }
    /**
     * Expects the stored value to be a System.currentTimeMillis() timestamp. A missing key reads
     * as 0, so the result becomes seconds since the epoch. Example: a value stored 90,500 ms ago
     * gives 90, because of integer division.
     */
    public static long elapsedSecondsSince(String keyValue){
        return (System.currentTimeMillis() - getLongPref(keyValue)) / 1000;
    }

    /**
     * Takes the value before the key, unlike putBooleanPref and putLongPref.
     */
    public static void putIntPref(int value, String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key , value);
        edit.commit();
    }
    public static int getIntPref(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance.getApplicationContext());
        return prefs.getInt(key, 0);
    }
    /**
     * A missing key gives the empty string.
     */
    public static String getStringPref(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance.getApplicationContext());
        return prefs.getString(key, "");
    }


    /**
     * Removes the prefix once only. Both arguments must be non-null.
     */
    public static String removePrefix(String str, String prefix) {
        if (str.startsWith(prefix)) {
            str = str.substring(prefix.length());
        }
        return str;
    }

    /**
     * Logs the named event to Firebase Analytics with no parameters.
     */
    public static void logEvent(String event) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance.getApplicationContext());
        firebaseAnalytics.logEvent(event, null);
    }
    /**
     * The event name also serves as a boolean preference key. The event is logged only while that
     * key is false, and the key is set afterwards, so each name is reported once for as long as
     * the preference data survives.
     */
    public static void logEventOnce(String event) {
        if (getBooleanPref(event)) return;
        logEvent(event);
        putBooleanPref(event, true);
    }

    /**
     * Returns the text after the last dot. It returns "" when there is no dot or the dot is the
     * last character. Examples: "a.tar.gz" gives "gz", "notes." gives "" and ".bashrc" gives
     * "bashrc".
     */
    public static String getFileExtension(String name) {
        int dotIndex = name.lastIndexOf(".");
        if (dotIndex == -1 || dotIndex == name.length() - 1) return "";
        else return name.substring(dotIndex + 1);
    }

    /**
     * Builds filesDir/local_files and creates it on every call if it is missing. A failure to
     * create it is silent, so the path is returned either way.
     */
    public static String getLocalFilesDir() {
        String local_files_dir = joinPath(App.instance.getApplicationContext().getFilesDir().getPath(), "local_files");
        ensureDirectory(local_files_dir);
        return local_files_dir;
    }

    // the app's cache folder, where files are kept only for a while
    public static String getTempDirPath() {
        return App.instance.getApplicationContext().getCacheDir().getPath();
    }

    /**
     * Makes an absolute path relative to the first storage root that matches, then adds a trailing
     * separator (path true) or removes one (path false). The local_files root is checked before
     * the app files directory because it lies inside it, so the longer prefix is removed. Example
     * with external storage at /storage/emulated/0: "/storage/emulated/0/Music/" with path false
     * gives "Music".
     */
    public static String normalizePath(String args, boolean path) {
        String input_path = args;
        String sep = File.separator;

        String _local_files = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (input_path.startsWith(_local_files)) input_path = removePrefix(input_path, _local_files);
        else if (input_path.startsWith(getLocalFilesDir()))
            input_path = removePrefix(input_path, getLocalFilesDir());
        else if (input_path.startsWith(App.instance.getApplicationContext().getFilesDir().getPath()))
            input_path = removePrefix(input_path, App.instance.getApplicationContext().getFilesDir().getPath());

        // Only one leading separator is removed.
        input_path = removePrefix(input_path, sep);
        if (path && !input_path.endsWith(sep)) {
            return input_path + sep;
        } else if (!path && input_path.endsWith(sep)) {
            return input_path.substring(0, input_path.length() - sep.length());
        } else return input_path;
    }

    /**
     * Any exception from mkdirs is swallowed, and its boolean result is ignored, so callers cannot
     * tell whether the directory now exists.
     */
    public static void ensureDirectory(String path) {
        if (!new File(path).exists())
            try {
                new File(path).mkdirs();
            } catch (Exception _e) {
                boolean _v = new File(path).exists();
            }
    }
    /**
     * When either side is empty, the other is returned unchanged. Otherwise exactly one separator
     * joins them: one leading separator is dropped from child, and none is added when parent
     * already ends with one. Example: "a/" and "/b" give "a/b".
     */
    public static String joinPath(String parent, String child) {
        if (child.equals(""))
            return parent;
        else if (parent.equals(""))
            return child;
        else {
            String sep = File.separator;
            if (child.startsWith(sep)) {
                child = child.substring(sep.length());
            }
            if (parent.endsWith(sep))
                return parent + child;
            else return parent + sep + child;
        }
    }


    /**
     * Trailing separators are trimmed first, so "/x/y/" gives "y". A path with no separator is
     * returned whole.
     */
    public static String getFileName(String path) {
        while (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        int finalIndex = path.lastIndexOf(File.separator);
        if (finalIndex == -1) return path;
        else return path.substring(finalIndex + File.separator.length());
    }
    /**
     * Returns the name without its last extension. "a.tar.gz" gives "a.tar" and "readme" gives
     * "readme". A dot-file such as ".bashrc" gives "" because its dot is at index 0.
     */
    public static String getBaseName(String path) {
        String file_name = getFileName(path);
        int index = file_name.lastIndexOf(".");
        if (index == -1) return file_name;
        else if (index == 0) return "";
        else return file_name.substring(0, index);
    }

    /**
     * Trailing separators are trimmed, but a lone "/" is kept. Examples: "/a/b/" gives "/a", "/a"
     * gives "/", "/" gives "/" and "name" gives "".
     */
    public static String getParentPath(String path) {
        while (path.endsWith(File.separator) && path.length() > File.separator.length()) {
            path = path.substring(0, path.length() - 1);
        }
        int index = path.lastIndexOf(File.separator);
        if (index == -1) return "";
        else if (index == 0) return File.separator;
        else return path.substring(0, index);
    }
    /**
     * Passes the parent path through normalizePath with a trailing separator, so it comes back
     * relative to a storage root. Example: a file directly in external storage's Music folder
     * gives "Music/".
     */
    public static String getParentDirectory(String path) {
        if (path.equals(""))
            return "";
        String parent = getParentPath(path);
        return AppUtils.normalizePath(parent, true);
    }

    public static String getWifiIpAddress() {
        WifiManager wifiManager = (WifiManager) App.instance.getApplicationContext().
                getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();

        // The address is reported in little-endian order
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ip = Integer.reverseBytes(ip);
        }
        // BigInteger.toByteArray returns the shortest two's-complement form, so an address of 0
        // becomes a single byte. InetAddress.getByAddress then throws UnknownHostException, and
        // the method returns "".
        byte[] ipByteArray = BigInteger.valueOf(ip).toByteArray();
        try {
            InetAddress ipAddress = InetAddress.getByAddress(ipByteArray);
            return ipAddress.getHostAddress();
        } catch (UnknownHostException _e) {
            String err_msg = _e.getLocalizedMessage();
            return "";
        }
    }

    /**
     * Maps "requester_type_0" through "requester_type_8" to their digit. Null or empty input gives
     * "unspecified", and any other value is returned unchanged.
     */
    public static String mapRequesterType(String requesterType) {
        String byte0 = "0";
        String byte1 = "1";
        String byte2 = "2";
        String byte3 = "3";
        String byte4 = "4";
        String byte5 = "5";
        String byte6 = "6";
        String byte7 = "7";
        String byte8 = "8";
        String unspecified = "unspecified";
        if (TextUtils.isEmpty(requesterType)) {
            return unspecified;
        }
        switch (requesterType){
            case "requester_type_0":
                return byte0;
            case "requester_type_1":
                return byte1;
            case "requester_type_2":
                return byte2;
            case "requester_type_3":
                return byte3;
            case "requester_type_4":
                return byte4;
            case "requester_type_5":
                return byte5;
            case "requester_type_6":
                return byte6;
            case "requester_type_7":
                return byte7;
            case "requester_type_8":
                return byte8;
            default:
                return requesterType;
        }
    }

    /**
     * Looks for the label followed directly by a colon and a double quote, and returns the text up
     * to the next double quote. The label must therefore include its own quotes, and no whitespace
     * may follow the colon. Example: the label "id" in quotes, searched in {"id":"42"}, gives 42.
     * With no closing quote the rest of the string is returned, and a missing label gives "".
     */
    public static String extractJsonStringValue(String label, String jsonString) {
        String compressed_name_header = label + ":\"";
        int startIndex = jsonString.indexOf(compressed_name_header);
        if (startIndex != -1) {
            String result = jsonString.substring(startIndex + compressed_name_header.length());
            int endIndex = result.indexOf("\"");
            if (endIndex != -1)
                result = result.substring(0, endIndex);
            return result;
        }
        return "";
    }
    /**
     * Returns -1 when the column is missing, holds SQL NULL or the read throws, so this cannot be
     * told apart from a stored -1.
     */
    public static long getLongColumn(Cursor cursor, String value) {
        long result = -1L;
        try {
            if (!cursor.isNull(cursor.getColumnIndexOrThrow(value)))
                result = cursor.getLong(cursor.getColumnIndexOrThrow(value));
        } catch (Exception _err) {
        }
        return result;
    }
    /**
     * A null or empty value, a missing column and any read error all give "".
     */
    public static String getStringColumn(Cursor cursor, String value) {
        String result = "";
        try {
            result = cursor.getString(cursor.getColumnIndexOrThrow(value));
        } catch (Exception _err) {
        }
        if (result != null && !result.isEmpty())
            return result;
        else return "";
    }
    /**
     * Always returns an AudioMetadata for item. Artist, title and duration are filled from
     * MediaMetadataRetriever only when the path names an existing file. A missing artist becomes
     * "", and a missing duration keeps the constructor's value. An exception partway through
     * leaves the fields after it unset.
     */
    public static AudioMetadata retrieveRetrieverMetadata(FileEntry item) {
        String fileLocation = item.getFilePath();
        AudioMetadata result = new AudioMetadata(item);
        if (fileLocation != null) {
            File file  = new File(fileLocation);
            if (file.exists()) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(fileLocation);
                    String artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                    result.artist = artist != null ? artist : "";

                    result.setTitle(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));

                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (duration != null)
                        result.duration = Long.parseLong(duration);

                }catch (Exception _v) {
                }
                // The retriever is released in a separate try, so a failing release cannot lose
                // the metadata already read.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) retriever.release();
                    else retriever.release();
                }catch (Exception _v) {
                }
            }
        }
        return result;
    }

    /**
     * Plain files go straight to retrieveRetrieverMetadata. Document entries reuse
     * item.audioMetadata when it is present. Otherwise the method resolves a MediaStore uri and
     * reads album id, artist, duration and title from it. Any of artist, title or duration still
     * empty afterwards is filled from the retriever.
     */
    public static AudioMetadata getTrackMetadata(FileEntry item) {
        AudioMetadata result = null;
        if (!item.document) {
            result = retrieveRetrieverMetadata(item);
        }
        else {
            result = item.audioMetadata;
            if (result == null) {
                Uri uri = item.getUri();
                if (item.treeDocument && AppHelpers.isAtLeastApi29()) {
                    try {
                        uri = MediaStore.getMediaUri(App.instance.getApplicationContext(), item.getUri());
                    } catch (Exception _v) {
                    }
                } else {
                    FileEntry media_file = null;
                    // The background lookup needs a non-empty relative path and a resolved name.
                    // Without them the document's own uri is queried.
                    if (AppHelpers.isAtLeastApi29() && !item.relativePath.equals("")) {
                        String name = item.pathUnresolved ? null : item.name;
                        if (name != null && !name.equals("")) {
                            // Look up the matching media store entry in the background and wait for it
                            Semaphore lock = new Semaphore(0);
                            AtomicReference<FileEntry> media_file2 = new AtomicReference<FileEntry>(null);
                            // lock starts with no permits, so acquireUninterruptibly blocks this
                            // thread until a release() happens on it. Only the DispatchRunnable
                            // receives the lock, so it must release the permit or this call never
                            // returns.
                            AppHelpers.runInBackground(new DispatchRunnable(media_file2, lock, item, name, 3));
                            lock.acquireUninterruptibly();

                            media_file = media_file2.get();
                        }
                    }
                    if (media_file != null) {
                        uri = media_file.getUri();
                    }
                }
                result = new AudioMetadata(item);

                String[] projection = new String[] {
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.TITLE,
                };
                Cursor cursor = null;
                if (uri != null) {
                    ContentResolver content_resolver = App.instance.getApplicationContext().
                            getContentResolver();
                    try {
                        cursor = content_resolver.query(uri, projection, null, null, null);
                        // Only the first row is read. An empty cursor leaves the fresh
                        // AudioMetadata's default values.
                        if (cursor.moveToNext()) {
                            result.albumId = getLongColumn(cursor, MediaStore.Audio.Media.ALBUM_ID);
                            result.duration = getLongColumn(cursor, MediaStore.Audio.Media.DURATION);
                            result.artist = getStringColumn(cursor, MediaStore.Audio.Media.ARTIST);
                            result.setTitle(getStringColumn(cursor, MediaStore.Audio.Media.TITLE));
                        }
                    } catch (Exception _err) {
                        String err_msg = _err.getLocalizedMessage();
                        String uri_string = uri.toString();
                        String _name = item.getName();
                    }
                    if (cursor != null) try {
                        cursor.close();
                    } catch (Exception _v) {
                    }
                }
            }
        }

        // These checks run for every item. The retriever fallback below applies only to documents,
        // because plain files already came from the retriever.
        boolean is_valid_artist = !result.artist.equals("");
        boolean is_valid_title = result.hasTitle;
        boolean is_valid_duration = result.duration > 0;
        if (item.document && (!is_valid_artist || !is_valid_title || !is_valid_duration)) {
            AudioMetadata retriever_metadata = retrieveRetrieverMetadata(item);
            if (!is_valid_artist) result.artist = retriever_metadata.artist != null ? retriever_metadata.artist : "";
            if (!is_valid_title) result.setTitle(retriever_metadata.getDisplayTitle());
            if (!is_valid_duration) result.duration = retriever_metadata.duration;
        }
        return result;
    }

    /**
     * Resolves a MediaStore uri for item. The row's _id goes into result.b and its duration into
     * result.a; both stay -1 when unknown or when the query fails. Tree documents on API 29+ use
     * getMediaUri. Otherwise, on API 30+, a matching media file's uri replaces the document's own.
     */
    public static com.google.android.gms.internal.ads.q_2 queryMediaIdAndDuration(FileEntry item) {
        Uri uri = item.getUri();
        if (item.treeDocument && AppHelpers.isAtLeastApi29()) {
            try {
                uri = MediaStore.getMediaUri(App.instance.getApplicationContext(), item.getUri());
            } catch (Exception _v) {
            }
        } else if (AppHelpers.isAtLeastApi30()) {
            MediaFile2 media_file = helpers.AppUtils.findMediaFile(item);
            if (media_file != null) {
                uri = media_file.uri;
            }
        }
        com.google.android.gms.internal.ads.q_2 result = new com.google.android.gms.internal.ads.q_2(0);
        result.a = -1L;
        result.b = -1L;
        // relative_path exists only from API 29. Older versions expose the absolute path in _data.
        String pathColumn = AppHelpers.isAtLeastApi29() ? "relative_path" : "_data";
        String[] projection = new String[] {"_id", "duration", pathColumn, "_display_name"};
        if (uri != null) {
            ContentResolver content_resolver = App.instance.getApplicationContext().getContentResolver();
            Cursor cursor = null;
            try {
                cursor = content_resolver.query(uri, projection, null, null, null);
                if (cursor.moveToNext()) {
                    result.b = getLongColumn(cursor, "_id");
                    result.a = getLongColumn(cursor, "duration");
                    getStringColumn(cursor, pathColumn);
                    getStringColumn(cursor, "_display_name");
                }
            } catch (Exception _err) {
                String err_msg = _err.getLocalizedMessage();
                String uri_string = uri.toString();
                String _name = item.getName();
            }
            if (cursor != null) try {
                cursor.close();
            } catch (Exception _v) {
            }
        }
        return result;
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * From API 29 the call is made directly. Below that it is tried until one NoSuchMethodError
     * occurs. After that, viewGroupSuspendSupported stays false and the method does nothing for
     * the rest of the process.
     */
    public static void setSuppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LayoutSuppressor.suppressLayout(group, suppress);
        }  else if (viewGroupSuspendSupported) {
            try {
                LayoutSuppressor.suppressLayout(group, suppress);
                return;
            } catch (NoSuchMethodError e) {
                viewGroupSuspendSupported = false;
            }
        }
    }

    /**
     * A count of exactly 1 uses its own string resource. Every other count, including 0, is shown
     * as the number followed by a second resource string.
     */
    public static String getItemCountText(int value) {
        return (value == 1) ? AppHelpers.getAppString(2131821016) :
                value + " " + AppHelpers.getAppString(2131820878);
    }

    /**
     * Builds dir, separator and name, and while existsCheck reports that path as taken, retries
     * with a counter before the extension. Example: if /music/song.mp3 and /music/song(1).mp3
     * exist, the result is /music/song(2).mp3. A name without an extension gets the counter at its
     * end, as in notes(1). A dot-file such as .bashrc keeps its name and is then numbered as
     * (1).bashrc. Only one leading and one trailing separator are trimmed from the inputs.
     */
    public static String findUniqueFileName(String dirPath, String fileName, PathExistsCheck existsCheck) {
        String separator = File.separator;
        if (fileName.startsWith(separator)) {
            fileName = fileName.substring(1);
        }
        int counter = 0;
        if (dirPath.endsWith(separator)) {
            dirPath = dirPath.substring(0, dirPath.length() - 1);
        }
        String baseName = getBaseName(fileName);
        String extension = getFileExtension(fileName);
        String candidate = dirPath + separator + (!extension.equals("") ? baseName + "." + extension : baseName);
        // Append "(n)" to the base name until the path is free
        while (existsCheck.exists(candidate)) {
            counter++;
            String numbered = !extension.equals("") ? baseName + "(" + counter + ")." + extension
                    : baseName + "(" + counter + ")";
            candidate = dirPath + File.separator + numbered;
        }
        return candidate;
    }

    /**
     * Uses a ProviderSlot(15) instance as the test for whether a candidate path is taken.
     */
    public static String generateUniqueName(String dirPath, String entryName) {
        return AppUtils.findUniqueFileName(dirPath, entryName, new ProviderSlot(15));
    }

    /**
     * Free space is the available block count times the block size of the external storage volume,
     * and the request fits only if it is strictly smaller. Example: 1000 blocks of 4096 bytes give
     * 4,096,000 bytes, so a request of exactly that size returns false. A computed value of -1 is
     * logged once and treated as enough space.
     */
    public static boolean hasEnoughFreeSpace(long size) {
        String _path = getExternalStoragePath();
        StatFs stat_fs = new StatFs(_path);

        Context context =  App.instance.getApplicationContext();
        long block_size = stat_fs.getBlockSizeLong();
        long total_blocks = stat_fs.getBlockCountLong();
        long free_memory_size = stat_fs.getAvailableBlocksLong() * block_size;
        if (free_memory_size == -1) {
            logEventOnce("remainingFreeSpace_err");
            return true;
        }

        String remaining_space = formatFileSize(free_memory_size);
        String requested_space = formatFileSize(size);
        return free_memory_size > size;
    }

    /**
     * Uses binary steps of 1024. Values below 1024 are shown in bytes, KB and MB get two decimals,
     * and GB gets three. Example: 1536 gives "1.50 KB" and 5,000,000 gives "4.77 MB".
     * String.format uses the default locale, so the decimal mark may be a comma.
     */
    public static String formatFileSize(long size) {
        if (size < 1024L) {
            return size + " bytes";
        } else if (size < 1048576L) {
            double k_bytes = size / 1024.0;
            return String.format("%.2f", k_bytes) + " KB";
        } else if (size < 1073741824L) {
            double mega_bytes = size / 1048576.0;
            return String.format("%.2f", mega_bytes) + " MB";
        } else {
            double giga_bytes = size / 1073741824.0;
            return String.format("%.3f", giga_bytes) + " GB";
        }
    }

    /**
     * Appends each addition whose file path is not already in target, and always appends entries
     * whose path is null. target grows while the loop runs, so a later addition with the same path
     * as an earlier one is skipped too. The cost grows with the product of the two list sizes.
     */
    public static void addMissingEntries(ArrayList target, ArrayList additions) {
        outer:
        for (FileEntry entry : (ArrayList<FileEntry>) additions) {
            String path = entry.getFilePath();
            if (path == null) {
                target.add(entry);
                continue;
            }
            Iterator iterator = target.iterator();
            while (iterator.hasNext()) {
                String existingPath = ((FileEntry) iterator.next()).getFilePath();
                if (existingPath != null && existingPath.equals(path)) {
                    continue outer;
                }
            }
            target.add(entry);
        }
    }

    /**
     * Synchronized so the two cached statics are read and written together. Passing a different
     * application context forces a new check. When SdkChecks.isAtLeastO() holds, the package
     * manager answers. Otherwise the answer is whether the instant-apps runtime class loads
     * through the caller's class loader.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context appContext = context.getApplicationContext();
        if (cached_context == null || is_instant_app == null || cached_context != appContext) {
            is_instant_app = null;
            if (SdkChecks.isAtLeastO()) {
                is_instant_app = appContext.getPackageManager().isInstantApp();
            }
            else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    is_instant_app = true;
                } catch (ClassNotFoundException e) {
                    is_instant_app = false;
                }
            }
            cached_context = appContext;
        }
        return is_instant_app;
    }

    /**
     * Logs an Android-version event on every call. A launch is counted only after the interval
     * below has passed: OpenCnt is increased, a launch-count bucket is logged and the time is
     * stored. From the second counted launch on, it also logs which storage or media access is
     * granted. LastOpenTime changes only when a launch is counted, so the window runs from the
     * last counted launch, not from the last call.
     */
    public static void logAppOpen() {
        // v is used only from API 29: exactly 29 gives "10", and anything higher gives
        // "11_Or_Above".
        String v = Build.VERSION.SDK_INT == 29 ? "10" : "11_Or_Above";
        String value = AppHelpers.isAtLeastApi29() ? "Android_" + v : "Android_9_Or_Below";
        logEvent(value);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance.getApplicationContext());
        SharedPreferences p_2 = PreferenceManager.getDefaultSharedPreferences(App.instance.
                getApplicationContext());
        long launchCount = p_2.getLong("OpenCnt", 0);
        long lastOpenTime = prefs.getLong("LastOpenTime", 0l);

        // This value is stored back as LastOpenTime, so both sides of the comparison use the same
        // unit. A missing LastOpenTime reads as 0, so the first call always counts.
        long currentTime = (long) AppHelpers.getCurrentTimeSeconds();
        int _tr_value = 43200;
        // Count at most one launch per 12 hours
        if (currentTime - lastOpenTime >= _tr_value) {
            // Example: the first counted launch has launchCount 0, so value_ is 1. It logs
            // "one_launches" and skips the access event below.
            long value_ = launchCount + 1;
            SharedPreferences.Editor editor = prefs.edit();
            String event_name = value_ == 0 ? "zero_launches" :
                    value_ == 1 ? "one_launches" :
                            value_ == 2 ? "two_launches" :
                                    value_ == 3 ? "three_launches" :
                                            value_ == 4 ? "four_launches" :
                                                    value_ == 5 ? "five_launches" :
                                                            "over_five_launches";

            logEvent(event_name);
            editor.putLong("OpenCnt", value_);
            editor.putLong("LastOpenTime", currentTime);
            editor.commit();
            if (launchCount > 0) {
                StringBuilder sr = new StringBuilder();
                sr.append("Access_");

                // From API 30 the event reports photo read access and audio access. Below API 30
                // it reports file read access and then write access. Example below API 30 with
                // read access only: "Access_Files_R_1_W_0".
                String paths_ = AppHelpers.isAtLeastApi30()
                        ? "Photos_" + (ConnectivityUtils.hasReadAccess() ? "1" : "0") + "_" +
                        "Audio_" + (ConnectivityUtils.hasAccess(new Logger2(1, 10)) ? "1" : "0")
                        : "Files_R_" + (ConnectivityUtils.hasReadAccess() ? "1" : "0");

                paths_ = !AppHelpers.isAtLeastApi30() ? paths_ + "_" + "W_" + (ConnectivityUtils.hasWriteAccess() ? "1" : "0") : paths_;
                sr.append(paths_);
                logEvent(sr.toString());
            }
        }
    }

    /**
     * Puts the count into fixed ranges. Example: 250 files with postfix "sent" logs
     * "under_500_files_sent", and 1 file logs "one_file_sent".
     */
    public static void logFileCountEvent(int fileCount, String postfix) {
        String event_name = fileCount == 0 ? "zero_files_" + postfix :
                fileCount == 1 ? "one_file_" + postfix :
                        fileCount < 10 ? "under_10_files_" + postfix :
                                fileCount < 100 ? "under_100_files_" + postfix :
                                        fileCount < 500 ? "under_500_files_" + postfix :
                                                fileCount < 1000 ? "under_1000_files_" + postfix:
                                                        fileCount < 2500 ? "under_2500_files_" + postfix :
                                                                fileCount < 5000 ? "under_5000_files_" + postfix:
                                                                        fileCount < 10000 ? "under_10000_files_" + postfix :
                                                                                fileCount < 20000 ? "under_20000_files_" + postfix :
                                                                                        fileCount < 50000 ? "under_50000_files_" + postfix :
                                                                                                fileCount < 100000 ? "under_100000_files_" + postfix :
                                                                                                        "over_100000_files_" + postfix;
        logEvent(event_name);
    }


    /**
     * Each size maps to one range event, whose name surrounds prefix with the range bounds.
     * Example: 3 MB (3,145,728 bytes) with prefix "x" logs "MB_x_100MB". Sizes from 1 to 1023
     * bytes log "x_KB".
     */
    public static void logFileSizeEvent(String prefix, long fileSize) {
        if (fileSize == 0) logEvent(prefix + "_is_ZERO");
        else if (fileSize < 1024L) logEvent(prefix + "_KB");
        else if (fileSize < 1048576L) logEvent("KB_" + prefix + "_MB");
        else if (fileSize < 104857600L) logEvent("MB_" + prefix + "_100MB");
        else if (fileSize < 524288000L) logEvent("lol_100MB_" + prefix + "_500MB");
        else if (fileSize < 1073741824L) logEvent("lol_500MB_" + prefix + "_GB");
        else if (fileSize < 2147483648L) logEvent("GB_" + prefix + "_2GB");
        else if (fileSize < 4294967296L) logEvent("lol_2GB_" + prefix + "_4GB");
        else if (fileSize < 8589934592L) logEvent("lol_4GB_" + prefix + "_8GB");
        else if (fileSize < 17179869184L) logEvent("lol_8GB_" + prefix + "_16GB");
        else if (fileSize < 34359738368L) logEvent("lol_16GB_" + prefix + "_32GB");
        else if (fileSize < 68719476736L) logEvent("lol_32GB_" + prefix + "_64GB");
        else logEvent("lol_64GB_" + prefix);
    }
    /**
     * Logs a duration bucket based on whole seconds, then, for large files with a positive
     * duration, a throughput bucket. Example: 45.9 s is truncated to 45 and logs the key followed
     * by "_under_1_min".
     */
    public static void logTransferDurationEvent(long fileSize, double durationInSeconds,
                                                 String transferKey) {
        int durationnInSeconds_ = (int) durationInSeconds;
        String event_name = durationnInSeconds_ == 0 ? transferKey + "_0sec" :
                durationnInSeconds_ == 1 ? transferKey + "_1sec" :
                        durationnInSeconds_ < 5 ? transferKey + "_under_5sec" :
                                durationnInSeconds_ < 10 ? transferKey + "_under_10sec" :
                                        durationnInSeconds_ < 30 ? transferKey + "_under_30_sec" :
                                                durationnInSeconds_ < 60 ? transferKey + "_under_1_min":
                                                        durationnInSeconds_ < 300 ? transferKey + "_under_5_min" :
                                                                durationnInSeconds_ < 1800 ? transferKey + "_under_30_min":
                                                                        durationnInSeconds_ < 3600 ? transferKey + "_under_1_hour" :
                                                                                durationnInSeconds_ < 7200 ? transferKey + "_under_2_hour" :
                                                                                        transferKey + "_over_2_hour";
        logEvent(event_name);
        // Only report speed for transfers above 50 MB
        long minSize = 52428800L;
        if (fileSize > minSize && durationInSeconds > 0) {
            // Example: 200 MiB (209,715,200 bytes) in 20 s is 10,485,760 bytes per second. That is
            // not below 10485760, so the "_under_20_MB_per_sec" event is logged.
            long bytesPerSecond_ = (long) (fileSize * 1.0 / (durationInSeconds));
            String scale;
            if (bytesPerSecond_ < 1024L) {
                scale = transferKey + "_under_1_KB_per_sec";
            } else if (bytesPerSecond_ < 102400L) {
                scale = transferKey + "_under_100_KB_per_sec";
            } else if (bytesPerSecond_ < 204800L) {
                scale = transferKey + "_under_200_KB_per_sec";
            } else if (bytesPerSecond_ < 512000L) {
                scale = transferKey + "_under_500_KB_per_sec";
            } else if (bytesPerSecond_ < 1048576L) {
                scale = transferKey + "_under_1_MB_per_sec";
            } else if (bytesPerSecond_ < 2097152L) {
                scale = transferKey + "_under_2_MB_per_sec";
            } else if (bytesPerSecond_ < 5242880L) {
                scale = transferKey + "_under_5_MB_per_sec";
            } else if (bytesPerSecond_ < 10485760L) {
                scale = transferKey + "_under_10_MB_per_sec";
            } else if (bytesPerSecond_ < 20971520L) {
                scale = transferKey + "_under_20_MB_per_sec";
            } else if (bytesPerSecond_ < 52428800L) {
                scale = transferKey + "_under_50_MB_per_sec";
            } else if (bytesPerSecond_ < 104857600L) {
                scale = transferKey + "_under_100_MB_per_sec";
            } else {
                scale = transferKey + "_over_100_MB_per_sec";
            }
            logEvent(scale);
        }
    }

    /**
     * Adds a leading zero to single-digit values: 7 gives "07" and 12 gives "12".
     */
    public static String twoDigits(int time) {
        if (time >= 10) return "" + time;
        return "0" + time;
    }

    /**
     * Formats as MM:SS under an hour and HH:MM:SS from an hour on. Example: 45,000 ms gives
     * "00:45". 3,725,000 ms is 3725 s, which is 62 min, so it gives "01:02:05".
     */
    public static String formatDuration(long millis) {
        int seconds = (int) millis / 1000;
        if (seconds < 60) {
            return "00:" + twoDigits(seconds);
        }
        int minutes = seconds / 60;
        if (minutes < 60) {
            return twoDigits(minutes) + ":" + twoDigits(seconds % 60);
        }
        return twoDigits(minutes / 60) + ":" + twoDigits(minutes % 60) + ":" + twoDigits(seconds % 60);
    }

    /**
     * Scales defaultColor's own alpha by the factor and combines the result with rgb through
     * ColorHelpers.compositeColors. Example: alpha 0.5 on an opaque default gives alpha
     * round(127.5) = 128.
     */
    public static int setColorAlpha(float alpha, int rgb, int defaultColor) {
        int color;
        int alphaInt = Math.round(alpha * Color.alpha(defaultColor));
        color = ColorHelpers.compositeColors(ColorHelpers.setAlphaComponent(defaultColor, alphaInt), rgb);
        return color;
    }

    /**
     * Returns true when relative luminance is above one half, and a color of 0 returns false at
     * once. Each channel is first linearized with the sRGB transfer curve. Example: mid-grey
     * 0x808080 has channels of 128/255 = 0.502, which linearize to about 0.216, so luminance is
     * about 21.6 and the color counts as dark. White reaches 100.
     */
    public static boolean isLightColor(int color) {
        if (color != 0) {
            // A three-element array is kept per thread and reused to hold X, Y and Z. Only Y
            // decides the result.
            ThreadLocal holder = ColorHelpers.tempDoubles;
            double[] xyz = (double[]) holder.get();
            if (xyz == null) {
                xyz = new double[3];
                holder.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            double sRed = red / 255.0;
            double linearRed;
            if (sRed < 0.04045) {
                linearRed = sRed / 12.92;
            } else {
                linearRed = Math.pow((sRed + 0.055) / 1.055, 2.4);
            }
            double sGreen = green / 255.0;
            double linearGreen;
            if (sGreen < 0.04045) {
                linearGreen = sGreen / 12.92;
            } else {
                linearGreen = Math.pow((sGreen + 0.055) / 1.055, 2.4);
            }
            double sBlue = blue / 255.0;
            double linearBlue;
            if (sBlue < 0.04045) {
                linearBlue = sBlue / 12.92;
            } else {
                linearBlue = Math.pow((sBlue + 0.055) / 1.055, 2.4);
            }
            xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0;
            double luminance = xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0;
            xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0;
            if (luminance / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the end icon for tinting and mutates it, so tint changes do not reach other users of
     * the same drawable. For a stateful tint list, the layout's and the button's drawable states
     * are joined, and the single color for that combined state is applied as a one-color list. The
     * icon therefore follows the layout's state rather than its own. Any other list, including
     * null, is applied directly. The drawable is set back on the button only when it is a
     * different object.
     */
    public static void tintEndIcon(TextInputLayout layout, CheckableImageButton nativeEndIcon,
                                    ColorStateList outIconTintList, PorterDuff.Mode outIconTintMode) {
        Drawable endIcon = nativeEndIcon.getDrawable();
        if (endIcon != null) {
            endIcon = AppHelpers.wrapForTinting(endIcon).mutate();
            if (outIconTintList != null && outIconTintList.isStateful()) {
                int[] endIconState = layout.getDrawableState();
                int[] iconButtonState = nativeEndIcon.getDrawableState();
                int length = endIconState.length;
                int[] finalStateSet = Arrays.copyOf(endIconState, endIconState.length +
                        iconButtonState.length);
                System.arraycopy(iconButtonState, 0, finalStateSet, length, iconButtonState.length);

                int outColor = outIconTintList.getColorForState(finalStateSet,
                        outIconTintList.getDefaultColor());
                DrawableTint.setTintList(endIcon, ColorStateList.valueOf(outColor));
            }
            else {
                DrawableTint.setTintList(endIcon, outIconTintList);
            }
            if (outIconTintMode != null) {
                DrawableTint.setTintMode(endIcon, outIconTintMode);
            }

        }
        if (nativeEndIcon.getDrawable() != endIcon) {
            nativeEndIcon.setImageDrawable(endIcon);
        }
    }

    /**
     * Joins the states the same way as tintEndIcon. It runs only when the button has a drawable
     * and the tint list is stateful, and in that case always sets the recolored drawable back.
     */
    public static void updateIconTint(TextInputLayout layout, CheckableImageButton nativeEndIcon,
                               ColorStateList outIconTintList) {
        Drawable endIcon = nativeEndIcon.getDrawable();
        if (nativeEndIcon.getDrawable() != null && outIconTintList != null && outIconTintList.isStateful()) {
            int[] layoutState = layout.getDrawableState();
            int[] buttonState = nativeEndIcon.getDrawableState();
            int length = layoutState.length;
            int[] finalButtonState = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
            System.arraycopy(buttonState, 0, finalButtonState, length, buttonState.length);

            int outColor = outIconTintList.getColorForState(finalButtonState,
                    outIconTintList.getDefaultColor());
            Drawable iconContent = AppHelpers.wrapForTinting(endIcon).mutate();
            DrawableTint.setTintList(iconContent, ColorStateList.valueOf(outColor));

            nativeEndIcon.setImageDrawable(iconContent);
        }
    }

    /**
     * The button is focusable when either kind of listener exists. It is clickable and pressable
     * only with a click listener, and long-clickable only when a long-click listener is given.
     * Accessibility importance is 1 (yes) when focusable and 2 (no) otherwise, as in the View
     * constants.
     */
    public static void updateIconClickable(CheckableImageButton button, View.OnLongClickListener listener) {
        boolean hasOnClickListeners = button.hasOnClickListeners();
        boolean hasLongClickListener = listener != null;
        boolean focusable = hasOnClickListeners || hasLongClickListener;
        button.setFocusable(focusable);
        button.setClickable(hasOnClickListeners);
        button.setPressable(hasOnClickListeners);
        button.setLongClickable(hasLongClickListener);
        button.setImportantForAccessibility(focusable ? 1 : 2);
    }

    public static Drawable getDrawableCompat(Context context, int drawableId ) {
        return DrawableManager.get().getDrawable(context, drawableId);
    }

    /**
     * API 23+ uses the public getter. Older versions read the private mButtonDrawable field by
     * reflection, looked up once per process. After a failed lookup or a failed read, this returns
     * null from then on.
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        if (Build.VERSION.SDK_INT >= 23) {
            return CompoundButtonApi23.getButtonDrawable(button);
        }
        if (!buttonDrawableLookupDone) {
            try {
                buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e);
            }
            buttonDrawableLookupDone = true;
        }
        if (buttonDrawableField != null) {
            try {
                return (Drawable) buttonDrawableField.get(button);
            } catch (IllegalAccessException e) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e);
                buttonDrawableField = null;
                return null;
            }
        }
        return null;
    }

    /**
     * API 23+ resolves through ContextColors. Older versions call Resources.getColor without a
     * theme.
     */
    public static int getColorCompat(Context context, int colorId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextColors.getColor(context, colorId);
        }
        return context.getResources().getColor(colorId);
    }

    /**
     * An attribute that points to a color resource is resolved through getColorCompat. Otherwise
     * its data is used as the color itself. defaultColor is returned only when the attribute does
     * not resolve.
     */
    public static int getThemeColor(Context context, int attr, int defaultColor) {
        TypedValue value = utils.AppUtils.resolveAttribute2(context, attr);
        Integer color;
        if (value != null) {
            int resourceId = value.resourceId;
            color = resourceId != 0 ? getColorCompat(context, resourceId) : value.data;
        } else {
            color = null;
        }
        if (color != null) {
            return color;
        }
        return defaultColor;
    }

    /**
     * Works like getThemeColor but has no default. Resolution goes through resolveOrThrow, which
     * receives the view's canonical class name.
     */
    public static int getThemeColorOrThrow(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = utils.AppUtils.resolveOrThrow(attr, view.getContext(), view.getClass().getCanonicalName());
        int resourceId = value.resourceId;
        if (resourceId != 0) {
            return getColorCompat(context, resourceId);
        }
        return value.data;
    }

    /**
     * First checks a shared cache keyed by resources and theme, then tries to parse the resource
     * as XML, and finally asks the framework. Only lists parsed here are added to the cache.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorStateListCacheKey key = new ColorStateListCacheKey(resources, theme);
        ColorStateList cached = null;
        // The lock covers only the cache lookup and the removal of stale entries. Parsing below
        // runs outside the lock.
        synchronized (ResourcesHelper.cacheLock) {
            SparseArray entries = (SparseArray) ResourcesHelper.colorStateCache.get(key);
            if (entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = (ColorStateListCacheEntry) entries.get(id);
                if (entry != null) {
                    // Use the cached list only if it was built for the same configuration and theme
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        cached = entry.value;
                    } else {
                        entries.remove(id);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        ThreadLocal holder = ResourcesHelper.typedValueHolder;
        TypedValue value = (TypedValue) holder.get();
        if (value == null) {
            value = new TypedValue();
            holder.set(value);
        }
        // Passing true resolves references, so value describes the final resource.
        resources.getValue(id, value, true);
        int type = value.type;
        ColorStateList list = null;
        // Types 28 to 31 are the TypedValue color-int range (TYPE_FIRST_COLOR_INT to
        // TYPE_LAST_COLOR_INT). A plain color has no XML to parse, so it goes straight to the
        // framework.
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(id);
            try {
                list = ColorStateListParser.createFromXml(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (list != null) {
            ResourcesHelper.addToColorStateCache(key, id, list, theme);
        } else if (Build.VERSION.SDK_INT >= 23) {
            list = ResourcesApi23.getColorStateList(resources, id, theme);
        } else {
            list = resources.getColorStateList(id);
        }
        return list;
    }

    /**
     * 0x10 is View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, which exists from API 26, so older
     * versions are left untouched. The flag is set or cleared without changing the other system UI
     * bits.
     */
    public static void setLightNavigationBar(Window window, boolean light) {
        View decorView = window.getDecorView();
        if (decorView != null && Build.VERSION.SDK_INT >= 26) {
            int systemUiVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(light ? systemUiVisibility | 0x10 : systemUiVisibility & ~0x10);
        }
    }

    /**
     * Returns the ordinal from MiscHelpers.ordinalOf unchanged for 0 to 5, and throws for any
     * other ordinal with d0_2.n(value) in the message.
     */
    public static int enumValueToInt(int value) {
        int ordinal = MiscHelpers.ordinalOf(value);
        switch (ordinal) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                throw new IllegalArgumentException("Could not convert " + d0_2.n(value) + " to int");
        }
    }

    /**
     * Maps 0 to 1 and 1 to 2; any other value throws.
     */
    public static int intToBackoffPolicy(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                throw new IllegalArgumentException("Could not convert " + value + " to BackoffPolicy");
        }
    }

    /**
     * Maps 0 to 4 onto 1 to 5. The value 5 maps to 6 only on API 30 or higher. On older versions 5
     * throws, like every other unknown value.
     */
    public static int intToNetworkType(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                if (Build.VERSION.SDK_INT < 30 || value != 5) {
                    throw new IllegalArgumentException("Could not convert " + value + " to NetworkType");
                }
                return 6;
        }
    }

    /**
     * Maps 0 to 1 and 1 to 2; any other value throws.
     */
    public static int intToOutOfQuotaPolicy(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                throw new IllegalArgumentException("Could not convert " + value + " to OutOfQuotaPolicy");
        }
    }

    /**
     * Maps 0 to 5 onto 1 to 6; any other value throws.
     */
    public static int intToState(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            default:
                throw new IllegalArgumentException("Could not convert " + value + " to State");
        }
    }

    /**
     * Java bytes are signed, so values above -65 are exactly those whose unsigned form lies
     * outside 0x80 to 0xBF, the UTF-8 continuation range. Example: 0x80 (-128) gives false, while
     * 0xC3 (-61) and 'A' (65) give true.
     */
    public static boolean isNotContinuationByte(byte value) {
        return value > -65;
    }

    /**
     * Returns "unspecified" when the info or its extras are null. Otherwise it returns the extras'
     * query_info_type string, which is null when the key is absent.
     */
    public static String getQueryInfoType(AdRequestInfo queryInfo) {
        if (queryInfo != null) {
            BaseBundle queryInfoBundle = queryInfo.extras;
            if (queryInfoBundle != null) {
                return queryInfoBundle.getString("query_info_type");
            }
        }
        return "unspecified";
    }

    /**
     * Copies source to target in chunks and reports the bytes copied so far against the source
     * size after each chunk. Document targets are opened through the content resolver, and other
     * targets by file path. Returns true only if the read loop ends without an exception. If
     * either stream failed to open, it returns false. Both streams are closed in every case.
     */
    public static boolean copyWithProgress(FileEntry source_entry, FileEntry target_entry,
                                           LoadListener callback) {
        InputStream inputStream = source_entry.openInputStream();
        OutputStream os = null;
        try {
            if (target_entry.document)
                os = App.instance.getApplicationContext().getContentResolver().openOutputStream(
                        target_entry.getUri());
            else os = new FileOutputStream(target_entry.path);
        }catch (Exception _e1) {}

        boolean results = false;
        if (inputStream != null && os != null) {
            long fileSize = source_entry.getSize();
            try {
                // The buffer is allocated on each call, so each copy in progress holds 16 MiB of
                // heap.
                byte[] data = new byte[16 * 1024 * 1024];
                int count;
                long progress = 0;
                while ((count = inputStream.read(data, 0, data.length)) > 0) {
                    os.write(data, 0, count);
                    progress = progress + count;
                    callback.onProgress(progress, fileSize);
                }
                results = true;
            } catch (Exception _e3) {
                String err_msg = _e3.getLocalizedMessage();
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception _e4) {}
        }
        if (os != null) {
            try {
                os.close();
            } catch (Exception _e5) {}
        }
        return results;
    }

    /**
     * Expects an int count followed by that many pairs of a UTF string (the uri) and a boolean
     * (whether descendants also trigger). Null input gives an empty set. An IOException partway
     * through keeps the triggers already read.
     */
    public static UriTriggers deserializeUriTriggers(byte[] bytes) {
        UriTriggers triggers = new UriTriggers();
        if (bytes == null) {
            return triggers;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            for (int count = ois.readInt(); count > 0; count--) {
                Uri uri = Uri.parse(ois.readUTF());
                boolean triggerForDescendants = ois.readBoolean();
                triggers.triggers.add(new UriTrigger(uri, triggerForDescendants));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return triggers;
    }

    /**
     * Values 0 to 6 map to the fixed order shown, starting at FIT_XY. Unknown values fall back to
     * CENTER, the same as 4.
     */
    public static ImageView.ScaleType toScaleType(int scaleTypeInValue) {
        switch (scaleTypeInValue) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 4:
                return ImageView.ScaleType.CENTER;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    /**
     * The returned list is immutable and holds exactly the one element.
     */
    public static List singletonListOf(Object element) {
        return Collections.singletonList(element);
    }

    /**
     * Below API 33, POST_NOTIFICATIONS is not a runtime permission, so the answer comes from
     * whether notifications are enabled. It returns 0 for granted and -1 for denied, matching
     * PackageManager's constants. Other permissions, and API 33+, go to Context.checkPermission
     * for this process and uid.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            if (new NotificationSettings(context).areNotificationsEnabled()) {
                return 0;
            }
            return -1;
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Does nothing unless state.active is set. The text view in selectAllButton.extra gets one
     * label when nothing or only part of the list is selected, and another when every item is
     * selected. Outside select mode the title comes from the current entry's name, or at the root
     * from a string chosen by the access state. In select mode the title describes the selection.
     * bar.e() runs last in both modes.
     */
    public static void updateSelectionBar(F3 bar, BrowserState state) {
        if (state.active) {
            DatabaseViewHelper selectAllButton = (DatabaseViewHelper) bar.a;
            int size = state.selectedItems.size();
            int textId = size == 0 || size != state.items.size() ? 2131821140 : 2131820725;
            ((TextView) selectAllButton.extra).setText(textId);
            if (!state.selectMode) {
                if (!state.isAtRoot()) {
                    FileEntry entry = state.getCurrentEntry();
                    bar.f(entry != null ? entry.getName() : "");
                } else {
                    bar.f(state.accessState.isFiles() ? AppHelpers.getAppString(2131820770)
                            : state.accessState.isAudio() ? AppHelpers.getAppString(2131820619)
                            : AppHelpers.getAppString(2131821091));
                }
                bar.g(new VisibilityTarget[]{(uF) bar.d, (uF) bar.e});
            } else {
                String title;
                // For a single selection, the string depends on whether the folder count is 1,
                // otherwise whether the file count is 1, otherwise a third string. For several
                // selections, the count is followed by a string for a mix of folders and files,
                // for folders only, or for anything else.
                if (state.selectedItems.size() == 1) {
                    title = state.selectedFolderCount == 1 ? AppHelpers.getAppString(2131821012)
                            : state.selectedFileCount == 1 ? AppHelpers.getAppString(2131821011)
                            : AppHelpers.getAppString(2131821014);
                } else {
                    int folderCount = state.selectedFolderCount;
                    title = folderCount > 0 && state.selectedFileCount > 0
                            ? state.selectedItems.size() + " " + AppHelpers.getAppString(2131820827)
                            : folderCount > 0 ? state.selectedItems.size() + " " + AppHelpers.getAppString(2131820781)
                            : state.selectedItems.size() + " " + AppHelpers.getAppString(2131820776);
                }
                bar.f(title);
                bar.g(new VisibilityTarget[]{(DatabaseViewHelper) bar.b, (DatabaseViewHelper) bar.a});
            }
            bar.e();
        }
    }

    /**
     * Works on a duplicate, so the caller's buffer keeps its position and byte order. It walks a
     * big-endian table directory to the tagged table. Inside that table it scans the data maps for
     * either of two accepted entry types, and returns a MetadataTable at that entry's root.
     * Offsets are used as absolute buffer positions. Throws IOException when there are more than
     * 100 tables or when no matching table or entry exists.
     */
    public static MetadataTable readMetadata(MappedByteBuffer buffer) throws IOException {
        ByteBuffer buf = buffer.duplicate();

        buf.order(ByteOrder.BIG_ENDIAN);

        // Skip version.
        ((Buffer) buf).position(buf.position() + 4);

        // Read table count.
        int tableCount = buf.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Skip search range, entry selector and range shift.
        ((Buffer) buf).position(buf.position() + 6);

        long metadata = -1;
        for (int j = 0; j < tableCount; j++) {
            // Each directory record is 16 bytes: tag, checksum, offset and length, in that order.
            int tag = buf.getInt();

            // Skip checksum.
            ((Buffer) buf).position(buf.position() + 4);

            long offset = buf.getInt() & 0xffffffffL;

            // Skip table length.
            ((Buffer) buf).position(buf.position() + 4);

            // 'meta' table
            if (1835365473 == tag) {
                metadata = offset;
                break;
            }
        }

        if (metadata != -1) {
            // Moves forward by the difference, which lands on the table's absolute offset.
            int skip = (int) (metadata - buf.position());
            ((Buffer) buf).position(buf.position() + skip);

            // Skip version, flags and data offset.
            ((Buffer) buf).position(buf.position() + 12);

            long metadataLength = buf.getInt() & 0xffffffffL;

            // Each data map is 12 bytes: type, offset from the start of the table, and length.
            for (int i2 = 0; i2 < metadataLength; i2++) {

                int type = buf.getInt();
                long offsetToData = buf.getInt() & 0xffffffffL;

                // Skip the data length.
                buf.getInt();

                // 'Emji' or 'emji' entry
                if (1164798569 == type || 1701669481 == type) {
                    ((Buffer) buf).position((int) (offsetToData + metadata));

                    MetadataTable table = new MetadataTable();

                    // The entry's own contents are little-endian, so the byte order is switched
                    // before reading them.
                    buf.order(ByteOrder.LITTLE_ENDIAN);

                    // The first int at the entry is a relative offset to its root table. The int
                    // stored at the root gives the distance back to its vtable, whose first short
                    // is the vtable size.
                    int offset = buf.getInt(buf.position());
                    int tablePosition = buf.position() + offset;
                    table.buffer = buf;
                    table.position = tablePosition;
                    int vtableStart = table.vtableStart = tablePosition - buf.getInt(tablePosition);
                    table.vtableSize = ((ByteBuffer) table.buffer).getShort(vtableStart);

                    return table;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Acts only below API 28. It keeps a tracker per view in a view tag, ignores a repeated
     * delivery of the same event object, and on key up removes the captured reference for that key
     * code. It returns true once a captured reference for the key is found, and false when none is
     * found or on API 28+.
     */
    public static boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        if (Build.VERSION.SDK_INT < 28) {
            UnhandledKeyEventTracker tracker = (UnhandledKeyEventTracker) view.getTag(2131296841);
            Reference keyViewRef = null;
            if (tracker == null) {
                tracker = new UnhandledKeyEventTracker();
                tracker.listenerViews = null;
                tracker.capturedKeys = null;
                tracker.lastKeyEvent = null;
                view.setTag(2131296841, tracker);
            }
            Reference lastKeyEvent = tracker.lastKeyEvent;
            // The last event is held through a weak reference, so it can still be
            // garbage-collected while repeat deliveries of it are recognized.
            if (lastKeyEvent == null || lastKeyEvent.get() != event) {
                tracker.lastKeyEvent = new WeakReference<>(event);
                if (tracker.capturedKeys == null) {
                    tracker.capturedKeys = new SparseArray<>();
                }
                SparseArray capturedKeys = tracker.capturedKeys;
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    int indexOfKey = capturedKeys.indexOfKey(event.getKeyCode());
                    if (indexOfKey >= 0) {
                        keyViewRef = (WeakReference) capturedKeys.valueAt(indexOfKey);
                        capturedKeys.removeAt(indexOfKey);
                    }
                }
                if (keyViewRef == null) {
                    keyViewRef = (WeakReference) capturedKeys.get(event.getKeyCode());
                }
                if (keyViewRef != null) {
                    View target = (View) keyViewRef.get();
                    if (target != null && target.isAttachedToWindow()) {
                        ArrayList listeners = (ArrayList) target.getTag(2131296842);
                        if (listeners != null) {
                            int last = listeners.size() - 1;
                            if (last >= 0) {
                                listeners.get(last).getClass();
                                throw new ClassCastException();
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * From API 28, dispatch goes straight to component. Earlier versions build the chain by hand
     * for Activities and Dialogs, and each step returns true as soon as it consumes the event. For
     * any other callback, the view's unhandled-key pre-dispatch is tried before component.
     */
    public static boolean preDispatchKeyEvent(KeyEventComponent component, View view, Window.Callback callback, KeyEvent event) {
        if (component == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 28) {
            return component.superDispatchKeyEvent(event);
        }

        // Legacy pre dispatch key event workarounds

        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // Called first, so any key counts as user interaction even if a later step consumes
            // it.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar ab = activity.getActionBar();
                // Ask the ActionBar implementation whether it consumed the menu key event.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
                        && ab != null) {
                    // The method is looked up on the class of the first action bar seen and reused
                    // for all later ones.
                    if (!methodLookupDone) {
                        try {
                            AppUtils.onMenuKeyEventMethod = ab
                                    .getClass()
                                    .getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                        }
                        methodLookupDone = true;
                    }
                    boolean handled = false;
                    if (AppUtils.onMenuKeyEventMethod != null) {
                        try {
                            Object retValue = AppUtils.onMenuKeyEventMethod.invoke(ab, event);
                            // A null return counts as not handled.
                            if (retValue != null) {
                                handled = (Boolean) retValue;
                            }
                        } catch (IllegalAccessException e) {
                        } catch (InvocationTargetException e) {
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
            }

            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decor = window.getDecorView();
            if (ViewHelpers.dispatchUnhandledKeyEventPre(decor, event)) {
                return true;
            }
            // Last step: KeyEvent.dispatch delivers the event to the activity's key callbacks,
            // using the decor view's dispatcher state, or none when there is no decor.
            return event.dispatch(activity, decor != null
                    ? decor.getKeyDispatcherState() : null, activity);
        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // Read the dialog's key listener through reflection
            DialogInterface.OnKeyListener onKeyListener = null;
            if (!dialogListenerLookupDone) {
                try {
                    AppUtils.dialogKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    AppUtils.dialogKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                dialogListenerLookupDone = true;
            }
            if (AppUtils.dialogKeyListenerField != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) AppUtils.dialogKeyListenerField
                            .get(dialog);
                } catch (IllegalAccessException ignored) {
                }
            }

            // The dialog's listener sees the event before the window does.
            if (onKeyListener != null && onKeyListener.onKey(dialog, event.getKeyCode(), event)) {
                return true;
            }

            Window window = dialog.getWindow();
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decor = window.getDecorView();
            if (ViewHelpers.dispatchUnhandledKeyEventPre(decor, event)) {
                return true;
            }
            return event.dispatch(dialog, decor != null
                    ? decor.getKeyDispatcherState() : null, dialog);
        } else if (view != null && ViewHelpers.dispatchUnhandledKeyEventPre(view, event)) {
            return true;
        } else return component.superDispatchKeyEvent(event);
    }

    /**
     * The asset name is lowercased before opening. The asset is read in 1 MiB chunks into a
     * ByteBuf. Returns null if the asset cannot be opened or a read throws. The stream is closed
     * after the loop, but not when opening failed.
     */
    public static ByteBuf readAsset(String name) {
        ByteBuf result = null;
        try {
            InputStream stream = App.instance.getApplicationContext().getAssets().open(name.toLowerCase());
            ByteBuf buffer = new ByteBuf();
            byte[] chunk = new byte[1048576];
            try {
                while (true) {
                    int read = stream.read(chunk, 0, 1048576);
                    if (read <= 0) {
                        break;
                    }
                    buffer.appendBytes(read, chunk);
                }
                result = buffer;
            } catch (Exception _err) {
                String err_msg = _err.getLocalizedMessage();
            }
            stream.close();
        } catch (Exception _err) {
            String err_msg = _err.getLocalizedMessage();
        }
        return result;
    }

    /**
     * Queries the audio collection, using the external_primary volume from API 29, sorted
     * descending by the columns.c column, which is also read into modifiedTime. Each row becomes a
     * FileEntry with AudioMetadata attached and is passed to filter, and a false from
     * filter.accept stops the scan. From API 30, when both relativePath and displayName are given,
     * only rows matching both are returned. Otherwise all audio is scanned.
     */
    public static void queryAudioFiles(MediaFilter filter, String relativePath, String displayName) {
        Context applicationContext = App.instance.getApplicationContext();
        Uri uri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Audio.Media.getContentUri("external_primary")
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        F3 columns = F3.a();
        boolean filterByName = AppHelpers.isAtLeastApi30();
        Cursor cursor = null;
        String selection;
        String[] selectionArgs;
        if (filterByName && relativePath != null && displayName != null) {
            selection = (String) columns.j + " = ? AND " + (String) columns.b + " = ?";
            selectionArgs = new String[]{relativePath, displayName};
        } else {
            selection = null;
            selectionArgs = null;
        }
        Objects.toString(uri);
        try {
            cursor = applicationContext.getContentResolver().query(uri, columns.c(), selection, selectionArgs,
                    ((String) columns.c).concat(" DESC"));
        } catch (Exception _err) {
            String err_msg = _err.getLocalizedMessage();
        }
        if (cursor != null) {
            try {
                int idColumn = cursor.getColumnIndexOrThrow((String) columns.a);
                int nameColumn = cursor.getColumnIndexOrThrow((String) columns.b);
                int titleColumn = cursor.getColumnIndexOrThrow((String) columns.i);
                int skippedColumn = cursor.getColumnIndexOrThrow((String) columns.d);
                int albumIdColumn = cursor.getColumnIndexOrThrow((String) columns.e);
                int sizeColumn = cursor.getColumnIndexOrThrow((String) columns.g_2);
                int artistColumn = cursor.getColumnIndexOrThrow((String) columns.f);
                int dateColumn = cursor.getColumnIndexOrThrow((String) columns.c);
                int durationColumn = cursor.getColumnIndexOrThrow((String) columns.h);
                // Relative paths exist only from API 29, so older versions read the path from
                // another column.
                int pathColumn = AppHelpers.isAtLeastApi29() ? cursor.getColumnIndexOrThrow((String) columns.j)
                        : cursor.getColumnIndexOrThrow((String) columns.k);
                while (cursor.moveToNext()) {
                    // A row that fails to read is skipped, and scanning continues.
                    try {
                        long id = cursor.getLong(idColumn);
                        String name = cursor.getString(nameColumn);
                        String title = cursor.getString(titleColumn);
                        String artist = cursor.getString(artistColumn);
                        cursor.getString(skippedColumn);
                        long albumId = cursor.getLong(albumIdColumn);
                        long duration = cursor.getLong(durationColumn);
                        long size = cursor.getLong(sizeColumn);
                        long date = cursor.getLong(dateColumn);
                        Uri itemUri = ContentUris.withAppendedId(uri, id);
                        String path = cursor.getString(pathColumn);
                        FileEntry entry = new FileEntry(itemUri, name, path, size);
                        AudioMetadata metadata = new AudioMetadata(entry);
                        if (artist == null) {
                            artist = "";
                        }
                        metadata.artist = artist;
                        metadata.duration = duration;
                        metadata.setTitle(title);
                        metadata.albumId = albumId;
                        entry.audioMetadata = metadata;
                        entry.modifiedTime = date;
                        if (!filter.accept(entry)) {
                            break;
                        }
                    } catch (Exception _err) {
                        String err_msg = _err.getLocalizedMessage();
                    }
                }
            } catch (Exception _err) {
                String err_msg = _err.getLocalizedMessage();
            }
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception _v) {
            }
        }
    }

    /**
     * Replaces each %s in template, in order, with the next argument's string form, and appends
     * any extra arguments as " [a, b]". A %s with no argument left stays as literal text. The args
     * array is overwritten in place with the strings. Example: ("a %s b", 1, 2) gives "a 1 b [2]",
     * and a null argument prints "null".
     */
    public static String formatMessage(String template, Object...args){
        int numArgs = args.length;
        for (int i = 0; i < numArgs; i++) {
            Object o = args[i];
            String value;
            if (o == null) {
                value = "null";
            } else {
                try {
                    value = o.toString();
                } catch (Exception e) {
                    // A toString that throws is logged and replaced by the class name, identity
                    // hash and exception class in angle brackets, so one bad argument does not
                    // stop the formatting.
                    String objectToString =
                            o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                    Level.WARNING,
                                    "com.google.common.base.Strings",
                                    "lenientToString",
                                    "Exception during lenientFormat for " + objectToString,
                                    e);
                    value = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = value;
        }
        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length()+16 * numArgs);
        int templateStart = 0;
        int i = 0;
        while (i < numArgs) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        // if we run out of placeholders, append the extra args in square braces
        if (i < numArgs) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < numArgs) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Returns at once unless the boolean that AdConfig.instance.flags holds for E7.n6 is true.
     * Otherwise it passes instance, adUnitId and dataList to an AdEventRunnable, which Pd.a
     * executes.
     */
    public static void postEventIfEnabled(sl instance, String adUnitId, Pair... dataList) {
        A7 flag = E7.n6;
        if (!(Boolean) AdConfig.instance.flags.a(flag)) {
            return;
        }
        Pd.a.execute(new AdEventRunnable(instance, adUnitId, dataList, 24));
    }

    /**
     * Returns 2 when adRequest2.q is set. Otherwise the result depends on which of nativeAdOptions
     * and contentUrl are present: neither gives 1, only options gives 3, only a url gives 4, and
     * both give 5.
     */
    public static int getAdRequestType(Mq adRequest2) {
        if (adRequest2.q) {
            return 2;
        }
        AdRequestInfo adRequest = adRequest2.d;
        AdOptionsInfo nativeAdOptions = adRequest.nativeAdOptions;
        String contentUrl = adRequest.contentUrl;
        if (nativeAdOptions == null && contentUrl == null) {
            return 1;
        }
        if (nativeAdOptions != null && contentUrl != null) {
            return 5;
        }
        if (nativeAdOptions != null) {
            return 3;
        }
        return 4;
    }

    /**
     * Acts only when b8.a.t() gives true and the global development_settings_enabled setting is
     * non-zero. If reading the setting throws, a warning is logged and nothing else happens.
     * AdDebugState.enabled is read under its lock, and only when it is false is a result from
     * Hd(context).u() passed to WA.i with a label.
     */
    public static void refreshAdDebugState(Context context) {
        if ((Boolean) b8.a.t()) {
            int developmentSettings;
            try {
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                AdLog.warn("Fail to determine debug setting.", e);
                return;
            }
            if (developmentSettings != 0) {
                boolean enabled;
                synchronized (AdDebugState.lock) {
                    enabled = AdDebugState.enabled;
                }
                if (!enabled) {
                    PendingResult updateEnablement = new Hd(context).u();
                    AdLog.info("Updating ad debug logging enablement.");
                    WA.i(updateEnablement, "AdDebugLogUpdater.updateEnablement");
                }
            }
        }
    }

    /**
     * Both drag ranges default to 0, and subclasses may override them.
     */
    public int getHorizontalDragRange(View view) {
        return 0;
    }

    public int getVerticalDragRange() {
        return 0;
    }

    /**
     * Does nothing by default.
     */
    public void onViewCaptured(View view, int pointerId) {}

    /**
     * Copies the stream to a temporary file and creates the Typeface from it. The file is deleted
     * in finally, after success as well. Returns null when no temporary file could be made, the
     * copy fails, or Typeface.createFromFile throws a RuntimeException.
     */
    public Typeface createFromInputStream(Context context, InputStream stream) {
        File file = helpers.AppUtils.createTempFontFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!helpers.AppUtils.copyStreamToFile(file, stream)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Takes the same temporary-file route, with the font data copied from the raw resource id.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        File file = helpers.AppUtils.createTempFontFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!helpers.AppUtils.copyRawResourceToFile(file, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Bit 1 of style asks for bold (target weight 700, otherwise 400) and bit 2 asks for italic.
     * Each font scores twice its weight distance, plus 1 for an italic mismatch. The lowest score
     * wins, and on a tie the earlier font is kept. Example: style 3 with a 700 upright font (score
     * 1) and a 600 italic font (score 200) picks the 700 upright one. An empty array returns null.
     */
    public FontVariant findBestFont(FontVariant[] fonts, int style) {
        new StyleComparator(2);
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontVariant best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontVariant font : fonts) {
            // Weight distance counts double; a style mismatch adds one
            int score = Math.abs(font.weight - targetWeight) * 2 + (font.italic == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    public abstract boolean tryCaptureView(View child, int pointerId);

    /**
     * Each of the three compare-and-set hooks takes an InnerFuture with an expected and a
     * replacement value and returns a boolean. What they do is defined entirely by the subclass.
     */
    public abstract boolean compareAndSetListeners(InnerFuture future, Listener expect, Listener update);

    public abstract boolean compareAndSetValue(InnerFuture future, Object expect, Object update);

    public abstract boolean compareAndSetWaiters(InnerFuture future, Waiter expect, Waiter update);

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean flag);

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View view, int left, int top);

    public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

    public abstract Typeface createFromFontFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style);

    public abstract Typeface createFromFontVariants(Context context, FontVariant[] fonts, int style);

    public abstract void putNext(Waiter waiter, Waiter next);

    public abstract void putThread(Waiter waiter, Thread thread);
}
