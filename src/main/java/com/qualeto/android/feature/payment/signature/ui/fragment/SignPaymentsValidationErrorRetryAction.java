/*
 * When invoked, refills the order repository's state flow with PaymentData built by
 * PaymentMapperKt.fromSum from the captured requisites payment and the selected account. It then
 * shows an error dialog if the captured validation error converts to a domain error.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.payment.validation.ValidationError;
import com.qualeto.core.data.entity.network.base.Error;
import com.qualeto.core.ui.common.presentation.BaseMvpView;

import formatting.MessageFormatter;

import app.events.model.PaymentOperation;

import app.payment.PaymentData;
import app.payment.PaymentMapperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignPaymentsValidationErrorRetryAction implements Function0 {
    public final SignPaymentsPresenter f$0;
    public final PaymentOperation f$1;
    public final Error.ValidationError f$2;

    public SignPaymentsValidationErrorRetryAction(SignPaymentsPresenter signPaymentsPresenter, PaymentOperation paymentOperation, Error.ValidationError validationError) {
        this.f$0 = signPaymentsPresenter;
        this.f$1 = paymentOperation;
        this.f$2 = validationError;
    }

    @Override
    public final Object invoke() {
        SignPaymentsPresenter this$0 = this.f$0;
        PaymentOperation result = this.f$1;
        Error.ValidationError validationError = this.f$2;
        MutableStateFlow<PaymentData> invoke = this$0.orderRepository.invoke();
        // The operation must be a PaymentOperation.RequisitesPayment, or this cast throws
        // ClassCastException.
        PaymentOperation.RequisitesPayment requisitesPayment = (PaymentOperation.RequisitesPayment) result;
        BankAccount findSelectedAccount = this$0.findSelectedAccount();
        String str = null;
        // Without a selected account, both the id and the account number reach fromSum as null.
        String id = findSelectedAccount != null ? findSelectedAccount.getId() : null;
        BankAccount findSelectedAccount2 = this$0.findSelectedAccount();
        if (findSelectedAccount2 != null) {
            str = findSelectedAccount2.getAccNumber();
        }
        invoke.setValue(PaymentMapperKt.fromSum(requisitesPayment, id, str));
        ValidationError domainError = validationError.toDomainError();
        // A null domain error means no dialog is shown, but the stored payment data has already
        // been replaced.
        if (domainError != null) {
            int shortGroupIndex = domainError.getShortGroupIndex();
            // The tracking service formats the message from the payment's id and the error's short
            // group index, and the message goes to showDialogError together with the fixed
            // resource id and the other arguments as written.
            BaseMvpView.DialogHelper.showDialogError(this$0.getViewState(), 2131363345, false, MessageFormatter.MessageFormatterTypes.format(this$0.trackingService, null, requisitesPayment.paymentId, shortGroupIndex, 1), 6);
        }
        return Unit.INSTANCE;
    }
}
