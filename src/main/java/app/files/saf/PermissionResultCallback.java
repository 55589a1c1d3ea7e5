package app.files.saf;

/**
 * An activity that takes the grant results of a permission request.
 */
public interface PermissionResultCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
