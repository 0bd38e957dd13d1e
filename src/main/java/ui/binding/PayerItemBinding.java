/*
 * Wraps a single PayerItem as a view binding. The constructor stores the view, and getRoot returns
 * that same instance as the binding's root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qualeto.android.feature.invoicing.ui.widget.PayerItem;

public final class PayerItemBinding implements ViewBinding {
    @NonNull
    public final PayerItem payerItem;

    public PayerItemBinding(@NonNull final PayerItem payerItem) {
      this.payerItem = payerItem;
    }

    @Override
    @NonNull
    public View getRoot() {
      return payerItem;
    }

   
}
