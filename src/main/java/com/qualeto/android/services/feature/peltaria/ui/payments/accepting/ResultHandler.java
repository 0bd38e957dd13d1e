/*
 * Turns a callback that receives a b_2 value into a coroutine launch. Each invoke starts a
 * LinksLoadCoroutine in the presenter's scope field with the value, the presenter and the stored
 * flag, then returns Unit without waiting.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.accepting;

import kotlin.jvm.functions.Function1;


import Xb.b_2;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ResultHandler implements Function1 {
    public final AcceptingPresenter presenter;
    public final boolean enabled;

    public ResultHandler(AcceptingPresenter acceptingPresenter, boolean z) {
        this.presenter = acceptingPresenter;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        b_2 it = (b_2) obj;
        AcceptingPresenter acceptingPresenter = this.presenter;
        // The arguments go in the order value, presenter, flag, which differs from
        // DataSourceStateHandler's order of state, flag, presenter.
        BuildersKt.launch(acceptingPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LinksLoadCoroutine(it, acceptingPresenter, this.enabled, null));
        return Unit.INSTANCE;
    }
}
