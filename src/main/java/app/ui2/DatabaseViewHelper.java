/*
 * Serves several unrelated roles from one class. The two untyped slots, holder and extra, are cast
 * to a different type by each method, so an instance only supports the methods that match how it
 * was built. The class deletes SQLite files, walks a version-to-version migration with a
 * destructive fallback, styles and pads views, scans children for one that passes a bounds check,
 * and applies window insets to a bottom-sheet view. It also saves a name setting and starts the
 * transfer-server session. startSession relies on the server's own instance from the no-argument
 * constructor, whose holder keeps the Wi-Fi address behind the Semaphore held in extra.
 */
package app.ui2;

import app.requests.Request;

import app.sheet.SheetInsetsListener;

import app.buffer.ByteArrayBuffer;

import app.insets.InsetsImpl;
import app.insets.InsetsListener;
import app.insets.WindowInsetsWrapper;

import app.geometry.InsetBox;

import executor.TaskExecutor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase_Impl;

import media.TaskRunner;

import com.google.android.gms.internal.ads.h2_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.actions.ActionRunnable;

import app.callback.Callback;

import app.clicks.ClickAdapter;

import app.core2.CompositeTask;

import app.db.DbConfig;
import app.db.MigrationTable;
import app.db.RoomDb;


import app.files.source.UiTask;

import app.input.NameCallback;


import app.layout.LayoutDirections;

import app.list.BoundsCallback;

import app.migration.DbMigration;

import app.platform.AppHelpers;

import app.server.ui.ServerCallback;
import app.server.ui.ServerTimerTask;

import app.solver.Row;
import app.solver.Variable;

import app.sqlite.SqlDatabase;

import app.transfer.session.TransferServer;

import app.transfer4.TransferIndex;

import app.ui.holder.SettingsStore;
import app.ui.holder.TypedArrayWrapper;

import app.uiutil.InitialPadding;

import app.util.AppUtils;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Semaphore;

public class DatabaseViewHelper implements VisibilityTarget, NameCallback, InsetsListener {
    /**
     * Set by the constructors: 8 for the address holder, 6 for the Row form and 3 for the
     * bounds-scanning form. Only toString reads it.
     */
    public final int kind;
    public Object holder;
    public Object extra;

    public DatabaseViewHelper(final int kind) {
        this.kind = kind;
    }

    public DatabaseViewHelper(final Object k, final int j, final Object l) {
        this.kind = j;
        this.holder = k;
        this.extra = l;
    }

    /**
     * Skips in-memory databases and blank names. A failed delete is logged rather than thrown, so
     * callers carry on even if the file is still there.
     */
    public static void deleteDatabaseFile(final String fileName) {
        if (fileName.equalsIgnoreCase(":memory:")) {
            return;
        }
        if (fileName.trim().length() == 0) {
            return;
        }
        Log.w("SupportSQLite", "deleting the database file: " + fileName);
        try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
        } catch (Exception ex2) {
            Log.w("SupportSQLite", "delete failed: ", ex2);
        }
    }

    @Override
    public void setVisible(final boolean b) {
        // 0 and 8 are View.VISIBLE and View.GONE, so hiding also frees the layout space; holder
        // must be a ViewGroup.
        final int visibility = b ? 0 : 8;
        ((ViewGroup)this.holder).setVisibility(visibility);
    }

    /**
     * extra holds a weak reference to the TransferIndex, so the work is dropped quietly once that
     * index has been collected. The three per-category maps are seeded with empty lists first, so
     * later lookups for categoryId never return null.
     */
    public void updateCache(final long categoryId, final ArrayList userList) {
        final Reference container_ref = (WeakReference)this.extra;
        final TransferIndex container = (TransferIndex)container_ref.get();
        if (container == null) {
            return;
        }
        if (container.groupedFiles.get(categoryId) == null) {
            container.groupedFiles.put(categoryId, new ArrayList());
        }
        if (container.groupedHeaders.get(categoryId) == null) {
            container.groupedHeaders.put(categoryId, new ArrayList());
        }
        if (container.groupedChildren.get(categoryId) == null) {
            container.groupedChildren.put(categoryId, new ArrayList());
        }
        // With no stored files for the category, or an empty incoming list, the list is grouped by
        // day and handed at once to the CompositeTask in holder. Otherwise the stored files are
        // fetched and merged with the new list on a background thread by UiTask.
        if (!container.hasFiles(categoryId) || userList.size() == 0) {
            final TypedArrayWrapper viewDataHolder = TypedArrayWrapper.groupByDay(userList);
            ((CompositeTask)this.holder).onDataLoaded(categoryId, viewDataHolder);
            return;
        }
        // The weak reference is read again here, because the index may have been collected since
        // the first read.
        final TransferIndex categoryId2 = (TransferIndex)container_ref.get();
        if (categoryId2 == null) {
            return;
        }
        final ArrayList list = categoryId2.getFiles(categoryId);
        final UiTask uiTask = new UiTask(this, userList, list, categoryId);
        TaskExecutor.runInBackground(uiTask);
    }

    public void applyStyle() {
        // The background colour follows the isDarkMode preference, and the text in extra takes the
        // accent colour.
        final GradientDrawable oval_drawable = utils.AppUtils.createOvalDrawable(helpers.AppUtils.parseColor(AppUtils.getBooleanPref("isDarkMode") ? "#212121" : "#eeeeee"), false);
        ((ViewGroup)this.holder).setBackgroundDrawable(oval_drawable);
        ((TextView)this.extra).setTextColor(helpers.AppUtils.getAccentColor());
    }

    /**
     * Vertical padding steps up with the screen's offsetX, but only when shouldDismissPlaceholder
     * is true. Horizontal padding is always twice the vertical. For example, offsetX 8.0 gives 8dp
     * top and bottom and 16dp left and right. Above 9.0 it gives 10dp and 20dp. When the check is
     * false it stays at 6dp and 12dp.
     */
    public void updatePadding() {
        int n = AppHelpers.dpToPx(6.0f);
        if (AppHelpers.shouldDismissPlaceholder()) {
            n = AppHelpers.dpToPx(7.0f);
            if (AppHelpers.getScreenInfo().offsetX > 7.5) {
                n = AppHelpers.dpToPx(8.0f);
            }
            if (AppHelpers.getScreenInfo().offsetX > 9.0f) {
                n = AppHelpers.dpToPx(10.0f);
            }
        }
        final int n2 = n * 2;
        final TextView textView = (TextView)this.extra;
        textView.setPadding(n2, n, n2, n);
        // The text is sized in scaled pixels, two below the base size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize() - 2);
    }

    /**
     * Visits child indexes from n toward n2, excluding n2, stepping up or down to match; n=5 and
     * n2=2 visits 5, 4 and 3. For each child, the parent and child bounds are written into the
     * object in extra and its check is run. A pass under the n3 flags returns that child at once.
     * A pass under n4 only records it and scanning goes on, so the last such match wins. Either
     * flag set to 0 skips its check.
     */
    public View findFocusableView(final int n, final int n2, final int n3, final int n4) {
        final BoundsCallback boundsCallback = (BoundsCallback)this.holder;
        final int parentStart = boundsCallback.getParentStart();
        final int parentEnd = boundsCallback.getParentEnd();
        final int n5 = (n2 > n) ? 1 : -1;
        View result = null;
        for (int i = n; i != n2; i += n5) {
            final View child = boundsCallback.getChildAt(i);
            final int childStart = boundsCallback.getChildStart(child);
            final int childEnd = boundsCallback.getChildEnd(child);
            final h2_2 boundFlags = (h2_2)this.extra;
            boundFlags.b = parentStart;
            boundFlags.c = parentEnd;
            boundFlags.d = childStart;
            boundFlags.e = childEnd;
            if (n3 != 0) {
                boundFlags.a = n3;
                if (boundFlags.a()) {
                    return child;
                }
            }
            if (n4 != 0) {
                boundFlags.a = n4;
                if (boundFlags.a()) {
                    result = child;
                }
            }
        }
        return result;
    }

    /**
     * Checks a single view against the parent bounds with the same object as findFocusableView,
     * but with the fixed flag value 24579.
     */
    public boolean checkFocusable(final View view) {
        final BoundsCallback boundsCallback = (BoundsCallback)this.holder;
        final int parentStart = boundsCallback.getParentStart();
        final int parentEnd = boundsCallback.getParentEnd();
        final int childStart = boundsCallback.getChildStart(view);
        final int childEnd = boundsCallback.getChildEnd(view);
        final h2_2 boundFlags = (h2_2)this.extra;
        boundFlags.b = parentStart;
        boundFlags.c = parentEnd;
        boundFlags.d = childStart;
        boundFlags.e = childEnd;
        boundFlags.a = 24579;
        return boundFlags.a();
    }

    @Override
    public int getWidth() {
        return ((ViewGroup)this.holder).getWidth();
    }

    public void setClickCallback(final Callback callback) {
        final ClickAdapter o = new ClickAdapter(callback, 2);
        ((ViewGroup)this.holder).setOnClickListener( o);
    }

    /**
     * holder is the DbConfig with its migration table, and extra is the buffer whose database is
     * used by the destructive fallback. A null config skips straight to the fallback.
     */
    public void migrate(final SqlDatabase groupList, final int n, final int n2) {
        final DbConfig config = (DbConfig)this.holder;
        final ByteArrayBuffer openDelegate = (ByteArrayBuffer)this.extra;
        if (config != null) {
            final MigrationTable migrationTable = (MigrationTable)config.migrations;
            List emptyList;
            // Walks from version n towards n2, always taking the migration that jumps farthest.
            findPath: {
                if (n != n2) {
                    final boolean b2 = n2 > n;
                    final ArrayList list = new ArrayList<>();
                    int n3 = n;
                    while (b2 ? n3 < n2 : n3 > n2) {
                        final TreeMap treeMap = migrationTable.byStartVersion.get(n3);
                        if (treeMap != null) {
                            // Upgrades scan end versions from highest down, and downgrades from
                            // lowest up. For example, going from 1 to 4 with steps 1→2, 1→3, 2→4
                            // and 3→4, the walk picks 1→3 and then 3→4. If no step leaves the
                            // current version, the path is null.
                            final Iterator iterator = (b2 ? treeMap.descendingKeySet() : treeMap.keySet()).iterator();
                            boolean b3 = false;
                            while (iterator.hasNext()) {
                                final Integer key = (Integer)iterator.next();
                                final int sourceVersion = key;
                                if (b2 ? (sourceVersion <= n2 && sourceVersion > n3) : (sourceVersion >= n2 && sourceVersion < n3)) {
                                    list.add(treeMap.get(key));
                                    n3 = sourceVersion;
                                    b3 = true;
                                    break;
                                }
                            }
                            if (b3) {
                                continue;
                            }
                        }
                        emptyList = null;
                        break findPath;
                    }
                    emptyList = list;
                }
                else {
                    // Equal versions give an empty path, yet the trigger cleanup, schema check and
                    // master-table write below still run.
                    emptyList = Collections.EMPTY_LIST;
                }
            }
            if (emptyList != null) {
                final ArrayList<String> list3 = new ArrayList<>();
                // Trigger names are read into a list first, and the cursor is closed before any
                // DROP runs.
                final Cursor i = groupList.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (i.moveToNext()) {
                        list3.add(i.getString(0));
                    }
                }
                finally {
                    i.close();
                }
                for (final String s : list3) {
                    // Only triggers with the room_fts_content_sync_ prefix are dropped, and this
                    // happens before the migrations run.
                    if (s.startsWith("room_fts_content_sync_")) {
                        groupList.execSql("DROP TRIGGER IF EXISTS ".concat(s));
                    }
                }
                for (final DbMigration migration : (List<DbMigration>)emptyList) {
                    migration.migrate(groupList);
                }
                // The schema is checked after every step has run; a mismatch throws with the
                // checker's message instead of leaving a half-valid database.
                final Request t = ByteArrayBuffer.checkSchema(groupList);
                if (!t.valid) {
                    throw new IllegalStateException("Migration didn't properly handle: " + t.message);
                }
                // Rewrites the identity row only after the schema check has passed.
                this.createMasterTable(groupList);
                return;
            }
        }
        // No migration path: fall back to recreating the tables if destructive migration is allowed.
        final DbConfig config2 = (DbConfig)this.holder;
        // Destruction goes ahead only with a non-null config, and only if this is a downgrade with
        // destructiveOnDowngrade set or migration is not required. For example, 3 to 2 with that
        // flag drops the tables. 2 to 3 with no path and migration required throws.
        if (config2 == null || !((n > n2 && config2.destructiveOnDowngrade) || !config2.migrationRequired)) {
            throw new IllegalStateException("A migration from " + n + " to " + n2 + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
        }
        // Drops each of the seven tables by a fixed name; IF EXISTS keeps a missing table from
        // failing the drop.
        groupList.execSql("DROP TABLE IF EXISTS `Dependency`");
        groupList.execSql("DROP TABLE IF EXISTS `WorkSpec`");
        groupList.execSql("DROP TABLE IF EXISTS `WorkTag`");
        groupList.execSql("DROP TABLE IF EXISTS `SystemIdInfo`");
        groupList.execSql("DROP TABLE IF EXISTS `WorkName`");
        groupList.execSql("DROP TABLE IF EXISTS `WorkProgress`");
        groupList.execSql("DROP TABLE IF EXISTS `Preference`");
        final int s2 = WorkDatabase_Impl.s;
        final RoomDb roomDb = (WorkDatabase_Impl)openDelegate.database;
        final List callbacks = roomDb.callbacks;
        if (callbacks != null) {
            for (int size = callbacks.size(), j = 0; j < size; ++j) {
                roomDb.callbacks.get(j);
            }
        }
        // Runs after the drops, on the emptied database.
        ByteArrayBuffer.afterMigration(groupList);
    }

    public void startServer() {
        // Code 11 on the shared server is run off the main thread; the ServerCallback carries the
        // ActionRunnable built with code 27.
        final ActionRunnable action = new ActionRunnable(this, 27);
        final TransferServer transfer_server = TransferServer.INSTANCE;
        final ServerCallback server_callback = new ServerCallback(this, action, 1);
        TaskExecutor.runInBackground(new TaskRunner(transfer_server, 11, server_callback));
    }

    @Override
    public void onName(final String s) {
        // holder is the Context and extra is the settings key, so the entered name is stored under
        // that key.
        SettingsStore.saveValue((Context)this.holder, (String)this.extra, s);
    }

    public void startSession() {
        final TransferServer transfer_server = TransferServer.INSTANCE;
        // The server is unpaused before the address check, so this happens even when there is no
        // Wi-Fi address.
        transfer_server.setPaused(false);
        final String wifi_ip_address = AppUtils.getWifiIpAddress();
        // An empty address means none was found. A timer task with code 1 is posted and the
        // session stops there, without starting the server.
        if (wifi_ip_address.equals("")) {
            AppHelpers.runOnMainThreadDelayed(0, new ServerTimerTask(this, 1));
            return;
        }
        AppHelpers.runOnMainThreadDelayed(0, new ServerTimerTask(this, wifi_ip_address));
        if (!transfer_server.isRunning()) {
            final ServerCallback server_callback = new ServerCallback(this, wifi_ip_address, 0);
            final DatabaseViewHelper addressHolder = transfer_server.config;
            // The server's config is a no-argument instance, so holder is guarded by its
            // one-permit Semaphore. The address is stored between acquire and release, before the
            // background start with code 9 reads it.
            final Semaphore lock = (Semaphore)addressHolder.extra;
            lock.acquireUninterruptibly();
            addressHolder.holder = wifi_ip_address;
            lock.release();
            TaskExecutor.runInBackground(new TaskRunner(transfer_server, 9, server_callback));
            return;
        }
        // With the server already up, startServer is used in place of a second start.
        AppUtils.logEvent("startServer_alreadyRunning");
        this.startServer();
    }

    public void createMasterTable(final SqlDatabase database) {
        database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, however often this
        // is called.
        database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    @Override
    public String toString() {
        // Kind 6 prints the nine strengths of the Variable in holder, then the Variable itself.
        // While holder is null, which is how the Row constructor leaves it, the result is "[ ]
        // null".
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 6: {
                String string = "[ ";
                if (this.holder != null) {
                    for (int i = 0; i < 9; ++i) {
                        string = strings.StringBuilders.create(string).append(((Variable)this.holder).strengths[i]).append(" ").toString();
                    }
                }
                return string + "] " + (Variable)this.holder;
            }
        }
    }

    @Override
    public WindowInsetsWrapper applyWindowInsets(final View view, final WindowInsetsWrapper insets) {
        // extra holds the view's starting padding and holder the sheet listener whose behavior
        // supplies the flags read below. The top of bars is always stored on the behavior,
        // whatever the flags are.
        final InitialPadding initialPadding = (InitialPadding)this.extra;
        final int start = initialPadding.start;
        final int end = initialPadding.end;
        final SheetInsetsListener listener = (SheetInsetsListener)this.holder;
        final InsetsImpl impl = insets.impl;
        final InsetBox bars = impl.getInsets(7);
        final InsetBox gestures = impl.getInsets(32);
        final int barsTop = bars.top;
        final BottomSheetBehavior behavior = (BottomSheetBehavior)listener.behavior;
        behavior.w = barsTop;
        final boolean isRtl = LayoutDirections.isRtl(view);
        int paddingLeft = view.getPaddingLeft();
        int paddingBottom = view.getPaddingBottom();
        int paddingRight = view.getPaddingRight();
        final boolean applyBottom = behavior.o;
        if (applyBottom) {
            // When applyBottom is set, the inset is both stored on the behavior and added to the
            // starting bottom padding.
            paddingBottom = (behavior.v = insets.getBottomInset()) + initialPadding.bottom;
        }
        final boolean applyLeft = behavior.p;
        final int left = bars.left;
        // The left side takes the end padding in right-to-left layouts and the start padding
        // otherwise. For example, left-to-right with start 16 and bars.left 24 gives 40. The right
        // side below mirrors this.
        if (applyLeft) {
            int n;
            if (isRtl) {
                n = end;
            }
            else {
                n = start;
            }
            paddingLeft = n + left;
        }
        final boolean applyRight = behavior.q;
        final int right = bars.right;
        if (applyRight) {
            int n2;
            if (!isRtl) {
                n2 = end;
            }
            else {
                n2 = start;
            }
            paddingRight = n2 + right;
        }
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        final boolean applyLeftMargin = behavior.s;
        int n3;
        // Margins are only written when they differ. The changed flag lets setLayoutParams, which
        // triggers a new layout, run only when a margin actually moved.
        if (applyLeftMargin && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left;
            n3 = 1;
        }
        else {
            n3 = 0;
        }
        if (behavior.t && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right;
            n3 = 1;
        }
        int n4;
        if (behavior.u) {
            final int top = bars.top;
            if (marginLayoutParams.topMargin != top) {
                marginLayoutParams.topMargin = top;
                n4 = 1;
            }
            else {
                n4 = n3;
            }
        }
        else {
            n4 = n3;
        }
        if (n4 != 0) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        final boolean gestureInsetsEnabled = listener.gestureInsetsEnabled;
        if (gestureInsetsEnabled) {
            behavior.m = gestures.bottom;
        }
        // The same insets object comes back in both branches. The behavior's extra step runs only
        // when bottom insets were applied or gesture insets are enabled.
        if (!applyBottom && !gestureInsetsEnabled) {
            return insets;
        }
        behavior.I();
        return insets;
    }

    /**
     * The shape used as the server's address holder: holder starts as an empty address, and extra
     * is a one-permit Semaphore that startSession takes while writing it.
     */
    public DatabaseViewHelper() {
        this.kind = 8;
        this.holder = "";
        this.extra = new Semaphore(1);
    }

    public DatabaseViewHelper(final Row row) {
        this.kind = 6;
        // The row goes into extra; holder stays null, so toString prints no strengths until it is
        // set.
        this.extra = row;
    }

    public DatabaseViewHelper(final BoundsCallback boundsCallback) {
        this.kind = 3;
        this.holder = boundsCallback;
        // The check object is created once and reused for every child checked, so one instance
        // must not run two checks at the same time.
        final h2_2 b = new h2_2();
        b.a = 0;
        this.extra = b;
    }
}
