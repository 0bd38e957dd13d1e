package adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.domain.entity.organization.PaymentForms

/**
 * Uses PaymentFormsDiffCallback unless another callback is passed in.
 */
class PaymentFormsAdapter(
    diffCallback: DiffUtil.ItemCallback<PaymentForms.Category> = PaymentFormsDiffCallback()
) : AsyncListDifferDelegationAdapter<PaymentForms.Category>(diffCallback) {
    /** The delegates manager, open to the screen that registers the category rows. */
    val delegates get() = delegatesManager
}
