/*
 * Shows a bank search screen: a search toolbar above one list mixing found banks and hint rows.
 * The Moxy-built presenter pushes lists back through showResults and the query through
 * setQueryText, while row taps and keyboard visibility changes flow back to it.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.list.items.ItemAdapter
import app.list.items.MixedItemDiffCallback
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import app.flow.ItemBankBinding
import itembinding.ItemBankHintBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.payment.Bank as BankDetails
import app.payment.RecentCounterParty.Bank as BankSearchHint
import app.search.ui.BindingSearchFragment
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.requestFocusAndShow
import app.ui.helpers.scrollToTopOnDataChange
class SearchBankFragment : BindingSearchFragment(), SearchBankView {

    private val args: SearchBankFragmentArgs by navArgs()

    /**
     * Koin resolves the two get() calls by the constructor's parameter types, a details loader and
     * a state provider.
     */
    val presenter by moxyPresenter { SearchBankPresenter(args, get(), get()) }

    override fun getSearchPresenter(): BaseSearchPresenter<*> {
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchBinding = binding
        // Without a binding none of the setup runs, so the list gets no adapter and the search
        // field is not focused.
        if (searchBinding != null) {
            val recyclerView = searchBinding.recyclerView
            recyclerView.scrollToTopOnDataChange()
            val onBankClick = { bank: BankDetails -> presenter.onItemSelected(bank) }
            val onHintClick = { hint: BankSearchHint -> presenter.onItemSelected(hint) }
            // One adapter with two delegates: items are routed by type to BankDetails rows or
            // BankSearchHint rows, and each row's click passes its item to the presenter's onItemSelected.
            val adapter = ItemAdapter(MixedItemDiffCallback())
            val delegatesManager = adapter.delegates
            delegatesManager.addDelegate(
                adapterDelegateViewBinding<BankDetails, Any, ItemBankBinding>(
                    { inflater, parent -> ItemBankBinding.inflate(inflater, parent, false) }
                ) {
                    itemView.setOnClickListener { onBankClick(item) }
                    bind { binding.itemName.text = item.dstBankName }
                }
            )
            delegatesManager.addDelegate(
                adapterDelegateViewBinding<BankSearchHint, Any, ItemBankHintBinding>(
                    { inflater, parent -> ItemBankHintBinding.inflate(inflater, parent, false) }
                ) {
                    // Hint rows have no bind block, so they show only what the inflated layout
                    // holds; a tap still passes the hint item to the presenter.
                    itemView.setOnClickListener { onHintClick(item) }
                }
            )
            recyclerView.adapter = adapter
            val editSearch = searchBinding.toolbar.editSearch
            if (editSearch != null) {
                // Keyboard visibility changes on the search field reach the presenter through
                // onKeyboardVisibilityChanged.
                editSearch.observeImeVisibility { visible -> presenter.onKeyboardVisibilityChanged(visible) }
                editSearch.requestFocusAndShow()
            }
        }
    }

    override fun setButtonVisible(visible: Boolean) {
    }

    override fun setQueryText(query: String) {
        val searchBinding = binding
        // Each step is null-safe, so with no binding or no search field the query is simply not
        // shown.
        searchBinding?.toolbar?.editSearch?.setText(query)
    }

    override fun showResults(items: List<Any>) {
        // The safe cast drops the items when no list with an ItemAdapter is available.
        val adapter = getRecyclerView()?.adapter as? ItemAdapter
        adapter?.setItems(items)
    }

    override fun updateListVisibility(visible: Boolean) {
    }
}
