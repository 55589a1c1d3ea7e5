package app.commands;

/**
 * A text message from the sending device, such as "TransferFiles.Count:\"3\";From:\"Phone\";".
 */
public class Command {
    public final String text;
    public final int kind;

    public Command(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }
}
