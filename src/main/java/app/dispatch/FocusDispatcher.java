/*
 * Reacts to focus changes by branching on a mode number fixed at construction. In mode 0 it
 * restyles the button bar, relabels its second button and swaps its click handler depending on
 * whether focus was gained or lost, then has the view model refresh a field's visibility; any
 * other mode marks the wallet input focused when focus arrives.
 */
package app.dispatch;


import app.payment.commission.ViewActionRunner;

import app.ui.screen.BaseFragment;

import app.rate.RateFragmentBinding;

import kotlin.reflect.KProperty;

import android.view.View;

import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment;
import com.qualeto.core.ui.widget.ButtonBar;

public final class FocusDispatcher implements View.OnFocusChangeListener {

    // Selects which fragment this listener serves: 0 = RateFragment, otherwise AddWalletFragment
    public final int kind;

    public final BaseFragment target;

    /**
     * The fragment must match the kind, because onFocusChange casts it unchecked; a mismatch
     * throws ClassCastException.
     */
    public FocusDispatcher(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.target = baseFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        final BaseFragment baseFragment = this.target;
        switch (i) {
            case 0:
                ButtonBar buttonBar;
                final RateFragment rateFragment = (RateFragment) baseFragment;
                RateFragmentBinding binding = (RateFragmentBinding) rateFragment.binding;
                // With no binding the bar updates are skipped, but the view model is still
                // refreshed.
                if (binding != null) {
                    buttonBar = binding.buttonBar;
                } else {
                    buttonBar = null;
                }
                // Gaining focus turns dark mode off; losing it turns dark mode back on with the
                // other label and handler.
                if (z) {
                    if (buttonBar != null) {
                        buttonBar.setDarkMode(false);
                        buttonBar.setSecondButtonText(rateFragment.requireContext().getString(2132017602));
                        buttonBar.setOnSecondClickListener(new ViewActionRunner(3, rateFragment));
                    }
                } else if (buttonBar != null) {
                    buttonBar.setDarkMode(true);
                    buttonBar.setSecondButtonText(rateFragment.requireContext().getString(2132019230));
                    buttonBar.setOnSecondClickListener(new ActionLambda(3, rateFragment));
                }
                rateFragment.getViewModel().updateOkFieldVisibility();
                return;
            default:
                KProperty<Object>[] kPropertyArr = AddWalletFragment.delegatedProperties;
                AddWalletFragment addWalletFragment = (AddWalletFragment) baseFragment;
                // Losing focus returns without clearing the flag.
                if (z) {
                    addWalletFragment.setInputFocused(true);
                    return;
                }
                return;
        }
    }
}
