package panels;

import android.widget.TextView;

import com.google.android.gms.internal.ads.uF;

/**
 * The text line of a header bar that also holds a button at each end.
 */
public final class DialogContentHolder {
    public Object textView;

    public DialogContentHolder(TextView textView) {
        this.textView = textView;
    }

    /**
     * Shows a summary in the text line. The line lies between the buttons at its ends, so it needs
     * no room for them.
     */
    public void bindSummary(String summary, uF startButton, uF endButton) {
        TextView view = (TextView) textView;
        view.setText(summary);
        view.setPadding(0, 0, 0, 0);
    }
}
