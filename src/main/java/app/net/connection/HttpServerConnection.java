/*
 * Turns an HttpResponse into raw HTTP/1.1 bytes and sends them on an accepted socket.
 * writeResponse appends the status line, a CR LF, the headers, a second CR LF and then any body to
 * one ByteBuf inside a ByteArrayBuffer, so the whole response leaves in a single inherited
 * writeMessage call. sendTextResponse sends nothing and returns false when HttpResponse.fromAsset
 * yields null.
 */
package app.net.connection;

import app.buffer.ByteArrayBuffer;

import com.google.android.gms.internal.play_billing.d0_2;

import app.core.ByteBuf;

import data.DataChunk;

import server.HttpResponse;

import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class HttpServerConnection extends SocketConnection {

    public HttpServerConnection(Socket socket, String host, boolean isSecure) {
        super(socket, host, isSecure);
    }

    @Override
    public final boolean isSecure() {
        return true;
    }

    public final boolean sendTextResponse(String p) {
        HttpResponse r = HttpResponse.fromAsset(p);
        return (r != null ) && writeResponse(r);
    }

    public final boolean writeResponse(HttpResponse httpResponse) {
        ByteArrayBuffer hba = new ByteArrayBuffer(4);
        // Encoded as ISO-8859-1, the byte charset of HTTP/1.1 start lines and headers.
        byte[] statusLine = d0_2.h(new StringBuilder("HTTP/1.1 "), httpResponse.statusCode, "").getBytes(StandardCharsets.ISO_8859_1);
        DataChunk m = new DataChunk(new ByteBuf(statusLine));
        new DataChunk(13);
        ByteBuf target = (ByteBuf) ((DataChunk) hba.content).data;
        ByteBuf source = (ByteBuf) m.data;
        byte[] sourceData = source.data;
        target.appendBytes(source.length(), sourceData);

        // Bytes 13 and 10 are CR LF, ending the status line before the headers are added.
        DataChunk blank = new DataChunk(new ByteBuf(new byte[]{13, 10}));
        new DataChunk(13);
        target = (ByteBuf) ((DataChunk) hba.content).data;
        source = (ByteBuf) blank.data;
        sourceData = source.data;
        target.appendBytes(source.length(), sourceData);

        hba.addHeader("Content-Type", httpResponse.mimeType);
        hba.addHeader("Connection", httpResponse.closeConnection? "close": "keep-alive");
        // Content-Length comes from the response field, not from the body appended below, so the
        // two must agree for the client to read the body correctly.
        hba.addHeader("Content-Length", "" + httpResponse.contentLength);
        // An empty string leaves the header out; location and reason must not be null, or equals
        // throws.
        if(!httpResponse.location.equals("")) hba.addHeader("Location", httpResponse.location);
        if(!httpResponse.reason.equals(""))
            hba.addHeader("Content-Disposition", httpResponse.reason);
        //cache
        hba.addHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        hba.addHeader("Expires", "0");

        // This CR LF is the empty line HTTP uses to separate the headers from the body.
        DataChunk headerEnd = new DataChunk(new ByteBuf(new byte[]{13, 10}));
        new DataChunk(13);
        target = (ByteBuf) ((DataChunk) hba.content).data;
        source = (ByteBuf) headerEnd.data;
        sourceData = source.data;
        target.appendBytes(source.length(), sourceData);

        // A null body sends the status line and headers only.
        DataChunk body = httpResponse.body;
        if (body != null) {
            target = (ByteBuf) ((DataChunk) hba.content).data;
            source = (ByteBuf) body.data;
            sourceData = source.data;
            target.appendBytes(source.length(), sourceData);
        }
        DataChunk content = (DataChunk) hba.content;
        return (content != null) && writeMessage((ByteBuf) content.data);
    }
}
