/*
 * Runs the business account management screen. On first attach it loads the organization in the
 * presenter scope. If details are missing or the status is SCORING, the screen shows a reserved
 * status and a formatted zero ruble amount. Otherwise it collects the business account flow. It
 * stores each account and gives it, with the details, to AccountStateLoader on the main context.
 * The click handlers navigate through mainStore or open the close dialog.
 */
package com.qualeto.android.presentation.presenter.business_account.management

import analytics.AccountAnalyticsInteractor
import analytics.AnalyticsTracker
import app.exchange.controls.AdditionalAccountsInteractor
import app.factory.ScreenFactory
import app.format.AppHelper
import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.domain.entity.common.AccountCurrency
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationDetails
import com.qualeto.android.presentation.view.business_account.management.BusinessManagementView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import features.FeatureToggles
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject

@InjectViewState
class BusinessAccountManagementPresenter(
    private val accountRepository: BankAccountRepository,
    val detailsRepository: AdditionalAccountsInteractor,
    val resourceProvider: FeatureToggles,
    val analyticsTracker: AccountAnalyticsInteractor,
    val navigator: AnalyticsTracker
) : BaseMvpPresenter<BusinessManagementView>() {

    /**
     * Holds the latest account the flow emitted. It stays null until the first emission and on
     * both reserved branches.
     */
    var account: BankAccount? = null

    /**
     * Koin's by inject resolves the factory the first time it is used, not when the presenter is
     * built.
     */
    private val screenFactory: ScreenFactory by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        scope.launch {
            val organization = accountRepository.getOrganizationInfo()
            val details = organization?.details

            // Without details there is nothing to pass to AccountStateLoader, so this branch shows
            // a placeholder instead.
            if (details == null) {
                AppUtils.withMainContext {
                    viewState?.showStatus(BankAccount.BankAccountStatus.RESERVED)
                    // A zero amount formatted in RUB fills the account number slot while the
                    // account is reserved.
                    viewState?.showAccountNumber(
                        AppHelper.formatMoney(
                            value = 0.0,
                            currencyCode = "RUB",
                            currencySymbol = AccountCurrency.RUB.symbol,
                            maxFractionDigits = AppHelper.defaultFractionDigits(0.0),
                            minFractionDigits = 2,
                            dropZeroFraction = true
                        )
                    )
                }
                // Returning here ends the coroutine, so the account flow is never collected.
                return@launch
            }

            if (details.status != OrganizationDetails.Status.SCORING) {
                // collect suspends for as long as the flow runs. Each emission is handled fully,
                // including the main-context step, before the next one is taken.
                accountRepository.getBusinessAccountFlow().collect { account ->

                    this@BusinessAccountManagementPresenter.account = account;
                    AppUtils.withMainContext {
                        // A new loader is built for each emission, so no state carries over
                        // between accounts.
                        AccountStateLoader(account, this@BusinessAccountManagementPresenter, details).load()
                    }
                }
            } else {
                // The SCORING status gets the same reserved placeholder as missing details. No
                // account flow is collected.
                AppUtils.withMainContext {
                    viewState?.showStatus(BankAccount.BankAccountStatus.RESERVED)
                    viewState?.showAccountNumber(
                        AppHelper.formatMoney(
                            value = 0.0,
                            currencyCode = "RUB",
                            currencySymbol = AccountCurrency.RUB.symbol,
                            maxFractionDigits = AppHelper.defaultFractionDigits(0.0),
                            minFractionDigits = 2,
                            dropZeroFraction = true
                        )
                    )
                }
            }
        }
    }

    /** The toolbar's back arrow. */
    fun onBackClick() {
        mainStore.navigateUp()
    }

    /** The close button: the dialog that confirms closing the account. */
    fun onCloseClick() {
        viewState?.showCloseDialog()
    }

    /** The statements and certificates row of the account. */
    fun onOrganizationCountClick() {
        // This first click may trigger the lazy Koin lookup of screenFactory.
        mainStore.navigateSlide(screenFactory.createCertificatesScreen())
    }

    /** The requisites row of the account. */
    fun onDetailsClick() {
        mainStore.navigateSlide(screenFactory.createRequisitesScreen())
    }
}
