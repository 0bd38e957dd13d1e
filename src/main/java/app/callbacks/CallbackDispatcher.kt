/*
 * Turns one integer kind and one stored target into a single UI reaction, so one function type can
 * serve as click listener, text or focus watcher, binder or filter predicate across many screens.
 * Each invocation casts the target and the incoming argument to the types its branch expects, so a
 * wrong pairing throws ClassCastException at the cast. Most branches navigate up on a view click,
 * while others forward values to presenters, attach bind actions to view holders or animate a
 * button bar. Kinds 9 and 27 return Boolean predicates; all other branches return Unit. Any kind
 * outside 0 to 28 falls into the final branch, which expects a SbpSettingsBankListFragment.
 */
package app.callbacks

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import app.bankaccount.DispatchLambda
import app.dispatch.DispatchRunnable
import app.dispatch2.ActionDispatcher2
import app.dispatch.RateFragment
import ui.binding.CreateInvoiceBinding
import app.net.progress.DispatchFunction2
import app.ui.card.ActionHandler
import app.ui.helpers.fadeInDefault as fadeIn
import app.ui.helpers.fadeOut
import app.ui.helpers.navigateUp
import app.ui.helpers.openUri
import app.ui.helpers.popBackStack as popBackStackTo
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.store.DelegateViewHolder
import com.qualeto.android.R
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.android.feature.crypto.imex.result.ImexResultFragment
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment
import com.qualeto.android.feature.family.office.fragment.SylaVelFragment
import com.qualeto.android.feature.family.office.fragment.ReturnUnitLambda
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.PartnersInvoicesListFragment
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDateFragment
import com.qualeto.android.feature.ors.fragment.meeting.date.SelectDayRunnable
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search.SearchRecipientFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch.UinSearchFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search.SearchRecipientFragment as RequisitesSearchRecipientFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentView
import com.qualeto.android.services.feature.peltaria.ui.employees.EmployeesFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.android.ui.fragment.auth.new_client.OpenBankAccountFragment
import com.qualeto.android.ui.fragment.business_account.card_index.service.ServiceChargeFragment
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment
import com.qualeto.android.ui.fragment.card_account.management.reissue.instead_visa.MirInsteadOfVisaFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.common.card_index.RequirementsFragment
import com.qualeto.android.ui.fragment.home.search.SearchFragment
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list.SbpSettingsBankListFragment
import com.qualeto.android.ui.fragment.services.accounting.description.DescriptionFragment
import com.qualeto.core.data.entity.ui.enums.decoration.StickyDateDecorationStatus
import kotlinx.coroutines.launch
import moxy.presenterScope
import navigation.MessageData

/** Runs one of several UI callbacks, selected by [kind], against [target]. */
class CallbackDispatcher(val kind: Int, val target: Any) : (Any?) -> Any? {

    /**
     * The kind and target never change after construction, so every call on one instance runs the
     * same branch; only p1 differs between calls.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The argument may be null, so it is cast to a nullable list rather than a plain
                // one.
                target as PaymentFragment; val currs = p1 as List<String>?
                val presenter = target.presenter
                // A null list skips the call and leaves the view showing what it already had.
                currs?.run { (presenter.viewState as PaymentView).showCurrencies(this) }
                Unit
            }
            1 -> {
                // The clicked View is cast only to confirm the argument type and is otherwise
                // ignored, as in every navigate-up branch below.
                target as DescriptionFragment; p1 as View
                target.navigateUp()
                Unit
            }
            2 -> {
                target as RateFragment; p1 as View
                target.navigateUp()
                Unit
            }
            3 -> {
                target as DispatchFunction2; p1 as DelegateViewHolder<*, *>
                // Replaces any earlier bindAction on the holder with a new ActionHandler of kind 0
                // that holds both the holder and the target.
                p1.bindAction = ActionHandler(0, p1, target)
                Unit
            }
            4 -> {
                target as RequirementsFragment; p1 as View
                target.navigateUp()
                Unit
            }
            5 -> {
                target as CardDataFragment; p1 as View
                target.navigateUp()
                Unit
            }
            6 -> {
                target as CardManagementPresenter; p1 as Boolean
                // The status call runs in a coroutine on the presenter's scope, so invoke returns
                // before that call finishes.
                target.presenterScope.launch { target.mirPayStatus(p1) }
                Unit
            }
            7 -> {
                target as SearchFragment; p1 as String
                // The presenter is asserted non-null with !!, so a null presenter throws
                // NullPointerException here.
                target.presenter!!.search(p1)
                Unit
            }
            8 -> {
                target as ActionDispatcher2; p1 as DelegateViewHolder<*, *>
                // This works like kind 3, but it installs a DispatchLambda of kind 2 instead of an
                // ActionHandler.
                p1.bindAction = DispatchLambda(2, p1, target)
                Unit
            }
            9 -> {
                target as String; p1 as Event.PaymentsToSign.PaymentsDetail
                // The result is true only when both tests hold: with target "A", a detail for
                // account "A" with null or empty payments gives true, while the same account with
                // one payment gives false.
                p1.accountNumber == target && p1.payments.isNullOrEmpty()
            }
            10 -> {
                target as PaymentToBeneficiaryFragment; p1 as View
                target.navigateUp()
                Unit
            }
            11 -> {
                target as ImexResultFragment; p1 as View
                // Unlike the navigate-up branches, this pops back to the R.id.imex_payment
                // destination instead of moving up one step.
                target.popBackStackTo(R.id.imex_payment, false)
                Unit
            }
            12 -> {
                target as LimitsFragment; p1 as View
                target.navigateUp()
                Unit
            }
            13 -> {
                target as WalletFragment; p1 as View
                target.navigateUp()
                Unit
            }
            14 -> {
                target as SylaVelFragment; p1 as String
                // The string is parsed into a Uri before it is handed to the helper, along with a
                // new ReturnUnitLambda.
                target.openUri(Uri.parse(p1), ReturnUnitLambda())
                Unit
            }
            15 -> {
                target as PendingDepositFragment; p1 as View
                target.navigateUp()
                Unit
            }
            16 -> {
                target as CreateInvoiceBinding; p1 as Boolean
                // True fades the button bar in and false fades it out, both over 200 ms.
                if (p1) target.buttonBar.fadeIn(200L) else target.buttonBar.fadeOut(200L)

                // Only a show while cpInput has focus schedules a DispatchRunnable of kind 7 on
                // the binding. It is delayed by the same 200 ms as the fade, and a hide schedules
                // nothing.
                if (p1 && target.cpInput.isFocused) {
                    target.buttonBar.postDelayed(DispatchRunnable(7, target), 200L)
                }
                Unit
            }
            17 -> {
                target as PartnersInvoicesListFragment; p1 as View
                target.navigateUp()
                Unit
            }
            18 -> {
                target as AppointmentDateFragment; p1 as Int
                val presenter = target.presenter
                // The new day is selected 200 ms later on the main thread, while the deselection
                // below runs at once. This ordering clears the old day before the new one is
                // applied.
                Handler(Looper.getMainLooper()).postDelayed(SelectDayRunnable(presenter, p1), 200L)
                // Unselect the currently selected day and refresh its row
                presenter.dates?.filter { it.selected }?.firstNotNullOfOrNull { it }?.apply {
                    selected = false
                    status = StickyDateDecorationStatus.NORMAL
                    // The !! follows from reaching this line through dates?. The row position
                    // comes from indexOf, which compares the list entries by equality.
                    presenter.viewState?.showDayGroup(presenter.dates!!.indexOf(this), this)
                }
                Unit
            }
            19 -> {
                target as SearchRecipientFragment; p1 as CounterParty
                val presenter = target.presenter
                // Selecting the counterparty runs in a coroutine on the presenter's scope rather
                // than in this call.
                presenter.presenterScope.launch { presenter.selectCounterParty(p1) }
                Unit
            }
            20 -> {
                target as UinSearchFragment; p1 as View
                target.navigateUp()
                Unit
            }
            21 -> {
                target as RequisitesSearchRecipientFragment; p1 as CharSequence
                // The limit is strict: 160 characters shows nothing and 161 shows the warning.
                // Because each further change while over the limit repeats the check, the snackbar
                // is shown again each time.
                if (p1.length > 160) {
                    val toolbar = target.toolbar
                    // The snackbar is anchored to the toolbar.
                    target.showSnackbarWithDefaults(R.string.warningTextExceeds, iconRes = 2131231530, anchorView = toolbar)
                }
                Unit
            }
            22 -> {
                target as SumFragment; p1 as Boolean
                // False does nothing, so the button bar is refreshed only when the flag is true.
                if (p1) target.updateButtonBar()
                Unit
            }
            23 -> {
                target as EmployeesFragment; p1 as View
                target.navigateUp()
                Unit
            }
            24 -> {
                target as NewMerchantFragment; p1 as View
                target.navigateUp()
                Unit
            }
            25 -> {
                target as MirInsteadOfVisaFragment; p1 as View
                target.navigateUp()
                Unit
            }
            26 -> {
                target as OpenBankAccountFragment; p1 as View
                target.navigateUp()
                Unit
            }
            27 -> {
                target as MessageData; p1 as String;
                // The predicate is true when the string is absent from the target's keys: with
                // keys {"a","b"}, "c" gives true and "a" gives false.
                !target.keys().contains(p1)
            }
            28 -> {
                target as ServiceChargeFragment; p1 as View
                target.navigateUp()
                Unit
            }
            else -> {
                // Every kind from 29 upward and every negative kind land here.
                target as SbpSettingsBankListFragment; p1 as View
                target.presenter!!.startLoadingBankList()
                // The presenter is read twice with !!; the bank list starts loading first, and
                // editing mode is switched off second.
                target.presenter!!.setEditing(false)
                Unit
            }
        }
    }
}
