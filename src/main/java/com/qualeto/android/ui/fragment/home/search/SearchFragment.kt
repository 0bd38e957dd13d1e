/*
 * Searches operations: each change of the toolbar's search text goes to presenter.search, and the
 * presenter answers through SearchView with a paged LiveData of operations, a result count and the
 * empty-state switch. The fragment keeps the LiveData it observes so that a new result set
 * replaces the old observer. Tapping an operation opens its details as a dialog.
 */
package com.qualeto.android.ui.fragment.home.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import app.flow.SearchOperationsBinding
import app.operations2.OperationAdapterDelegate
import app.operations2.OperationDiffCallback
import app.card.adapter.EmptyListAdapter
import app.ui.helpers.setPressLift
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.presentation.presenter.home.search.SearchPresenter
import com.qualeto.android.presentation.view.home.search.SearchView
import moxy.ktx.moxyPresenter
import navigation.args.SearchFragmentArgs
import navigation.args.ToOperationDetailsArgs
import org.koin.android.ext.android.get

/**
 * Searches the operations of one account (the account of the home screen's search button): what
 * the user types goes to the presenter, the found operations open their details.
 */
class SearchFragment : BaseFragment<SearchOperationsBinding>(), SearchView {

    private val args by navArgs<SearchFragmentArgs>()

    internal val presenter by moxyPresenter { SearchPresenter(args, get(), get()) }

    /**
     * Created with the fragment, not the view, so it is reattached to each new RecyclerView in
     * onViewCreated.
     */
    private val operationsAdapter = EmptyListAdapter(OperationDiffCallback())

    /**
     * The results currently observed, or null when none are shown.
     */
    private var shownOperations: LiveData<PagedList<Operation>>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchOperationsBinding =
        SearchOperationsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.toolbar.setPressLift()
        binding.toolbar.setSearchVisibility(true)
        binding.toolbar.setSearchHint(R.string.search_operations)
        binding.toolbar.setOnNavClickListener { navigateUp() }
        // Every text change starts a search; no debounce happens here.
        binding.toolbar.addSearchTextListener { text -> presenter.search(text) }
        operationsAdapter.delegates.addDelegate(
            OperationAdapterDelegate(true) { operation -> showDialog(ToOperationDetailsArgs(operation)) }
        )
        binding.recyclerView.adapter = operationsAdapter
    }

    override fun showSearchResults(count: Int) {
        // The message shows only for a count of zero.
        binding?.messageView?.isVisible = count == 0
    }

    override fun showOperations(operations: LiveData<PagedList<Operation>>?) {
        // Observers of the previous results are removed first, so an older list can't overwrite
        // newer results.
        shownOperations?.removeObservers(viewLifecycleOwner)
        shownOperations = operations
        if (operations == null) {
            // Null results clear the list instead of leaving old items on screen.
            operationsAdapter.setItems(emptyList())
            return
        }
        // Each emission is copied into a plain list for the adapter.
        operations.observe(viewLifecycleOwner) { list -> operationsAdapter.setItems(ArrayList<Any>(list)) }
    }

    override fun setSearchEnabled(enabled: Boolean) {
        binding?.toolbar?.getEditSearch()?.isEnabled = enabled
    }

    override fun setEmptyVisible(visible: Boolean) {
        binding?.messageView?.apply {
            // The text is set on every call, so the message always reads "nothing found" when it
            // shows.
            setText(R.string.nothing_found)
            isVisible = visible
        }
    }

    override fun clearSearch() {
        binding?.toolbar?.setSearchText("")
    }
}
