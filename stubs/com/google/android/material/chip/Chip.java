// Stand-in for Material's Chip: a checkable button drawn on a ChipDrawable, with an optional close
// icon at its end. Only the members the app calls, under the (renamed) names it calls them by.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.chip.ChipAccessibilityHelper;
import app.chip.ChipCheckedChangeForwarder;
import app.chip.ChipDrawable;
import app.chip.ChipOutlineProvider;

public class Chip extends CheckBox {
    /** Empty bounds, for a virtual view that shows nothing. */
    public static final Rect O = new Rect();

    /** The chip's background, text and close icon. */
    public ChipDrawable w;
    /** Told when the close icon is clicked. */
    public View.OnClickListener z;
    /** Told when the checked state changes. */
    public CompoundButton.OnCheckedChangeListener A;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        w = new ChipDrawable(context.getResources().getDisplayMetrics().density);
        setBackground(w);
        setButtonDrawable(null);
        setOutlineProvider(new ChipOutlineProvider(this));
        super.setOnCheckedChangeListener(new ChipCheckedChangeForwarder(this));
        setAccessibilityDelegate(new ChipAccessibilityHelper(this, this));
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        A = listener;
    }

    /** True when the chip has a close icon. */
    public boolean c() {
        return w != null && w.closeIcon != null;
    }

    public CharSequence getCloseIconContentDescription() {
        return null;
    }

    /** Bounds of the close icon in the chip: a square as high as the chip at its end. */
    public static Rect a(Chip chip) {
        if (!chip.c() || !chip.w.closeIconVisible) {
            return new Rect();
        }
        int size = chip.getHeight();
        int left = chip.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 0 : chip.getWidth() - size;
        return new Rect(left, 0, left + size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // a touch that ends on the close icon goes to its listener instead of checking the chip
        if (z != null && a(this).contains((int) event.getX(), (int) event.getY())) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                z.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
