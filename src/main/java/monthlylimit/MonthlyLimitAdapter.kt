package monthlylimit

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import androidx.recyclerview.widget.DiffUtil
import binders.ItemBinder
import com.qualeto.android.domain.entity.crypto.MonthlyLimit
import components.ComponentFactory
import delegates.SuspiciousOperationDelegate
import signing.DocumentOrLimitFilter

class MonthlyLimitAdapter : ListAdapter<MonthlyLimit>(
    object : DiffUtil.ItemCallback<MonthlyLimit>() {
        /**
         * a needs both text and alignment to match, while b needs only text, so two items can pass
         * b but fail a.
         */
        override fun areContentsTheSame(old: MonthlyLimit, new: MonthlyLimit): Boolean =
            old.text == new.text && old.alignment == new.alignment

        override fun areItemsTheSame(old: MonthlyLimit, new: MonthlyLimit): Boolean =
            old.text == new.text
    }
) {
    init {
        // This is the only delegate, so every item is bound through it.
        delegates.add(
            SuspiciousOperationDelegate(
                ComponentFactory(7),
                DocumentOrLimitFilter(3, 1),
                ItemBinder(1),
                InflaterFromParent
            )
        )
    }
}
