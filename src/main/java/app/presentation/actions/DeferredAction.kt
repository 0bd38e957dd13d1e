/*
 * Runs a stored UI action chosen by an integer kind, with an untyped receiver and argument that
 * each branch casts to the types it expects. Building the object only captures the three values.
 * Nothing runs until invoke is called, so the object can be passed around as a plain no-argument
 * function. A branch may open a screen through a presenter, start a background download, change
 * view visibility or pass a list item to a callback. The receiver and argument must match the
 * kind, or a cast fails when invoke runs.
 */
package app.presentation.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SwitchFunction1
import app.click.UiEventHandler
import app.databinding.SearchCompanyBinding
import app.dispatch2.ActionDispatcher4
import app.dispatch2.ActionInvoker
import app.factory.ScreenFactory
import app.flow.PinBinding
import app.flow.SbpBinding
import app.payment.PaymentData
import app.payment.toRequest
import app.ui.helpers.ViewHelper
import app.ui.store.DelegateViewHolder
import com.qualeto.android.core.analytics.ExchangeScenario
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.android.feature.ors.fragment.company.search.SearchCompanyFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumPresenter
import com.qualeto.android.presentation.presenter.business_account.management.BusinessAccountManagementPresenter
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DownloadFileContinuation
import com.qualeto.android.presentation.view.business_account.management.BusinessManagementView
import com.qualeto.android.ui.fragment.card_account.management.change_pin_code.ChangePinCodeFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.control.DirectBankControlFragment
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch
import java.io.File

// Runs one of several deferred UI actions, selected by kind
class DeferredAction(val kind: Int, val receiver: Any, val argument: Any) : () -> Unit {
    /**
     * Kinds 0 through 6 each have their own branch; any other value, including a negative one,
     * falls through to the last branch.
     */
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val presenter2 = this.receiver as BusinessAccountManagementPresenter
                val targetAccount = this.argument as String
                presenter2.navigator.exchangeParams.scenario = ExchangeScenario.ACCOUNT_TO_CLOSED
                val viewState = presenter2.viewState as BusinessManagementView
                val screenFactory = (presenter2.lazyService as Lazy<*>).value as ScreenFactory
                // With no current account, the balance, source number and currency fields all
                // become null and are still passed into BetweenAccountsArgs; the target account
                // comes from the argument.
                val saldo = presenter2.account?.saldo
                val currency = Rate.Currency(
                    code = presenter2.account?.currencyCode,
                    sign = presenter2.account?.currencySign
                )
                viewState.showBottomSheet(
                    screenFactory.createBetweenAccountsScreen(
                        BetweenAccountsArgs(saldo, presenter2.account?.accNumber, targetAccount, currency)
                    )
                )
            }
            1 -> {
                val fragment = this.receiver as DirectBankControlFragment
                val settings2 = this.argument as Settings
                val presenter3 = fragment.presenter
                val fileId = settings2.settingsFileId ?: ""
                // The settings screen is shown first. The download into the cache directory then
                // runs in the presenter's scope and reports through the success and error handlers
                // built just above.
                presenter3.viewState.showSettingsScreen()
                val file = File("${presenter3.context.cacheDir}/${presenter3.settingsFileName}")
                val onSuccess = UiEventHandler(22, presenter3)
                val onError = ActionDispatcher4(24, presenter3)
                presenter3.scope.launch(block = DownloadFileContinuation(presenter3, fileId, file, onSuccess, onError))
            }
            2 -> {
                val fragment2 = this.receiver as ChangePinCodeFragment
                val binding = this.argument as PinBinding
                val pinPresenter = fragment2.presenter
                pinPresenter.inputLocked = false
                pinPresenter.inputLocked = false
                // The input indicator is shown only while the presenter reports entered input;
                // otherwise it is removed from the layout.
                ViewHelper.setVisibleOrGone(binding.include.inputIndicator, pinPresenter.hasInput())
            }
            // Kinds 3 and 4 both hand the view holder's current item to the receiver; they differ
            // only in the receiver's callable type.
            3 -> {
                (this.receiver as SwitchFunction1).invoke((this.argument as DelegateViewHolder<*, *>).getItem())
            }
            4 -> {
                (this.receiver as (Any?) -> Any?).invoke((this.argument as DelegateViewHolder<*, *>).getItem())
            }
            5 -> {
                val fragment3 = this.receiver as SearchCompanyFragment
                val recyclerView = this.argument as RecyclerView
                // True if the list can scroll either up or down.
                val scrolled = recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)
                // When there are results, a delayed action is posted on the results list after 250
                // ms, but only while the view binding still exists.
                if (fragment3.adapter.itemCount > 0) {
                    val searchCompanyBinding = fragment3.viewBinding as SearchCompanyBinding?
                    if (searchCompanyBinding != null) {
                        ViewHelper.launchWithLifecycle(searchCompanyBinding.resultsList, 250L, ActionInvoker(20, fragment3))
                    }
                } else {
                    // Example: with no results, a list that cannot scroll and search text "ab",
                    // the visibility flag is true; blank text or a scrollable list makes it false.
                    val toolbar = if (!scrolled) fragment3.toolbar else null
                    val searchText = toolbar?.searchText
                    fragment3.updateListVisibility(
                        !(scrolled || toolbar == null || searchText == null || searchText.isBlank())
                    )
                }
            }
            6 -> {
                val treasuryAccount = this.receiver as Error.TreasuryAccount
                val sumPresenter = this.argument as SumPresenter
                val partnerType = treasuryAccount.partnerType
                // The error's partner type is matched to PartnerType by enum name; a null type and
                // a name with no match both fall back to OTHER.
                val partnerType2 = if (partnerType != null) {
                    PartnerType.values().firstOrNull { it.name == partnerType.name } ?: PartnerType.OTHER
                } else {
                    PartnerType.OTHER
                }
                // The request is rebuilt from the current payment data for the resolved partner
                // type, and the partner screen is then opened for that same type.
                sumPresenter.requestHolder.invoke().value =
                    (sumPresenter.paymentDataHolder.invoke().value as PaymentData).toRequest(partnerType2)
                sumPresenter.viewState.showScreen(
                    2131363374,
                    true,
                    screen = sumPresenter.screenFactory.createPartnerScreen(partnerType2)
                )
            }
            else -> {
                // The icon and action views are removed from the layout, while the content view
                // only turns invisible and keeps its space; the callback runs after these changes.
                val binding2 = this.receiver as SbpBinding
                val function0 = this.argument as () -> Unit
                ViewHelper.setGone(binding2.iconView)
                binding2.contentView.visibility = View.INVISIBLE
                ViewHelper.setGone(binding2.actionView)
                function0.invoke()
            }
        }
    }
}
