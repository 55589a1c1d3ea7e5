/*
 * Static helpers used across the app, plus abstract offset and drag queries left to subclasses,
 * which no static code here calls. getScreenInfo measures the display in inches, and its capped
 * diagonal drives getBaseTextSize, which sizes the text of every dialog built through
 * inflateDialogView. Deletion runs from confirmDelete's dialog to its callbacks, while
 * collectFilesToDelete walks folders through deleteItem and gathers failures in ZipSession.files
 * for showRemainingFilesDialog. Other helpers parse SVG-style path strings, rank focus targets by
 * direction, build thumbnails, launch pickers whose request codes logPickResult reads back, and
 * reach platform internals by reflection, caching each lookup in static fields.
 */
package app.platform;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Q_2;

import archive.ZipSession;
import app.archive2.ItemArtLoader;
import app.archive2.ItemMenu;
import app.browser.ArtLoadCallback;
import app.core.DialogDismissListener;
import app.core.FloatPair;
import app.core.ForwardingCallback;
import app.core.ResultCallback;
import app.coroutines.Element;
import app.coroutines.Continuation;
import app.coroutines.ContinuationInterceptorKey;
import app.coroutines.CoroutineContext;
import app.coroutines2.JobCompletionHandler;
import app.coroutines2.StringUtils;
import app.dialog.ProcessingSession;
import app.files.model.AudioMetadata;
import app.files.model.FileEntry;
import app.files.model.PickedFilesDbHelper;
import app.files.source.FileItem;
import app.files.source.MediaFile;
import app.files.source.MediaFile2;
import app.gallery.SelectionState;
import app.handlers.DeferredAction;
import app.handlers.MultiCallback;
import app.tasks.TaskRunnable;
import app.ui.holder.TypedArrayWrapper;
import app.ui2.DatabaseViewHelper;
import app.ui2.VisibilityTarget;
import app.util.AppUtils;

import base.BaseActivity;

import bundles.BundleCompatApi33;

import kotlin.jvm.internal.Intrinsics;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.EF;
import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.ads.R0_2;
import com.google.android.gms.internal.ads.cc;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.uF;
import com.google.android.gms.internal.play_billing.d0_2;
import com.google.android.gms.internal.play_billing.u_2;

import compat.SdkExtensions;

import concurrent.SettableFuture;
import concurrent.FutureOwner;
import concurrent.WeakFuture;

import continuations.ContinuationImpl;

import dispatch.JobBoundContinuation;

import drawables.DrawableCompatApi21;
import drawables.DrawableCompatApi23;
import drawables.DrawableWrapper;
import drawables.WrappedDrawable;
import drawables.WrappedDrawableImpl;

import app.coroutines.ContinuationInterceptor;
import jobs.Job;

import launcher.ActivityLauncher;
import launcher.PickRequest;
import launcher.PickResult;

import adsutil.AdLog;

import metadata.MetadataLoader;

import panels.DialogContentHolder;

import paths.PathSegment;

import app.provider.ProviderSlot;

import state.StateHolder;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppHelpers {

    public static Field cachedField;
    public static boolean cachedFieldFetched;
    public static Field extraCachedField;
    public static boolean extraCachedFieldFetched;
    public static StateHolder stateHolder;
    public static DeferredAction deferredAction;
    // The main screen's action that opens the device-receive screen
    public static app.actions.ActionCallback cacheStore;

    /**
     * Threads that never prepared a Looper get null from myLooper, so they report false like any
     * other background thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Does nothing unless selectionState.selectable is set. With pendingExit set, a text chosen by
     * loaded goes into the extra view of the DatabaseViewHelper taken from content, and
     * selectModeActive then picks between the last asset's name (an empty string when lastAsset is
     * null) and a status line built from the counters. Without pendingExit, content.d and
     * content.e go to content.g and a fixed summary is bound with them through the
     * DialogContentHolder in content.f. Each of the three paths ends with content.e().
     */
    public static void bindDialogContent(F3 content, SelectionState selectionState) {
        if (selectionState.selectable) {
            if (selectionState.pendingExit) {
                DatabaseViewHelper databaseViewHelper = (DatabaseViewHelper) content.a;
                int i = selectionState.loaded ? 2131820725 : 2131821140;
                ((TextView) databaseViewHelper.extra).setText(i);
                boolean selectModeActive = selectionState.selectModeActive;
                DialogContentHolder contentHolder = (DialogContentHolder) content.f;
                String str = "";
                if (!selectModeActive) {
                    FileItem lastAsset = selectionState.lastAsset;
                    content.g(new VisibilityTarget[]{(uF) content.d, (uF) content.e});
                    ((TextView) contentHolder.textView).setPadding(0, 0, 0, 0);
                    content.f(lastAsset != null ? lastAsset.getName() : str);
                } else {
                    int sortMode = selectionState.sortMode;
                    // With sortMode 1 the text is one of three fixed strings: one when
                    // scrollPosition is positive, else one when count is positive, else a third.
                    // For any other sortMode the text is the sortMode number, a space and a
                    // string; one string serves both the case where scrollPosition and count are
                    // positive and the sortMode 0 case with count zero. For example sortMode 2,
                    // scrollPosition 0, count 4 gives "2 " plus the count string, sortMode 0 with
                    // count 0 gives "0 " plus the shared one, and sortMode 2 with count 0 takes
                    // the last string.
                    content.f(sortMode == 1 ? selectionState.scrollPosition > 0 ? getAppString(2131821019) : selectionState.count > 0 ? getAppString(2131821022) : getAppString(2131821014) : selectionState.scrollPosition > 0 && selectionState.count > 0 ? selectionState.sortMode + " " + getAppString(2131820827) : selectionState.count > 0 ? selectionState.sortMode + " " + getAppString(2131821248) : sortMode == 0 ? selectionState.sortMode + " " + getAppString(2131820827) : selectionState.sortMode + " " + getAppString(2131821051));
                    content.g(new VisibilityTarget[]{(DatabaseViewHelper) content.b, (DatabaseViewHelper) content.a});
                    ((TextView) contentHolder.textView).setPadding(0, 0, 0, 0);
                }
            } else {
                uF firstTarget = (uF) content.d;
                uF secondTarget = (uF) content.e;
                content.g(new VisibilityTarget[]{firstTarget, secondTarget});
                String summary = getAppString(2131821045);
                ((DialogContentHolder) content.f).bindSummary(summary, (uF) content.d, secondTarget);
            }
            content.e();
        }
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is scaled by the display density and
     * then truncated, not rounded: 3 dp at density 2.75 is 8.25 and returns 8.
     */
    public static int dpToPx(float f) {
        return (int) TypedValue.applyDimension(1, f, App.instance.getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * Renders the bytes as the body of a quoted literal: double quote, single quote and backslash
     * get a backslash, the control bytes 7 to 13 get their letter escapes, printable ASCII 32 to
     * 126 is copied as is, and every other byte becomes a backslash with three octal digits. Bytes
     * are signed, so values 128 to 255 arrive negative and fall under the c < 32 test.
     */
    public static String escapeBytes(u_2 bytes) {
        // The capacity is only the input length; escapes make the output longer, and the
        // StringBuilder grows to fit.
        StringBuilder sb = new StringBuilder(bytes.j());
        for (int i = 0; i < bytes.j(); i++) {
            byte c = bytes.c(i);
            // 34, 39 and 92 are the ASCII codes of the double quote, single quote and backslash
            // handled by the three outer branches.
            if (c == 34) {
                sb.append("\\\"");
            } else if (c != 39) {
                if (c != 92) {
                    switch (c) {
                        case 7:
                            sb.append("\\a");
                            // continue moves straight to the next byte; the default case ends with
                            // break, which only leaves the switch, with the same effect because
                            // nothing follows the switch in the loop body.
                            continue;
                        case 8:
                            sb.append("\\b");
                            continue;
                        case 9:
                            sb.append("\\t");
                            continue;
                        case 10:
                            sb.append("\\n");
                            continue;
                        case 11:
                            sb.append("\\v");
                            continue;
                        case 12:
                            sb.append("\\f");
                            continue;
                        case 13:
                            sb.append("\\r");
                            continue;
                        default:
                            // non-printable bytes are written as three-digit octal escapes
                            if (c < 32 || c > 126) {
                                sb.append('\\');
                                // Each digit is a 3-bit group plus 48, the code of '0'. The top
                                // group is masked to two bits because c is sign-extended to int
                                // before the shift. Byte 200 arrives as -56: (c >>> 6) & 3 is 3,
                                // (c >>> 3) & 7 is 1 and c & 7 is 0, giving \310, the octal form
                                // of 200; byte 127 gives \177.
                                sb.append((char) (((c >>> 6) & 3) + 48));
                                sb.append((char) (((c >>> 3) & 7) + 48));
                                sb.append((char) ((c & 7) + 48));
                                break;
                            } else {
                                sb.append((char) c);
                                break;
                            }
                    }
                } else {
                    sb.append("\\\\");
                }
            } else {
                sb.append("\\'");
            }
        }
        return sb.toString();
    }

    /**
     * Resolves against the application context of App.instance, so it needs no Activity but does
     * need App.instance to be set.
     */
    public static String getAppString(int i2) {
        return App.instance.getApplicationContext().getString(i2);
    }

    /**
     * True only for a reported diagonal of at least 7 inches. getScreenInfo caps the diagonal at
     * 6.7 when the aspect ratio exceeds 1.7, so screens that elongated never qualify whatever
     * their size, while a 1200x1920 screen at 240 dpi (5 by 8 inches, diagonal about 9.4, ratio
     * 1.6) does. The call may send the one-time screen events.
     */
    public static boolean shouldDismissPlaceholder() {
        return getScreenInfo().offsetX >= 7.0f;
    }

    /**
     * Runs reason inline only when already on the main thread with no delay; every other case goes
     * through a Handler on the main looper, so a zero-delay call from a background thread still
     * runs later, in turn with other posted work.
     */
    public static void runOnMainThreadDelayed(int delay, Runnable reason) {
        if (Looper.myLooper() == Looper.getMainLooper() && delay == 0) {
            reason.run();
            return;
        }
        // A new Handler is made for each call and not kept, so a posted runnable cannot be removed
        // afterwards through it.
        Handler handler = new Handler(Looper.getMainLooper());
        if (delay == 0) {
            handler.post(reason);
        } else {
            handler.postDelayed(reason, delay);
        }
    }

    /**
     * Reads the default display's metrics twice and returns the smaller of height and width in
     * pixels, so the value is the same in either orientation: metrics of 1080 by 2340 give 1080.
     */
    public static float getMinScreenDimension() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) App.instance.getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        float f = displayMetrics.heightPixels;
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        ((WindowManager) App.instance.getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics2);
        return Math.min(f, displayMetrics2.widthPixels);
    }

    /**
     * Level 6 is Log.ERROR; the message and exception are written only when that level is enabled
     * for the prefixed tag built by makeLogTag.
     */
    public static void logError(String str, String str2, Exception exc) {
        String makeLogTag = makeLogTag(str);
        if (Log.isLoggable(makeLogTag, 6)) {
            Log.e(makeLogTag, str2, exc);
        }
    }

    /**
     * Before API 26, Log.isLoggable throws IllegalArgumentException for tags longer than 23
     * characters, so the tag is cut to 23 there. The 9-character prefix leaves room for 14
     * characters of str: "Uploader" stays whole as "TRuntime.Uploader", while a longer name loses
     * its tail.
     */
    public static String makeLogTag(String str) {
        if (Build.VERSION.SDK_INT >= 26) {
            return "TRuntime." + str;
        }
        String str2 = "TRuntime." + str;
        return str2.length() > 23 ? str2.substring(0, 23) : str2;
    }

    /**
     * The first parameter is the single value substituted into format and the second the tag
     * suffix. Level 3 is Log.DEBUG, and String.format runs only when that level is enabled, so
     * disabled debug logging costs no formatting.
     */
    public static void logDebug(Object str, String str2, String format) {
        String makeLogTag = makeLogTag(str2);
        if (Log.isLoggable(makeLogTag, 3)) {
            Log.d(makeLogTag, String.format(format, str));
        }
    }

    /**
     * Alternates characters starting with str, so str must be as long as str2 or exactly one
     * longer: "ace" and "bd" give "abcde", "ab" and "cd" give "acbd". A longer str2, or a str
     * longer by two or more, throws IllegalArgumentException; two empty strings give an empty
     * result.
     */
    public static String interleaveStrings(String str, String str2) {
        int length = str.length() - str2.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Maps the reported diagonal from getScreenInfo to a size in sp through fixed bands and
     * subtracts 4, so results run from 12 (under 4.5 inches) to 24 (9.3 and over). A 6.0-inch
     * diagonal falls in the 5.3 to 6.3 band, so 18 minus 4 gives 14. Screens capped at 6.7 for
     * their ratio land in the band below 6.8 and never exceed 15.
     */
    public static int getBaseTextSize() {
        double d = getScreenInfo().offsetX;
        float f;
        if (d < 4.5d) {
            f = 16.0f;
        } else if (d < 5.3d) {
            f = 17.0f;
        } else if (d < 6.3d) {
            f = 18.0f;
        } else if (d < 6.8d) {
            f = 19.0f;
        } else if (d < 7.3d) {
            f = 20.0f;
        } else if (d < 7.8d) {
            f = 22.0f;
        } else if (d < 8.3d) {
            f = 24.0f;
        } else if (d < 9.3d) {
            f = 26.0f;
        } else {
            f = 28.0f;
        }
        return (int) f - 4;
    }

    /**
     * Reflection caches for the pre-API-23 layout-direction paths: each Checked flag records that
     * the lookup was attempted, so a missing method is searched for only once, and each Method is
     * set back to null after a failed invoke.
     */
    public static boolean setLayoutDirectionChecked;
    public static Method setLayoutDirectionMethod;
    public static boolean getLayoutDirectionChecked;
    public static Method getLayoutDirectionMethod;

    /**
     * API 23 and later call the platform directly. Older versions call Drawable.getLayoutDirection
     * through reflection; when the method is missing or an invoke fails the result is 0, and after
     * a failed invoke every later call skips reflection and returns 0.
     */
    public static int getDrawableLayoutDirection(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return DrawableCompatApi23.getLayoutDirection(drawable);
        }
        if (!getLayoutDirectionChecked) {
            try {
                Method declaredMethod = Drawable.class.getDeclaredMethod("getLayoutDirection");
                getLayoutDirectionMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e);
            }
            getLayoutDirectionChecked = true;
        }
        Method method = getLayoutDirectionMethod;
        if (method != null) {
            try {
                return ((Integer) method.invoke(drawable, new Object[0])).intValue();
            } catch (Exception e) {
                Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e);
                getLayoutDirectionMethod = null;
            }
        }
        return 0;
    }

    /**
     * Same scheme as getDrawableLayoutDirection. Below API 23 the result is true only when the
     * reflective call completed; a missing method or a failed invoke gives false, and a failed
     * invoke stops all later attempts.
     */
    public static boolean setLayoutDirectionCompat(Drawable drawable, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return DrawableCompatApi23.setLayoutDirection(drawable, i);
        }
        if (!setLayoutDirectionChecked) {
            try {
                Method declaredMethod = Drawable.class.getDeclaredMethod("setLayoutDirection", Integer.TYPE);
                setLayoutDirectionMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e);
            }
            setLayoutDirectionChecked = true;
        }
        Method method = setLayoutDirectionMethod;
        if (method != null) {
            try {
                method.invoke(drawable, Integer.valueOf(i));
                return true;
            } catch (Exception e) {
                Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e);
                setLayoutDirectionMethod = null;
            }
        }
        return false;
    }

    /**
     * API 23 and later, and drawables that already implement DrawableWrapper, come back unchanged.
     * Otherwise a WrappedDrawableImpl gets its wrapper state from createState before setDrawable
     * attaches the drawable, and the static WrappedDrawableImpl.clearCache runs after each new
     * wrapper.
     */
    public static Drawable wrapForTinting(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23 || (drawable instanceof DrawableWrapper)) {
            return drawable;
        }
        WrappedDrawableImpl wrappedDrawableImpl = new WrappedDrawableImpl();
        wrappedDrawableImpl.wrapperState = wrappedDrawableImpl.createState();
        wrappedDrawableImpl.setDrawable(drawable);
        WrappedDrawableImpl.clearCache();
        return wrappedDrawableImpl;
    }

    /**
     * Caches for flushThemedResourceCache, using the same checked-once pattern as the
     * layout-direction lookups.
     */
    public static boolean themedCacheClassChecked;
    public static Class themedResourceCacheClass;

    public static boolean unthemedEntriesChecked;
    public static Field unthemedEntriesField;

    /**
     * Clears the mUnthemedEntries LongSparseArray of the given platform ThemedResourceCache
     * instance through reflection. Each lookup failure is logged once and turns later calls into
     * no-ops: a missing class returns before the field is ever looked up, and a missing field
     * returns before anything is read. An access failure or a null array leaves the cache
     * untouched.
     */
    public static void flushThemedResourceCache(Object cache) {
        if (!themedCacheClassChecked) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedCacheClassChecked = true;
        }

        Class<?> cacheClass = themedResourceCacheClass;
        if (cacheClass == null) return;

        if (!unthemedEntriesChecked) {
            try {
                unthemedEntriesField = cacheClass.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }
            unthemedEntriesChecked = true;
        }

        Field unthemedEntriesField = AppHelpers.unthemedEntriesField;
        if (unthemedEntriesField == null) return;

        LongSparseArray unthemedEntries = null;
        try {
            unthemedEntries = (LongSparseArray) unthemedEntriesField.get(cache);
        } catch (IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
        }

        if (unthemedEntries != null) {
            unthemedEntries.clear();
        }
    }

    /**
     * Accepts 0 <= i < i2. Index 5 with size 5 throws IndexOutOfBoundsException "index (5) must be
     * less than size (5)", and index -1 gives the must-not-be-negative message. A negative size is
     * reported as IllegalArgumentException only when the index itself is non-negative; with both
     * negative, the negative index is what gets reported.
     */
    public static void checkElementIndex(int i, int i2) {
        if (i >= 0 && i < i2) {
            return;
        }
        String message;
        if (i >= 0) {
            if (i2 < 0) {
                throw new IllegalArgumentException(d0_2.d(i2, "negative size: "));
            }
            message = AppUtils.formatMessage("%s (%s) must be less than size (%s)", "index", i, i2);
        } else {
            message = AppUtils.formatMessage("%s (%s) must not be negative", "index", i);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Unlike checkElementIndex, the size itself is a valid position: index 5 with size 5 passes
     * and 6 throws. A negative size with a non-negative index reaches badPositionMessage, which
     * throws IllegalArgumentException instead of returning a message.
     */
    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            throw new IndexOutOfBoundsException(badPositionMessage(i, i2, "index"));
        }
    }

    /**
     * Requires 0 <= start <= end <= size. The message names the first problem found, checking
     * start, then end, then their order: start 3, end 2, size 5 gives "end index (2) must not be
     * less than start index (3)", while start 6, end 7, size 5 reports the start index.
     */
    public static void checkStartEndIndex(int i, int i2, int i3) {
        if (i < 0 || i2 < i || i2 > i3) {
            throw new IndexOutOfBoundsException(i < 0 || i > i3 ? badPositionMessage(i, i3, "start index") : (i2 < 0 || i2 > i3) ? badPositionMessage(i2, i3, "end index") : AppUtils.formatMessage("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i)));
        }
    }

    /**
     * Only builds the message; a negative size with a non-negative position throws
     * IllegalArgumentException here instead.
     */
    public static String badPositionMessage(int i, int i2, String str) {
        if (i < 0) {
            return AppUtils.formatMessage("%s (%s) must not be negative", str, i);
        } else if (i2 >= 0) {
            return AppUtils.formatMessage("%s (%s) must not be greater than size (%s)", str, i, i2);
        } else throw new IllegalArgumentException(d0_2.d(i2, "negative size: "));
    }

    /**
     * Compares shape only: the same length and, element by element, the same command letter and
     * the same number of parameters. Parameter values are not compared, so "M0 0L5 5" and "M1 1L9
     * 9" match. A null on either side gives false, and two empty arrays give true.
     */
    public static boolean areNodesEquivalent(PathSegment[] nodes, PathSegment[] otherNodes) {
        if (nodes == null || otherNodes == null) {
            return false;
        }
        if (nodes.length != otherNodes.length) {
            return false;
        }
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i].command != otherNodes[i].command || nodes[i].params.length != otherNodes[i].params.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new array of exactly length elements: the first min(length, source length) values
     * are copied and any extra slots stay 0, so {1, 2} to length 3 gives {1, 2, 0} and to length 1
     * gives {1}. A negative length throws IllegalArgumentException.
     */
    public static float[] copyFloatArray(float[] original, int length) {
        if (length < 0) {
            throw new IllegalArgumentException();
        }
        int originalLength = original.length;
        if (originalLength < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int copyLength = Math.min(length, originalLength);
        float[] copy = new float[length];

        System.arraycopy(original, 0, copy, 0, copyLength);

        return copy;
    }

    /**
     * Splits the string at command letters into PathSegment objects, each holding its letter and
     * numbers. A segment starts at each ASCII letter other than e or E, empty slices are skipped,
     * and z or Z segments always get no parameters, so "M1 2z" yields M with [1, 2] and z with
     * none.
     */
    public static PathSegment[] parsePathData(String str) {
        ArrayList<PathSegment> segments = new ArrayList<>();
        // end starts at 1 because the character at start is the current command letter; the outer
        // loop's end++ likewise steps past the letter just found before the next scan begins.
        int end = 1;
        int start = 0;
        for (; end < str.length(); end++) {
            // advance to the next command letter; 'e'/'E' belong to exponents
            for (; end < str.length(); end++) {
                char charAt = str.charAt(end);
                // (c - 90) * (c - 65) <= 0 holds exactly when c lies between 'A' (65) and 'Z'
                // (90); the second product tests 'a' to 'z' the same way.
                if (((charAt - 90) * (charAt - 65) <= 0 || (charAt - 122) * (charAt - 97) <= 0) && charAt != 'e'
                        && charAt != 'E') {
                    break;
                }
            }
            String trim = str.substring(start, end).trim();
            if (!trim.isEmpty()) {
                float[] fArr;
                if (trim.charAt(0) != 'z' && trim.charAt(0) != 'Z') {
                    try {
                        // values is sized by the segment length, an upper bound since every number
                        // takes at least one character; copyFloatArray later trims it to count.
                        float[] values = new float[trim.length()];
                        int length = trim.length();
                        // Scanning starts at 1 to skip the command letter. A space or comma ends a
                        // number and the next one starts after it; a minus that is not the first
                        // character and does not follow e or E, or a second decimal point, ends
                        // the number and the next one starts at that very character. "L10-5.5.5"
                        // therefore gives 10, -5.5 and 0.5, while "1e-3" stays one number.
                        int numberStart = 1;
                        int count = 0;
                        while (numberStart < length) {
                            int numberEnd = numberStart;
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            boolean endFound = false;
                            boolean nextStartsAtEnd = false;
                            for (; numberEnd < trim.length(); numberEnd++) {
                                char charAt = trim.charAt(numberEnd);
                                if (charAt != ' ') {
                                    if (charAt != 'E' && charAt != 'e') {
                                        switch (charAt) {
                                            case ',':
                                                afterExponent = false;
                                                endFound = true;
                                                break;
                                            case '-':
                                                // a minus starts a new number unless it follows an exponent
                                                if (numberEnd != numberStart && !afterExponent) {
                                                    afterExponent = false;
                                                    endFound = true;
                                                    nextStartsAtEnd = true;
                                                    break;
                                                }
                                                afterExponent = false;
                                                break;
                                            case '.':
                                                if (!seenDot) {
                                                    afterExponent = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                afterExponent = false;
                                                endFound = true;
                                                nextStartsAtEnd = true;
                                                break;
                                            default:
                                                afterExponent = false;
                                                break;
                                        }
                                    } else {
                                        // afterExponent keeps the minus of an exponent such as
                                        // 2e-4 inside the current number; every other character
                                        // clears it.
                                        afterExponent = true;
                                    }
                                } else {
                                    afterExponent = false;
                                    endFound = true;
                                }
                                if (endFound) {
                                    break;
                                }
                            }
                            // Consecutive separators such as ", " produce an empty slice, which is
                            // skipped so no zero is stored.
                            if (numberStart < numberEnd) {
                                values[count] = Float.parseFloat(trim.substring(numberStart, numberEnd));
                                count++;
                            }
                            if (nextStartsAtEnd) {
                                numberStart = numberEnd;
                            } else {
                                numberStart = numberEnd + 1;
                            }
                        }
                        fArr = copyFloatArray(values, count);
                    } catch (NumberFormatException e) {
                        // Float.parseFloat failures, for example on "L1#2", are rethrown with the
                        // segment text in the message.
                        throw new RuntimeException(StringUtils.join("error in parsing \"", trim, "\""), e);
                    }
                } else {
                    fArr = new float[0];
                }
                char command = trim.charAt(0);
                segments.add(new PathSegment(command, fArr));
            }
            start = end;
        }
        // When the loop ends, a final one-character slice such as a "z" that is the last character
        // of the string has not been added yet, so it is appended here with no parameters. A last
        // letter followed by whitespace was already handled inside the loop.
        if (end - start == 1 && start < str.length()) {
            char command = str.charAt(start);
            float[] fArr = new float[0];
            segments.add(new PathSegment(command, fArr));
        }
        return segments.toArray(new PathSegment[0]);
    }

    /**
     * Builds a new array with a new PathSegment for each element through PathSegment's copy
     * constructor, so replacing an element of the result leaves the source array unchanged.
     */
    public static PathSegment[] deepCopyPathData(PathSegment[] segments) {
        PathSegment[] dataArr = new PathSegment[segments.length];
        for (int i = 0; i < segments.length; i++) {
            dataArr[i] = new PathSegment(segments[i]);
        }
        return dataArr;
    }

    // Returns the screen diagonal in inches (capped for tall screens) and the aspect ratio; logs the screen class once.
    public static FloatPair getScreenInfo() {
        // On API 30 and later width and height come from the current window's bounds, below that
        // from the real display size; both become inches through xdpi and ydpi. A 1080x2400 area
        // at 400 dpi is 2.7 by 6.0 inches, diagonal about 6.58 and ratio about 2.22, so the 6.7
        // cap leaves 6.58; 1200x1920 at 240 dpi is 5 by 8 inches, diagonal 9.43, ratio 1.6, with
        // no cap.
        WindowManager windowManager = (WindowManager) App.instance.getApplicationContext().getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getRealMetrics(displayMetrics);
        float widthInches;
        float heightPixels;
        float ydpi;
        if (isAtLeastApi30()) {
            WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
            widthInches = currentWindowMetrics.getBounds().width() / displayMetrics.xdpi;
            heightPixels = currentWindowMetrics.getBounds().height();
            ydpi = displayMetrics.ydpi;
        } else {
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            widthInches = point.x / displayMetrics.xdpi;
            heightPixels = point.y;
            ydpi = displayMetrics.ydpi;
        }
        float heightInches = heightPixels / ydpi;
        float diagonal = (float) Math.sqrt(heightInches * heightInches + widthInches * widthInches);
        float ratio = Math.max(widthInches, heightInches) * 1.0F / Math.min(widthInches, heightInches);
        float xdpi = displayMetrics.xdpi;
        // The analytics events go out only while the loggedScreenSizeInfo preference is false and
        // it is set right after, so one diagonal band, one ratio band and one xdpi band are
        // reported until that preference is cleared. The bands use the uncapped diagonal, so the
        // 1080x2400 example is logged as diagonal_6_with_half and ratio_2_or_more.
        if (!AppUtils.getBooleanPref("loggedScreenSizeInfo")) {
            double diagonalValue = diagonal;
            if (diagonalValue < 4.8) {
                AppUtils.logEvent("diagonal_below_5");
            } else if (diagonalValue < 5.3) {
                AppUtils.logEvent("diagonal_5");
            } else if (diagonalValue < 5.8) {
                AppUtils.logEvent("diagonal_5_with_half");
            } else if (diagonalValue < 6.3) {
                AppUtils.logEvent("diagonal_6");
            } else if (diagonalValue < 6.8) {
                AppUtils.logEvent("diagonal_6_with_half");
            } else if (diagonalValue < 7.75) {
                AppUtils.logEvent("diagonal_7");
            } else if (diagonalValue < 8.75) {
                AppUtils.logEvent("diagonal_8");
            } else if (diagonalValue < 9.75) {
                AppUtils.logEvent("diagonal_9");
            } else if (diagonalValue < 10.75) {
                AppUtils.logEvent("diagonal_10");
            } else {
                AppUtils.logEvent("diagonal_over_10");
            }
            double ratioValue = ratio;
            if (ratioValue < 1.5) {
                AppUtils.logEvent("ratio_below_1_5");
            } else if (ratioValue < 1.6) {
                AppUtils.logEvent("ratio_1_5");
            } else if (ratioValue < 1.7) {
                AppUtils.logEvent("ratio_1_6");
            } else if (ratioValue < 1.8) {
                AppUtils.logEvent("ratio_1_7");
            } else if (ratioValue < 1.9) {
                AppUtils.logEvent("ratio_1_8");
            } else if (ratio < 2.0F) {
                AppUtils.logEvent("ratio_1_9");
            } else {
                AppUtils.logEvent("ratio_2_or_more");
            }
            if (xdpi < 200.0F) {
                AppUtils.logEvent("dpi_below_200");
            } else if (xdpi < 400.0F) {
                AppUtils.logEvent("lol_200_dpi_400");
            } else if (xdpi < 500.0F) {
                AppUtils.logEvent("lol_400_dpi_500");
            } else {
                AppUtils.logEvent("dpi_over_500");
            }
            AppUtils.putBooleanPref("loggedScreenSizeInfo", true);
        }
        // The cap applies only to the returned value; callers read the diagonal from offsetX and
        // the ratio from offsetY.
        float reportedDiagonal = ratio > 1.7 ? Math.min(diagonal, 6.7F) : diagonal;
        FloatPair floatPair = new FloatPair(0);
        floatPair.offsetX = reportedDiagonal;
        floatPair.offsetY = ratio;
        return floatPair;
    }

    public static boolean isAtLeastApi30() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * Set elsewhere; launchFilePicker uses it only when it is non-null and otherwise falls back to
     * a document intent.
     */
    public static ActivityLauncher pickerLauncher;

    /**
     * Succeeds only when the content resolver reports exactly one deleted row. A null uri returns
     * false without touching the resolver, and any exception is swallowed and yields false, with
     * an extra call to EF.s on API 29 and later.
     */
    public static boolean deleteViaResolver(MediaFile mediaFile) {
        Uri uri = mediaFile.getUri();
        if (uri != null) {
            try {
                if (App.instance.getApplicationContext().getContentResolver().delete(uri, null, null) == 1) {
                    return true;
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
                if (isAtLeastApi29()) {
                    EF.s(e);
                }
            }
            return false;
        }
        mediaFile.getName();
        return false;
    }

    /**
     * Wraps the job in a WeakFuture whose FutureOwner points back to it and carries a fresh
     * SettableFuture in cancellationFuture. A JobCompletionHandler holding the owner and the job
     * is registered through invokeOnCompletion; if registration throws, the exception is set on
     * the future's inner future, so the caller receives a failed future instead of an exception.
     * The owner's tag changes from StringUtils.class to a fixed label only after registration
     * succeeds.
     */
    public static WeakFuture toListenableFuture(Job job) {
        FutureOwner owner = new FutureOwner();
        owner.cancellationFuture = new SettableFuture();
        WeakFuture future = new WeakFuture(owner);
        owner.future = future;
        owner.tag = StringUtils.class;
        try {
            job.invokeOnCompletion(false, true, new JobCompletionHandler(owner, job));
            owner.tag = "Deferred.asListenableFuture";
            return future;
        } catch (Exception e) {
            future.inner.setException(e);
            return future;
        }
    }

    /**
     * A font scale of 1.3 or more counts as large: 1.15 gives false, 1.3 gives true.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * TYPE_NULL means no input type is set.
     */
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != InputType.TYPE_NULL;
    }

    /**
     * Tries the plain name, then the backtick-quoted form such as `order`; when neither exists,
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static int getColumnIndexCompat(Cursor cursor, String str) {
        int columnIndex = cursor.getColumnIndex(str);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + str + "`");
    }

    /**
     * The finally block restores the saved thread policy even when the callable throws, so disk
     * access is relaxed only for the call itself. Any Throwable, including one from the callable,
     * is logged and passed to cc.e(context).b with this method's label, and null is returned, so a
     * null result can mean a failure or a callable that returned null.
     */
    public static Object runWithLaxStrictMode(Context context, Callable callable) {
        try {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable th) {
            AdLog.error("Unexpected exception.", th);
            cc.e(context).b("StrictModeUtil.runWithLaxStrictMode", th);
            return null;
        }
    }

    /**
     * Continuations that are not ContinuationImpl come back unchanged. For a ContinuationImpl the
     * first call looks up the ContinuationInterceptor in its context, wraps the impl in a
     * JobBoundContinuation when one is present or uses the impl itself otherwise, and stores that
     * in intercepted, so later calls return the same object. The context must be non-null, or
     * checkNotNull throws.
     */
    public static Continuation getIntercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        ContinuationImpl continuationImpl;
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            continuation = continuationImpl.intercepted;
            if (continuation == null) {
                CoroutineContext coroutineContext = continuationImpl.context;
                Intrinsics.checkNotNull(coroutineContext);
                Element element = coroutineContext.get(ContinuationInterceptorKey.INSTANCE);
                Continuation intercepted;
                if (element != null) {
                    ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) element;
                    intercepted = new JobBoundContinuation(continuationInterceptor, continuationImpl);
                } else {
                    intercepted = continuationImpl;
                }
                continuationImpl.intercepted = intercepted;
                return intercepted;
            }
        }
        return continuation;
    }

    /**
     * Directions are View's focus constants: 17 FOCUS_LEFT, 33 FOCUS_UP, 66 FOCUS_RIGHT, 130
     * FOCUS_DOWN. For left and right the result is the distance between vertical centers, for up
     * and down between horizontal centers, with halves truncated: rects at left 0 width 100 and
     * left 120 width 40 have centers 50 and 140, giving 90.
     */
    public static int getCenterDistanceInDirection(int i, Rect rect, Rect rect2) {
        if (i != 17) {
            if (i == 33) {
                return Math.abs(rect.left + (rect.width() / 2) - (rect2.left + (rect2.width() / 2)));
            }
            if (i != 66) {
                if (i == 130) {
                    return Math.abs(rect.left + (rect.width() / 2) - (rect2.left + (rect2.width() / 2)));
                }
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
        }
        return Math.abs((rect.top + (rect.height() / 2)) - (rect2.top + (rect2.height() / 2)));
    }

    /**
     * The distance along the direction of travel from the source's leading edge to the
     * destination's facing edge, clamped at 0 when they overlap: moving left from source.left 200,
     * a dest.right of 150 gives 50 and a dest.right of 230 gives 0.
     */
    public static int getGapInDirection(int direction, Rect source, Rect dest) {
        int gap;
        if (direction == 17) {
            gap = source.left - dest.right;
        } else if (direction == 33) {
            gap = source.top - dest.bottom;
        } else if (direction == 66) {
            gap = dest.left - source.right;
        } else if (direction == 130) {
            gap = dest.top - source.bottom;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, gap);
    }

    /**
     * rect is the source and rect2 the destination. Moving left, rect2 qualifies only when it
     * starts left of rect and either ends left of rect's right edge or lies wholly beyond its left
     * edge; the other directions mirror this. A source spanning 100..200 accepts a destination at
     * 50..150 but not one at 50..250, which covers it.
     */
    public static boolean isCandidateInDirection(int i, Rect rect, Rect rect2) {
        if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    } else if ((rect.top >= rect2.top && rect.bottom > rect2.top) || rect.bottom >= rect2.bottom) {
                        return false;
                    }
                } else if ((rect.left >= rect2.left && rect.right > rect2.left) || rect.right >= rect2.right) {
                    return false;
                }
            } else if ((rect.bottom <= rect2.bottom && rect.top < rect2.bottom) || rect.top <= rect2.top) {
                return false;
            }
        } else if ((rect.right <= rect2.right && rect.left < rect2.right) || rect.left <= rect2.left) {
            return false;
        }
        return true;
    }

    /**
     * Half-transparent (alpha 0x7f) white in light mode and half-transparent black in dark mode,
     * chosen by the isDarkMode preference.
     */
    public static int getDialogScrimColor() {
        return Color.parseColor(!AppUtils.getBooleanPref("isDarkMode") ? "#7fffffff" : "#7f000000");
    }

    /**
     * Light bars are requested whenever isDarkMode is false. API 26 and later also set the light
     * navigation bar flag and the surface color on the navigation bar; API 23 and later color the
     * status bar, set or clear SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only when the bit differs, and
     * return before the last branch. Below API 23, where light status-bar icons are not offered,
     * the status bar gets a fixed color per mode. A null window does nothing.
     */
    public static void applyWindowBarColors(Window window) {
        if (window != null && Build.VERSION.SDK_INT >= 26) {
            AppUtils.setLightNavigationBar(window, !AppUtils.getBooleanPref("isDarkMode"));
            window.setNavigationBarColor(helpers.AppUtils.getSurfaceColor());
        }
        if (window != null && Build.VERSION.SDK_INT >= 23) {
            window.setStatusBarColor(helpers.AppUtils.getSurfaceColor());

            boolean lightStatusBar = !AppUtils.getBooleanPref("isDarkMode");
            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = window.getDecorView();
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // 0x2000 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                if (lightStatusBar) {
                    if ((systemUiVisibility & 0x2000) == 0) {
                        decorView.setSystemUiVisibility(systemUiVisibility | 0x2000);
                        return;
                    }
                    return;
                }
                if ((systemUiVisibility & 0x2000) != 0) {
                    decorView.setSystemUiVisibility(systemUiVisibility & ~0x2000);
                    return;
                }
                return;
            }
            return;
        }

        if (window != null) {
            window.setStatusBarColor(helpers.AppUtils.parseColor(AppUtils.getBooleanPref("isDarkMode") ? "#0f0f0f" : "#616161"));
        }
    }

    /**
     * A non-zero resource id is resolved through AppUtils.getColorStateList first; a missing
     * attribute, an inline color (resource id 0) or a null from that loader falls back to the
     * TypedArray's own getColorStateList.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        int resourceId;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList colorStateListCompat = AppUtils.getColorStateList(context, resourceId);
            if (colorStateListCompat != null) {
                return colorStateListCompat;
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same lookup as getColorStateList, reading the TypedArray held in the wrapper's primary
     * field, with the fallback going through the wrapper's own getColorStateList.
     */
    public static ColorStateList getColorStateListFromWrapper(Context context, TypedArrayWrapper viewDataHolder, int index) {
        TypedArray typedArray = (TypedArray) viewDataHolder.primary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateListCompat = AppUtils.getColorStateList(context, resourceId);
                if (colorStateListCompat != null) {
                    return colorStateListCompat;
                }
            }
        }
        return viewDataHolder.getColorStateList(index);
    }

    /**
     * Same order for drawables: a non-zero resource id through AppUtils.getDrawableCompat first,
     * the TypedArray's getDrawable otherwise.
     */
    public static Drawable getDrawable2(Context context, TypedArray typedArray, int index) {
        int resourceId;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            Drawable drawableCompat = AppUtils.getDrawableCompat(context, resourceId);
            if (drawableCompat != null) {
                return drawableCompat;
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Reads the platform's EmojiConsistency set by reflection. The set is returned only when every
     * element is an int[]; a null set, an element of another type, or any failure such as an
     * absent class or method gives the empty set.
     */
    public static Set getEmojiConsistencySet() {
        try {
            Set set = (Set) Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null);
            if (set != null) {
                Iterator it = set.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return set;
                    }
                    if (!(it.next() instanceof int[])) {
                        break;
                    }
                }
                return Collections.EMPTY_SET;
            }
            return Collections.EMPTY_SET;
        } catch (Throwable unused) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * FileEntry items get the type-specific icon from setMediaIcon. Other items get one of two
     * icons chosen by isImage, tinted with the on-surface color. In both cases a background task
     * is then started for the same item and view.
     */
    public static void setFileIcon(ImageView imageView, MediaFile mediaFile) {
        helpers.AppUtils.getOnSurfaceColor();
        if (mediaFile instanceof FileEntry) {
            setMediaIcon(imageView, (FileEntry) mediaFile);
        } else {
            int i = mediaFile.isImage() ? 2131165381 : 2131165404;
            int onSurfaceColor = helpers.AppUtils.getOnSurfaceColor();
            imageView.setImageResource(i);
            imageView.setColorFilter(onSurfaceColor);
        }
        runInBackground(new TaskRunnable(mediaFile, 27, imageView));
    }

    /**
     * The order of tests decides the icon: a directory is never classified by type, and only an
     * entry that is none of video, audio, image, zip or text reaches the case-insensitive .pdf
     * check, which keeps the default icon and color. iconInfo.a goes to setImageResource and
     * iconInfo.b to setColorFilter, while iconInfo.c is set true for video, audio, image and .pdf
     * entries and is left for the caller to read.
     */
    public static R0_2 setMediaIcon(ImageView imageView, FileEntry fileEntry) {
        int i = 2131165378;
        R0_2 iconInfo = new R0_2();
        iconInfo.a = i;
        iconInfo.b = helpers.AppUtils.getOnSurfaceColor();
        iconInfo.c = false;
        if (fileEntry.directory) {
            iconInfo.a = 2131165379;
            iconInfo.b = helpers.AppUtils.getAccentColor();
        } else if (fileEntry.isVideo()) {
            iconInfo.a = 2131165404;
            iconInfo.b = helpers.AppUtils.getOnSurfaceColor();
            iconInfo.c = true;
        } else if (fileEntry.isAudio()) {
            iconInfo.a = 2131165466;
            iconInfo.b = helpers.AppUtils.getOnSurfaceColor();
            iconInfo.c = true;
        } else if (fileEntry.isImage()) {
            iconInfo.a = 2131165381;
            iconInfo.b = helpers.AppUtils.getOnSurfaceColor();
            iconInfo.c = true;
        } else if (fileEntry.isZipFile()) {
            iconInfo.a = 2131165501;
            iconInfo.b = helpers.AppUtils.getOnSurfaceColor();
        } else if (fileEntry.isTextFile()) {
            iconInfo.a = 2131165496;
            iconInfo.b = helpers.AppUtils.getOnSurfaceColor();
        } else if (fileEntry.name.toLowerCase().endsWith(".pdf")) {
            iconInfo.c = true;
        }
        imageView.setImageResource(iconInfo.a);
        imageView.setColorFilter(iconInfo.b);
        return iconInfo;
    }

    /**
     * Errors from parsePathData reach the caller unwrapped; only a RuntimeException from
     * PathSegment.appendToPath is rethrown with the full path string in its message.
     */
    public static Path createPath(String str) {
        Path path = new Path();
        PathSegment[] parsePathData = parsePathData(str);
        try {
            PathSegment.appendToPath(parsePathData, path);
            return path;
        } catch (RuntimeException e) {
            throw new RuntimeException("Error in parsing ".concat(str), e);
        }
    }

    /**
     * Logs one pick event, then takes one of two routes. The photo picker is used only when
     * request.b() is true, isPhotoPickerAvailable holds and pickerLauncher is set; otherwise an
     * ACTION_OPEN_DOCUMENT intent for openable items with multiple selection starts with a request
     * code that logPickResult reads back: 100504 for audio, 100503 for images and videos, 100500
     * for any type.
     */
    public static void launchFilePicker(MainActivity mainActivity, df request) {
        if (request.b()) {
            AppUtils.logEvent("PickPhoto");
        } else if (request.c()) {
            AppUtils.logEvent("PickAudio");
        } else {
            AppUtils.logEvent("PickFile");
        }
        if (request.b() && isPhotoPickerAvailable() && pickerLauncher != null) {
            AppUtils.logEvent("PickPhotoUsingPhotoPicker");
            if (isPhotoPickerAvailable()) {
                pickerLauncher.launch(new PickRequest());
            }
        } else {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            String str = "*/*";
            if (request.c()) {
                intent.setType("audio/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                mainActivity.startActivityForResult(intent, 100504);
            } else if (request.b()) {
                intent.setType(str);
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "video/*"});
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                mainActivity.startActivityForResult(intent, 100503);
            } else {
                intent.setType(str);
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                mainActivity.startActivityForResult(intent, 100500);
            }
        }
    }

    /**
     * Each call starts a new unpooled Thread; nothing here limits how many run at once or keeps a
     * reference to them.
     */
    public static void runInBackground(Runnable target) {
        new Thread(target).start();
    }

    public static boolean isAtLeastApi29() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * API 33 and later always qualify; API 30 to 32 qualify when SdkExtensions reports extension
     * version 2 or higher.
     */
    public static boolean isPhotoPickerAvailable() {
        return Build.VERSION.SDK_INT >= 33 || (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion() >= 2);
    }

    // Before a zip run: the app's own files folder, where archives are written, is created when it
    // is missing (getLocalFilesDir does that).
    public static void prepare() {
        AppUtils.getLocalFilesDir();
    }

    // The review prompt may be offered: the user is to be asked ("askForReview") and the screen is
    // still up.
    public static boolean canShowReview(BaseActivity activity) {
        return AppUtils.getBooleanPref("askForReview") && !activity.isFinishing();
    }

    /**
     * Asks the system again for the permissions still queued after a result dialog. The answer
     * comes later, so the callback (when given) hears false: they are not all held yet.
     */
    public static void requestPermissions(BaseActivity activity, ResultCallback callback) {
        review.RequestQueue queue = review.RequestQueue.INSTANCE;
        // The queued permission names are copied while the queue's lock is held and the lock is
        // released before the system request, so other threads cannot change the list mid-copy.
        queue.lock.acquireUninterruptibly();
        String[] permissions = queue.requests.toArray(new String[0]);
        queue.lock.release();
        // The system's answer arrives later in the activity's permission-result callback with
        // request code 10002.
        activity.requestPermissions(permissions, 10002);
        if (callback != null) {
            callback.onResult(false);
        }
    }

    /**
     * Decides whether candidate beats best for focus in the given direction. The candidate can win
     * only if it overlaps the source on the perpendicular axis and best does not. It then wins at
     * once when best is not wholly beyond the source's leading edge (moving down, source.bottom >
     * best.top), and for left and right it wins in every remaining case.
     */
    public static boolean isBestCandidate(int direction, Rect source, Rect candidate, Rect best) {
        boolean candidateOverlaps = isOverlappingInDirection(direction, source, candidate);
        if (!isOverlappingInDirection(direction, source, best) && candidateOverlaps) {
            if (direction != 17) {
                if (direction != 33) {
                    if (direction != 66) {
                        if (direction != 130) {
                            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        }
                        if (source.bottom > best.top) {
                            return true;
                        }
                    } else if (source.right > best.left) {
                        return true;
                    }
                } else if (source.top < best.bottom) {
                    return true;
                }
            } else if (source.left < best.right) {
                return true;
            }
            // For up and down the candidate also needs a gap smaller than the distance from the
            // source to best's far edge, at least 1. Moving down with source.bottom 100 and best
            // spanning 105..130, that distance is 30: a candidate starting at 120 (gap 20) wins,
            // one starting at 140 (gap 40) does not.
            if (direction != 17 && direction != 66) {
                int candidateGap = getGapInDirection(direction, source, candidate);
                int farEdge;
                int nearEdge;
                if (direction != 17) {
                    if (direction != 33) {
                        if (direction != 66) {
                            if (direction != 130) {
                                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                            }
                            farEdge = best.bottom;
                            nearEdge = source.bottom;
                        } else {
                            farEdge = best.right;
                            nearEdge = source.right;
                        }
                    } else {
                        farEdge = source.top;
                        nearEdge = best.top;
                    }
                } else {
                    farEdge = source.left;
                    nearEdge = best.left;
                }
                if (candidateGap >= Math.max(1, farEdge - nearEdge)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Left and right compare the vertical spans, up and down the horizontal spans. The comparisons
     * are strict, so spans that only touch, one ending at 50 and the other starting at 50, still
     * count as overlapping.
     */
    public static boolean isOverlappingInDirection(int direction, Rect source, Rect dest) {
        if (direction == 17 || direction == 66) {
            if (dest.bottom < source.top || dest.top > source.bottom) {
                return false;
            }
        } else if (direction != 33 && direction != 130) {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        } else if (dest.right < source.left || dest.left > source.right) {
            return false;
        }
        return true;
    }

    /**
     * Codes 100500, 100503 and 100504 match the request codes launchFilePicker sends, and 100501
     * is logged as a folder pick. Any other code logs nothing; isMultiple only selects the plural
     * event name.
     */
    public static void logPickResult(int pickKind, boolean isMultiple) {
        if (pickKind == 100503) {
            AppUtils.logEvent(isMultiple ? "PickedPhotos" : "PickedPhoto");
            return;
        }
        if (pickKind == 100504) {
            AppUtils.logEvent(isMultiple ? "PickedAudios" : "PickedAudio");
            return;
        }
        if (pickKind == 100501) {
            AppUtils.logEvent(isMultiple ? "PickedFolders" : "PickedFolder");
        } else if (pickKind == 100500) {
            AppUtils.logEvent(isMultiple ? "PickedFiles" : "PickedFile");
        }
    }

    /**
     * Items flagged isDocument and isTreeDocument are removed through DocumentsContract. Only on success
     * is their uri row deleted from PickedFiles, and a database failure does not change the
     * result. Other isDocument items and videos go through the content resolver first. In this method
     * the value of getFilePath is used as a filesystem path: when it names an existing file, that
     * file is deleted and its result replaces the resolver's.
     */
    public static boolean deleteItem(MediaFile mediaFile) {
        mediaFile.getName();
        Objects.toString(mediaFile.getUri());
        mediaFile.isMedia();
        mediaFile.getFilePath();
        boolean isDocument = mediaFile.isDocument();
        boolean deleteDocument = false;
        if (isDocument) {
            if (mediaFile.isTreeDocument()) {
                try {
                    deleteDocument = DocumentsContract.deleteDocument(App.instance.getApplicationContext().getContentResolver(), mediaFile.getUri());
                } catch (Exception e) {
                    mediaFile.getName();
                    e.getLocalizedMessage();
                }
                if (deleteDocument) {
                    SQLiteOpenHelper dbHelper = (PickedFilesDbHelper) Q_2.y().s;
                    String[] whereArgs = {mediaFile.getUri().toString()};
                    try {
                        dbHelper.getWritableDatabase().delete("PickedFiles", "uri = ?", whereArgs);
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
                return deleteDocument;
            }
            boolean deletedByResolver = deleteViaResolver(mediaFile);
            String filePath = mediaFile.getFilePath();
            // On this branch deleteDocument is still false, so through the ternary's fallback a
            // null or empty path never triggers the local delete; only a path naming an existing
            // file does.
            if (filePath != null && !filePath.equals("") ? new File(filePath).exists() : deleteDocument) {
                return deleteLocalFile(mediaFile);
            }
            return deletedByResolver;
        }
        boolean deleteLocalFile;
        // Items that are neither documents nor media start at false, so only the local file delete
        // below can make their result true.
        if (mediaFile.isMedia()) {
            mediaFile.getName();
            deleteLocalFile = deleteViaResolver(mediaFile);
        } else {
            deleteLocalFile = false;
        }
        // This check also runs for media already removed through the resolver; when the path still
        // names a file, its delete result replaces the resolver's.
        String filePath = mediaFile.getFilePath();
        if (filePath != null && !filePath.equals("") ? new File(filePath).exists() : deleteDocument) {
            mediaFile.getName();
            deleteLocalFile = deleteLocalFile(mediaFile);
            mediaFile.getName();
            mediaFile.getFilePath();
        }
        return deleteLocalFile;
    }

    /**
     * False for a null or empty path or a file that does not exist; otherwise the result of
     * File.delete, which is also false for a directory that still has entries.
     */
    public static boolean deleteLocalFile(MediaFile mediaFile) {
        String filePath = mediaFile.getFilePath();
        if (filePath != null && !filePath.equals("")) {
            File file = new File(filePath);
            if (file.exists()) {
                boolean delete = file.delete();
                mediaFile.getName();
                return delete;
            }
        }
        return false;
    }

    /**
     * An empty list shows nothing. Each name is wrapped in double quotes and d0_2.e is called with
     * ",\n" after every name but the last; the title resource depends on whether the list holds
     * exactly one file.
     */
    public static void showFileNamesMessage(MainActivity activity, ArrayList arrayList) {
        if (arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            int i = 0;
            String str = "";
            while (it.hasNext()) {
                MediaFile file = (MediaFile) it.next();
                str = str + "\"" + file.getName() + "\"";
                if (i < arrayList.size() - 1) {
                    str = d0_2.e(str, ",\n");
                }
                i++;
            }
            showMessageDialog(activity, getAppString(arrayList.size() == 1 ? 2131821258 : 2131821257), str, new ProviderSlot(13));
        }
    }

    /**
     * An empty list reports false at once and shows no dialog. For several items the title depends
     * on whether all, none or only some are folders, and the message lists every quoted name. For
     * one item the title comes from its flags and the message is its quoted name.
     */
    public static void confirmDelete(MainActivity activity, boolean z, List list, ResultCallback callback) {
        if (list.size() == 0) {
            callback.onResult(false);
            return;
        }
        // Two scans: anyFolder is true when some item is a directory, anyFile when some item is
        // not. With several items, all folders, all files and a mix each pick a different title.
        boolean anyFolder = false;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((MediaFile) it.next()).isDirectory()) {
                anyFolder = true;
                break;
            }
        }
        boolean anyFile = false;
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            if (!((MediaFile) it2.next()).isDirectory()) {
                anyFile = true;
                break;
            }
        }
        String names = "";
        String title;
        if (list.size() > 1) {
            if (anyFolder && !anyFile) {
                title = getAppString(2131821098);
            } else if (!anyFolder && anyFile) {
                title = getAppString(2131821100);
                boolean allMedia = true;
                Iterator it3 = list.iterator();
                while (it3.hasNext()) {
                    if (!((MediaFile) it3.next()).isMedia()) {
                        allMedia = false;
                        break;
                    }
                }
                if (allMedia) {
                    boolean anyImage = false;
                    Iterator it4 = list.iterator();
                    while (it4.hasNext()) {
                        if (((MediaFile) it4.next()).isImage()) {
                            anyImage = true;
                            break;
                        }
                    }
                    boolean anyVideo = false;
                    Iterator it5 = list.iterator();
                    while (it5.hasNext()) {
                        if (((MediaFile) it5.next()).isVideo()) {
                            anyVideo = true;
                            break;
                        }
                    }
                    boolean anyAudio = false;
                    Iterator it6 = list.iterator();
                    while (it6.hasNext()) {
                        if (((MediaFile) it6.next()).isAudio()) {
                            anyAudio = true;
                            break;
                        }
                    }
                    // This refinement applies only when every item is a media file. If any is audio
                    // while some are images or videos, the generic files title stays.
                    if (!anyImage && !anyVideo) {
                        title = getAppString(2131821115);
                    } else if (!anyAudio) {
                        if (anyImage && anyVideo) {
                            title = getAppString(2131820717);
                        } else if (anyVideo) {
                            title = getAppString(2131820718);
                        } else if (anyImage) {
                            title = getAppString(2131820716);
                        }
                    }
                }
            } else {
                title = getAppString(2131821101);
            }
            Iterator it7 = list.iterator();
            int i = 0;
            while (it7.hasNext()) {
                names = names + "\"" + ((MediaFile) it7.next()).getName() + "\"";
                if (i < list.size() - 1) {
                    names = d0_2.e(names, ",\n");
                }
                i++;
            }
        } else {
            // With one item, a media file takes its title by image, video or audio, and a media
            // file that is none of these leaves the title empty; a non-media item takes a folder
            // or file title. The message becomes the quoted name.
            MediaFile firstFile = (MediaFile) list.get(0);
            if (firstFile.isMedia()) {
                if (firstFile.isImage()) {
                    names = getAppString(2131820719);
                } else if (firstFile.isVideo()) {
                    names = getAppString(2131820720);
                } else if (firstFile.isAudio()) {
                    names = getAppString(2131821113);
                }
            } else {
                names = firstFile.isDirectory() ? getAppString(2131821102) : getAppString(2131821099);
            }
            String quotedName = "\"" + ((MediaFile) list.get(0)).getName() + "\"";
            title = names;
            names = quotedName;
        }
        // When z is set and every item is a tree document, an options dialog with two choices is
        // shown instead, plus a content view when there is a single item. The loop breaks at the
        // first item that is not a tree document and falls through to the standard confirmation;
        // the list is non-empty here, so the loop always reaches one of the two outcomes.
        if (z) {
            Iterator it8 = list.iterator();
            while (true) {
                if (it8.hasNext()) {
                    if (!((MediaFile) it8.next()).isTreeDocument()) {
                        break;
                    }
                } else {
                    TypedArrayWrapper optionsHolder = new TypedArrayWrapper(activity);
                    if (list.size() == 1) {
                        optionsHolder.addContentView(((MediaFile) list.get(0)).getName(), new ItemArtLoader(0, list));
                    }
                    optionsHolder.addOption(2131821105, null, new MultiCallback(list, 26, callback));
                    optionsHolder.addOption(2131821104, null, new ItemMenu(activity, list, callback, 3));
                    optionsHolder.showDialog();
                    return;
                }
            }
        }
        ItemArtLoader artLoader = null;
        // Only a single item gets an ItemArtLoader, so artwork shows for one item and the image
        // view is hidden for several.
        showImageDialog(activity, title, names, list.size() == 1 ? new ItemArtLoader(1, list) : artLoader, new ItemMenu(activity, list, callback, 2));
    }

    /**
     * Builds a one-button dialog; an empty title or message hides its view. When multiCallback is
     * given, MetadataLoader loads metadata for the FileEntry in multiCallback.first and hands it
     * to a MultiCallback holding the AtomicBoolean from multiCallback.second and the message view,
     * so the message can change after the dialog appears. Only the first button is made visible;
     * the second stays INVISIBLE from inflateDialogView. The button dismisses through
     * DialogDismissListener with code 0.
     */
    public static Dialog showConfirmDialog(BaseActivity activity, String str, String str2, MultiCallback multiCallback, ArtLoadCallback artLoader, ResultCallback callback) {
        View createTextDialogView = createTextDialogView(activity, str, str2);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(createTextDialogView);
        if (str.equals("")) {
            View findViewById = createTextDialogView.findViewById(2131296928);
            findViewById.setVisibility(View.GONE);
        }
        if (str2.equals("")) {
            createTextDialogView.findViewById(2131296904).setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) createTextDialogView.findViewById(2131296545);
        if (artLoader != null) {
            artLoader.loadArt(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (multiCallback != null) {
            TextView textView = (TextView) createTextDialogView.findViewById(2131296904);
            MultiCallback textCallback = new MultiCallback((AtomicBoolean) multiCallback.second, 12, textView);
            MetadataLoader.load((FileEntry) multiCallback.first, textCallback);
        }
        Button button = (Button) createTextDialogView.findViewById(2131296748);
        button.setVisibility(View.VISIBLE);
        button.setText(2131821008);
        button.setOnClickListener(new DialogDismissListener(dialog, callback, 0));
        dialog.show();
        // Without it, the bar colors applied next have no effect.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        applyWindowBarColors(dialog.getWindow());
        return dialog;
    }

    /**
     * Like showConfirmDialog but with two visible buttons, passing codes 1 and 2 to
     * DialogDismissListener, and without hiding an empty title or message.
     */
    public static Dialog showImageDialog(BaseActivity activity, String str, String str2, ItemArtLoader artLoader, ResultCallback callback) {
        View createTextDialogView = createTextDialogView(activity, str, str2);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(createTextDialogView);
        ImageView imageView = (ImageView) createTextDialogView.findViewById(2131296545);
        if (artLoader != null) {
            artLoader.loadArt(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        Button button = (Button) createTextDialogView.findViewById(2131296748);
        button.setVisibility(View.VISIBLE);
        button.setText(2131821256);
        button.setOnClickListener(new DialogDismissListener(dialog, callback, 1));
        Button button2 = (Button) createTextDialogView.findViewById(2131296691);
        button2.setVisibility(View.VISIBLE);
        button2.setText(2131820960);
        button2.setOnClickListener(new DialogDismissListener(dialog, callback, 2));
        dialog.show();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        applyWindowBarColors(dialog.getWindow());
        return dialog;
    }

    /**
     * A plain message with no metadata loading and no artwork, shown through the one-button
     * showConfirmDialog.
     */
    public static void showMessageDialog(BaseActivity activity, String str, String str2, ResultCallback callback) {
        showConfirmDialog(activity, str, str2, null, null, callback);
    }

    /**
     * The message scrolls inside its own view, so long name lists stay within the dialog.
     */
    public static View createTextDialogView(BaseActivity baseActivity, String str, String str2) {
        View inflateDialogView = inflateDialogView(2131492924, baseActivity, str);
        TextView textView = (TextView) inflateDialogView.findViewById(2131296904);
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setText(str2);
        // The message uses the base size itself, two sp below the title: on a 6-inch screen the
        // base is 14, so the message is 14 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) getBaseTextSize());
        textView.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        return inflateDialogView;
    }

    /**
     * Both buttons start INVISIBLE, keeping their layout space, and each show method reveals
     * the ones it uses. The title uses the base size + 2 and the buttons the base + 8, so a base
     * of 14 gives 16 and 22 sp.
     */
    public static View inflateDialogView(int i, BaseActivity activity, String str) {
        View inflate = activity.getLayoutInflater().inflate(i, null);
        View findViewById = inflate.findViewById(2131296460);
        int i3 = AppUtils.getBooleanPref("isDarkMode") ? 2131165354 : 2131165355;
        findViewById.setBackgroundResource(i3);
        TextView textView = (TextView) inflate.findViewById(2131296928);
        textView.setText(str);
        Button button = (Button) inflate.findViewById(2131296748);
        Button button2 = (Button) inflate.findViewById(2131296691);
        button.setVisibility(View.INVISIBLE);
        button2.setVisibility(View.INVISIBLE);
        int baseTextSize = getBaseTextSize();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (baseTextSize + 2));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (baseTextSize + 8));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (baseTextSize + 8));
        button.setTextColor(helpers.AppUtils.getAccentColor());
        button2.setTextColor(helpers.AppUtils.getAccentColor());
        textView.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        return inflate;
    }

    /**
     * Children are enumerated only when isTreeDocument() is false. Child folders are recursed
     * into. Other children are deleted directly, after progress is reported with the bytes done
     * so far and the child's name, and their size is added only on success. The item itself is
     * deleted only when every child succeeded. Ancestors of a failed item are therefore kept and
     * are not added to failedFiles; only the failed item is.
     */
    public static boolean collectFilesToDelete(ProcessingSession session, MediaFile file, ZipSession progress) {
        boolean isTreeDocument = file.isTreeDocument();
        boolean allSuccess = true;
        if (!isTreeDocument) {
            List children = file.getChildren();
            if (children != null) {
                for (MediaFile child : (ArrayList<MediaFile>) children) {
                    ProcessingSession processingSession;
                    if (child.isDirectory()) {
                        if (!collectFilesToDelete(session, child, progress)) {
                            allSuccess = false;
                        }
                        processingSession = session;
                    } else {
                        long size = child.getSize();
                        String nameStr = child.getName();
                        // progress.sum is a double and is truncated to a long for the report,
                        // which comes before the delete and so shows the bytes finished before
                        // this child. Two children of 10 and 20 bytes that both succeed, starting
                        // from 0, report 0 then 10 and leave sum at 30.
                        long processedBytes = (long) progress.sum;
                        long totalBytes = progress.totalSize;
                        processingSession = session;
                        processingSession.reportProgress(processedBytes, totalBytes, nameStr);
                        if (!deleteItem(child)) {
                            progress.files.add(child);
                            allSuccess = false;
                        } else {
                            progress.sum += (double) size;
                        }
                    }
                    session = processingSession;
                }
            }
        }
        // The item is deleted only after all its children succeeded; when that delete fails, it is
        // the one added to files and false is returned. A tree document skips the child walk, so
        // deleteItem removes it as one unit.
        if (allSuccess && !deleteItem(file)) {
            progress.files.add(file);
            return false;
        }
        return allSuccess;
    }

    /**
     * An empty failure list reports true at once without a dialog. Otherwise the names are listed
     * quoted, with d0_2.e given ",\n" after each but the last, and the callback is passed on
     * wrapped in ForwardingCallback with code 3.
     */
    public static void showRemainingFilesDialog(BaseActivity activity, ZipSession progress, ResultCallback callback) {
        if (progress.files.size() > 0) {
            String title = getAppString(2131820700);
            Iterator it = progress.files.iterator();
            int index = 0;
            String names = "";
            while (it.hasNext()) {
                names = names + "\"" + ((MediaFile) it.next()).getName() + "\"";
                if (index < progress.files.size() - 1) {
                    names = d0_2.e(names, ",\n");
                }
                index++;
            }
            showMessageDialog(activity, title, names, new ForwardingCallback(callback, 3));
            return;
        }
        callback.onResult(true);
    }

    // Builds a thumbnail: embedded art for audio, image and video thumbnails, or the first page of a PDF.
    public static Bitmap loadThumbnail(FileEntry fileEntry, int size) {
        // size is used only for images, tree-document videos and non-document videos on API 29 and
        // later; audio art, other video paths and the PDF page ignore it.
        boolean isAudio = fileEntry.isAudio();
        Bitmap bitmap = null;
        // Audio entries take their art from cached audioMetadata, from the embedded picture at
        // path, or from readAudioMetadata when the entry came from a uri. The result is null when
        // none of these has art.
        if (isAudio) {
            AudioMetadata audioMetadata = fileEntry.audioMetadata;
            if (audioMetadata != null) {
                bitmap = audioMetadata.getAlbumArt();
            } else if (!fileEntry.document) {
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(fileEntry.path);
                    byte[] embeddedPicture = retriever.getEmbeddedPicture();
                    if (embeddedPicture != null) {
                        bitmap = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        retriever.release();
                    } else {
                        retriever.release();
                    }
                } catch (Exception e) {
                    // Any failure while reading embedded art leaves bitmap null; the retriever is
                    // still released, and a failing release is ignored.
                    e.getLocalizedMessage();
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (Exception releaseError) {
                            releaseError.getLocalizedMessage();
                        }
                    }
                }
            } else {
                bitmap = AppUtils.getTrackMetadata(fileEntry).getAlbumArt();
            }
        } else {
            if (fileEntry.isImage()) {
                // Images return the scaled decode directly, skipping the rest of the method.
                return helpers.AppUtils.decodeScaledBitmap(fileEntry, size);
            }
            if (fileEntry.isVideo()) {
                if (fileEntry.document) {
                    // A media id of -1 is treated as no id: tree documents then use the document
                    // thumbnail, other documents on API 29 and later use findMediaFile's match,
                    // and on older versions the bitmap stays null.
                    long mediaId = AppUtils.queryMediaIdAndDuration(fileEntry).b;
                    if (mediaId != -1L) {
                        bitmap = helpers.AppUtils.loadMediaThumbnail(true, mediaId);
                    } else if (fileEntry.treeDocument) {
                        bitmap = helpers.AppUtils.loadDocumentThumbnail(fileEntry.getUri(), size);
                    } else if (isAtLeastApi29()) {
                        MediaFile2 mediaFile2 = helpers.AppUtils.findMediaFile(fileEntry);
                        if (mediaFile2 != null) {
                            bitmap = helpers.AppUtils.loadFileThumbnail(mediaFile2);
                        }
                    }
                } else if (Build.VERSION.SDK_INT < 29) {
                    // Kind 1 is MediaStore.Images.Thumbnails.MINI_KIND. On API 29 and later a
                    // failure in EF.c is caught and leaves the result null.
                    bitmap = ThumbnailUtils.createVideoThumbnail(fileEntry.path, 1);
                } else {
                    try {
                        bitmap = EF.c(new File(fileEntry.path), new Size(size, size));
                    } catch (Exception e) {
                        // no thumbnail available
                    }
                }
            } else {
                // Any other entry whose name does not end in .pdf, checked case-insensitively, has
                // no thumbnail.
                if (!fileEntry.name.toLowerCase().endsWith(".pdf")) {
                    return null;
                }
                try {
                    ParcelFileDescriptor descriptor;
                    if (!fileEntry.document) {
                        try (FileInputStream inputStream = new FileInputStream(fileEntry.path)) {
                            // dup gives a descriptor independent of the stream, so it stays open
                            // after try-with-resources closes the FileInputStream.
                            descriptor = ParcelFileDescriptor.dup(inputStream.getFD());
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                            descriptor = null;
                        }
                    } else {
                        try {
                            descriptor = App.instance.getApplicationContext().getContentResolver()
                                    .openFileDescriptor(fileEntry.getUri(), "r");
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                            descriptor = null;
                        }
                    }
                    // If opening failed, descriptor is null, the PdfRenderer constructor throws,
                    // and the outer catch leaves the result null. Only page 0 is rendered, at the
                    // page's own size in points.
                    PdfRenderer renderer = new PdfRenderer(descriptor);
                    try {
                        PdfRenderer.Page page = renderer.openPage(0);
                        try {
                            Bitmap pageBitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            bitmap = pageBitmap;
                        } finally {
                            page.close();
                        }
                    } finally {
                        renderer.close();
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
        }
        return bitmap;
    }

    /**
     * API 34 and later use the typed lookup through BundleCompatApi33. Older versions read the
     * untyped Parcelable and return it only when it is a PickResult; a missing key or another type
     * gives null.
     */
    public static Object getParcelableResult(String key, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleCompatApi33.getParcelable(bundle, key, PickResult.class);
        }
        Class<PickResult> resultClass = PickResult.class;
        Parcelable parcelable = bundle.getParcelable(key);
        if (resultClass.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }

    /**
     * On API 23 and later clearing the drawable itself is enough. Below that, the filter is also
     * cleared recursively on the inner drawable of an InsetDrawable or a WrappedDrawable and on
     * each non-null child of a DrawableContainer's state, so nested layers lose it too.
     */
    public static void clearColorFilterCompat(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.clearColorFilter();
            return;
        }
        drawable.clearColorFilter();
        if (drawable instanceof InsetDrawable) {
            clearColorFilterCompat(((InsetDrawable) drawable).getDrawable());
            return;
        }
        if (drawable instanceof WrappedDrawable) {
            clearColorFilterCompat(((WrappedDrawableImpl) drawable).innerDrawable);
            return;
        }
        if (drawable instanceof DrawableContainer) {
            DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable)
                    .getConstantState();
            if (constantState != null) {
                int childCount = constantState.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    Drawable child = constantState.getChild(i);
                    if (child != null) {
                        clearColorFilterCompat(child);
                    }
                }
            }
        }
    }

    /**
     * Manufacturer and model joined by one space, with no check for a manufacturer name repeated
     * at the start of the model.
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static void setTintCompat(Drawable drawable, int color) {
        DrawableCompatApi21.setTint(drawable, color);
    }

    /**
     * Wall-clock seconds since the epoch with a millisecond fraction, so 1500 ms reads as 1.5; the
     * value moves with system clock changes.
     */
    public static double getCurrentTimeSeconds() {
        return System.currentTimeMillis() * 1.0 / 1000.0;
    }

    /**
     * The abstract methods below are the contract subclasses fill in; none of the static helpers
     * in this class calls them.
     */
    public abstract int getCurrentState();

    public abstract int getCollapsedOffset();

    public abstract int getMaxOffset();

    public abstract int getMinOffset();

    public abstract int getChildOffset(View view);

    public abstract int getLayoutOffset(CoordinatorLayout coordinatorLayout);

    public abstract int getExpandedOffset();

    public abstract boolean shouldSettle(float f);

    public abstract boolean isScrollable(View view);

    public abstract int getMarginTop(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract boolean shouldDismiss(float f, float f2);

    public abstract float getFractionOffset(int i);

    public abstract boolean canDrag(View view, float f);

    public abstract void applyMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2);
}
