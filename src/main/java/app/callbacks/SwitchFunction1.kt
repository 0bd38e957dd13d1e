/*
 * Packs twenty-four single-argument UI callbacks into one function type. kind picks the branch,
 * target is the receiver fixed at construction, and arg is the value supplied on each call.
 * Several branches bind a list holder with a lambda that captures the holder and a listener.
 * Others forward arg to a presenter, track analytics or navigate up. The secondary constructor
 * fixes kind 8 for c_2 owners, and nothing is kept between calls.
 */
package app.callbacks

import Zo.c_2
import accountrows.AccountClickListener
import adapter.BindingViewHolder
import android.view.View
import androidx.fragment.app.Fragment
import bindlambdas.HolderLambda
import cardlist.CardListFragment
import com.qualeto.android.core.analytics.ChatReason
import com.qualeto.android.core.analytics.PeltariaEmployeeState
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.feature.common.docviewer.BaseDocViewerFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.counterparty.check.search.SearchCounterPartyFragment
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search.RecipientSelectionTask
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search.SearchRecipientFragment
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.SbpPaymentView
import com.qualeto.android.services.feature.peltaria.ui.employees.EmployeesFragment
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsFragment
import com.qualeto.android.ui.fragment.card_account.activation.design.CardDesignFragment
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.binding.result.BindingResultFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.SbpSettingsFragment
import com.qualeto.core.ui.widget.services.PaymentServiceCardView
import counterparties.CounterpartySuggestion
import app.ui.helpers.navigateUp
import app.ui.helpers.showDialog
import ext.TextFormat
import listenerlambdas.ListenerBindLambda
import moxy.presenterScope
import navigation.NavControllers
import optionrows.OptionClickListener
import paymentfields.PurposeField
import paymentform.FormField
import productlambdas.ProductBindLambda
import productrows.ProductClickListener
import recipients.RecipientItem
import rowlambdas.OptionBindLambda
import servicebindings.ServiceRowBinding
import servicerows.ServiceClickListener
import uinbindings.UinSearchBinding
import kotlinx.coroutines.launch

/**
 * One-argument callback whose behaviour is chosen by [kind]; [target] is the captured receiver.
 */
class SwitchFunction1(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * Builds a kind-8 callback with owner as target, so invoking it runs the branch that calls
     * d(null) on owner, whatever arg is.
     */
    constructor(owner: c_2, continuation: c_2.a_2) : this(8, owner)

    /**
     * Each branch casts target and arg to the types that kind expects, so a mismatched pair throws
     * ClassCastException. Kind 7 returns a value; every other kind returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as PaymentFragment
                val text = arg as String
                val presenter = fragment.presenter
                val fields = presenter.fields
                // The cleaned text reaches the payment model in every case, before any form field
                // is touched, so the model is updated even when fields is null or has fewer than
                // two entries.
                presenter.model.payment.purpose = TextFormat.clean(text)
                // The element getOrNull(1) picks is updated only if it is a PurposeField; any other
                // type or a null list leaves the fields unchanged.
                val field = if (fields != null) fields.getOrNull(1) as FormField? else null
                // With a two-element list whose second entry is a PurposeField, that field takes
                // the same cleaned text as the model.
                val purposeField = field as? PurposeField
                if (purposeField != null) {
                    purposeField.value = TextFormat.clean(text)
                }
                // A null viewState skips the refresh, though the model and field have already
                // changed.
                val viewState = presenter.viewState as SbpPaymentView?
                if (viewState != null) {
                    // The view gets a fresh ArrayList copy of fields, or null when fields is null,
                    // so the list it holds is separate from the presenter's.
                    var list: ArrayList<FormField>? = null
                    if (fields != null) {
                        list = ArrayList(fields)
                    }
                    viewState.showFields(list)
                }
                return Unit
            }
            1 -> {
                // Kinds 1, 5, 9, 10, 20 and 21 follow one pattern: the holder's bind receives a
                // lambda that captures the holder and the listener. They differ in the lambda type
                // and, for most, its kind number.
                val listener = target as RowClickListener
                val holder = arg as BindingViewHolder
                holder.bind(HolderLambda(1, holder, listener))
                return Unit
            }
            2 -> {
                val fragment = target as ChatPageFragment
                val sizeText = arg as String
                // The SIZE reason is tracked before the dialog shows, and sizeText fills the
                // formatted message string.
                fragment.presenter.trackChatReason(ChatReason.SIZE)
                val message = fragment.getString(2132017511, sizeText)
                fragment.showDialog(titleId = 2132017512, positiveButtonId = 2132018136, messageString = message)
                return Unit
            }
            3 -> {
                val fragment = target as CardListFragment
                // arg must be a boxed Int; any other type throws ClassCastException.
                val position = arg as Int
                fragment.presenter.onCardSelected(position)
                return Unit
            }
            4 -> {
                val fragment = target as CardDesignFragment
                fragment.navigateUp()
                return Unit
            }
            5 -> {
                val listener = target as OptionClickListener
                val holder = arg as BindingViewHolder
                holder.bind(OptionBindLambda(listener, holder))
                return Unit
            }
            6 -> {
                val view = target as PaymentServiceCardView
                val merchant = arg as Merchant
                view.onMerchantClick.invoke(merchant)
                return Unit
            }
            7 -> {
                val key = target as String
                val payload = arg as Event.ListUpdate.Payload
                // Matches only an update for this key that carries no items.
                return if (payload.key == key) {
                    // For key orders, a payload keyed orders whose items are null or empty yields
                    // true, and one with a single item yields false. Any other key yields false
                    // without reading items.
                    val items = payload.items as Collection<*>?
                    items == null || items.isEmpty()
                } else {
                    false
                }
            }
            8 -> {
                val owner = target as c_2
                owner.d(null)
                return Unit
            }
            9 -> {
                val listener = target as AccountClickListener
                val holder = arg as BindingViewHolder
                holder.bind(HolderLambda(8, holder, listener))
                return Unit
            }
            10 -> {
                val listener = target as Function1<*, *>
                val holder = arg as BindingViewHolder
                holder.bind(ListenerBindLambda(4, holder, listener))
                return Unit
            }
            11 -> {
                val fragment = target as BaseDocViewerFragment
                fragment.navigateUp()
                return Unit
            }
            12 -> {
                val fragment = target as BaseOtpBindingFragment
                val code = arg as String
                fragment.presenter.onCodeEntered(code)
                return Unit
            }
            13 -> {
                val fragment = target as SearchCounterPartyFragment
                val suggestion = arg as CounterpartySuggestion
                val presenter = fragment.presenter
                // Only the suggestion's id, title and subtitle reach the presenter.
                presenter.onCounterpartySelected(suggestion.id, suggestion.title, suggestion.subtitle)
                return Unit
            }
            14 -> {
                val fragment: Fragment = target as CryptoOperationsFragment
                // Pops the activity's nav controller rather than one found from the fragment.
                // requireActivity throws IllegalStateException if the fragment is not attached.
                NavControllers.findNavController(fragment.requireActivity()).popBackStack()
                return Unit
            }
            15 -> {
                val fragment = target as SearchRecipientFragment
                val recipient = arg as RecipientItem
                val presenter = fragment.presenter
                // Selection work goes through launch with the presenter's scope instead of running
                // inline in the callback.
                presenter.presenterScope.launch(block = RecipientSelectionTask(presenter, recipient, null))
                return Unit
            }
            16 -> {
                val binding = target as UinSearchBinding
                val visible = arg as Boolean
                // GONE hides the button and frees its layout space; true makes it visible.
                binding.clearButton.visibility = if (visible) View.VISIBLE else View.GONE
                return Unit
            }
            17 -> {
                val fragment = target as EmployeesFragment
                val employee = arg as Employee
                val presenter = fragment.presenter
                // EDIT is tracked before the editor opens for the given employee.
                presenter.analytics.trackEmployeeState(PeltariaEmployeeState.EDIT)
                presenter.viewState.openEmployeeEditor(employee)
                return Unit
            }
            18 -> {
                val fragment = target as PeltariaMainFragment
                fragment.navigateUp()
                return Unit
            }
            19 -> {
                val fragment = target as ResumePaymentsFragment
                fragment.navigateUp()
                return Unit
            }
            20 -> {
                val listener = target as ServiceClickListener
                // Kind 20 sets the row cell's left icon before binding, so the icon is applied
                // again on every bind.
                val holder = arg as BindingViewHolder
                (holder.binding as ServiceRowBinding).cell.setLeftIcon(2131231336)
                holder.bind(HolderLambda(13, holder, listener))
                return Unit
            }
            21 -> {
                val listener = target as ProductClickListener
                val holder = arg as BindingViewHolder
                holder.bind(ProductBindLambda(10, holder, listener))
                return Unit
            }
            24 -> {
                val fragment = target as SbpSettingsFragment
                fragment.navigateUp()
                return Unit
            }
            else -> {
                // Any kind outside 0 to 24, and 22 or 23, lands here, not only 25.
                val fragment = target as BindingResultFragment
                fragment.presenter.onCloseClick()
                return Unit
            }
        }
    }
}
