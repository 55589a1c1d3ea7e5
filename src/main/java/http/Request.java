package http;

import assets.AssetTypes;

/**
 * What a browser asked the web server for: a path such as "/" or "/site.js", or, with htmlPage
 * set, the name of one of the site's pages such as "password".
 */
public final class Request {
    public final String path;
    public boolean htmlPage = false;

    public Request(String path) {
        this.path = path;
    }

    // the path without its leading slash
    public final String getName() {
        return this.path.startsWith("/") ? this.path.substring(1) : this.path;
    }

    // the start page
    public final boolean isIndex() {
        return this.path.equals("/") || this.path.equals("/index.html");
    }

    // a page, script or style of the site
    public final boolean isSiteFile() {
        String name = getName();
        return isIndex() || this.htmlPage || AssetTypes.scriptNames.contains(name) || AssetTypes.styleNames.contains(name);
    }
}
