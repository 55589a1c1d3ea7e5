/*
 * Abstract behavior that lays out its child through layoutChild, then uses an InsetsOffsetListener
 * as a holder for the child's laid-out top and left. After each layout it records those positions
 * and offsets the view by its distance from them. Subclasses can override layoutChild to change
 * how the child is placed.
 */
package app.offset;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends y.a_2
{
    public InsetsOffsetListener offsetHelper;

    @Override
    public boolean g(CoordinatorLayout coordinatorLayout, View view, int i)
    {
        layoutChild(coordinatorLayout, view, i);
        // The holder is created for the first view seen and reused for every later call.
        if (offsetHelper == null)
            offsetHelper = new InsetsOffsetListener(view);
        InsetsOffsetListener insetsoffsetlistener = offsetHelper;
        View view1 = insetsoffsetlistener.view;
        insetsoffsetlistener.offsetTop = view1.getTop();
        insetsoffsetlistener.offsetLeft = view1.getLeft();
        InsetsOffsetListener insetsoffsetlistener1 = offsetHelper;
        View view2 = insetsoffsetlistener1.view;
        // Each offset is the negated difference between the view's current position and the
        // recorded one.
        view2.offsetTopAndBottom(0 - (view2.getTop() - insetsoffsetlistener1.offsetTop));
        view2.offsetLeftAndRight(0 - (view2.getLeft() - insetsoffsetlistener1.offsetLeft));
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i)
    {
        coordinatorLayout.q(view, i);
    }
}
