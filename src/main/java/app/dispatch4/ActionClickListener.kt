/*
 * Dispatches one View click to one of seventeen behaviours chosen by the integer actionId fixed at
 * construction, with target supplying the object each behaviour works on. Ids 0 to 15 each cast
 * target to one concrete type and then call into that object or its presenter, and every other id
 * falls to the else branch. The pairing of id and target type is the only contract: a target of
 * the wrong type makes the cast throw ClassCastException inside onClick. Several branches only
 * launch a coroutine in a presenter scope, so the click returns before that work finishes.
 */
package app.dispatch4

import android.view.View
import analytics.AnalyticsEvent
import analytics.ProviderSets
import app.flow.CalendarBinding
import app.ui.helpers.hideFocusedViewKeyboard as closeKeyboard
import app.ui.helpers.navigateReplacing
import app.ui.screen.ScreenFactoryAlias
import app.ui.sheet.WalletSelectionBottomSheet
import com.qualeto.android.core.analytics.AccountsScenario
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalFragment
import com.qualeto.android.feature.crypto.withdraw.confirm.ToWithdrawalAction
import com.qualeto.android.feature.home.fragment.accounts.AccountFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.kyc.verification.VerificationFragment
import com.qualeto.android.feature.ors.fragment.selection.SelectionFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc.MccSelectionFragment
import com.qualeto.android.ui.fragment.auth.flow.promocode.success.SuccessPromoCodeFragment
import com.qualeto.android.ui.fragment.auth.flow.promocode.success.ToAuthAction
import com.qualeto.android.ui.fragment.auth.invalid_password.InvalidPasswordFragment
import com.qualeto.android.ui.fragment.auth.recovery.send_email.SendEmailFragment
import com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment
import kotlinx.coroutines.launch
import moxy.presenterScope

// Routes a click to the handler selected by actionId on the given target.
class ActionClickListener(
    val actionId: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Branches match by exact value, so the else branch also catches negative ids and any id
        // above 15.
        when (actionId) {
            0 -> with(target as FileSelectorSheet) {
                if (arguments?.get("IS_MULTICHOICE") == false) documentLauncher.launch("image/*") else mediaLauncher.launch("image/*")
            }

            // Passes the cast target together with the clicked view to fi on that class.
            1 -> ru.fendatia.cbr.internal.geo.presentation.a_2.fi(
                target as ru.fendatia.cbr.internal.geo.presentation.a_2,
                view
            )

            2 -> (target as CalendarBinding).inputField.requestFocus()

            3 -> ru.fendatia.cbr.internal.presentation.screen.preview.selfie.a_2.bi(
                target as ru.fendatia.cbr.internal.presentation.screen.preview.selfie.a_2,
                view
            )

            4 -> (target as InvalidPasswordFragment).run {
                val tracker = presenter.analytics.tracker
                val event: AnalyticsEvent =
                    AnalyticsEvent.OnboardingEvents.OnboardingEvent12("Auth.password.recovery.phone")
                // Providers are set to ALL on the event before track is called, so the tracked
                // event already carries them.
                event.providers = ProviderSets.ALL
                tracker.track(event)
                // The keyboard is hidden only after the recovery event has been tracked.
                closeKeyboard()
            }

            5 -> (target as ConfirmWithdrawalFragment).run {
                val withdrawalPresenter = presenter
                val withdrawalData = withdrawalPresenter.withdrawalData
                val coin = withdrawalData.coin
                // The third argument is true only when internalWallet is non-null; a null network
                // reaches the tracker as an empty string through orEmpty.
                withdrawalPresenter.analyticsManager.trackConfirmWithdrawal(
                    coin.code,
                    withdrawalPresenter.network?.network.orEmpty(),
                    withdrawalData.internalWallet != null
                )
                // Opens the withdrawal screen only after tracking, passing the same coin and
                // network plus the selected wallet.
                withdrawalPresenter.viewState.openWithdrawal(
                    ToWithdrawalAction(coin, withdrawalPresenter.network, withdrawalPresenter.selectedWallet)
                )
            }

            6 -> (target as AccountFragment).run {
                val accountPresenter = this.accountPresenter
                val scenarioData = accountPresenter.accountsAnalytics.scenarioData()
                // Scenario data is mutated before navigating, so it already holds MAIN and the
                // lowercased currency, for example RUB becomes rub, or null when no account is
                // selected.
                scenarioData.scenario = AccountsScenario.MAIN
                scenarioData.currency = accountPresenter.selectedAccount?.currencyCode?.lowercase()
                accountPresenter.router.navigateTo(
                    ScreenFactoryAlias.create(
                        accountPresenter.selectionKey,
                        PaymentForms.Type.MAIN,
                        AccountSelectionType.ALL
                    )
                )
            }

            7 -> (target as CreateInvoiceFragment).presenter.onPrimaryButtonClick()
            8 -> (target as VerificationFragment).presenter.onButtonClick()
            9 -> (target as SelectionFragment).run {
                CompanyType.IP.also {
                    presenter.onCompanyTypeSelected(it)
                }
            }

            10 -> (target as ForeignCurrencyPaymentFragment).run {
                val paymentPresenter = presenter
                // sendPayment runs inside presenterScope, so onClick returns before the payment
                // completes.
                paymentPresenter.presenterScope.launch { paymentPresenter.sendPayment() }
            }

            11 -> (target as MccSelectionFragment).run {
                val mccPresenter = presenter
                // Loading is rendered synchronously, before the MCC load is launched on the
                // presenter scope.
                mccPresenter.viewState.renderLoading(true, false)
                mccPresenter.scope.launch { mccPresenter.loadMccCodes() }
            }

            12 -> (target as SuccessPromoCodeFragment).run {
                // Replaces the current destination with auth, carrying the promo code from args
                // and the RKO auth mode.
                navigateReplacing(
                    ToAuthAction(
                        args.promoCode,
                        AuthMode.RKO
                    )
                )
            }

            13 -> (target as SendEmailFragment).onSendClick()
            14 -> (target as WalletSelectionBottomSheet).run {
                // The callback gets null before dismiss, so it runs while the sheet is still
                // shown.
                callback(null)
                dismiss()
            }

            15 -> (target as CreateStatementsFragment).run {
                val statementsPresenter = presenter
                // createStatements is launched on the presenter scope; the click does not wait for
                // it.
                statementsPresenter.scope.launch { statementsPresenter.createStatements() }
            }

            else -> ru.fendatia.cbr.internal.core.presentation.screen.verification.a_2.Wh(
                target as ru.fendatia.cbr.internal.core.presentation.screen.verification.a_2,
                view
            )
        }
    }
}
