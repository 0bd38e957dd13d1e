/*
 * Routes clicks from many screens through one listener. clickType selects a branch, and target is
 * cast to the class that branch expects before its presenter, view state or callback is used. Each
 * constant must be paired with a target of the matching class, or the cast throws
 * ClassCastException at click time. Any number not listed, along with
 * CLICK_TYPE_ACCEPTING_PAYMENT's neighbours outside 0–15, falls into the last branch as a
 * CounterPartyCheckingView, and a null target fails every cast.
 */
package app.ui.listener

import analytics.AnalyticsEvent
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.textfield.k_2
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaEmployeeState
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment
import com.qualeto.android.feature.crypto.withdraw.external.ExternalWalletWithdrawalFragment
import com.qualeto.android.feature.home.fragment.accounts.AccountFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.widget.PayerItem
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingFragment
import com.qualeto.android.feature.startscreen.fragment.StartScreenFragment
import com.qualeto.android.feature.startscreen.fragment.ToRegistration
import com.qualeto.android.services.feature.peltaria.ui.employees.EmployeesFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.status.StatusFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.android.ui.fragment.card_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.description.Integration1cDescriptionFragment
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import com.qualeto.core.ui.widget.input.BankCardInputView
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.toggleRotation
import app.ui.helpers.ViewHelper.toggleRotation
import kotlinx.coroutines.launch
import moxy.presenterScope
import strings.combineStrings
import widgets.ProgressPanel

/**
 * click listener, который обрабатывает разные типы событий (передается тип клика).
 */
class DispatchingClickListener(val clickType: Int, val target: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            // The activation listener runs only when canActivate is exactly true. Both false and
            // null do nothing.
            CLICK_TYPE_TEXT_CARD_BUTTON -> (target as BankCardInputView).apply {
                if (canActivate == true) cryptoWalletActivatingListener.invoke()
            }

            // Passes the presenter's current requisites to its view state to copy.
            CLICK_TYPE_REQUISITES -> (target as RequisitesFragment).presenter.apply {
                viewState.copyRequisites(requisites)
            }

            CLICK_TYPE_FAILED_ACTIVATION_DIALOG_CALL -> (target as SbpPayActivationFragment).apply {
                presenter.reportFailure(null, "failed")
            }

            CLICK_TYPE_INVOICE -> (target as PayerItem).infoClickListener.invoke()

            // Navigates with the slide helper using an action-only direction, so no arguments are
            // sent.
            CLICK_TYPE_1C_INTEGRATION -> (target as Integration1cDescriptionFragment).navigateSlide(
                ActionOnlyNavDirections(2131363880)
            )

            CLICK_TYPE_PAYMENT_DESTINATION -> (target as k_2).u()

            CLICK_TYPE_WALLET_INFO -> (target as WalletFragment).apply {
                val walletPresenter = presenter
                // The event name is two string resources joined and then uppercased. It is tracked
                // before openWalletInfo, which runs only through runWithWallet.
                val eventName = combineStrings(
                    requireContext().getString(2132019505),
                    requireContext().getString(2132019508)
                )
                walletPresenter.analytics.trackEvent(eventName.uppercase())
                walletPresenter.runWithWallet { walletPresenter.openWalletInfo() }
            }

            CLICK_TYPE_WALLET_SHARE -> (target as ExternalWalletWithdrawalFragment).apply {
                val withdrawalPresenter = presenter
                // shareQrCode is launched in the presenter's coroutineScope, so the click returns
                // at once and the work ends when that scope ends.
                withdrawalPresenter.coroutineScope.launch {
                    withdrawalPresenter.shareQrCode()
                }
            }

            CLICK_TYPE_RUBLE_CARD_INFO -> (target as AccountFragment).apply {
                val accountPresenter = presenter
                // When the account is null, a null currency code is tracked. Navigation to card
                // info follows through the router.
                accountPresenter.analytics.trackCurrency(accountPresenter.account?.currencyCode)
                accountPresenter.router.navigateTo(accountPresenter.screens.cardInfo())
            }

            CLICK_TYPE_INVOICE_RESTRICTION -> (target as CreateInvoiceFragment).apply {
                val invoicePresenter = presenter
                // Navigation happens first, and the restriction event is tracked after it.
                invoicePresenter.viewState.navigate(ActionOnlyNavDirections(2131364046))
                invoicePresenter.analytics.trackRestrictionOpened()
            }

            CLICK_TYPE_SERVER_ERROR -> (target as SendingFragment).apply {
                val sendingPresenter = presenter
                // sendPayment is started in moxy's presenterScope, which is tied to the
                // presenter's lifetime.
                sendingPresenter.presenterScope.launch {
                    sendingPresenter.sendPayment()
                }
            }

            CLICK_TYPE_START_REGISTRATION -> (target as StartScreenFragment).apply {
                val startPresenter = presenter
                // When the promocode feature is not disabled, the promocode screen opens.
                // Otherwise registration opens directly in RKO mode.
                if (!startPresenter.featureToggles.isDisabled(DisabledFeatures.RKO_FL_PROMOCODE)) {
                    startPresenter.viewState.navigate(startPresenter.directions.toPromocode())
                } else {
                    startPresenter.viewState.navigate(ToRegistration(AuthMode.RKO))
                }
            }

            CLICK_TYPE_ADD_EMPLOYEE -> (target as EmployeesFragment).apply {
                val employeesPresenter = presenter
                // The ADD state is tracked before the add-employee screen opens.
                employeesPresenter.analytics.trackEmployeeState(PeltariaEmployeeState.ADD)
                employeesPresenter.viewState.openAddEmployee()
            }

            CLICK_TYPE_BACK -> (target as StatusFragment).apply {
                presenter.viewState.goBack()
            }

            CLICK_TYPE_ADD_MERCHANT -> (target as NewMerchantFragment).apply {
                val merchantPresenter = presenter
                // The address input opens before the analytics event is built and sent.
                merchantPresenter.viewState.openAddressInput()
                val qrAnalytics = merchantPresenter.analyticsInteractor.analytics
                val tracker = qrAnalytics.tracker
                val event: AnalyticsEvent =
                    AnalyticsEvent.Services.Click("Services.qr.new_merchant.address")
                val triggerValue = EventTrigger.INTERACTION.value
                val session = qrAnalytics.session
                // The params are filled from the analytics session. A null scenario puts a null
                // value under "scenario", and the key "$event_trigger" is written with an escaped
                // dollar sign.
                event.params = mapOf(
                    "\$event_trigger" to triggerValue,
                    "scenario" to session.scenario?.value,
                    "scenario_id" to session.scenarioId,
                    "merchant_id" to session.merchantId,
                )
                tracker.track(event)
            }

            CLICK_TYPE_ACCEPTING_PAYMENT -> (target as ProgressPanel).apply {
                // The arrow's rotation is based on isCollapsed(), which is read after the callback
                // call above.
                progress.setOnCollapsedHeightCallback(true)
                toggleRotation(arrow, progress.isCollapsed(), true)
            }

            else -> (target as CounterPartyCheckingView).onAgainClick?.invoke()
        }
    }

    /**
     * The values run from 0 to 15 without gaps. 15 belongs to requisites, and any other value goes
     * to the final else branch.
     */
    companion object {
        const val CLICK_TYPE_TEXT_CARD_BUTTON = 0
        const val CLICK_TYPE_REQUISITES = 15
        const val CLICK_TYPE_FAILED_ACTIVATION_DIALOG_CALL = 1
        const val CLICK_TYPE_INVOICE = 2
        const val CLICK_TYPE_1C_INTEGRATION = 3
        const val CLICK_TYPE_PAYMENT_DESTINATION = 4
        const val CLICK_TYPE_WALLET_INFO = 5
        const val CLICK_TYPE_WALLET_SHARE = 6
        const val CLICK_TYPE_RUBLE_CARD_INFO = 7
        const val CLICK_TYPE_INVOICE_RESTRICTION = 8
        const val CLICK_TYPE_SERVER_ERROR = 9
        const val CLICK_TYPE_START_REGISTRATION = 10
        const val CLICK_TYPE_ADD_EMPLOYEE = 11
        const val CLICK_TYPE_BACK = 12
        const val CLICK_TYPE_ADD_MERCHANT = 13
        const val CLICK_TYPE_ACCEPTING_PAYMENT = 14
    }
}
