/*
 * Shows counterparty search results and hands the picked counterparty back to the screen that
 * opened it. The Moxy presenter is built from the navigation arguments and an injected dependency,
 * and it also serves as the base class's search presenter. It pushes result lists through
 * showCounterparties into the adapter built in onViewCreated. When the presenter calls openScreen,
 * the result bundle is posted and the fragment navigates up.
 */
package com.qualeto.android.feature.counterparty.check.search

import ui.adapter.diff.ItemDiffCallback
import ui.adapter.diff.ItemListAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import counterparty.CounterPartyItem
import databinding.ItemCounterPartyBinding
import databinding.SearchAddressBinding
import app.ui.helpers.navigateUp
import app.ui.helpers.scrollToTopOnDataChange
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.search.ui.BindingSearchFragment

internal class SearchCounterPartyFragment : BindingSearchFragment(), SearchCounterpartyView {

    val presenter: SearchCounterpartyPresenter by moxyPresenter { SearchCounterpartyPresenter(args, get()) }

    override fun getSearchPresenter(): BaseSearchPresenter<*> = presenter

    override fun showCounterparties(counterparties: List<CounterPartyItem>?) {
        (binding?.recyclerView?.adapter as ItemListAdapter).items = counterparties
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.scrollToTopOnDataChange()
        // Clears any search text left in the toolbar's input when the view is built.
        getToolbar()?.resetSearchInput()
        binding?.let {
            val recyclerView = it.recyclerView
            val onLoadCounterparty: () -> Unit = { presenter.loadCounterparty() }
            val onCounterpartyClick: (CounterPartyItem) -> Unit = { item -> presenter.onCounterpartyClicked(item) }
            val adapter = ItemListAdapter(ItemDiffCallback())
            adapter.delegatesManager.addDelegate(
                adapterDelegateViewBinding<CounterPartyItem, CounterPartyItem, ItemCounterPartyBinding>(
                    { inflater, parent -> ItemCounterPartyBinding.inflate(inflater, parent, false) }
                ) {
                    binding.root.setOnClickListener { onCounterpartyClick(item) }
                    bind {
                        binding.itemName.text = item.dstName
                        // Runs on every row bind, so each row that is bound asks the presenter to
                        // load counterparties.
                        onLoadCounterparty()
                    }
                }
            )
            recyclerView.adapter = adapter
        }
    }

    override fun openScreen(requestKey: String, result: Bundle) {
        // The bundle goes to the listener registered for requestKey on the parent fragment
        // manager.
        parentFragmentManager.setFragmentResult(requestKey, result)
        navigateUp()
    }

    /**
     * Read when the presenter factory first runs, so the presenter gets this screen's navigation
     * arguments.
     */
    private val args: SearchCounterpartyFragmentArgs by navArgs()
}
