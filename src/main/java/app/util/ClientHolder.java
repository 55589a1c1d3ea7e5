/*
 * Lazily creates one shared ClientConnection and returns it to every caller of getClient. Creating
 * and reading the field both happen under the INSTANCE lock, so two threads making the first call
 * cannot both construct a client.
 */
package app.util;

import client.ClientConnection;

import android.content.Context;

public final class ClientHolder {
    public static final ClientHolder INSTANCE;
    public ClientConnection client;

    static {
        ClientHolder clientHolder = new ClientHolder();
        clientHolder.client = null;
        INSTANCE = clientHolder;
    }

    public static ClientConnection getClient(Context context) {
        ClientHolder clientHolder = INSTANCE;
        ClientConnection client;
        synchronized (clientHolder) {
            if (clientHolder.client == null) {
                // The application context is stored rather than the caller's context; the given
                // context is used only when getApplicationContext returns null.
                Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                clientHolder.client = new ClientConnection(applicationContext, false);
            }
            client = clientHolder.client;
        }
        return client;
    }
}
