/*
 * Holds a picker row's label and check icon, which ItemAdapter assigns after construction.
 */
package app.ui.actions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public ImageView checkIcon;

    public ItemViewHolder(View view) {
        super(view);
    }
}
