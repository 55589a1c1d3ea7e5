/*
 * One-method predicate that decides whether a given MediaFile is accepted.
 */
package app.files.source;

public interface MediaFilter {
    boolean accept(MediaFile file);
}
