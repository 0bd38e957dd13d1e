/*
 * Lets the user search for an address and hands the chosen one back to the previous screen. Typed
 * text goes to the Moxy presenter, which answers through the OrderAddressView callbacks.
 * showAddresses fills the list and picks the empty-state text, and showSelectedAddress returns the
 * result and closes the screen. The list adapter is built in onViewCreated and kept in a field, so
 * results that arrive before the view exists do not reach the list.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.order.address

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.address.AddressSelectionPresenter
import com.qualeto.android.presentation.view.card_account.management.issue.order.address.OrderAddressView
import databinding.AddressSelectionBinding
import app.ui.helpers.gone
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateUp
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import moxy.presenter.InjectPresenter
import app.order.SuggestionAddress
import app.ui.screen.BaseFragment
import app.address.search.AddressSearchAdapter
import card.address.selection.AddressSearchHandler
import card.address.selection.AddressSelectionFragmentArgs

class AddressSelectionFragment : BaseFragment<AddressSelectionBinding>(), OrderAddressView {

    val args by navArgs<AddressSelectionFragmentArgs>()

    @InjectPresenter
    lateinit var presenter: AddressSelectionPresenter

    /**
     * The parent fragment manager gets the result under "ADDRESS_REQUEST_CODE" with the address
     * under "ADDRESS". The screen that listens must use the same two keys. It receives the result
     * before navigateUp closes this screen, and a null address is stored as a null value.
     */
    override fun showSelectedAddress(address: SuggestionAddress?) {
        val bundle = bundleOf("ADDRESS" to address)
        parentFragmentManager.setFragmentResult("ADDRESS_REQUEST_CODE", bundle)
        navigateUp()
    }

    /**
     * Writes the given text into the search field and puts the cursor at the end so typing goes on
     * after it. A null text becomes an empty search field.
     */
    override fun showPostalCodeError(text: String?) {
        binding?.run {
            toolbar.setSearchText(text.orEmpty())
            toolbar.moveCursorToEnd()
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding?.errorLayout?.setFadeVisible(visible)
    }

    /**
     * Turns on the error layout's progress bar. Every argument is ignored.
     */
    override fun showProgress(percentage: Int, totalSize: Int, showProgress: Boolean, updateText: Boolean) {
        binding?.errorLayout?.setVisibleProgressBar(true)
    }

    /**
     * Hides the soft keyboard that the search field may have opened, so it does not stay on screen
     * after this fragment stops.
     */
    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AddressSelectionBinding {
        return AddressSelectionBinding.inflate(inflater, container, false)
    }

    /**
     * Null until onViewCreated builds it. Until then showAddresses changes only the empty-state
     * views.
     */
    private var adapter: ListDelegationAdapter<MutableList<SuggestionAddress>>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the binding is null, every step below is skipped, including the adapter setup.
        with(binding) {
            if (this != null) {
                val rvAddresses = recyclerView
                val toolbar = toolbar
                emptyText.text = getString(R.string.search_hint)
                toolbar.setPressLift()
                rvAddresses.setRipple()
                toolbar.resetSearchInput()
                toolbar.setOnNavClickListener {
                    navigateUp()
                }
                // Each text change goes to the presenter, and the results come back through
                // showAddresses.
                toolbar.addSearchTextListener { text ->
                    presenter.onSearchTextChanged(text)
                }
                // Tapping the error layout shows it in its loading state and asks the presenter to
                // load the addresses again.
                errorLayout.setOnClickListener {
                    errorLayout.setFadeVisible(true)
                    presenter.loadAddresses()
                }

                val adapter = AdapterDelegatesManager<MutableList<SuggestionAddress>>().apply {
                    // this@with is the binding, so the handler gets both the views and the
                    // fragment.
                    addDelegate(AddressSearchAdapter(AddressSearchHandler(this@with, this@AddressSelectionFragment)))
                }
                this@AddressSelectionFragment.adapter = ListDelegationAdapter(adapter)

                rvAddresses.setLayoutManager(LinearLayoutManager(requireContext()))
                rvAddresses.adapter = this@AddressSelectionFragment.adapter
            }
        }
    }

    override fun showAddresses(addresses: List<SuggestionAddress>?, text: String) {
        adapter?.run {
            // The items are copied into a new ArrayList to fit the MutableList type. Null
            // addresses clear the items, and notifyDataSetChanged then redraws the whole list.
            items = addresses?.let { ArrayList(it) }
            notifyDataSetChanged()
        }

        // Empty query shows the hint, a query without results shows the "nothing found" text
        with(binding) {
            // The empty query is checked first. For text "" with three results, the list still
            // holds the three items while emptyText shows the empty_address string.
            when {
                text.isEmpty() -> {
                    this?.emptyText?.text = getString(R.string.empty_address)
                    this?.emptyText?.visibility = View.VISIBLE
                }

                !addresses.isNullOrEmpty() -> {
                    this?.emptyText?.gone()
                    // New results are shown from the first item.
                    this?.recyclerView?.scrollToPosition(0)
                }

                else -> {
                    this?.emptyText?.text = getString(R.string.nothing_found)
                    this?.emptyText?.visibility = View.VISIBLE
                }
            }
        }
    }
}
