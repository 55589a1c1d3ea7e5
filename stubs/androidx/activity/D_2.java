// Stand-in for AndroidX Activity's back-press dispatcher owner kept in a view tag.
package androidx.activity;

public interface D_2 {
}
