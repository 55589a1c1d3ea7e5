package app.core2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Loading state of the gallery's album list: per album key, whether its assets are being loaded
 * (flags) and whether it has any (values). notifyChanged redraws the list's rows.
 */
public final class LoaderState implements BooleanConsumer {
    public final HashMap<Long, Boolean> flags = new HashMap<>();
    public final HashMap<Long, Boolean> values = new HashMap<>();
    public boolean loading = false;
    public boolean loaded = false;
    public RecyclerView.Adapter adapter;

    public final void notifyChanged(Object payload) {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    // Whether the open album has any photos or videos; the list is redrawn.
    @Override
    public final void accept(Boolean value) {
        this.loaded = value;
        notifyChanged(null);
    }
}
