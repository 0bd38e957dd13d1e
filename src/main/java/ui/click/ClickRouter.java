/*
 * Click listener in which selector picks how the stored callback runs. Selectors 0 and 2 invoke it
 * only when it is non-null. Selector 1 invokes it without a check. Any other selector passes the
 * callback and the clicked view to v_2.b.
 */
package ui.click;

import android.view.View;

import com.qualeto.android.feature.home.fragment.accounts.AccountFragment;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.payment.SignPaymentItem;

import kotlin.jvm.functions.Function0;

import ru.fendatia.cbr.internal.core.common.v_2;

public final class ClickRouter implements View.OnClickListener {
    public final int selector;
    public final Function0 listener;

    public ClickRouter(int selector, Function0 listener) {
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
            case 1: {
                AccountFragment.Companion companion = AccountFragment.Companion;
                // No null check here, so a null listener throws NullPointerException on click.
                listener.invoke();
                return;
            }
            case 2: {
                Function0 function0 = listener;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            default: {
                // The only branch that passes the clicked view along, together with the listener.
                v_2.b(listener, view);
                return;
            }
        }
    }
}
