/*
 * Shows the about screen. onCreate finds the views, sets a title that includes the app's version
 * name, and sizes and colours the text from shared helpers. It also wires the privacy button to
 * this class's onClick and the cancel button to a separate ClickHandler. onClick opens the privacy
 * page through an ACTION_VIEW intent. Colours are applied after the theme helper's setUp and
 * applyTheme calls.
 */
package com.jallatro.filetransferapp.activities;


import headers.HeaderController;

import app.handlers.ClickHandler;

import app.ui.actions.ActivityFinishAction;

import app.platform.AppHelpers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.uF;

import base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public Button secondButton;
    public Button privacyButton;
    public TextView titleView;
    public TextView subtitleView;
    public HeaderController themeHelper;
    public uF backgroundHelper;

    /**
     * Only the privacy button is handled here, and any other view passed in is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(privacyButton)) {
            String privacyUrl = "https://filetransfer.example/privacy";
            Uri uri = Uri.parse(privacyUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_about);
        this.themeHelper = new HeaderController(this);

        this.backgroundHelper = new uF((ViewGroup) findViewById(R.id.root_view), (ImageView) findViewById(R.id.bkgImage));
        this.backgroundHelper.g(new ActivityFinishAction(this, 0));

        this.titleView = (TextView) findViewById(R.id.titleText);
        this.subtitleView = (TextView) findViewById(R.id.copyrightText);
        this.privacyButton = (Button) findViewById(R.id.privacyButton);
        this.privacyButton.setOnClickListener(this);
        this.secondButton = (Button) findViewById(R.id.aboutCancelButton);
        this.secondButton.setOnClickListener(new ClickHandler(this, 1));

        // If the package lookup fails, the stack trace is printed and the title keeps whatever
        // text the layout gives it, so the screen still opens.
        try {
            String versionName = getPackageManager().getPackageInfo("com.example.filetransferapp", 0).versionName;
            this.titleView.setText("File Transfer App " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        float baseTextSize = AppHelpers.getBaseTextSize();
        // With a base size of 14 the title is 18sp, the subtitle 14sp and both buttons 16sp.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize + 4.0f);
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize);
        this.privacyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize + 2.0f);
        this.secondButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize + 2.0f);

        // An oval background combined with clipToOutline crops the icon to a circle, because a
        // view's default outline comes from its background.
        ImageView imageView = (ImageView) findViewById(R.id.icon);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        imageView.setBackgroundDrawable(gradientDrawable);
        imageView.setClipToOutline(true);
        this.themeHelper.setUp();
        this.backgroundHelper.d();
        AppHelpers.applyWindowBarColors(getWindow());
        this.themeHelper.applyTheme();

        this.backgroundHelper.l(helpers.AppUtils.getTextColor());
        findViewById(R.id.mainLayout).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
        this.titleView.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        this.subtitleView.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        this.privacyButton.setTextColor(helpers.AppUtils.getAccentColor());
        this.secondButton.setTextColor(helpers.AppUtils.getAccentColor());
    }
}
