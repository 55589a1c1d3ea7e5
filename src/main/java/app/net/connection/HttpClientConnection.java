package app.net.connection;

import app.core.ByteBuf;

import data.DataChunk;

import java.net.Socket;

public class HttpClientConnection extends SocketConnection {

    public HttpClientConnection(Socket socket, String host, boolean isSecure) {
        super(socket, host, isSecure);
    }

    public HttpClientConnection(String ip, int port) {
        super(ip, port);
    }

    public final boolean sendText(String txt) {
        DataChunk message = DataChunk.fromText(txt);
        return (message != null) && writeMessage((ByteBuf) message.data);
    }

    // tells the sender that the last message failed; anything but "OK" counts as a failure
    public final boolean sendError() {
        return sendText("ERROR");
    }

    @Override
    public final boolean isSecure() {
        return false;
    }
}
