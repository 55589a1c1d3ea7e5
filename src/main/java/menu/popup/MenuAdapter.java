/*
 * Lists a menu's visible items as plain text rows, with visibility read once when the adapter is
 * built. Each row reuses a text view where it can, sets padding scaled to the screen density,
 * shows the item's icon at its start only when asked, and follows the item's enabled state.
 */
package menu.popup;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per visible item of a menu, showing its title.
 */
public final class MenuAdapter extends BaseAdapter {
    public final MenuBuilder menu;
    /**
     * Filled only in the constructor, so items shown or hidden later appear or vanish only in a
     * new adapter.
     */
    private final ArrayList<MenuItem> visible = new ArrayList<>();
    // whether rows show the items' icons
    private final boolean showIcons;

    public MenuAdapter(MenuBuilder menu, boolean showIcons) {
        this.menu = menu;
        this.showIcons = showIcons;
        for (Object item : menu.items) {
            if (((MenuItem) item).isVisible()) {
                visible.add((MenuItem) item);
            }
        }
    }

    @Override
    public int getCount() {
        return visible.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return visible.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a row of this snapshot, not the item's menu id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 16 dp in pixels: at density 2.0 this is 32, giving 32 px at the sides and 16 px above
        // and below.
        int pad = Math.round(16.0f * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        MenuItem item = getItem(position);
        row.setText(item.getTitle());
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(showIcons ? item.getIcon() : null, null, null, null);
        row.setEnabled(item.isEnabled());
        return row;
    }
}
