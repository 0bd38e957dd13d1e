/*
 * Runs a contract picker screen. The fragment inflates the layout and checks that its required
 * views exist. It then sends toolbar close, search text and row clicks to the presenter, and the
 * presenter pushes contract lists back through showContracts. The recycler's adapter is created in
 * onViewCreated by setupRecycler, so showContracts only has an effect after that. Before then, the
 * adapter cast yields null and the list is dropped.
 */
package com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.contract

import adapters.ItemDiffCallback
import adapters.ItemListAdapter
import adapters.LayoutInflaterFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.contract.TalvoRoPresenter
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.contract.TalvoRoView
import com.qualeto.core.ui.widget.HiceToolbar
import app.contract2.Contract
import talvoro.TalvoRoFragmentArgs
import databinding.ContractSelectionBinding
import app.flow.DualItemListBinding
import app.ui.store.DelegateAdapter
import app.ui.helpers.addDivider
import app.ui.helpers.setDefaultRipple
import app.ui.helpers.setPressLift
import items.ContractListItemFactory
import app.factory.SelectableItemTypeMatcher
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class TalvoRoFragment :
    BaseFragment<ViewBinding>(),
    TalvoRoView {

    /**
     * Moxy invokes the factory lambda, and createPresenter reads navArgs, so the fragment's
     * arguments must be attached by the time it runs.
     */
    val presenter by moxyPresenter { createPresenter() }

    val navArgs: TalvoRoFragmentArgs by navArgs()

    /** Built as ConfirmActionProvider builds it: the picker's arguments and the analytics. */
    private fun createPresenter(): TalvoRoPresenter =
        TalvoRoPresenter(navArgs, get())

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        // Each lookup first stores its view id in id, so the exception names the first view that
        // is missing. For example, if the recycler is found but the toolbar is not, id holds
        // 2131364081 and the message names that resource.
        val view = inflater.inflate(2131558609, container, false)
        var id = 2131363511
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363511)
        if (recycler != null) {
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                id = 2131364369
                // This text view is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131364369) != null) {
                    return ContractSelectionBinding(view as ConstraintLayout, recycler, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ContractSelectionBinding?)?.apply {
            toolbar.setPressLift()
            toolbar.setOnNavClickListener { presenter.onCloseClick() }
            toolbar.addSearchTextListener { text ->
                presenter.onSearchTextChanged(text)
            }
            // The keyboard is hidden only when the search field loses focus, not when text
            // changes.
            toolbar.searchEditText?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    hideKeyboard()
                }
            }

            recycler.setupRecycler(
                itemsClicked = { contract -> presenter.onContractSelect(contract) },
            )
        }
    }

    override fun showContracts(contracts: List<Contract>?) {
        // If the binding is null or the adapter is not an ItemListAdapter, the contracts are
        // silently discarded. A null list becomes empty, which clears every row.
        val adapter = (binding as ContractSelectionBinding?)?.recycler?.adapter as? ItemListAdapter
        adapter?.items = contracts.orEmpty()
    }

    private fun RecyclerView.setupRecycler(
        itemsClicked: (Contract) -> Unit,
    ) {
        setDefaultRipple()
        addDivider(
            R.drawable.background_list_divider,
            1,
        )

        // This has to run before showContracts, because it installs the adapter that showContracts
        // looks up.
        layoutManager = LinearLayoutManager(requireContext())
        // Contracts from showContracts are diffed by ItemDiffCallback. The delegate renders each
        // row (its name and number, as the contract row's binder does) and sends row clicks to
        // itemsClicked.
        adapter = ItemListAdapter(
            ItemDiffCallback(),
            DelegateAdapter<Contract, Contract, DualItemListBinding>(
                ContractListItemFactory(9),
                SelectableItemTypeMatcher(3, 6),
                {
                    // getItem() is read inside the click lambda, so a click reports whichever
                    // contract the row holds at click time, even after the row is rebound.
                    bind {
                        binding.second.setTitle(getItem().name)
                        binding.second.setMainDescription(getItem().contractNumber)
                        binding.second.setOnClickListener { itemsClicked(getItem()) }
                    }
                },
                LayoutInflaterFactory,
            ),
        )
    }
}
