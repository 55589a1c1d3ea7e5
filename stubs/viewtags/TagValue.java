// Stand-in for AndroidX's view-tree owner kept in a view tag.
package viewtags;

public interface TagValue {
}
