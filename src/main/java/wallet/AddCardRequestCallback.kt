/*
 * Handles the SDK outcome of an add-card request. An error calls onFailure with null. Card info
 * stores the token in the shared Samsung Pay status, marks it unavailable, and forwards the token
 * to onSuccess.
 */
package wallet

import app.attachments.ActionDispatcher
import app.services.ServicesActionHandler
import samsungpay.SpayRequestCallback
import samsungpay.SpayCardInfo

internal class AddCardRequestCallback(

    private val interactor: WalletInteractor,
    private val onSuccess: ActionDispatcher,
    private val onFailure: ServicesActionHandler,

) : SpayRequestCallback {

    override fun onRequestError() {
        onFailure(null)
    }

    override fun onCardInfo(info: SpayCardInfo?) {
        interactor.samsungPayStatus.apply {
            // A null info leaves token null, and onSuccess is still called with null.
            token = info?.token
            isAvailable = false
        }
        onSuccess(info?.token)
    }
}
