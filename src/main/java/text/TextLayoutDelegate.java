package text;

/**
 * A drawable that shows text measured by a TextLayoutHelper, told when the text size changed
 * (a font finished loading).
 */
public interface TextLayoutDelegate {
    void onTextSizeChange();
}
