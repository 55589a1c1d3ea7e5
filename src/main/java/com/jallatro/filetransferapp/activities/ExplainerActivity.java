/*
 * Shows a one-screen explanation built from intent extras: a title, a message, an optional button
 * label and an optional image hint. onCreate binds the two buttons to ExplainerClickListener with
 * indices 0 and 1. It then sizes, pads and colours the views, enlarging the buttons when
 * AppHelpers.shouldDismissPlaceholder() is true.
 */
package com.jallatro.filetransferapp.activities;


import app.platform.AppHelpers;

import app.ui.actions.ExplainerClickListener;


import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.filetransferapp.R;

import base.BaseActivity;

public class ExplainerActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public TextView messageView;
    public TextView titleView;
    public Button primaryButton;
    public Button secondaryButton;
    public LinearLayout imageContainer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_move_to_public_home);

        this.titleView = (TextView) findViewById(2131296928);
        this.messageView = (TextView) findViewById(R.id.messageText);
        this.primaryButton = (Button) findViewById(R.id.primaryButton);
        this.primaryButton.setOnClickListener(new ExplainerClickListener(this, 0));

        this.secondaryButton = (Button) findViewById(R.id.secondaryButton);
        this.secondaryButton.setOnClickListener(new ExplainerClickListener(this, 1));

        this.imageContainer = (LinearLayout) findViewById(R.id.imageContainer);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("msg");

        String cta = intent.getStringExtra("cta");
        // A missing or empty cta extra falls back to the understood string.
        if (cta == null || cta.equals("")) {
            cta = AppHelpers.getAppString(R.string.understood);
        }

        // The image container is shown only when hasImageHint is true; the imageHint extra is used
        // as a drawable resource id and defaults to 0 when absent.
        boolean hasImageHint = intent.getBooleanExtra("hasImageHint", false);
        if (hasImageHint) {
            this.imageContainer.setVisibility(View.VISIBLE);

            int imageHint = intent.getIntExtra("imageHint", 0);
            ((ImageView) findViewById(R.id.imageHint)).setImageResource(imageHint);
        } else {
            this.imageContainer.setVisibility(View.GONE);
        }

        // A missing title or msg extra yields null, which setText displays as empty text.
        this.titleView.setText(title);
        this.messageView.setText(message);
        this.primaryButton.setText(cta);

        float baseTextSize = AppHelpers.getBaseTextSize();
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize + 4.0f);

        TextView textView = this.messageView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize + 2.0f);
        // Example with a base size of 14: the title is 18sp and the message 16sp, and both buttons
        // are 18sp, or 20sp when shouldDismissPlaceholder() returns true.
        int i = AppHelpers.shouldDismissPlaceholder() ? 2 : 0;
        this.primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize + 4.0f + i);
        this.secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize + 4.0f + i);

        // Vertical button padding is 20dp converted to pixels, or 30dp in the same case that
        // enlarges the button text.
        int dpToPx = AppHelpers.dpToPx(20.0f);
        if (AppHelpers.shouldDismissPlaceholder()) {
            dpToPx = AppHelpers.dpToPx(30.0f);
        }
        this.primaryButton.setPadding(0, dpToPx, 0, dpToPx);
        this.secondaryButton.setPadding(0, dpToPx, 0, dpToPx);

        AppHelpers.applyWindowBarColors(getWindow());
        findViewById(2131296397).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
        this.titleView.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        this.messageView.setTextColor(helpers.AppUtils.getOnSurfaceColor());

        // The primary button gets an accent-coloured rectangle with fixed white text. The
        // secondary button gets a rectangle built from the on-surface colour with the flag set to
        // true, and its text uses that same colour.
        this.primaryButton.setBackgroundDrawable(utils.AppUtils.createRectDrawable(helpers.AppUtils.getAccentColor(), false));
        this.primaryButton.setTextColor(helpers.AppUtils.parseColor("FFFFFF"));

        this.secondaryButton.setBackgroundDrawable(utils.AppUtils.createRectDrawable(helpers.AppUtils.getOnSurfaceColor(), true));
        this.secondaryButton.setTextColor(helpers.AppUtils.getOnSurfaceColor());
    }
}
