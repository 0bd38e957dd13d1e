/*
 * Runs one of many small UI actions, chosen by the integer kind fixed at construction, each time
 * it is called with a single argument. Each kind implies a concrete type for both target and arg,
 * and the casts throw ClassCastException if a caller pairs them wrongly. Most branches pass the
 * argument to a fragment's presenter, navigate up, or install a bind action on a view holder. Only
 * kind 28 returns something other than Unit.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.room.RoomDatabase
import app.bank.Code
import app.binding.PinLayoutBinding
import app.click.ItemListAdapter
import app.contract2.Contract
import app.dispatch5.CallbackAdapter
import app.flow.PromoCodeBinding
import app.net.progress.ActionInvoker
import app.net.progress.PairActionLambda
import app.paging.PagingCallback
import app.ui.actions.ClickAction
import app.ui.helpers.navigateUp
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.store.DelegateViewHolder
import app.ui.CopyDigitsActionCallback
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment
import com.qualeto.android.feature.family.office.fragment.SylaVelFragment
import com.qualeto.android.feature.home.fragment.operations.OperationsPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceView
import com.qualeto.android.feature.ors.fragment.selection.SelectionFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.recent.BudgetRecentRecipientFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankFragment
import com.qualeto.android.presentation.view.auth.otp.OtpView
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc.MccSelectionFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailFragment
import com.qualeto.android.ui.fragment.auth.confirm_otp.OtpFragment
import com.qualeto.android.ui.fragment.auth.flow.promocode.PromoCodeFragment
import com.qualeto.android.ui.fragment.auth.recovery.send_email.SendEmailFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.contract.TalvoRoFragment
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment
import com.qualeto.android.ui.fragment.card_account.management.reissue.activation_process.CardActivationProcessFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.currency.CurrencySelectionFragment
import com.qualeto.android.ui.fragment.common.card_index.RequirementsFragment
import com.qualeto.android.ui.fragment.common.error.ForceUpdateFragment
import com.qualeto.android.ui.fragment.payment.payment_otp.PaymentOtpFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.charge.ChargeManagementFragment
import com.qualeto.core.ui.widget.HicePinView
import kotlinx.coroutines.launch
import moxy.presenterScope

/** Single-argument callback whose behaviour is selected by [kind]. */
class ViewActionHandler(
    val kind: Int,
    val target: Any?
) : Function1<Any?, Any?> {

    /**
     * Casts rather than generics let one class serve every kind, so type agreement between kind,
     * target and arg rests entirely on the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Any kind outside 0 to 28, for example 29 or -1, falls to the else branch, which expects
        // a PairActionLambda target.
        when (kind) {
            0 -> {
                val s = arg as String
                val p = (target as PaymentFragment).presenter
                // The string is stored into the presenter's card input as it arrives, with no
                // checks here.
                p.cardForm.cardInput.kvvo = s
            }
            // Keeps a single selection among Code items matched by title, after first reporting
            // the click through onItemClick.
            1 -> {
                val u = target as ItemListAdapter
                val code = arg as Code
                val title = code.title
                u.onItemClick.invoke(code)
                // Deselect the previously selected item and select the clicked one
                u.items.forEachIndexed { i, o ->
                    val item = o as Code
                    val selected = item.selected
                    val t = item.title
                    // Example: with items A (selected), B and C, clicking B deselects A and
                    // notifies index 0, selects B and notifies index 1, and leaves C alone; every
                    // item sharing the clicked title ends up selected and notified.
                    if (selected && t != title) {
                        item.selected = false
                        u.notifyItemChanged(i)
                    } else {
                        if (title == t) {
                            item.selected = true
                            u.notifyItemChanged(i)
                        }
                    }
                }
            }
            // Kinds 2, 6, 11, 15, 20, 23, 24 and 25 all take a View argument and do nothing but
            // navigate up from their fragment.
            2 -> {
                val f = target as CurrencySelectionFragment
                val view = arg as View
                f.navigateUp()
            }
            3 -> {
                val f = target as RequirementsFragment
                val list = arg as List<*>
                val presenter = f.presenter
            }
            4 -> {
                val f = target as CardDataFragment
                val listener = arg as CopyDigitsActionCallback
                // The callback is kept on the fragment, replacing any earlier one.
                f.animationController = listener
            }
            5 -> {
                val pair = target as ActionInvoker
                val holder = arg as DelegateViewHolder<*, *>
                // The lambda captures the invoker, so every later bind on this holder forwards the
                // bound item to it.
                holder.setBindAction({ pair.invoke(it as Any?) })
            }
            6 -> {
                val f = target as ForceUpdateFragment
                val view = arg as View
                f.navigateUp()
            }
            7 -> {
                (target as PagingCallback).handle(arg as androidx.paging.PagedList<*>)
            }
            8 -> {
                val f = target as PaymentOtpFragment
                val s = arg as String
                val p = f.presenter
                // The received SMS text goes straight to the payment OTP presenter.
                p.onSmsReceived(s)
            }
            9 -> {
                val f = target as OtpFragment
                val s = arg as String
                val p = f.otpPresenter
                val viewState = p.viewState as OtpView?
                viewState?.showLoading()
                p.scope.launch { p.checkCode(s) }
            }
            10 -> {
                val binding = target as PinLayoutBinding
                val enable = arg as Boolean
                // The boolean directly sets whether the second button of the pin layout's button
                // bar is enabled.
                binding.buttonBar.setSecondButtonEnabled(enable)
            }
            11 -> {
                val f = target as TransferCryptoFragment
                val view = arg as View
                f.navigateUp()
            }
            12 -> {
                val f = target as SylaVelFragment
                val s = arg as String
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and
                // leaves placing the call to the user.
                val intent = Intent("android.intent.action.DIAL", Uri.parse("tel:$s"))
                val activity = f.activity
                if (activity != null) {
                    // Without a resolving activity, startActivity would throw
                    // ActivityNotFoundException; a detached fragment (null activity) also does
                    // nothing.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    }
                }
            }
            13 -> {
                val p = target as OperationsPresenter
                val list = arg as List<*>
                // The decision rests on the presenter's operations count: 21 loads the next page,
                // 20 does not.
                if (p.operations.size > 20) {
                    p.loadNextPage()
                }
            }
            14 -> {
                val f = target as CreateInvoiceFragment
                val product = arg as Invoice.Product
                val p = f.presenter
                // The deletion is tracked before any change is made.
                p.analyticsTracker.trackProductDeleted()
                val q = p.draftInvoice
                val products = q?.products
                // Snapshot of the current products, used to restore them
                val oldList: ArrayList<Invoice.Product> = if (products != null) {
                    // A new ArrayList is built from the products, so later changes to the draft's
                    // list do not alter the snapshot; a missing draft or product list gives an
                    // empty snapshot.
                    ArrayList(products.map { it.copy() })
                } else {
                    ArrayList()
                }
                // Deletion runs asynchronously, so the confirm dialog below can appear before
                // deleteProduct has finished; the dialog's action receives the presenter and the
                // same snapshot.
                p.scope.launch { p.deleteProduct(oldList, product) }
                val viewState = p.viewState as CreateInvoiceView
                viewState.showConfirmDialog(ClickAction(4, p, oldList))
            }
            15 -> {
                val f = target as SelectionFragment
                val view = arg as View
                f.navigateUp()
            }
            16 -> {
                val f = target as BudgetDetailsFragment
                val s = arg as String
                val p = f.presenter
                // The string is tagged with the PERIOD toggle so the presenter knows which period
                // control changed.
                p.onPaymentPeriodChanged(s, DetailsPresenter.PaymentPeriodToggle.PERIOD)
            }
            17 -> {
                val f = target as SumFragment
                val enabled = arg as Boolean
                // Only true triggers an update; false leaves the fragment's state as it is.
                if (enabled) {
                    f.updateState(true)
                }
            }
            18 -> {
                val f = target as BudgetRecentRecipientFragment
                val type = arg as PartnerType
                val p = f.presenter
                // Payment creation runs in the presenter's coroutine scope rather than the
                // fragment's.
                p.presenterScope.launch { p.createPayment(type) }
            }
            19 -> {
                val f = target as SearchBankFragment
                val query = arg as Boolean
            }
            20 -> {
                val f = target as MccSelectionFragment
                val view = arg as View
                f.navigateUp()
            }
            21 -> {
                val f = target as LinkDetailFragment
                val error = arg as String
                val viewState = f.presenter.viewState
                // The error text is shown as a toast only while a view state is attached.
                viewState?.showToast(error)
            }
            22 -> {
                val f = target as PromoCodeFragment
                val text = arg as CharSequence
                // A length of 21 or more characters shows the snackbar; with a null binding, the
                // anchor is null.
                if (text.length > 20) {
                    val binding = f.binding as PromoCodeBinding?
                    f.showSnackbarWithDefaults(
                        messageRes = 2132019362,
                        iconRes = 2131231530,
                        anchorView = binding?.toolbar
                    )
                }
            }
            23 -> {
                val f = target as CardActivationProcessFragment
                val view = arg as View
                f.navigateUp()
            }
            24 -> {
                val f = target as SendEmailFragment
                val view = arg as View
                f.navigateUp()
            }
            25 -> {
                val f = target as ChargeManagementFragment
                val view = arg as View
                f.navigateUp()
            }
            26 -> {
                val f = target as CallbackAdapter
                val holder = arg as DelegateViewHolder<*, *>
                // Same pattern as kind 5, forwarding bound items to a CallbackAdapter.
                holder.setBindAction({ f.invoke(it as Any?) })
            }
            27 -> {
                val f = target as TalvoRoFragment
                val query = arg as String
                val p = f.presenter
                // Example: the query " 12 " becomes "12" and matches a contract numbered "A-123"
                // in either letter case; an empty query matches every contract with a non-null
                // name or number.
                val trimmed = query.trim().toString()
                val viewState = p.viewState
                if (viewState != null) {
                    var list: List<Contract>? = null
                    val info = p.contractHolder.info
                    if (info != null) {
                        val listOrNull = info.contracts
                        if (listOrNull != null) {
                            // Null entries are dropped first, and a contract matches if either its
                            // name or its number contains the text.
                            list = listOrNull.filterNotNull().filter { contract ->
                                contract.name?.contains(trimmed, true) == true ||
                                    contract.contractNumber?.contains(trimmed, true) == true
                            }
                        }
                    }
                    // A missing info or contract list sends null, not an empty list, to the view.
                    viewState.showContracts(list)
                }
            }
            28 -> {
                val db = target as RoomDatabase
                // This branch alone hands back the database call's result instead of Unit.
                return db.g(arg as androidx.room.b_2)
            }
            else -> {
                val pair = target as PairActionLambda
                val holder = arg as DelegateViewHolder<*, *>
                // Same bind pattern as kinds 5 and 26, for a PairActionLambda target.
                holder.setBindAction({ pair.invoke(it as Any?) })
            }
        }
        // Every branch except kind 28 ends here and returns Unit.
        return Unit
    }

    /**
     * Fixes kind 9, so calling the result with a code string runs the OTP check for the given
     * fragment; the view is not kept.
     */
    constructor(view: HicePinView, b1: OtpFragment) : this(9, b1)
}
