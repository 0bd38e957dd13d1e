package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import databinding.ItemRecipientBinding
import databinding.SearchAddressBinding
import app.ui.store.DelegateAdapter
import app.ui.helpers.navigateUp
import app.ui.helpers.scrollToTopOnDataChange
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import recipientdelegate.bindRecipient
import app.ui.history.HistoryAdapter
import app.ui.history.HistoryDiffCallback
import app.requisites.model.RequisitesItem
import app.search.ui.BindingSearchFragment

class SearchRecipientFragment :
    BindingSearchFragment<SearchAddressBinding>(),
    SearchRecipientView {

    /**
     * The presenter is resolved from Koin with the navigation args as its parameter, so it sees
     * the same selectMode, accountType and initialQuery the fragment was opened with.
     */
    val presenter: SearchRecipientPresenter by moxyPresenter {
        get<SearchRecipientPresenter> { parametersOf(navArgs) }
    }

    private val navArgs: SearchRecipientFragmentArgs by navArgs()

    override fun getPresenter(): BaseSearchPresenter<*> = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { scrollToTopOnDataChange(it.recycler) }
        toolbar?.resetSearchInput()

        binding?.let { searchBinding ->
            val recycler = searchBinding.recycler
            // Clicks go straight to the presenter. The delegate below binds only RequisitesItem
            // entries.
            val onRecipientClick: (RequisitesItem) -> Unit = { item -> presenter.onRecipientClick(item) }
            val onRecipientLongClick: (RequisitesItem) -> Unit = { item -> presenter.onRecipientLongClick(item) }
            recycler.adapter =
                HistoryAdapter(HistoryDiffCallback()).apply {
                    delegatesManager.addDelegate(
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
            // The search input is capped at 160 characters, and pasted text is also passed to the
            // presenter. If the field is not a HiceTextInputEditText, neither the cap nor the
            // paste hook applies.
            it.filters = arrayOf(InputFilter.LengthFilter(160))
            it.setOnPaste { text -> presenter.onPaste(text) }
        }
    }

    override fun showMessage(message: String) {
        // This writes into the search field, so initialQuery appears as typed text.
        binding?.toolbar?.editSearch?.text = message
    }

    override fun showResult(
        requestKey: String,
        resultBundle: Bundle
    ) {
        parentFragmentManager.g0(resultBundle, requestKey)
        // The screen always closes after a result is handed on.
        navigateUp()
    }

    /**
     * This needs a live binding: the non-null cast throws if the view is gone.
     */
    override fun showRecipients(addresses: List<RequisitesItem>) {
        (binding?.recycler?.adapter as HistoryAdapter).submit(addresses)
    }
}
