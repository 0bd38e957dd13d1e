/*
 * Holds the recipient-bank step's logic over a payment state flow from StateProvider that the
 * form's steps share. On first attach it sets the field mask and collects that state. Whenever the
 * bank part differs from the last one seen, it re-runs the account checksum and sends the details
 * to the view. Account edits are written into the shared bank state, and they switch the form's
 * next action through the isEnabled flag of the sum part. Next either launches the page-selection
 * coroutine or shows the first validation error, and openTreasuryAccount hands the data to the
 * budget flow.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank

import com.qualeto.core.data.entity.network.base.Error
import app.payment.toRequest
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.R
import app.factory.ScreenFactory
import app.payment.PaymentData
import app.payment.flow.BudgetStateProvider
import app.payment.usecase.CurrentAccountProvider
import app.payment.usecase.StateProvider
import app.payment.usecase.ValidationErrorFinder
import app.util.AppUtils
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import moxy.presenterScope

class BankPresenter(
    private val stateProvider: StateProvider,
    private val budgetStateProvider: BudgetStateProvider,
    val currentAccountProvider: CurrentAccountProvider,
    val validationErrorFinder: ValidationErrorFinder,
    private val screenFactory: ScreenFactory,
) : BaseMvpPresenter<BankView>() {

    /**
     * Last bank seen from the state; onAccountChanged also sets it, so the collector skips the
     * echo of the presenter's own write instead of re-rendering.
     */
    private var bank: PaymentData.Bank? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTitle(R.string.g_recipient_bank_account_mask)

        scope.launch {
            stateProvider().collect {
                if (bank != it.bank) {
                    bank = it.bank
                    checkAccountNumber()
                    // View calls are switched to the main context because the collection runs in
                    // the presenter's coroutine scope.
                    AppUtils.withMainContext { viewState.showAccountDetails(bank?.name, bank?.bic, bank?.code, bank?.account) }
                }
            }
        }
    }

    /**
     * Acts only with a 20-character account and a non-null BIC; otherwise neither the state nor
     * the view changes.
     */
    fun checkAccountNumber() {
        bank?.let {
            if (it.account?.length == BANK_ACCOUNT_LENGTH && it.bic != null) {
                val bankAccount = it.account
                val bic = it.bic
                val isValid = try {
                    // Weighted checksum over the last three BIC digits followed by the account number
                    val sum = (bic?.substring(bic.length - 3) + bankAccount).toList().mapIndexed { index, char ->
                        (char - '0') % 10 * checkWeights[index]
                    }.sum()
                    sum % 10 == 0

                } catch (exception: Exception) {
                    // A BIC shorter than three characters makes substring throw, which counts as
                    // invalid.
                    false
                }

                scope.launch {

                    val stateFlow = stateProvider.invoke()
                    val state = stateFlow.value
                    val ui = stateFlow.value.sum
                    stateFlow.value = state.copy(
                        sum = ui.copy(
                            isEnabled = when (isValid) {
                                // Next is enabled only for a valid checksum with a known bank
                                // name.
                                true -> bank?.name != null
                                false -> false
                            }
                        )
                    )
                    // The flag is inverted, so an invalid account shows the error on the field.
                    AppUtils.withMainContext { viewState.setNextEnabled(!isValid) }
                }
            }
        }
    }

    fun onBankAccountChanged(account: String?) {
        // A full-length account is stored and checked only if it differs from the stored one; any
        // shorter or null value is stored and disables next.
        when (account?.length == BANK_ACCOUNT_LENGTH) {
            true -> if (account != bank?.account) {
                onAccountChanged(account)
                checkAccountNumber()
            }
            false -> {
                onAccountChanged(account)
                setNextEnabledFalse()
                viewState.setNextEnabled(false)
            }
        }
    }

    fun onAccountChanged(account: String?) {
        val stateFlow = stateProvider.invoke()
        val bank = stateFlow.value.bank.copy(
            account = account,
            isChanged = stateFlow.value.bank.isChanged || stateFlow.value.bank.account != account
        )
        this.bank = bank
        stateFlow.value = stateFlow.value.copy(bank = bank)
    }

    fun setNextEnabledFalse() {
        scope.launch {
            // update rewrites the flow value atomically, keeping every other part of the state.
            stateProvider.invoke().update { it.copy(sum = it.sum.copy(isEnabled = false)) }
        }
    }

    fun onNextClicked() {
        // With pending changes the page coroutine runs; otherwise loading stops and the first
        // validation error below group 1 is shown.
        if (stateProvider.invoke().value.hasChanges()) {
            presenterScope.launch(block = OnPageSelectedCoroutine(this@BankPresenter))
        } else {
            viewState.setLoading(false)
            validationErrorFinder.findFirstErrorBelow(1)?.let {
                showValidationError(it)
            }
        }
    }

    fun showValidationError(validationError: ValidationError) {
        // Only errors with a group index below 1 get a dialog; its positive button passes that
        // index to showMessage, which selects that tab page.
        if (validationError.shortGroupIndex < 1) {
            viewState.showInfoDialog(
                title = validationError.code,
                messageText = validationError.message,
                positiveButtonAction = { viewState.showMessage(validationError.shortGroupIndex) }
            )
        }
    }

    /**
     * The user agreed to pay the treasury account as a budget payment: the form moves to the budget
     * payment with the partner type the server named (by enum name; OTHER when it named none or an
     * unknown one), and that screen opens.
     */
    fun openTreasuryAccount(account: Error.TreasuryAccount) {
        // For example, a server type whose name matches an enum constant maps to that constant.
        val partnerType = account.partnerType?.let { type ->
            PartnerType.values().firstOrNull { it.name == type.name } ?: PartnerType.OTHER
        } ?: PartnerType.OTHER
        // The budget state is filled before its screen opens, so the screen starts with this
        // form's data.
        budgetStateProvider().value = stateProvider().value.toRequest(partnerType)
        viewState.showScreen(2131363374, true, false, screenFactory.createPaymentScreen(partnerType))
    }

    companion object {

        private const val BANK_ACCOUNT_LENGTH = 20
        /**
         * 23 weights repeating 7, 1, 3: three for the BIC digits, then twenty for the account.
         */
        private val checkWeights = arrayListOf(
            7, 1, 3,
            7, 1, 3, 7, 1, 3, 7,
            1, 3, 7, 1, 3,
            7, 1, 3, 7, 1, 3,
            7, 1
        )
    }
}
