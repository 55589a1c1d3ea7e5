/*
 * Opens the item picker screen listing four character encodings, with the activity's current
 * charset index passed along, and waits for its result under request code 100500.
 */
package app.ui.actions;

import android.content.Intent;

import com.jallatro.filetransferapp.activities.SelectItemActivity;
import com.jallatro.filetransferapp.activities.ViewTextActivity;

import java.util.ArrayList;

import app.actions.ActionCallback;

public final class EncodingPickerAction implements ActionCallback {
    public final ViewTextActivity target;

    public EncodingPickerAction(ViewTextActivity viewTextActivity) {
        this.target = viewTextActivity;
    }

    private void openPicker() {
        ViewTextActivity activity = this.target;
        // The array order defines the indices exchanged with the picker, so index 2 is US-ASCII;
        // the loop bound of 4 must match this length.
        String[] items = {"UTF-8", "LATIN-1", "US-ASCII", "UTF-16"};
        Intent intent = new Intent(activity, SelectItemActivity.class);
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            arrayList.add(items[i]);
        }
        intent.putExtra("curInd", activity.charsetIndex);
        intent.putStringArrayListExtra("items", arrayList);
        activity.startActivityForResult(intent, 100500);
    }

    @Override
    public void onAction() {
        openPicker();
    }
}
