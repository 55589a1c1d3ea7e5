package app.input;

/**
 * Takes the name entered in a text dialog.
 */
public interface NameCallback {
    void onName(String name);
}
