package ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.invoicing.Invoice

/**
 * By default, items are diffed with ProductDiffCallback, which matches products by id.
 */
class ProductAdapter(
    diffCallback: DiffUtil.ItemCallback<Invoice.Product> = ProductDiffCallback(),
    vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<Invoice.Product>>
) : com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<Invoice.Product>(diffCallback, *delegates)
