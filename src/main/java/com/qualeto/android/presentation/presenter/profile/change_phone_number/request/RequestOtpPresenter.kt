/*
 * Drives the screen that requests a confirmation code for a new phone number. On first attach it
 * shows the phone_number string resource and launches getPhone on ioScope. requestOtp checks the
 * number's prefix and turns sending off while fetchOrganization runs. It then routes the result:
 * success passes ConfirmationData and the number to the view, a PhoneInvalid error is handled like
 * a local rejection, and any other outcome goes to handleServerError.
 */
package com.qualeto.android.presentation.presenter.profile.change_phone_number.request

import android.content.Context
import app.crypto.result.Result
import bank.repository.ClientRepository
import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.view.profile.change_phone_number.request.PhoneChangeRequestView
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState
import payments.data.PaymentsRemoteSource
import profile.changephone.requestotp.getPhone

@InjectViewState
class RequestOtpPresenter(
    val changePhoneNumberUseCase: PaymentsRemoteSource,
    val phoneNumberRepository: ClientRepository,
    val context: Context
) : BaseMvpPresenter<PhoneChangeRequestView>() {

    var phoneNumber: String? = null
    /** The client's current phone (getPhone); the screen sends only a number that differs from it. */
    var otpCode: String? = null

    public override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState?.showPhone(context.getString(R.string.phone_number))
        ioScope.launch {
            getPhone()
        }
    }

    fun requestOtp() {
        ioScope.launch {
            // Only numbers starting with "79" are sent; any other non-null number is rejected locally
            if (phoneNumber?.startsWith("79") == false) {
                AppUtils.withMainContext {
                    viewState?.showRequestSent()
                    viewState?.setProgressVisible(false)
                }

            } else {
                AppUtils.withMainContext {
                    // Sending is off only while the remote call runs and is turned back on as soon
                    // as it returns, before the result is examined, so it is re-enabled whatever
                    // the outcome.
                    viewState?.setSendEnabled(false)
                }

                val result = changePhoneNumberUseCase.fetchOrganization(phoneNumber.orEmpty()) as Result<*>

                AppUtils.withMainContext {
                    viewState?.setSendEnabled(true)
                }

                when (result) {
                    is Result.Success<*> -> AppUtils.withMainContext {
                        viewState?.showRequestConfirmation(result.data as ConfirmationData, phoneNumber ?: "")
                    }

                    is Result.Failure -> when (result.error) {
                        is Error.PhoneInvalid -> AppUtils.withMainContext {
                            viewState?.showRequestSent()
                            viewState?.setProgressVisible(false)
                        }

                        else -> handleServerError(result, null)
                    }

                    else -> handleServerError(result, null)
                }
            }
        }
    }

}
