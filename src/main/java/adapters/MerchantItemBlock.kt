package adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import databinding.ItemMerchantBinding

/**
 * Binds one merchant row (the merchant pager of PaymentServiceCardView): a click on the row
 * reports the merchant the holder is bound to at click time, as MerchantsFragment's rows do.
 */
fun merchantItemBlock(
    onMerchant: (Merchant) -> Unit,
): AdapterDelegateViewBindingViewHolder<Merchant, ItemMerchantBinding>.() -> Unit = {
    binding.root.setOnClickListener { onMerchant(item) }
}
