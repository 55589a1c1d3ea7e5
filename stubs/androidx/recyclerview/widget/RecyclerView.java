// Stand-in for AndroidX RecyclerView: a ViewGroup that shows its adapter's rows. It creates and
// binds holders only for the rows in view, places them as its layout manager says (a list or a
// grid), keeps a few off-screen holders for reuse and scrolls by dragging. Only the members the app
// calls, under the (renamed) names it calls them by.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class RecyclerView extends ViewGroup {
    // the holder of each item view this list made
    static final WeakHashMap<View, ViewHolder> HOLDERS = new WeakHashMap<>();

    /** Holders whose accessibility importance is applied when the running layout pass ends. */
    public final ArrayList H0 = new ArrayList();

    Adapter adapter;
    LayoutManager layoutManager;
    final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    // holders in view, by adapter position
    SparseArray<ViewHolder> shown = new SparseArray<>();
    // off-screen holders kept for reuse
    final ArrayList<ViewHolder> pool = new ArrayList<>();
    // main-axis length of each item measured since the data last changed
    final SparseIntArray lengths = new SparseIntArray();
    int cacheSize = 2;
    boolean computingLayout;
    // scroll offset along the layout manager's axis, and the content length the last layout found
    int scroll;
    int contentLength;
    final int touchSlop;
    float downCoord;
    float lastCoord;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The holder of an item view of a RecyclerView, or null for any other view. */
    public static ViewHolder I(View view) {
        return HOLDERS.get(view);
    }

    /** Attaches a detached child again (ViewGroup.attachViewToParent for the child helper). */
    public static void a(RecyclerView parent, View child, int index, ViewGroup.LayoutParams params) {
        parent.attachViewToParent(child, index, params);
    }

    /** Detaches the child at index without removing it (ViewGroup.detachViewFromParent). */
    public static void b(RecyclerView parent, int index) {
        parent.detachViewFromParent(index);
    }

    /** The holder shown for an adapter position, or null when that row is not laid out. */
    public ViewHolder E(int position) {
        return shown.get(position);
    }

    /** Items were added or removed since the last layout. */
    public boolean x0;

    /** What the layout knows about the items between passes. */
    public final State u0 = new State();

    /** Items from..from + count - 1 were removed: the rows after them move up, theirs leave. */
    public void O(int from, int count, boolean applyToPreLayout) {
        SparseArray<ViewHolder> moved = new SparseArray<>();
        for (int i = 0; i < shown.size(); i++) {
            int position = shown.keyAt(i);
            ViewHolder holder = shown.valueAt(i);
            if (position >= from + count) {
                holder.position = position - count;
                moved.put(position - count, holder);
            } else if (position >= from) {
                recycle(holder);
            } else {
                moved.put(position, holder);
            }
        }
        shown = moved;
        lengths.clear();
        requestLayout();
    }

    /** True while a layout pass places the rows. */
    public boolean L() {
        return computingLayout;
    }

    /** Names this list, its adapter and layout manager for error messages. */
    public String y() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layoutManager + ", context:" + getContext();
    }

    /** Adds a decoration that leaves space around the item views. */
    public void g(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        scroll = 0;
        dataChanged();
        // the old adapter's holders do not fit the new one
        pool.clear();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) {
            this.layoutManager.recyclerView = null;
        }
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        scroll = 0;
        dataChanged();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** How many off-screen holders are kept for reuse besides the five of the recycled pool. */
    public void setItemViewCacheSize(int size) {
        cacheSize = size;
        while (pool.size() > Math.max(size, 0) + 5) {
            pool.remove(pool.size() - 1);
        }
    }

    // every row is bound again at the next layout
    void dataChanged() {
        for (int i = 0; i < shown.size(); i++) {
            recycle(shown.valueAt(i));
        }
        shown.clear();
        lengths.clear();
        requestLayout();
        invalidate();
    }

    void recycle(ViewHolder holder) {
        removeView(holder.itemView);
        holder.position = -1;
        // besides the cache, five holders are kept as a real list's recycled pool does
        if (pool.size() < Math.max(cacheSize, 0) + 5) {
            pool.add(holder);
        }
    }

    // the holder for a position: the one that showed it in the last pass, one kept for reuse or
    // a new one, bound to the position and added as a child
    ViewHolder obtain(int position, SparseArray<ViewHolder> last) {
        ViewHolder holder = last.get(position);
        if (holder != null) {
            last.remove(position);
            return holder;
        }
        int type = adapter.getItemViewType(position);
        for (int i = 0; i < pool.size(); i++) {
            if (pool.get(i).viewType == type) {
                holder = pool.remove(i);
                break;
            }
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this, type);
            holder.viewType = type;
            HOLDERS.put(holder.itemView, holder);
        }
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView);
        return holder;
    }

    // places the rows in view, spans of them side by side across the scroll axis
    void fill(int spans) {
        LayoutManager lm = layoutManager;
        boolean vertical = lm.isVertical();
        int n = adapter.getItemCount();
        int extent = vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int across = vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int cell = across / spans;
        SparseArray<ViewHolder> last = shown;
        shown = new SparseArray<>();
        lm.firstVisible = -1;
        lm.lastVisible = -1;
        ViewHolder[] row = new ViewHolder[spans];
        Rect[] rowInsets = new Rect[spans];
        int offset = 0;
        int rows = 0;
        int position = 0;
        while (position < n && offset < scroll + extent) {
            int rowEnd = Math.min(n, position + spans);
            int rowLength = 0;
            boolean known = true;
            for (int p = position; p < rowEnd; p++) {
                known &= lengths.get(p, -1) >= 0;
                rowLength = Math.max(rowLength, lengths.get(p, 0));
            }
            if (!known || offset + rowLength > scroll) {
                rowLength = 0;
                for (int p = position; p < rowEnd; p++) {
                    int i = p - position;
                    row[i] = obtain(p, last);
                    rowInsets[i] = new Rect();
                    View view = row[i].itemView;
                    measureItem(view, cell, vertical, rowInsets[i]);
                    MarginLayoutParams m = margins(view);
                    Rect in = rowInsets[i];
                    int length = vertical ? view.getMeasuredHeight() + in.top + in.bottom + m.topMargin + m.bottomMargin
                            : view.getMeasuredWidth() + in.left + in.right + m.leftMargin + m.rightMargin;
                    lengths.put(p, length);
                    rowLength = Math.max(rowLength, length);
                }
                boolean visible = offset + rowLength > scroll;
                for (int p = position; p < rowEnd; p++) {
                    int i = p - position;
                    ViewHolder holder = row[i];
                    if (!visible) {
                        recycle(holder);
                        continue;
                    }
                    shown.put(p, holder);
                    if (lm.firstVisible < 0) {
                        lm.firstVisible = p;
                    }
                    lm.lastVisible = p;
                    View view = holder.itemView;
                    MarginLayoutParams m = margins(view);
                    Rect in = rowInsets[i];
                    int main = offset - scroll;
                    int cross = i * cell;
                    int left = getPaddingLeft() + (vertical ? cross : main) + in.left + m.leftMargin;
                    int top = getPaddingTop() + (vertical ? main : cross) + in.top + m.topMargin;
                    view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                }
            }
            offset += rowLength;
            rows++;
            position = rowEnd;
        }
        for (int i = 0; i < last.size(); i++) {
            recycle(last.valueAt(i));
        }
        // rows not reached yet count as long as the average row so far
        int rowsLeft = (n - position + spans - 1) / spans;
        contentLength = offset + (rows > 0 ? rowsLeft * (offset / rows) : 0);
    }

    static MarginLayoutParams margins(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof MarginLayoutParams ? (MarginLayoutParams) params : new MarginLayoutParams(params);
    }

    void measureItem(View view, int cell, boolean vertical, Rect insets) {
        insets.set(0, 0, 0, 0);
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.set(0, 0, 0, 0);
            decoration.getItemOffsets(one, view, this);
            insets.left += one.left;
            insets.top += one.top;
            insets.right += one.right;
            insets.bottom += one.bottom;
        }
        MarginLayoutParams m = margins(view);
        int horizontal = insets.left + insets.right + m.leftMargin + m.rightMargin;
        int verticalUsed = insets.top + insets.bottom + m.topMargin + m.bottomMargin;
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int fixed = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int widthSpec = getChildMeasureSpec(vertical ? fixed : free, horizontal, m.width);
        int heightSpec = getChildMeasureSpec(vertical ? free : fixed, verticalUsed, m.height);
        view.measure(widthSpec, heightSpec);
    }

    void layoutRows() {
        if (adapter == null || layoutManager == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computingLayout = true;
        layoutManager.layoutChildren();
        int extent = layoutManager.isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int max = Math.max(0, contentLength - extent);
        if (scroll > max) {
            // the content got shorter than the scroll offset: show its end
            scroll = max;
            layoutManager.layoutChildren();
        }
        computingLayout = false;
        x0 = false;
        u0.c = 0;
        for (Object pending : H0) {
            ViewHolder holder = (ViewHolder) pending;
            if (holder.pendingAccessibilityState != -1) {
                holder.itemView.setImportantForAccessibility(holder.pendingAccessibilityState);
                holder.pendingAccessibilityState = -1;
            }
        }
        H0.clear();
    }

    @Override
    public void requestLayout() {
        // rows added or removed while the rows are placed need no second pass
        if (!computingLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows();
    }

    void scrollRows(float delta) {
        int extent = layoutManager.isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int to = Math.max(0, Math.min(scroll + Math.round(delta), contentLength - extent));
        if (to != scroll) {
            scroll = to;
            layoutRows();
            invalidate();
        }
    }

    float coord(MotionEvent event) {
        return layoutManager != null && !layoutManager.isVertical() ? event.getX() : event.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (layoutManager == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downCoord = lastCoord = coord(event);
            return false;
        }
        // a drag past the touch slop scrolls the list instead of reaching the rows
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(coord(event) - downCoord) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layoutManager == null) {
            return false;
        }
        float at = coord(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollRows(lastCoord - at);
        }
        lastCoord = at;
        return true;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(-1, -2);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    /** Makes the rows' holders and binds an item to each. */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public int getItemViewType(int position) {
            return 0;
        }

        /** The items changed: every row is bound again. */
        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataChanged();
            }
        }
    }

    /** One row's view, with its adapter position. */
    public abstract static class ViewHolder {
        public final View itemView;
        // 128: ignored by the list, 256: detached for a moment by the child helper
        public int flags;
        public int pendingAccessibilityState = -1;
        public int importanceBeforeHidden;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getPosition() {
            return position;
        }

        public final void addFlags(int flags) {
            this.flags |= flags;
        }

        public final boolean isTmpDetached() {
            return (flags & 256) != 0;
        }

        public final boolean shouldIgnore() {
            return (flags & 128) != 0;
        }
    }

    /** Places the rows of a RecyclerView. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int firstVisible = -1;
        int lastVisible = -1;

        protected abstract boolean isVertical();

        protected abstract void layoutChildren();

        /** Places the rows in view, spans items side by side in each. */
        protected final void fillRows(int spans) {
            recyclerView.fill(spans);
        }

        /** Places the rows again at the next layout. */
        protected final void requestLayout() {
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
        }
    }

    /** What the layout knows about the items between passes. */
    public static class State {
        // removed items that were not in view
        public int c;
    }

    /** Leaves space around item views. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }
}
