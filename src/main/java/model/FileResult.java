package model;

import java.util.ArrayList;

/**
 * The files a file operation processed.
 */
public final class FileResult {
    public final ArrayList files;

    public FileResult(ArrayList files) {
        this.files = files;
    }
}
