/*
 * Binds one correspondent row. The check view and the expandable section both take the item's
 * checked flag, and a check listener is attached. The nested RecyclerView gets a new delegation
 * adapter, built from the three handlers passed to the constructor and filled with the item's
 * child entries.
 */
package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import app.dispatch2.ActionDispatcher4;
import app.dispatch2.ActionInvoker;
import app.dispatch2.SwitchLambda;
import app.flow.CorrespondentItemBinding;
import app.ui.store.DelegateViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesCorrespondent;

import java.util.List;

public final class CorrespondentBinder implements Function1 {
	public final DelegateViewHolder state;
	public final ActionDispatcher4 checkHandler;
	public final ActionInvoker childBinder;
	public final SwitchLambda itemBinder;

	public CorrespondentBinder(DelegateViewHolder delegateViewHolder, ActionDispatcher4 actionDispatcher4, ActionInvoker actionInvoker, SwitchLambda function13) {
		this.state = delegateViewHolder;
		this.checkHandler = actionDispatcher4;
		this.childBinder = actionInvoker;
		this.itemBinder = function13;
	}

	@Override
	public final Object invoke(Object obj) {
		List list = (List) obj;
		final DelegateViewHolder holder = this.state;
		CorrespondentItemBinding correspondentItemBinding = (CorrespondentItemBinding) holder.binding;
		correspondentItemBinding.checkView.setChecked(((RequisitesCorrespondent) holder.getItem()).checked);
		// Expansion mirrors the checked flag, so a checked correspondent is shown open and an
		// unchecked one is shown collapsed.
		correspondentItemBinding.expandableView.setExpanded(((RequisitesCorrespondent) holder.getItem()).checked);
		// The listener is built with both the holder and this binding, so it can reach the item
		// and views of the row it was attached to.
		correspondentItemBinding.checkView.setOnCheckListener(new MultiBindingHandler(0, holder, correspondentItemBinding));
		RecyclerView recyclerView = correspondentItemBinding.recyclerView;
		// A new adapter is built on every bind, so a recycled row never keeps the child list of
		// the correspondent it showed before.
		AdapterDelegate[] baseAdapterArr = {RequisitesDelegateFactory.create(checkHandler, childBinder, this.itemBinder)};
		ListDelegationAdapter adapter = new ListDelegationAdapter<>(baseAdapterArr);
		adapter.setItems(((RequisitesCorrespondent) holder.getItem()).items);
		recyclerView.setAdapter(adapter);
		return Unit.INSTANCE;
	}
}
