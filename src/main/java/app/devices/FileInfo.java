package app.devices;

/**
 * A device on the network as it announces itself: name, address and server port, and what kind of
 * device it is. id is the key under which the send screen lists it, -1 until listed.
 */
public final class FileInfo {
    public String name;
    public String ip;
    public String port;
    public int id = -1;
    public boolean isPad = false;
    public boolean isAndroid = false;
    public boolean hidden = false;
    public boolean enabled = false;

    public FileInfo(String name, String ip, String port) {
        this.name = name;
        this.ip = ip;
        this.port = port;
    }
}
