/*
 * Renders Operation entries of a mixed RecyclerView list as rows with optional day headers, a
 * status icon and a status-colored amount. The delegate claims positions holding an Operation and
 * creates one view holder per row. On bind it first updates the isDateHeader flags stored on the
 * Operation objects themselves, then hands the item to the holder. The holder reads that flag to
 * show or hide the date label, so header state lives in the shared list data rather than in the
 * views. Clicks go out through the constructor callback with the bound operation.
 */
package app.operations2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.filelist.BindingViewHolder
import android.view.LayoutInflater
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.OperationStatus
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.feature.home.R
import com.qualeto.android.feature.home.databinding.ItemOperationBinding
import app.packageinfo.AppUtils.Companion.relativeDay
import app.packageinfo.AppUtils.Companion.formatDate
import app.format.AppHelper
import app.ui.helpers.AccountUiUtils
import app.ui.helpers.loadImage
import app.ui.helpers.setGone
import app.ui.helpers.setVisibleOrGone
/**
 * When showDateHeaders is false, no flags are computed here and isDateHeader keeps whatever value
 * the items already carry.
 */
class OperationAdapterDelegate(
    private val showDateHeaders: Boolean,
    private val onOperationClick: (Operation) -> Unit,
) : AdapterDelegate<List<Any>>() {

    /**
     * Entries of any other type at this position are not handled by this delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is Operation

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        OperationViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Бинд список транзакций для RecyclerView
        if (showDateHeaders) {
            // Binding either of the first two positions marks the first Operation in the list as a
            // header, even when a non-Operation entry comes before it.
            if (position == 0 || position == 1) {
                (items.filterIsInstance<Operation>().firstOrNull())
                    ?.isDateHeader = true
            }
            // Guards the lookahead at the last position. The next item gets a header only when its
            // day, formatted as "yyyy-MM-dd", differs from this one's. Two operations on the same
            // calendar day give equal strings, so the second shows no date. A null dateTime on
            // exactly one side counts as different, while both null counts as equal.
            if (position + 1 < items.size) {
                // Kotlin's `and` evaluates both type checks, and the casts below run only when
                // both are Operation.
                if ((items[position + 1] is Operation) and (items[position] is Operation)) {
                    (items[position + 1] as Operation).isDateHeader =
                        (items[position] as Operation).dateTime?.formatDate("yyyy-MM-dd") !=
                                (items[position + 1] as Operation).dateTime?.formatDate("yyyy-MM-dd")
                }
            }
        }
        (holder as OperationViewHolder).bind((items[position] as Operation))

    }

    inner class OperationViewHolder(
        parent: ViewGroup,
    ) : BindingViewHolder<ItemOperationBinding>(ItemOperationBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        fun bind(operation: Operation) {
            binding.apply {
                // A null amountObject leaves the amount text null.
                amount.text = operation.amountObject?.let { AppHelper.formatAmountAuto(it) }

                title.text = operation.title
                // Purpose shows only for REQUISITES, TAXES or NON_RESIDENT payments with non-empty
                // text. Other payment types hide it even when a purpose exists.
                purpose.setVisibleOrGone((operation.paymentType == PaymentType.REQUISITES ||
                        operation.paymentType == PaymentType.TAXES || operation.paymentType == PaymentType.NON_RESIDENT) && operation.purpose.isNullOrEmpty().not())
                purpose.text = operation.purpose
                icon.loadImage(operation.displayedIcon, AccountUiUtils.getOperationIconRes(operation))

                // Comparing with true treats a null flag as no header. The date text is the
                // relative day of dateTime.
                if (operation.isDateHeader == true) {
                    date.text = operation.dateTime?.relativeDay(itemView.context)
                    date.isVisible = true
                } else date.setGone()

                statusIcon.setImageResource(
                    when (operation.status) {
                        // CREATED, PENDING and IN_PROCESS share the pending icon. ACCEPTED splits
                        // on direction 1 versus any other value, and any unlisted status gets 0,
                        // which names no drawable.
                        OperationStatus.IN_PROCESS,
                        OperationStatus.PENDING,
                        OperationStatus.CREATED,
                            -> R.drawable.ic_status_pending

                        OperationStatus.ACCEPTED ->
                            if (operation.direction == 1) R.drawable.ic_status_accept
                            else R.drawable.ic_status_in

                        OperationStatus.DECLINED -> R.drawable.ic_status_not_accept
                        OperationStatus.CANCELED -> R.drawable.ic_status_cancel

                        else -> 0
                    }
                )

                // IN_PROCESS is grouped with ACCEPTED for color, though its icon is the pending
                // one. Direction 1 gives the high-emphasis color and any other direction the
                // credit color. Every status not named falls back to high emphasis.
                amount.setTextColor(
                    getAmountColorStateList(
                        if (operation.status == OperationStatus.ACCEPTED ||
                            operation.status == OperationStatus.IN_PROCESS
                        ) {
                            if (operation.direction == 1)
                                R.color.color_onSurface_emphasis_high
                            else R.color.color_operation_credit
                        } else if (operation.status == OperationStatus.DECLINED) R.color.color_operation_decline
                        else if (operation.status == OperationStatus.CANCELED) R.color.color_operation_canceled
                        else R.color.color_onSurface_emphasis_high
                    )
                )
                // The listener is replaced on every bind, so a recycled row reports the operation
                // most recently bound to it.
                itemView.setOnClickListener { onOperationClick(operation) }
            }
        }

        // Pressed state has its own color, every other state takes the status color
        private fun getAmountColorStateList(colorRes: Int): ColorStateList =
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(
                    binding.amount.context.getColor(2131099775),
                    binding.amount.context.getColor(colorRes),
                ),
            )
    }

}
