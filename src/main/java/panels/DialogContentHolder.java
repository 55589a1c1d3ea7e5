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
     * Shows a summary in the text line, padded on each side by the width of the button there so
     * the text never runs under a button.
     */
    public void bindSummary(String summary, uF startButton, uF endButton) {
        TextView view = (TextView) textView;
        view.setText(summary);
        view.setPadding(startButton.getWidth(), 0, endButton.getWidth(), 0);
    }
}
