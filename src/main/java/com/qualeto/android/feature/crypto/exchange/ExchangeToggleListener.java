/*
 * Listens to a toggle group and, when a button becomes checked, tells the exchange presenter
 * whether it is the from-coin button, shows the view's error only for that choice, then refreshes
 * the selected coin.
 */
package com.qualeto.android.feature.crypto.exchange;

import kotlin.reflect.KProperty;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ExchangeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ExchangeCryptoFragment fragment;

    public ExchangeToggleListener(ExchangeCryptoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecking is ignored, so each switch acts once.
        if (isChecked) {
            ExchangeCryptoPresenter presenter8 = this.fragment.getPresenter();
            // from-coin button id
            boolean isFrom = checkedId == 2131362031;
            presenter8.setFromSelected(isFrom);
            presenter8.getViewState().setErrorVisible(isFrom);
            presenter8.updateSelectedCoin();
        }
    }
}
