/*
 * Adapts the platform AccessibilityNodeProvider to a DelegateWrapper: node creation and focus
 * lookup ask the delegate for a compat node and return the platform info it wraps, and actions are
 * passed straight to the delegate's onCommand.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityProviderWrapper extends AccessibilityNodeProvider {
    public final DelegateWrapper delegate;

    public AccessibilityProviderWrapper(DelegateWrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int VirtualViewId) {
        // If the delegate returns no compat node, the result is null instead of an unwrapped info.
        AccessibilityNodeCompat accessibilityNodeInfo = this.delegate.getMenuItemStub(VirtualViewId);
        if (accessibilityNodeInfo == null) {
            return null;
        }
        return accessibilityNodeInfo.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeCompat accessibilityNodeInfo = this.delegate.getNullItem(focus);
        if (accessibilityNodeInfo == null) {
            return null;
        }
        return accessibilityNodeInfo.info;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle specializedFocusLabel) {
        return this.delegate.onCommand(virtualViewId, action, specializedFocusLabel);
    }
}
