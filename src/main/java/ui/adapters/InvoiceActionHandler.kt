package ui.adapters

import actions.DelegateInitializer
import actions.ItemAction
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import binders.BindAction
import app.databinding.BudgetPaymentBinding
import budget.DetailsBinding
import clicks.ItemClickHandler
import com.airbnb.lottie.LottieAnimationView
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import formatting.Formats
import inflaters.BindingInflater
import invoicing.ProductItemBinding
import listeners.SelectionListener
import messages.FragmentMessages
import money.AmountFormat
import app.ui.views.TypePredicate
import selection.SelectionAction
import selectionadapter.ParentLayoutInflater
import selectionadapter.SelectionAdapter
import selectionadapter.SelectionDiffCallback
import selectionbinding.SelectionBlockBinding

/**
 * Item binding and input watching actions; [id] selects the branch.
 */
class InvoiceActionHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int
) : (Any?) -> Any? {

    // The selection type is accepted but not used.
    constructor(
        selectionListener: SelectionListener,
        type: AccountSelectionType,
        selected: HashMap<*, *>,
        selectionAction: SelectionAction
    ) : this(selectionListener, selected, selectionAction, 2)

    /**
     * Branch 0 ignores value, branch 1 expects the current input text, and branch 2 expects the
     * view holder to bind.
     */
    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> {
                // This branch binds one product row with its name, a price description and two
                // click listeners.
                val holder = first as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<*, *>
                val itemAction = second as ItemAction
                val clickHandler = third as ItemClickHandler
                val binding = holder.binding as ProductItemBinding
                val nameView: TextView = binding.nameView
                val animationView: LottieAnimationView = binding.animationView
                nameView.text = (holder.item as Invoice.Product).name
                val descriptionView: TextView = binding.descriptionView
                val vat = (holder.item as Invoice.Product).vat
                val description: String
                // A VAT of null or 0 selects the shorter string, which has no VAT figures.
                if (vat != null && vat != 0) {
                    val sum = Formats.formatAmount((holder.item as Invoice.Product).sum, AmountFormat(null, null, 7), 30)
                    val productVat = (holder.item as Invoice.Product).vat
                    // The arguments are sum, vat, VAT amount, quantity and unit, and the string
                    // resource must consume them in this order.
                    description = holder.f(
                        2132017657,
                        sum,
                        productVat ?: 0,
                        Formats.formatAmount((holder.item as Invoice.Product).ndsSum, AmountFormat(null, null, 7), 30),
                        Formats.formatQuantity((holder.item as Invoice.Product).quantity),
                        (holder.item as Invoice.Product).unit
                    )
                } else {
                    // The arguments are sum, quantity and unit, in that order.
                    description = holder.f(
                        2132017658,
                        Formats.formatAmount((holder.item as Invoice.Product).sum, AmountFormat(null, null, 7), 30),
                        Formats.formatQuantity((holder.item as Invoice.Product).quantity),
                        (holder.item as Invoice.Product).unit
                    )
                }
                descriptionView.text = description
                // Progress is set to the same value on every bind, so a recycled row does not keep
                // the frame left by its previous item.
                animationView.progress = 0.1f
                animationView.setOnClickListener(BindingClickListener(binding, itemAction, holder, 0))
                binding.root.setOnClickListener(ItemClickListener(0, clickHandler, holder))
                Unit
            }
            1 -> {
                val input = first as HiceTextInputEditText
                val binding = second as DetailsBinding
                val fragment: Fragment = third as BudgetDetailsFragment
                val sequence = value as CharSequence
                val icon = 2131231530
                // Any non-digit character triggers a message, but only for the medium and short
                // inputs. The long input accepts any character.
                val character = sequence.firstOrNull { !Character.isDigit(it) }
                if (character != null && (input == binding.mediumInput || input == binding.shortInput)) {
                    // The toolbar is null unless the parent is a BudgetPaymentFragment, and the
                    // message is shown either way.
                    val toolbar: HiceToolbar? =
                        ((fragment.parentFragment as? BudgetPaymentFragment)?.binding as BudgetPaymentBinding?)?.toolbar
                    FragmentMessages.showMessage(fragment, 2132019363, null, icon, toolbar, 0, 2131166189, true, 146)
                }
                // The limits are long 25, medium 20 and short 10. Any other input gets 0, so any
                // non-empty checked length exceeds it.
                val limit = when (input) {
                    binding.longInput -> 25
                    binding.mediumInput -> 20
                    binding.shortInput -> 10
                    else -> 0
                }
                // This check runs independently of the digit check, so one change can show both
                // messages.
                if (sequence.trim().length > limit) {
                    val toolbar: HiceToolbar? =
                        ((fragment.parentFragment as? BudgetPaymentFragment)?.binding as BudgetPaymentBinding?)?.toolbar
                    FragmentMessages.showMessage(fragment, 2132019362, null, icon, toolbar, 0, 2131166189, true, 146)
                }
                Unit
            }
            else -> {
                // This branch is reached through the secondary constructor, whose id is 2.
                val selectionListener = first as SelectionListener
                val selected = second as HashMap<*, *>
                val selectionAction = third as SelectionAction
                val holder = value as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<*, *>
                val recyclerView: RecyclerView = (holder.binding as SelectionBlockBinding).recyclerView
                // A new adapter is built on every call, so state from a previous bind is not
                // reused.
                val adapter = SelectionAdapter(SelectionDiffCallback())
                val inflater = BindingInflater(12)
                val initializer = DelegateInitializer(28, selectionListener)
                val predicate = TypePredicate(3, 3)
                val delegate = com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate(inflater, predicate, initializer, ParentLayoutInflater.instance)
                adapter.d.a(delegate)
                recyclerView.adapter = adapter
                holder.bind(BindAction(holder, selected, selectionAction, 3))
                Unit
            }
        }
    }
}
