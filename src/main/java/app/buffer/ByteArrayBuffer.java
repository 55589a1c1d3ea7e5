package app.buffer;

import android.database.Cursor;

import app.billing.BillingManager;
import app.core.ByteBuf;
import app.devices.GridPlacer;
import app.requests.Request;
import app.shimmer.ShimmerView;
import app.sqlite.SqlDatabase;

import billing.BillingStatus;

import data.DataChunk;

import java.util.concurrent.Semaphore;

/**
 * Serves several jobs chosen by kind: 4 collects the bytes of an HTTP request or response in
 * content, 5 is a lock, 23 holds the placer of the device grid in value, 26 measures a shimmer
 * view, and 25 is an empty ad request's extras. The static methods check and create the tables of
 * the work database held in database.
 */
public final class ByteArrayBuffer {
    // tables of the work database
    public static final String[] workTables = {"Dependency", "WorkSpec", "WorkTag", "SystemIdInfo", "WorkName", "WorkProgress", "Preference"};

    public final int kind;
    public Object content;
    public Object lock;
    public Object value;
    public Object target;
    public Object database;

    public ByteArrayBuffer(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.content = new DataChunk(new ByteBuf());
                return;
            case 5:
                this.lock = new Semaphore(1);
                return;
            case 23:
                this.value = new GridPlacer();
                return;
            default:
                return;
        }
    }

    public ByteArrayBuffer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // the bytes of one chunk read from a connection, as kind 4 holds them
    public ByteArrayBuffer(DataChunk chunk) {
        this.kind = 4;
        this.content = chunk;
    }

    // keeps the first n bytes and returns the rest in a new buffer
    public final ByteArrayBuffer split(int n) {
        ByteBuf bytes = (ByteBuf) ((DataChunk) this.content).data;
        ByteArrayBuffer rest = new ByteArrayBuffer(new DataChunk(bytes.subBuffer(n, bytes.length())));
        ((DataChunk) this.content).data = bytes.subBuffer(0, n);
        return rest;
    }

    // kind 22: the end of a billing setup, told to the BillingManager in target (0 is success)
    public final void onResult(BillingStatus status) {
        ((BillingManager) this.target).onSetupFinished(status.responseCode == 0);
    }

    // appends one "name: value" header line
    public final void addHeader(String name, String value) {
        byte[] line = (name + ": " + value + "\r\n").getBytes(ByteBuf.ISO_8859_1);
        ((ByteBuf) ((DataChunk) this.content).data).appendBytes(line.length, line);
    }

    // the bytes collected so far; null while empty
    public final byte[] toByteArray() {
        return ((ByteBuf) ((DataChunk) this.content).data).data;
    }

    // half the width of the shimmer's container
    public final int getWidthOffset() {
        return ((ShimmerView) this.target).container.getWidth() / 2;
    }

    // half the height of the shimmer's container
    public final int getHeightOffset() {
        return ((ShimmerView) this.target).container.getHeight() / 2;
    }

    // valid when every work table exists; the message names the first missing one
    public static Request checkSchema(SqlDatabase database) {
        java.util.HashSet tables = new java.util.HashSet();
        Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'table'");
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String table : workTables) {
            if (!tables.contains(table)) {
                return new Request(false, table + " is missing");
            }
        }
        return new Request(true, null);
    }

    // creates the work tables again after a destructive migration
    public static void afterMigration(SqlDatabase database) {
        database.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`))");
        database.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        database.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`))");
        database.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`))");
        database.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`))");
        database.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`))");
        database.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
    }
}
