package app.commands;

/**
 * The message that announces one file: its name, type, size and folder; its bytes follow.
 */
public final class FileCommand extends Command {
    public FileCommand(String text, int kind) {
        super(text, kind);
    }
}
