/*
 * Click listener that forwards each click to an optional no-argument callback and ignores the
 * clicked view.
 */
package ui.click;

import android.view.View;

import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.payment.SignPaymentItem;

import kotlin.jvm.functions.Function0;

/**
 * Behaviour is chosen by selector, but every selector runs the listener once. A null listener
 * makes the click do nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int selector;
    public final Function0 listener;

    /**
     * Only selector 0 is tested, and it behaves exactly like every other value.
     */
    public ActionClickListener(int selector, Function0 listener) {
        this.selector = selector;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                int i = SignPaymentItem.DEFAULT_PAYMENT_COUNT;
                Function0 function0 = listener;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            default: {
                Function0 function0 = listener;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
        }
    }
}
