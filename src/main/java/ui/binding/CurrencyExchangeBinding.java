/*
 * Wraps a layout whose root is itself a CurrencyExchangeView. bind does no child lookup and stores
 * that one view as both rootView and exchangeView, so the two fields point to the same object. The
 * layout is inflated by an integer id rather than an R.layout name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qualeto.core.ui.widget.currency_exchange.CurrencyExchangeView;

public final class CurrencyExchangeBinding implements ViewBinding {

    @NonNull
    private final CurrencyExchangeView rootView;

    @NonNull
    public final CurrencyExchangeView exchangeView;

    public CurrencyExchangeBinding(@NonNull CurrencyExchangeView rootView, @NonNull CurrencyExchangeView exchangeView) {
        this.rootView = rootView;
        this.exchangeView = exchangeView;
    }

    @Override
    @NonNull
    public CurrencyExchangeView getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params for the root and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the layout's own root for bind; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(2131558792, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrencyExchangeBinding bind(@NonNull View rootView) {
        // Throws on a null view even though the parameter is annotated @NonNull; with no child
        // lookup there is no missing-id case.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both arguments are the same cast view; a root of another type throws ClassCastException.
        return new CurrencyExchangeBinding((CurrencyExchangeView) rootView, (CurrencyExchangeView) rootView);
    }
}
