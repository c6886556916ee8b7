/*
 * Adapts the platform AccessibilityNodeProvider callbacks to a VirtualNodeProvider delegate.
 * Lookups by virtual view id and focus lookups return a NodeInfoHolder, and the adapter unwraps
 * its info. A missing holder becomes null for the framework. Actions pass through unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    public final VirtualNodeProvider delegate;
    
    public AccessibilityNodeProviderAdapter(VirtualNodeProvider delegate) {
        super();
        this.delegate = delegate;
    }
    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfoHolder node = delegate.getNode(virtualViewId);
        if (node == null) {
            return null;
        } else {
            return node.info;
        }
    }
    
    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // Returning null means this provider offers no text-search matches, whatever the text or
        // view id.
        return null;
    }
    
    @Override
    public final AccessibilityNodeInfo findFocus(int focusType) {
        NodeInfoHolder focusedNode = delegate.getFocusNode(focusType);
        if (focusedNode == null) {
            return null;
        } else {
            return focusedNode.info;
        }
    }
    
    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The delegate's boolean is returned as-is, so whether the action counts as handled is
        // decided there.
        return delegate.performAction(virtualViewId, action, arguments);
    }
}
