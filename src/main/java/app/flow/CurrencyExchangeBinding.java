/*
 * Keeps two currency exchange views handed in by the caller. getRoot returns the first, so
 * whatever attaches this binding receives that view, and the second is reached only through its
 * field.
 */
package app.flow;

import android.view.View;

import com.qualeto.core.ui.widget.currency_exchange.CurrencyExchangeView;

public final class CurrencyExchangeBinding implements androidx.viewbinding.ViewBinding {

    public final CurrencyExchangeView first;
    public final CurrencyExchangeView second;

    public CurrencyExchangeBinding(
            CurrencyExchangeView first,
            CurrencyExchangeView second
    ) {
        this.first = first;
        this.second = second;
    }


    @Override
    public View getRoot() {
        return first;
    }
}
