/*
 * A no-argument callback that runs one of four actions on a single target, picked by the opcode
 * given at construction. The target must be of the type that branch casts it to, or invoke throws
 * ClassCastException.
 */
package actions;

import app.ui.helpers.FragmentUtilsKt;

import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter;
import com.qualeto.android.presentation.view.card_payment.me2me.CardMe2MeView;
import com.qualeto.android.ui.fragment.auth.login.LoginFragment;
import com.qualeto.core.ui.common.presentation.BaseMvpView;
import com.qualeto.core.ui.widget.events.EventView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Замена лямбды: действие выбирается по opcode.
 */
public final class DispatchAction implements Function0<Object> {
    public final int opcode;
    /**
     * Untyped on purpose of the switch: each branch casts it to a different class, so the same
     * field holds a fragment, a presenter, a holder or an event view.
     */
    public final Object target;

    public DispatchAction(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        int opcode = this.opcode;
        boolean result = false;
        Object target = this.target;
        switch (opcode) {
            case 0:
                FragmentUtilsKt.navigateUp((LoginFragment) target);
                return Unit.INSTANCE;
            case 1:
                CardMe2MeView viewState = ((PelleLiaOnRequestPresenter) target).getViewState();
                // The presenter's view state may be null; then no message is shown and Unit is
                // still returned.
                if (viewState != null) {
                    BaseMvpView.DialogHelper.showMessage(viewState, 2131363482, false, 4);
                }
                return Unit.INSTANCE;
            case 2:
                androidx.room.e_2 holder = (androidx.room.e_2) target;
                // Unlike the other branches this returns a Boolean: true when holder.a.n() is
                // false or holder.a.r() is true, else false. Example: n() true and r() false gives
                // false.
                return !holder.a.n() || holder.a.r() ? true : result;
            default:
                // Every opcode other than 0, 1 and 2 reaches this branch, so target must be an
                // EventView for any such value.
                EventView view = (EventView) target;
                int defaultValue = EventView.DEFAULT_VALUE;
                view.fadeInViews();
                return Unit.INSTANCE;
        }
    }
}
