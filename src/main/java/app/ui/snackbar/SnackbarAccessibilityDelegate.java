/*
 * Accessibility delegate that exposes a snackbar as dismissable and handles the dismiss action by
 * dismissing the bar; every other action gets the default handling.
 */
package app.ui.snackbar;

import androidx.core.view.AccessibilityDelegateCompat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class SnackbarAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final BaseTransientBottomBar bar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        // The framework node is unwrapped so setDismissable can be called on it directly, while
        // the standard ACTION_DISMISS is added through the compat wrapper after the default setup.
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.unwrap();
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        nodeInfo.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
        accessibilityNodeInfo.setDismissable(true);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // Only ACTION_DISMISS is handled here, and returning true reports it as handled.
        if (action != AccessibilityNodeInfoCompat.ACTION_DISMISS) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        // The bar is dismissed (the library's dismiss, code 3) and the action reported as handled.
        this.bar.dismiss();
        return true;
    }
}
