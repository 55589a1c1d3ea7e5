package touch;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;

import accessibility.NodeInfoWrapper;

/**
 * Shows parts of one view (virtual views, by id) to accessibility services as its children.
 */
public abstract class VirtualViewHelper extends View.AccessibilityDelegate {
    // id of the host view itself
    private static final int HOST_ID = -1;

    public final View host;

    public VirtualViewHelper(View host) {
        this.host = host;
    }

    /** Adds the ids of the virtual views now shown. */
    public abstract void getVisibleVirtualViews(ArrayList arrayList);

    /** Fills the node of one virtual view. */
    public abstract void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper nodeInfo);

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return new AccessibilityNodeProvider() {
            @Override
            public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
                if (virtualViewId == HOST_ID) {
                    AccessibilityNodeInfo info = new AccessibilityNodeInfo(host);
                    host.onInitializeAccessibilityNodeInfo(info);
                    ArrayList ids = new ArrayList();
                    getVisibleVirtualViews(ids);
                    for (Object id : ids) {
                        info.addChild(host, (Integer) id);
                    }
                    return info;
                }
                AccessibilityNodeInfo info = new AccessibilityNodeInfo(host, virtualViewId);
                info.setPackageName(host.getContext().getPackageName());
                info.setClassName("android.view.View");
                info.setParent(host);
                info.setSource(host, virtualViewId);
                info.setEnabled(true);
                onPopulateNodeForVirtualView(virtualViewId, new NodeInfoWrapper(info));
                return info;
            }

            @Override
            public boolean performAction(int virtualViewId, int action, android.os.Bundle arguments) {
                if (virtualViewId == HOST_ID) {
                    return host.performAccessibilityAction(action, arguments);
                }
                // a click on a virtual view clicks the host
                return action == AccessibilityNodeInfo.ACTION_CLICK && host.performClick();
            }
        };
    }
}
