package app.server.ui;

import app.util.AppUtils;

/**
 * Server configuration: port, password settings and whether the IP address was found.
 */
public final class ServerSettings {
    /**
     * Shared instance holding the field defaults: port 8080, no password.
     */
    public static final ServerSettings DEFAULT = new ServerSettings();
    public int port = 8080;
    public String password = "";
    public boolean passwordEnabled = false;
    public boolean ipNotFound = false;

    /** Returns the stored port, or 8080 when none is set. */
    public static int getPort() {
        int intPref = AppUtils.getIntPref("port");
        // Zero and negative values are not used as a port.
        if (intPref > 0) {
            return intPref;
        }
        return 8080;
    }
}
