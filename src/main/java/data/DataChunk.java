package data;

import app.core.ByteBuf;
import app.files.model.ReceivedFilesDbHelper;

import com.jallatro.filetransferapp.App;

/**
 * A chunk of bytes read from or written to a connection (data holds a ByteBuf). The shared
 * instance from getInstance holds the received-files database; value carries a view holder
 * between tasks.
 */
public final class DataChunk {
    public static DataChunk instance = null;

    public int kind;
    public Object data;
    public Object value;
    public Object database;

    public DataChunk() {
    }

    public DataChunk(int kind) {
        this.kind = kind;
    }

    // copies the first n bytes
    public DataChunk(int n, byte[] bytes) {
        this.data = new ByteBuf(n, bytes);
    }

    public DataChunk(ByteBuf buf) {
        this.data = buf;
    }

    // the text as UTF-8 bytes; null for no text
    public static DataChunk fromText(String text) {
        if (text == null) {
            return null;
        }
        return new DataChunk(new ByteBuf(text.getBytes(ByteBuf.UTF_8)));
    }

    // the shared holder of the received-files database, made on first use
    public static synchronized DataChunk getInstance() {
        if (instance == null) {
            DataChunk holder = new DataChunk(1);
            holder.database = new ReceivedFilesDbHelper(App.instance.getApplicationContext(), "ReceivedFiles.db", null, 1);
            instance = holder;
        }
        return instance;
    }
}
