/*
 * When invoked, stores PaymentData built by PaymentMapperKt.fromSum from the captured requisites
 * payment into the state flow obtained through the presenter's lazy token store. It then shows an
 * error dialog when the captured validation error converts to a domain error. The state provider
 * and the partner formatter are both resolved through Lazy.getValue, which creates them on first
 * use.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.confirmation;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.qualeto.android.domain.entity.payment.validation.ValidationError;
import com.qualeto.core.data.entity.network.base.Error;
import com.qualeto.core.ui.common.presentation.BaseMvpView;

import formatting.MessageFormatter;

import app.events.model.PaymentOperation;

import app.payment.PaymentData;
import app.payment.PaymentMapperKt;

import kotlin.Lazy;
import kotlin.Unit;

import app.payment.usecase.StateProvider;
import kotlin.jvm.functions.Function0;

public final class OtpValidationErrorAction implements Function0 {
    public final OtpConfirmationPresenter f$0;
    public final PaymentOperation f$1;
    public final String f$2;
    public final Error.ValidationError f$3;

    public OtpValidationErrorAction(OtpConfirmationPresenter otpConfirmationPresenter, PaymentOperation paymentOperation, String str, Error.ValidationError validationError) {
        this.f$0 = otpConfirmationPresenter;
        this.f$1 = paymentOperation;
        this.f$2 = str;
        this.f$3 = validationError;
    }

    @Override
    public final Object invoke() {
        OtpConfirmationPresenter this$0 = this.f$0;
        PaymentOperation result = this.f$1;
        String code = this.f$2;
        Error.ValidationError validationError = this.f$3;
        MutableStateFlow<PaymentData> invoke = ((StateProvider) ((Lazy) this$0.tokenStore).getValue()).invoke();
        // The operation must be a PaymentOperation.RequisitesPayment, or the cast throws
        // ClassCastException.
        PaymentOperation.RequisitesPayment requisitesPayment = (PaymentOperation.RequisitesPayment) result;
        // The captured code string is the second fromSum argument and the receiver's account
        // number is the third, so paymentData.receiver must be non-null.
        invoke.setValue(PaymentMapperKt.fromSum(requisitesPayment, code, this$0.paymentData.receiver.getAccountNumber()));
        ValidationError domainError = validationError.toDomainError();
        // A null domain error skips the dialog, but the flow value has already been replaced.
        if (domainError != null) {
            int shortGroupIndex = domainError.getShortGroupIndex();
            BaseMvpView.DialogHelper.showDialogError((BaseMvpView) this$0.getViewState(), 2131363345, false, MessageFormatter.MessageFormatterTypes.format((MessageFormatter) ((Lazy) this$0.partnerFormatter).getValue(), null, requisitesPayment.paymentId, shortGroupIndex, 1), 6);
        }
        return Unit.INSTANCE;
    }
}
