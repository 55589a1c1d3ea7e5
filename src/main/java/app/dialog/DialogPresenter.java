/*
 * Builds and shows the modal progress dialog for a ProcessingSession, through the shared INSTANCE.
 * showDialog inflates the layout and collects its views into a new BE holder. The views are
 * grouped into a counter section (CompositeTask), a data-progress section (tn with its own
 * TransferEstimator) and a DialogControls button bar. The counter section starts hidden and the
 * buttons disabled, and everything is then styled and sized from the app's color, text-size and
 * screen helpers. Once the window is shown, DialogShowHandler runs a DispatchTask built from this
 * presenter, the session and the callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;
import app.core.DispatchClickListener;
import app.core.ResultCallback;
import app.core2.CompositeTask;
import app.platform.AppHelpers;
import app.session.SessionRegistry;
import app.tasks2.DispatchTask;
import app.transfer5.ProgressCallback;
import app.transfer5.TransferEstimator;
import app.ui.controls.DialogControls;
import utils.AppUtils;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.BE;
import com.google.android.gms.internal.ads.tn;

public final class DialogPresenter {
    /**
     * Single shared presenter; ProcessingSession reaches both the queue and the presenter through
     * this instance.
     */
    public static final DialogPresenter INSTANCE = new DialogPresenter();
    /**
     * Holder of the most recently built dialog; each showDialog call overwrites it, so only the
     * latest dialog's views are reachable here.
     */
    public BE dialogHolder;
    /**
     * Registry shared by all sessions; its lock semaphore guards nextId, the pending map and
     * activeIds, which ProcessingSession.start reads and fills.
     */
    public final SessionRegistry queue = new SessionRegistry(1);

    /**
     * Creates views and shows a Dialog, so it must run on the UI thread. progress may be null;
     * then the button row is hidden and holder.l is left unset.
     */
    public final void showDialog(BaseActivity activity, ProcessingSession session, ResultCallback callback, ProgressCallback progress) {
        // A fresh holder per call, so views from an earlier dialog are never reused.
        BE holder = new BE(0);
        holder.g = null;
        holder.h = null;
        holder.a = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        holder.g = dialog;
        ViewGroup root = (ViewGroup) activity.getLayoutInflater().inflate(2131492991, null);
        holder.h = root;
        dialog.setContentView(root);
        // Not cancelable: back presses and outside touches do not close it, so dismissal must come
        // from code.
        dialog.setCancelable(false);

        ViewGroup contentRow = (ViewGroup) root.findViewById(R.id.main_window_dialog_content);
        holder.f = contentRow;
        TextView titleView = (TextView) root.findViewById(R.id.main_window_dialog_title);
        holder.b = titleView;
        ImageView hourglass = (ImageView) root.findViewById(R.id.main_window_dialog_hourglass);
        holder.j = hourglass;
        LinearLayout buttonRow = (LinearLayout) root.findViewById(R.id.main_window_dialog_button_row);
        TextView subtitleView = (TextView) root.findViewById(R.id.main_window_dialog_ad);
        holder.i = subtitleView;
        ProgressBar adProgress = (ProgressBar) root.findViewById(R.id.main_window_dialog_ad_progressBar);
        holder.k = adProgress;

        buttonRow.setOnClickListener(new DispatchClickListener(holder, 6, activity));

        // Counter section views are found and then cleared to empty text and zero progress, so the
        // first frame shows no stale values.
        CompositeTask groupView = new CompositeTask(24);
        groupView.holder = (ViewGroup) root.findViewById(R.id.main_window_dialog_linearLayout_progress_bar_type_1);
        ProgressBar groupProgress = (ProgressBar) root.findViewById(R.id.main_window_dialog_progress_bar_type_1);
        groupView.helper = groupProgress;
        TextView groupCounter = (TextView) root.findViewById(R.id.main_window_dialog_text_view_progress_type_1_counter);
        groupView.target = groupCounter;
        ProgressBar groupBar2 = (ProgressBar) root.findViewById(R.id.main_window_dialog_progress_bar_type_2);
        groupView.primary = groupBar2;
        TextView groupTitle = (TextView) root.findViewById(R.id.main_window_dialog_text_view_progress_type_2_title);
        groupView.guard = groupTitle;
        groupCounter.setText("");
        groupProgress.setProgress(0);
        groupBar2.setProgress(0);
        groupTitle.setText("");
        holder.c = groupView;

        // Each dialog gets its own TransferEstimator instance, so estimates never carry over
        // between dialogs.
        tn progressPanel = new tn();
        progressPanel.z = new TransferEstimator();
        progressPanel.s = true;
        progressPanel.t = (ViewGroup) root.findViewById(R.id.main_window_dialog_linearLayout_progress_bar_type_3);
        TextView statusText = (TextView) root.findViewById(R.id.main_window_dialog_text_view_progress_type_3_status);
        progressPanel.w = statusText;
        ProgressBar dataBar = (ProgressBar) root.findViewById(R.id.main_window_dialog_progress_bar_type_3_data);
        progressPanel.y = dataBar;
        TextView percentView = (TextView) root.findViewById(R.id.main_window_dialog_text_view_progress_type_3_percent_val);
        progressPanel.x = percentView;
        TextView speedView = (TextView) root.findViewById(R.id.main_window_dialog_text_view_progress_type_3_speed_val);
        progressPanel.v = speedView;
        TextView sizeView = (TextView) root.findViewById(R.id.main_window_dialog_text_view_progress_type_3_data_val);
        progressPanel.u = sizeView;
        percentView.setText("");
        dataBar.setProgress(0);
        speedView.setText("");
        sizeView.setText("");
        statusText.setText("");
        holder.e = progressPanel;

        DialogControls controls = new DialogControls(root);
        holder.d = controls;

        // Starting state is the counter section hidden and the buttons disabled, until a
        // StateUpdateTask switches modes.
        groupView.setViewVisible(false);
        progressPanel.s(false);
        controls.setButtonsEnabled(false);

        titleView.setText("");
        // Only the background drawable follows the isDarkMode preference; text colors come from
        // the color helpers.
        contentRow.setBackgroundResource(app.util.AppUtils.getBooleanPref("isDarkMode") ? 2131165354 : 2131165355);
        titleView.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        int textColor = helpers.AppUtils.getOnSurfaceColor();
        ((TextView) progressPanel.x).setTextColor(textColor);
        ((TextView) progressPanel.v).setTextColor(textColor);
        ((TextView) progressPanel.u).setTextColor(textColor);
        ((TextView) progressPanel.w).setTextColor(textColor);
        ProgressBar progressBar = (ProgressBar) progressPanel.y;
        AppUtils.tintProgressBar(progressBar);
        int labelColor = helpers.AppUtils.getOnSurfaceColor();
        groupCounter.setTextColor(labelColor);
        groupTitle.setTextColor(labelColor);
        AppUtils.tintProgressBar(groupProgress);
        AppUtils.tintProgressBar(groupBar2);
        int buttonLabelColor = helpers.AppUtils.getOnSurfaceColor();
        controls.secondaryButton.setTextColor(buttonLabelColor);
        controls.primaryButton.setTextColor(buttonLabelColor);
        subtitleView.setTextColor(helpers.AppUtils.getAccentColor());
        buttonRow.setBackgroundDrawable(AppUtils.createOvalDrawable(helpers.AppUtils.getAccentColor(), true));
        hourglass.setColorFilter(helpers.AppUtils.getAccentColor());
        AppUtils.tintProgressBar(adProgress);

        // Text sizes scale from one base size: the percent view gets base+6 sp, and the speed and
        // size views get base+2 sp. For example, base 14 gives 20 sp and 16 sp.
        int baseText = AppHelpers.getBaseTextSize();
        progressPanel.a();
        ((TextView) progressPanel.x).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (baseText + 6));
        ((TextView) progressPanel.v).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (baseText + 2));
        ((TextView) progressPanel.u).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (baseText + 2));

        // Vertical padding: 20dp normally, 25dp on large screens, 40dp when getScreenInfo().offsetX
        // exceeds 8.8.
        int padding = AppHelpers.dpToPx(20.0f);
        if (AppHelpers.shouldDismissPlaceholder()) {
            padding = AppHelpers.dpToPx(25.0f);
            if (AppHelpers.getScreenInfo().offsetX > 8.8d) {
                padding = AppHelpers.dpToPx(40.0f);
            }
        }

        ProgressBar mainProgress = (ProgressBar) progressPanel.y;
        // Padding is applied only above and below the data bar, never at its sides.
        mainProgress.setPadding(0, padding, 0, padding);

        WindowManager windowManager = (WindowManager) App.instance.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float displayHeight = (float) displayMetrics.heightPixels;
        WindowManager wm = (WindowManager) App.instance.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Math.max(displayHeight, (float) dm.widthPixels);
        AppHelpers.shouldDismissPlaceholder();

        // Counter and title text use the base size unchanged.
        float baseTextSize = (float) AppHelpers.getBaseTextSize();
        groupCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize);
        groupTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize);

        // Uses the same tiering as the bar padding, but the middle tier is 30dp, and it is applied
        // as bottom padding under the counter and title. For example, offsetX 9.0 on the larger
        // tier gives 40dp, while 8.0 gives 30dp.
        int sidePadding = AppHelpers.dpToPx(20.0f);
        if (AppHelpers.shouldDismissPlaceholder()) {
            sidePadding = AppHelpers.dpToPx(30.0f);
            if (AppHelpers.getScreenInfo().offsetX > 8.8d) {
                sidePadding = AppHelpers.dpToPx(40.0f);
            }
        }
        groupCounter.setPadding(0, 0, 0, sidePadding);
        groupTitle.setPadding(0, 0, 0, sidePadding);

        controls.applyButtonLayout();

        // The dialog title is the base size plus 5 sp, e.g. 14 becomes 19 sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (AppHelpers.getBaseTextSize() + 5));
        // The content row's left and right margins reuse the 20/25/40dp tiers of the bar padding.
        int horizontalPadding = AppHelpers.dpToPx(20.0f);
        if (AppHelpers.shouldDismissPlaceholder()) {
            horizontalPadding = AppHelpers.dpToPx(25.0f);
            if (AppHelpers.getScreenInfo().offsetX > 8.8d) {
                horizontalPadding = AppHelpers.dpToPx(40.0f);
            }
        }
        ((LinearLayout.LayoutParams) contentRow.getLayoutParams()).leftMargin = horizontalPadding;
        ((LinearLayout.LayoutParams) contentRow.getLayoutParams()).rightMargin = horizontalPadding;

        // Stored before show(), so dialogHolder already refers to this dialog when the show
        // listener's task runs.
        this.dialogHolder = holder;
        DispatchTask showAdTask = new DispatchTask(this, session, callback, 15);
        // StateUpdateTask mode 0 casts and calls holder.l, so that mode relies on this branch
        // having stored a ProgressCallback.
        if (progress != null) {
            buttonRow.setVisibility(android.view.View.VISIBLE);
            holder.l = progress;
        } else {
            buttonRow.setVisibility(android.view.View.GONE);
        }

        // Registered before show(), so the listener is in place when the show event fires.
        dialog.setOnShowListener(new DialogShowHandler(holder, showAdTask));
        dialog.show();
        // The window must draw its bar backgrounds for the colors applied next to show.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        AppHelpers.applyWindowBarColors(dialog.getWindow());
    }
}
