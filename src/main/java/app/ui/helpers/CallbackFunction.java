/*
 * Function1 whose kind, fixed at construction, picks one of two behaviors. Kind 0 ignores its
 * argument apart from a type cast and runs the optional action. Any other kind treats the argument
 * as an adapter view holder and binds to it a ViewHolderAction built from kind 3, the holder and
 * the action.
 */
package app.ui.helpers;

import app.ui.adapter.ViewHolderAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackFunction implements Function1 {
    public final Function0 action;
    public final int kind;

    public CallbackFunction(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast only checks the argument's type; an argument of another type throws
                // ClassCastException before the action runs.
                K1.j result = (K1.j) obj;
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder holder = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder) obj;
                holder.bind(new ViewHolderAction(3, holder, this.action));
                return Unit.INSTANCE;
        }
    }
}
