package app.archive2;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.log.Logger2;
import app.net.ConnectivityUtils;

import com.jallatro.filetransferapp.R;

/**
 * The file browser's panel (primaryView: its header and list) and the status line between the
 * header and the list (secondaryView): messageView says that the folder is loading or empty, or,
 * at the root without access, what access is missing, and accessButton asks for it. The browser
 * sets the flags and calls update().
 */
public final class ActionBar2 {
    public View primaryView;
    public View secondaryView;
    public TextView messageView;
    public View accessButton;
    // Whether the files panel is shown
    public boolean visible;
    public boolean loading;
    public boolean empty;
    public boolean atRoot;
    // Kind of storage access being browsed
    public Logger2 access;

    public final void update() {
        if (!this.visible) {
            return;
        }
        TextView message = this.messageView;
        boolean missingAccess = this.atRoot && !ConnectivityUtils.hasAccess(this.access);
        this.accessButton.setVisibility(missingAccess ? View.VISIBLE : View.GONE);
        if (missingAccess) {
            message.setText(this.access.isAudio() ? R.string.hint_music_access
                    : this.access.isFiles() && Build.VERSION.SDK_INT >= 30 ? R.string.hint_all_files_access
                    : R.string.hint_storage_access);
            message.setVisibility(View.VISIBLE);
        } else if (this.loading) {
            message.setText(R.string.please_wait);
            message.setVisibility(View.VISIBLE);
        } else if (this.empty) {
            message.setText(R.string.empty_folder);
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.GONE);
        }
    }
}
