/*
 * Groups static helpers used across the app, plus a few default and abstract members. Text helpers
 * adjust a TextView's spacing, padding, appearance and direction. Ad helpers build JSON signals
 * about view geometry, lock screen and scroll state, gated by config flags read through
 * AdConfig.instance.flags. File helpers count trees, move or rename files through MediaStore or
 * plain File calls, and open output streams on shared or internal storage. Parcel writers frame
 * each field with beginHeader, then the payload, then finishHeader with the position beginHeader
 * returned; the only static state, dialog, is written by showResultDialog.
 */
package utils;

import adsclient.AdClient;
import adsclient.AdConfig;

import adshelpers.AdDebugLog;
import adshelpers.AdViewUtils;

import adsinternal.AdServices;

import adsutil.AdLog;
import adsutil.DisplayConverter;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

import app.provider.ProviderSlot;
import app.callbacks.CallbackAdapter;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.C7;
import com.google.android.gms.internal.ads.Dq;
import com.google.android.gms.internal.ads.E7;
import com.google.android.gms.internal.ads.Ht;
import com.google.android.gms.internal.ads.St;
import com.google.android.gms.internal.ads.Tt;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.q_2;
import com.google.android.gms.internal.ads.yk;
import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.d0_2;

import concurrent.InnerFuture;
import concurrent.Listener;
import concurrent.Waiter;

import consent.AdConsent;

import app.coroutines.CoroutineContext;
import app.coroutines.Element;
import app.coroutines.Key;
import app.coroutines.EmptyContext;

import app.core.BackgroundTask;
import app.core.DialogShowListener;
import app.core.DispatchClickListener;
import app.core.InputDialogClickListener;
import app.core.ResultCallback;

import app.files.source.MediaFile;

import events.Event;

import app.files.model.FileEntry;

import app.handlers.CallbackRunnable;
import app.handlers.MultiCallback;

import app.platform.AppHelpers;

import app.browser.PathCallback;

import app.ads.AdManager;
import app.ads.InterstitialManager;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.input.NameCallback;

import org.json.JSONException;
import org.json.JSONObject;

import output.OutputTarget;

import app.notify.DialogConfig;
import app.notify.Notifier;

import recycler.ListLayoutManager;
import recycler.ListState;

import app.result.Failure;

import app.net.ConnectivityUtils;


import strings.StringBuilders;

import app.tasks2.DispatchTask;

import textcompat.Component;
import textcompat.SelectionCallbackWrapper;
import textcompat.TextViewApi23;
import textcompat.TextViewApi24;
import textcompat.TextViewApi28;

import textmetrics.TextParams;


import viewtags.TagValue;

import widgets.CompatTextView;

public abstract class AppUtils implements Component {
    
    /**
     * Holds the dialog most recently opened by showResultDialog; each call replaces it, and no
     * other method here assigns it.
     */
    public static Dialog dialog;

    /**
     * Sets line height by adding spacing equal to the requested pixels minus the font's metric
     * line height, with the multiplier kept at 1. For example, a font height of 19 px and a value
     * of 24 gives 5 px of extra spacing. When the two are already equal the view is left alone.
     */
    public static void setLineHeightPx(TextView textView, int value) {
        C_2.i(value);
        int mFontMetricsIntHeight = textView.getPaint().getFontMetricsInt(null);
        if (value != mFontMetricsIntHeight) {
            textView.setLineSpacing(value - mFontMetricsIntHeight, 1.0f);
        }
    }

    
    /**
     * The last baseline will be at {@code value} above the view bottom.
     */
    public static void setLastBaselineBottom(TextView textView, final int value) {
        // Chooses bottom when font padding is included and descent otherwise; both are positive
        // distances below the baseline. The bottom padding becomes value minus that distance, so a
        // descent of 5 and a value of 12 give 7 px. Values not above the distance leave the
        // padding unchanged, because a zero or negative padding would be needed.
        C_2.i(value);
        Paint.FontMetricsInt mFontMetricsInt = textView.getPaint().getFontMetricsInt();
        final int mFontMetricsInt_bottom = textView.getIncludeFontPadding() ? mFontMetricsInt.bottom : mFontMetricsInt.descent;
        if (value > Math.abs(mFontMetricsInt_bottom)) {
            textView.setPadding(
                    textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    value - mFontMetricsInt_bottom
            );
        }
    }

    
    /**
     * The first baseline will be at {@code value} below the view top.
     */
    public static void setFirstBaselineTop(TextView textView, final int value) {
        // On API 28 and later the platform setter does the work; earlier versions fall back to
        // adjusting top padding by hand.
        C_2.i(value);
        if (Build.VERSION.SDK_INT >= 28) {
            TextViewApi28.setFirstBaselineToTopHeight(textView, value);
        } else {
            // Top and ascent are negative because they lie above the baseline, so value plus the
            // metric is the padding needed. For example, an ascent of -20 and a value of 28 give a
            // top padding of 8. When value does not exceed the metric's size, the padding stays as
            // it is.
            Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
            final int mFontMetricsInt_top = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
            if (value > Math.abs(mFontMetricsInt_top)) {
                textView.setPadding(
                        textView.getPaddingLeft(),
                        value + mFontMetricsInt_top,
                        textView.getPaddingRight(),
                        textView.getPaddingBottom()
                );
            }
        }
    }

    /**
     * The single-argument setTextAppearance exists from API 23; older versions need the context
     * overload.
     */
    public static void setTextAppearanceCompat(TextView textView, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(resId);
        } else {
            //noinspection deprecation
            textView.setTextAppearance(textView.getContext(), resId);
        }
    }

    /**
     * Returns an empty object for a null view. Otherwise it records whether the view can show on
     * the lock screen and whether the keyguard is locked. A null context, or a keyguard service
     * that is missing or of another type, counts as not locked. On a JSONException the partly
     * filled object is returned after a warning.
     */
    public static JSONObject getLockScreenSignals(Context context, View view) {
        JSONObject object = new JSONObject();
        if (view != null) {
            try {
                AdViewUtils adViewUtils = AdServices.instance.util;
                object.put("can_show_on_lock_screen", AdViewUtils.canShowOnLockScreen(view));
                boolean keyguardLocked = false;
                if (context != null) {
                    Object systemService = context.getSystemService("keyguard");
                    KeyguardManager manager;
                    if (systemService != null && systemService instanceof KeyguardManager) {
                        manager = (KeyguardManager) systemService;
                    } else {
                        manager = null;
                    }
                    if (manager != null && manager.isKeyguardLocked()) {
                        keyguardLocked = true;
                    }
                }
                object.put("is_keyguard_locked", keyguardLocked);
                return object;
            } catch (JSONException e) {
                AdLog.warn("Unable to get lock screen information");
                return object;
            }
        }
        return object;
    }

    /**
     * Removes a key from a one-element context: returns EmptyContext when the element's key equals
     * the given key, and the element itself otherwise. A null key throws before the comparison.
     */
    public static CoroutineContext minusKey(Element element, Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
    }

    /**
     * The config flag decides which test fills "contained_in_scroll_view". With the flag on, the
     * value is true when any ancestor is a ScrollView. With it off, the value is true when an
     * ancestor AdapterView reports a position other than -1 for the view. Any exception leaves the
     * object as far as it was filled.
     */
    public static JSONObject getScrollViewSignals(View view) {
        JSONObject object = new JSONObject();
        if (view != null) {
            try {
                A7 scrollViewFlag = E7.X6;
                boolean checkScrollView = (Boolean) AdConfig.instance.flags.a(scrollViewFlag);
                if (checkScrollView) {
                    AdViewUtils adViewUtils = AdServices.instance.util;
                    ViewParent parent = view.getParent();
                    while (parent != null && !(parent instanceof ScrollView)) {
                        parent = parent.getParent();
                    }
                    object.put("contained_in_scroll_view", parent != null);
                    return object;
                }
                AdViewUtils adViewUtils = AdServices.instance.util;
                ViewParent parent = view.getParent();
                while (parent != null && !(parent instanceof AdapterView)) {
                    parent = parent.getParent();
                }
                int position = parent == null ? -1 : ((AdapterView) parent).getPositionForView(view);
                object.put("contained_in_scroll_view", position != -1);
            } catch (Exception e) {
                // signals are optional, the object stays as far as it got
            }
        }
        return object;
    }

    /**
     * Builds the frame, visible bounds and optional template and layout signals for a view, with
     * all sizes converted to dp. A null view yields an empty object.
     */
    public static JSONObject getViewSignals(Context context, View view) {
        JSONObject object = new JSONObject();
        if (view != null) {
            try {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Starts from the view's measured size and shrinks each axis to the smallest
                // measured size of any ViewGroup ancestor. For example, a 400x300 view inside a
                // 360x640 parent gives 360x300.
                int[] visibleSize = new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
                for (ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
                    ViewGroup group = (ViewGroup) parent;
                    visibleSize[0] = Math.min(group.getMeasuredWidth(), visibleSize[0]);
                    visibleSize[1] = Math.min(group.getMeasuredHeight(), visibleSize[1]);
                }
                JSONObject frame = new JSONObject();
                DisplayConverter converter = AdClient.instance.converter;
                frame.put("width", converter.toDp(context, view.getMeasuredWidth()));
                frame.put("height", converter.toDp(context, view.getMeasuredHeight()));
                frame.put("x", converter.toDp(context, location[0]));
                frame.put("y", converter.toDp(context, location[1]));
                frame.put("maximum_visible_width", converter.toDp(context, visibleSize[0]));
                frame.put("maximum_visible_height", converter.toDp(context, visibleSize[1]));
                frame.put("relative_to", "window");
                object.put("frame", frame);
                Rect rect = new Rect();
                JSONObject visibleBounds;
                // When no part of the view is visible, the bounds fall back to a zero-size box at
                // the view's screen location.
                if (view.getGlobalVisibleRect(rect)) {
                    visibleBounds = rectToJson(context, rect);
                } else {
                    visibleBounds = new JSONObject();
                    visibleBounds.put("width", 0);
                    visibleBounds.put("height", 0);
                    visibleBounds.put("x", converter.toDp(context, location[0]));
                    visibleBounds.put("y", converter.toDp(context, location[1]));
                    visibleBounds.put("relative_to", "window");
                }
                object.put("visible_bounds", visibleBounds);
            } catch (Exception e) {
                AdLog.warn("Unable to get native ad view bounding box");
            }
            // The template signal is read by reflection from the parent's getTemplateTypeName
            // method. A missing method, an access failure or a null parent all give an empty name,
            // which maps to 0. "small_template" maps to 1 and "medium_template" to 2.
            A7 templateFlag = E7.y5;
            if ((Boolean) AdConfig.instance.flags.a(templateFlag)) {
                ViewParent parent = view.getParent();
                String templateType;
                if (parent != null) {
                    try {
                        templateType = (String) parent.getClass().getMethod("getTemplateTypeName").invoke(parent);
                    } catch (NoSuchMethodException e) {
                        templateType = "";
                    } catch (SecurityException | IllegalAccessException | InvocationTargetException e) {
                        AdLog.error("Cannot access method getTemplateTypeName: ", e);
                        templateType = "";
                    }
                } else {
                    templateType = "";
                }
                try {
                    switch (templateType) {
                        case "small_template":
                            object.put("native_template_type", 1);
                            break;
                        case "medium_template":
                            object.put("native_template_type", 2);
                            break;
                        default:
                            object.put("native_template_type", 0);
                            break;
                    }
                } catch (JSONException e) {
                    AdLog.error("Could not log native template signal to JSON", e);
                }
            }
            // Writes layout types for both axes as getLayoutType minus 1: match_parent (-1) gives
            // 2, wrap_content (-2) gives 3, and any fixed size gives 1. A failure, such as missing
            // layout params, is only logged to the debug log.
            A7 layoutTypeFlag = E7.Z6;
            if ((Boolean) AdConfig.instance.flags.a(layoutTypeFlag)) {
                try {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    object.put("view_width_layout_type", getLayoutType(layoutParams.width) - 1);
                    object.put("view_height_layout_type", getLayoutType(layoutParams.height) - 1);
                } catch (Exception e) {
                    AdDebugLog.log("Unable to get native ad view layout types");
                }
            }
        }
        return object;
    }

    /**
     * Rejects a null context and then defers to C_2.U for the combining itself.
     */
    public static CoroutineContext plus(Element element, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return C_2.U(element, context);
    }

    /**
     * Converts a rect to a JSON box in dp, with width and height taken from the edge differences.
     * For example, the rect (10,20)-(110,70) gives 100 by 50 px before conversion, at x 10 and y
     * 20. JSONException propagates, and both callers catch it.
     */
    public static JSONObject rectToJson(Context context, Rect rect) throws JSONException {
        JSONObject object = new JSONObject();
        int width = rect.right - rect.left;
        AdClient client = AdClient.instance;
        object.put("width", client.converter.toDp(context, width));
        int height = rect.bottom - rect.top;
        DisplayConverter converter = client.converter;
        object.put("height", converter.toDp(context, height));
        object.put("x", converter.toDp(context, rect.left));
        object.put("y", converter.toDp(context, rect.top));
        object.put("relative_to", "self");
        return object;
    }

    /**
     * Maps a layout dimension to a code: WRAP_CONTENT (-2) gives 4, MATCH_PARENT (-1) gives 3, and
     * any other value, including exact pixel sizes, gives 2. Callers subtract one before writing
     * the signal.
     */
    public static int getLayoutType(int size) {
        if (size != -2) {
            if (size != -1) {
                return 2;
            }
            return 3;
        }
        return 4;
    }

    /**
     * Walks nodes depth first. Nodes with isDirectory() true are descended into as containers; the
     * rest count as files. consumer.b counts files and consumer.a sums sizes, with non-positive
     * sizes counted as 0. Both are shared across the recursion, so the totals are cumulative. A
     * false report from predicate stops the walk.
     */
    public static boolean visitFiles(List list, q_2 consumer, MultiCallback predicate) {

        // Starts true and turns false only when a nested walk or a report returns false; in either
        // case the loop stops.
        boolean z2 = true;
        for (Object item : list) {
            MediaFile c = (MediaFile) item;
            if (c.isDirectory()) {
                if (!visitFiles(c.getChildren(), consumer, predicate)) {
                    z2 = false;
                    break;
                }
            } else {
                long size = c.getSize();
                // The file count is bumped before the size is added, so each report carries the
                // count including this file. For example, sizes 100, -1 and 50 give totals of
                // (1,100), (2,100) and (3,150).
                long j = consumer.b += 1L;
                long total = consumer.a;
                if (size <= 0L) {
                    size = 0L;
                }
                consumer.a = total + size;
                if (predicate != null && !predicate.sendReport(j, consumer.a)) {
                    z2 = false;
                    break;
                }
            }
        }
        // Without a predicate the loop's own outcome is returned. With one, each recursion level
        // sends one closing report of the cumulative totals, and that report's answer becomes the
        // return value.
        if (predicate == null) {
            return z2;
        }
        return predicate.sendReport(consumer.b, consumer.a);
    }

    /**
     * Returns true unless flag Y2 is on, flag Z2 is off and the argument is above the threshold in
     * the condition. With either flag combination that fails the first test, every value is
     * accepted.
     */
    public static boolean isVersionSupported(int i) {
        A7 versionCode = E7.Y2;
        if (!(((Boolean) AdConfig.instance.flags.a(versionCode)).booleanValue() && !((Boolean) AdConfig.instance.flags.a(E7.Z2)).booleanValue()) || i <= 15299999) {
            return true;
        }
        return false;
    }

    /**
     * Without consent, the "InterstitialAd" counter goes up by one and no ad is shown. With
     * consent, the && binds before the ||, so an ad is due when 600 seconds have passed since
     * "ThirdPartyInterstitialAdLastTime" and "AdFreeOfferCnt" is non-zero. Failing that,
     * maybeShowAdFreeOffer is tried, and a false from it also allows the ad. For example, 700
     * seconds elapsed with a count of 2 returns true without calling the offer. When the offer
     * returns true, the counter is reset to 1 and the current time is saved under
     * "InterstitialAdLastTime".
     */
    public static boolean shouldShowInterstitial(BaseActivity f1) {
        if (AdConsent.isAllowed()) {
            long lastTime = app.util.AppUtils.getLongPref("ThirdPartyInterstitialAdLastTime");
            if ((long) AppHelpers.getCurrentTimeSeconds() - lastTime >= 600L && app.util.AppUtils.getIntPref("AdFreeOfferCnt") != 0 || !helpers.AppUtils.maybeShowAdFreeOffer(f1)) {
                return true;
            }
            app.util.AppUtils.putIntPref(1, "InterstitialAd");
            app.util.AppUtils.putLongPref("InterstitialAdLastTime", (long) AppHelpers.getCurrentTimeSeconds());
            return false;
        }
        app.util.AppUtils.putIntPref(app.util.AppUtils.getIntPref("InterstitialAd") + 1, "InterstitialAd");
        return false;
    }

    /**
     * Takes the head of the Notifier queue and removes it before posting, so the next call sees
     * the following entry. An empty queue posts a CallbackRunnable for the callback instead. Both
     * cases run through the main thread with zero delay rather than inline.
     */
    public static void showNextQueuedDialog(BaseActivity baseActivity, ResultCallback callback) {
        Notifier dialogQueue = Notifier.instance;
        DialogConfig queuedDialogConfig = dialogQueue.peek();
        if (queuedDialogConfig == null) {
            AppHelpers.runOnMainThreadDelayed(0, new CallbackRunnable(callback, 4));
            return;
        }
        dialogQueue.remove(queuedDialogConfig);
        AppHelpers.runOnMainThreadDelayed(0, new BackgroundTask(baseActivity, queuedDialogConfig, callback, 8));
    }

    /**
     * Counts only non-directory entries, recursing into directories, which add only their
     * descendants. For example, [a, dir{b, c}] gives 3, and an empty list gives 0.
     */
    public static int countFiles(List<FileEntry> list) {
        int i = 0;
        for (FileEntry entry : list) {
            if (entry.directory) {
                i += countFiles(entry.getChildren(false));
            } else {
                i++;
            }
        }
        return i;
    }

    /**
     * Collects, depth first and in child order, every descendant that is not a directory and
     * reports isMedia; other files are skipped.
     */
    public static ArrayList collectFiles(FileEntry entry) {
        ArrayList arrayList = new ArrayList();
        for (FileEntry child : (ArrayList<FileEntry>) entry.getChildren(false)) {
            if (child.directory) {
                arrayList.addAll(collectFiles(child));
            } else if (child.isMedia()) {
                arrayList.add(child);
            }
        }
        return arrayList;
    }

    /**
     * Does nothing unless obj is a Failure, in which case its stored exception is thrown without
     * being wrapped.
     */
    public static final void throwOnFailure(Object obj) {
        if (obj instanceof Failure) {
            AppUtils.<RuntimeException>sneakyThrow(((Failure) obj).exception);
        }
    }

    // Rethrows any throwable without declaring it, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so checked exceptions pass through
        // even though the caller declares none.
        throw (T) thrown;
    }

    /**
     * Wraps the throwable so that throwOnFailure can later detect it; a null argument throws at
     * once.
     */
    public static final Failure createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Failure(exception);
    }
    
    /**
     * Queries a single column and returns its value in the first row. It returns null when there
     * is no row, when the value is SQL NULL, or when any exception occurs; exceptions are logged
     * under "DocumentFile". The cursor is always passed to closeQuietly, which accepts null.
     */
    public static String queryStringColumn(Context context, Uri uRI, String str) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uRI, new String[]{str}, null, null, null);
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Same pattern as queryStringColumn for the "_size" column, except that a missing row, a null
     * value or a failure all return 0, which cannot be told apart from an empty document.
     */
    public static long querySize(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{"_size"}, null, null, null);
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return 0L;
            }
            return cursor.getLong(0);
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return 0L;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * A null cursor is ignored. A RuntimeException from close is rethrown, and only checked
     * exceptions are swallowed.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                // checked exceptions on close are ignored
            }
        }
    }


    /**
     * With withStroke, the fill is transparent and a 2 px border uses the color. Without it, the
     * same color becomes a solid fill. Corners are square.
     */
    public static GradientDrawable createRectDrawable(int strokeColor, boolean withStroke) {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);

        shape.setCornerRadius(0);

        if (withStroke) {
            shape.setColor(Color.parseColor("#00000000"));
            shape.setStroke(2, strokeColor);
            return shape;
        }
        else {
            shape.setColor(strokeColor);
            return shape;
        }
    }

    /**
     * Oval version of createRectDrawable: a transparent fill with a 2 px border of the color, or a
     * solid fill of that color.
     */
    public static GradientDrawable createOvalDrawable(int strokeColor, boolean withStroke) {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);

        if (withStroke) {
            shape.setColor(Color.parseColor("#00000000"));
            shape.setStroke(2, strokeColor);
            return shape;
        }
        else {
            shape.setColor(strokeColor);
            return shape;
        }
    }

    /**
     * Returns min for values below min and max for values above max, otherwise the value. For
     * example, clamp(12, 0, 10) gives 10. When min is greater than max, the min test runs first.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Files outside internal storage first try a MediaStore rename. If that rename succeeded and
     * the old file no longer exists on disk, the MediaStore path is returned. Otherwise the
     * MediaStore path, if any, becomes the target, and the file is renamed on disk to a unique
     * name in the target directory, whose folders are created first. The result is that
     * destination, or null when the source is missing or renameTo fails. For media entries with a
     * Uri, a successful move passes both the old and new paths to C_2.e0.
     */
    public static String moveFile(MainActivity activity, FileEntry fileEntry, String targetPath) {
        fileEntry.getName();
        boolean isDirectory = fileEntry.directory;
        String mediaStorePath;
        boolean renamedInMediaStore;
        if (!isDirectory && !fileEntry.isInternalStorage()) {
            mediaStorePath = renameInMediaStore(fileEntry.path, targetPath);
            renamedInMediaStore = mediaStorePath != null;
        } else {
            mediaStorePath = null;
            renamedInMediaStore = false;
        }
        if (renamedInMediaStore && !new File(fileEntry.path).exists()) {
            return mediaStorePath;
        }
        if (mediaStorePath != null) {
            targetPath = mediaStorePath;
        }
        String sourcePath = fileEntry.path;
        String targetDir = app.util.AppUtils.getParentPath(targetPath);
        new File(targetDir).mkdirs();
        app.util.AppUtils.getFileName(targetPath);
        String destinationPath = app.util.AppUtils.generateUniqueName(targetDir, app.util.AppUtils.getFileName(targetPath));
        File file = new File(sourcePath);
        String movedPath = null;
        if (file.exists() ? file.renameTo(new File(destinationPath)) : false) {
            movedPath = destinationPath;
        }
        if (movedPath != null && fileEntry.isMedia() && fileEntry.getUri() != null) {
            C_2.e0(activity, fileEntry.path);
            C_2.e0(activity, movedPath);
        }
        return movedPath;
    }

    /**
     * Renames a MediaStore item without moving bytes. It computes a unique name in the target
     * directory and builds the new path from C_2.k0's result joined onto that directory. It then
     * updates the row found by C_2.I for the source path. A null Uri, an exception or zero updated
     * rows all return null.
     */
    public static String renameInMediaStore(String sourcePath, String targetPath) {
        String targetDir = app.util.AppUtils.getParentPath(targetPath);
        new File(targetDir).mkdirs();
        String uniquePath = app.util.AppUtils.generateUniqueName(targetDir, app.util.AppUtils.getFileName(targetPath));
        String relativePath = app.util.AppUtils.getParentDirectory(uniquePath);
        String uniqueName = app.util.AppUtils.getFileName(uniquePath);
        String newPath = app.util.AppUtils.joinPath(targetDir, C_2.k0(getContentUriFor(new FileEntry(uniquePath)), relativePath, uniqueName));
        Uri uri = C_2.I(sourcePath);
        boolean updated = false;
        if (uri != null) {
            C_2.F(uri);
            String newRelativePath = app.util.AppUtils.getParentDirectory(newPath);
            String newName = app.util.AppUtils.getFileName(newPath);
            ContentValues values = new ContentValues();
            values.put("_display_name", newName);
            // On API 29 and later the row is marked pending and moved through relative_path; older
            // versions set the absolute _data path instead.
            if (AppHelpers.isAtLeastApi29()) {
                values.put("is_pending", Integer.valueOf(1));
                values.put("relative_path", newRelativePath);
            } else {
                values.put("_data", newPath);
            }
            ContentResolver contentResolver = App.instance.getApplicationContext().getContentResolver();
            int updatedRows = 0;
            try {
                updatedRows = contentResolver.update(uri, values, null, null);
                // When exactly one row changed on API 29 or later, a second update clears the
                // pending mark. Its own result is not checked.
                if (updatedRows == 1 && AppHelpers.isAtLeastApi29()) {
                    values.clear();
                    values.put("is_pending", Integer.valueOf(0));
                    contentResolver.update(uri, values, null, null);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            if (updatedRows > 0) {
                updated = true;
            }
        }
        return updated ? newPath : null;
    }


    /**
     * Builds and shows a one-field input dialog prefilled with currentName. An iconResId of -1
     * hides the icon; any other value sets and tints it. The callback is wrapped once in a
     * CallbackAdapter that both buttons share. OK hands the text field to
     * InputDialogClickListener, and Cancel dispatches through DispatchClickListener.
     */
    public static void showEditTextDialog(MainActivity mainActivity, int titleResId, int iconResId, String currentName, final NameCallback callback) {

        final String win_title = mainActivity.getString(titleResId);

        CallbackAdapter provider = new CallbackAdapter(callback, 21);


        final View dialogView = AppHelpers.inflateDialogView(2131492925, mainActivity, win_title);

        EditText editText = dialogView.findViewById(2131296902);
        editText.setText(currentName);
        ColorStateList strokeColorStateList = ColorStateList.valueOf(helpers.AppUtils.getAccentColor());
        editText.setBackgroundTintList(ColorStateList.valueOf(helpers.AppUtils.getHintColor()));
        editText.getBackground().setColorFilter(helpers.AppUtils.getOnSurfaceColor(), PorterDuff.Mode.SRC_ATOP);


        if (iconResId != -1) {
            ((ImageView)dialogView.findViewById(2131296545)).setImageResource(iconResId);
            ((ImageView)dialogView.findViewById(2131296545)).setColorFilter(helpers.AppUtils.getOnSurfaceColor());
        }
        else {
            ((ImageView)dialogView.findViewById(2131296545)).setVisibility(View.GONE);
        }


        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize());
        editText.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        editText.setHintTextColor(helpers.AppUtils.getHintColor());


        final Dialog dialog = new Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar);


        dialog.setContentView(dialogView);

        // Looks up the same id as editText, so both names refer to one view.
        final EditText inputEditText = dialogView.findViewById(2131296902);
        inputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


        Button okButton = dialogView.findViewById(2131296748);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(2131821008);
        okButton.setOnClickListener(new InputDialogClickListener(dialog, provider, inputEditText));

        Button cancelButton = dialogView.findViewById(2131296691);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(2131820649);
        cancelButton.setOnClickListener(new DispatchClickListener(dialog, 0, provider));


        DialogShowListener showListener = new DialogShowListener(
                inputEditText,
                0
        );

        dialog.setOnShowListener(showListener);

        // The system bar flag and bar colors are applied to the window after show.
        dialog.show();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        final Window win = dialog.getWindow();
        AppHelpers.applyWindowBarColors(win);
    }


    /**
     * Builds a text block with a line for each of name, location, modification date, duration for
     * audio and video, and size for files, separated by blank lines. Files get the message through
     * the callback directly. Directories pass it to a BackgroundTask run off the calling thread,
     * so the callback is not invoked here for them.
     */
    public static void showFileInfo(FileEntry fileEntry, PathCallback callback) {

        String message = AppHelpers.getAppString(2131820952) + ": " + "\"" + fileEntry.getName() + "\"" + "\n\n";


        String filePathname = fileEntry.getStoragePath();

        // A non-empty storage path is shown with a root label. Paths under the app's internal
        // files directory get "<File Transfer App>/", with an extra string when the entry is not
        // localRoot; all others get "<Storage>". The path always ends with a slash. An empty or
        // null path shows the entry's Uri instead.
        if (filePathname != null && !filePathname.equals("")) {
            String rootPrefix = "<Storage>";
            if (filePathname.startsWith(App.instance.getApplicationContext().getFilesDir().getPath())) {
                if (fileEntry.localRoot)
                    rootPrefix = "<File Transfer App>/";
                else
                    rootPrefix = "<File Transfer App>/" + AppHelpers.getAppString(2131821079);
            }
            filePathname = app.util.AppUtils.normalizePath(filePathname, fileEntry.directory);

            filePathname = app.util.AppUtils.joinPath(rootPrefix, filePathname);
            if (!filePathname.endsWith("/"))
                filePathname = filePathname.concat("/");
            message = StringBuilders.create(message).append(AppHelpers.getAppString(2131820837)).append(": ").append("\"").append(filePathname).append("\"").append("\n\n").toString();
        }
        else {
            Uri mediaUri = fileEntry.getUri();
            filePathname = mediaUri.toString();
            message = message + "URI" + ": " + "\"" + filePathname + "\"" + "\n\n";
        }

        String lastModifiedStr = fileEntry.getModifiedDate();
        message = StringBuilders.create(message).append(AppHelpers.getAppString(2131820707)).append(": ").append(lastModifiedStr).append("\n\n").toString();


        // For audio, a duration of -1 from getTrackMetadata means unknown, and the line is left
        // out.
        if (fileEntry.isAudio()) {
            long durationVal = app.util.AppUtils.getTrackMetadata(fileEntry).duration;
            if (durationVal != -1) {
                String durationStr = app.util.AppUtils.formatDuration(durationVal);
                message = StringBuilders.create(message).append(AppHelpers.getAppString(2131820742)).append(": ").append(durationStr).append("\n\n").toString();
            }
        }
        else if (fileEntry.isVideo()) {

            long durationVal = -1;

            // With a file path, the duration is read with MediaMetadataRetriever, whose value is a
            // millisecond string. A null value, a parse failure or a data source error all keep
            // -1. The retriever is released in every case. Without a path, only non-document
            // entries are asked through retrieveRetrieverMetadata.
            String filePath = fileEntry.getFilePath();
            if (filePath != null && !filePath.equals("")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filePath);
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (time != null) {
                        durationVal = Long.parseLong(time);
                    }
                    else {
                        durationVal = -1;
                    }
                }
                catch (Exception e) {
                    e.getLocalizedMessage();
                }
                finally {
                    try {
                        retriever.release();
                    }
                    catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
            }
            else {
                if (!fileEntry.document) {
                    durationVal = app.util.AppUtils.retrieveRetrieverMetadata(fileEntry).duration;
                }
            }

            if (durationVal != -1) {
                String durationStr = app.util.AppUtils.formatDuration(durationVal);
                message = StringBuilders.create(message).append(AppHelpers.getAppString(2131820742)).append(": ").append(durationStr).append("\n\n").toString();
            }
        }

        if (!fileEntry.directory) {

            long sizeVal = fileEntry.getSize();
            // A size of -1 leaves out the size line.
            if (sizeVal != -1) {
                String sizeStr = app.util.AppUtils.formatFileSize(sizeVal);
                message = StringBuilders.create(message).append(AppHelpers.getAppString(2131821167)).append(": ").append(sizeStr).append("\n\n").toString();
            }
            callback.onPathChosen(message);
        }
        else {
            AppHelpers.runInBackground(new BackgroundTask(fileEntry, message, callback));
        }
    }

    /**
     * API 29 and later name the "external_primary" volume; older versions use the generic
     * "external" volume.
     */
    public static Uri getFilesContentUri() {
        if (Build.VERSION.SDK_INT >= 29) {
            return MediaStore.Files.getContentUri("external_primary");
        }
        return MediaStore.Files.getContentUri("external");
    }

    /**
     * Images collection on the primary external volume from API 29, otherwise the legacy external
     * Uri.
     */
    public static Uri getImagesContentUri() {
        if (Build.VERSION.SDK_INT >= 29) {
            return MediaStore.Images.Media.getContentUri("external_primary");
        }
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * Videos collection chosen by the same API 29 rule as images.
     */
    public static Uri getVideosContentUri() {
        if (Build.VERSION.SDK_INT >= 29) {
            return MediaStore.Video.Media.getContentUri("external_primary");
        }
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * type.s equal to 1 selects images and 2 selects videos. Any other value gives the audio
     * collection when type.c() is true, and the general Files collection otherwise.
     */
    public static Uri getMediaUri(df type) {
        switch (type.s) {
            case 1:
                return getImagesContentUri();
            case 2:
                return getVideosContentUri();
            default: {
                if (type.c()) {
                    if (Build.VERSION.SDK_INT >= 29)
                        return MediaStore.Audio.Media.getContentUri("external_primary");
                    return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
            }
            return getFilesContentUri();
        }
    }

    /**
     * Checks the entry as image, then video, then audio, and falls back to the Files collection.
     * An entry answering true to more than one check takes the first match.
     */
    public static Uri getContentUriFor(FileEntry file) {
        if (file.isImage())
            return getImagesContentUri();
        else
            if (file.isVideo())
                return getVideosContentUri();
            else
                if (file.isAudio()) {
                    if (Build.VERSION.SDK_INT >= 29)
                        return MediaStore.Audio.Media.getContentUri("external_primary");
                    return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

        return getFilesContentUri();
    }

    /**
     * type.s of 1 or 2 maps to Pictures, type.c() to Music, type.t to Downloads, and anything else
     * to Documents. A "File Transfer App" folder is always appended. For example, type.s of 2
     * gives ".../Pictures/File Transfer App".
     */
    public static String getDownloadDirectory(df type) {
        String mediaDir;
        int mediaType = type.s;
        if (mediaType == 1 || mediaType == 2) {
            mediaDir = Environment.DIRECTORY_PICTURES;
        } else if (type.c()) {
            mediaDir = Environment.DIRECTORY_MUSIC;
        } else if (type.t) {
            mediaDir = Environment.DIRECTORY_DOWNLOADS;
        } else {
            mediaDir = Environment.DIRECTORY_DOCUMENTS;
        }
        return app.util.AppUtils.joinPath(Environment.getExternalStoragePublicDirectory(mediaDir).getAbsolutePath(), "File Transfer App");
    }

    /**
     * With shared storage off, the file goes straight to internal storage. Otherwise the method
     * first reserves a unique name under the external path plus relativeDir and creates its
     * folders. It then tries, in order, a MediaStore item for types where b(), c() or t holds, a
     * plain file in that folder, and finally internal storage. The first attempt that yields an
     * open stream is returned.
     */
    public static OutputTarget createOutput(String fileName, String relativeDir, df type, String mimeType) {
        if (ConnectivityUtils.isSharedStorageEnabled()) {
            Objects.toString(getMediaUri(type));
            String requestedPath = app.util.AppUtils.joinPath(app.util.AppUtils.getExternalStoragePath(), app.util.AppUtils.joinPath(relativeDir, fileName));
            String requestedName = app.util.AppUtils.getFileName(requestedPath);
            String uniquePath = app.util.AppUtils.generateUniqueName(app.util.AppUtils.getParentPath(requestedPath), requestedName);
            String uniqueName = app.util.AppUtils.getFileName(uniquePath);
            app.util.AppUtils.getParentPath(uniquePath);
            new File(app.util.AppUtils.getParentPath(uniquePath)).mkdirs();
            boolean isMediaType = type.b() || type.c();
            OutputTarget mediaTarget;
            if (isMediaType || type.t) {
                String targetDir = app.util.AppUtils.getParentPath(uniquePath);
                String displayName = C_2.k0(getMediaUri(type), relativeDir, uniqueName);
                String dataPath = app.util.AppUtils.joinPath(targetDir, displayName);
                ContentResolver contentResolver = App.instance.getApplicationContext().getContentResolver();
                ContentValues values = new ContentValues();
                Uri collectionUri = getMediaUri(type);
                // The row is created pending on API 29 and later, with relative_path, and with an
                // absolute _data path before that. The mime type is stored only when non-empty.
                // The values, resolver and Uri go into the DispatchTask kept by the target.
                values.put("_display_name", displayName);
                if (!mimeType.isEmpty()) {
                    values.put("mime_type", mimeType);
                }
                if (AppHelpers.isAtLeastApi29()) {
                    values.put("is_pending", Integer.valueOf(1));
                    values.put("relative_path", relativeDir);
                } else {
                    values.put("_data", dataPath);
                }
                Uri itemUri;
                try {
                    itemUri = contentResolver.insert(collectionUri, values);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    itemUri = null;
                }
                // A failed insert or a stream that cannot be opened leaves no usable media target,
                // so control falls through to the plain file path.
                if (itemUri != null) {
                    OutputStream stream;
                    try {
                        stream = contentResolver.openOutputStream(itemUri);
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                        stream = null;
                    }
                    mediaTarget = new OutputTarget(stream, type, dataPath, new DispatchTask(values, contentResolver, itemUri, 7));
                    mediaTarget.uri = itemUri;
                } else {
                    mediaTarget = null;
                }
            } else {
                mediaTarget = null;
            }
            if (mediaTarget != null && mediaTarget.stream != null) {
                return mediaTarget;
            }
            // The plain file gets another unique name check in the same folder. createNewFile
            // errors are ignored, because only the FileOutputStream decides success. A success is
            // marked as media when type.b() or type.c() holds.
            String targetDir = app.util.AppUtils.getParentPath(uniquePath);
            new File(targetDir).mkdirs();
            String filePath = app.util.AppUtils.generateUniqueName(targetDir, uniqueName);
            File file = new File(filePath);
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            FileOutputStream stream;
            try {
                stream = new FileOutputStream(file);
            } catch (Exception e) {
                e.getLocalizedMessage();
                stream = null;
            }
            OutputTarget fileTarget = new OutputTarget(stream, type, filePath, new ProviderSlot(13));
            OutputTarget target = null;
            if (stream != null) {
                target = fileTarget;
            }
            if (target != null) {
                target.isMedia = type.b() || type.c();
                return target;
            }
            return createInternalOutput(fileName, relativeDir);
        }
        return createInternalOutput(fileName, relativeDir);
    }

    /**
     * Creates the folder under the local files directory plus relativeDir and picks a unique name.
     * It returns a target flagged isInternal, or null when the stream cannot be opened.
     */
    public static OutputTarget createInternalOutput(String fileName, String relativeDir) {
        String targetDir = app.util.AppUtils.joinPath(app.util.AppUtils.getLocalFilesDir(), relativeDir);
        new File(targetDir).mkdirs();
        String filePath = app.util.AppUtils.generateUniqueName(targetDir, fileName);
        OutputTarget target = null;
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(filePath);
            target = new OutputTarget(stream, df.d(), filePath, new ProviderSlot(13));
            target.isInternal = true;
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return stream != null ? target : null;
    }

    /**
     * Runs the interstitial gate; if an ad is due but the primary loader shows none, the ad-free
     * offer is tried instead.
     */
    public static void maybeShowAdForActivity(MainActivity mainActivity) {
        if (AppUtils.shouldShowInterstitial(mainActivity)) {
            AdManager.instance.getClass();
            boolean showAd = InterstitialManager.showInterstitial(InterstitialManager.instance.primaryLoader, mainActivity);
            if (!showAd) {
                helpers.AppUtils.maybeShowAdFreeOffer(mainActivity);
            }
        }
    }


    /**
     * Same flow as maybeShowAdForActivity, but it uses the secondary loader.
     */
    public static void maybeShowAd(BaseActivity baseActivity) {
        if (AppUtils.shouldShowInterstitial(baseActivity)) {
            AdManager.instance.getClass();
            boolean showAd = InterstitialManager.showInterstitial(InterstitialManager.instance.secondaryLoader, baseActivity);
            if (!showAd) {
                helpers.AppUtils.maybeShowAdFreeOffer(baseActivity);
            }
        }
    }




    /**
     * Throws a NullPointerException carrying str when obj is null, and otherwise returns silently.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Packs id into the low 16 bits and value into the high 16 bits of one int. For example, id 3
     * and value 4 give 0x00040003. A value above 0xFFFF loses its high bits, and an id above
     * 0xFFFF overlaps the value bits.
     */
    public static void writeSmallPair(Parcel parcel, int id, int value) {
        parcel.writeInt(id | (value << 16));
    }

    /**
     * Seeks to the zero placeholder just before headerEnd and writes the number of bytes written
     * since headerEnd, then restores the write position. For example, a headerEnd of 8 with the
     * position now at 28 stores 20 at offset 4 and continues at 28.
     */
    public static void finishHeader(Parcel parcel, int headerEnd) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(headerEnd - 4);
        parcel.writeInt(dataPosition - headerEnd);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Writes id with the high 16 bits all set (-65536 is 0xFFFF0000), followed by a zero
     * placeholder. It returns the position after that placeholder, which finishHeader needs once
     * the payload is written.
     */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }


    /**
     * A null bundle writes nothing, so the field is absent from the parcel; otherwise the bundle
     * is framed by a header whose length is patched afterwards.
     */
    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {

        } else {
            int beginHeader = beginHeader(parcel, id);
            parcel.writeBundle(bundle);
            finishHeader(parcel, beginHeader);
        }
    }

    /**
     * Same framing as writeBundle, with a byte array payload; a null array writes nothing.
     */
    public static void writeByteArray(Parcel parcel, int id, byte[] bytes) {
        if (bytes == null) {

        } else {
            int beginHeader = beginHeader(parcel, id);
            parcel.writeByteArray(bytes);
            finishHeader(parcel, beginHeader);
        }
    }

    /**
     * Same framing, with a single string payload; a null string is skipped rather than written as
     * null.
     */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {

        } else {
            int beginHeader = beginHeader(parcel, id);
            parcel.writeString(value);
            finishHeader(parcel, beginHeader);
        }
    }

    /**
     * Same framing around Parcel.writeStringArray; a null array is skipped.
     */
    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        if (values == null) {

        } else {
            int beginHeader = beginHeader(parcel, id);
            parcel.writeStringArray(values);
            finishHeader(parcel, beginHeader);
        }
    }

    /**
     * Same framing around Parcel.writeStringList; a null list is skipped.
     */
    public static void writeStringList(Parcel parcel, int id, List<String> list) {
        if (list == null) {

        } else {
            int beginHeader = beginHeader(parcel, id);
            parcel.writeStringList(list);
            finishHeader(parcel, beginHeader);
        }
    }

    /**
     * Frames whatever the object writes for itself, passing flags through.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {

        } else {
            int beginHeader = beginHeader(parcel, id);
            parcelable.writeToParcel(parcel, flags);
            finishHeader(parcel, beginHeader);
        }
    }

    /**
     * Writes the element count and then one slot per element: 0 for null, or an int followed by
     * the element's bytes. That int is first written as 1 and then overwritten with the element's
     * byte length. For example, an element writing 12 bytes leaves 12 in its slot.
     */
    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {

        } else {
            int beginHeader = beginHeader(parcel, id);
            int length = parcelables.length;
            parcel.writeInt(length);
            for (int index = 0; index < length; index++) {
                Parcelable parcelable = parcelables[index];
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    int dataPosition = parcel.dataPosition();
                    parcel.writeInt(1);
                    int dataPosition2 = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, flags);
                    int dataPosition3 = parcel.dataPosition();
                    parcel.setDataPosition(dataPosition);
                    parcel.writeInt(dataPosition3 - dataPosition2);
                    parcel.setDataPosition(dataPosition3);
                }
            }
            finishHeader(parcel, beginHeader);
        }
    }

    /**
     * Same layout as writeParcelableArray for a List, except that elements are written with flags
     * 0. Each element is cast to Parcelable, so any other type throws ClassCastException.
     */
    public static void writeTypedList(Parcel parcel, int id, List list) {
        if (list == null) {

        } else {
            int beginHeader = beginHeader(parcel, id);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                Parcelable parcelable = (Parcelable) list.get(index);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    int dataPosition = parcel.dataPosition();
                    parcel.writeInt(1);
                    int dataPosition2 = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, 0);
                    int dataPosition3 = parcel.dataPosition();
                    parcel.setDataPosition(dataPosition);
                    parcel.writeInt(dataPosition3 - dataPosition2);
                    parcel.setDataPosition(dataPosition3);
                }
            }
            finishHeader(parcel, beginHeader);
        }
    }

    /**
     * Framed strong binder; a null binder writes nothing.
     */
    public static void writeStrongBinder(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {

        } else {
            int beginHeader = beginHeader(parcel, id);
            parcel.writeStrongBinder(binder);
            finishHeader(parcel, beginHeader);
        }
    }

    /**
     * Returns 0 unless there are children, items and both edge views. Otherwise it returns the
     * number of positions spanned inclusively. For example, positions 5 and 9 give 5. With
     * smoothScrollbar it returns orientation.b(endChild) minus orientation.e(startChild), capped
     * at orientation.l().
     */
    public static int getItemOffset(ListState state, androidx.emoji2.text.g orientation, View startChild, View endChild, ListLayoutManager layoutManager, boolean smoothScrollbar) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbar) {
                return Math.abs(ListLayoutManager.getPosition(startChild) - ListLayoutManager.getPosition(endChild)) + 1;
            }
            return Math.min(orientation.l(), orientation.b(endChild) - orientation.e(startChild));
        }
        return 0;
    }

    /**
     * Non-smooth mode returns the item count. Smooth mode scales the average span per visible item
     * up to the whole list. For example, a span of 500 over 5 items with 100 items gives 100 times
     * 100, which is 10000.
     */
    public static int getScrollRange(ListState state, androidx.emoji2.text.g orientation, View startChild, View endChild, ListLayoutManager layoutManager, boolean smoothScrollbar) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbar) {
                return state.getItemCount();
            }
            return (int) ((((float) (orientation.b(endChild) - orientation.e(startChild))) / ((float) (Math.abs(ListLayoutManager.getPosition(startChild) - ListLayoutManager.getPosition(endChild)) + 1))) * ((float) state.getItemCount()));
        }
        return 0;
    }

    /**
     * Takes the lower of the two edge positions, or, for a reversed layout, itemCount minus the
     * higher position minus 1. For example, 100 items with edges at 5 and 9 give 90. Smooth mode
     * multiplies that index by the average span per item and adds orientation.k() minus
     * orientation.e(startChild), then rounds.
     */
    public static int getScrollOffset(ListState state, androidx.emoji2.text.g orientation, View startChild, View endChild, ListLayoutManager layoutManager, boolean smoothScrollbar, boolean reverseLayout) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            int min = Math.min(ListLayoutManager.getPosition(startChild), ListLayoutManager.getPosition(endChild));
            int max = Math.max(ListLayoutManager.getPosition(startChild), ListLayoutManager.getPosition(endChild));
            if (reverseLayout) {
                min = Math.max(0, (state.getItemCount() - max) - 1);
            } else {
                min = Math.max(0, min);
            }
            if (!smoothScrollbar) {
                return min;
            }
            return Math.round((((float) min) * (((float) Math.abs(orientation.b(endChild) - orientation.e(startChild))) / ((float) (Math.abs(ListLayoutManager.getPosition(startChild) - ListLayoutManager.getPosition(endChild)) + 1)))) + ((float) (orientation.k() - orientation.e(startChild))));
        }
        return 0;
    }

    /**
     * Unwraps only on API 26 and later; on older versions, and for any other callback, the
     * argument is returned as is.
     */
    public static ActionMode.Callback unwrapSelectionCallback(ActionMode.Callback callback) {
        return callback instanceof SelectionCallbackWrapper && Build.VERSION.SDK_INT >= 26 ? ((SelectionCallbackWrapper) callback).callback : callback;
    }

    /**
     * Wraps only on API 26 and 27, and only non-null callbacks that are not wrapped yet, so
     * repeated calls never nest wrappers.
     */
    public static ActionMode.Callback wrapSelectionCallback(ActionMode.Callback callback, TextView textView) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 26 && sdk <= 27 && !(callback instanceof SelectionCallbackWrapper) && callback != null) {
            return new SelectionCallbackWrapper(callback, textView);
        }
        return callback;
    }

    /**
     * Type 18 is TypedValue.TYPE_INT_BOOLEAN; an unresolved attribute or any other type returns
     * the default.
     */
    public static boolean resolveBoolean(Context context, int i, boolean z) {
        TypedValue value = resolveAttribute2(context, i);
        return (value == null || value.type != 18) ? z : value.data != 0;
    }

    /**
     * Resolves the attribute through the context theme with references followed, and returns null
     * when the theme does not define it.
     */
    public static TypedValue resolveAttribute2(Context context, int i) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(i, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * Unlike resolveAttribute2, a missing attribute throws IllegalArgumentException. The message
     * names the component and the attribute's resource name.
     */
    public static TypedValue resolveOrThrow(int attributeResId, Context context, String errorMessageComponent) {
        TypedValue value = resolveAttribute2(context, attributeResId);
        if (value == null) {
            String message = String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    errorMessageComponent, context.getResources().getResourceName(attributeResId));
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * Sizes the icon to 25 dp when the screen info's offsetX is below 8.5 and to 35 dp otherwise,
     * then sets the image and tints it.
     */
    public static void setIconResource(ImageView imageView, int value) {
        if (AppHelpers.getScreenInfo().offsetX < 8.5) {
            imageView.getLayoutParams().height = AppHelpers.dpToPx(25);
            imageView.getLayoutParams().width = AppHelpers.dpToPx(25);
        }
        else {
            imageView.getLayoutParams().height = AppHelpers.dpToPx(35);
            imageView.getLayoutParams().width = AppHelpers.dpToPx(35);
        }
        imageView.setImageResource(value);
        imageView.setColorFilter(helpers.AppUtils.getOnSurfaceColor());
    }


    /**
     * The radius is scaled only when shouldDismissPlaceholder is true: 1.5 when offsetX is above
     * 8.8, and 1.3 otherwise. For example, 10 dp at a density of 3 is 30 px, which becomes 39 px
     * at 1.3. Clipping to the outline makes the image follow the rounded background.
     */
    public static void setRoundedCorners(ImageView imageView, float cornerRadiusDp) {

        float scale = 1;
        if (AppHelpers.shouldDismissPlaceholder()) {
            if (AppHelpers.getScreenInfo().offsetX > 8.8)
                scale = 1.5f;
            else
                scale = 1.3f;
        }
        float radiusPx = scale * AppHelpers.dpToPx(cornerRadiusDp);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radiusPx);

        imageView.setBackgroundDrawable(shape);
        imageView.setClipToOutline(true);
    }

    /**
     * The accent color tints both determinate and indeterminate progress, and the hint color tints
     * the track.
     */
    public static void tintProgressBar(ProgressBar progressBar) {
        ColorStateList strokeColorStateList = ColorStateList.valueOf(helpers.AppUtils.getAccentColor());
        ColorStateList solidBackgroundColorStateList = ColorStateList.valueOf(helpers.AppUtils.getHintColor());

        progressBar.setProgressTintList(strokeColorStateList);
        progressBar.setProgressBackgroundTintList(solidBackgroundColorStateList);
        progressBar.setIndeterminateTintList(strokeColorStateList);
    }

    /**
     * Config type 2 builds a summary title and message from the counts in the config. Every other
     * type uses the config's own title and message. The dialog opened is stored in the static
     * dialog field.
     */
    public static void showResultDialog(BaseActivity baseActivity,
                                        final DialogConfig queuedDialogConfig, final ResultCallback callback) {

        String winTitle = "";
        String winMsg = "";
        int act_id = queuedDialogConfig.type;

        if (act_id == 2) {
            // Title is a fixed string followed by the count and a singular or plural word. For
            // example, fileCount 3 shows "(3 <plural word>)".
            String filesWord = AppHelpers.getAppString(queuedDialogConfig.fileCount == 1 ? 2131820761 : 2131820739);
            winTitle = AppHelpers.getAppString(2131820736) + " (" + queuedDialogConfig.fileCount + " " + filesWord + ")";
        }
        else
            winTitle = queuedDialogConfig.title;

        if (act_id == 2) {
            String sizeStr = "";
            if (queuedDialogConfig.totalBytes > 0)
                sizeStr = " (" + app.util.AppUtils.formatFileSize(queuedDialogConfig.totalBytes) + ")";

            boolean singleFile = queuedDialogConfig.fileCount == 1;
            String s = "";
            // Location files take precedence, then images only, then videos only, and a shared text covers
            // mixed or zero counts. Singular or plural strings follow fileCount.
            if (queuedDialogConfig.locationCount > 0)
                s = AppHelpers.getAppString(singleFile ? 2131820764 : 2131820591);
            else if (queuedDialogConfig.imageCount > 0 && queuedDialogConfig.videoCount == 0)
                s = AppHelpers.getAppString(singleFile ? 2131821039 : 2131821050);
            else if (queuedDialogConfig.imageCount == 0 && queuedDialogConfig.videoCount > 0)
                s = AppHelpers.getAppString(singleFile ? 2131821241 : 2131821247);
            else
                s = AppHelpers.getAppString(2131821046);

            // Every "(filename)" in the chosen text is replaced with the quoted lastFileName, and
            // the result is passed to d0_2.e with the size text, which is empty when totalBytes is
            // not positive.
            s = s.replace("(filename)", "\"" + queuedDialogConfig.lastFileName + "\"");
            winMsg = d0_2.e(s, sizeStr);

            // A non-empty savedPaths list appends a blank line and a note. Which note depends on
            // whether shared storage is enabled and whether the list has exactly one entry.
            int skippedCount = queuedDialogConfig.savedPaths.size();
            if (skippedCount > 0) {
                if (ConnectivityUtils.isSharedStorageEnabled())
                    winMsg += "\n\n" + AppHelpers.getAppString((skippedCount == 1) ? 2131820766 : 2131820774);
                else
                    winMsg += "\n\n" + AppHelpers.getAppString((skippedCount == 1) ? 2131820767 : 2131820775);
            }
        }
        else {
            winMsg = queuedDialogConfig.message;
        }

        DispatchTask dialogCallback = new DispatchTask(baseActivity, queuedDialogConfig, callback, 13);

        dialog = AppHelpers.showConfirmDialog(baseActivity, winTitle, winMsg,
                null, null, dialogCallback);
    }


    /**
     * Returns false unless the status's N field is set. When flag c7 is off, it walks the strings
     * the splitter yields from flag d7, built with ';', and returns true on the first that equals
     * this app's package name. An empty flag value or a null context returns false. For example,
     * "a.b;c.d" allows package c.d. When c7 is on, the answer is flag f7.
     */
    public static boolean isPackageAllowed(Context context, Dq adapterStatusInitializationStatus) {
        if (!adapterStatusInitializationStatus.N) {
            return false;
        }
        A7 removeDebugDataInMinAppVersion = E7.c7;
        if (!((Boolean) AdConfig.instance.flags.a(removeDebugDataInMinAppVersion)).booleanValue()) {
            String str = (String) AdConfig.instance.flags.a(E7.d7);
            if (str.isEmpty() || context == null) {
                return false;
            }
            String packageName = context.getPackageName();
            yk splitter = yk.V(new Ht(';'));
            St it = (St) ((Tt) splitter.t).b(splitter, str);
            while (it.hasNext()) {
                if (((String) it.next()).equals(packageName)) {
                    return true;
                }
            }
            return false;
        } else if (((Boolean) AdConfig.instance.flags.a(E7.f7)).booleanValue()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null handler yields null. Otherwise a dynamic proxy for the single interface cls is
     * created with this class's loader. Proxy rejects a cls that is not an interface with
     * IllegalArgumentException.
     */
    public static Object newProxy(Class cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(AppUtils.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }


    /**
     * Stores the value under one fixed key id, so a later call on the same view replaces the
     * earlier value.
     */
    public static final void setTagValue(View view, TagValue value) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(2131296946, value);
    }

    /**
     * Wrap-content size with a transparent pixel format. The constructor's type and flags are
     * replaced: flags come from config flag e7, type 2 is TYPE_APPLICATION, and gravity 8388659 is
     * top and start.
     */
    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2, 0, 0, -2);
        A7 flagsFlag = E7.e7;
        params.flags = (Integer) AdConfig.instance.flags.a(flagsFlag);
        params.type = 2;
        params.gravity = 8388659;
        return params;
    }

    /**
     * API 28 and later read the parameters straight from the view. Older versions copy the paint,
     * take break strategy and hyphenation from the view on API 23 and later (0 before that), and
     * derive a direction heuristic. A password transformation forces LTR. Otherwise the view's
     * text direction picks the heuristic, and inherit or first-strong falls back to the layout
     * direction.
     */
    public static TextParams getTextMetricsParams(CompatTextView textView) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            return new TextParams(TextViewApi28.getTextMetricsParams(textView));
        }
        TextPaint paint = new TextPaint(textView.getPaint());
        int breakStrategy;
        int hyphenationFrequency;
        if (sdk >= 23) {
            breakStrategy = 1;
            hyphenationFrequency = 1;
        } else {
            breakStrategy = 0;
            hyphenationFrequency = 0;
        }
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        if (sdk >= 23) {
            breakStrategy = TextViewApi23.getBreakStrategy(textView);
            hyphenationFrequency = TextViewApi23.getHyphenationFrequency(textView);
        }
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else if (sdk >= 28 && (textView.getInputType() & 0xf) == 3) {
            byte directionality = Character.getDirectionality(TextViewApi28.getDigitStrings(TextViewApi24.getDecimalFormatSymbols(textView.getTextLocale()))[0].codePointAt(0));
            heuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                    : TextDirectionHeuristics.RTL;
        } else {
            boolean rtlLayout = textView.getLayoutDirection() == 1;
            // Values 2 to 7 follow View's TEXT_DIRECTION constants: any-RTL, LTR, RTL, locale,
            // first-strong-LTR (kept as the default) and first-strong-RTL.
            switch (textView.getTextDirection()) {
                case 2:
                    heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    heuristic = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    heuristic = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    heuristic = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    break;
                case 7:
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (rtlLayout) {
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                    break;
            }
        }
        return new TextParams(paint, heuristic, breakStrategy, hyphenationFrequency);
    }

    /**
     * Records click and start points in dp under "click_point", plus the asset id. If the point
     * object fails, null is put under the key, which removes the mapping, so only "asset_id"
     * remains.
     */
    public static JSONObject getClickSignals(String assetId, Context context, Point startPoint, Point clickPoint) {
        JSONObject signals = null;
        try {
            signals = new JSONObject();
            JSONObject clickPointJson = null;
            try {
                JSONObject point = new JSONObject();
                AdClient client = AdClient.instance;
                point.put("x", client.converter.toDp(context, clickPoint.x));
                point.put("y", client.converter.toDp(context, clickPoint.y));
                point.put("start_x", client.converter.toDp(context, startPoint.x));
                point.put("start_y", client.converter.toDp(context, startPoint.y));
                clickPointJson = point;
            } catch (JSONException e) {
                AdLog.error("Error occurred while putting signals into JSON object.", e);
            }
            signals.put("click_point", clickPointJson);
            signals.put("asset_id", assetId);
        } catch (Exception e) {
            AdLog.error("Error occurred while grabbing click signals.", e);
        }
        return signals;
    }

    /**
     * Converts each argument to a string in place, so the caller's array is changed. A toString
     * that throws is logged and replaced with a marker naming the class and exception. The
     * template's "%s" markers are then filled in order.
     */
    public static String lenientFormat(String template, Object... args) {
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[argIndex] = arg;
        }
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int templateStart = 0;
        int i = 0;
        for (; i < args.length; i++) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }
        // Unused placeholders stay literal, and spare arguments are listed at the end. For
        // example, ("%s=%s", "a") gives "a=%s", and ("x %s", 1, 2) gives "x 1 [2]".
        builder.append(template, templateStart, template.length());
        // arguments without a placeholder are appended in square brackets
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (int extra = i + 1; extra < args.length; extra++) {
                builder.append(", ");
                builder.append(args[extra]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Builds one JSON entry per asset key whose WeakReference still holds a view. Each entry has
     * the frame relative to the ad view's screen position and local visible bounds, with a
     * zero-size box at the same offset when nothing is visible. For example, an ad at (100,200)
     * and an asset at (130,260) give an offset of (30,60) px before dp conversion. A JSONException
     * drops only that asset, and the rest are still processed.
     */
    public static JSONObject getAssetViewSignals(Context context, Map assetViews, Map clickableViews, View adView, ImageView.ScaleType scaleType) {
        JSONObject object = new JSONObject();
        if (assetViews != null && adView != null) {
            int[] adLocation = new int[2];
            adView.getLocationOnScreen(adLocation);
            for (Map.Entry entry : (Set<Map.Entry>) assetViews.entrySet()) {
                View assetView = (View) ((WeakReference) entry.getValue()).get();
                if (assetView != null) {
                    int[] location = new int[2];
                    assetView.getLocationOnScreen(location);
                    JSONObject asset = new JSONObject();
                    JSONObject frame = new JSONObject();
                    try {
                        DisplayConverter converter = AdClient.instance.converter;
                        frame.put("width", converter.toDp(context, assetView.getMeasuredWidth()));
                        frame.put("height", converter.toDp(context, assetView.getMeasuredHeight()));
                        frame.put("x", converter.toDp(context, location[0] - adLocation[0]));
                        frame.put("y", converter.toDp(context, location[1] - adLocation[1]));
                        frame.put("relative_to", "ad_view");
                        asset.put("frame", frame);
                        Rect rect = new Rect();
                        JSONObject visibleBounds;
                        if (assetView.getLocalVisibleRect(rect)) {
                            visibleBounds = rectToJson(context, rect);
                        } else {
                            visibleBounds = new JSONObject();
                            visibleBounds.put("width", 0);
                            visibleBounds.put("height", 0);
                            visibleBounds.put("x", converter.toDp(context, location[0] - adLocation[0]));
                            visibleBounds.put("y", converter.toDp(context, location[1] - adLocation[1]));
                            visibleBounds.put("relative_to", "ad_view");
                        }
                        asset.put("visible_bounds", visibleBounds);
                        // Only the "3010" key gets the extra flag-gated fields. view_path joins
                        // the asset's id with each View ancestor's id using "/", so unset ids
                        // appear as -1.
                        if (((String) entry.getKey()).equals("3010")) {
                            C7 flags = AdConfig.instance.flags;
                            if ((Boolean) flags.a(E7.Y6)) {
                                asset.put("mediaview_graphics_matrix", assetView.getMatrix().toShortString());
                            }
                            if ((Boolean) flags.a(E7.Z6)) {
                                ViewGroup.LayoutParams layoutParams = assetView.getLayoutParams();
                                asset.put("view_width_layout_type", getLayoutType(layoutParams.width) - 1);
                                asset.put("view_height_layout_type", getLayoutType(layoutParams.height) - 1);
                            }
                            if ((Boolean) flags.a(E7.a7)) {
                                ArrayList<Integer> viewPath = new ArrayList<>();
                                viewPath.add(Integer.valueOf(assetView.getId()));
                                for (ViewParent parent = assetView.getParent(); parent instanceof View; parent = parent.getParent()) {
                                    viewPath.add(Integer.valueOf(((View) parent).getId()));
                                }
                                asset.put("view_path", TextUtils.join("/", viewPath));
                            }
                            A7 scaleTypeFlag = E7.b7;
                            if ((Boolean) AdConfig.instance.flags.a(scaleTypeFlag) && scaleType != null) {
                                asset.put("mediaview_scale_type", scaleType.ordinal());
                            }
                        }
                        if (assetView instanceof TextView) {
                            TextView textView = (TextView) assetView;
                            asset.put("text_color", textView.getCurrentTextColor());
                            asset.put("font_size", textView.getTextSize());
                            asset.put("text", textView.getText());
                        }
                        // True only when the key is also in clickableViews and the view itself is
                        // clickable.
                        asset.put("is_clickable",
                                clickableViews != null && clickableViews.containsKey(entry.getKey()) && assetView.isClickable());
                        object.put((String) entry.getKey(), asset);
                    } catch (JSONException e) {
                        AdLog.warn("Unable to get asset views information");
                    }
                }
            }
        }
        return object;
    }

    /**
     * Component defaults: reset, setEnabled and setVisible do nothing, and isActive reports false,
     * so subclasses override only what they need.
     */
    public void reset() {}

    public void setEnabled(boolean enabled) {}

    public void setVisible(boolean visible) {}

    public boolean isActive() {
        return false;
    }

    /**
     * Concrete subclasses must supply the error and event hooks, the waiter links, the three
     * compare-and-set operations on InnerFuture, and start and stop.
     */
    public abstract void onError(Throwable error);

    public abstract void onEvent(Event event);

    public abstract void setNext(Waiter waiter, Waiter next);

    public abstract void setThread(Waiter waiter, Thread thread);

    public abstract boolean compareAndSetListeners(InnerFuture target, Listener expected, Listener update);

    public abstract boolean compareAndSetValue(InnerFuture target, Object expected, Object update);

    public abstract boolean compareAndSetWaiters(InnerFuture target, Waiter expected, Waiter update);

    public abstract void start();

    public abstract void stop();
}
