package app.list;

/**
 * A list row with a check box that follows the selection.
 */
public interface ItemHolder {
    void setChecked(boolean checked);
}
