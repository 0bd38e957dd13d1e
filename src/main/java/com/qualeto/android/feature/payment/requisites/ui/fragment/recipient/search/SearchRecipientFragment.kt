/*
 * Runs a recipient search screen whose list and search field are driven by a Moxy presenter. The
 * presenter is built on first access from the navigation args plus three dependencies that Koin
 * resolves by type. In onViewCreated, the list gets an adapter that draws each RequisitesItem with
 * ItemRecipientBinding and sends taps and long presses to the presenter. The search field gets a
 * length cap and a paste handler. The presenter calls back through showMessage to fill the field,
 * showRecipients to replace the list and showResult to return a bundle and leave.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import databinding.ItemRecipientBinding
import app.ui.store.DelegateAdapter
import app.ui.helpers.navigateUp
import app.ui.helpers.scrollToTopOnDataChange
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import recipientdelegate.bindRecipient
import app.ui.history.HistoryAdapter
import app.ui.history.HistoryDiffCallback
import app.requisites.model.RequisitesItem
import app.search.ui.BindingSearchFragment

class SearchRecipientFragment :
    BindingSearchFragment(),
    SearchRecipientView {

    internal val presenter: SearchRecipientPresenter by moxyPresenter {
        // Each get() is resolved by Koin from the type of the matching constructor parameter, in
        // declaration order.
        SearchRecipientPresenter(navArgs, get(), get(), get())
    }

    /**
     * The delegate builds the args from the fragment's arguments bundle through
     * SearchRecipientFragmentArgs.fromBundle when first read.
     */
    private val navArgs: SearchRecipientFragmentArgs by navArgs()

    override fun getSearchPresenter(): BaseSearchPresenter<*> = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // New result lists are shown from their first row rather than from the old scroll
        // position.
        binding?.recyclerView?.scrollToTopOnDataChange()
        getToolbar()?.resetSearchInput()

        binding?.let { searchBinding ->
            val recycler = searchBinding.recyclerView
            // Both handlers are created once and shared by every row that bindRecipient binds.
            val onRecipientClick: (RequisitesItem) -> Unit = { item -> presenter.onRecipientClick(item) }
            val onRecipientLongClick: (RequisitesItem) -> Unit = { item -> presenter.onRecipientLongClick(item) }
            recycler.adapter =
                HistoryAdapter(HistoryDiffCallback()).apply {
                    // The predicate accepts every RequisitesItem, so all such items get the
                    // recipient row layout.
                    delegates.addDelegate(
                        DelegateAdapter(
                            { inflater, parent -> ItemRecipientBinding.inflate(inflater, parent, false) },
                            { item, _, _ -> item is RequisitesItem },
                            { bindRecipient(onRecipientClick, onRecipientLongClick) },
                            { parent -> LayoutInflater.from(parent.context) }
                        )
                    )
                }
        }
        (binding?.toolbar?.editSearch as? HiceTextInputEditText)?.let {
            // LengthFilter truncates typed or pasted input beyond 160 characters.
            it.filters = arrayOf(InputFilter.LengthFilter(160))
            // Pasted text goes to the presenter, which searches it as it does typed text.
            it.onPaste = { text -> presenter.onPaste(text) }
        }
    }

    override fun showMessage(message: String) {
        // The presenter uses this to put the initial query into the field when it first attaches.
        binding?.toolbar?.editSearch?.setText(message)
    }

    override fun showResult(
        requestKey: String,
        resultBundle: Bundle
    ) {
        // The result is posted under requestKey before navigateUp, so the listener on the previous
        // screen receives it as this screen closes.
        parentFragmentManager.setFragmentResult(requestKey, resultBundle)
        navigateUp()
    }

    override fun showRecipients(addresses: List<RequisitesItem>) {
        (binding?.recyclerView?.adapter as HistoryAdapter).setItems(addresses)
    }
}
