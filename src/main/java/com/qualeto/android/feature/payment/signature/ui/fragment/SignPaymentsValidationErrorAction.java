/*
 * Captures a presenter, a failed payment operation and a validation error. When invoked, it writes
 * PaymentData built by PaymentMapperKt.toSum into the order repository's state flow and then calls
 * navigateSlide on the main store with the tracking service's requisites screen.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.payment.validation.ValidationError;
import com.qualeto.core.data.entity.network.base.Error;
import com.qualeto.core.ui.common.presentation.BaseMvpView;


import app.events.model.PaymentOperation;

import app.payment.PaymentData;
import app.payment.PaymentMapperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Rebuilds the stored payment form from the failed requisites payment and the selected account. It
 * then opens the requisites form on it.
 */
public final class SignPaymentsValidationErrorAction implements Function0 {
    public final SignPaymentsPresenter f$0;
    public final PaymentOperation f$1;
    public final Error.ValidationError f$2;

    public SignPaymentsValidationErrorAction(SignPaymentsPresenter signPaymentsPresenter, PaymentOperation paymentOperation, Error.ValidationError validationError) {
        this.f$0 = signPaymentsPresenter;
        this.f$1 = paymentOperation;
        this.f$2 = validationError;
    }

    @Override
    public final Object invoke() {
        SignPaymentsPresenter this$0 = this.f$0;
        PaymentOperation result = this.f$1;
        Error.ValidationError validationError = this.f$2;
        // setValue replaces the flow's current value, so collectors receive the rebuilt data, and
        // it is set before navigateSlide is called.
        MutableStateFlow<PaymentData> invoke = this$0.getOrderRepository().invoke();
        // The operation must be a PaymentOperation.Requisites, or this cast throws
        // ClassCastException.
        PaymentOperation.Requisites requisitesPayment = (PaymentOperation.Requisites) result;
        BankAccount findSelectedAccount = this$0.findSelectedAccount();
        String str = null;
        // With no selected account, both the id and the account number stay null and reach toSum
        // as null.
        String id = findSelectedAccount != null ? findSelectedAccount.getId() : null;
        // The account is looked up a second time for its number, and each lookup is null-checked
        // on its own.
        BankAccount findSelectedAccount2 = this$0.findSelectedAccount();
        if (findSelectedAccount2 != null) {
            str = findSelectedAccount2.getAccNumber();
        }
        invoke.setValue(PaymentMapperKt.toSum(requisitesPayment, id, str));
        // The requisites form opens on the payment (the form's fields show what the bank refused).
        this$0.getMainStore().navigateSlide(this$0.getTrackingService().createRequisitesScreen());
        return Unit.INSTANCE;
    }
}
