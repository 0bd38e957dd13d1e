package coinlist

import app.ui.store.DelegateViewHolder
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import databinding.ItemCoinBinding

/** A coin's row of the coin list: its name, code and icon; a tap hands the coin on. */
fun DelegateViewHolder<CoinItem, ItemCoinBinding>.bindCoin(onClick: (CoinItem) -> Unit) {
    binding.itemList.setOnClickListener { onClick(getItem()) }
    bind {
        binding.itemList.setTitle(getItem().name)
        binding.itemList.setMainDescription(getItem().code)
        binding.itemList.loadLeftImage(getItem().icon)
    }
}
