package items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.flow.DualItemListBinding
import com.qualeto.android.R
import com.qualeto.core.ui.widget.item.ItemList

/**
 * The row binding of the contract picker's list (TalvoRoFragment): one ItemList, held as both
 * halves of [DualItemListBinding], whose second half the row's binder fills. [kind] is the
 * factory's case number as the picker names it.
 */
class ContractListItemFactory(val kind: Int) : (LayoutInflater, ViewGroup) -> DualItemListBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): DualItemListBinding {
        val row = inflater.inflate(R.layout.item_contract, parent, false) as ItemList
        return DualItemListBinding(row, row)
    }
}
