/*
 * Click listener that runs its stored callback on each click and ignores the view. Only selector 0
 * checks for null. Selector 1 and every other value invoke the callback directly, so a null
 * listener throws NullPointerException there.
 */
package ui.click;

import android.view.View;

import com.qualeto.android.feature.crypto.auth.kyc.view.KycItemView;
import com.qualeto.android.feature.crypto.widget.LimitItem;
import com.qualeto.core.ui.widget.payment.SignPaymentItem;

import kotlin.jvm.functions.Function0;

public final class MultiClickListener implements View.OnClickListener {
    public final int selector;
    public final Function0 listener;

    public MultiClickListener(int selector, Function0 listener) {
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
                // A null listener throws NullPointerException here, unlike in case 0.
                listener.invoke();
                return;
            }
            default: {
                listener.invoke();
                return;
            }
        }
    }
}
