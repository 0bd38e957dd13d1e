/*
 * Renders payment rows for an adapter-delegates list and reports check box changes and row taps
 * through its two callbacks. onCreateViewHolder inflates ItemSavedPaymentBinding into a Holder,
 * and onBindViewHolder fills it from the item at that position. SignPaymentDiffCallback tells
 * DiffUtil when two payments are the same row and when that row must be rebound.
 */
package delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.events.model.PaymentOperation
import app.filelist.SwipeBindingViewHolder
import app.format.AppHelper
import app.ui.helpers.loadImage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.qualeto.android.feature.payment.signature.databinding.ItemSavedPaymentBinding
import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView

/**
 * A payment to sign in SignPaymentsFragment's list: recipient, purpose, amount and the check box
 * that takes it into the batch; a tap opens the payment.
 */
class SignPaymentDelegate(
    private val onChecked: (PaymentOperation) -> Unit,
    private val onClick: (PaymentOperation) -> Unit,
) : AdapterDelegate<List<PaymentOperation>>() {

    /**
     * Returns true for every position, so every item is shown with this row.
     */
    override fun isForViewType(items: List<PaymentOperation>, position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(ItemSavedPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(items: List<PaymentOperation>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position]
        (holder as Holder).binding.run {
            // Takes dstName from the first subtype that matches. For other subtypes, or a matching
            // subtype whose dstName is null, the falls-through end at an empty string: a
            // RequisitesPayment with a null dstName fails both later casts and shows "".
            dstName.text = (item as? PaymentOperation.RequisitesPayment)?.dstName ?: (item as? PaymentOperation.NonResidentPayment)?.dstName
                ?: (item as? PaymentOperation.TaxesPayment)?.dstName.orEmpty()
            purpose.text = item.purpose.orEmpty()
            amount.text = AppHelper.formatAmountAuto(item.amount)
            bankIcon.loadImage(item.partnerBankIcon)
            // Clearing the listener first means a recycled row's old listener cannot fire
            // onChecked for the previous item. Setting the bound state then never reports a
            // change.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.ready
            // The new checked state is ignored; onChecked receives the item as bound, and the
            // caller decides how ready changes.
            checkBox.setOnCheckedChangeListener { _, _ -> onChecked(item) }
            root.setOnClickListener { onClick(item) }
        }
    }

    class Holder(binding: ItemSavedPaymentBinding) : SwipeBindingViewHolder<ItemSavedPaymentBinding>(binding) {
        /**
         * Each holder keeps its own drawable, and getSwipeView returns that same instance on every
         * call.
         */
        private val drawable = LottieRecyclerSwipeView.TranslatedLottieDrawable()
        override fun getSwipeView() = drawable
    }
}

/** Payments are the same row when their ids match, and unchanged while their check is. */
class SignPaymentDiffCallback : DiffUtil.ItemCallback<PaymentOperation>() {
    override fun areItemsTheSame(oldItem: PaymentOperation, newItem: PaymentOperation) = oldItem.id == newItem.id
    /**
     * A row is rebound when equals differs or when ready differs.
     */
    override fun areContentsTheSame(oldItem: PaymentOperation, newItem: PaymentOperation) =
        oldItem == newItem && oldItem.ready == newItem.ready
}
