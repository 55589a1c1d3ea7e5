/*
 * Single-method callback that receives a chosen path string and returns a boolean.
 */
package app.browser;

public interface PathCallback {
    boolean onPathChosen(String str);
}
