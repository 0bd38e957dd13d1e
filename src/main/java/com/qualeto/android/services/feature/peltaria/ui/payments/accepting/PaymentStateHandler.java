/*
 * Turns a DataSourceState callback into a coroutine launch. Each invoke passes the state, the flag
 * given at construction and the presenter to a new DataSourceStateHandler, starts it in the
 * presenter's Moxy presenter scope, and returns Unit at once without waiting for it.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.accepting;

import kotlin.jvm.functions.Function1;


import com.qualeto.android.domain.entity.state.DataSourceState;

import kotlin.Unit;

import moxy.PresenterScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PaymentStateHandler implements Function1 {
    public final AcceptingPresenter presenter;
    public final boolean enabled;

    public PaymentStateHandler(AcceptingPresenter acceptingPresenter, boolean z) {
        this.presenter = acceptingPresenter;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DataSourceState it = (DataSourceState) obj;
        AcceptingPresenter acceptingPresenter = this.presenter;
        // The coroutine runs in the scope tied to this presenter, so its lifetime follows that
        // presenter's scope and not this handler object.
        BuildersKt.launch(PresenterScopeKt.getPresenterScope(acceptingPresenter), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DataSourceStateHandler(it, this.enabled, acceptingPresenter, null));
        return Unit.INSTANCE;
    }
}
