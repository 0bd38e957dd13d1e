/*
 * Drives the profile view from two streams started when the first view attaches. Client details
 * toggle the loading indicator by status and show the card when reviewAllowed is set. Each
 * personal bank account emission, together with a fresh card account lookup, sets account,
 * secondary and action state. View calls run in the main context.
 */
package com.qualeto.android.presentation.presenter.profile

import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.organization.BankAccount.BankAccountStatus
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import features.FeatureToggles
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import moxy.InjectViewState
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import analytics.ProfileDependencies

@InjectViewState
class ProfilePresenter(
    private val clientStatusSource: ClientRepository,
    private val featureToggles: FeatureToggles,
    val bankAccountRepository: BankAccountRepository,
    private val sessionStore: ProfileDependencies,
) : BaseMvpPresenter<ProfileView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        ioScope.launch {
            // Null emissions are dropped, so the view keeps its last state until non-null details
            // arrive.
            clientStatusSource.clientDetails.filterNotNull().collect { clientDetails ->
                when (clientDetails.status) {
                    // Only BLOCKED hides and IMSI_BLOCKED shows loading; other statuses leave it
                    // unchanged.
                    ClientDetails.Status.BLOCKED -> AppUtils.withMainContext { viewState?.hideLoading() }
                    ClientDetails.Status.IMSI_BLOCKED -> AppUtils.withMainContext { viewState?.showLoading() }

                    else -> Unit
                }
                AppUtils.withMainContext { viewState?.setCardVisible(clientDetails.reviewAllowed) }
            }
        }
        scope.launch {
            // For each emission the card account is fetched before switching to main, so both
            // results reach the view together.
            bankAccountRepository.getPersonalAccountFlow().collect { bankAccount ->
                val bakAccountAfterRefresh = bankAccountRepository.cardAccount()

                AppUtils.withMainContext {
                    // True if either account is ACTIVE: a null personal account with an ACTIVE
                    // card account gives true, and both null gives false.
                    var allAccountsActive = bankAccount?.status == BankAccountStatus.ACTIVE
                    if (!allAccountsActive) {
                        allAccountsActive = bakAccountAfterRefresh?.status == BankAccountStatus.ACTIVE
                    }

                    viewState?.setAllAccountsActive(allAccountsActive)
                    viewState?.setSecondaryVisible(bankAccount?.cardDetails != null)
                    // This is re-read on every account emission, so toggle changes apply on the
                    // next one.
                    viewState?.setActionsEnabled(!featureToggles.isDisabled(DisabledFeatures.SBP))
                }
            }
        }
    }
}
