package app.notify;

import java.util.ArrayList;

/**
 * A result dialog waiting to be shown. Type 2 is a receive summary built from the counts below;
 * every other type shows title and message as given.
 */
public final class DialogConfig {
    public final int type;
    public final String title;
    public final String message;
    // Receive summary (type 2)
    public long totalBytes = 0;
    public int fileCount = 0;
    public int imageCount = 0;
    public int videoCount = 0;
    public int locationCount = 0;
    public String lastFileName = "";
    public boolean showSummary = false;
    // Files saved to the app's private folder
    public ArrayList savedPaths = new ArrayList();
    public boolean cancelable = true;
    // Once the dialog closes: whether to ask for a review next time, and whether one was shown
    public boolean askForReview = false;
    public boolean reviewShown = false;

    public DialogConfig(int type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    // A plain message dialog.
    public static DialogConfig create(String title, String message) {
        return new DialogConfig(0, title, message);
    }
}
