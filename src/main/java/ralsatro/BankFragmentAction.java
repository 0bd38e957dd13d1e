/*
 * Deferred navigation action: invoking it moves the captured MainBankFragment, with a slide
 * transition, to the destination described by ToMainBankOtpAction. That destination is built from
 * the confirmation data and the two strings captured at construction, and invoke returns
 * Unit.INSTANCE.
 */
package ralsatro;

import app.ui.helpers.FragmentUtilsKt;

import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank.MainBankFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BankFragmentAction implements Function0 {
    public final MainBankFragment fragment;
    public final ConfirmationData confirmationData;
    public final String firstValue;
    public final String secondValue;

    public BankFragmentAction(MainBankFragment mainBankFragment, ConfirmationData confirmationData, String str, String str2) {
        this.fragment = mainBankFragment;
        this.confirmationData = confirmationData;
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override
    public final Object invoke() {
        MainBankFragment mainBankFragment = this.fragment;
        ConfirmationData confirmationData = this.confirmationData;
        // The two strings are passed in the order they were given to the constructor, firstValue
        // then secondValue.
        FragmentUtilsKt.navigateWithSlide(mainBankFragment, new ToMainBankOtpAction(confirmationData, this.firstValue, this.secondValue));
        return Unit.INSTANCE;
    }
}
