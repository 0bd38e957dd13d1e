/*
 * Binds Operation items into RecyclerView rows and groups them under year or quarter headers, as
 * an adapter delegate that claims every position. Each bind first sets the operation's
 * isDateHeader flag by comparing its year and quarter with the previous operation. It then fills
 * purpose, amount and icon, shows or hides the header text, and sends clicks to the listener given
 * in the constructor. The header flag is stored on the Operation objects themselves, so binding
 * changes them. FeesBindingInflater builds the row binding by inflating a layout and looking up
 * four required child views.
 */
package app.accounting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.filelist.BindingViewHolder
import app.flow.ItemFeesBinding
import app.format.AppHelper
import app.ui.helpers.AccountUiUtils
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.loadImage
import app.ui.helpers.setGone
import app.adapter.ItemBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.operation.Operation
import java.util.Calendar
import java.util.Date

/**
 * The listener receives the bound Operation when its row is tapped.
 */
class OperationDateDelegate(val listener: (Operation) -> Unit) : AdapterDelegate<List<Operation>>() {

    override fun isForViewType(items: List<Operation>, position: Int): Boolean {
        return true
    }

    override fun onBindViewHolder(items: List<Operation>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val list = items
        if (position == 0) {
            list[position].isDateHeader = true
        }

        // This operation gets a header when its year or quarter differs from the previous one.
        if (position > 0) {
            val c1 = Calendar.getInstance()
            // A missing dateTime falls back to the current moment, so an undated operation is
            // grouped with the present quarter.
            c1.time = list[position - 1].dateTime ?: Date()

            val c2 = Calendar.getInstance()
            c2.time = list[position].dateTime ?: Date()

            // This writes only this item's flag, so bind order does not matter.
            // Calendar.MONTH is zero-based, so May (4) gives 4 / 3 + 1 = 2.
            list[position].isDateHeader = c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR) ||
                    c1.get(Calendar.MONTH) / 3 + 1 != c2.get(Calendar.MONTH) / 3 + 1
        }

        holder as OperationViewHolder
        val item = list[position]
        with(holder.binding) {
            val txtPurpose = purpose

            TextViewHelpers.showNonEmptyText(txtPurpose, item.purpose)

            TextViewHelpers.showNonEmptyText(amount, item.amount?.let { AppHelper.formatWithCodes(it, item.currency, null, 0, 62) })

            // A displayedIcon takes precedence; otherwise AccountUiUtils picks an icon resource
            // from the operation, and ic_no_icon is passed to loadImage as the second argument.
            icon.loadImage(item.displayedIcon ?: AccountUiUtils.getOperationIconRes(item), R.drawable.ic_no_icon)
        }

        // The flag is nullable and only true shows the header; both branches set visibility so
        // that a recycled row does not keep a header it no longer needs.
        if (item.isDateHeader == true) {
            holder.binding.dateHeader.visibility = View.VISIBLE

            val cal = Calendar.getInstance()
            cal.time = item.dateTime ?: Date()

            // An operation from a year other than the current one is headed by its year alone,
            // while one from the current year gets a quarter label. For example, a March date has
            // MONTH 2, giving 2 / 3 + 1 = 1 and the first-quarter string.
            if (Calendar.getInstance().get(Calendar.YEAR) != cal.get(Calendar.YEAR)) {
                holder.binding.dateHeader.text = holder.binding.dateHeader.resources.getString(R.string.service_header_year, cal.get(Calendar.YEAR).toString())
            } else {
                holder.binding.dateHeader.setText(
                    when (cal.get(Calendar.MONTH) / 3 + 1) {
                        1 -> R.string.service_header_first_quarter
                        2 -> R.string.service_header_second_quarter
                        3 -> R.string.service_header_third_quarter
                        else -> R.string.service_header_forth_quarter
                    }
                )
            }
        } else {
            holder.binding.dateHeader.setGone()
        }

        // The listener is set again on each bind so that a recycled row reports the operation it
        // now shows.
        holder.itemView.setOnClickListener {
            listener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OperationViewHolder(parent)
    }

    /**
     * The holder inflates its own binding from the parent through FeesBindingInflater.
     */
    class OperationViewHolder(parent: ViewGroup) : BindingViewHolder<ItemFeesBinding>(ItemBindings.inflate(parent, FeesBindingInflater))
}

/**
 * Passed to ItemBindings.inflate as a function that turns an inflater, a parent and an attach flag
 * into an ItemFeesBinding.
 */
object FeesBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemFeesBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemFeesBinding {
        // The layout is always inflated unattached, and the attach flag is honoured only by the
        // addView call below.
        val root = inflater.inflate(2131558811, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        // Each of the four views is looked up by ID, and a missing one throws NullPointerException
        // naming its resource; the root must also be a ConstraintLayout or the cast fails.
        return ItemFeesBinding(
            root = root as ConstraintLayout,
            icon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.operationIcon) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.operationIcon)}"
            ),
            purpose = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.purpose) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.purpose)}"
            ),
            dateHeader = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.dateHeader) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.dateHeader)}"
            ),
            amount = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.amount) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.amount)}"
            )
        )
    }
}
