package app.commands;

/**
 * The message that opens a transfer: how many files follow, who sends them and their base folder.
 */
public final class FilesCommand extends Command {
    public FilesCommand(String text, int kind) {
        super(text, kind);
    }
}
