package invoice.list

import app.adapter.DiffDelegationAdapter
import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.invoicing.Invoice

/**
 * All behaviour comes from DiffDelegationAdapter; this only fixes the item type.
 */
class InvoiceListAdapter(
    diffCallback: DiffUtil.ItemCallback<Invoice>
) : DiffDelegationAdapter<Invoice>(diffCallback)
