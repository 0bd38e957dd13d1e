/*
 * Loads the banks that can receive a fast-payment transfer for the given phone number and source
 * account, and checks a chosen bank before the fragment returns it. On first view attach it asks
 * the facade for the bank list, keeps a copy in banks for the fragment's local search, and pushes
 * the list to the view. checkBank then asks the facade for the chosen bank's details. It either
 * stores result.data.pam on that Detail or turns the error into a dialog. Its view calls are
 * wrapped in AppUtils.withMainContext because the fragment calls it from its own coroutine.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import com.qualeto.android.R
import com.qualeto.android.domain.entity.sbp.Detail
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.sbp.facade.SbpPaymentFacade
import kotlinx.coroutines.Job
import app.util.AppUtils
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject
import moxy.presenterScope
import app.crypto.result.Result

@InjectViewState
class SbpBankSearchPresenter(
    val args: SbpBankSearchFragmentArgs
) : BaseMvpPresenter<SbpBankSearchView>() {

    /**
     * Koin resolves this on first use.
     */
    val useCase: SbpPaymentFacade by inject()

    /**
     * Stays null until the first load succeeds; the fragment's search treats null as no banks.
     */
    var banks: ArrayList<Detail>? = null
    var filteredBanks: ArrayList<Detail>? = null
    var checkBankJob: Job? = null
    var searchJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState?.showError()
        presenterScope.launch {
            val result = useCase.searchBanks(args.phoneNumber, args.srcAccount)
            if (result is Result.Success) {
                // This copy is the list the fragment's search filters against.
                banks = ArrayList(result.data.details.orEmpty())
                viewState?.showBanks(result.data.details.orEmpty())
            } else {
                handleServerError(result, null)
            }
            // This runs after either branch, so the progress is hidden whether the load succeeded
            // or failed.
            viewState?.showProgress(false)
        }
    }

    // Returns true when the bank accepts the transfer; any failure is shown to the user.
    suspend fun checkBank(bank: Detail): Boolean {
        val result = useCase.loadBankDetails(
            bank.bankDetails?.bankId,
            args.phoneNumber,
            args.srcAccount
        )
        when (result) {
            is Result.Success -> {
                // This writes into the same Detail object the fragment then returns as its result,
                // so the receiving screen gets it with recipientPam filled in.
                bank.recipientPam = result.data.pam
                return true
            }
            is Result.Failure -> {
                // Each known error type gets its own dialog. Any other error, and any result that
                // is neither Success nor Failure, goes to handleServerError.
                when (val error = result.error) {
                    is Error.InvalidBank -> AppUtils.withMainContext {
                        viewState?.showInfoDialog(titleRes = 2132017907, messageRes = 2132017906)
                    }
                    is Error.BadBank -> AppUtils.withMainContext {
                        viewState?.showInfoDialog(titleRes = 2132017903, messageRes = 2132017902)
                    }
                    is Error.TechnicalError -> AppUtils.withMainContext {
                        viewState?.showInfoDialog(titleRes = 2132018087, messageRes = 2132018086)
                    }
                    is Error.RequestLimitExceeded -> AppUtils.withMainContext {
                        viewState?.showInfoDialog(messageRes = R.string.error_quantity_requests_exceeded)
                    }
                    is Error.SelectRecipientAccount -> AppUtils.withMainContext {
                        viewState?.showInfoDialog(
                            titleRes = R.string.payment_sbp_error_select_recipient_title,
                            messageRes = R.string.payment_sbp_error_select_recipient_msg
                        )
                    }
                    is Error.NspkError -> AppUtils.withMainContext {
                        viewState?.showInfoDialog(messageRes = R.string.payment_sbp_error_nspk)
                    }
                    is Error.DisabledBank -> AppUtils.withMainContext {
                        viewState?.showInfoDialog(messageRes = R.string.payment_sbp_error_disabled_bank)
                    }
                    is Error.InvalidFormat -> AppUtils.withMainContext {
                        viewState?.showInfoDialog(messageRes = R.string.payment_sbp_error_invalid_format)
                    }
                    is Error.Restrictions -> AppUtils.withMainContext {
                        // Restrictions is the only case whose dialog title and message come from
                        // the error itself rather than from string resources.
                        viewState?.showInfoDialog(
                            positiveButtonText = 2132019461,
                            title = error.title,
                            messageText = error.message
                        )
                    }
                    else -> handleServerError(result, null)
                }
            }
            else -> handleServerError(result, null)
        }
        // Only the failure paths reach this point, because success returns early. The progress is
        // hidden after every failed check and false tells the fragment not to return the bank.
        AppUtils.withMainContext {
            viewState?.showProgress(false)
        }
        return false
    }

}
