/*
 * Tests RequestParser's readers of the raw request head: path extraction, the asset-path check,
 * the decision to close the connection, and the user-agent flags. parse() is shared with
 * HttpResponseTest. It puts the UTF-8 bytes of the request text into the parser's requestBytes
 * chunk, the buffer the readers work from.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.ByteBuf;

import data.DataChunk;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestParserTest {

    // A parser holding the request head as the connection hands it over.
    static RequestParser parse(String request) {
        // The content of requestBytes is cast to DataChunk and its data replaced, so no socket is
        // needed.
        RequestParser parser = new RequestParser();
        ((DataChunk) parser.requestBytes.content).data = new ByteBuf(request.getBytes(StandardCharsets.UTF_8));
        return parser;
    }

    @Test
    public void pathIsTheTokenAfterTheMethodWithDoubleSlashesCollapsed() {
        assertEquals("/site.js", parse("GET /site.js HTTP/1.1\r\n\r\n").getRequestPath());
        // "/a//b" becomes "/a/b", and "///" collapses to "/"; a line with no token after the
        // method gives "".
        assertEquals("/a/b", parse("GET /a//b HTTP/1.1\r\n\r\n").getRequestPath());
        assertEquals("/", parse("GET /// HTTP/1.1\r\n\r\n").getRequestPath());
        assertEquals("", parse("GET\r\n\r\n").getRequestPath());
        // Builds a path of 1024 bytes: "/" followed by 1023 'a's.
        char[] path = new char[1024];
        Arrays.fill(path, 'a');
        path[0] = '/';
        // a token of 1024 bytes or more is dropped; one byte less is kept
        assertEquals("", parse("GET " + new String(path) + " HTTP/1.1\r\n\r\n").getRequestPath());
        // At 1023 bytes the same path is returned unchanged, so the limit falls between 1023 and
        // 1024.
        String shorter = new String(path, 0, 1023);
        assertEquals(shorter, parse("GET " + shorter + " HTTP/1.1\r\n\r\n").getRequestPath());
    }

    @Test
    public void assetPathsMatchOnlyKnownNamesAtTheRoot() {
        assertTrue(parse("GET /site.js HTTP/1.1\r\n\r\n").isAssetPath());
        assertTrue(parse("GET /Quicksand-Medium.ttf HTTP/1.1\r\n\r\n").isAssetPath());
        // The same font name under "/fonts/" is rejected, and so is a root name that is not a
        // known asset.
        assertFalse(parse("GET /fonts/Quicksand-Medium.ttf HTTP/1.1\r\n\r\n").isAssetPath());
        assertFalse(parse("GET /upload HTTP/1.1\r\n\r\n").isAssetPath());
    }

    @Test
    public void connectionClosesWhenTheBrowserAsksOrSpeaksHttp10() {
        assertTrue(parse("GET / HTTP/1.1\r\nConnection: close\r\n\r\n").isConnectionClose());
        // HTTP/1.0 closes even without a Connection header, while HTTP/1.1 stays open unless the
        // browser sends "close".
        assertTrue(parse("GET / HTTP/1.0\r\nHost: x\r\n\r\n").isConnectionClose());
        assertFalse(parse("GET / HTTP/1.1\r\nConnection: keep-alive\r\n\r\n").isConnectionClose());
        assertFalse(parse("GET / HTTP/1.1\r\nHost: x\r\n\r\n").isConnectionClose());
    }

    @Test
    public void userAgentFlagsIgnoreCase() {
        // A lower-case header name and an upper-case "ANDROID" still match, and "Mobile" sets the
        // mobile flag.
        UserAgentInfo phone = parse("GET / HTTP/1.1\r\nuser-agent: Mozilla/5.0 (Linux; ANDROID 14) Mobile Safari\r\n\r\n").parseUserAgent();
        assertTrue(phone.android && phone.mobile);
        assertFalse(phone.msie || phone.macintosh);
        // "Mac OS X" sets only macintosh; it sets neither mobile nor android.
        UserAgentInfo mac = parse("GET / HTTP/1.1\r\nUser-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X 14_5)\r\n\r\n").parseUserAgent();
        assertTrue(mac.macintosh);
        assertFalse(mac.android || mac.mobile || mac.msie);
        assertTrue(parse("GET / HTTP/1.1\r\nUser-Agent: Mozilla/4.0 (compatible; MSIE 8.0)\r\n\r\n").parseUserAgent().msie);
    }
}
