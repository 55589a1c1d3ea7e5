// Stand-in for the SQLite event store of Firebase's event transport. It keeps nothing beyond the
// process: its database lives in memory.
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import encoding.Encoding;
import app.events.EventContext;
import metrics.DropReason;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Supplier;

public final class EventStore {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    public final StoreConfig config;
    public final Clock clock;
    public final Supplier<String> sessionIdSupplier;
    private SQLiteDatabase database;

    public EventStore(StoreConfig config, Clock clock, Supplier<String> sessionIdSupplier) {
        this.config = config;
        this.clock = clock;
        this.sessionIdSupplier = sessionIdSupplier;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (this.database == null) {
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras BLOB)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, payload_encoding TEXT, inline BOOLEAN NOT NULL DEFAULT 1)");
            db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
            db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))");
            db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
            db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
            this.database = db;
        }
        return this.database;
    }

    // Runs the function on the database inside one transaction and returns its result.
    public Object runInTransaction(Transformer function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    // Drop counts are analytics; the stand-in keeps none of them.
    public void recordDropped(long count, DropReason reason, String logSource) {
    }

    // The row id of the destination's transport context, or null when it has none.
    public static Long findContextId(SQLiteDatabase db, EventContext destination) {
        // Matches on backend name and priority only; Firebase's store also matches the context's
        // extras, so contexts that differ only in extras resolve to the same first row here.
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ?",
                new String[]{destination.backendName, String.valueOf(priority.PriorityMapping.toValue(destination.priority))}, null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    // Up to limit stored events for the destination, oldest first.
    public ArrayList loadEvents(SQLiteDatabase db, EventContext destination, int limit) {
        ArrayList events = new ArrayList();
        Long contextId = findContextId(db, destination);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            new app.tasks2.DispatchTask(this, events, destination, 2).apply(cursor);
        } finally {
            cursor.close();
        }
        return events;
    }

    // "(1,2,3)" for the ids 1, 2 and 3.
    public static String toIdList(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }
}
