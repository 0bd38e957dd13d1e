/*
 * Compares coin rows for a list differ: the code decides whether two items are the same row, and
 * only icon and name decide whether that row needs rebinding.
 */
package coin.adapter

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem

class CoinItemDiffCallback : DiffUtil.ItemCallback<CoinItem>() {

    override fun areContentsTheSame(oldItem: CoinItem, newItem: CoinItem): Boolean {
        return oldItem.icon == newItem.icon && oldItem.name == newItem.name
    }

    override fun areItemsTheSame(oldItem: CoinItem, newItem: CoinItem): Boolean {
        return oldItem.code == newItem.code
    }
}
