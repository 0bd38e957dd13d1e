/*
 * Shows a searchable list of payers. The Moxy presenter is built once from the navigation
 * arguments and two injected use cases. It receives query changes through the base search fragment
 * and sends results back through showItems and showQuery. Tapping a row passes the partner's name
 * to the presenter. The adapter is created with the fragment but is attached to the RecyclerView
 * only in onViewCreated.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import databinding.PartnerBinding
import app.ui.store.DelegateAdapter
import app.ui.helpers.scrollToTopOnDataChange
import app.invoicing.InvoiceNoteUpdater
import app.invoicing.PayerSetter
import ui.list.ItemDiffCallback
import ui.list.ItemListAdapter
import app.model2.Partner
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.search.ui.BindingSearchFragment

class SearchPayerFragment : BindingSearchFragment(), SearchPayerView {

    val navArgs by navArgs<SearchPayerFragmentArgs>()

    /**
     * moxyPresenter creates this lazily on first access, and navArgs is read at that moment.
     */
    val presenter by moxyPresenter {
        SearchPayerPresenter(
            args = navArgs,
            searchUseCase = get<InvoiceNoteUpdater>(),
            selectUseCase = get<PayerSetter>(),
        )
    }

    override fun getSearchPresenter(): BaseSearchPresenter<*> = presenter

    // Delegate arguments: item binding, item type check, holder setup, inflater provider
    private val adapter = ItemListAdapter(ItemDiffCallback()).apply {
        delegatesManager.addDelegate(
            DelegateAdapter<Partner, Partner, PartnerBinding>(
                { inflater, parent -> PartnerBinding.inflate(inflater, parent, false) },
                { item, _, _ -> item is Partner },
                {
                    // Only the name is sent, and the presenter maps it back to the full Partner
                    // from its latest results.
                    itemView.setOnClickListener { presenter.onSelectItem(getItem().name) }
                    // The row shows the payer's name and INN.
                    bind {
                        binding.root.findViewById<android.widget.TextView>(com.qualeto.android.R.id.tvTitle).text = getItem().name
                        binding.root.findViewById<android.widget.TextView>(com.qualeto.android.R.id.tvSubtitle).text = getItem().inn
                    }
                },
                { parent -> LayoutInflater.from(parent.context) },
            )
        )
    }

    /**
     * Does nothing while the binding is absent or the adapter is not an ItemListAdapter, for
     * example before onViewCreated.
     */
    override fun showItems(items: List<Partner>) {
        (binding?.recyclerView?.adapter as? ItemListAdapter)?.setItems(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.recyclerView.adapter = adapter
            it.recyclerView.scrollToTopOnDataChange()
            getToolbar()?.resetSearchInput()
        }
    }

    override fun showQuery(query: String) {
        binding?.toolbar?.editSearch?.setText(query)
    }
}
