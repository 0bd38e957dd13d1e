/*
 * Binds a requisites form row. It sets the title, the value followed by the hint, and both
 * captions, and makes the main text and both caption views selectable with the stored listener and
 * validator. Clicks on the outer container and on the form widget are both routed to the same
 * onAction callback.
 */
package app.dispatch;

import app.binding.item.ItemFormLayoutBinding;
import app.flow.ItemFormBinding;
import app.ui.helpers.TextViewHelpersKt;
import app.ui.store.DelegateViewHolder;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesItemForm;
import com.qualeto.core.ui.widget.item.ItemForm;

import java.util.List;

public final class RequisitesFormBinder implements Function1 {
    public final DelegateViewHolder item;
    public final Function0 listener;
    public final Function1 validator;
    public final Function0 onAction;

    public RequisitesFormBinder(DelegateViewHolder delegateViewHolder, Function0 function0, Function1 function1, Function0 function02) {
        this.item = delegateViewHolder;
        this.listener = function0;
        this.validator = function1;
        this.onAction = function02;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        final DelegateViewHolder holder = this.item;
        ItemFormBinding itemFormBinding = (ItemFormBinding) holder.binding;
        itemFormBinding.itemForm.setTitle(((RequisitesItemForm) holder.getItem()).name);
        ItemForm itemForm = itemFormBinding.itemForm;
        String value = ((RequisitesItemForm) holder.getItem()).value;
        String hint = ((RequisitesItemForm) holder.getItem()).hint;
        // A null hint becomes empty before joining, so a value "40702" with no hint is shown as
        // "40702 " with a trailing space.
        if (hint == null) {
            hint = "";
        }
        itemForm.setText(value + " " + hint);
        itemForm.setLeftCaption(((RequisitesItemForm) holder.getItem()).leftCaption);
        itemForm.setRightCaption(((RequisitesItemForm) holder.getItem()).rightCaption);
        ItemFormLayoutBinding formLayout = itemForm.binding;
        // The same selectable setup is applied to the main text and to both captions, so each one
        // gets the listener and validator.
        for (MaterialTextView view : CollectionsKt.listOf(new MaterialTextView[]{formLayout.textView, formLayout.leftCaptionView, formLayout.rightCaptionView})) {
            TextViewHelpersKt.makeTextSelectable(this.listener, validator, view, true);
        }
        final Function0 onAction = this.onAction;
        // Both the container and the inner form get a listener wrapping the same onAction, so a
        // tap on either fires it.
        itemFormBinding.container.setOnClickListener(new ExchangeView(0, onAction));
        itemForm.setOnClickListener(new SetFilesCoroutine(0, onAction));
        return Unit.INSTANCE;
    }
}
