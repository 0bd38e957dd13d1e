package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search

import actions.FormActionCallback
import actions.MessageActionCallback
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import applicationform.ApplicationFormMapper
import bankaccount.BankAccountBindingFactory
import callbacks.ItemClickCallback
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import app.ui.store.DelegateAdapter
import app.ui.factory.ListItemTypeMatcher
import app.ui.helpers.scrollToTopOnDataChange
import messages.PaymentMessageMapper
import moxy.ktx.moxyPresenter
import app.ui.requisites.DiffListAdapter
import app.ui.requisites.ItemTypeMatcher
import app.ui.requisites.RequisitesDiffCallback
import app.ui.requisites.ViewInflaterFactory
import app.ui.requisites.ViewInflaterProvider
import app.search.ui.BindingSearchFragment
import views.EmptyItemBindingViewFactory

class SearchRecipientFragment : BindingSearchFragment(), SearchRecipientView {

    /**
     * Read lazily from the fragment's arguments, so it is only touched once the presenter is
     * built.
     */
    private val args: SearchRecipientFragmentArgs by navArgs()

    /**
     * Moxy calls this lambda to create the presenter, which receives the same navigation arguments
     * as the fragment.
     */
    val presenter: SearchRecipientPresenter by moxyPresenter {
        injectSearchRecipientPresenter(args)
    }

    override fun getPresenter(): BaseSearchPresenter<*> = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.resetSearch()
        binding?.let { it.recyclerView.scrollToTopOnDataChange() }
        binding?.let {
            val recyclerView = it.recyclerView
            val onItemClick = ItemClickCallback(15, this)
            val onFormAction = FormActionCallback(19, this)
            val onMessageAction = MessageActionCallback(15, this)
            val adapter = DiffListAdapter(RequisitesDiffCallback())
            val delegatesManager = adapter.delegatesManager
            // Each delegate handles the items its matcher accepts. Both are registered before the
            // adapter is attached.
            delegatesManager.addDelegate(
                DelegateAdapter(
                    EmptyItemBindingViewFactory(8),
                    ItemTypeMatcher(3, 0),
                    PaymentMessageMapper(4, onItemClick, onMessageAction),
                    ViewInflaterProvider
                )
            )
            delegatesManager.addDelegate(
                DelegateAdapter(
                    BankAccountBindingFactory(5),
                    ListItemTypeMatcher(3, 1),
                    ApplicationFormMapper(5, onItemClick, onFormAction),
                    ViewInflaterFactory
                )
            )
            // showCounterParties casts this adapter to DiffListAdapter, so replacing it with
            // another adapter type breaks that cast.
            recyclerView.adapter = adapter
        }

    }

    /**
     * The presenter calls this on first attach with the trimmed initial query, so the search field
     * starts prefilled.
     */
    override fun showError(text: String) {
        binding?.toolbar?.editSearch?.setText(text)
    }

    /**
     * submitList diffs the new list against the current one using RequisitesDiffCallback.
     */
    override fun showCounterParties(items: List<CounterParty>) {
        (binding?.recyclerView?.adapter as DiffListAdapter).submitList(items)
    }

}
