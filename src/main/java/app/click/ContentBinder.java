/*
 * Factory function that, when invoked with a DelegateViewHolder, installs a new PaymentFormBinder
 * as that holder's bind action and returns Unit. The six callbacks it holds are shared by every
 * binder it creates, and each call creates a fresh binder.
 */
package app.click;

import app.callbacks.ActionInvoker;
import app.callbacks.CallbackDispatcher;
import app.callbacks.DispatchingCallback;
import app.callbacks.SwitchFunction0;
import app.callbacks.SwitchFunction1;
import app.callbacks.ViewActionHandler;
import app.ui.store.DelegateViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentBinder implements Function1 {
	public final ActionInvoker stateHolder;
	public final ViewActionHandler onSelect;
	public final DispatchingCallback onCheck;
	public final CallbackDispatcher onAmount;
	public final SwitchFunction0 onInput;
	public final SwitchFunction1 onCurrency;

	public ContentBinder(ActionInvoker stateHolder, ViewActionHandler onSelect, DispatchingCallback onCheck, 
						 CallbackDispatcher onAmount, SwitchFunction0 onInput, SwitchFunction1 onCurrency) {
		this.stateHolder = stateHolder;
		this.onSelect = onSelect;
		this.onCheck = onCheck;
		this.onAmount = onAmount;
		this.onInput = onInput;
		this.onCurrency = onCurrency;
	}

	@Override
	public final Object invoke(Object obj) {
		DelegateViewHolder holder = (DelegateViewHolder) obj;
		// Arguments are passed by position, so onAmount fills the binder's onCurrency slot and
		// onInput fills its onPaste slot; the field names here do not line up with the binder's.
		holder.setBindAction(new PaymentFormBinder(holder, stateHolder, onSelect, onCheck, onAmount, onInput, onCurrency));
		return Unit.INSTANCE;
	}
}
