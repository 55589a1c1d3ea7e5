/*
 * A fixed snapshot of three network flags, compared by value so that ConstraintTracker.setState
 * can skip a state equal to the current one.
 */
package workconstraints;

/**
 * The network as the constraints see it.
 */
public final class NetworkState {
    public final boolean connected;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState other = (NetworkState) obj;
        return connected == other.connected && metered == other.metered && notRoaming == other.notRoaming;
    }

    @Override
    public int hashCode() {
        // Each flag gets its own bit group, so all eight combinations differ: connected and not
        // roaming give 1 + 256 = 257.
        return (connected ? 1 : 0) + (metered ? 16 : 0) + (notRoaming ? 256 : 0);
    }

    @Override
    public String toString() {
        return "[ Connected=" + connected + " Metered=" + metered + " NotRoaming=" + notRoaming + " ]";
    }
}
