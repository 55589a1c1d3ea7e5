package app.peers;

/**
 * The devices listed on the send screen by id; devices and nextId are guarded by lock.
 */
public final class PeerRegistry {
    public Object lock;
    public Object devices;
    public int nextId;
}
