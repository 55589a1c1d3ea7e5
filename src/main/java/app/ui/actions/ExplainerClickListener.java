/*
 * Handles clicks on the explainer screen: kind 0 confirms it to the caller and closes, and any
 * other kind just closes.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallatro.filetransferapp.activities.ExplainerActivity;

public final class ExplainerClickListener implements View.OnClickListener {
    public final int kind;
    public final ExplainerActivity target;

    public ExplainerClickListener(ExplainerActivity explainerActivity, int i) {
        this.kind = i;
        this.target = explainerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Activity activity = this.target;
        switch (this.kind) {
            case 0: {
                // Confirm the explainer to the caller
                Intent intent = new Intent();
                intent.putExtra("ok", true);
                // The caller sees "ok" set to true only on kind 0.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            default:
                // No result is set here, so the caller receives the Activity default,
                // RESULT_CANCELED with no data, and finds no ok extra.
                activity.finish();
                return;
        }
    }
}
