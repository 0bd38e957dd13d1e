/*
 * Maps an object to a result by kind. Kind 2 casts it to a BadPayment and returns its destination
 * name. Kinds 0 and 1, and every other kind, cast it to a view holder, a home action or an
 * internal wallet and return Unit.
 */
package app.ui.adapter;

import app.ui.store.DelegateViewHolder;

import home.HomeAction;

import kotlin.jvm.functions.Function1;

import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet;
import com.qualeto.core.data.entity.network.base.Error.MultipleValidationError.BadPayment;
import com.qualeto.core.ui.widget.select_suggest.SelectSuggestView;

import kotlin.Unit;

public final class EventHandler implements Function1 {

	public final int kind;

	public EventHandler(int kindArg) {
		this.kind = kindArg;
	}

	@Override
	public final Object invoke(Object obj) {
		if (this.kind != 0) {
			if (this.kind != 1) {
				if (this.kind != 2) {
					final InternalWallet internalWallet = (InternalWallet) obj;
					return Unit.INSTANCE;
                } else {
					final BadPayment badPayment = (BadPayment) obj;
					// The cast throws if kind 2 receives anything but a BadPayment.
					return badPayment.getDstName();
                }
            } else {
				final HomeAction homeAction = (HomeAction) obj;
				return Unit.INSTANCE;
            }
        } else {
			final DelegateViewHolder delegateViewHolder = (DelegateViewHolder) obj;
			return Unit.INSTANCE;
        }
    }

}
