/*
 * Renders each Me2MeBank as one list row. An entry with a null id becomes the add-another-bank
 * row, with a fixed title and plus icon, and its clicks go to onAddBankClick. Any other entry
 * shows its own name and icon, and its clicks go to onBankSelected with that bank.
 */
package app.sbp.banks

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseAdapter
import app.filelist.BindingViewHolder
import app.adapter.ItemBindings
import com.qualeto.android.R
import com.qualeto.android.databinding.ItemFpsBankBinding
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank

class Me2MeBankDelegate(
    val onAddBankClick: () -> Unit,
    private val onBankSelected: (Me2MeBank) -> Unit,
) : BaseAdapter() {

    /**
     * Claims every position whatever the item type, and the cast during binding assumes each item
     * is a Me2MeBank.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BankViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val bankHolder = holder as BankViewHolder
        val bank = items[position] as Me2MeBank
        // An entry without id is the "add another bank" item
        if (bank.id == null) {
            bankHolder.binding.itemList.apply {
                setTitle(bankHolder.itemView.context.getString(R.string.add_another_bank))
                loadLeftImage(iconRes = R.drawable.ic_blue_plus_circle)
                // The listener is set again on every bind, so a recycled row never keeps the
                // previous bank's click.
                setOnClickListener { onAddBankClick() }
            }
        } else {
            bankHolder.binding.itemList.apply {
                setTitle(bank.name)
                loadLeftImage(bank.icon)
                setOnClickListener { onBankSelected(bank) }
            }
        }
    }

    inner class BankViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemFpsBankBinding>(ItemBindings.inflate(parent, ItemFpsBankBinding::inflate))
}
