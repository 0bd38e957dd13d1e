/*
 * Dispatches one View click to one of nineteen behaviours selected by actionId, with target cast
 * to the type each id expects. Ids 0 to 17 each name one concrete fragment or sheet, and every
 * other id invokes target as an ActionDispatcher3. Several branches pair an analytics call with
 * navigation, opening a URL, posting to EventBus or starting presenter work. A target whose type
 * does not match its id makes the cast throw ClassCastException.
 */
package app.dispatch4

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import analytics.AnalyticsEvent
import app.dispatch2.ActionDispatcher3
import app.ui.helpers.navigateUp as closeScreen
import app.ui.helpers.navigateActionFinallyIfExists as navigate
import app.ui.helpers.navigateReplacing
import app.ui.helpers.openUrl
import app.ui.screen.CalendarConfigArgs
import com.qualeto.android.R
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.home.fragment.accounts.AccountFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.android.ui.fragment.auth.new_client.OpenBankAccountFragment
import com.qualeto.android.ui.fragment.business_account.card_index.service.ServiceChargeFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.activation.status.CardIssueActivationStatusFragment
import com.qualeto.android.ui.fragment.card_account.management.reissue.instead_visa.MirInsteadOfVisaFragment
import com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.payment.PayWithQrFragment
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.application.preview.ActivateFragment
import com.qualeto.android.ui.fragment.services.accounting.description.DescriptionFragment
import com.qualeto.core.data.entity.ui.data.file_selector.LocalFile
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.RootSelect
import kotlinx.coroutines.launch

// Routes a click to the handler selected by actionId on the given target.
class NavigationClickListener(
    val actionId: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Matching is by exact value, so negative ids and ids above 17 all go to
        // ActionDispatcher3.
        when (actionId) {
            0 -> with(target as FileSelectorSheet) {
                // Clears the selection of every file and refreshes each row
                adapter.items.forEachIndexed { index, item ->
                    if (item is LocalFile && item.selected == true) item.selected = false
                    // Every position is notified, including non-file items and files that were
                    // already unselected.
                    adapter.notifyItemChanged(index)
                }
                // Runs once after the loop, so it sees every file already cleared.
                updateSelection()
            }

            1 -> (target as DescriptionFragment).run {
                descriptionPresenter.analytics.tracker.track(
                    AnalyticsEvent.ServicesEvents.ServicesTermsEvent("Services.taxes.about.terms")
                )
                // Opens the URL held in the string resource with that numeric id after tracking;
                // onNoApp is handed in as the fallback, by method reference here and through a
                // lambda in id 17.
                requireActivity().openUrl(getString(2132017713), this::onNoApp)
            }

            2 -> ru.fendatia.cbr.internal.geo.presentation.a_2.ei(
                target as ru.fendatia.cbr.internal.geo.presentation.a_2,
                view
            )

            // Only leaves this screen through the imported navigateUp helper.
            3 -> (target as CardIssueActivationStatusFragment).closeScreen()

            4 -> (target as OperationDetailsFragment).run {
                presenter.run {
                    analytics.trackActionClick()
                    // With no current operation only the click is tracked and nothing opens.
                    currentOperation?.let { openOperation(it) }
                }
            }

            5 -> (target as AccountFragment).run {
                val accountPresenter = this.accountPresenter
                accountPresenter.accountsAnalytics.trackAccountAction(accountPresenter.selectedAccount, true)
                // After tracking the selected account with the true flag, posts RootSelect
                // carrying the navigation_operations id to EventBus.
                EventBus.post(RootSelect(R.id.navigation_operations))
            }

            6 -> (target as CreateInvoiceFragment).presenter.onSecondaryButtonClick()
            7 -> (target as SignatureAdditionFragment).run {
                val signaturePresenter = presenter
                // Save is disabled before saveSignature is launched, so the control is already off
                // when the coroutine starts.
                signaturePresenter.viewState.setSaveEnabled(false)
                signaturePresenter.scope.launch { signaturePresenter.saveSignature() }
            }

            8 -> (target as SearchCompanyByInnFragment).presenter.onSearchClick()
            9 -> (target as BudgetDetailsFragment).run {
                ActionOnlyNavDirections(R.id.action_to_budgetSettings).also {
                    // navigate here is the imported navigateActionFinallyIfExists helper, given an
                    // action-only direction with no arguments.
                    navigate(it)
                }
            }

            10 -> (target as ForeignCurrencyPaymentFragment).run {
                presenter.onConfirmClick(false)
            }

            11 -> (target as NewMerchantFragment).run {
                presenter.run {
                    // The MCC selection is opened first; the analytics event is built and tracked
                    // after it.
                    viewState.openMccSelection()
                    with(analytics.peltariaAnalytics) {
                        val event: AnalyticsEvent =
                            AnalyticsEvent.ServicesEvents.ServicesEvent46("Services.qr.new_merchant.mcc")
                        // params is replaced as a whole map; scenario becomes null when
                        // data.scenario is null, and the escaped first key is the literal
                        // $event_trigger.
                        event.params = mapOf(
                            "\$event_trigger" to EventTrigger.INTERACTION.value,
                            "scenario" to data.scenario?.value,
                            "scenario_id" to data.scenarioId,
                            "merchant_id" to data.merchantId
                        )
                        tracker.track(event)
                    }
                }
            }

            12 -> (target as MirInsteadOfVisaFragment).run {
                navigate(ActionOnlyNavDirections(R.id.action_to_confirmation))
            }

            13 -> (target as OpenBankAccountFragment).run {
                presenter.analytics.trackSkip()
                // trackSkip always runs, while close is skipped when viewState is null.
                presenter.viewState?.close()
            }

            14 -> (target as ServiceChargeFragment).run {
                // Replaces the current destination instead of pushing onto it.
                ActionOnlyNavDirections(R.id.action_pickMethod).also { navigateReplacing(it) }
            }

            15 -> (target as CreateStatementsFragment).run {
                // The destination receives a copy of the presenter's calendar config, not the
                // presenter's own instance.
                CalendarConfigArgs(presenter.calendarConfig.copy())
                    .run { navigate(this) }
            }

            16 -> (target as PayWithQrFragment).run {
                // Delegates account selection to the presenter with the FROM type and a slide
                // transition.
                presenter.selectAccount(AccountSelectionType.FROM, NavType.SLIDE)
            }

            17 -> (target as ActivateFragment).run {
                // Opens the same string resource as id 1 with the same fallback, but tracks no
                // event.
                requireActivity().openUrl(getString(2132017713)) { onNoApp() }
            }

            else -> (target as ActionDispatcher3).invoke()
        }
    }
}
