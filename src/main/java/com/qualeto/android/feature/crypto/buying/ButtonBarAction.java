package com.qualeto.android.feature.crypto.buying;

import app.ui.helpers.ViewHelper;

import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment;
import com.qualeto.core.ui.widget.ButtonBar;

import tn.y_2;

import Pn.j;

import In.a_2;

/**
 * Index 0 takes the buying branch and every other value, negatives included, takes the transfer
 * branch. Both hide the keyboard through the button bar with the same arguments and return the
 * same result.
 */
public final class ButtonBarAction implements a_2 {
    public final int index;
    public final ButtonBar buttonBar;

    public ButtonBarAction(ButtonBar buttonBar, int index) {
        this.index = index;
        this.buttonBar = buttonBar;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                j<Object>[] buyingProperties = BuyingCryptoFragment.delegatedProperties;
                ViewHelper.hideKeyboard(3, this.buttonBar, false);
                return y_2.a;
            default:
                j<Object>[] transferProperties = TransferCryptoFragment.presenterProperties;
                ViewHelper.hideKeyboard(3, this.buttonBar, false);
                return y_2.a;
        }
    }
}
