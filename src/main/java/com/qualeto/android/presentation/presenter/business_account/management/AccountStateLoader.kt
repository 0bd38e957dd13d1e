/*
 * Fills the management screen's view with either placeholder data or a real account's data.
 * Without an account, it shows the organization's short name (or the full name when the short one
 * is null), a RESERVED status, a zero RUB amount and disabled actions. With an account, it shows
 * the account itself and picks the status and counters based on the resource provider's feature
 * checks.
 */
package com.qualeto.android.presentation.presenter.business_account.management

import com.qualeto.android.R
import com.qualeto.android.domain.entity.common.AccountCurrency
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationDetails
import app.format.AppHelper

// Fills the management screen from the account, or from the organization while no account exists yet.
class AccountStateLoader(
    private val account: BankAccount?,
    private val presenter: BusinessAccountManagementPresenter,
    private val details: OrganizationDetails,
) {

    fun load() {
        val featureToggles = presenter.resourceProvider
        if (account == null) {
            presenter.viewState?.showTitle(details.shortName ?: details.name)
            presenter.viewState?.showStatus(BankAccount.BankAccountStatus.RESERVED)
            presenter.viewState?.showAccountNumber(
                AppHelper.formatMoney(
                    0.0,
                    "RUB",
                    AccountCurrency.RUB.symbol,
                    AppHelper.defaultFractionDigits(0.0),
                    2,
                    true
                )
            )
            presenter.viewState?.setActionEnabled(false)
        } else {
            presenter.viewState?.showTitle(account.name)
            presenter.viewState?.showAccount(account)
            // Actions are enabled for every account type except RKO.
            presenter.viewState?.setActionEnabled(account.accType != AccountType.RKO)

            // A null status leaves the status view untouched, unlike the no-account branch, which
            // always shows RESERVED.
            account.status?.let {
                presenter.viewState?.showStatus(it)
            }
            // When both features are enabled, showEmpty runs first, and then both counter calls
            // below also run, with the certificates one last.
            if (featureToggles.isEnabled(DisabledFeatures.STATEMENTS) && featureToggles.isEnabled(DisabledFeatures.CERTIFICATES)) {
                presenter.viewState?.showEmpty()
            }
            if (featureToggles.isEnabled((DisabledFeatures.STATEMENTS))) {
                presenter.viewState?.showAccountCount(R.string.statements_on_page)
            }
            if (featureToggles.isEnabled((DisabledFeatures.CERTIFICATES))) {
                presenter.viewState?.showAccountCount(R.string.certificates)
            }
        }
    }
}
