package com.qualeto.android.presentation.presenter.profile.change_phone_number.request

import android.content.Context
import bank.repository.ClientRepository
import com.qualeto.android.R
import com.qualeto.android.presentation.view.profile.change_phone_number.request.PhoneChangeRequestView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState
import payments.data.PaymentsRemoteSource

@InjectViewState
class RequestOtpPresenter(
    val changePhoneNumberUseCase: PaymentsRemoteSource,
    val phoneNumberRepository: ClientRepository,
    val context: Context
) : BaseMvpPresenter<PhoneChangeRequestView>() {

    var phoneNumber: String? = null
    var otpCode: String? = null

    public override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The string resource is shown before any client details arrive.
        viewState?.showPhone(context.getString(R.string.phone_number))
        ioScope.launch {
            phoneNumberRepository.observeClientDetails()
                .collect { details ->
                    phoneNumber = details.phone
                    // Each emission of client details sends a new OTP request for its phone, and
                    // otpCode keeps only the latest reply. A null phone throws here and ends the
                    // collection.
                    otpCode = changePhoneNumberUseCase.otpSendOtpCode(phoneNumber!!)
                }
        }
    }

}
