/*
 * Tests HttpResponse.fromRequest, which builds the answer from a Request and a parser holding the
 * raw request head. page() builds that parser with RequestParserTest.parse, requires status 200
 * and an HTML type, and decodes the in-memory body as UTF-8. One test checks that the start page's
 * upload controls follow the user agent. The other checks that a named page has its resource
 * strings filled in and that an unknown file gives null.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.ByteBuf;

import com.jallatro.filetransferapp.R;

import http.Request;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpResponseTest {
    /**
     * Used only to read the expected strings from the app's resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static String page(Request request, String userAgent) {
        HttpResponse response = HttpResponse.fromRequest(request,
                RequestParserTest.parse("GET " + request.path + " HTTP/1.1\r\nUser-Agent: " + userAgent + "\r\n\r\n"));
        assertEquals(200, response.statusCode);
        assertTrue(response.mimeType.startsWith("text/html"));
        return new String(((ByteBuf) response.body.data).data, StandardCharsets.UTF_8);
    }

    @Test
    public void startPageFollowsTheUserAgent() {
        String drag = context.getString(R.string.drag_files_here);
        String select = context.getString(R.string.select_files);
        // A desktop browser gets both the drag area and the file picker.
        String desktop = page(new Request("/"), "Mozilla/5.0 (Windows NT 10.0; Win64; x64) Chrome/126.0");
        assertTrue(desktop.contains(drag) && desktop.contains(select));
        // phones pick files, they do not drag them
        String phone = page(new Request("/"), "Mozilla/5.0 (Linux; Android 14) Mobile Safari/537.36");
        assertTrue(phone.contains(select));
        assertFalse(phone.contains(drag));
        // "/index.html" also answers with an HTML page, and MSIE 8 gets neither upload control.
        String oldIe = page(new Request("/index.html"), "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1)");
        assertFalse(oldIe.contains(drag) || oldIe.contains(select));
        // a mobile Internet Explorer gets the phone page
        assertEquals(phone, page(new Request("/"), "Mozilla/5.0 (compatible; MSIE 10.0; Windows Phone 8.0) Mobile"));
    }

    @Test
    public void namedPagesAreFilledAndUnknownFilesGetNoResponse() {
        // A path without a leading slash plus htmlPage=true asks for the named page; page() sends
        // an empty User-Agent.
        Request password = new Request("password_incorrect");
        password.htmlPage = true;
        String text = page(password, "");
        assertTrue(text.contains(context.getString(R.string.password_incorrect)));
        // The placeholder "@password_incorrect" and the "<password>" marker must both have been
        // replaced.
        assertFalse(text.contains("@password_incorrect") || text.contains("<password>"));
        // A path that is neither a page nor a known file yields null, not a response object.
        assertNull(HttpResponse.fromRequest(new Request("/notes.txt"), RequestParserTest.parse("GET /notes.txt HTTP/1.1\r\n\r\n")));
    }
}
