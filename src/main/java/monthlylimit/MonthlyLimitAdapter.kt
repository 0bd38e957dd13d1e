/*
 * Shows MonthlyLimit items as plain text rows aligned per item. List updates are diffed off the
 * main thread. The single delegate builds each row's MaterialTextView in code and wraps it in a
 * ViewBinding whose root is that view.
 */
package monthlylimit

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import androidx.recyclerview.widget.DiffUtil
import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.crypto.MonthlyLimit

class MonthlyLimitAdapter : AsyncListDifferDelegationAdapter<MonthlyLimit>(
    object : DiffUtil.ItemCallback<MonthlyLimit>() {
        override fun areContentsTheSame(old: MonthlyLimit, new: MonthlyLimit): Boolean =
            old.text == new.text && old.alignment == new.alignment

        /**
         * Identity is the text alone, so an item whose alignment changes keeps its row and is only
         * rebound.
         */
        override fun areItemsTheSame(old: MonthlyLimit, new: MonthlyLimit): Boolean =
            old.text == new.text
    }
) {
    init {
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<MonthlyLimit, MonthlyLimit, ViewBinding>(
                { _, parent -> MaterialTextView(parent.context).let { text -> ViewBinding { text } } }
            ) {
                bind {
                    val text = binding.root as MaterialTextView
                    text.text = item.text
                    // Only CENTER centres the text; any other alignment falls back to START.
                    text.gravity = if (item.alignment == MonthlyLimit.Alignment.CENTER) Gravity.CENTER_HORIZONTAL else Gravity.START
                }
            }
        )
    }
}
