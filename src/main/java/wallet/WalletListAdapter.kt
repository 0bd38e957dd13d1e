/*
 * Shows a mixed list of internal wallets, external wallets, an add-wallet row, String section
 * titles and an empty-state row, and picks each row's layout by the item's runtime type. Each
 * DelegateAdapter pairs a binding inflater, a type check, a setup block and one of the
 * ViewInflater objects. AsyncListDifferDelegationAdapter compares each new list against the old
 * one with WalletDiffCallback before it updates the rows.
 */
package wallet

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.ui.store.DelegateAdapter
import com.qualeto.android.feature.crypto.buying.databinding.ItemAddWalletBinding
import com.qualeto.android.feature.crypto.buying.databinding.ItemEmptyWalletListBinding
import com.qualeto.android.feature.crypto.buying.databinding.ItemExternalWalletBinding
import com.qualeto.android.feature.crypto.buying.databinding.ItemInternalWalletBinding
import com.qualeto.android.feature.crypto.buying.databinding.ItemWalletSectionTitleBinding
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

class WalletListAdapter(onItemClick: (Any) -> Unit) :
    AsyncListDifferDelegationAdapter<Any>(WalletDiffCallback()) {

    /**
     * All five delegates are registered here, before any list is submitted; an item of any other
     * type has no delegate to draw it.
     */
    init {
        // Only wallet rows and the add-wallet row forward clicks to onItemClick; wallet rows show
    // their name and their balance or address.
        delegatesManager.addDelegate(DelegateAdapter<InternalWallet, Any, ItemInternalWalletBinding>(
            { inflater, parent ->
                ItemInternalWalletBinding.inflate(inflater, parent, false)
            },
            { item, _, _ -> item is InternalWallet },
            {
                // getItem() runs when the row is tapped, so the click reports the item bound to
                // the row at that moment, not the one it was created for.
                binding.root.setOnClickListener { onItemClick(getItem()) }
                // The wallet's name over its balance of the coin.
                bind {
                    binding.title.text = getItem().walletName
                    binding.mainDescription.text = getItem().amount
                }
            },
            ViewInflaterFifth))

        delegatesManager.addDelegate(DelegateAdapter<ExternalWallet, Any, ItemExternalWalletBinding>(
            { inflater, parent ->
                ItemExternalWalletBinding.inflate(inflater, parent, false)
            },
            { item, _, _ -> item is ExternalWallet },
            {
                // This uses the same click path as the internal wallet rows, so the ExternalWallet
                // item itself reaches onItemClick.
                binding.root.setOnClickListener { onItemClick(getItem()) }
                // The recipient's name (a recent one is named by its address) over its address.
                bind {
                    binding.title.text = getItem().title
                    binding.mainDescription.text = getItem().address
                }
            },
            ViewInflaterThird))

        // This row binds no data; it only passes its AddWallet item to onItemClick when tapped.
        delegatesManager.addDelegate(DelegateAdapter<AddWallet, Any, ItemAddWalletBinding>(
            { inflater, parent ->
                ItemAddWalletBinding.inflate(inflater, parent, false)
            },
            { item, _, _ -> item is AddWallet },
            { binding.root.setOnClickListener { onItemClick(getItem()) } },
            ViewInflaterFourth))

        // Every String in the list becomes a section title. Because WalletDiffCallback never
        // matches two Strings, submitting the same title again still replaces its row.
        delegatesManager.addDelegate(DelegateAdapter<String, Any, ItemWalletSectionTitleBinding>(
            { inflater, parent ->
                ItemWalletSectionTitleBinding.inflate(inflater, parent, false)
            },
            { item, _, _ -> item is String },
            { bind { binding.title.text = getItem() } },
            ViewInflaterFirst))

        // The empty-state row sets no click listener, so tapping it does nothing.
        delegatesManager.addDelegate(DelegateAdapter<EmptyWalletList, Any, ItemEmptyWalletListBinding>(
            { inflater, parent ->
                ItemEmptyWalletListBinding.inflate(inflater, parent, false)
            },
            { item, _, _ -> item is EmptyWalletList },
            { bind { binding.text.text = getItem().text } },
            ViewInflaterSecond))
    }
}
