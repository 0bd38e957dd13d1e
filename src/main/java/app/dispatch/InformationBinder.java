/*
 * Binds list rows in one of two modes, fixed by the constructor that ran. The one-argument
 * constructor sets caseId 0 and writes a requisites information text into an info block. The
 * two-argument constructor sets caseId 1 and binds a date type row whose text colour depends on
 * the item's selected flag. For date rows the payload list chooses between a full bind and a
 * recolour.
 */
package app.dispatch;

import app.binding.item.LinearTextBinding;
import app.calendar.model.DateTypeItem;
import app.factory.ItemListAdapter;
import app.flow.InfoBlockBinding;
import app.ui.store.DelegateViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesInformation;

import java.util.List;

public final class InformationBinder implements Function1 {
	// 0 binds an information block, otherwise a date type item
	public final int caseId;
	public final DelegateViewHolder state;

	public InformationBinder(DelegateViewHolder delegateViewHolder) {
		this.caseId = 0;
		this.state = delegateViewHolder;
	}

	@Override
	public final Object invoke(Object obj) {
		List list = (List) obj;
		switch (this.caseId) {
			case 0:
				InfoBlockBinding infoBlockBinding = (InfoBlockBinding) this.state.binding;
				infoBlockBinding.textView.setText(((RequisitesInformation) this.state.getItem()).information);
				return Unit.INSTANCE;
			default:
				// A non-empty payload is a partial update: only the colour is switched from the
				// selected flag and the text already shown is kept.
				if (!list.isEmpty()) {
					if (((DateTypeItem) this.state.getItem()).selected) {
						LinearTextBinding linearTextBinding = (LinearTextBinding) this.state.binding;
						linearTextBinding.textView.setTextColor(this.state.context.getColor(2131100614));
						return Unit.INSTANCE;
					}
					LinearTextBinding linearTextBinding2 = (LinearTextBinding) this.state.binding;
					linearTextBinding2.textView.setTextColor(this.state.context.getColor(2131099689));
					return Unit.INSTANCE;
				}
				// An empty payload is a full bind, so the text is written first and the colour is
				// then picked by the same selected test as above.
				LinearTextBinding linearTextBinding3 = (LinearTextBinding) this.state.binding;
				linearTextBinding3.textView.setText(((DateTypeItem) this.state.getItem()).text);
				if (((DateTypeItem) this.state.getItem()).selected) {
					LinearTextBinding linearTextBinding4 = (LinearTextBinding) this.state.binding;
					linearTextBinding4.textView.setTextColor(this.state.context.getColor(2131100614));
					return Unit.INSTANCE;
				}
				LinearTextBinding linearTextBinding5 = (LinearTextBinding) this.state.binding;
				linearTextBinding5.textView.setTextColor(this.state.context.getColor(2131099689));
				return Unit.INSTANCE;
		}
	}

	/**
	 * Only the holder is kept; the adapter argument is not stored.
	 */
	public InformationBinder(ItemListAdapter itemListAdapter, DelegateViewHolder delegateViewHolder) {
		this.caseId = 1;
		this.state = delegateViewHolder;
	}
}
