package messages;

/**
 * A text message of the given kind; kind 0 describes a file about to be sent.
 */
public final class TextMessage extends Message {
    public final int kind;

    public TextMessage(String text, int kind) {
        super(text);
        this.kind = kind;
    }
}
