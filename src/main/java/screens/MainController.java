package screens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.FileBrowserController;
import app.files.model.PickedFilesDbHelper;
import app.provider.ProviderSlot;
import app.ui.MenuActionListener;
import app.ui.actions.GalleryLaunchAction;
import base.NavBarController;

import androidx.fragment.app.Q_2;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.uF;

import java.util.ArrayList;

/**
 * The main screen: its activity, its sections (an f2_2: home panel, gallery and file browser),
 * its row and bar (a uF: FileActionClickListener in s, NavBarController in t) and the callback of
 * its start.
 */
public final class MainController {
    public MainActivity activity;
    public ProviderSlot callback;
    public Object sections;
    public Object views;
    // Whether the gallery or the file browser is choosing files
    public boolean selecting;

    /**
     * kind is the role number the screen passes (this class has one role).
     */
    public MainController(int kind, boolean selecting) {
        this.selecting = selecting;
    }

    // Repaints the screen for the theme and brings the bottom bar up to date.
    public final void refresh() {
        this.activity.getWindow().getDecorView().setBackgroundColor(helpers.AppUtils.getSurfaceColor());
        int textColor = helpers.AppUtils.getOnSurfaceColor();
        paintLabels(this.activity.findViewById(android.R.id.content), textColor);
        for (int icon : new int[]{R.id.gallery_back_icon, R.id.browser_back_icon, R.id.browser_menu_icon, R.id.ic_menu_button}) {
            ((ImageView) this.activity.findViewById(icon)).setColorFilter(textColor);
        }
        uF views = (uF) this.views;
        if (views != null) {
            ((NavBarController) views.t).refresh();
        }
    }

    // The layout's own labels take the theme's text colour; buttons and the lists' rows colour
    // themselves.
    private static void paintLabels(View view, int color) {
        if (view instanceof TextView && !(view instanceof Button)) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                paintLabels(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }

    /**
     * Keeps the picked files (a failed pick is null and left out) in the picked-files table, then
     * shows them: photos and videos (request code 100503) in the gallery; audio, other files and
     * folders in the file browser, which opened their pickers. Shared files are only kept.
     */
    public final void onFilesPicked(ArrayList files, int requestCode, boolean fromShare) {
        ArrayList picked = new ArrayList();
        for (Object file : files) {
            if (file != null) {
                picked.add(file);
            }
        }
        if (picked.isEmpty()) {
            return;
        }
        ((PickedFilesDbHelper) Q_2.y().s).saveAll(picked);
        if (fromShare) {
            return;
        }
        kd switcher = (kd) ((f2_2) this.sections).f;
        if (requestCode == 100503) {
            new MenuActionListener(switcher, 2).invoke();
        } else {
            // The other pickers are opened from the browser's menu: the browser lists again.
            ((FileBrowserController) switcher.u).refresh(false);
        }
    }

    // The row's main button receives files from another phone.
    public final void handleActionButton(Button button) {
        new GalleryLaunchAction(this.activity, 0).onAction();
    }
}
