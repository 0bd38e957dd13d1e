/*
 * Adapts one-argument callbacks to many screens through a single function type: the constructor
 * captures an integer selector and a target object, and invoke uses the selector to decide how to
 * cast both the target and the argument. Each branch is self-contained and shares no state with
 * the others. The only order involved is that a caller builds the dispatcher with the right
 * selector and target, then calls invoke with an argument of the type that branch expects. Most
 * branches return Unit; two return a Boolean equality result, and one passes through whatever the
 * edit text's hint callback returns.
 */
package app.dispatch2

import actions.ActionItemBinder
import app.ui.store.DelegateViewHolder
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingData
import banks.BankItemBinder
import bindings.FragmentFlEmailBinding
import app.flow.RequisitesBinding2
import app.callbacks.ActionInvoker
import app.card.design.CardDesignHandler
import cards.CardItemBinder
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.IpChangedState
import com.qualeto.android.core.analytics.IpSelectNotFoundState
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.feature.conditions.ConditionsFragment
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment
import com.qualeto.android.feature.crypto.wallet.list.WalletListFragment
import com.qualeto.android.feature.events.ixvilin.FragmentIxviLin
import com.qualeto.android.feature.home.fragment.operations.OperationsFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.ToProductDirections
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListFragment
import com.qualeto.android.feature.ors.fragment.document.SigningDocumentsFragment
import com.qualeto.android.feature.ors.fragment.steps.StepsFragment
import com.qualeto.android.feature.ors.fragment.steps.StepsView
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status.TaxPayerStatusFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentFragment
import com.qualeto.android.feature.profile.level.LevelOfTrustFragment
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentView
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address.AddressSelectionFragment
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.city.CitySelectionFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.profile.email_confirmation.EmailConfirmationFragment
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText
import analytics.AnalyticsEvent
import app.ui.helpers.navigateUp
import navhost.navigatorOf
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import tortetix.PagingAdapter
import app.payment.model.StringPairParcel
import app.binding.PinLayoutBinding
import java.util.Date
import ru.fendatia.cbr.core.theme.CBRThemeColor
import ru.fendatia.cbr.core.theme.ColorsScope

/**
 * Runs one of several callbacks, selected by [kind], against the captured [target].
 */
class ActionDispatcher2(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    /**
     * Each branch casts target and p1 with unchecked `as`, so a kind paired with the wrong target
     * or argument type throws ClassCastException. Any kind outside 0 to 28, including negative
     * values, falls to the email-confirmation branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind){
            0 -> {
			// The content view is hidden with GONE rather than INVISIBLE, so it gives up its
			// layout space while the flag is false.
			val binding = target as RequisitesBinding2
			val visible = p1 as Boolean
			binding.contentView.visibility = if (visible) View.VISIBLE else View.GONE
			Unit
		}
			1 -> {
			val fragment = target as PaymentFragment
			val position = p1 as Int
			val presenter = fragment.presenter
			// The step index is stored before branching, so the presenter calls below already see
			// the new step. For position 0 or 3, only the index changes.
			presenter.stepIndex = position
			if (position != 1) {
				if (position == 2) {
					// Entering step 2 starts the pre-confirmation.
					presenter.preConfirm()
				}
			} else {
				// Returning to step 1 cancels any pending pre-confirmation, so a late result
				// cannot act on the earlier step.
				val job = presenter.preConfirmJob
				if (job != null) {
					job.cancel(null)
				}
				// The progress indicator is hidden only if no recipient job exists; otherwise that
				// job still owns the indicator.
				if (presenter.recipientJob == null) {
					(presenter.viewState as PaymentView?)?.setProgressVisible(false)
				}
				// The submit state is recomputed after the job is cancelled and the progress
				// indicator is settled.
				presenter.updateSubmitState()
			}
			Unit
		}
			2 -> {
			val request = target as BankSearchRequest
			val holder = p1 as DelegateViewHolder<*, *>
			// The holder is bound with a binder that carries both the holder itself and the
			// captured search request.
			holder.bind(BankItemBinder(0, holder, request))
			Unit
		}
			3 -> {
			val activity = target as FragmentActivity
			val theme = p1 as ColorsScope
			// Fills the given theme scope in place, one slot at a time. Each color is resolved
			// from the activity's resources at call time, and several slots reuse the same
			// resource id, so those slots end up with identical colors. A missing id makes
			// getColor throw.
			theme.alertTint = CBRThemeColor(activity.getColor(2131099692))
			theme.backgroundCommon = CBRThemeColor(activity.getColor(2131100614))
			theme.navigationBarItem = CBRThemeColor(activity.getColor(2131099692))
			theme.statusBarColor = CBRThemeColor(activity.getColor(2131100614))
			theme.backgroundNeutral = CBRThemeColor(activity.getColor(2131100614))
			theme.backgroundSuccess = CBRThemeColor(activity.getColor(2131100614))
			theme.backgroundWarning = CBRThemeColor(activity.getColor(2131100614))
			theme.backgroundCritical = CBRThemeColor(activity.getColor(2131100614))
			theme.contentLink = CBRThemeColor(activity.getColor(2131099692))
			theme.contentStrong = CBRThemeColor(activity.getColor(2131099692))
			theme.contentNeutral = CBRThemeColor(activity.getColor(2131099779))
			theme.contentWeak = CBRThemeColor(activity.getColor(2131099692))
			theme.contentInfo = CBRThemeColor(activity.getColor(2131099692))
			theme.contentWarning = CBRThemeColor(activity.getColor(2131099692))
			theme.contentCritical = CBRThemeColor(activity.getColor(2131099692))
			theme.primaryButtonBackground = CBRThemeColor(activity.getColor(2131099692))
			theme.primaryButtonBackgroundHighlighted = CBRThemeColor(activity.getColor(2131099775))
			theme.primaryButtonBackgroundDisabled = CBRThemeColor(activity.getColor(2131100614))
			theme.primaryButtonContent = CBRThemeColor(activity.getColor(2131100614))
			theme.primaryButtonContentHighlighted = CBRThemeColor(activity.getColor(2131100614))
			theme.primaryButtonContentDisabled = CBRThemeColor(activity.getColor(2131100853))
			theme.secondaryButtonBackground = CBRThemeColor(activity.getColor(2131100614))
			theme.secondaryButtonBackgroundHighlighted = CBRThemeColor(activity.getColor(2131099775))
			theme.secondaryButtonBackgroundDisabled = CBRThemeColor(activity.getColor(2131100614))
			theme.secondaryButtonContent = CBRThemeColor(activity.getColor(2131099692))
			theme.secondaryButtonContentHighlighted = CBRThemeColor(activity.getColor(2131100614))
			theme.secondaryButtonContentDisabled = CBRThemeColor(activity.getColor(2131100853))
			theme.cardPlainBackground = CBRThemeColor(activity.getColor(2131100614))
			theme.cardBorderedBackground = CBRThemeColor(activity.getColor(2131100614))
			theme.cameraBackground = CBRThemeColor(activity.getColor(2131100614))
			theme.cameraBackgroundOverlay = CBRThemeColor(activity.getColor(2131100614))
			theme.cameraContent = CBRThemeColor(activity.getColor(2131100614))
			theme.fieldBackground = CBRThemeColor(activity.getColor(2131100614))
			theme.fieldBackgroundInvalid = CBRThemeColor(activity.getColor(2131100614))
			theme.fieldBorder = CBRThemeColor(activity.getColor(2131099692))
			theme.fieldPlaceholder = CBRThemeColor(activity.getColor(2131100614))
			theme.fieldContent = CBRThemeColor(activity.getColor(2131099779))
			theme.fieldTint = CBRThemeColor(activity.getColor(2131100614))
			theme.listSeparator = CBRThemeColor(activity.getColor(2131099692))
			theme.listSelectedItemBackground = CBRThemeColor(activity.getColor(2131100614))
			theme.bottomSheetHandle = CBRThemeColor(activity.getColor(2131100614))
			theme.bottomSheetBackground = CBRThemeColor(activity.getColor(2131100614))
			Unit
		}
			4 -> {
			val handler = target as CardDesignHandler
			val holder = p1 as DelegateViewHolder<*, *>
			// Same binding pattern as the bank items, here carrying the card design handler.
			holder.bind(CardItemBinder(1, holder, handler))
			Unit
		}
			5 -> {
			val invoker = target as ActionInvoker
			val holder = p1 as DelegateViewHolder<*, *>
			// Same binding pattern, here carrying the action invoker.
			holder.bind(ActionItemBinder(2, holder, invoker))
			Unit
		}
			6 -> {
			val fragment = target as ConditionsFragment
			val it = p1 as View
			// The clicked view is ignored, and the fragment's navigator always goes back.
			navigatorOf(fragment).goBack()
			Unit
		}
			7 -> {
			val editText = target as AmountInputEditText
			val s = p1 as StringBuilder
			// Unlike the neighbouring branches, this one returns the callback's own result rather
			// than Unit.
			editText.onHintBuilderChanged(s)
		}
			8 -> {
			val fragment = target as CitySelectionFragment
			val query = p1 as String
			// The query is trimmed before the search, so "  Mos " is searched as "Mos", and
			// whitespace-only input becomes an empty query.
			fragment.presenter.searchCities(query.trim().toString(), false)
			Unit
		}
			9 -> {
			val file = target as HiceFile
			val other = p1 as HiceFile
			// Two files count as the same when their ids are equal; other fields are not compared,
			// and the result is returned as a Boolean.
			other.id == file.id
		}
			10 -> {
			val binding = target as PinLayoutBinding
			val isEnabled = p1 as Boolean
			// The second button's enabled state simply follows the flag; the first button is left
			// untouched.
			binding.buttonBar.setSecondButtonEnabled(isEnabled)
			Unit
		}
			11 -> {
			val fragment = target as AddWalletFragment
			val it = p1 as View
			fragment.navigateUp()
			Unit
		}
			12 -> {
			val fragment = target as WalletListFragment
			val actionId = p1 as String
			val presenter = fragment.presenter
			// Analytics are reset on every call, even when no sheet is shown afterwards.
			presenter.analytics.reset()
			// The bottom sheet opens only while no action is pending, which keeps a second sheet
			// from stacking on an unfinished one.
			if (presenter.pendingAction == null) {
				presenter.viewState.showBottomSheet(ActionIdDirections(2131363804))
			}
			Unit
		}
			13 -> {
			val fragment = target as FragmentIxviLin
			val it = p1 as View
			fragment.navigateUp()
			Unit
		}
			14 -> {
			val fragment = target as OperationsFragment
			val data = p1 as Operation
			val presenter = fragment.presenter
			// The operation is written to the store before the sheet is built, so the store
			// already holds it when the mapped sheet appears.
			presenter.store.update(data)
			presenter.viewState.showBottomSheet(presenter.mapper.map(data))
			Unit
		}
			15 -> {
			val fragment = target as CreateInvoiceFragment
			val product = p1 as Invoice.Product
			fragment.presenter.viewState.showAlert(ToProductDirections(product, true))
			Unit
		}
			16 -> {
			val fragment = target as InvoicingListFragment
			val it = p1 as View
			fragment.navigateUp()
			Unit
		}
			17 -> {
			val fragment = target as SigningDocumentsFragment
			val it = p1 as View
			fragment.navigateUp()
			Unit
		}
			18 -> {
			val fragment = target as StepsFragment
			val data = p1 as OpeningDetails.Company
			val presenter = fragment.presenter
			val status = data.status
			// A company still in search only shows the loading indicator and sends no analytics.
			// Every other status shows the appointment setup and tracks an event.
			if (status == OpeningDetails.Company.Status.IN_SEARCH) {
				(presenter.viewState as StepsView).showLoadingIndicator()
			} else {
				(presenter.viewState as StepsView).showAppointmentSetup()
				// Only SELECTED maps to the SELECTED state in the event; any other status that is
				// not IN_SEARCH is reported as SEARCHING.
				val isSelected = status == OpeningDetails.Company.Status.SELECTED
				val orsAnalytics = presenter.analyticsProvider.orsAnalytics
				val analyticsData = orsAnalytics.data
				// The shared analytics data is marked before the event is sent, so later events
				// that read this data see the change too.
				analyticsData.ipSelectNotFoundState = IpSelectNotFoundState.FLOW
				val tracker = orsAnalytics.tracker
				val event: AnalyticsEvent = AnalyticsEvent.Ors.IpSelect("ORS.steps.ip_select")
				// When no button state is recorded, the ors_state parameter is sent as null
				// instead of being left out.
				event.params = mapOf(
					"\$event_trigger" to EventTrigger.INTERACTION.value,
					"ors_state" to analyticsData.orsButtonState?.value,
					"scenario_id" to analyticsData.scenarioId,
					"state" to when (isSelected) {
						true -> IpChangedState.SELECTED
						false -> IpChangedState.SEARCHING
					}.value
				)
				tracker.track(event)
			}
			Unit
		}
			19 -> {
			val fragment = target as BudgetDetailsFragment
			val it = p1 as Long
			// The argument is treated as milliseconds since the epoch and is always applied as a
			// document date, not as any other toggle value.
			fragment.presenter.onDocumentDateChanged(Date(it), DetailsPresenter.DocumentDateToggle.DATE)
			Unit
		}
			20 -> {
			val fragment = target as TaxPayerStatusFragment
			val status = p1 as StringPairParcel
			// The supplier yields a mutable holder; the payer is replaced through a copy and
			// written back as a whole new value.
			val state = fragment.presenter.paymentDataSupplier.invoke()
			val current = state.value
			val payer = current.payer
			// Only the field that matches forThirdPerson receives the new status, and the other
			// field keeps its value. isTaxPayerChanged stays true once set, and it also turns true
			// when the new code differs from taxPayerStatus, even for a third person. For example,
			// a stored code "01" and a selected code "02" set the flag.
			state.value = current.copy(payer = payer.copy(taxPayerStatus = (if (payer.forThirdPerson == false) status else null) ?: payer.taxPayerStatus, taxPayerStatusForThirdPerson = (if (payer.forThirdPerson == true) status else null) ?: payer.taxPayerStatusForThirdPerson, isTaxPayerChanged = payer.isTaxPayerChanged || status.first != payer.taxPayerStatus?.first))
			// The screen closes only after the new payer state is stored, so the previous screen
			// reads the updated data.
			fragment.navigateUp()
			Unit
		}
			21 -> {
			val fragment = target as EnsPaymentFragment
			val it = p1 as View
			fragment.navigateUp()
			Unit
		}
			22 -> {
			val fragment = target as LevelOfTrustFragment
			val it = p1 as View
			fragment.navigateUp()
			Unit
		}
			23 -> {
			val file = target as com.qualeto.android.domain.entity.common.HiceFile
			val other = p1 as com.qualeto.android.domain.entity.common.HiceFile
			// This is a different file type from the one in kind 9: here equality is decided by
			// uri, not by id.
			other.uri == file.uri
		}
			24 -> {
			val fragment = target as MerchantsFragment
			val it = p1 as View
			fragment.navigateUp()
			Unit
		}
			25 -> {
			val fragment = target as AddressSelectionFragment
			val it = p1 as String
			fragment.presenter.search(it)
			Unit
		}
			26 -> {
			// The unchecked casts drop the element type, so a mismatch between adapter and data
			// types is not caught at this point.
			@Suppress("UNCHECKED_CAST")
			val adapter = target as PagingAdapter<Any>
			@Suppress("UNCHECKED_CAST")
			val data = p1 as PagingData<Any>
			// The whole snapshot is handed to the adapter, which replaces the data it was showing
			// before.
			adapter.submitData(data)
			Unit
		}
			27 -> {
			val binding = target as FragmentFlEmailBinding
			val isVisible = p1 as Boolean
			// Works like kind 0, but on the email layout's content view.
			binding.contentView.visibility = if (isVisible) View.VISIBLE else View.GONE
			Unit
		}
			28 -> {
			val fragment = target as PinCodeFragment
			val it = p1 as View
			fragment.navigateUp()
			Unit
		}
			else -> {
			val fragment = target as EmailConfirmationFragment
			val inProgress = p1 as Boolean
			// The flag is stored before updateButtonsVisibility runs, so the button update reads
			// the new progress state.
			fragment.inProgress = inProgress
			fragment.updateButtonsVisibility()
			Unit
		}
		}
    }
}
