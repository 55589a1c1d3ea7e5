/*
 * Reads facts out of the raw bytes of one HTTP request held in requestBytes: the request path,
 * whether it names a known asset, user-agent flags, and whether the connection should close. Every
 * method reparses the buffer from the start on each call, so results reflect whatever bytes it
 * holds at that moment. The path and protocol tokens are found by counting spaces in the request
 * line, each capped below 1024 bytes.
 */
package server;

import app.buffer.ByteArrayBuffer;

import app.core.ByteBuf;

import com.google.android.gms.internal.play_billing.C_2;

import assets.AssetTypes;

import java.util.HashSet;

public final class RequestParser {
    /**
     * Raw request bytes that every parsing method reads; the space-counting scans assume the
     * request line comes first.
     */
    public final ByteArrayBuffer requestBytes = new ByteArrayBuffer(4);
    public ByteArrayBuffer overflowBuffer = new ByteArrayBuffer(4);
    public boolean closed = false;
    public boolean parsed = false;
    public long startTime = 0;
    public long endTime = 0;
    public boolean complete = false;

    /**
     * Strips one leading slash and checks the rest against the union of image, font, script and
     * style names, which is rebuilt on each call. Example: /x.css checks x.css, while /dir/x.css
     * checks dir/x.css, so nested paths match only if a set holds that exact string.
     */
    public final boolean isAssetPath() {
        String requestPath = getRequestPath();
        if (requestPath.startsWith("/")) {
            requestPath = requestPath.substring(1);
        }
        HashSet assets = AssetTypes.imageNames;
        HashSet hashSet = new HashSet();
        hashSet.addAll(AssetTypes.imageNames);
        hashSet.addAll(AssetTypes.fontNames);
        hashSet.addAll(AssetTypes.scriptNames);
        hashSet.addAll(AssetTypes.styleNames);
        return hashSet.contains(requestPath);
    }

    public final UserAgentInfo parseUserAgent() {
        // The value is lowercased first, so each flag is a case-insensitive substring test
        // independent of the others.
        String userAgent = C_2.K("User-Agent", this.requestBytes.toByteArray()).toLowerCase();
        UserAgentInfo userAgentInfo = new UserAgentInfo();
        boolean isAndroid = false;
        userAgentInfo.mobile = false;
        userAgentInfo.macintosh = false;
        userAgentInfo.android = false;
        userAgentInfo.msie = false;
        if (userAgent.contains("android")) {
            isAndroid = true;
        }
        userAgentInfo.android = isAndroid;
        userAgentInfo.msie = userAgent.contains("msie");
        userAgentInfo.macintosh = userAgent.contains("macintosh");
        // Example: an agent containing Android and Mobile sets android and mobile, leaving
        // macintosh and msie false.
        userAgentInfo.mobile = userAgent.contains("mobile");
        return userAgentInfo;
    }

    /**
     * Returns an empty string when the buffer is null, has no second token, or the token reaches
     * 1024 bytes.
     */
    public final String getRequestPath() {
        byte[] request = this.requestBytes.toByteArray();
        String path = null;
        if (request != null) {
            int length = request.length;
            byte[] pathBytes = new byte[1024];
            boolean afterMethod = false;
            boolean tooLong = false;
            int count = 0;
            // The path is the token between the first space and the next one.
            for (int i = 0; i < length; i++) {
                byte current = request[i];
                if (!afterMethod) {
                    if (current == 32) {
                        afterMethod = true;
                    }
                } else if (current != 32) {
                    pathBytes[count] = current;
                    count++;
                    if (count == 1024) {
                        tooLong = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!tooLong && count != 0) {
                path = new ByteBuf(count, pathBytes).decode(ByteBuf.UTF_8);
            }
        }
        if (path == null) {
            return "";
        }
        // One replaceAll pass collapses non-overlapping double slashes: /a//b becomes /a/b, but
        // /// becomes //, which the next line then maps to /.
        String normalized = path.replaceAll("//", "/");
        return (normalized.equals("") || normalized.equals("//")) ? "/" : normalized;
    }

    /**
     * Example: GET / HTTP/1.0 with no Connection value returns true, while a Connection value of
     * keep-alive, or HTTP/1.1 with no value, returns false.
     */
    public final boolean isConnectionClose() {
        byte[] request = this.requestBytes.toByteArray();
        String connection = C_2.K("Connection", request);
        String version = "";
        if (request != null) {
            int length = request.length;
            byte[] versionBytes = new byte[1024];
            int spaces = 0;
            boolean tooLong = false;
            int count = 0;
            // The protocol token follows the second space and ends at the line break.
            for (int i = 0; i < length; i++) {
                byte current = request[i];
                if (spaces != 2) {
                    if (current == 32) {
                        spaces++;
                    }
                } else if (current != 13 && current != 10) {
                    versionBytes[count] = current;
                    count++;
                    // A token of 1024 bytes or more is discarded, leaving version empty so only
                    // the Connection value can decide.
                    if (count == 1024) {
                        tooLong = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!tooLong && count != 0) {
                version = new ByteBuf(count, versionBytes).decode(ByteBuf.UTF_8);
            }
        }
        // The header must equal "close" exactly. With no Connection value, the version token must
        // equal "HTTP/1.0".
        if (connection.equals("close") || (connection.equals("") && version.equals("HTTP/1.0"))) {
            return true;
        }
        return false;
    }
}
