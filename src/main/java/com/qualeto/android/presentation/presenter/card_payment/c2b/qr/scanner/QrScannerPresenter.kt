/*
 * Turns a barcode seen by the camera into a payment-check request, then routes the outcome to a
 * screen action. onFirstViewAttach writes a scenario id and camera handler into the shared
 * analytics session state, and the success and failure events in onBarcodesDetected read them
 * back. onBarcodesDetected picks an account, sends the first barcode's Base64-encoded raw bytes to
 * checkStatus, and logs an analytics event. It then dispatches on the result and error types to
 * view methods or helper coroutines on the main context. Loading is switched on when a scan
 * arrives and off after the launched job's dispatch.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import android.content.Context
import android.util.Base64
import kotlinx.coroutines.Job
import app.crypto.result.Result
import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.google.mlkit.vision.barcode.common.Barcode
import com.qualeto.android.R
import com.qualeto.android.core.analytics.CameraHandler
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.QrType
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.android.domain.entity.sbp.c2b.QrType as SbpQrType
import com.qualeto.android.feature.common.scanner.BaseQrScannerPresenter
import com.qualeto.android.presentation.view.card_payment.c2b.qr.scanner.C2bQrScannerView
import com.qualeto.core.data.entity.network.base.Error
import analytics.AnalyticsEvent
import analytics.payments.PaymentsAnalyticsEvents
import analytics.CardStateHolder
import interactor.PaymentInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import java.util.UUID

@InjectViewState
class QrScannerPresenter(
    val context: Context,
    val paymentUseCase: PaymentInteractor,
    val analyticsSession: CardStateHolder,
    val accountRepository: BankAccountRepository,
    val storage: PaymentsAnalyticsEvents
) : BaseQrScannerPresenter<C2bQrScannerView>() {

    /**
     * Holds the request for the latest scan, so a later detection can cancel an earlier one that
     * is still running.
     */
    var job: Job? = null

    fun onBackClicked() = viewState.closeScreen()

    override fun onBarcodesDetected(barcodes: List<Barcode>) {
        viewState?.setLoading(true)
        // Cancelling before relaunching keeps rapid repeated detections from running overlapping
        // checks and showing the result of an older scan.
        job?.cancel()
        job = scope.launch {
            // The RKO account is preferred, and the card account is only asked for when there is
            // none. If both are null, accountType and the account number passed to checkStatus are
            // null.
            val bankAccount = accountRepository.getRkoAccount()
                ?: accountRepository.cardAccount()
            val accountType = bankAccount?.accType
            // Only the first barcode is used. If the list is empty or that barcode has no raw
            // bytes, binding is null and the check still runs. NO_WRAP keeps the Base64 on one
            // line.
            val binding = barcodes.firstOrNull()?.rawBytes?.let { bytes ->
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
            val result = paymentUseCase.checkStatus(binding, bankAccount?.accNumber)
            when (result) {
                is Result.Success -> {
                    val barcodeFormat = barcodes.firstOrNull()?.format
                    // Aztec and Data Matrix are reported as such, everything else as QR
                    val qrType = when (barcodeFormat) {
                        Barcode.FORMAT_AZTEC -> QrType.AZTEC
                        Barcode.FORMAT_DATA_MATRIX -> QrType.DATA_MATRIX
                        else -> QrType.QR
                    }
                    // scenarioId and cameraHandler come from onFirstViewAttach, which must have
                    // run first for these params to be filled.
                    analyticsSession.state.let {
                        val event = AnalyticsEvent.CameraEvent.SuccessRequest("camera.success")
                        // The backslash escapes the dollar sign, so the key is literally
                        // "$event_trigger" and not a string template.
                        event.params = mapOf(
                            "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                            "scenario_id" to it.settings.scenarioId,
                            "camera_handler" to it.settings.cameraHandler?.value,
                            "qr_type" to qrType.value
                        )
                        it.source.trackEvent(event)
                    }
                    // Dispatches on the kind of parsed payload, and any other kind goes to
                    // handleServerError. When content is null, nothing is shown apart from the
                    // final loading reset.
                    when (val data = result.data) {
                        is ParseBarcode.Sbp -> {
                            data.content?.let { parseData ->
                                if (parseData.resultCode == ParseBarcode.ResultCode.ALREADY_BOUND) {
                                    // An already-bound result is handled first, whatever the
                                    // account type.
                                    AppUtils.withMainContext { AlreadyBoundErrorCoroutine(this@QrScannerPresenter, parseData) }
                                } else {
                                    // A card account gets the info error. An RKO account sees the
                                    // parsed info directly only for a binding QR and otherwise
                                    // gets the retry variant. Any other or null account type shows
                                    // nothing.
                                    when (accountType) {
                                        AccountType.CARD -> {
                                            AppUtils.withMainContext { QrInfoErrorCoroutine(this@QrScannerPresenter, parseData) }
                                        }

                                        AccountType.RKO -> {
                                            if (parseData.qr?.type == SbpQrType.BINDING) {
                                                AppUtils.withMainContext { showParsedInfo(parseData) }
                                            } else {
                                                AppUtils.withMainContext { showParsedInfoRetry(parseData) }
                                            }
                                        }

                                        else -> Unit
                                    }
                                }
                            }
                        }
                        is ParseBarcode.Requisites -> {
                            data.content?.let { parseData ->
                                if (parseData.resultCode == ParseBarcode.ResultCode.MISSING_PROPS) {
                                    AppUtils.withMainContext {
                                        BarcodeRecipientSelectedAltCoroutine(parseData, accountType, this@QrScannerPresenter)
                                    }
                                } else {
                                    AppUtils.withMainContext {
                                        BarcodeRecipientSelectedCoroutine(parseData, accountType, this@QrScannerPresenter)
                                    }
                                }
                            }
                        }
                        else -> handleServerError(result, null)
                    }
                }
                is Result.Failure -> {
                    // Same format mapping as in the success branch, so qr_type is reported the
                    // same way for both outcomes.
                    val barcodeType = barcodes.firstOrNull()?.format
                    val qrType = when (barcodeType) {
                        Barcode.FORMAT_AZTEC -> QrType.AZTEC
                        Barcode.FORMAT_DATA_MATRIX -> QrType.DATA_MATRIX
                        else -> QrType.QR
                    }
                    analyticsSession.state.let {
                        val event = AnalyticsEvent.CameraEvent.FailedRequest("camera.error")
                        event.params = mapOf(
                            "\$event_trigger" to EventTrigger.FAILED_REQUEST.value,
                            "scenario_id" to it.settings.scenarioId,
                            "camera_handler" to it.settings.cameraHandler?.value,
                            "qr_type" to qrType.value,
                            "reason" to result.error.toString()
                        )
                        it.source.trackEvent(event)
                    }
                    // Error.Failure carries typed content that is dispatched below. Unsupported
                    // and UnknownContent go to helper coroutines. Any other error reaches
                    // handleServerError with a callback that clears loading.
                    when (val error = result.error) {
                        is Error.Failure -> {
                            when (val data = error.content) {
                                is Error.InvalidProps -> AppUtils.withMainContext { showErrorDialog(data) }
                                is Error.AlreadyBound, is Error.RestrictionsC2b, is Error.InvalidBindingQr -> {
                                    AppUtils.withMainContext { showAccountTypeError(accountType, data) }
                                }
                                is Error.InvalidLink, is Error.InvalidQr -> AppUtils.withMainContext { showErrorState(data) }
                                is Error.NspkError -> AppUtils.withMainContext { showRetryDialog() }
                                is Error.NoFlAccount -> AppUtils.withMainContext { showErrorCommand(data) }
                                is Error.FlAccountIsClosed -> {
                                    // A closed account shows a different command for card and for
                                    // RKO accounts, and nothing for any other account type.
                                    when (accountType) {
                                        AccountType.CARD -> {
                                            AppUtils.withMainContext { showErrorCommandAlt(data) }
                                        }
                                        AccountType.RKO -> {
                                            AppUtils.withMainContext { showErrorCommandRetry(data) }
                                        }
                                        else -> Unit
                                    }
                                }
                                is Error.InactiveCashLink -> {
                                    AppUtils.withMainContext {
                                        // The inactive-link flow gets the chosen account and the
                                        // scanned barcodes, along with the error content.
                                        AccountQrInfoCoroutine(accountType, this@QrScannerPresenter, bankAccount, barcodes, data)
                                    }
                                }
                                else -> handleServerError(result, null)
                            }
                        }
                        is Error.Unsupported -> {
                            AppUtils.withMainContext { UnsupportedErrorCoroutine(this@QrScannerPresenter, error) }
                        }
                        is Error.UnknownContent -> {
                            // The unknown-content flow gets the raw barcodes as well as the error.
                            AppUtils.withMainContext { UrlErrorCoroutine(barcodes, this@QrScannerPresenter, error) }
                        }
                        else -> handleServerError(result) { viewState?.setLoading(false) }
                    }
                }
                else -> handleServerError(result) { viewState?.setLoading(false) }
            }
            // Runs after every branch, including those that show nothing, so the spinner is
            // cleared. Where a handleServerError callback has already cleared it, it is cleared a
            // second time.
            AppUtils.withMainContext { viewState.setLoading(false) }
        }

    }


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Records the "qr" action with the localized card payment method label before the camera
        // analytics run.
        storage.onAction(
            "qr",
            context.getString(R.string.card_payment_method)
        )
        val cameraHandler = CameraHandler.BARCODE
        // For example, "123e4567-e89b-12d3-a456-426614174000" loses its dashes and keeps its first
        // eight characters, giving "123e4567".
        val scenarioId: String = UUID.randomUUID().toString().replace("-", "").take(8)
        // Stored on the shared session state so the scan events in onBarcodesDetected report the
        // same scenario and handler.
        analyticsSession.state.let {
            it.settings.scenarioId = scenarioId
            it.settings.cameraHandler = cameraHandler
            val event = AnalyticsEvent.CameraEvent.SuccessOpen("camera.start")
            event.params = mapOf(
                "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                "scenario_id" to it.settings.scenarioId,
                "camera_handler" to cameraHandler.value
            )
            it.source.trackEvent(event)
        }
    }
}
