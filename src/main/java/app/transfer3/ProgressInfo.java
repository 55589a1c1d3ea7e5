/*
 * Mutable holder for a transfer's label, byte counts and status flags.
 */
package app.transfer3;

public final class ProgressInfo {
    public String label;

    public long totalBytes;
    public long bytesSent;
    public boolean paused;
    public boolean active;

    public boolean done;
}
