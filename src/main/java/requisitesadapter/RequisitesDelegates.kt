/*
 * Builds the rows of the requisites list for an adapterdelegates adapter, using two row shapes: a
 * padded TextView (TextRowBinding) and an inflated ItemForm (FormRowBinding). Factories create the
 * rows, type matchers pick the item class each delegate accepts, and binders fill a row from its
 * item each time the adapter binds it. The correspondent footer's open state lives in the
 * RequisitesCorrespondent's checked flag. FooterClickHandler flips that flag and asks the adapter
 * to rebind the row, and FooterBinder reads it to show or hide the bank list.
 */
package requisitesadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dispatch.RequisitesAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.R
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesCorrespondent
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesInformation
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesInput
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesItemForm
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesTitle
import com.qualeto.core.ui.widget.item.ItemForm

/*
 * The row delegates of the business account requisites screen (written from RequisitesFragment,
 * which builds them: no file declares them). Title rows are RequisitesTitle, requisite rows
 * RequisitesItemForm, account rows the payment name (RequisitesInput), divider rows the
 * information block (RequisitesInformation) and the footer the correspondent banks
 * (RequisitesCorrespondent), which a tap opens or closes.
 */

/** A row that is one text view. */
class TextRowBinding(val text: TextView) : ViewBinding {
    override fun getRoot() = text
}

/** A row that is one ItemForm (item_requisite_form). */
class FormRowBinding(val form: ItemForm) : ViewBinding {
    override fun getRoot() = form
}

private fun textRow(parent: ViewGroup) = TextRowBinding(TextView(parent.context).apply {
    // 16dp converted to pixels. For example, density 2.0 gives 32, so padding is 32 on the left,
    // top and right and 16 at the bottom.
    val pad = (16 * resources.displayMetrics.density).toInt()
    setPadding(pad, pad, pad, pad / 2)
})

/**
 * The layout's root must be an ItemForm or the cast throws. attachToRoot is false because the
 * RecyclerView adds the row itself.
 */
private fun formRow(inflater: LayoutInflater, parent: ViewGroup) =
    FormRowBinding(inflater.inflate(R.layout.item_requisite_form, parent, false) as ItemForm)

/** Shows [name] and [value] on a form row; a tap and a long press go to the screen's handlers. */
private fun FormRowBinding.bindForm(
    name: String?, value: String?, left: String?, right: String?,
    onClick: () -> Unit, onLongClick: () -> Unit, onCopy: (android.view.View, String?) -> Boolean,
) {
    form.setTitle(name)
    form.setText(value)
    form.setLeftCaption(left)
    form.setRightCaption(right)
    // Listeners are set again on every bind, so a recycled row calls back with the value of the
    // item it now shows, not the previous one.
    form.setOnClickListener { onClick() }
    // onLongClick runs before onCopy, and onCopy's result decides whether the long press counts as
    // handled.
    form.setOnLongClickListener { row -> onLongClick(); onCopy(row, value) }
}

class TitleBindingFactory(private val arity: Int) : (LayoutInflater, ViewGroup) -> TextRowBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup) = textRow(parent)
}

class TitleBinder(private val arity: Int) : (AdapterDelegateViewBindingViewHolder<Any, TextRowBinding>) -> Unit {
    /**
     * The cast requires a RequisitesTitle item; any other item routed to this binder throws
     * ClassCastException.
     */
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<Any, TextRowBinding>) =
        holder.bind { holder.binding.text.text = (holder.item as RequisitesTitle).title }
}

/** The requisite rows (RequisitesItemForm). */
fun requisiteItemDelegate(
    onClick: () -> Unit, onLongClick: () -> Unit, onCopy: (android.view.View, String?) -> Boolean,
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<RequisitesItemForm, Any, FormRowBinding>(::formRow) {
    // The library matches items against the reified type RequisitesItemForm by default, so no
    // separate matcher is passed. Both captions are set on each bind, replacing whatever a reused
    // row showed.
    bind { binding.bindForm(item.name, item.value, item.leftCaption, item.rightCaption, onClick, onLongClick, onCopy) }
}

class AccountBindingFactory(private val arity: Int) : (LayoutInflater, ViewGroup) -> FormRowBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup) = formRow(inflater, parent)
}

class AccountTypeMatcher(private val arity: Int, private val kind: Int) : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int) = item is RequisitesInput
}

class AccountBinder(
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onCopy: (android.view.View, String?) -> Boolean,
    private val arity: Int,
) : (AdapterDelegateViewBindingViewHolder<Any, FormRowBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<Any, FormRowBinding>) = holder.bind {
        val input = holder.item as RequisitesInput
        // Captions are passed as null so a recycled form row that last showed a requisite with
        // captions has them cleared.
        holder.binding.bindForm(input.title, input.value, null, null, onClick, onLongClick, onCopy)
    }
}

object AccountViewInflater : (ViewGroup) -> LayoutInflater {
    /**
     * The inflater comes from the parent's context, so rows are built with that context's theme.
     */
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

class DividerBindingFactory(private val arity: Int) : (LayoutInflater, ViewGroup) -> TextRowBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup) = textRow(parent)
}

class DividerTypeMatcher(private val arity: Int, private val kind: Int) : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int) = item is RequisitesInformation
}

class DividerBinder(private val arity: Int) : (AdapterDelegateViewBindingViewHolder<Any, TextRowBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<Any, TextRowBinding>) =
        holder.bind { holder.binding.text.text = (holder.item as RequisitesInformation).information }
}

object DividerViewInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

class FooterBindingFactory(private val arity: Int) : (LayoutInflater, ViewGroup) -> FormRowBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup) = formRow(inflater, parent)
}

class FooterTypeMatcher(private val arity: Int, private val kind: Int) : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int) = item is RequisitesCorrespondent
}

/** Opens or closes the correspondent banks at [position] and redraws that row. */
class FooterClickHandler(
    private val arity: Int,
    private val adapter: RequisitesAdapter,
    private val onAction: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // getOrNull covers RecyclerView.NO_POSITION (-1) and positions past the end, and as?
        // covers an item of another type. In either case the click does nothing.
        val footer = adapter.items.getOrNull(position) as? RequisitesCorrespondent ?: return
        // The flag is flipped on the item itself, so the open state survives scrolling and
        // rebinding. notifyItemChanged then reruns FooterBinder's bind block for this row alone,
        // and onAction runs last.
        footer.checked = !footer.checked
        adapter.notifyItemChanged(position)
        onAction()
    }
}

/** The correspondent banks' heading; once opened, each bank's rows as "name: value" lines. */
class FooterBinder(private val arity: Int, private val onClick: FooterClickHandler) :
    (AdapterDelegateViewBindingViewHolder<Any, FormRowBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<Any, FormRowBinding>) {
        // Set outside bind, and bindingAdapterPosition is read at click time. This keeps the
        // position correct after rows above are inserted or removed.
        holder.binding.form.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        holder.bind {
            val footer = holder.item as RequisitesCorrespondent
            // The title is the same string whether the footer is open or closed; only the text
            // below it changes.
            holder.binding.form.setTitle(holder.context.getString(R.string.rate_payment_correspondent_banks_title))
            // When closed, the text is set to null, clearing the list. When open, each
            // RequisitesItemForm in footer.items gets one line and other types are skipped. For
            // example, index 2, name X and value Y give "2. X: Y", while a null index gives ". X:
            // Y".
            holder.binding.form.setText(if (!footer.checked) null else footer.items.filterIsInstance<RequisitesItemForm>()
                .joinToString("\n") { "${it.index ?: ""}. ${it.name}: ${it.value}" })
        }
    }
}

object FooterViewInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
