package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The node of a virtual view, filled by VirtualViewHelper.onPopulateNodeForVirtualView.
 */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void addAction(NodeAction action) {
        info.addAction(action.action);
    }
}
