/*
 * Runs one of thirty UI actions, chosen by an integer id, on a target object passed in with that
 * id, as a no-argument function that can be stored and called later. Each branch casts the target
 * to the one type it expects: a fragment, a view, a binding or a presenter. Most branches act
 * through the target's presenter, view state or navigation helpers and return Unit. Ids 14, 22, 23
 * and 24 instead build a new presenter, resolving its dependencies from Koin, and return it. Every
 * call repeats the action; nothing is kept between calls.
 */
package app.dispatch

import analytics.AnalyticsEvents
import analytics.OrsAnalytics
import app.analytics.CryptoAnalytics
import app.binding.item.GlitchSnackbarBinding
import app.bridge.AuthDescriptionSource
import events.EventsInteractor
import features.FeatureToggles
import app.flow.PaymentToBeneficiaryBinding
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import app.navigation2.ToConditionsAction
import app.ors.forwarders.Fetcher
import app.payment.flow.BudgetStateProvider
import app.payment.flow.PendingProvider
import app.presenter.cardissue.CardIssueCostCoroutine
import org.koin.android.ext.android.getKoinScope
import app.ui.helpers.hideFocusedViewKeyboard
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateUp
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.ViewHelper
import bank.repository.BankAccountRepository
import com.qualeto.android.feature.conditions.ConditionsFragment
import com.qualeto.android.feature.crypto.auth.description.ServiceDescriptionFragment
import com.qualeto.android.feature.crypto.auth.description.ServiceDescriptionPresenter
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationFragment
import com.qualeto.android.feature.crypto.buying.confirm.ToAddressSelection
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
import com.qualeto.android.feature.crypto.transfer.TransferCryptoPresenter
import com.qualeto.android.feature.crypto.wallet.main.wallets.CryptoEvents
import com.qualeto.android.feature.crypto.wallet.main.wallets.GetHeader
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment
import com.qualeto.android.feature.feedback.FeedbackPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoicePresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.DownloadPreviewFile
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.ors.fragment.company.current.CurrentCompanyFragment
import com.qualeto.android.feature.ors.fragment.company.current.CurrentCompanyPresenter
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnFragment
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status.TaxPayerStatusFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status.TaxPayerStatusPresenter
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPaymentFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter
import com.qualeto.android.feature.payment.signature.ui.fragment.RecalculateTotal
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenter
import com.qualeto.android.presentation.presenter.profile.ProfileView
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment
import com.qualeto.android.ui.fragment.card_account.activation.active.CardActiveFragment
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.confirmation.CardIssueConfirmationFragment
import com.qualeto.android.ui.fragment.profile.ProfileFragment
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import com.qualeto.core.ui.widget.select_suggest.SelectSuggestView
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

/**
 * id picks the branch in invoke and target must be of the type that branch casts it to, or the
 * cast throws ClassCastException; target is typed Any? so one class can serve every id.
 */
class ActionLambda(val id: Int, val target: Any?) : () -> Any? {
	/**
	 * Returns Unit for every action branch and a new presenter for ids 14, 22, 23 and 24, so
	 * callers that need the presenter must cast the result.
	 */
	override operator fun invoke(): Any? {
		return when (this.id) {
			0 -> {
				ViewHelper.hideKeyboard(3, target as HiceTextInputEditText, false)
				Unit
			}

			1 -> {
				val fragment = target as CreateStatementsFragment
				val statements = fragment.presenter
				statements.reload(false)
				Unit
			}

			2 -> {
				val fragment = target as CardActiveFragment
				// ActionIdDirections is the navigation library's ActionOnlyNavDirections under an
				// alias: directions holding just an action id with an empty argument bundle.
				val directions = ActionIdDirections(2131363839)
				fragment.navigateActionFinallyIfExists(directions)
				Unit
			}

			3 -> {
				val fragment = target as RateFragment
				fragment.hideFocusedViewKeyboard()
				val presenter = fragment.presenter
				presenter.onContinueClicked()
				Unit
			}

			4 -> {
				val fragment = target as CardDataFragment
				val controller = fragment.animationController
				// animationController can be null; then nothing is finished and the branch still
				// returns Unit.
				if (controller != null) {
					controller.finishActionMode()
				}
				Unit
			}

			5 -> {
				val fragment = target as CardManagementFragment
				val presenter = fragment.presenter
				val event = AnalyticsEvents.AccountEvents.CardAction("Card.pin")
				// The analytics event is tracked before navigating, so it is recorded even if the
				// navigation call fails afterwards.
				presenter.analytics.tracker.track(event)
				val directions = ActionIdDirections(2131363853)
				fragment.navigateWithSlide(directions)
				Unit
			}

			6 -> {
				val view = target as ReplenishmentView
				val binding = view.binding
				// Visibility 4 is View.INVISIBLE, which hides the error but keeps its space in the
				// layout; in mode 3 the error stays as it is, while the amount callback below runs
				// in every mode.
				if (view.mode != 3) {
					binding.errorText.visibility = 4
				}
				view.onAmountChanged.invoke(view.getAmount())
				Unit
			}

			7 -> {
				val fragment = target as CardIssueFragment
				val presenter = fragment.presenter
				// The cost load runs as a coroutine in the presenter's scope; this branch returns
				// Unit at once without waiting for it.
				presenter.scope.launch { CardIssueCostCoroutine(presenter).load() }
				Unit
			}

			8 -> {
				val view = target as SelectSuggestView
				// The listener gets the current state while pending is still true; pending is
				// cleared only after the listener returns.
				view.onStateListener.invoke(view.state)
				view.pending = false
				Unit
			}

			9 -> {
				(target as GlitchSnackbarBinding).icon.visibility = 4
				Unit
			}

			10 -> {
				val fragment = target as CardIssueConfirmationFragment
				val directions = ActionIdDirections(2131364009)
				fragment.navigateActionFinallyIfExists(directions)
				Unit
			}

			11 -> {
				val binding = target as PaymentToBeneficiaryBinding
				// Schedules a new layout pass of the content layout; it does not measure or lay
				// out synchronously.
				binding.contentLayout.requestLayout()
				Unit
			}

			12 -> {
				val fragment = target as ProfileFragment
				val presenter = fragment.presenter
				val toConditionsAction = ToConditionsAction(false)
				(presenter.viewState as ProfileView).showAlert(toConditionsAction)
				Unit
			}

			13 -> {
				val fragment = target as ConditionsFragment
				val conditionsPresenter = fragment.presenter
				// The sheet's content is read from preferences at the moment of the call, so each
				// call shows whatever is stored then.
				conditionsPresenter.viewState.showBottomSheet(conditionsPresenter.preferences.getConditionsSheet())
				Unit
			}

			14 -> {
				val fragment = target as ServiceDescriptionFragment
				// Dependencies come from the fragment's own scope when it has one, otherwise from the root scope
				val hasScope = (fragment as Any) is KoinScopeComponent
				// A new presenter is built on every call; hasScope is computed once, and each
				// dependency lookup below repeats the scope choice on its own.
				val presenter = ServiceDescriptionPresenter(
					(if (hasScope) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
						.get(AuthDescriptionSource::class, null, null) as AuthDescriptionSource,
					(if (hasScope) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
						.get(CryptoAnalytics::class, null, null) as CryptoAnalytics
				)
				presenter
			}

			15 -> {
				val fragment = target as ConfirmOperationFragment
				val confirmOperationPresenter = fragment.presenter
				// The sheet's arguments are the coin, mode and source wallet taken from the
				// presenter's args at call time.
				confirmOperationPresenter.viewState
					.showBottomSheet(ToAddressSelection(confirmOperationPresenter.args.coin, confirmOperationPresenter.args.mode, confirmOperationPresenter.args.srcWallet))
				// The keyboard is hidden only after the bottom sheet has been requested.
				fragment.hideFocusedViewKeyboard()
				Unit
			}

			16 -> {
				(target as ExchangeCryptoFragment).presenter.onExchangeClicked()
				Unit
			}

			17 -> {
				val transferCryptoPresenter = target as TransferCryptoPresenter
				val viewState = transferCryptoPresenter.viewState
				// viewState is nullable here; when the view is detached the navigation is skipped
				// and the branch still returns Unit.
				if (viewState != null) {
					viewState.navigate(2131364660, false)
				}
				Unit
			}

			18 -> {
				val fragment = target as WalletFragment
				val walletPresenter = fragment.presenter
				// Wallets are reloaded without a progress indicator, then the header and events
				// coroutines are launched in the presenter's scope; the branch waits for neither.
				walletPresenter.loadWallets(showProgress = false)
				val scope = walletPresenter.scope
				scope.launch { GetHeader(walletPresenter)() }
				scope.launch { CryptoEvents(walletPresenter)() }
				Unit
			}

			19 -> {
				(target as FeedbackPresenter).viewState.navigate(2131362648)
				Unit
			}

			20 -> {
				(target as CreateInvoicePresenter).viewState.showBottomSheet(ActionIdDirections(2131364046))
				Unit
			}

			21 -> {
				val fragment = target as SignatureFragment
				val signaturePresenter = fragment.presenter
				// The preview download runs as a coroutine in the presenter's scope, and the
				// branch returns without waiting.
				signaturePresenter.scope.launch { DownloadPreviewFile(signaturePresenter)() }
				Unit
			}

			22 -> {
				val fragment = target as CurrentCompanyFragment
				// The one dependency is resolved with the same fragment-or-root scope choice as id
				// 14.
				val presenter = CurrentCompanyPresenter(
					(if ((fragment as Any) is KoinScopeComponent) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
						.get(OrsAnalytics::class, null, null) as OrsAnalytics
				)
				presenter
			}

			23 -> {
				val fragment = target as SearchCompanyByInnFragment
				// This is the same scope choice as id 14: the fragment's own scope when it is an
				// KoinScopeComponent, otherwise the fallback scope.
				val hasScope = (fragment as Any) is KoinScopeComponent
				// The five lookups are passed in constructor order, each resolved separately with
				// the same scope choice.
				val presenter = SearchCompanyByInnPresenter(
					(if (hasScope) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
						.get(Fetcher::class, null, null) as Fetcher,
					(if (hasScope) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
						.get(OrsAnalytics::class, null, null) as OrsAnalytics,
					(if (hasScope) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
						.get(EventsInteractor::class, null, null) as EventsInteractor,
					(if (hasScope) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
						.get(FeatureToggles::class, null, null) as FeatureToggles,
					(if (hasScope) (fragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
						.get(BankAccountRepository::class, null, null) as BankAccountRepository
				)
				presenter
			}

			24 -> {
				val fragment = target as TaxPayerStatusFragment
				// Unlike ids 14, 22 and 23, both dependencies come from
				// fragment.getKoinScope(), and this branch has no fallback.
				val presenter = TaxPayerStatusPresenter(
					fragment.getKoinScope().get(PendingProvider::class, null, null) as PendingProvider,
					fragment.getKoinScope().get(BudgetStateProvider::class, null, null) as BudgetStateProvider
				)
				presenter
			}

			25 -> {
				(target as FromFile1cPaymentFragment).presenter.viewState.hideLoading()
				Unit
			}

			26 -> {
				val otpConfirmationPresenter = target as OtpConfirmationPresenter
				val viewState = otpConfirmationPresenter.viewState
				if (viewState != null) {
					// Same null guard as id 17: no navigation while the view state is null.
					viewState.navigate(2131363482, false)
				}
				Unit
			}

			27 -> {
				(target as SendingPresenter).startSending()
				Unit
			}

			28 -> {
				(target as SignPaymentsFragment).navigateUp()
				Unit
			}

			else -> {
				// The else branch catches every id not listed above, including 29, larger ids and
				// negatives, so any unexpected id ends here and fails unless target is a
				// SignPaymentsPresenter.
				val signPaymentsPresenter = target as SignPaymentsPresenter
				// RecalculateTotal is passed as the coroutine block with null as its second
				// argument and runs in the presenter's scope without being awaited.
				signPaymentsPresenter.scope.launch(block = RecalculateTotal(signPaymentsPresenter, null))
				Unit
			}
		}
	}
}
