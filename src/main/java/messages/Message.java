package messages;

/**
 * A protocol message sent to the receiving device as text.
 */
public class Message {
    public final String text;

    public Message(String text) {
        this.text = text;
    }
}
