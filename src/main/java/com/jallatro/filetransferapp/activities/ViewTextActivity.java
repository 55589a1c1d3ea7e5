/*
 * Displays a text file passed in the launching Intent under the "item" extra in a scrolling
 * TextView, with the file name as the header title. onCreate wires the header and two side
 * buttons, then calls loadText. loadText clears the view and hands the item to a background
 * TaskRunnable together with an EncodingPickerAction bound to this activity. A charset choice
 * comes back through onActivityResult, is saved to the textFileCharset pref and triggers loadText
 * again, so between reloads the choice lives only in that pref.
 */
package com.jallatro.filetransferapp.activities;

import app.tasks.TaskRunnable;

import app.provider.ProviderSlot;

import app.util.AppUtils;

import headers.HeaderController;

import app.ui.actions.ViewTextAction;
import app.ui.actions.EncodingPickerAction;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.uF;

import base.BaseActivity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.files.model.FileEntry;

import app.platform.AppHelpers;


public class ViewTextActivity extends BaseActivity {
    public TextView textView;
    public FileEntry item;

    public HeaderController header;
    public uF leftPanel;
    public uF rightPanel;

    // поддержка выбора кодировки
    public final Charset[] charsets = new Charset[]{
            StandardCharsets.UTF_8,
            StandardCharsets.ISO_8859_1,
            StandardCharsets.US_ASCII,
            StandardCharsets.UTF_16
    };
    /**
     * Starts at 0, the UTF_8 slot of charsets, and is replaced by the pref value on every loadText
     * call.
     */
    public int charsetIndex = 0;

    public static final int DEFAULT_FLAG = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131493000);
        header = new HeaderController(this);
        header.setTitle("");

        textView = findViewById(R.id.textv);
        // ScrollingMovementMethod lets the TextView scroll long contents by itself, without a
        // surrounding ScrollView.
        textView.setMovementMethod(new ScrollingMovementMethod());

        rightPanel = new uF((ViewGroup) findViewById(R.id.right_btn), (ImageView) findViewById(R.id.right_btn_img));


        leftPanel = new uF((ViewGroup) findViewById(R.id.left_btn), (ImageView) findViewById(R.id.left_btn_img));
        leftPanel.g(new ViewTextAction(this, 0));
        rightPanel.g(new ViewTextAction(this, 1));

        header.setUp();
        leftPanel.d();
        rightPanel.d();

        item = getIntent().getParcelableExtra("item");

        header.setTitle(item.getName());


        loadText();
    }

    // загрузка текста с учётом выбранной кодировки
    public final void loadText() {
        charsetIndex = AppUtils.getIntPref("textFileCharset");
        textView.setText(""); // сброс текста при смене кодировки
        if (item != null) {
            EncodingPickerAction action = new EncodingPickerAction(this);
            // The file is read off the main thread by a task built from item, code 10 and an
            // action that holds this activity.
            AppHelpers.runInBackground(new TaskRunnable(item, 10, action));

        } else {
            AppHelpers.showConfirmDialog(this, "Failed to load file", "", null, null,
                    new ProviderSlot(9));
        }
    }

    // обработка результата выбора кодировки
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100500 && resultCode == 0 && data != null) {
            // The index is saved before reloading because loadText takes charsetIndex from the
            // pref, not from this Intent; a missing "ind" extra falls back to 0.
            int selectedIndex = data.getIntExtra("ind", 0);
            AppUtils.putIntPref(selectedIndex, "textFileCharset");
            // перечитать файл с новой кодировкой
            loadText();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, not only at creation, so colours follow the current values of the
        // colour getters each time the screen returns.
        AppHelpers.applyWindowBarColors(getWindow());
        header.applyTheme();
        leftPanel.l(helpers.AppUtils.getTextColor());
        rightPanel.l(helpers.AppUtils.getTextColor());


        findViewById(2131296412).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
        textView.setTextColor(helpers.AppUtils.getOnSurfaceColor());
    }
}
