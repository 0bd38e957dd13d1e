/*
 * Holds one TransactionItemView, which is also what getRoot returns; the holder does no inflation,
 * so the caller supplies the view.
 */
package app.binding.list;

import android.view.View;

import com.qualeto.android.feature.crypto.widget.TransactionItemView;

import androidx.viewbinding.ViewBinding;

public final class TransactionItemHolder implements ViewBinding {
    public final TransactionItemView transactionItem;

    public TransactionItemHolder(TransactionItemView transactionItem) {
        this.transactionItem = transactionItem;
    }

    @Override
    public final View getRoot() {
        return this.transactionItem;
    }
}
