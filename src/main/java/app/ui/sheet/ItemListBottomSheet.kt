/*
 * Shows a bottom sheet that lists items by title and reports the tapped one to a callback. Factory
 * creates the sheet, stores the callback and list on the instance, and shows it. onCreateView
 * inflates the layout, checks its required views and keeps them in a holder. onViewCreated then
 * uses that holder to wire the close button and fill the list. A tap calls the callback first and
 * then dismisses the sheet.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.list.RecyclerHolder
import app.paging.ViewFinder
import app.ui.levels.ItemModel
import app.ui.levels.ParentInflaterFunction
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.ItemCurrencyBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.IconButton

class ItemListBottomSheet : BottomSheetDialogFragment() {

    object Factory {
        fun show(
            fragmentManager: FragmentManager,
            items: List<ItemModel>,
            onItemSelected: (ItemModel) -> Unit
        ) {
            val tag = ItemListBottomSheet::class.java.simpleName
            // Both values are assigned on the instance before show, so they are in place when
            // onViewCreated reads them.
            val dialog = ItemListBottomSheet().apply {
                this.onItemSelected = onItemSelected
                this.items = items
            }
            dialog.show(fragmentManager, tag)
        }
    }

    var binding: RecyclerHolder? = null
    var onItemSelected: (ItemModel) -> Unit = {}
    var items: List<ItemModel>? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = LayoutInflater.from(requireContext()).inflate(2131558433, null, false)
        // id always holds the view being checked, so the error below names the first missing one;
        // for example, if the button is found but the list is absent, it names the list's id.
        var id = 2131362001
        val button = ViewFinder.findChildViewById(view, 2131362001) as IconButton?
        if (button != null) {
            id = 2131363514
            val recyclerView = ViewFinder.findChildViewById(view, 2131363514) as RecyclerView?
            if (recyclerView != null) {
                id = 2131364300
                // This text view is only checked for presence and is not kept in the holder.
                if (ViewFinder.findChildViewById(view, 2131364300) as MaterialTextView? != null) {
                    // The root is cast to ConstraintLayout, which throws if the layout's root is
                    // of another type.
                    val layout = view as ConstraintLayout
                    binding = RecyclerHolder(layout, button, recyclerView)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without a holder there is nothing to wire, so setup is skipped.
        val binding = binding ?: return
        binding.run {
            val listView = recyclerView
            button.setOnClickListener { dismiss() }
            // The callback runs before dismiss is requested.
            val onItemClick: (ItemModel) -> Unit = {
                onItemSelected.invoke(it)
                dismiss()
            }
            // One row per item: its title; a tap on the row reports the item.
            val delegate = adapterDelegateViewBinding<ItemModel, ItemModel, ItemCurrencyBinding>(
                { inflater, parent -> ItemCurrencyBinding.inflate(inflater, parent, false) },
                { item, _, _ -> item is ItemModel },
                ParentInflaterFunction,
            ) {
                val row = this
                row.binding.root.setOnClickListener { onItemClick(row.item) }
                bind { row.binding.title.text = row.item.title }
            }
            val levelsAdapter = ListDelegationAdapter<List<ItemModel>>(delegate)
            listView.adapter = levelsAdapter
            // The adapter is read back through a safe cast, and a null items list is passed to it
            // as is.
            @Suppress("UNCHECKED_CAST")
            val listAdapter = listView.adapter as? ListDelegationAdapter<List<ItemModel>>
            listAdapter?.items = items
        }
    }

}
