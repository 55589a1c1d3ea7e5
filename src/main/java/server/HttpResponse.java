/*
 * Builds HTTP responses for the embedded web server: static site assets chosen by request name, a
 * 302 redirect, and plain-text bodies. fromRequest picks a MIME type from the asset name sets,
 * loads the matching font resource, image asset or site page, and wraps the bytes with status 200.
 * Its length is taken from the loaded body, and an unknown name or failed load yields null. The
 * connection-close flag comes from the RequestParser that parsed the same request.
 */
package server;

import http.Request;

import app.util.AppUtils;
import app.coroutines2.StringUtils;
import app.core.ByteBuf;
import app.server.ui.ServerSettings;

import assets.AssetTypes;

import android.content.Context;

import com.jallatro.filetransferapp.App;
import com.google.android.gms.internal.play_billing.d0_2;

import data.DataChunk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class HttpResponse {
    /**
     * Set of the three status codes 400, 500 and 507.
     */
    public static final HashSet errorStatusCodes;
    /**
     * Response payload whose data is a ByteBuf; it stays null for redirects.
     */
    public DataChunk body;
    public boolean closeConnection = false;
    public final String mimeType;
    public final long contentLength;
    public final int statusCode;
    public String reason = "";
    /**
     * Empty unless set by createRedirect, which puts the redirect target here.
     */
    public String location = "";

    static {
        List asList = Arrays.asList(new Integer[]{400, 507, 500});
        errorStatusCodes = new HashSet(asList);
    }

    public HttpResponse(int statusCode, long contentLength, String mimeType) {
        this.statusCode = statusCode;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }

    /**
     * Returns null instead of an error response whenever the name matches no asset set or the
     * bytes cannot be loaded, so callers must handle null.
     */
    public static HttpResponse fromRequest(Request request, RequestParser requestParser) {
        String mimeType;
        DataChunk dataChunk;
        HashSet fontNames = AssetTypes.fontNames;
        // Font names are checked before image names, so a name in both sets is served as a font.
        if (fontNames.contains(request.getName())) {
            mimeType = "application/x-font-ttf";
        } else if (AssetTypes.imageNames.contains(request.getName())) {
            mimeType = "image/png";
        } else if (request.isSiteFile()) {
            // Among site files, script names win over style names, and any other site file is sent
            // as HTML.
            mimeType = AssetTypes.scriptNames.contains(request.getName()) ? "text/javascript; charset=utf8" : AssetTypes.styleNames.contains(request.getName()) ? "text/css" : "text/html; charset=utf8";
        } else {
            mimeType = null;
        }
        if (mimeType != null) {
            UserAgentInfo userAgentInfo = requestParser.parseUserAgent();
            String path = request.path;
            // Every slash is removed, not just the leading one: /a/b.png becomes ab.png.
            String resourceName = path.replaceAll("/", "");
            HashSet imageNames = AssetTypes.imageNames;
            // arrow_down.png is swapped for its black variant; every other image name is passed
            // through d0_2.k together with the site/images/ string.
            if (imageNames.contains(resourceName) && resourceName.equals("arrow_down.png")) {
                resourceName = "arrow_down_black.png";
            } else if (imageNames.contains(resourceName)) {
                resourceName = d0_2.k("site/images/", resourceName);
            }
            if (fontNames.contains(request.getName())) {
                String fileName = AppUtils.getFileName(resourceName);
                // The map from font file name to raw resource id is rebuilt on every call; a file
                // name not in it yields no response.
                HashMap hashMap = new HashMap();
                StringUtils.putPair(2131230723, hashMap, "OpenSans-Regular.ttf", 2131230721, "OpenSans-Bold.ttf");
                StringUtils.putPair(2131230724, hashMap, "OpenSans-SemiBold.ttf", 2131230725, "Quicksand-Bold.ttf");
                StringUtils.putPair(2131230726, hashMap, "Quicksand-Medium.ttf", 2131230727, "Quicksand-Regular.ttf");
                hashMap.put("Handlee-Regular.ttf", 2131230720);
                Integer resourceId = (Integer) hashMap.get(fileName);
                if (resourceId != null) {
                    Context applicationContext = App.instance.getApplicationContext();
                    InputStream inputStream = applicationContext.getResources().openRawResource(resourceId.intValue());
                    // Reads in chunks of up to 1048576 bytes into a growing buffer, stopping when
                    // read returns 0 or -1.
                    byte[] buffer = new byte[1048576];
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] fontBytes = null;
                    // A failed read leaves fontBytes null and no response is made.
                    try {
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        fontBytes = byteArrayOutputStream.toByteArray();
                    } catch (Exception ignored) {
                    }
                    // Both streams are closed whether or not reading failed, and close errors are
                    // ignored.
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                    if (fontBytes != null) {
                        dataChunk = new DataChunk();
                        dataChunk.data = new ByteBuf();
                        dataChunk.data = new ByteBuf(fontBytes);
                    } else {
                        dataChunk = null;
                    }
                } else {
                    dataChunk = null;
                }
            } else if (imageNames.contains(request.getName())) {
                ByteBuf image = AppUtils.readAsset(resourceName);
                dataChunk = image != null ? new DataChunk(image) : null;
            } else if (request.isSiteFile()) {
                String baseName = AppUtils.getBaseName(resourceName);
                if (AssetTypes.scriptNames.contains(request.getName())) {
                    dataChunk = helpers.AppUtils.loadSiteHtml(baseName, "js");
                } else if (AssetTypes.styleNames.contains(request.getName())) {
                    dataChunk = helpers.AppUtils.loadSiteHtml(baseName, "css");
                } else if (request.isIndex()) {
                    // The index variant is chosen with mobile checked first: an agent that is both
                    // mobile and IE gets site_mobile, a desktop IE agent gets site_ie, and all
                    // others get site.
                    dataChunk = helpers.AppUtils.loadSiteHtml(userAgentInfo.mobile ? "site_mobile" : userAgentInfo.msie ? "site_ie" : "site", "html");
                } else if (request.htmlPage) {
                    // Other HTML pages are loaded by the full request path, slashes included, not
                    // by the stripped base name.
                    dataChunk = helpers.AppUtils.loadSiteHtml(path, "html");
                } else {
                    dataChunk = null;
                }
            } else {
                dataChunk = null;
            }
            if (dataChunk != null) {
                // The content length is read from the loaded bytes, so it matches the body
                // exactly.
                HttpResponse httpResponse = new HttpResponse(200, ((ByteBuf) dataChunk.data).length(), mimeType);
                httpResponse.body = dataChunk;
                httpResponse.closeConnection = requestParser.isConnectionClose();
                return httpResponse;
            }
        }
        return null;
    }

    public static HttpResponse createRedirect() {
        String fullServerAddress = "http://" + AppUtils.getWifiIpAddress() + ":" + ServerSettings.getPort();
        HttpResponse httpResponse = new HttpResponse(302, 0, "text/html");
        httpResponse.closeConnection = false;
        httpResponse.location = fullServerAddress;
        return httpResponse;
    }

    /**
     * Wraps the text as a 200 plain-text UTF-8 body, or returns null when DataChunk.fromText gives
     * null; closeConnection keeps its false default.
     */
    public static HttpResponse fromAsset(String text) {
        DataChunk dataChunk = DataChunk.fromText(text);
        if (dataChunk != null) {
            HttpResponse httpResponse = new HttpResponse(200, ((ByteBuf) dataChunk.data).length(), "text/plain; charset=utf8");
            httpResponse.body = dataChunk;
            return httpResponse;
        }
        return null;
    }
}
