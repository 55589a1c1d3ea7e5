/*
 * Handles clicks for many different screens through one listener: the constructor stores a target
 * object and a mode, and onClick casts the target to the type that mode expects and runs that
 * mode's action. The actions close a dialog, open a screen, return a picked folder, toggle a
 * selection group, start or stop a video, clear a field, or mask and unmask a password. The target
 * must match the mode, because a mismatch fails at the cast with ClassCastException.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallatro.filetransferapp.activities.AboutActivity;
import com.jallatro.filetransferapp.activities.AttributionsActivity;
import com.jallatro.filetransferapp.activities.PickFolderActivity;
import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.material.datepicker.m_2;

import app.core.DispatchClickListener;
import app.core2.CompositeTask;
import app.list.ItemHolder;
import app.selection.SelectionAdapter;
import app.transfer3.TimerAction;
import app.transfer4.ItemPosition;
import app.transfer4.TransferIndex;
import app.util.AppUtils;

import app.fields.ClearableField;
import app.fields.IconToggleField;
import app.fields.PasswordToggle;

import java.util.Timer;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Object the chosen mode acts on. Only the mode fixes its real type, so the two must always be
     * passed together.
     */
    public final Object target;
    /**
     * Picks the branch in onClick. Any value other than 0 to 8 falls through to the password
     * toggle.
     */
    public final int mode;

    public ClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((Dialog) obj).dismiss();
                AppUtils.logEvent("Rating_RateMeDlg_close");
                return;
            case 1:
                AboutActivity aboutActivity = (AboutActivity) obj;
                // getClass throws NullPointerException here if no activity was given, so the
                // failure shows up before the intent is built.
                aboutActivity.getClass();
                aboutActivity.startActivity(new Intent(aboutActivity, AttributionsActivity.class));
                return;
            case 2:
                PickFolderActivity pickFolderActivity = (PickFolderActivity) obj;
                pickFolderActivity.getClass();
                Intent intent = new Intent();
                // Returns the path of the directory the picker is showing at the moment of the
                // click.
                intent.putExtra("folderPath", pickFolderActivity.currentDir.path);
                intent.putExtra("bAccess", true);
                // The caller gets the current folder path with the access flag set to true.
                pickFolderActivity.setResult(Activity.RESULT_OK, intent);
                // finish comes after setResult, so the result is already set when the activity
                // closes and hands it back to the caller.
                pickFolderActivity.finish();
                return;
            case 3:
                ((DispatchClickListener) obj).onClick(view);
                return;
            case 4:
                ((m_2) obj).G();
                throw null;
            case 5:
                SelectionAdapter selectionAdapter = (SelectionAdapter) obj;
                selectionAdapter.getClass();
                // The clicked view's tag must hold the group index as an Integer. A missing tag
                // throws NullPointerException on unboxing.
                int intValue = ((Integer) view.getTag()).intValue();
                // Flips the group. A fully selected group becomes unselected, and a group with any
                // unselected item becomes fully selected. For example, 3 of 5 items picked gives
                // selected = true.
                boolean selected = !selectionAdapter.selection.isGroupFull(intValue);
                // findHolder can return null. In that case there is no checkbox to update here,
                // and the data updates below still run.
                ItemHolder holder = selectionAdapter.findHolder(intValue);
                if (holder != null) {
                    holder.setChecked(selected);
                }
                CompositeTask compositeTask = selectionAdapter.task;
                CompositeTask parentTask = (CompositeTask) compositeTask.primary;
                ((TransferIndex) parentTask.target).transferData.setGroupSelected(intValue, selected);
                parentTask.updateSelectionState();
                // Applies the same state to every item whose groupIndex matches the clicked group
                // and leaves items of other groups untouched.
                for (ItemPosition itemPosition : ((w_2) compositeTask.target).b()) {
                    if (itemPosition.groupIndex == intValue) {
                        compositeTask.updateItemSelection(itemPosition, selected);
                    }
                }
                // A second adapter held by the task also has a holder for this group, so its
                // checkbox is synced as well.
                ItemHolder holder2 = ((SelectionAdapter) compositeTask.helper).findHolder(intValue);
                if (holder2 != null) {
                    holder2.setChecked(selected);
                    return;
                }
                return;
            case 6:
                ViewPhotoActivity viewPhotoActivity = (ViewPhotoActivity) obj;
                // Clicks before the video is prepared do nothing.
                if (viewPhotoActivity.isVideoPrepared) {
                    if (!viewPhotoActivity.videoView.isPlaying()) {
                        // Swaps the button image before playback resumes.
                        viewPhotoActivity.playButton.setImageResource(2131165392);
                        Timer timer = viewPhotoActivity.hideTimer;
                        // Any earlier timer is cancelled first, so only one periodic task runs at
                        // a time.
                        if (timer != null) {
                            timer.cancel();
                            viewPhotoActivity.hideTimer = null;
                        }
                        Timer timer2 = new Timer();
                        viewPhotoActivity.hideTimer = timer2;
                        // The new timer starts right away and repeats every 500 ms, running a
                        // TimerAction in mode 2 bound to this activity.
                        timer2.schedule(new TimerAction(viewPhotoActivity, 2), 0L, 500L);
                        viewPhotoActivity.videoView.resume();
                        return;
                    }
                    // A click while the video is playing stops it.
                    viewPhotoActivity.stopVideo();
                    return;
                }
                return;
            case 7:
                ClearableField clearableField = (ClearableField) obj;
                EditText editText = clearableField.editText;
                // Does nothing when the field has no EditText attached.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Refreshes the end icon once the text is empty.
                    clearableField.refreshEndIcon();
                }
                return;
            case 8:
                ((IconToggleField) obj).onIconClick();
                return;
            default:
                PasswordToggle passwordToggle = (PasswordToggle) obj;
                TextView textView = passwordToggle.inputView;
                if (textView != null) {
                    // Saved before the transformation is switched so the cursor can be put back
                    // afterwards. A value of -1 means there is no selection, and the restore below
                    // is skipped.
                    final int selectionEnd2 = textView.getSelectionEnd();
                    // Masks the text when it is shown in plain form, and shows it plainly when it
                    // is masked.
                    if (passwordToggle.inputView == null || !(passwordToggle.inputView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggle.inputView.setTransformationMethod(null);
                    }
                    if (selectionEnd2 >= 0) {
                        passwordToggle.inputView.setSelection(selectionEnd2);
                    }
                    // Updates the end icon to match the new masked or plain state.
                    passwordToggle.refreshEndIcon();
                    return;
                }
                return;
        }
    }
}
