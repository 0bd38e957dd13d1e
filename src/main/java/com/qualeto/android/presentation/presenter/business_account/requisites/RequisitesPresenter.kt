package com.qualeto.android.presentation.presenter.business_account.requisites

import analytics.ScenarioAnalytics as ShareAnalytics
import android.content.Context
import app.requisites.getAccountData
import bank.repository.BankAccountRepository
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.common.account.BaseRequisitesPresenter
import com.qualeto.android.presentation.view.business_account.requisites.RequisitesView
import com.qualeto.core.data.entity.ui.data.business_account.requisites.IRequisitesItem
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesCorrespondent
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesItemForm
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class RequisitesPresenter(
    val shareAnalytics: ShareAnalytics,
    val resourceProvider: BankAccountRepository,
    val context: Context,
) : BaseRequisitesPresenter<RequisitesView>() {

    /**
     * These stay null and empty until the first account emission, and they keep those values if
     * the flow fails.
     */
    var bankAccount: BankAccount? = null
    var accountName: String = ""
    var accountNumber: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The rows and the share text are built by getAccountData (AccountDataCollector) for the
        // selected account.
        scope.launch {
            getAccountData(this@RequisitesPresenter)
        }
    }

    /** The rows the screen shows (RequisitesFilterSuspend keeps them here). */
    var requisites: List<IRequisitesItem> = emptyList()

    /**
     * The floating button shares the text built for the account: an RKO account's as it is; a
     * currency account's (version 1) with its correspondent banks when they are opened; version
     * 2's with the last row's value and hint.
     */
    fun onAddNewClicked() {
        when (bankAccount?.accType) {
            AccountType.RKO -> viewState.showMessage(accountName)
            AccountType.ADDITIONAL -> when (bankAccount?.currencyRequisites?.version) {
                1 -> {
                    val correspondent = requisites.filterIsInstance<RequisitesCorrespondent>().firstOrNull()
                    viewState.showMessage(if (correspondent?.checked == true) accountName + accountNumber else accountName)
                }
                2 -> {
                    val form = requisites.lastOrNull() as? RequisitesItemForm
                    val formText = form?.let { "${it.value} ${it.hint ?: ""}" }
                    viewState.showMessage(accountName + context.getString(R.string.string_7f140784, formText))
                }
            }
            else -> {}
        }
    }
}
