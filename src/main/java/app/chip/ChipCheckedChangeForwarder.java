/*
 * Relays each checked-state change to the listener held in the chip's A field at the moment of the
 * event, so a later reassignment of A takes effect, and does nothing while A is null.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeForwarder(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener listener = chip.A;
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
