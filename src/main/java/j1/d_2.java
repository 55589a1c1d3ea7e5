package j1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemHolder;

// The header row of one day in the photo grid: the day's label and the check box that selects
// the whole day
public final class d_2 extends RecyclerView.ViewHolder implements ItemHolder {
    public final TextView label;
    // the check box; its tag is the day's section index
    public final ImageView u;

    public d_2(View itemView, TextView label, ImageView u) {
        super(itemView);
        this.label = label;
        this.u = u;
    }

    // Shows the day's label
    public void r(String text) {
        label.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        u.setImageResource(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }
}
