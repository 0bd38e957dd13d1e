/*
 * Handles a yes or no answer for a code choice. It activates the binding's control, flips the
 * expanded flag of the holder's payment item, and then reports to the handler either null or the
 * kvvo of the first code marked selected. The first two steps run for both answers, so the item
 * toggles even when null is reported.
 */
package app.click;

import java.util.List;

import app.flow.CodeSelectionBinding;
import app.bank.Code;
import app.bank.PaymentCategories;
import app.callbacks.ViewActionHandler;
import app.ui.store.DelegateViewHolder;

import app.payment.AccountPaymentItem;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ConfirmSelectionHandler implements Function1 {

    public final CodeSelectionBinding loader;
    public final PaymentCategories selection;
    public final DelegateViewHolder store;
    public final ViewActionHandler onResult;

    public ConfirmSelectionHandler(CodeSelectionBinding binding, DelegateViewHolder holder, ViewActionHandler handler, PaymentCategories categories) {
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
        ViewActionHandler handler;
        String selectedKvvo = null;
        if (!selected) {
            handler = this.onResult;
            Code code = null;
            handler.invoke(code);
        } else {
            handler = this.onResult;
            PaymentCategories selection = this.selection;
            List<Code> codes = selection.codes;
            // A null code list, no code marked selected, or a selected code with a null kvvo all
            // report null. With codes A (not selected) and B (selected), B's kvvo is reported.
            if (codes != null) {
                Code code = null;
                for (Code code2 : codes) {
                    if (code2.selected) {
                        code = code2;
                        break;
                    }
                }
                Code selectedCode = code;
                if (selectedCode != null) {
                    selectedKvvo = selectedCode.kvvo;
                }
            }
            handler.invoke(selectedKvvo);
        }
        return Unit.INSTANCE;
    }
}
