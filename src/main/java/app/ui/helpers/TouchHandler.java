/*
 * Touch listener with three behaviors keyed by kind; every branch returns false, so the touched
 * view still gets the event. Kind 0 clicks the view and hides the keyboard on press, and hides it
 * again on move. Kind 1 starts a delayed job on a tab progress widget when a touch ends or is
 * cancelled, and clicks only on release. Other kinds notify a fragment on press.
 */
package app.ui.helpers;

import android.view.MotionEvent;
import android.view.View;
import app.dispatch4.SwitchingSupplier;
import com.qualeto.android.ui.fragment.card_account.requisites.RequisitesFragment;
import com.qualeto.core.ui.widget.tab.TabProgress;

public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                View view2 = (View) obj;
                // Raw codes: 0 is ACTION_DOWN and 2 is ACTION_MOVE; other actions do nothing.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        ViewHelper.hideKeyboard(1, view2, true);
                    }
                } else {
                    view.performClick();
                    ViewHelper.hideKeyboard(1, view2, true);
                }
                return false;
            case 1:
                TabProgress tabProgress = (TabProgress) obj;
                int i = TabProgress.DEFAULT_PAGE;
                // 1 is ACTION_UP and 3 is ACTION_CANCEL. Both store a new job with delay 600 in
                // tabProgress.scope, replacing the earlier reference.
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 1) {
                    if (actionMasked == 3) {
                        // Cancel starts the job but skips performClick, so an aborted gesture is
                        // not taken as a click.
                        tabProgress.scope = ViewHelper.launchWithLifecycle(tabProgress, 600L, new SwitchingSupplier(9, tabProgress));
                    }
                } else {
                    tabProgress.scope = ViewHelper.launchWithLifecycle(tabProgress, 600L, new SwitchingSupplier(9, tabProgress));
                    view.performClick();
                }
                return false;
            default:
                RequisitesFragment requisitesFragment = (RequisitesFragment) obj;
                // Only ACTION_DOWN (0) is forwarded; the later events of the gesture are ignored.
                if (motionEvent.getAction() == 0) {
                    requisitesFragment.onTouchDown();
                }
                return false;
        }
    }
}
