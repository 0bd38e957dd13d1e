/*
 * Holds a single CoinItemView that is also the binding root, so getRoot returns the same view
 * stored in coinItem.
 */
package app.binding.list;

import android.view.View;

import com.qualeto.android.feature.crypto.widget.CoinItemView;

import androidx.viewbinding.ViewBinding;

public final class CoinItemHolder implements ViewBinding {
    public final CoinItemView coinItem;

    public CoinItemHolder(CoinItemView coinItem) {
        this.coinItem = coinItem;
    }

    @Override
    public final View getRoot() {
        return this.coinItem;
    }
}
