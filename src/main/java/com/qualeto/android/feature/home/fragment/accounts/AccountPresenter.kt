/*
 * Drives a Moxy account screen for one of two account kinds, fixed by accountKind. On first attach
 * it sets up the view and starts two collectors. Each loaded account goes through onAccountLoaded,
 * which updates the view, stores the account in bankAccount and then recomputes the buttons, the
 * balance bar and the blocked-card check. isActionAllowed is the shared gate: it can only turn
 * actions off, based on the account status and the status in organizationInfo. Refreshing, the
 * action buttons and the balance bar all depend on it. The click handlers open dialogs or
 * navigate.
 */
package com.qualeto.android.feature.home.fragment.accounts

import android.content.Context
import app.factory.ScreenFactory
import app.format.AppHelper
import app.main.MainView
import app.organization.Organization
import app.ui.helpers.AccountUiUtils
import features.FeatureToggles
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationDetails
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.util.AppUtils
import com.qualeto.android.R
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AccountPresenter(
    private val context: Context,
    val accountKind: Int,
    private val restoring: Boolean,
    val bankAccountRepository: BankAccountRepository,
    val featureToggles: FeatureToggles
) : BaseMvpPresenter<AccountView>() {

    /**
     * Fixed at construction: a kind of 0 gives INDIVIDUAL, and any other value (1, -1, …) gives
     * PERSONAL. It chooses the branch in isActionAllowed, applyCardRestriction and setBtnEnabled.
     */
    val organizationType = when (accountKind) {
        0 -> OrganizationType.INDIVIDUAL
        else -> OrganizationType.PERSONAL
    }
    /**
     * While this is null, its status comparisons are false, so no organization-level restriction
     * applies.
     */
    var organizationInfo: Organization? = null
    /**
     * Holds the previous account during onAccountLoaded until it is overwritten near the end of
     * that method.
     */
    var bankAccount: BankAccount? = null
    var pendingTitle: String? = null
    /**
     * Is true from a non-restoring first attach until the first non-null account arrives. While it
     * is true, setBtnEnabled returns without touching the view.
     */
    private var loaderShown: Boolean = false
    var buttonEnabled: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // When restoring, this setup is skipped and loaderShown stays false, so setBtnEnabled acts
        // at once.
        if (!restoring) {
            viewState?.setOptionsVisible(true)
            loaderShown = true
            setBtnEnabled(false)
            viewState?.setProgressVisible(false)
        }
        if (accountKind == 0) {
            viewState?.showOrganizationType(OrganizationType.INDIVIDUAL)
        }
        // The message resource follows the same split as organizationType: one id for kind 0 and
        // the other for every other kind.
        viewState?.showMessageRes(
            when (accountKind) {
                0 -> 2131231632
                else -> 2131231370
            }
        )
        scope.launch { collectAccountLambda() }
        ioScope.launch { collectAccountDetailsLambda(this) }
    }

    override fun onRefreshRequired() {}

    override fun attachView(view: AccountView?) {
        super.attachView(view)
        // Runs on every attach, not only the first. The balance is re-formatted from the current
        // bankAccount, and the blocked-card check runs again.
        viewState?.showAccountName(formatBalance())
        scope.launch { checkBlocking() }
        if (accountKind == 0) {
            refreshButtons(true)
        }
    }

    fun formatBalance(): String {
        // With no account yet, zero is formatted in roubles.
        val saldo = bankAccount?.saldo ?: 0.0
        // The fallbacks apply field by field. An account with a null currencyCode still gets "RUB"
        // but passes its own currencySign.
        return AppHelper.formatWithCodes(saldo, bankAccount?.currencyCode ?: "RUB", bankAccount?.currencySign, 2, 0)
    }

    /**
     * A null account is accepted and means there is no account. The title, the organization type
     * and the confirm flag then take their empty forms.
     */
    fun onAccountLoaded(it: BankAccount?) {
        val context = context
        val kind = accountKind
        if (it != null) {
            // The first account ends the loading skeleton set on the first attach.
            if (loaderShown) {
                loaderShown = false
                viewState?.setOptionsVisible(false)
            }
            viewState?.showAccount(it)
            // The balance animates only when the balance changed and the account number matches
            // the previous one. For example, 100 to 150 on the same number animates, but the same
            // change after switching to another number does not.
            if (it.saldo != bankAccount?.saldo) {
                if (bankAccount?.accNumber == it.accNumber) {
                    viewState?.showAccountAmountAnimation()
                }
            }

            if (kind == 0) {
                viewState?.showTitleRes(kind, it.name.orEmpty())
                // Additional accounts hide the balance and disable swipe on the kind-0 page.
                viewState?.setBalanceVisible(it.accType != AccountType.ADDITIONAL)
                viewState?.setSwipeEnabled(it.accType != AccountType.ADDITIONAL)
            }
        }
        // This runs even for a null account. Kind 0 falls back to a string resource, and other
        // kinds leave the fallback to AccountUiUtils.
        if (kind == 0) {
            viewState?.showTitle(it?.name ?: context.getString(2132017194))
        } else {
            viewState?.showTitle(AccountUiUtils.getAccountTitle(it, context))
            viewState?.showOrganizationType(if (it != null) OrganizationType.PERSONAL else null)
            // The card account's action button opens its card (ScreenFactory.getCardsScreen) above
            // the tabs, in the activity's graph, which the card screens navigate by.
            viewState?.showConfirmDialog(it?.cardDetails != null) { mainStore.navigateSlide(accountStore.getCardsScreen()) }
        }

        // The comparisons above need the previous value. The calls below read the new one, so this
        // assignment must stay between them.
        bankAccount = it
        pendingTitle?.let { title ->
            viewState.showOrganizationName(title)
        }
        refreshButtons(true)
        updateBalance()
        scope.launch { checkBlocking() }
    }

    /**
     * Returns quietly when there is no account or no card. The dialog can appear again on each
     * attach and each load while the card stays blocked.
     */
    private suspend fun checkBlocking() {
        val card = bankAccount?.cardDetails ?: return
        if (card.status == BankAccount.CardStatus.BLOCKED) {
            AppUtils.withMainContext {
                viewState?.showInfoDialog(
                    titleRes = R.string.cl_card_blocked_title,
                    messageRes = R.string.cl_card_blocked_body,
                    positiveButtonText = R.string.ok
                )
            }
        }
    }

    /**
     * Passes true, so only the account and organization statuses decide whether the bar is shown
     * or refreshing stops.
     */
    fun updateBalance() {
        if (isActionAllowed(true)) {
            viewState?.showBalanceBar(0f, 0, 0, true)
        } else {
            viewState.setRefreshing(false)
        }
    }

    fun refreshButtons(enabled: Boolean) {
        // One result drives both the refreshing indicator and the first action flag. The second
        // flag can additionally be turned off by the card check.
        val isEnabled = isActionAllowed(enabled)
        viewState.setRefreshing(isEnabled)
        viewState.showAccountActions(isEnabled, applyCardRestriction(isEnabled), organizationType)
    }

    /**
     * Only PERSONAL pages are affected. For example, PERSONAL with allowed true and a BLOCKED card
     * gives false, while INDIVIDUAL passes the value through unchanged.
     */
    private fun applyCardRestriction(enabled: Boolean): Boolean {
        var authorized = enabled
        if (organizationType == OrganizationType.PERSONAL) {
            val cardStatus = bankAccount?.cardDetails?.status
            if (cardStatus == BankAccount.CardStatus.BLOCKED) {
                authorized = false
            }
        }
        return authorized
    }

    /**
     * RESERVED is handled differently for the two types: it blocks actions on PERSONAL pages but
     * keeps them on others. Example: INDIVIDUAL with an ACTIVATING account gives false under
     * DEFERRED_ACCOUNT_OPENING and keeps enabled under any other organization status.
     */
    fun isActionAllowed(enabled: Boolean): Boolean {
        var allowed = enabled
        if (organizationType == OrganizationType.PERSONAL) {
            if (organizationInfo?.details?.status == OrganizationDetails.Status.RESTRICTIONS) {
                allowed = false
            } else when (bankAccount?.status) {
                BankAccount.BankAccountStatus.RESERVED -> allowed = false
                BankAccount.BankAccountStatus.CLOSED -> allowed = false
                null -> allowed = false
                else -> {}
            }
        } else {
            when (bankAccount?.status) {
                null -> allowed = false
                BankAccount.BankAccountStatus.CLOSED -> allowed = false
                else -> when (organizationInfo?.details?.status) {
                    // With deferred opening only active or reserved accounts keep actions available
                    OrganizationDetails.Status.DEFERRED_ACCOUNT_OPENING -> {
                        if (bankAccount?.status != BankAccount.BankAccountStatus.ACTIVE) {
                            when {
                                bankAccount?.status == BankAccount.BankAccountStatus.RESERVED -> {
                                }
                                else -> allowed = false
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        return allowed
    }

    /**
     * Sets whether the progress view is visible. On PERSONAL pages it shows only for ACTIVE
     * accounts and follows enabled. On other pages it ignores enabled and shows for RESERVED,
     * ACTIVE or ACTIVATING accounts that are not ADDITIONAL.
     */
    fun setBtnEnabled(enabled: Boolean) {
        if (loaderShown) return
        if (organizationType == OrganizationType.PERSONAL) {
            // On the main thread: it only reads the state and sets the view.
            presenterScope.launch {
                if (organizationInfo?.details?.status == OrganizationDetails.Status.RESTRICTIONS) {
                    viewState?.setProgressVisible(false)
                } else {
                    when (bankAccount?.status) {
                        BankAccount.BankAccountStatus.ACTIVE -> viewState.setProgressVisible(
                            enabled
                        )

                        else -> viewState.setProgressVisible(false)
                    }
                }
            }
        } else {
            when (bankAccount?.status) {
                BankAccount.BankAccountStatus.RESERVED, BankAccount.BankAccountStatus.ACTIVE, BankAccount.BankAccountStatus.ACTIVATING -> viewState.setProgressVisible(
                    bankAccount?.accType != AccountType.ADDITIONAL
                )

                else -> viewState.setProgressVisible(false)
            }
        }
    }

    /** The add-account item: opening an additional account. */
    fun onAddAccountClick() {
        viewState.showDialog(accountStore.createAccountScreen())
    }

    /** The personal page without a card account: opening one. */
    fun onOpenAccountClick() {
        viewState.showDialog(accountStore.createCardScreen())
    }

    /** Top up: the requisites to pay into this account. */
    fun onTopUpClick() {
        viewState.showDialog(accountStore.createRequisitesScreen())
    }

    /**
     * Unlike onOrganizationClick, this does not need a loaded account.
     */
    fun onTransferClick() {
        viewState.showDialog(accountStore.createTransferScreen())
    }

    /**
     * The business page's account name or icon: the account's page (requisites, statements,
     * closing), the destination the "account_requisites" push page names, above the tabs.
     */
    fun onAccountClick() {
        mainStore.navigateSlide(androidx.navigation.ActionOnlyNavDirections(com.qualeto.android.common.notification.TargetPage.BUSINESS_ACCOUNT_REQUISITES.destinationId))
    }

    /**
     * The balance was tapped: the incoming payments of this account the bank still holds.
     */
    fun onOrganizationClick(type: OrganizationType?) {
        // Without a loaded account the tap is ignored. The type argument plays no part in choosing
        // the screen.
        val accountId = bankAccount?.id ?: return
        viewState.showDialog(accountStore.createDocumentScreen(accountId))
    }
}
