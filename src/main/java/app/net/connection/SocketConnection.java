/*
 * Wraps a socket in buffered streams and offers single reads, whole-buffer writes and
 * speed-adaptive file streaming for subclasses to build on. Accepted sockets get their streams at
 * construction; the host and port constructor makes an unconnected Socket, so input and output
 * stay null until openStreams succeeds on a connected socket. Read and write methods swallow
 * exceptions and report failure as null or false. closeAll releases the socket and removes the
 * connection from TransferServer's shared client list under that list's semaphore.
 */
package app.net.connection;

import http.HttpRequest;

import app.core.ByteBuf;

import app.core2.CompositeTask;

import app.files.source.MediaFile;

import app.transfer.session.TransferServer;

import connection.ConnectionState;
import state.NotifyTask;

import executor.TaskExecutor;

import data.DataChunk;

import transfer.TransferListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public abstract class SocketConnection {
    public BufferedInputStream input;
    public BufferedOutputStream output;
    public final String host;
    public int port = 0;
    /**
     * Count from the most recent read in readBytes or copyStream; -1 after end of stream.
     */
    public int bytesRead = 0;
    public Socket socket;

    public abstract boolean isSecure();

    /**
     * Opens no streams; I/O here needs openStreams on a connected socket first.
     */
    public SocketConnection(String host, int port) {
        this.socket = new Socket();
        this.port = port;
        this.host = host;
    }

    public SocketConnection(Socket socket, String host, boolean isSecure) {
        this.socket = socket;
        this.port = socket.getPort();
        this.host = host;
        openStreams();
    }

    /**
     * Each close has its own try so a failure closing input still lets output and socket close;
     * nulling the fields makes later reads and writes fail into their catch blocks and return null
     * or false.
     */
    public final void closeAll() {
        try {
            if (this.input != null) {
                this.input.close();
            }
        } catch (Exception ignored) {
        }
        try {
            if (this.output != null) {
                this.output.close();
            }
        } catch (Exception ignored) {
        }
        try {
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (Exception ignored) {
        }
        this.socket = null;
        this.input = null;
        this.output = null;

        // drop this connection from the server's list and notify once none are left
        CompositeTask clients = TransferServer.INSTANCE.clients;
        Semaphore lock = (Semaphore) clients.helper;
        lock.acquireUninterruptibly();
        ArrayList connections = (ArrayList) clients.target;
        int index = -1;
        for (int i = 0; i < connections.size(); i++) {
            SocketConnection connection = (SocketConnection) connections.get(i);
            // Matching is by host and port, not identity, so the first entry with the same
            // endpoint is removed, even if it is another object.
            if (this.host.equals(connection.host) && connection.port == this.port) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            connections.remove(index);
        }
        // The notification also fires when the list was already empty and nothing was removed.
        if (connections.size() == 0) {
            ConnectionState state = (ConnectionState) ((WeakReference) clients.guard).get();
            if (state != null) {
                TaskExecutor.post(new NotifyTask(state, 0));
            }
        }
        lock.release();
    }

    public final void openStreams() {
        try {
            this.input = new BufferedInputStream(this.socket.getInputStream());
            this.output = new BufferedOutputStream(this.socket.getOutputStream());
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Performs one read of at most part bytes, which may return fewer; end of stream, zero bytes
     * or an exception yields null.
     */
    public final DataChunk readBytes(int part) {
        DataChunk message = null;
        try {
            byte[] data = new byte[part];
            this.bytesRead = this.input.read(data, 0, part);
            if (this.bytesRead > 0) message = new DataChunk(this.bytesRead, data);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return message;
    }

    /**
     * True only when writing and flushing the backing array both finish without an exception.
     */
    public final boolean writeMessage(ByteBuf message) {
        boolean sendOk = false;
        int length = message.length();
        try {
            byte[] data = message.data;
            this.output.write(data);
            this.output.flush();
            sendOk = true;
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return sendOk;
    }

    /**
     * An fSize of -1 means use the file's own size; listeners get progress at 0, after every
     * chunk, and onStopped at the end, including when the file stream could not be opened.
     */
    public final boolean copyStream(HttpRequest request, TransferListener listener, long fSize) {
        boolean success = false;
        double startTime = System.currentTimeMillis();
        MediaFile file = (MediaFile) request.file;
        InputStream input = null;
        long fileSize = (fSize == -1) ? file.getSize() : fSize;
        // 64*65536 is 4 MiB, the largest chunk chosen below, so Math.min never shrinks the chosen
        // size.
        byte[] d = new byte[64*65536];

        if (listener != null) {
            listener.onProgress(request, 0, fileSize);
        }
        input = file.openInputStream();
        if(input != null) {
            long loopCount = 0;
            long bytes = 0;
            int speed = 0;
            while (true) {
                // pick the next chunk size from the measured speed (bytes per second)
                int bufSize = 1024;
                // Speed starts at 0, so the first chunk is 1024 bytes; the loopCount terms hold
                // growth back early, e.g. at 60 MB/s loop 3 uses 128 KiB, loop 7 uses 512 KiB,
                // loop 15 uses 1 MiB and only from loop 20 does it use 4 MiB.
                if (speed >= 1024) {
                    if (speed < 512*1024) {
                        bufSize = 32768;
                    } else if (speed < 1024*1024 || loopCount < 5) {
                        bufSize = 128*1024;
                    } else if (speed < 20*1024*1024 || loopCount < 10) {
                        bufSize = 512*1024;
                    } else if (speed < 50*1024*1024 || loopCount < 20) {
                        bufSize = 1024*1024;
                    } else {
                        bufSize = 4*1024*1024;
                    }
                }
                loopCount++;

                try {
                    int len = Math.min(bufSize, d.length);
                    // Clamps to the remaining bytes so no more than fileSize is sent; once bytes
                    // reaches fileSize, len is 0, read returns 0 and the loop ends as a success.
                    if (fileSize - bytes < len) len = (int) (fileSize - bytes);

                    this.bytesRead = input.read(d, 0, len);
                    if (this.bytesRead > 0) {
                        this.output.write(d, 0, this.bytesRead);
                        this.output.flush();
                        bytes += this.bytesRead;
                        // Average bytes per second since start, e.g. 2,000,000 bytes after 500 ms
                        // gives 4,000,000; at 0 ms elapsed the division gives Infinity, which
                        // casts to Integer.MAX_VALUE.
                        speed = (int) (bytes / ((System.currentTimeMillis() - startTime) * 1.0 / 1000));
                        if (listener != null) {
                            listener.onProgress(request, bytes, fileSize);
                        }
                        continue;
                    }
                    // Reached when read returns 0 or -1; an exception skips this and leaves
                    // success false.
                    success = true;
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                // The file stream is closed on both the success and the error path before leaving
                // the loop.
                try { input.close(); } catch (Exception ignored) { }
                break;
            }
        }
        if (listener != null) {
            listener.onStopped(request, success);
        }
        return success;
    }
}
