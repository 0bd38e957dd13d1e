/*
 * For each non-null client details emission, stores the phone in phoneNumber and otpCode, then
 * shows it on the main thread.
 */
package profile.changephone.requestotp

import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.profile.change_phone_number.request.RequestOtpPresenter
import kotlinx.coroutines.flow.filterNotNull

public suspend fun RequestOtpPresenter.getPhone() {
    // collect suspends until the flow completes.
    phoneNumberRepository.clientDetails.filterNotNull().collect { details: ClientDetails ->
        val phone = details.phone
        phoneNumber = phone
        otpCode = phone
        AppUtils.withMainContext {
            viewState.showPhone(phone)
        }
    }
}
