/*
 * Shows the payments screen as two paged sections, recent operations and payment forms. Each
 * section is a ViewPager2 whose pages are lists drawn by one adapter delegate. Clicks, retries and
 * page changes go to the PaymentsPresenter, which Moxy keeps and Koin builds, and the presenter
 * drives the screen back through the PaymentsView callbacks. The callbacks that update views reach
 * them through the nullable binding, so they do nothing while there is no binding. Blocked client
 * statuses send the user to a blocking destination on the PAYMENTS graph.
 */
package com.qualeto.android.payments.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.payments.R
import com.qualeto.android.payments.ui.enums.Forms
import com.qualeto.android.payments.ui.widget.PaginatorSection
import databinding.ItemFormsPageBinding
import databinding.ItemOperationsPageBinding
import databinding.PaymentsFragmentBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import forms.FormsListAdapter
import forms.FormsListDiffCallback
import app.ui.helpers.applySystemInsets
import helpers.invalidateViewPager
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.setVisibleOrGone
import moxy.ktx.moxyPresenter
import app.adapter.items.OperationListAdapter
import app.adapter.items.OperationListDiffCallback
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class PaymentsFragment : BaseFragment<PaymentsFragmentBinding>(), PaymentsView {

    /**
     * Koin builds the presenter only when Moxy needs a new instance, and Moxy keeps it across view
     * recreation.
     */
    val presenter by moxyPresenter { get<PaymentsPresenter>() }

    /**
     * The presenter calls this for BLOCKED status; it leaves for the to_block destination with the
     * PAYMENTS graph as argument.
     */
    override fun showNoReceivers() {
        navigateActionFinallyIfExists(ToBlockAction(NavGraph.PAYMENTS))
    }

    /**
     * The presenter calls this for IMSI_BLOCKED status; it navigates to the to_imsi_blocked
     * destination and does not change the forms section.
     */
    override fun hideForms() {
        navigateActionFinallyIfExists(ToImsiBlockedAction(NavGraph.PAYMENTS))
    }

    /**
     * Each inner list fills one page, and the call is dropped while the adapter is not a
     * FormsListAdapter.
     */
    override fun showForms(forms: List<List<Forms>>) {
        (binding?.formsPager?.adapter as? FormsListAdapter)?.setItems(forms)
    }

    override fun setProgressVisible(visible: Boolean) =
        binding?.failedView?.setFadeVisible(visible) ?: Unit

    /**
     * Each inner list is one page: the presenter cuts operations into chunks of eight and keeps
     * six, so 20 operations arrive as pages of 8, 8 and 4. An empty list shows the empty text and
     * disables the all button.
     */
    override fun showOperations(operations: List<List<Operation>>) = binding?.run {
        emptyText.setVisibleOrGone(operations.isEmpty())
        operationsPaginator.setAllBtnEnabled(operations.isNotEmpty())
        (operationsPager.adapter as? OperationListAdapter)?.setItems(operations)
    } ?: Unit

    override fun setEmptyVisible(visible: Boolean) {
        binding?.placeholder?.isVisible = visible
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PaymentsFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            root.applySystemInsets()

            operationsPager.invalidateViewPager()
            val onOperationClick: (Operation) -> Unit = { presenter.onOperationClick(it) }
            val operationsAdapter = OperationListAdapter(OperationListDiffCallback())
            // The predicate always answers true, so this single delegate renders every page,
            // handing the page's operation list and the click callback to the page root.
            operationsAdapter.delegates.addDelegate(
                adapterDelegateViewBinding<List<Operation>, List<Operation>, ItemOperationsPageBinding>(
                    viewBinding = { inflater, parent -> ItemOperationsPageBinding.inflate(inflater, parent, false) },
                    on = { _, _, _ -> true },
                    block = { bind { binding.root.setOperations(item, onOperationClick) } },
                    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
                )
            )
            operationsPager.adapter = operationsAdapter
            // Page changes are reported separately for the operations and the forms pager
            operationsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    presenter.pagerController.onItemToggled(position, true)
                }
            })

            failedView.setOnClickListener { presenter.onRetryClick() }

            formsPager.invalidateViewPager()
            val onFormClick: (Forms) -> Unit = { presenter.onFormClick(it) }
            val formsAdapter = FormsListAdapter(FormsListDiffCallback())
            formsAdapter.delegates.addDelegate(
                adapterDelegateViewBinding<List<Forms>, List<Forms>, ItemFormsPageBinding>(
                    viewBinding = { inflater, parent -> ItemFormsPageBinding.inflate(inflater, parent, false) },
                    on = { _, _, _ -> true },
                    block = { bind { binding.root.setForms(item, onFormClick) } },
                    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
                )
            )
            formsPager.adapter = formsAdapter
            formsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    presenter.pagerController.onItemToggled(position, false)
                }
            })

            // Runs after both pagers have their adapters.
            operationsPaginator.setupWithOperations()
            formsPaginator.setupWithForms()
        }
    }

    /**
     * The all button starts disabled until showOperations receives at least one page; its click
     * opens the history sheet through the presenter.
     */
    private fun PaginatorSection.setupWithOperations() = binding?.run {
        setTitle(R.string.payment_last_operations)
        attachViewPager(operationsPager)
        setAllBtnEnabled(false)
        onAllButtonClick = { presenter.onAllOperationsClick() }
        attachViewPager(operationsPager)
    }

    /**
     * The forms all button is never disabled here; its click opens the transfer screen as a bottom
     * sheet.
     */
    private fun PaginatorSection.setupWithForms() = binding?.run {
        setTitle(R.string.payments_tabs_forms)
        attachViewPager(formsPager)
        onAllButtonClick = { presenter.onAllFormsClick() }
    }

    override fun showError() {
        binding?.failedView?.setVisibleProgressBar(true)
    }
}
