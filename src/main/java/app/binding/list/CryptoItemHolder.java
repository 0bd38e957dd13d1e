/*
 * Wraps a CryptoItem that is itself the root of R.layout.crypto_item; inflate builds it from that
 * layout and getRoot returns the same view.
 */
package app.binding.list;

import com.qualeto.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualeto.android.feature.crypto.widget.CryptoItem;

import androidx.viewbinding.ViewBinding;

public final class CryptoItemHolder implements ViewBinding {
    public final CryptoItem cryptoItem;

    public CryptoItemHolder(CryptoItem cryptoItem) {
        this.cryptoItem = cryptoItem;
    }

    public static CryptoItemHolder inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout parameters and the caller adds
        // the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.crypto_item, viewGroup, false);
        if (inflate != null) {
            // The cast assumes the layout's root element is a CryptoItem; any other root type
            // fails here with ClassCastException.
            return new CryptoItemHolder((CryptoItem) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.cryptoItem;
    }
}
