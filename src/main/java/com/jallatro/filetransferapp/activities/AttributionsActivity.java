/*
 * Shows the bundled attributions text. onCreate reads the attributions asset as bytes, decodes it
 * as UTF-8 into a scrollable text view sized to the base text size, and colours the screen from
 * shared helpers. The header title is cleared to an empty string.
 */
package com.jallatro.filetransferapp.activities;


import headers.HeaderController;

import app.core.ByteBuf;

import app.platform.AppHelpers;

import app.ui.actions.ActivityFinishAction;

import app.util.AppUtils;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.uF;

import base.BaseActivity;

public class AttributionsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public uF backgroundHelper;
    public HeaderController themeHelper;
    public TextView textView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_attributions);

        AppHelpers.applyWindowBarColors(getWindow());

        this.themeHelper = new HeaderController(this);
        this.themeHelper.setTitle("");

        this.backgroundHelper = new uF((ViewGroup) findViewById(R.id.root_view), (ImageView) findViewById(R.id.bkgImage));
        this.backgroundHelper.g(new ActivityFinishAction(this, 1));

        this.textView = (TextView) findViewById(R.id.attributonsText);
        // ScrollingMovementMethod lets the TextView scroll long text by itself, without an
        // enclosing ScrollView.
        this.textView.setMovementMethod(new ScrollingMovementMethod());
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize());

        // The whole asset is read and decoded in one step, so the full text is in place by the
        // time onCreate returns.
        ByteBuf attributionsBuffer = AppUtils.readAsset("attributions.txt");
        this.textView.setText(attributionsBuffer.decode(ByteBuf.UTF_8));

        AppHelpers.applyWindowBarColors(getWindow());
        findViewById(2131296393).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
        this.themeHelper.applyTheme();
        this.textView.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        this.backgroundHelper.l(helpers.AppUtils.getTextColor());
    }
}
