/*
 * Shows a payment for preview before confirmation. On first view attach it computes the
 * commission, except for an individual whose client status is REGISTRATION_IN_BANK, where the
 * preview is hidden instead. Dependencies are pulled lazily from Koin. The retry, send and confirm
 * actions each launch a coroutine in the presenter scope that runs the computeCommission,
 * requestOtp or createPaymentCoroutine helper. Notifications are muted while a view is attached.
 * The companion's signPayment submits the payment and reduces the outcome to a commission-or-error
 * pair.
 */
package com.qualeto.android.presentation.presenter.payment.new_payment_preview

import android.content.Context
import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.presentation.view.payment.new_payment_preview.NewPaymentPreviewView
import com.qualeto.core.data.entity.ui.enums.RecipientSource
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import interactor.PaymentInteractor
import kotlinx.coroutines.launch
import app.events.model.Commission
import moxy.InjectViewState
import app.payment.navigation.NewPaymentPreviewFragmentArgs
import notification.interactor.NotificationInteractor
import org.koin.core.component.get
import analytics.payments.PaymentsAnalyticsEvents
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import app.crypto.result.Result
import app.payment.commission.computeCommission
import app.payment.commission.createPaymentCoroutine
import app.payment.commission.requestOtp

@InjectViewState
class NewPaymentPreviewPresenter(
    val paymentData: NewPaymentPreviewFragmentArgs,
    val paymentConfig: PaymentsAnalyticsEvents
) : BaseMvpPresenter<NewPaymentPreviewView>() {

    lateinit var cachedKey: String

    /** Lazy injects */

    val paymentUseCase: PaymentInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    val clientRepository: ClientRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    val bankRepository: BankAccountRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    /**
     * Resolved from Koin on first use; attachView touches it, so it is created when the first view
     * attaches.
     */
    private val paymentSettings: NotificationInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    val context: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only individuals need the client-status check; every other organization type computes
        // the commission straight away.
        if (paymentData.organizationType == OrganizationType.INDIVIDUAL) {
            scope.launch {
                val client = clientRepository.getClientDetails()
                // A null client gives a null status, which is not REGISTRATION_IN_BANK, so the
                // commission is still computed in that case.
                if (client?.status != ClientDetails.Status.REGISTRATION_IN_BANK) {
                    scope.launch { computeCommission(this@NewPaymentPreviewPresenter) }
                } else {
                    // The view call is made through AppUtils.withMainContext from inside the
                    // coroutine that fetched the client.
                    AppUtils.withMainContext {
                        viewState.hidePreview()
                    }
                }
            }
        } else
            scope.launch { computeCommission(this@NewPaymentPreviewPresenter) }
    }

    /** The account the commission was asked for: it signs the payment on the SMS-code screen. */
    var paymentSignature: String? = null

    fun onBackClick() = viewState.goBack()

    /**
     * Reruns the same computeCommission used on first attach, in a fresh coroutine.
     */
    fun onRetryClick() { scope.launch { computeCommission(this@NewPaymentPreviewPresenter) } }

    /**
     * Asks for the one-time code through the requestOtp helper in its own coroutine.
     */
    fun onSendClick() { scope.launch { requestOtp() } }

    fun onConfirmClick() { scope.launch { createPaymentCoroutine() } }

    override fun attachView(view: NewPaymentPreviewView?) {
        super.attachView(view)
        // Muting holds only while the view is attached; detachView turns it off again, so each
        // attach is paired with the unmute below.
        paymentSettings.setMuted(true)
    }

    override fun detachView(view: NewPaymentPreviewView?) {
        super.detachView(view)
        paymentSettings.setMuted(false)
    }

    companion object {
        /**
         * Picks the call by recipient source: a barcode-scanned recipient goes to submitPayment
         * with barcodeId and the args' signPayment, and any other source goes to createTransfer
         * with ten of its fields. The Result becomes a pair: Success gives (commission, null),
         * Failure gives (null, error), and any other Result gives (null, null). Success data must
         * be a Commission for the cast to hold.
         */
        suspend fun signPayment(presenter: NewPaymentPreviewPresenter) =
            with(presenter.paymentData) result@{
                val result = when {
                    recipientSource == RecipientSource.BARCODE_SCANNER ->
                        presenter.paymentUseCase.submitPayment(barcodeId, signPayment)
                    else ->
                        presenter.paymentUseCase.createTransfer(
                            signPayment.amount,
                            signPayment.currency,
                            signPayment.srcAccount,
                            signPayment.paymentType,
                            signPayment.paymentChannel,
                            signPayment.dstAccount,
                            signPayment.dstBic,
                            signPayment.dstInn,
                            signPayment.dstName,
                            signPayment.purpose
                        )
                }
                return@result when (result) {
                    is Result.Success<*> -> Pair((result.data as Commission).commission, null)
                    is Result.Failure -> Pair(null, result.error)
                    else -> Pair(null, null)
                }
            }
    }
}
