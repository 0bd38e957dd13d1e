/*
 * Starts an OtpConfirmationPresenter$validateConfirmSbpPayment$1$1 coroutine with the captured
 * presenter, payment operation, code and validation error. It runs in the presenter scope obtained
 * from PresenterScopeKt.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.confirmation;


import com.qualeto.core.data.entity.network.base.Error;

import moxy.PresenterScopeKt;

import app.events.model.PaymentOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class OtpConfirmationLaunchAction implements Function0 {
    public final OtpConfirmationPresenter f$0;
    public final PaymentOperation f$1;
    public final String f$2;
    public final Error.ValidationError f$3;

    public OtpConfirmationLaunchAction(OtpConfirmationPresenter otpConfirmationPresenter, PaymentOperation paymentOperation, String str, Error.ValidationError validationError) {
        this.f$0 = otpConfirmationPresenter;
        this.f$1 = paymentOperation;
        this.f$2 = str;
        this.f$3 = validationError;
    }

    @Override
    public final Object invoke() {
        OtpConfirmationPresenter this$0 = this.f$0;
        PaymentOperation result = this.f$1;
        // All four captured values are passed through unchanged, and none is checked before the
        // launch.
        String code = this.f$2;
        Error.ValidationError validationError = this.f$3;
        // invoke returns Unit as soon as the coroutine is launched. With CoroutineStart.DEFAULT
        // the coroutine is scheduled at once and runs asynchronously, and EmptyCoroutineContext
        // adds nothing, so it uses the scope's own context.
        BuildersKt.launch(PresenterScopeKt.getPresenterScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtpConfirmationPresenter$validateConfirmSbpPayment$1$1(this$0, result, code, validationError, null));
        return Unit.INSTANCE;
    }
}
