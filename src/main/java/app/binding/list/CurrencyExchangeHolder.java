/*
 * Holds two CurrencyExchangeView references. getRoot returns exchangeView, so targetExchangeView
 * is reached only through its own field and is never the root handed to callers.
 */
package app.binding.list;

import android.view.View;

import com.qualeto.core.ui.widget.currency_exchange.CurrencyExchangeView;

import androidx.viewbinding.ViewBinding;

public final class CurrencyExchangeHolder implements ViewBinding {
    public final CurrencyExchangeView exchangeView;
    public final CurrencyExchangeView targetExchangeView;

    public CurrencyExchangeHolder(CurrencyExchangeView exchangeView, CurrencyExchangeView targetExchangeView) {
        this.exchangeView = exchangeView;
        this.targetExchangeView = targetExchangeView;
    }

    @Override
    public final View getRoot() {
        return this.exchangeView;
    }
}
