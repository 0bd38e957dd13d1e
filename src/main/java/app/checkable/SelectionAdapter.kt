/*
 * Binds a list of payment operations into checkable, swipeable rows for a delegate-based
 * RecyclerView adapter. onCreateViewHolder builds a holder that inflates the saved-payment row
 * layout and loads a swipe Lottie animation synchronously, limited to two named markers.
 * onBindViewHolder casts the items to a PaymentOperation list and fills icon, amount, purpose and
 * checkbox, with a branch per subtype for recipient name and account-currency amount. Because
 * holders are recycled, each bind sets fresh click and checked-change listeners for the current
 * item and resets the row's translation and animation position.
 */
package app.checkable

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseAdapter
import app.click.ClickDispatcher
import app.dispatch2.DispatchingLambda
import app.events.model.PaymentOperation
import app.filelist.SwipeBindingViewHolder
import app.format.AppHelper
import app.internal.callbacks.CodewordResultHandler
import app.ui.helpers.gone
import app.ui.helpers.setImage
import com.airbnb.lottie.LottieFeatureFlag
import com.airbnb.lottie.LottieCompositionFactory
import app.adapter.ItemBindings
import com.qualeto.android.feature.payment.signature.R
import com.qualeto.android.feature.payment.signature.databinding.ItemSavedPaymentBinding
import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView
import T2.k_2
import L2.d_2

class SelectionAdapter(
    val callbacks: CodewordResultHandler,
    val clickHandler: DispatchingLambda,
) : BaseAdapter<Any?>() {

    /**
     * Accepts any items and position, so this delegate claims every row it is asked about.
     */
    override fun isForViewType(items: Any?, position: Int): Boolean {
        return true
    }

    override fun onBindViewHolder(
        items: Any?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // The element type is not checked by this cast, so items must really hold PaymentOperation
        // values.
        val itemList = items as List<PaymentOperation>
        // This cast also smart-casts holder itself, which is why later lines reach binding through
        // holder directly.
        val viewHolder = holder as SelectionViewHolder
        val item = itemList[position]

        viewHolder.binding.bankIcon.setImage(item.bankIcon, transformation = d_2(k_2()))
        viewHolder.binding.amount.text = AppHelper.formatAmountAuto(item.amount)
        when (item) {
            is PaymentOperation.NonResidentPayment -> {
                holder.binding.apply {
                    val currencyCode = item.amount.currency?.code
                    val amountInAccountCurrency = item.amountInAccountCurrency
                    // Show the amount in account currency only when it differs from the payment currency
                    if (amountInAccountCurrency != null && currencyCode != amountInAccountCurrency.currency?.code) {
                        accountAmount.text = "(" + amountInAccountCurrency?.let { AppHelper.formatAmountAuto(it) } + ")"
                        accountAmount.visibility = View.VISIBLE
                    } else {
                        // Hiding explicitly matters because a recycled row may still be VISIBLE
                        // from an earlier bind.
                        accountAmount.gone()
                    }
                    dstName.text = item.dstName.orEmpty()
                }
            }
            is PaymentOperation.RequisitesPayment -> {
                holder.binding.apply {
                    accountAmount.gone()
                    dstName.text = item.dstName.orEmpty()
                }
            }
            is PaymentOperation.TaxesPayment -> {
                holder.binding.apply {
                    accountAmount.gone()
                    dstName.text = item.dstName.orEmpty()
                }
            }
            else -> holder.binding.accountAmount.gone()
        }
        holder.binding.apply {
            checkBox.isChecked = item.ready
            purpose.text = item.purpose.orEmpty()
        }
        // Listeners are replaced on every bind so that clicks and checks refer to the item shown
        // now, not one bound earlier.
        holder.itemView.setOnClickListener(ClickDispatcher(7, this@SelectionAdapter, item))
        holder.binding.checkBox.setOnCheckedChangeListener(CheckedChangeHandler(this@SelectionAdapter, item))
        // Clears any offset a swipe gesture left on a recycled row.
        holder.itemView.translationX = 0f
        // Reset the swipe animation to its start marker
        val swipeDrawable = viewHolder.swipeView
        val startMarker = swipeDrawable.a.d("Start_animation")
        // Passes 0 when the marker lookup or its value is null.
        swipeDrawable.p(startMarker?.b?.toInt() ?: 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SelectionViewHolder(parent)
    }

    inner class SelectionViewHolder(parent: ViewGroup) : SwipeBindingViewHolder<ItemSavedPaymentBinding>(
        binder = ItemBindings.inflate(parent, ItemSavedPaymentBinding::inflate)
    ) {

        /**
         * Built once per holder; fromRawResSync parses the raw resource on the calling thread, and
         * value is null if loading failed.
         */
        override val swipeView: LottieRecyclerSwipeView.TranslatedLottieDrawable =
            LottieRecyclerSwipeView.TranslatedLottieDrawable().apply {
                // Enable merge paths and rebuild the layers if a composition is already set
                enableFeatureFlag(LottieFeatureFlag.MergePathsApi19, true)
                val context = parent.context
                setComposition(
                    LottieCompositionFactory.fromRawResSync(
                        context,
                        R.raw.animat_recycler_swipe
                    ).value
                )
                // The marker names must exist in the composition, as Lottie throws
                // IllegalArgumentException otherwise; "Start_animation" must also match the name
                // read in onBindViewHolder.
                setMinAndMaxFrame("Start_animation", "End_animation", true)
            }
    }
}
