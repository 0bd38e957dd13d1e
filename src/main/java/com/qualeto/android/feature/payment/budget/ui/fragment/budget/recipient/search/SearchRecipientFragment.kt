/*
 * Shows budget-recipient search results in a list and passes row taps to SearchRecipientPresenter.
 * Moxy builds the presenter from the navigation arguments and two Koin-resolved dependencies, and
 * the base search fragment reaches it through getSearchPresenter. onViewCreated must install the
 * DiffListAdapter before the presenter pushes results, because showCounterParties reads the
 * adapter back from the RecyclerView and hands it the new list. Recent recipients and searched
 * recipients share one row layout but use different delegates and click paths.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.payment.RecentCounterParty
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import app.ui.store.DelegateAdapter
import app.ui.factory.ListItemTypeMatcher
import app.ui.helpers.scrollToTopOnDataChange
import databinding.ItemRecipientBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.requisites.DiffListAdapter
import app.ui.requisites.ItemTypeMatcher
import app.ui.requisites.RequisitesDiffCallback
import app.ui.requisites.ViewInflaterFactory
import app.ui.requisites.ViewInflaterProvider
import app.search.ui.BindingSearchFragment

class SearchRecipientFragment : BindingSearchFragment(), SearchRecipientView {

    /**
     * Parsed lazily by navArgs from the fragment arguments, first when the presenter factory below
     * runs.
     */
    private val args: SearchRecipientFragmentArgs by navArgs()

    internal val presenter: SearchRecipientPresenter by moxyPresenter {
        // Koin resolves both get() calls from the constructor's parameter types, RecipientSearch
        // first and then BudgetStateProvider.
        SearchRecipientPresenter(args, get(), get())
    }

    override fun getSearchPresenter(): BaseSearchPresenter<*> = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.resetSearchInput()
        binding?.let { it.recyclerView.scrollToTopOnDataChange() }
        binding?.let {
            val recyclerView = it.recyclerView
            // A row shows the recipient's name and INN; a tap picks it.
            val adapter = DiffListAdapter(RequisitesDiffCallback())
            val delegatesManager = adapter.delegates
            // A tap on a RecentCounterParty row calls the presenter directly, which writes the
            // pick into the budget payment state.
            delegatesManager.addDelegate(
                DelegateAdapter<RecentCounterParty, Any, ItemRecipientBinding>(
                    { inflater, parent -> ItemRecipientBinding.inflate(inflater, parent, false) },
                    ItemTypeMatcher(0),
                    {
                        bind { binding.recipientName.text = getItem().name; binding.recipientInn.text = getItem().inn }
                        itemView.setOnClickListener { presenter.selectCounterParty(getItem()) }
                    },
                    ViewInflaterProvider
                )
            )
            delegatesManager.addDelegate(
                DelegateAdapter<CounterParty, Any, ItemRecipientBinding>(
                    { inflater, parent -> ItemRecipientBinding.inflate(inflater, parent, false) },
                    ListItemTypeMatcher(3, 1),
                    {
                        bind { binding.recipientName.text = getItem().name; binding.recipientInn.text = getItem().inn }
                        // A tap on a searched CounterParty row goes through
                        // SelectCounterPartyAction instead, which receives the presenter itself
                        // rather than the item alone.
                        itemView.setOnClickListener { SelectCounterPartyAction(presenter, getItem()).invoke() }
                    },
                    ViewInflaterFactory
                )
            )
            // From here on, showCounterParties can find this adapter through the RecyclerView.
            recyclerView.adapter = adapter
        }

    }

    /**
     * The presenter calls this on first attach with the trimmed initial query, so the text lands
     * in the toolbar search field.
     */
    override fun showError(text: String) {
        binding?.toolbar?.editSearch?.setText(text)
    }

    /**
     * setItems diffs the new list against the current one using RequisitesDiffCallback.
     */
    override fun showCounterParties(items: List<CounterParty>) {
        (binding?.recyclerView?.adapter as DiffListAdapter).setItems(items)
    }

}
