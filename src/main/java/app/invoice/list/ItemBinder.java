/*
 * Binds one list row held by a DelegateViewHolder into its view binding, acting as the bind
 * callback that receives the row's payload list. The kind field picks one of three bindings. Kind
 * 0 shows the item itself as text in a TextBinding. Kind 1 shows a DateTypeItem and colours it by
 * its selection. Any other kind maps a Requisites item onto a CoinItemView. The holder supplies
 * the item, the binding and the context used to resolve colours.
 */
package app.invoice.list;

import app.binding.item.LinearTextBinding;
import app.binding.list.CoinItemHolder;
import app.calendar.model.DateTypeItem;
import app.factory.SelectableListAdapter;
import app.payment.requisites.Requisites;
import app.ui.store.DelegateViewHolder;
import com.qualeto.android.R;
import com.qualeto.android.feature.crypto.widget.CoinItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.binding.TextBinding;

import java.util.List;

public final class ItemBinder implements Function1 {
    // Selects which of the bindings below this instance performs.
    public final int kind;
    /**
     * Row being bound. Its item is read through getItem on each call, so the values shown are
     * whatever the holder holds at that moment.
     */
    public final DelegateViewHolder holder;

    /**
     * Always builds the date-type binding, kind 1.
     */
    public ItemBinder(SelectableListAdapter adapter, DelegateViewHolder delegateViewHolder) {
        this.kind = 1;
        this.holder = delegateViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        DelegateViewHolder delegateViewHolder = this.holder;
        List<? extends Object> payloads = (List) obj;
        switch (this.kind) {
            case 0:
                TextBinding textBinding = (TextBinding) delegateViewHolder.binding;
                textBinding.textView.setText((CharSequence) delegateViewHolder.getItem());
                return Unit.INSTANCE;
            case 1:
                // A non-empty payload list is a partial rebind: only the colour follows the
                // selection, and the text already shown stays. For example, a payload sent when a
                // row's selected flag turns true recolours it from textSecondary to accent without
                // setting its text again.
                if (!payloads.isEmpty()) {
                    if (((DateTypeItem) delegateViewHolder.getItem()).selected) {
                        LinearTextBinding linearTextBinding = (LinearTextBinding) delegateViewHolder.binding;
                        linearTextBinding.textView.setTextColor(delegateViewHolder.context.getColor(R.color.accent));
                    } else {
                        LinearTextBinding linearTextBinding2 = (LinearTextBinding) delegateViewHolder.binding;
                        linearTextBinding2.textView.setTextColor(delegateViewHolder.context.getColor(R.color.textSecondary));
                    }
                } else {
                    // A full bind with no payloads sets the text first and then the same selection
                    // colour, so a recycled view never keeps another item's text or colour.
                    LinearTextBinding linearTextBinding3 = (LinearTextBinding) delegateViewHolder.binding;
                    linearTextBinding3.textView.setText(((DateTypeItem) delegateViewHolder.getItem()).text);
                    if (((DateTypeItem) delegateViewHolder.getItem()).selected) {
                        LinearTextBinding linearTextBinding4 = (LinearTextBinding) delegateViewHolder.binding;
                        linearTextBinding4.textView.setTextColor(delegateViewHolder.context.getColor(R.color.accent));
                    } else {
                        LinearTextBinding linearTextBinding5 = (LinearTextBinding) delegateViewHolder.binding;
                        linearTextBinding5.textView.setTextColor(delegateViewHolder.context.getColor(R.color.textSecondary));
                    }
                }
                return Unit.INSTANCE;
            default:
                // Requisites fields are copied as they are named: name to icon, id to title, value
                // to description, hint to amount and note to rate.
                CoinItemHolder coinItemHolder = (CoinItemHolder) delegateViewHolder.binding;
                CoinItemView coinItemView = coinItemHolder.coinItem;
                coinItemView.setIcon(((Requisites) delegateViewHolder.getItem()).name);
                coinItemView.setTitle(((Requisites) delegateViewHolder.getItem()).id);
                coinItemView.setDescription(((Requisites) delegateViewHolder.getItem()).value);
                coinItemView.setAmount(((Requisites) delegateViewHolder.getItem()).hint);
                coinItemView.setRate(((Requisites) delegateViewHolder.getItem()).note);
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor. The kind chooses the binding as described in invoke.
     */
    public ItemBinder(DelegateViewHolder delegateViewHolder, int i) {
        this.kind = i;
        this.holder = delegateViewHolder;
    }
}
