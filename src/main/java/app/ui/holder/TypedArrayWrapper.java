/*
 * Holds up to three untyped slots whose contents are fixed by the constructor that set kind, and
 * each method casts the slots to the types its own kind stored, so a method used on slots of
 * another kind's types throws ClassCastException. Kind 1 wraps a TypedArray and resolves colors,
 * drawables and fonts through the stored Context; kind 2 keeps a RecyclerView callback, a
 * ChildBucket and a hidden-view list so callers can index children while skipping hidden ones;
 * kind 9 builds and shows a dialog card; kind 10 measures layout widgets; kind 13 builds scheduled
 * work. The multipart methods expect primary to hold the boundary bytes, secondary a carry-over
 * ByteBuf and tertiary an UploadHandler. parseMultipart is called once per received chunk and
 * carries unfinished data between calls in secondary.
 */
package app.ui.holder;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OverwritingInputMerger;

import com.google.android.gms.internal.ads.L7;

import base.BaseActivity;
import app.range.TransferCallback;
import app.constraint.LayoutContainer;
import app.constraint.LayoutWidget;
import app.core.ByteBuf;
import app.core.DispatchClickListener;
import app.core.FloatPair;
import app.core2.CompositeTask;
import app.core2.LoaderState;
import app.dialog.DialogLayout;
import app.files.model.FileEntry;
import app.files.source.MediaFile2;
import app.handlers.ClickHandler;
import app.layout.WidgetMeasurer;
import app.list.ChildBucket;
import app.measure.Measurement;
import app.mime.MimeUtils;
import app.actions.ActionCallback;
import app.options.ClickCallback;
import app.options.ClickWrapper;
import app.platform.AppHelpers;
import app.recycler.ChildCallback;
import app.files.sink.FileSink;
import app.request.RequestBase;
import app.share.ShareRequest;
import app.stream.SessionStream;
import app.tasks.FontLoader;
import app.transfer.ReceiveTracker;
import app.transfer.session.TransferServer;
import app.ui2.DatabaseViewHelper;
import app.upload.UploadHandler;
import app.upload.UploadRequestBase;
import app.util.AppUtils;
import app.drawable.DrawableManager;
import app.work.ContentUriTriggerSet;
import app.work.ScheduledWork;
import app.work.WorkConstraints;
import app.work.WorkData;
import app.worker.WorkEntry;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Semaphore;

public final class TypedArrayWrapper {
    /**
     * Set once by the constructor; only toString reads it, to choose between the kind 2 and kind
     * 11 formats.
     */
    public final int kind;

    /**
     * What each slot holds depends on kind, and methods cast the slots without checking kind, so
     * the constructor used decides which methods may be called.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Sets only kind and leaves all three slots null; the boolean is ignored and only keeps this
     * signature apart from the int constructor, which fills the slots.
     */
    public TypedArrayWrapper(int type, boolean unused) {
        kind = type;
    }

    public TypedArrayWrapper(L7 request, Context context, Uri fileUri) {
        kind = 0;
        this.primary = request;
        this.secondary = context;
        this.tertiary = fileUri;
    }

    /**
     * The nested kind 3 wrapper falls to the default branch of the int constructor, so it holds a
     * Semaphore with one permit and two HashMaps.
     */
    public TypedArrayWrapper(CompositeTask task, LoaderState callback) {
        kind = 4;
        this.secondary = new TypedArrayWrapper(3);

        this.tertiary = task;
        this.primary = callback;
    }

    /**
     * groupByDay passes the per-day lists, the labels and the day start stamps in that order, so
     * they land in primary, secondary and tertiary; the fresh lists are replaced at once, so the
     * wrapper keeps the caller's own lists.
     */
    public TypedArrayWrapper(List times, List size, List display) {
        kind = 5;
        primary = new ArrayList<Long>();
        secondary = new ArrayList<Long>();
        tertiary = new ArrayList<String>();
        primary = times;
        secondary = size;
        tertiary = display;
    }

    public TypedArrayWrapper(ViewGroup box, ImageView img, TextView title, boolean pushDown, boolean mirror) {
        kind = 6;
        tertiary = box;
        primary = img;
        secondary = title;
        // The title grows 4 sp over the base text size when shouldDismissPlaceholder() is true,
        // otherwise 1 sp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.shouldDismissPlaceholder() ? AppHelpers.getBaseTextSize() + 4 : AppHelpers.getBaseTextSize() + 1);
        if (pushDown) {
            AppHelpers.shouldDismissPlaceholder();
            // Top padding is 10 dp, or 20 dp when shouldDismissPlaceholder() is true; it is only
            // applied when pushDown is set.
            int topPad = AppHelpers.dpToPx(10.0f) + AppHelpers.dpToPx(AppHelpers.shouldDismissPlaceholder() ? 10.0f : 0.0f);
            title.setPadding(0, topPad, 0, 0);
        }
        // The side inset starts at 10 dp and grows with the screen info: 16 dp more when offsetY
        // is below 1.6, 6 dp more when offsetX is above 6.8 and another 16 dp above 8.3. With
        // offsetX 9 and offsetY 2 the total is 10 + 6 + 16 = 32 dp, each step converted
        // separately.
        int edge = AppHelpers.dpToPx(10.0f);
        FloatPair meta = AppHelpers.getScreenInfo();
        if (meta.offsetY < 1.6d) edge += AppHelpers.dpToPx(16.0f);
        if (meta.offsetX > 6.8d) {
            edge += AppHelpers.dpToPx(6.0f);
            if (meta.offsetX > 8.3d) edge += AppHelpers.dpToPx(16.0f);
        }
        // The side named by mirror keeps the full inset and the other side gets half: with an
        // inset of 32 dp and mirror false, left is 16 dp and right 32 dp. Bottom is 10 dp under
        // pushDown, otherwise the full inset.
        int pushAmt = edge / 2;
        int keepAmt = edge;
        box.setPadding(mirror ? keepAmt : pushAmt, AppHelpers.dpToPx(10.0f),
                mirror ? pushAmt : keepAmt, pushDown ? AppHelpers.dpToPx(10.0f) : keepAmt);
    }

    /**
     * Kind 14 shares one immutable empty list between primary and secondary; every other kind gets
     * a Semaphore with one permit plus an Integer-keyed and a String-keyed HashMap.
     */
    public TypedArrayWrapper(int type) {
        kind = type;
        switch (type) {
            case 14:
                primary = Collections.emptyList();
                secondary = primary;
                break;
            default:
                primary = new Semaphore(1);
                secondary = new HashMap<Integer, Object>();
                tertiary = new HashMap<String, Integer>();
                break;
        }
    }

    /**
     * The package name is read from the context once here, so primary holds a String and secondary
     * the context itself.
     */
    public TypedArrayWrapper(Context context, ShareRequest chunk) {
        kind = 7;
        this.secondary = context;
        this.primary = context.getPackageName();
        this.tertiary = chunk.payload;
    }

    /**
     * Builds the views in advance: a full-screen dimmed root centers a card whose ScrollView wraps
     * the content column that addOption and addContentView append to; showDialog later places root
     * in a Dialog.
     */
    public TypedArrayWrapper(BaseActivity activity) {
        kind = 9;
        AppUtils.getBooleanPref("isDarkMode");
        DialogLayout modalCard = new DialogLayout();
        modalCard.width = 200;
        modalCard.hasMessage = false;
        modalCard.activity = activity;
        modalCard.optionCount = 0;
        // Card width is 70% of the smaller screen dimension when shouldDismissPlaceholder() is
        // true, 85% otherwise, and never below 200; a smaller side of 1080 gives 756 or 918.
        if (AppHelpers.shouldDismissPlaceholder())
            modalCard.width = Math.max(200, (int) ((int) AppHelpers.getMinScreenDimension() * 0.7));
        else
            modalCard.width = Math.max(200, (int) ((int) AppHelpers.getMinScreenDimension() * 0.85));
        modalCard.root = new LinearLayout(activity);
        modalCard.root.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT, so the dimmed root covers the whole dialog window and Gravity.CENTER
        // puts the card in its middle.
        modalCard.root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Dark mode dims with a denser black (alpha 0xB3) than light mode (alpha 0x80).
        modalCard.root.setBackgroundColor(AppUtils.getBooleanPref("isDarkMode") ? Color.parseColor("#B3000000") : Color.parseColor("#80000000"));
        modalCard.root.setGravity(Gravity.CENTER);
        modalCard.card = new LinearLayout(activity);
        modalCard.card.setOrientation(LinearLayout.VERTICAL);
        // -2 is WRAP_CONTENT, so the card's height follows its rows while its width stays fixed at
        // the computed value.
        modalCard.card.setLayoutParams(new ViewGroup.LayoutParams(modalCard.width, -2));
        // dark / light dialog background drawables
        modalCard.card.setBackgroundResource(AppUtils.getBooleanPref("isDarkMode") ? 2131165427 : 2131165428);
        // The ScrollView, the content column and the card share the same width, so rows taller
        // than the available space scroll inside the card.
        ScrollView rolling = new ScrollView(activity);
        rolling.setLayoutParams(new ViewGroup.LayoutParams(modalCard.width, -2));
        modalCard.content = new LinearLayout(activity);
        modalCard.content.setPadding(DialogLayout.dp(1.0f, activity), DialogLayout.dp(1.0f, activity), DialogLayout.dp(1.0f, activity), DialogLayout.dp(1.0f, activity));
        modalCard.content.setOrientation(LinearLayout.VERTICAL);
        modalCard.content.setLayoutParams(new ViewGroup.LayoutParams(modalCard.width, -2));
        rolling.addView(modalCard.content);
        modalCard.card.addView(rolling);
        modalCard.root.addView(modalCard.card);
        // tertiary stays null until showDialog stores the Dialog there.
        primary = modalCard;
        secondary = activity;
    }

    /**
     * primary collects variable-size widgets in updateHierarchy, secondary is the single
     * Measurement reused by every measureWidget call, and tertiary is the container that
     * applyLayout lays out.
     */
    public TypedArrayWrapper(LayoutContainer modContainer) {
        kind = 10;
        primary = new ArrayList<>();
        secondary = new Measurement();
        tertiary = modContainer;
    }

    /**
     * secondary and tertiary point at the same head helper; toString skips this head and prints
     * the entries chained after it through extra, under the id in primary.
     */
    public TypedArrayWrapper(String id) {
        kind = 11;
        secondary = new DatabaseViewHelper(7);
        tertiary = secondary;

        primary = id;
    }

    /**
     * A random UUID goes in primary, a WorkEntry for that id and the worker's class name in
     * secondary, and a tag set seeded with the class name in tertiary; build reads all three.
     */
    public TypedArrayWrapper(Class primerWorker) {
        kind = 13;
        tertiary = new HashSet<>();
        primary = UUID.randomUUID();
        secondary = new WorkEntry(((UUID) primary).toString(), primerWorker.getName());

        String name = primerWorker.getName();
        ((HashSet) tertiary).add(name);

        WorkEntry stateTrio = (WorkEntry) secondary;
        // Inputs default to the overwriting merger, stored by class name.
        stateTrio.inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    /**
     * The TypedArray in primary is read by the getters below; once reading is done it should be
     * released with recycle2.
     */
    public TypedArrayWrapper(Context context, TypedArray legacyArray) {
        kind = 1;
        secondary = context;
        primary = legacyArray;
    }

    /**
     * secondary's ChildBucket keeps one bit per raw child position, set for hidden ones, and
     * tertiary lists the hidden views themselves so getVisibleChildCount can subtract them.
     */
    public TypedArrayWrapper(ChildCallback callback) {
        kind = 2;
        primary = callback;
        secondary = new ChildBucket(10);
        tertiary = new ArrayList<>();
    }

    /**
     * Sorts the list in place by natural order, then cuts it into runs sharing the same day
     * number, timestamp / 86400, so stamps are read as seconds. Example: stamps 90000, 100000 and
     * 200000 give days 1, 1 and 2, hence groups [90000, 100000] with stamp 86400 and [200000] with
     * stamp 172800; each label is made from the same stamp.
     */
    public static TypedArrayWrapper groupByDay(ArrayList mediaEntries) {
        Collections.sort(mediaEntries);
        ArrayList<List<MediaFile2>> grouped = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Long> dayStamps = new ArrayList<>();
        List<MediaFile2> currentBatch = new ArrayList<>();
        long dayMarker = 0;
        long displayStamp = 0;
        final long ONE_DAY_SECONDS = 1L * 24L * 3600L;

        for (MediaFile2 entry : (ArrayList<MediaFile2>) mediaEntries) {
            long rawTs = entry.getTimestamp();
            // floored is the start of the entry's day in seconds and divisor its day number;
            // 100000 gives 86400 and 1.
            long floored = (rawTs / ONE_DAY_SECONDS) * ONE_DAY_SECONDS;
            long divisor = floored / (1L * 24L * 3600L);

            if (dayMarker != divisor) {
                // dayMarker is 0 until the first day change sets it, so that change opens a run
                // without flushing an empty one.
                if (dayMarker != 0) {
                    grouped.add(currentBatch);
                    currentBatch = new ArrayList<>();

                    // Rebuilds the closed run's day start from its day number, since floored
                    // already belongs to the new day.
                    long midnight = (1L * 24L * 3600L) * dayMarker;

                    labels.add(com.google.android.gms.internal.play_billing.C_2.J(midnight));
                    dayStamps.add(midnight);
                }
                dayMarker = divisor;
                displayStamp = floored;
            }
            currentBatch.add(entry);
        }
        // Flushes the last run, which the loop never closes; with no entries all three result
        // lists stay empty.
        if (currentBatch.size() != 0) {
            grouped.add(currentBatch);
            labels.add(com.google.android.gms.internal.play_billing.C_2.J(displayStamp));
            dayStamps.add(displayStamp);
        }
        return new TypedArrayWrapper(grouped, labels, dayStamps);
    }


    public static TypedArrayWrapper obtainStyled(Context context, AttributeSet set, int[] nums, int int1) {
        // Uses int1 as the default style attribute and 0 for the default style resource; the
        // returned wrapper owns the array.
        TypedArray legacyArray = context.obtainStyledAttributes(set, nums, int1, 0);
        return new TypedArrayWrapper(context, legacyArray);
    }


    // keeps the folder parts of an upload name but drops empty, "." and ".." parts
    private static String relativeUploadName(String name) {
        // Splits on both '/' and '\\', so a name such as a\..\b//c.txt becomes a/b/c.txt; a name
        // made only of such parts gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (String part : name.split("[/\\\\]")) {
            if (part.isEmpty() || part.equals(".") || part.equals("..")) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Copies b1 and then b2 into one new array of the combined length, so {1, 2} and {3} give {1,
     * 2, 3}; both arrays must be non-null.
     */
    public static byte[] concat(byte[] b1, byte[] b2) {
        byte[] b3 = new byte[b1.length + b2.length];
        for (int i = 0; i < b3.length; i++) {
            if (i < b1.length) b3[i] = b1[i];
            else b3[i] = b2[i - b1.length];
        }
        return b3;
    }


    /**
     * Splits at the first CRLF--boundary: the first buffer gets the bytes before it and the second
     * the delimiter and everything after, so the CRLF before a boundary never reaches the file
     * body. Without a match the whole buffer goes first and the second is empty.
     */
    public com.google.android.gms.internal.measurement.w_2 splitAtBoundary(ByteBuf byteBuf) {
        byte[] b1 = new byte[]{'\r', '\n', '-', '-'};
        byte[] b2 = (byte[]) this.primary;
        byte[] b3 = concat(b1, b2);
        TransferCallback match = byteBuf.find(b3, 0, byteBuf.length());
        if (match != null) {
            ByteBuf h = byteBuf.subBuffer(0, match.start);
            ByteBuf eq = byteBuf.subBuffer(match.start, byteBuf.length());
            return new com.google.android.gms.internal.measurement.w_2(h, eq, false);
        } else {
            return new com.google.android.gms.internal.measurement.w_2(byteBuf, new ByteBuf(), false);
        }
    }


    /**
     * Looks for LF--boundary CRLF, a delimiter line that is not the closing --boundary--, and
     * returns from the byte after the LF, so the result starts with the --boundary CRLF that
     * parseMultipart checks for. Returns null when no such line is found, including when only the
     * closing delimiter remains.
     */
    public ByteBuf splitAfterBoundary(ByteBuf byteBuf) {
        byte[] b1 = new byte[]{'\n', '-', '-'};
        b1 = concat(b1, (byte[]) this.primary);
        b1 = concat(b1, new byte[]{'\r', '\n'});
        TransferCallback match = byteBuf.find(b1, 0, byteBuf.length());
        if (match != null) {
            return byteBuf.subBuffer(match.start + 1, byteBuf.length());
        } else {
            return null;
        }
    }

    // hidden views are taken out of accessibility until they are shown again
    public void hideView(View view) {
        List hidden = (List) this.tertiary;
        hidden.add(view);
        ChildCallback callback = (ChildCallback) this.primary;

        RecyclerView.ViewHolder holder = RecyclerView.I(view);
        if (holder != null) {
            // A pending state other than -1 means an earlier change is still queued; that queued
            // value, not the view's current one, is the one restoreImportance must bring back.
            int pending = holder.pendingAccessibilityState;
            View itemView = holder.itemView;
            if (pending != -1) {
                holder.importanceBeforeHidden = pending;
            } else {
                WeakHashMap viewMap = views.ViewRegistry.views;
                holder.importanceBeforeHidden = itemView.getImportantForAccessibility();
            }
            RecyclerView recyclerView = callback.recyclerView;
            if (recyclerView.L()) {
                // applied once the running layout pass has finished
                holder.pendingAccessibilityState = 4;
                recyclerView.H0.add(holder);
                return;
            }
            WeakHashMap viewMap = views.ViewRegistry.views;
            // 4 is View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which removes the item
            // and its whole subtree from accessibility.
            itemView.setImportantForAccessibility(4);
        }
    }

    /**
     * Only views recorded by hideView are touched. The saved importance goes back on the view,
     * deferred as in hideView while recyclerView.L() is true, and the saved value is then reset to
     * 0.
     */
    public void restoreImportance(View view) {
        List hidden = (List) this.tertiary;
        if (hidden.remove(view)) {
            ChildCallback callback = (ChildCallback) this.primary;

            RecyclerView.ViewHolder holder = RecyclerView.I(view);
            if (holder != null) {
                int previous = holder.importanceBeforeHidden;
                RecyclerView recyclerView = callback.recyclerView;
                if (recyclerView.L()) {
                    holder.pendingAccessibilityState = previous;
                    recyclerView.H0.add(holder);
                } else {
                    WeakHashMap viewMap = views.ViewRegistry.views;
                    holder.itemView.setImportantForAccessibility(previous);
                }
                holder.importanceBeforeHidden = 0;
            }
        }
    }

    /**
     * Handles one received chunk and returns false only when opening or writing the target file
     * fails. Leftover bytes from the previous call are joined in front first. A chunk that begins
     * with --boundary CRLF opens a new file from its headers; body bytes are written up to the
     * next CRLF--boundary, after which the file is finished and the rest of the chunk is parsed by
     * a recursive call.
     */
    public boolean parseMultipart(ByteBuf requestData) {
        // A null chunk means there is nothing to do and counts as success.
        if (requestData == null) return true;
        ByteBuf pending = (ByteBuf) this.secondary;
        ByteBuf currentData;
        // The leftover comes first; the joined copy becomes currentData and the slot is cleared so
        // the same bytes are not prepended twice.
        if (pending != null) {
            byte[] incoming = requestData.data;
            pending.appendBytes(requestData.length(), incoming);
            Object utf8 = ByteBuf.UTF_8;
            currentData = new ByteBuf((ByteBuf) this.secondary);
            this.secondary = null;
        } else {
            currentData = new ByteBuf(requestData);
        }
        // Each part opens with --boundary CRLF; a buffer shorter than that can't start a part and
        // goes straight to body handling.
        byte[] b1 = new byte[]{'-', '-'};
        b1 = concat(b1, (byte[]) this.primary);
        b1 = concat(b1, new byte[]{'\r', '\n'});
        byte[] multipartPrefix = b1;
        UploadHandler handler = (UploadHandler) this.tertiary;

        // body data following the headers of a part opened in this call
        ByteBuf newData = null;

        if (multipartPrefix.length <= currentData.length()) {

            boolean kind2 = true;
            for (int i = 0; i < multipartPrefix.length; i++) {
                if (currentData.data[i] != multipartPrefix[i]) {
                    kind2 = false;
                    break;
                }
            }

            if (kind2) {
                String value;
                String contentType;
                // Decoding as ISO-8859-1 maps each byte to one char, so the header searches below
                // run on text that matches the raw bytes one to one.
                String metadataString = currentData.decode(ByteBuf.ISO_8859_1);
                if (!metadataString.equals("")) {
                    String s = "Content-Type: ";
                    // The type is the text after the first "Content-Type: " up to that line's
                    // CRLF; without the header or its line end it stays empty.
                    int typeIndex = metadataString.indexOf(s);

                    if (typeIndex != -1) {
                        String rest = metadataString.substring(typeIndex + s.length());
                        int lineEnd = rest.indexOf("\r\n");
                        if (lineEnd != -1) {
                            contentType = rest.substring(0, lineEnd);
                        } else {
                            contentType = "";
                        }
                    } else {
                        contentType = "";
                    }

                    String fragment = "filename=\"";
                    // The name runs to a quote that ends the line, so filename="a.jpg" followed by
                    // CRLF gives a.jpg, while other text after the quote on that line gives an
                    // empty name.
                    int fileNameIndex = metadataString.indexOf(fragment);
                    if (fileNameIndex != -1) {
                        String s1 = metadataString.substring(fileNameIndex + fragment.length());
                        int nameEnd = s1.indexOf("\"\r\n");
                        if (nameEnd != -1) {
                            value = s1.substring(0, nameEnd);
                        } else {
                            value = "";
                        }
                    } else {
                        value = "";
                    }

                    // the file name arrives as raw UTF-8 bytes read as Latin-1
                    byte[] bLatin1 = value.getBytes(StandardCharsets.ISO_8859_1);
                    if (bLatin1 != null) {
                        value = new String(bLatin1, StandardCharsets.UTF_8);
                    }
                    // Folder parts are kept, so dir/photo.jpg keeps its path while empty, "." and
                    // ".." parts are dropped.
                    value = relativeUploadName(value);
                } else {
                    value = "";
                    contentType = "";
                }

                // 0 image, 1 video, 2 other, 3 audio
                int mediaType;
                String extension;
                // Image, video and audio follow the type's prefix; application/octet-stream with a
                // name falls back to the lowercased extension, so clip.MP4 is tested as mp4
                // against FileEntry's extension sets; any other type is 2.
                if (!contentType.equals("")) {
                    if (contentType.startsWith("image")) {
                        mediaType = 0;
                    } else if (contentType.startsWith("video")) {
                        mediaType = 1;
                    } else if (contentType.startsWith("audio")) {
                        mediaType = 3;
                    } else if (contentType.equals("application/octet-stream") && !value.equals("")) {
                        if (FileEntry.IMAGE_EXTENSIONS.contains(AppUtils.getFileExtension(value).toLowerCase())) {
                            mediaType = 0;
                        } else if (FileEntry.VIDEO_EXTENSIONS.contains(AppUtils.getFileExtension(value).toLowerCase())) {
                            mediaType = 1;
                        } else if (FileEntry.AUDIO_EXTENSIONS.contains(AppUtils.getFileExtension(value).toLowerCase())) {
                            mediaType = 3;
                        } else {
                            mediaType = 2;
                        }
                    } else {
                        mediaType = 2;
                    }
                    // The extension comes after the name's last dot, so photo.jpeg gives jpeg; a
                    // name with no dot, or no name at all, asks MimeUtils for one based on the
                    // content type.
                    if (value.equals("")) {
                        extension = MimeUtils.extensionForMime(contentType);
                    } else {
                        int extSep = value.lastIndexOf(".");
                        extension = extSep != -1 ? value.substring(extSep + 1) : MimeUtils.extensionForMime(contentType);
                    }
                } else {
                    // Without a Content-Type the extension is empty too, so this part gets no file
                    // below.
                    extension = contentType;
                    mediaType = 2;
                }

                RequestBase upReq1 = new UploadRequestBase(mediaType);
                upReq1.mimeType = contentType;

                DatabaseViewHelper request = new DatabaseViewHelper(value, 9, upReq1);
                // An empty extension leaves request null: nothing is opened, the whole buffer is
                // kept in secondary and the call reports success.
                if (extension.equals("")) request = null;

                if (request != null) {
                    // The handler's lock guards currentFile while the new FileSink replaces it and
                    // opens its target; a failed open ends the upload with false.
                    Semaphore lock = handler.lock;
                    lock.acquireUninterruptibly();
                    boolean opened = (handler.currentFile = new FileSink(request)).openTarget(null, null, true);
                    lock.release();
                    if (!opened) {
                        return false;
                    }

                    // The body starts after the blank line that ends the headers; if there is
                    // none, the whole buffer, headers included, is treated as body.
                    TransferCallback headerEnd = currentData.find(new byte[]{'\r', '\n', '\r', '\n'}, 0, currentData.length());
                    if (headerEnd != null) {
                        newData = currentData.subBuffer(headerEnd.end, currentData.length());
                    } else {
                        newData = currentData;
                    }
                } else {
                    this.secondary = new ByteBuf(currentData);
                    return true;
                }
            }
        }

        // Body handling runs only while a file with an open output stream exists; otherwise
        // control falls through to look for the next part header.
        FileSink currentFile2 = handler.currentFile;
        if (currentFile2 != null) {
            SessionStream stream = (SessionStream) currentFile2.stream;
            if (stream != null && stream.out != null) {
                ByteBuf toWrite;
                boolean boundaryFound;
                bodyCheck:
                {
                    // If the delimiter is absent, all the data is body, but its tail may hold the
                    // start of a delimiter split across chunks.
                    byte[] boundary = concat(new byte[]{'\r', '\n', '-', '-'}, (byte[]) this.primary);
                    if (currentData.find(boundary, 0, currentData.length()) == null) {
                        if (newData != null) {
                            toWrite = new ByteBuf(newData);
                        } else {
                            toWrite = new ByteBuf(currentData);
                        }
                        byte[] bArr = toWrite.data;
                        if (bArr != null) {
                            // A last byte of '-', LF or CR could begin a delimiter, so the data is
                            // held back. Otherwise the last boundary-length + 5 bytes are searched
                            // for CRLF--: with a 16-byte boundary that is the last 21 bytes. Data
                            // is written now only if that search fails.
                            byte last = bArr[bArr.length - 1];
                            if (last != 0x2D && last != 0xA && last != 0xD) {
                                byte[] st = {'\r', '\n', '-', '-'};
                                int tail = Math.min(((byte[]) this.primary).length + 5, toWrite.length());
                                int start = toWrite.length() - tail;
                                if (start < 0) {
                                    toWrite.length();
                                    boundaryFound = false;
                                    break bodyCheck;
                                }
                                if (toWrite.find(st, start, toWrite.length()) == null) {
                                    boundaryFound = false;
                                    break bodyCheck;
                                }
                            }
                        }
                        // the chunk may end inside a boundary: keep it until more data arrives
                        this.secondary = new ByteBuf(toWrite);
                        return true;
                    }
                    // With the delimiter present, the bytes before it are this file's last body
                    // bytes and the delimiter onward is kept in secondary; a freshly opened part
                    // is split after its headers.
                    com.google.android.gms.internal.measurement.w_2 split;
                    if (newData != null) {
                        split = splitAtBoundary(newData);
                    } else {
                        split = splitAtBoundary(currentData);
                    }
                    toWrite = new ByteBuf((ByteBuf) split.s);
                    this.secondary = new ByteBuf((ByteBuf) split.t);
                    boundaryFound = true;
                }

                Object utf8 = ByteBuf.UTF_8;
                // Writes and flushes under the handler's lock, reading currentFile again under the
                // lock instead of using the copy taken earlier; a missing stream or any thrown
                // exception turns into false.
                Semaphore lock = handler.lock;
                lock.acquireUninterruptibly();
                FileSink myCurFile = handler.currentFile;
                boolean writeSuccess;
                if (myCurFile != null) {
                    try {
                        SessionStream outStream = (SessionStream) myCurFile.stream;
                        if (outStream != null) {
                            OutputStream finalOutStream = outStream.out;
                            if (finalOutStream != null) {
                                finalOutStream.write(toWrite.data, 0, toWrite.length());
                                ((SessionStream) myCurFile.stream).out.flush();
                                writeSuccess = true;
                            } else {
                                writeSuccess = false;
                            }
                        } else {
                            writeSuccess = false;
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                        writeSuccess = false;
                    }
                } else {
                    writeSuccess = false;
                }
                lock.release();

                if (!writeSuccess) return false;

                // Once the last bytes are written, images (mediaType 0) and videos are finished
                // with the session's source and passed to onMediaSaved with the video flag; other
                // kinds are finished under the lock, currentFile is cleared and the location goes
                // to onLocationSaved.
                if (boundaryFound) {
                    FileSink currentFile3 = handler.currentFile;

                    if (currentFile3 != null) {
                        RequestBase meta = (RequestBase) currentFile3.type;

                        if (meta.mediaType == 0 || meta.isVideo()) {
                            boolean flag = meta.isVideo();

                            FileSink currentFile4 = handler.currentFile;
                            if (currentFile4 != null) {
                                String relPath = currentFile4.finishFile(TransferServer.INSTANCE.getSession().getSource());
                                if (relPath != null) {
                                    handler.stats.onMediaSaved(relPath, flag);
                                }
                            }
                        } else {
                            lock.acquireUninterruptibly();

                            String originalLoc;
                            FileSink currentFile5 = handler.currentFile;
                            if (currentFile5 != null) {
                                originalLoc = currentFile5.finishFile(TransferServer.INSTANCE.getSession().getSource());
                                handler.currentFile = null;
                            } else {
                                originalLoc = null;
                            }

                            if (originalLoc != null) {
                                handler.stats.onLocationSaved(originalLoc);
                            }

                            lock.release();
                        }
                        ReceiveTracker stats = handler.stats;
                        // lastErrorCode serves here as the count of finished parts, incremented
                        // once per part and reported with expectedCount.
                        int count = ++stats.lastErrorCode;
                        handler.worker.reportCount(count, stats.expectedCount);
                    }
                    // The remainder after the delimiter line is parsed as the next part, and its
                    // result becomes this call's result; if no full delimiter line follows,
                    // secondary keeps what splitAtBoundary left.
                    ByteBuf newercurData = splitAfterBoundary(currentData);
                    if (newercurData != null) {
                        this.secondary = null;
                        writeSuccess = parseMultipart(newercurData);
                    }
                }
                return writeSuccess;
            }
        }

        // With no open file, skips ahead to the next --boundary CRLF line if there is one, else
        // keeps the whole buffer for the next call.
        ByteBuf nextPart = splitAfterBoundary(currentData);
        if (nextPart != null) {
            return parseMultipart(nextPart);
        }
        this.secondary = new ByteBuf(currentData);
        return true;
    }


    /**
     * Adds a tappable row to the dialog built by the kind 9 constructor; a tap goes through
     * ClickHandler to a DispatchClickListener holding this wrapper and the ActionCallback. A null
     * input gives a row without a ClickWrapper.
     */
    public void addOption(int resource, ClickCallback input, ActionCallback callback) {
        String text = AppHelpers.getAppString(resource);
        DispatchClickListener dispClick = new DispatchClickListener(this, 4, callback);

        ClickWrapper modInput = input == null ? null : new ClickWrapper(input, 0);

        DialogLayout dialogLayout = (DialogLayout) this.primary;
        float textSize = AppHelpers.getBaseTextSize();

        View container = dialogLayout.createRow(text, helpers.AppUtils.getOnSurfaceColor(), false, modInput, textSize);
        dialogLayout.content.addView(container);
        // the row must carry an Integer tag
        Objects.requireNonNull((Integer) container.getTag());
        container.setOnClickListener(new ClickHandler(dispClick, 3));
    }


    /**
     * Adds a message row and a divider under it and sets hasMessage; unlike addOption, no click
     * listener is set on the row here.
     */
    public void addContentView(String text, ClickCallback dlClick) {
        ClickWrapper wrapper = new ClickWrapper(dlClick, 1);

        DialogLayout dialogLayout = (DialogLayout) this.primary;

        float textSize = AppHelpers.getBaseTextSize();
        dialogLayout.hasMessage = true;

        LinearLayout containerView = dialogLayout.createRow(text, helpers.AppUtils.getOnSurfaceColor(), true, wrapper, textSize);
        dialogLayout.content.addView(containerView);

        dialogLayout.content.addView(dialogLayout.createDivider());
    }

    /**
     * Rows added before this call are already inside root when it becomes the content. The
     * translucent no-title theme leaves the dimmed root to fill the window, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the bar colors that
     * applyWindowBarColors then sets.
     */
    public void showDialog() {
        BaseActivity peon = (BaseActivity) this.secondary;
        Dialog dialog = new Dialog(peon, android.R.style.Theme_Translucent_NoTitleBar);
        this.tertiary = dialog;
        DialogLayout dLayout = (DialogLayout) this.primary;
        dialog.setContentView(dLayout.root);
        ((Dialog) this.tertiary).show();
        ((Dialog) this.tertiary).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        AppHelpers.applyWindowBarColors(((Dialog) this.tertiary).getWindow());
    }

    // maps an index that skips hidden children to the raw child index
    public int offsetToChildIndex(int offset) {
        // A negative offset has no child; the loop also gives -1 once child passes the raw count.
        if (offset < 0) {
            return -1;
        }
        int limit = ((ChildCallback) this.primary).recyclerView.getChildCount();
        int offsetRemaining;
        // Each step jumps ahead by how many visible positions are still missing, using offset -
        // (child - countOnesBefore(child)). With children 1 and 2 hidden and offset 2, child goes
        // 2, 3, 4 and 4 is returned; the inner loop skips a hidden child the jump lands on.
        for (int child = offset; child < limit; child += offsetRemaining) {
            ChildBucket bucket = (ChildBucket) this.secondary;
            offsetRemaining = offset - (child - bucket.countOnesBefore(child));
            if (offsetRemaining == 0) {
                while (bucket.get(child)) {
                    child++;
                }
                return child;
            }
        }
        return -1;
    }

    /**
     * A negative index appends at the end; otherwise the visible index is mapped to a raw position
     * first. The bucket bit is inserted before the view is added, so bit positions stay aligned
     * with children.
     */
    public void addChildAt(View child, int index, boolean hidden) {
        ViewGroup parent = ((ChildCallback) this.primary).recyclerView;

        int position;
        if (index < 0) {
            position = parent.getChildCount();
        } else {
            position = this.offsetToChildIndex(index);
        }

        ((ChildBucket) this.secondary).insert(position, hidden);
        if (hidden) {
            this.hideView(child);
        }

        parent.addView(child, position);
        RecyclerView.I(child);
    }

    /**
     * Reattaches a child with the same position mapping and hidden tracking as addChildAt; the
     * holder must be temporarily detached or ignored, else it throws.
     */
    public void attachChildAt(View child, int index, ViewGroup.LayoutParams params, boolean hidden) {
        RecyclerView parent = ((ChildCallback) this.primary).recyclerView;

        int position;
        if (index < 0) {
            position = parent.getChildCount();
        } else {
            position = this.offsetToChildIndex(index);
        }

        ((ChildBucket) this.secondary).insert(position, hidden);
        if (hidden) {
            this.hideView(child);
        }
        RecyclerView.ViewHolder holder = RecyclerView.I(child);
        if (holder != null) {
            if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
                throw new IllegalArgumentException("Called attach on a child which is not detached: " + holder + parent.y());
            }

            // -257 is ~256, so this clears only bit 256, the flag detachChildAt sets.
            holder.flags &= -257;
        }
        RecyclerView.a(parent, child, position, params);
    }

    /**
     * Raw count, hidden children included; getVisibleChildCount excludes them.
     */
    public int getChildCount() {
        return ((ChildCallback) this.primary).recyclerView.getChildCount();
    }

    /**
     * Takes a raw index, bypassing the hidden-child mapping that getChildAt applies.
     */
    public View getUnfilteredChildAt(int index) {
        return ((ChildCallback) this.primary).recyclerView.getChildAt(index);
    }

    /**
     * Saves and zeroes the minimums so the new size is set while no minimum is in force, then
     * restores them with negatives clamped to 0, so a minWidth of -5 comes back as 0. The stored
     * container then runs layout with the given pass.
     */
    public void applyLayout(LayoutContainer con, int pass, int width, int height) {
        int minWidth = con.minWidth;
        int minHeight = con.minHeight;
        con.minWidth = 0;
        con.minHeight = 0;
        con.setWidth(width);
        con.setHeight(height);
        if (minWidth < 0) {
            con.minWidth = 0;
        } else {
            con.minWidth = minWidth;
        }

        if (minHeight < 0) {
            con.minHeight = 0;
        } else {
            con.minHeight = minHeight;
        }

        LayoutContainer target = (LayoutContainer) this.tertiary;
        target.pass = pass;
        target.layout();
    }

    // collects the widgets whose size depends on constraints
    public void updateHierarchy(LayoutContainer container) {
        ArrayList variableWidgets = (ArrayList) this.primary;
        variableWidgets.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            LayoutWidget widget = (LayoutWidget) container.children.get(i);
            int[] behaviors = widget.dimensionBehaviors;
            // Behavior 3 on either axis is enough; the rebuild flag is set even when the list ends
            // up empty.
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                variableWidgets.add(widget);
            }
        }
        container.dependencyGraph.needsRebuild = true;
    }

    /**
     * Fills the shared Measurement from the widget, lets the measurer size it and copies size and
     * baseline back. An axis with behavior 3, a positive dimensionRatio and match default 4 is
     * measured with behavior 1 instead. Returns whether the measurer asked for a solver pass;
     * measureStrategy goes back to 0 afterwards.
     */
    public boolean measureWidget(int strategy, LayoutWidget widget, WidgetMeasurer measurer) {
        int[] behaviors = widget.dimensionBehaviors;
        Measurement measure = (Measurement) this.secondary;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.measuredNeedsSolverPass = false;
        measure.measureStrategy = strategy;
        boolean horizontalMatch = measure.horizontalBehavior == 3;
        boolean verticalMatch = measure.verticalBehavior == 3;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0F;
        int[] matchDefaults = widget.resolvedMatchDefaults;
        if (horizontalRatio && matchDefaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }

        if (verticalRatio && matchDefaults[1] == 4) {
            measure.verticalBehavior = 1;
        }

        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
        measure.measureStrategy = 0;
        return measure.measuredNeedsSolverPass;
    }

    /**
     * Removes the bucket bit of the mapped position, then marks the holder with flag 256 before
     * RecyclerView.b takes the view off; detaching a child that is already detached and not
     * ignored throws.
     */
    public void detachChildAt(int index) {
        int position = this.offsetToChildIndex(index);
        ((ChildBucket) this.secondary).remove(position);
        RecyclerView parent = ((ChildCallback) this.primary).recyclerView;
        View child = parent.getChildAt(position);
        if (child != null) {
            RecyclerView.ViewHolder holder = RecyclerView.I(child);
            if (holder != null) {
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw new IllegalArgumentException("called detach on an already detached child " + holder + parent.y());
                }
                holder.addFlags(256);
            }
        }
        RecyclerView.b(parent, position);
    }

    /**
     * Releases the kind 1 TypedArray; none of the getters may be used after this.
     */
    public void recycle2() {
        ((TypedArray) this.primary).recycle();
    }

    public View getChildAt(int index) {
        // An index past the visible children maps to -1, and ViewGroup.getChildAt returns null for
        // it.
        int position = this.offsetToChildIndex(index);
        return ((ChildCallback) this.primary).recyclerView.getChildAt(position);
    }

    public int getVisibleChildCount() {
        // Only views still in the hidden list count; restoreImportance removes them from it.
        return ((ChildCallback) this.primary).recyclerView.getChildCount() - ((List) this.tertiary).size();
    }

    /**
     * A resource reference is resolved through AppUtils with the stored context; the TypedArray's
     * own value is used when there is no reference or that lookup returns null.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray array = (TypedArray) this.primary;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppUtils.getColorStateList((Context) this.secondary, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }

        return array.getColorStateList(index);
    }

    /**
     * Same order as getColorStateList, except the AppUtils result is returned as it is, even when
     * null.
     */
    public Drawable getDrawable(int index) {
        TypedArray array = (TypedArray) this.primary;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppUtils.getDrawableCompat((Context) this.secondary, resourceId);
            }
        }

        return array.getDrawable(index);
    }

    /**
     * Goes through the shared DrawableManager while holding its lock; a missing attribute or one
     * without a resource id gives null, with no fallback to the TypedArray.
     */
    public Drawable getCachedDrawable(int index) {
        if (((TypedArray) this.primary).hasValue(index)) {
            int resourceId = ((TypedArray) this.primary).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager manager = DrawableManager.get();
                Context context = (Context) this.secondary;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * One TypedValue is created on first use and kept in tertiary for later calls; an id of 0 or a
     * restricted context gives null.
     */
    public Typeface getTypeface(int index, int style, util.AppUtils callback) {
        int id = ((TypedArray) this.primary).getResourceId(index, 0);
        if (id != 0) {
            if (this.tertiary == null) {
                this.tertiary = new TypedValue();
            }
            TypedValue value = (TypedValue) this.tertiary;
            ThreadLocal cache = FontLoader.valueCache;
            Context c = (Context) this.secondary;
            if (!c.isRestricted()) {
                return FontLoader.loadFont(c, id, value, style, callback, true, false);
            }
        }
        return null;
    }

    public void setVisibilityAll(boolean visible) {

        // INVISIBLE keeps the views' space, so hiding them doesn't shift the surrounding layout.
        int vis = visible ? View.VISIBLE : View.INVISIBLE;
        ((ViewGroup) tertiary).setVisibility(vis);

        int vis2 = visible ? View.VISIBLE : View.INVISIBLE;
        ((TextView) secondary).setVisibility(vis2);

        int vis3 = visible ? View.VISIBLE : View.INVISIBLE;
        ((ImageView) primary).setVisibility(vis3);
    }

    public void applyColors() {
        int color1 = helpers.AppUtils.getSurfaceColor();
        ((ViewGroup) tertiary).setBackgroundColor(color1);

        int color2 = helpers.AppUtils.getOnSurfaceColor();
        ((TextView) secondary).setTextColor(color2);
        // The icon takes the accent tint when it has no tag or a tag of 0; any other int tag
        // leaves its current filter.
        if (((ImageView) primary).getTag() != null) {
            if (((int) ((ImageView) primary).getTag()) == 0) {
                ((ImageView) primary).setColorFilter(helpers.AppUtils.getAccentColor());
            }
        } else {
            ((ImageView) primary).setColorFilter(helpers.AppUtils.getAccentColor());
        }
    }

    /**
     * Packs the id, entry and tags into a ScheduledWork, then gives this builder a new UUID and a
     * copied WorkEntry, so the returned work keeps the old id and entry object.
     */
    public ScheduledWork build() {
        UUID id = (UUID) this.primary;
        WorkEntry spec = (WorkEntry) this.secondary;
        HashSet tags = (HashSet) this.tertiary;
        ScheduledWork work = new ScheduledWork();
        work.id = id;
        work.spec = spec;
        work.tags = tags;
        WorkConstraints constraints = spec.constraints;
        int sdk = Build.VERSION.SDK_INT;
        // Content URI triggers count only from API 24 and device idle only from API 23, while
        // battery-not-low and charging always count.
        boolean unsupported = sdk >= 24 && constraints.contentUriTriggers.triggers.size() > 0
                || constraints.requiresBatteryNotLow
                || constraints.requiresCharging
                || sdk >= 23 && constraints.requiresDeviceIdle;
        if (((WorkEntry) this.secondary).expedited && unsupported) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        // the builder continues with a fresh id and a copy of the spec
        this.primary = UUID.randomUUID();
        WorkEntry previous = (WorkEntry) this.secondary;
        // Defaults are set first and then overwritten from the previous entry; input and output
        // get new WorkData copies, while the content URI trigger set is shared with the old
        // constraints.
        WorkEntry copy = new WorkEntry();
        copy.state = 1;
        copy.output = copy.input = WorkData.EMPTY;
        copy.constraints = WorkConstraints.NONE;
        copy.backoffPolicy = 1;
        copy.backoffDelayDuration = 30000L;
        copy.scheduleRequestedAt = -1L;
        copy.outOfQuotaPolicy = 1;
        copy.id = previous.id;
        copy.workerClassName = previous.workerClassName;
        copy.state = previous.state;
        copy.inputMergerClassName = previous.inputMergerClassName;
        copy.input = new WorkData(previous.input);
        copy.output = new WorkData(previous.output);
        copy.initialDelay = previous.initialDelay;
        copy.intervalDuration = previous.intervalDuration;
        copy.flexDuration = previous.flexDuration;
        WorkConstraints source = previous.constraints;
        WorkConstraints constraintsCopy = new WorkConstraints(0);
        constraintsCopy.requiredNetworkType = 1;
        constraintsCopy.triggerContentUpdateDelay = -1L;
        constraintsCopy.triggerMaxContentDelay = -1L;
        constraintsCopy.contentUriTriggers = new ContentUriTriggerSet();
        constraintsCopy.requiresCharging = source.requiresCharging;
        constraintsCopy.requiresDeviceIdle = source.requiresDeviceIdle;
        constraintsCopy.requiredNetworkType = source.requiredNetworkType;
        constraintsCopy.requiresBatteryNotLow = source.requiresBatteryNotLow;
        constraintsCopy.requiresStorageNotLow = source.requiresStorageNotLow;
        constraintsCopy.contentUriTriggers = source.contentUriTriggers;
        copy.constraints = constraintsCopy;
        copy.runAttemptCount = previous.runAttemptCount;
        copy.backoffPolicy = previous.backoffPolicy;
        copy.backoffDelayDuration = previous.backoffDelayDuration;
        copy.periodStartTime = previous.periodStartTime;
        copy.minimumRetentionDuration = previous.minimumRetentionDuration;
        copy.scheduleRequestedAt = previous.scheduleRequestedAt;
        copy.expedited = previous.expedited;
        copy.outOfQuotaPolicy = previous.outOfQuotaPolicy;
        this.secondary = copy;
        // The copy holds the previous id until here, where it takes the new UUID's string.
        copy.id = ((UUID) this.primary).toString();
        return work;
    }

    @Override
    public String toString() {
        String prefix = "";
        // Kind 2 reports the bucket and hidden count, kind 11 prints id{a, b} from the helper
        // chain, and every other kind uses Object's default.
        switch (kind) {
            case 2:
                return ((ChildBucket) secondary).toString() + ", hidden list:" + ((List) tertiary).size();
            case 11:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.primary);
                sb.append('{');
                DatabaseViewHelper e = ((DatabaseViewHelper) this.secondary);

                e = (DatabaseViewHelper) e.extra;
                while (e != null) {
                    Object key = e.holder;
                    sb.append(prefix);
                    if (key != null && key.getClass().isArray()) {
                        // Wrapping the value lets deepToString show an array's contents; an int[]
                        // {1, 2} gives [[1, 2]], and dropping the first and last chars leaves [1,
                        // 2].
                        String str = Arrays.deepToString(new Object[]{key});
                        sb.append(str, 1, str.length() - 1);
                    } else {
                        sb.append(key);
                    }
                    e = (DatabaseViewHelper) e.extra;
                    prefix = ", ";
                }

                sb.append('}');
                return sb.toString();
        }
        return super.toString();
    }
}
