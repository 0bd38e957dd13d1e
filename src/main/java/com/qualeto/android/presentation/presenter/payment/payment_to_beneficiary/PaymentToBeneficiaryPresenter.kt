/*
 * Once the first view attaches, this presenter follows the account stream that matches the
 * organization type in the navigation args. Each non-null account it receives becomes the source
 * account of the payment being signed and is stored in selectedAccount. It then updates the screen
 * on the main context with the formatted balance, a label and an icon. The balanceShown flag
 * limits the loading and form-reset calls to the first emission. All of this runs in one coroutine
 * on scope.
 */
package com.qualeto.android.presentation.presenter.payment.payment_to_beneficiary

import android.content.Context
import app.beneficiary.PaymentToBeneficiaryFragmentArgs
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.presentation.view.payment.payment_to_beneficiary.PaymentToBeneficiaryView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.format.AppHelper
import interactor.PaymentInteractor
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import moxy.InjectViewState
import bank.repository.BankAccountRepository

/**
 * Moxy's InjectViewState makes viewState a proxy, so commands sent before or between attachments
 * can be replayed to views.
 */
@InjectViewState
class PaymentToBeneficiaryPresenter(
    val transferData: PaymentToBeneficiaryFragmentArgs,
    private val context: Context,
    private val accountRepository: BankAccountRepository,
    val dispatchers: PaymentInteractor
) : BaseMvpPresenter<PaymentToBeneficiaryView>() {

    /**
     * Holds the most recently emitted account and stays null until the first emission.
     */
    var selectedAccount: BankAccount? = null
    /**
     * Stays false until the first account is handled on the main context.
     */
    private var balanceShown: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        scope.launch {
            // Only INDIVIDUAL and PERSONAL start a collection; any other value lets the coroutine
            // finish without touching the view.
            when (transferData.organizationType) {
                OrganizationType.INDIVIDUAL -> {
                    // filterNotNull drops null emissions, so each collected account is non-null,
                    // and each new one overwrites srcAccount.
                    accountRepository.getBusinessAccountFlow().filterNotNull().collect { account ->
                        transferData.signPayment.srcAccount = account.accNumber
                        selectedAccount = account
                        // Show the selected account's balance in the view
                        AppUtils.withMainContext {
                            // The balance is read back through selectedAccount: a null saldo
                            // passes null details, otherwise it is formatted with the account's
                            // currency code.
                            viewState.fillBeneficiary(
                                beneficiaryDetails = selectedAccount?.saldo
                                    ?.let { AppHelper.formatWithCodes(it, selectedAccount?.currencyCode, null, 0, 62) },
                                beneficiaryName = context.getString(R.string.veryfi_receipt_hint),
                                beneficiaryImageId = R.drawable.ic_hide_eye
                            )
                            // One-time view setup after the first account arrives
                            if (!balanceShown) {
                                // This is set before the setup calls so that later emissions skip
                                // them.
                                balanceShown = true
                                viewState?.showLoading()
                                viewState.clearForm()
                            }
                        }
                    }
                    // This is reached only after the collect above returns, which means after the
                    // business account flow completes.
                    accountRepository.resolveDefaultAccount()
                }
                OrganizationType.PERSONAL -> {
                    accountRepository.getPersonalAccountFlow().filterNotNull().collect { account ->
                        transferData.signPayment.srcAccount = account.accNumber
                        selectedAccount = account
                        // Show the selected account's balance and card in the view
                        AppUtils.withMainContext {
                            viewState.fillBeneficiary(
                                beneficiaryDetails = selectedAccount?.saldo
                                    ?.let { AppHelper.formatWithCodes(it, selectedAccount?.currencyCode, null, 0, 62) },
                                beneficiaryName = if (
                                    (selectedAccount?.cardDetails?.panTail)
                                        .isNullOrBlank().not()
                                ) {
                                    context.getString(
                                        R.string.payment_to_individual,
                                        selectedAccount?.cardDetails?.panTail
                                    )
                                } else {
                                    context.getString(R.string.balance_title)
                                },
                                beneficiaryImageId = R.drawable.ic_card
                            )
                            // One-time view setup after the first account arrives
                            if (!balanceShown) {
                                balanceShown = true
                                viewState?.hideLoading()
                                viewState.clearForm()
                            }
                        }
                    }
                }
            }

        }
    }

}
