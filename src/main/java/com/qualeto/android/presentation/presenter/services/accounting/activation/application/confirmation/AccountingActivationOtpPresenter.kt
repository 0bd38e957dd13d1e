package com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation

import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import app.peltaria.AccountingInteractor
import moxy.InjectViewState
import com.qualeto.android.R
import androidx.navigation.ActionOnlyNavDirections
import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.otp.AccountingActivationOtpFragmentArgs

@InjectViewState
class AccountingActivationOtpPresenter(
    args: AccountingActivationOtpFragmentArgs,
    val interactor: AccountingInteractor,
) : BaseOtpPresenter<AccountingActivationOtpView>() {

    /**
     * The analytics scenario reported for this OTP flow.
     */
    override val scenario = OtpScenario.TAXES
    /**
     * The phone number passed in the args is the recipient.
     */
    override val phoneNumber: String = args.phoneNumber
    /**
     * The first confirmation data comes from the navigation args. This presenter calls the
     * interactor only through fetchConfirmation.
     */
    override val confirmationData = args.otpData

    // The code is always re-sent by SMS.
    override suspend fun fetchConfirmation(): Result<ConfirmationData> =
        interactor.requestConfirmation(DeliveryOption.SMS)

    /** The success animation has played: the screen telling the service is opened follows. */
    fun onSuccessShown() = viewState.showDialog(ActionOnlyNavDirections(R.id.to_accounting_activation_success))

    /** The shaken code (too many wrong ones) is cleared once its animation has played. */
    fun onErrorShown() = viewState.setPinText(null)

    // The entered code is checked by checkOtp (CheckOtpCoroutine.kt).
    override fun onConfirm(code: String) {
        scope.launch { checkOtp(code) }
    }
}
