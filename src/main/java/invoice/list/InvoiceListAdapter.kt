package invoice.list

import app.adapter.DiffDelegationAdapter as e_2
import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.invoicing.Invoice

/**
 * All behaviour comes from e_2; this only fixes the item type.
 */
class InvoiceListAdapter(
    diffCallback: DiffUtil.ItemCallback<Invoice>
) : e_2<Invoice>(diffCallback)
