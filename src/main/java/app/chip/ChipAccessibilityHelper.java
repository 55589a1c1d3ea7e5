/*
 * Exposes a chip to accessibility services as up to two virtual views. Id 0, the chip body, is
 * always listed, and id 1, the close icon, is listed only when chip.c() is true, the drawable's
 * closeIconVisible flag is set and chip.z is non-null. onPopulateNodeForVirtualView then fills
 * each listed node: id 1 gets a description, bounds from Chip.a(chip), a click action and the
 * chip's enabled state.
 */
package app.chip;

import accessibility.NodeAction;
import accessibility.NodeInfoWrapper;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import touch.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        arrayList.add(0);
        Rect rect = Chip.O;
        Chip chip = this.chip;
        if (chip.c()) {
            ChipDrawable drawable = chip.w;
            // Virtual view 1 is the close icon
            if (drawable != null && drawable.closeIconVisible && chip.z != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                // With no explicit close-icon description, a string resource is formatted with the
                // chip text, or with an empty string when the text is null or empty, and the
                // result is trimmed.
                accessibilityNodeInfo.setContentDescription(chip.getContext().getString(2131820898, TextUtils.isEmpty(text) ? "" : text).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            nodeInfo.addAction(NodeAction.ACTION_CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Any id other than 1, including the body id 0, gets an empty description and the Chip.O
        // rectangle as bounds.
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.O);
    }
}
