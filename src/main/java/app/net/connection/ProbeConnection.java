/*
 * Reads one reply of up to 128 bytes and reports the peer idle only when it decodes, as UTF-8, to
 * exactly "OK".
 */
package app.net.connection;

import app.core.ByteBuf;

import data.DataChunk;

public final class ProbeConnection extends HttpClientConnection {

    public ProbeConnection(String ip, int port) {
        super(ip, port);
    }

    public final boolean isIdle() {
        DataChunk b = readBytes(128);
        return (b != null) && ((ByteBuf) b.data).decode(ByteBuf.UTF_8).equals("OK");
    }
}
