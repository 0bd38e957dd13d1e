package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.DetailDiffCallback
import app.flow.ItemBankBinding
import com.qualeto.android.domain.entity.sbp.Detail

/**
 * The bank list of the SBP bank search: one row per bank with its name; tapping a row hands
 * its Detail to [onBankClick]. Items are compared by DetailDiffCallback (bank id, then name and
 * recipient).
 */
class BankAdapter(
    private val onBankClick: (Detail) -> Unit
) : ListAdapter<Any, BankAdapter.BankViewHolder>(DetailDiffCallback()) {

    class BankViewHolder(val binding: ItemBankBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder =
        BankViewHolder(ItemBankBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val bank = getItem(position) as Detail
        holder.binding.itemName.text = bank.bankDetails?.bankName.orEmpty()
        holder.binding.root.setOnClickListener { onBankClick(bank) }
    }
}
