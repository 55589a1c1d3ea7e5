package com.google.android.gms.internal.play_billing;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.coroutines.CoroutineContext;
import app.coroutines.Element;
import app.coroutines.EmptyContext;
import app.coroutines.FoldOperation;
import app.files.model.FileSummary;
import app.files.saf.DocumentNode;
import app.platform.AppHelpers;
import app.tasks.TaskRunnable;
import app.util.AppUtils;

import base.BaseActivity;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.AboutActivity;
import com.jallatro.filetransferapp.activities.PurchaseActivity;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;

/**
 * The app's shared helpers: reading HTTP requests, the menu actions every screen offers (rate,
 * about, premium, theme), the notification permission prompt, media store lookups and index
 * checks.
 */
public final class C_2 {
    // request code of the notification permission prompt
    public static final int NOTIFICATION_PERMISSION_REQUEST = 10001;

    // ---- HTTP requests ----

    // position just past the blank line that ends the header, or -1 while it is incomplete
    public static int headerEnd(byte[] request) {
        if (request == null) {
            return -1;
        }
        for (int i = 0; i + 3 < request.length; i++) {
            if (request[i] == 13 && request[i + 1] == 10 && request[i + 2] == 13 && request[i + 3] == 10) {
                return i + 4;
            }
        }
        return -1;
    }

    // true once the whole header has arrived
    public static boolean Q(byte[] request) {
        return headerEnd(request) != -1;
    }

    // the bytes after the header, or null when there are none yet
    public static byte[] G(byte[] request) {
        int end = headerEnd(request);
        if (end == -1 || end >= request.length) {
            return null;
        }
        byte[] body = new byte[request.length - end];
        System.arraycopy(request, end, body, 0, body.length);
        return body;
    }

    // the value of the named header line, compared without case; "" when it is missing
    public static String K(String name, byte[] request) {
        if (request == null) {
            return "";
        }
        int end = headerEnd(request);
        String header = new String(request, 0, end == -1 ? request.length : end, StandardCharsets.ISO_8859_1);
        String[] lines = header.split("\r\n");
        // the first line is the request line
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i];
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return "";
    }

    // ---- menu actions ----

    // opens the app's page in the store so the user can rate it
    public static void V(BaseActivity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // opens the about screen
    public static void c(BaseActivity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    // opens the premium purchase screen
    public static void b0(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PurchaseActivity.class));
    }

    // switches between the light and the dark theme
    public static void g() {
        AppUtils.putBooleanPref("isDarkMode", !AppUtils.getBooleanPref("isDarkMode"));
    }

    // ---- notification permission ----

    /**
     * Explains and then asks for the notification permission when it is missing (API 33 and up).
     * Returns 0 when the explanation was shown, 1 when nothing is needed.
     */
    public static int l(BaseActivity activity, String rationale) {
        if (Build.VERSION.SDK_INT < 33
                || activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            return 1;
        }
        // the explanation screen answers with request code 10000, handled by N
        AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(activity, 7, rationale));
        return 0;
    }

    /**
     * true when the notification permission is being asked for now. It is asked once: the
     * preference is set before asking, so an answered or dismissed explanation is not shown again.
     */
    public static boolean e(BaseActivity activity) {
        if (AppUtils.getBooleanPref("bCheckedNotificationPermission") || l(activity, AppHelpers.getAppString(R.string.notification_permission_rationale)) != 0) {
            return false;
        }
        AppUtils.putBooleanPref("bCheckedNotificationPermission", true);
        return true;
    }

    public static void m(BaseActivity activity) {
        l(activity, AppHelpers.getAppString(R.string.notification_permission_rationale));
    }

    // after the explanation screen: asks the system for the permission when it was agreed to
    public static void N(BaseActivity activity, Intent data) {
        if (Build.VERSION.SDK_INT >= 33 && data != null && data.getBooleanExtra("ok", false)) {
            activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, NOTIFICATION_PERMISSION_REQUEST);
        }
    }

    // ---- media store ----

    public static Uri filesCollection() {
        return MediaStore.Files.getContentUri("external");
    }

    // the media store entry of the file at path, or null when it has none
    public static Uri I(String path) {
        Uri collection = filesCollection();
        Cursor cursor = null;
        try {
            cursor = App.instance.getApplicationContext().getContentResolver().query(collection, new String[]{"_id"}, "_data = ?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // the file path of a media store entry, or null
    public static String F(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = App.instance.getApplicationContext().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // ---- emoji font ----

    /**
     * The emoji font configuration, loading through the font request loader, when some installed
     * provider answers the emoji font action; null when the device has none.
     */
    public static androidx.emoji2.text.g q(Context context) {
        Intent request = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        if (context.getPackageManager().queryIntentContentProviders(request, 0).isEmpty()) {
            return null;
        }
        return new androidx.emoji2.text.g(new androidx.emoji2.text.o_2(context));
    }

    // asks the media scanner to pick up the file at path
    public static void e0(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * A display name for a new entry in the collection's folder: name itself when it is free,
     * otherwise name with " (n)" before its extension.
     */
    public static String k0(Uri collection, String relativePath, String name) {
        if (Build.VERSION.SDK_INT < 29) {
            return name;
        }
        String folder = relativePath.endsWith("/") ? relativePath : relativePath + "/";
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        String candidate = name;
        for (int n = 1; isTaken(collection, folder, candidate); n++) {
            candidate = base + " (" + n + ")" + extension;
        }
        return candidate;
    }

    public static boolean isTaken(Uri collection, String folder, String name) {
        Cursor cursor = null;
        try {
            cursor = App.instance.getApplicationContext().getContentResolver().query(collection, new String[]{"_id"}, "relative_path = ? AND _display_name = ?", new String[]{folder, name}, null);
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // name, size and type of a document
    public static FileSummary M(DocumentNode node) {
        FileSummary summary = new FileSummary();
        String name = node.getName();
        if (name != null) {
            summary.displayName = name;
        }
        if (!node.isDirectory()) {
            summary.size = node.getSize();
        }
        String type = App.instance.getApplicationContext().getContentResolver().getType(node.getUri());
        if (type != null) {
            summary.mimeType = type;
        }
        return summary;
    }

    // the date of a time given in seconds, as the list headers show it
    public static String J(long seconds) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(new Date(seconds * 1000L));
    }

    // ---- checks ----

    // a position in a list of size elements, end included
    public static void n(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range for size " + size);
        }
    }

    // a range within a list of size elements
    public static void o(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range " + start + ".." + end + " out of range for size " + size);
        }
    }

    // an element of a list of size elements
    public static void j(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range for size " + size);
        }
    }

    public static void i(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("value must not be negative: " + value);
        }
    }

    // ---- coroutine contexts ----

    // the element combined with context; context's element of the same key gives way
    public static CoroutineContext U(Element element, CoroutineContext context) {
        if (context == EmptyContext.INSTANCE) {
            return element;
        }
        return (CoroutineContext) context.fold(element, FoldOperation.plusFolder);
    }
}
