/*
 * Turns a boolean answer into a code result. It activates the binding's control, toggles the
 * expanded flag of the payment item the holder is bound to, and then passes the handler null for
 * false or, for true, the kvvo of the first selected code. Only the first selected code counts,
 * even if several are flagged.
 */
package app.click;

import java.util.Iterator;
import java.util.List;

import app.flow.CodeSelectionBinding;
import app.bank.Code;
import app.bank.PaymentCategories;
import app.callbacks.ViewActionHandler;
import app.ui.store.DelegateViewHolder;

import app.payment.AccountPaymentItem;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SelectionHandler implements Function1 {

    public final CodeSelectionBinding loader;
    public final ViewActionHandler onResult;
    public final PaymentCategories selection;
    public final DelegateViewHolder store;

    public SelectionHandler(CodeSelectionBinding binding, DelegateViewHolder holder, ViewActionHandler handler, PaymentCategories categories) {
        this.loader = binding;
        this.store = holder;
        this.onResult = handler;
        this.selection = categories;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean selected = ((Boolean) obj).booleanValue();
        this.loader.control.setActive(true);
        ((AccountPaymentItem) this.store.getItem()).expanded = !((AccountPaymentItem) this.store.getItem()).expanded;
        String result = null;
        if (selected) {
            PaymentCategories paymentCategories = this.selection;
            List<Code> codes = paymentCategories.codes;
            if (codes != null) {
                Iterator<Code> it = codes.iterator();
                Code next = null;
                while (it.hasNext()) {
                    Code candidate = it.next();
                    if (candidate.selected) {
                        next = candidate;
                        break;
                    }
                }
                // No list or no flagged code leaves result null, so the handler still gets exactly
                // one call.
                if (next != null) {
                    result = next.kvvo;
                }
            }
            this.onResult.invoke(result);
        } else {
            this.onResult.invoke(null);
        }
        return Unit.INSTANCE;
    }

}
