package app.ui.snackbar;

import accessibility.AccessibilityDelegate;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import nodeinfo.NodeInfoWrapper;

/**
 * Exposes a dismiss action to accessibility services and handles it.
 */
public final class SnackbarAccessibilityDelegate extends AccessibilityDelegate {

    public final BaseTransientBottomBar bar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        // The default node info is filled in first, so the action and dismissable flag added below
        // are not overwritten.
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        this.defaultDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // 1048576: dismiss action
        nodeInfo.addAction(1048576);
        accessibilityNodeInfo.setDismissable(true);
    }

    @Override
    public final boolean performAction(View view, int action, Bundle bundle) {
        // Every other action keeps its default handling.
        if (action != 1048576) {
            return super.performAction(view, action, bundle);
        }
        // Dismissal is passed to b with the code 3 and reported as handled.
        this.bar.b(3);
        return true;
    }
}
