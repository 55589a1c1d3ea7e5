/*
 * Carries one permission request's code, the permissions asked for and their grant results; the
 * arrays are stored as passed, so later changes to them show through.
 */
package events;

/**
 * The answer to a runtime permission request.
 */
public final class PermissionResultEvent {
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
