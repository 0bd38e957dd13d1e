/*
 * Forwards a checked account choice to the sign-payments presenter. When a button becomes checked,
 * the string form of its tag goes first to onAccountChanged and then to the presenter's account
 * store; unchecking does nothing.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment;

import android.widget.CompoundButton;
import kotlin.reflect.KProperty;

public final class PaymentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SignPaymentsFragment f$0;

    public PaymentCheckedChangeListener(SignPaymentsFragment signPaymentsFragment) {
        this.f$0 = signPaymentsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        KProperty<Object>[] kPropertyArr = SignPaymentsFragment.$$delegatedProperties;
        SignPaymentsFragment this$0 = this.f$0;
        if (z) {
            // The button's tag must be non-null, because toString is called on it twice.
            this$0.getPresenter().onAccountChanged(compoundButton.getTag().toString());
            SignPaymentsPresenter presenter = this$0.getPresenter();
            String obj = compoundButton.getTag().toString();
            presenter.accountStore.selectAccount(obj);
        }
    }
}
