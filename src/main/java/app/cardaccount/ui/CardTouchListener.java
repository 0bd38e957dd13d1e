/*
 * Touch handling for three kinds of view, where type decides how target is cast. Every branch
 * returns false, so the touch event still reaches the view's own handling.
 */
package app.cardaccount.ui;

import app.navigation.actions.ViewAction;

import app.ui.helpers.ViewHelper;

import app.ui.CopyDigitsActionCallback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.k_2;
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment;
import com.qualeto.core.ui.widget.tab.TabProgressGroup;

public final class CardTouchListener implements View.OnTouchListener {

    public final Object target;
    public final int type;

    public CardTouchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (type) {
            case 0:
                final CardDataFragment fragment = (CardDataFragment) target;
                // Action 0 is ACTION_DOWN. On it, any open copy action mode is finished, and every
                // non-null text view of the fragment loses focus.
                if (event.getAction() == 0) {
                    CopyDigitsActionCallback copyCallback = fragment.animationController;
                    if (copyCallback != null) {
                        copyCallback.finishActionMode();
                    }

                    for (TextView textView : fragment.getTextViews()) {
                        if (textView != null) {
                            textView.clearFocus();
                        }
                    }
                }
                return false;
            case 1:
                final TabProgressGroup tabProgressGroup = (TabProgressGroup) target;
                final int defaultPosition = TabProgressGroup.DEFAULT_POSITION;
                // On ACTION_UP (1) and ACTION_CANCEL (3), a 600 ms lifecycle-bound launch is
                // stored in scope. Only ACTION_UP also performs a click, so a cancelled touch does
                // not click the view.
                switch (event.getActionMasked()) {
                    case 1:
                        tabProgressGroup.scope = ViewHelper.launchWithLifecycle(tabProgressGroup, 600L, new ViewAction(6, tabProgressGroup));
                        view.performClick();

                        break;
                    case 3:
                        tabProgressGroup.scope = ViewHelper.launchWithLifecycle(tabProgressGroup, 600L, new ViewAction(6, tabProgressGroup));

                }
                return false;
            default:
                final k_2 delegate = (k_2) target;
                if (event.getAction() == 1) {
                    // On ACTION_UP the time since the stored o is measured. A gap below zero or
                    // above 300 ms sets m to false before u runs, while a gap of 0 to 300 ms
                    // leaves m unchanged; a gap of 450 ms, for example, sets it false. Afterwards
                    // m is true and o holds this touch's time.
                    long timeDiff = System.currentTimeMillis() - delegate.o;
                    if (timeDiff < 0L || timeDiff > 300L) {
                        delegate.m = false;
                    }

                    delegate.u();
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                }

                return false;
        }
    }
}
