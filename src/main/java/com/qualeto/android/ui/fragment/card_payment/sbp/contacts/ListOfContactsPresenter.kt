/*
 * Turns a selected contact or typed text into a digits-only phone number and checks its SBP status
 * using the recommended phone-to-phone source account. It then hands the bank details to the view.
 * Each new lookup cancels the previous one through searchJob, so only the latest query reaches the
 * view. Restriction failures show a dedicated dialog, and other failures go to the base handler.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.contacts

import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.phonebook.Contact
import com.qualeto.android.feature.common.phonebook.BasePhonebookPresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.payments.flow.RecommendedSrcAccountUseCase
import app.crypto.result.Result
import app.sbp.facade.SbpPaymentFacade

@InjectViewState
class ListOfContactsPresenter(
        private val sbpRepository: SbpPaymentFacade,
        private val paymentFormsRepository: RecommendedSrcAccountUseCase,
        private val accountRepository: BankAccountRepository,
) : BasePhonebookPresenter<SbpContactsView>() {

    override val isSearchMode: Boolean
        get() = true
    override val hasNextPage: Boolean
        get() = true

    private var searchJob: Job? = null

    override fun onContactSelected(contact: Contact) {
        super.onContactSelected(contact)
        // Strips everything but digits, so "+7 (900) 123-45-67" becomes "79001234567".
        val phoneNumber = contact.number.replace("[^\\d]".toRegex(), "")
        // Cancelling first stops a slower earlier lookup from overwriting this one's result.
        searchJob?.cancel()
        searchJob = scope.launch { getBanksForPhoneNumber(phoneNumber) }
    }

    override fun filterContacts(text: String?) {
        // Null text starts nothing, but empty text still launches a lookup with an empty number.
        text?.let {
            val formattedNumber = it.replace("[^\\d]".toRegex(), "")
            viewState.setListEnabled(true)
            searchJob?.cancel()
            searchJob = scope.launch { getBanksForPhoneNumber(formattedNumber) }
        }
    }

    private suspend fun getBanksForPhoneNumber(phoneNumber: String) {
        // With no recommended account, accountId is null; only the first emission of the account
        // flow is used.
        val accountId = paymentFormsRepository.getRecommendedSrcAccount(PaymentForms.Type.PHONE2PHONE)?.accountId
        val senderAccount = accountRepository.observeAccount(accountId).first()
        val result = sbpRepository.checkStatus(phoneNumber, senderAccount?.accNumber)
        // The else branch covers any Result subtype other than Success and Failure.
        when (result) {
            is Result.Success -> {
                AppUtils.withMainContext {
                    viewState.showContacts(phoneNumber, result.data.details?.toTypedArray())
                }
            }
            is Result.Failure -> {
                val error = result.error
                if (error is Error.Restrictions) {
                    // Registering the error in its own list keeps the generic handler below from processing it
                    error.errors.add(error)
                    AppUtils.withMainContext {
                        viewState?.showInfoDialog(titleRes = R.string.restrictions_on_account,
                                title = error.title, messageText = error.message)
                    }
                }
                if (!error.errors.contains(error)) {
                    handleServerError(result, null)
                }
            }
            else -> {
                handleServerError(result, null)
            }
        }
        // Runs after each lookup that finishes, whatever its outcome, hiding content and disabling
        // the list.
        AppUtils.withMainContext {
            viewState.setContentVisible(false)
            viewState.setListEnabled(false)
        }
    }
}
