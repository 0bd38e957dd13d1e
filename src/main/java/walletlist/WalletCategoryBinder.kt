package walletlist

import android.view.View
import app.binding.list.ItemWalletBinding
import app.format.AppHelper
import app.ui.helpers.ViewHelper
import app.wallet.list.WalletCategory
import app.wallet.list.WalletItem
import app.wallet.list.WalletItemAdapter
import bindings.CryptoItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.feature.crypto.wallet.list.adapter.WalletItemDiffer

/**
 * Binds one category row of the crypto wallet list (WalletListFragment), as
 * app.wallet.list.WalletListBinder binds the same row: the category name, the expand arrow (its
 * state kept by category name in [expanded]; a category with none starts expanded), and the
 * category's wallets in a nested list (name, balance and currency; a tap selects the wallet).
 * A bind with payloads only refreshes the nested list.
 */
fun AdapterDelegateViewBindingViewHolder<WalletCategory, ItemWalletBinding>.bindWalletCategory(
    expanded: HashMap<String, Boolean>,
    onCategoryClick: (String) -> Unit,
    onWalletsChanged: () -> Unit,
    onWalletClick: (String) -> Unit,
) {
    bind { payloads ->
        if (payloads.isEmpty()) {
            binding.titleText.text = item.categoryName
            binding.copyButton.setOnClickListener { onWalletsChanged() }
            binding.arrow.setOnClickListener {
                onCategoryClick(item.categoryName)
                val open = expanded[item.categoryName] ?: true
                ViewHelper.toggleRotation(binding.arrow, open, true)
                binding.expandableLayout.setExpanded(open)
            }
            val open = expanded[item.categoryName] ?: true
            ViewHelper.toggleRotation(binding.arrow, open, false)
            binding.expandableLayout.setExpanded(open)
            // A full bind builds a new adapter and gives it the items before attaching it.
            val wallets = WalletItemAdapter(WalletItemDiffer())
            wallets.delegates.addDelegate(
                adapterDelegateViewBinding<WalletItem, WalletItem, CryptoItemBinding>(
                    { inflater, parent -> CryptoItemBinding.inflate(inflater, parent, false) }
                ) {
                    binding.root.setOnClickListener { onWalletClick(item.id) }
                    bind {
                        binding.title.text = item.walletName
                        binding.amount.text = AppHelper.formatNumber(8, item.balance)
                        binding.description.text = item.currency
                        binding.loader.visibility = if (item.isProgress) View.VISIBLE else View.GONE
                    }
                }
            )
            wallets.items = item.wallets
            binding.recycler.adapter = wallets
            binding.expandableLayout.invalidate()
        } else {
            (binding.recycler.adapter as? WalletItemAdapter)?.items = item.wallets
        }
    }
}
