/*
 * Looks up a tax payment by the UIN the user entered and, when one is found, opens its
 * confirmation and a payment bottom sheet. On first attach the presenter gives the view an input
 * mask. requestFindUin disables the buttons, shows loading, picks a source account and sends the
 * request. Each outcome restores the buttons and the loader before branching. All view calls
 * inside the coroutine are wrapped in AppUtils.withMainContext.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch

import analytics.payments.PaymentsAnalyticsEvents
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import app.payment.flow.PaymentNavigator
import app.events.model.PaymentOperation
import bank.repository.BankAccountRepository
import app.requests.RequestSender
import app.crypto.result.Result
import app.factory.ScreenFactory
import app.payments.flow.PaymentFormsFlowUseCase

@InjectViewState
class UinSearchPresenter(
    private val bankAccountRepository: BankAccountRepository,
    private val requestSender: RequestSender,
    private val paymentNavigator: PaymentNavigator,
    private val flowUseCase: PaymentFormsFlowUseCase,
    private val screenFactory: ScreenFactory,
    private val analytics: PaymentsAnalyticsEvents,
) : BaseMvpPresenter<UinSearchView>() {

    companion object {
        val lengths = listOf(20, 25)
    }

    /**
     * Must be set by the view before requestFindUin is called. While it is null, a search only
     * restores the buttons and the loader and sends nothing.
     */
    var uin: String? = null
    /**
     * Holds the most recently launched search coroutine, and each call to requestFindUin replaces
     * it.
     */
    var searchJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Five groups of five digits separated by spaces, which is 25 digits in total.
        viewState.setMask("[00000] [00000] [00000] [00000] [00000]")
    }

    fun requestFindUin() {
        // The buttons stay disabled and the loader stays visible until a branch below restores
        // them, so every path, including a null uin, has to re-enable them.
        viewState.setButtonsEnabled(false)
        viewState.setLoading(true)
        searchJob = scope.launch {
            // The source account comes from the taxes form's recommendation, else from the default
            // account. It stays null if neither exists, and an empty account number is then sent.
            val paymentForm = flowUseCase.flowFor(PaymentForms.Type.TAXES).firstOrNull()
            var srcAccount = paymentForm?.recommendedSrcAccount
            if (srcAccount == null) {
                srcAccount = bankAccountRepository.getRkoAccount()?.let {
                    PaymentForms.Account(it.id, it.accNumber)
                }
            }
            if (uin == null) {
                AppUtils.withMainContext {
                    viewState.setButtonsEnabled(true)
                    viewState.setLoading(false)
                }
            }
            uin?.let { uin ->
                val requestResult = requestSender.sendRequest(
                    uin,
                    srcAccount?.accountNumber.orEmpty()
                )
                // The success, failure and other branches each restore the buttons and the loader
                // before their own handling.
                when (requestResult) {
                    is Result.Success<*> -> {
                        analytics.onRefresh()
                        AppUtils.withMainContext {
                            viewState.setLoading(false)
                            viewState.setButtonsEnabled(true)
                        }
                        // The success payload is read as a TaxesPayment, and the navigator and the
                        // screen factory both use it.
                        val taxesPayment = requestResult.data as PaymentOperation.TaxesPayment
                        // Navigation runs in presenterScope, and the bottom sheet is shown only
                        // after openConfirmation returns.
                        presenterScope.launch {
                            paymentNavigator.openConfirmation(
                                taxesPayment,
                                srcAccount?.accountId,
                                srcAccount?.accountNumber, false,
                            )
                            AppUtils.withMainContext {
                                // The payment's partner type is matched to a PartnerType constant
                                // by enum name. A matching name maps to that constant, while a
                                // null type or a name with no match falls back to OTHER.
                                viewState.showBottomSheet(
                                    screenFactory.createPaymentScreen(
                                        taxesPayment
                                            .partnerType?.let { type ->
                                                PartnerType.values().find { it.name == type.name }
                                            } ?: PartnerType.OTHER,
                                        position = 4
                                    )
                                )
                            }
                        }
                    }
                    is Result.Failure -> {
                        // The failure payload is read as this module's Error, so its subtype
                        // decides which inline message is shown.
                        val error = requestResult.error as Error
                        AppUtils.withMainContext {
                            viewState.setButtonsEnabled(true)
                            viewState.setLoading(false)
                        }
                        // Errors shown inline are marked so the generic handler skips them
                        if (error is Error.UinValidationError) {
                            // A validation error is shown as error text under the input field.
                            error.errors.add(error)
                            AppUtils.withMainContext {
                                viewState.showErrorText()
                            }
                        }
                        if (error is Error.NotFound) {
                            // A not-found result shows helper text rather than error text.
                            error.errors.add(error)
                            AppUtils.withMainContext {
                                viewState.showHelperText()
                            }
                        }

                        // Only errors that were not marked above, meaning any Error other than
                        // these two subtypes, reach the generic server-error handler.
                        if (!error.errors.contains(error))
                            handleServerError(requestResult, null)
                    }
                    else -> {
                        AppUtils.withMainContext {
                            viewState.setButtonsEnabled(true)
                            viewState.setLoading(false)
                        }
                        handleServerError(requestResult as Result<*>, null)
                    }
                }
            }
        }
    }
}
