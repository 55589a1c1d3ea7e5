// Stand-in for Material's end icon delegate of a text field: what a click on the end icon does.
package app.fields;

public interface IconToggleField {
    void onIconClick();
}
