/*
 * The latest message and outcome flags of a session, written under ProcessingSession's lock.
 */
package app.dialog;

public final class DialogStatus {
    public String message = "";
    public boolean completed = false;
    public boolean loading = false;
    public boolean failed = false;
}
