/*
 * Wraps one PaymentServiceCardView, supplied by the caller, as a ViewBinding in which the card
 * view itself is the root.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.services.PaymentServiceCardView;

public final class PaymentServiceCardBinding implements ViewBinding {
    public final PaymentServiceCardView root;

    public PaymentServiceCardBinding(PaymentServiceCardView root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
