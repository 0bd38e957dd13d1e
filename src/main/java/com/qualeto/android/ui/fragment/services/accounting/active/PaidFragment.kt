/*
 * Shows the paid-operations screen that PaidPresenter drives through the PaidView callbacks.
 * inflateBinding builds a RefreshBinding from the inflated layout, and every other method reaches
 * its views by casting binding to RefreshBinding, doing nothing when the cast fails. onViewCreated
 * shows the placeholder and sets the title. The presenter then calls showPaidAmount,
 * showOperations, showEmptyState and showAccountOpened to fill in the amount, the paged list, the
 * empty-state group and the pull-to-refresh header. A pull on the header launches the presenter's
 * refresh in the presenter's own scope, and hideLoading stops the header's animation.
 */
package com.qualeto.android.ui.fragment.services.accounting.active

import androidx.viewbinding.ViewBinding
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.accounting.OperationDateDelegate
import adapter.DelegateManager
import app.diff.OperationDiffCallback
import app.flow.RefreshBinding
import app.format.AppHelper
import app.paging.ViewFinder
import app.ui.helpers.hide
import app.ui.helpers.setRippleWithListener
import app.ui.screen.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import paging.PagingDelegationAdapter
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.presentation.presenter.services.accounting.active.PaidPresenter
import com.qualeto.android.presentation.presenter.services.accounting.active.PaidView
import com.qualeto.core.ui.view.TaxOperationViewPlaceholder
import com.qualeto.core.ui.widget.GlitchTextView
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import com.qualeto.core.ui.widget.scroll.HiceNestedScrollView
import java.util.Calendar
import moxy.presenter.InjectPresenter
import com.qualeto.android.presentation.presenter.services.accounting.active.refresh
import kotlinx.coroutines.launch

class PaidFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), PaidView {

    /**
     * Set by PaidPresenterField.bind from the presenter that providePresenter builds; being
     * lateinit, reading it before Moxy binds it throws.
     */
    @InjectPresenter
    lateinit var paidPresenter: PaidPresenter

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        // Inflated without attaching to parent; the root is later cast to CoordinatorLayout, so
        // any other root type makes the return throw ClassCastException.
        val view = inflater.inflate(2131558532, parent, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = 2131362438
        // Each lookup is nested inside the previous one, so the first missing view ends the chain
        // and leaves its ID in id for the error below.
        val content = ViewFinder.findChild(view, 2131362438) as ConstraintLayout?
        if (content != null) {
            id = 2131362730
            val group = ViewFinder.findChild(view, 2131362730) as Group?
            if (group != null) {
                id = 2131362752
                // The two guidelines, the scroll view and one text view are only checked for
                // presence; they are not passed into RefreshBinding.
                if ((ViewFinder.findChild(view, 2131362752) as Guideline?) != null) {
                    id = 2131362755
                    if ((ViewFinder.findChild(view, 2131362755) as Guideline?) != null) {
                        id = 2131363405
                        val placeholder =
                            ViewFinder.findChild(view, 2131363405) as TaxOperationViewPlaceholder?
                        if (placeholder != null) {
                            id = 2131363525
                            val list = ViewFinder.findChild(view, 2131363525) as RecyclerView?
                            if (list != null) {
                                id = 2131363572
                                if ((ViewFinder.findChild(view, 2131363572) as HiceNestedScrollView?) != null) {
                                    id = 2131364129
                                    val glitchText = ViewFinder.findChild(view, 2131364129) as GlitchTextView?
                                    if (glitchText != null) {
                                        id = 2131364409
                                        val titleText = ViewFinder.findChild(view, 2131364409) as MaterialTextView?
                                        if (titleText != null) {
                                            id = 2131364433
                                            if ((ViewFinder.findChild(view, 2131364433) as MaterialTextView?) != null) {
                                                id = 2131364442
                                                val subtitleText =
                                                    ViewFinder.findChild(view, 2131364442) as MaterialTextView?
                                                if (subtitleText != null) {
                                                    id = 2131364637
                                                    val refreshHeader =
                                                        ViewFinder.findChild(view, 2131364637) as RefreshHeaderView?
                                                    if (refreshHeader != null) {
                                                        // Only the root and the views kept in variables go
                                                        // into the binding; every later method reads its
                                                        // views from here.
                                                        return RefreshBinding(
                                                            view as CoordinatorLayout,
                                                            content,
                                                            group,
                                                            placeholder,
                                                            list,
                                                            glitchText,
                                                            titleText,
                                                            subtitleText,
                                                            refreshHeader
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the last ID tried
        // into a readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showPaidAmount(value: Double?, currency: String) {
        (binding as? RefreshBinding)?.run {
            // A null amount is shown as zero in the given currency rather than leaving the
            // previous text.
            glitchText.setText(AppHelper.formatWithCodes(value ?: 0.0, currency, null, 0, 62))
        }
    }

    /**
     * Builds a new delegate manager and adapter on each call, replacing whatever adapter the list
     * had before.
     */
    override fun showOperations(operations: LiveData<PagingData<Operation>>?) {
        (binding as? RefreshBinding)?.run {
            // Data is about to be shown, so the loading placeholder made visible in onViewCreated
            // is hidden.
            placeholder.hide()
        }

        val listDelegationAdapter = DelegateManager<Operation>().apply {
            // Item clicks go straight to the presenter, which decides what opening an operation
            // does.
            addDelegate(
                OperationDateDelegate { operation ->
                    paidPresenter.onOperationClick(operation)
                }
            )
        }

        val adapter =
            PagingDelegationAdapter(
                listDelegationAdapter,
                OperationDiffCallback()
            ).apply {
                // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the
                // adapter has items, so it is not lost while the first page loads.
                stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }



        (binding as? RefreshBinding)?.run {
            list.apply {
                layoutManager = LinearLayoutManager(requireContext())
                this.adapter = adapter
            }
        }

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed; a null
        // LiveData leaves the list attached with an empty adapter.
        operations?.observe(viewLifecycleOwner, adapter::submitData)
    }

    override fun showEmptyState() {
        // Skips all work when the fragment is not attached to an activity, since
        // TopMarginLayoutListener reads the activity and resources.
        if (isAdded) {
            (binding as? RefreshBinding)?.run {
                placeholder.hide()
            }
            (binding as? RefreshBinding)?.run {
                // The empty-state group becomes visible before the listener is added, so the
                // subtitle gets laid out and measured.
                group.visibility = View.VISIBLE
                val textView = subtitleText
                // The listener unregisters itself on its first pass where the subtitle has a
                // non-zero size, then moves the subtitle down.
                textView.viewTreeObserver.addOnGlobalLayoutListener(
                    TopMarginLayoutListener(textView, this, this@PaidFragment)
                )
            }
        }
    }

    /**
     * An opened service gets a visible header that refreshes on pull; otherwise the header is
     * hidden and given a no-op listener.
     */
    override fun showAccountOpened(opened: Boolean) {
        (binding as? RefreshBinding)?.run {
            val header = refreshHeader
            if (opened) {
                header.visibility = View.VISIBLE
                // Pull-to-refresh only acts for an opened service. The empty listener below makes
                // later pulls do nothing.
                header.setOnRefreshListener {
                   showTransferView()
                }
            } else {
                header.hide()
                header.setOnRefreshListener {}
            }
        }
    }

    /**
     * Ends the refresh animation a pull started; nothing happens if binding is not a
     * RefreshBinding.
     */
    override fun hideLoading() {
        (binding as? RefreshBinding)?.refreshHeader?.stopRefreshing()
    }

    /** Pull-to-refresh: loads the services again, which brings the taxes anew. */
    private fun showTransferView() {
        // Launched in the presenter's scope, so the refresh is tied to that scope's lifetime
        // rather than to this fragment's view.
        paidPresenter.scope.launch { paidPresenter.refresh() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as? RefreshBinding)?.run {
            // The placeholder stays visible until showOperations or showEmptyState hides it.
            placeholder.visibility = View.VISIBLE
        }

        (binding as? RefreshBinding)?.
        run {
            // The calendar value is read once, at view creation, in the device's default time zone
            // and locale.
            val currentYear = Calendar.getInstance()[1]
            titleText.text = getString(R.string.paid_in, currentYear.toString())

            root.setRippleWithListener(2131165333)
        }

    }
}
