/*
 * Shows a merchant's employees as tabs over a ViewPager2 whose pages each hold an employee list,
 * driven by a Moxy presenter through the EmployeesView callbacks. The fragment builds its view
 * binding by hand and wires the pager, tabs, refresh header and action button in onViewCreated;
 * the presenter then pushes pages, merchants, loading state and messages back. Selecting a page
 * writes its position into the presenter's retryCount and, with more than one merchant, sets
 * merchantId; onPagesShown later returns the pager to that stored position.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding2.ItemEmployeesPageBinding
import app.binding2.TabPagerBinding
import app.ui.helpers.applyTopInsets
import app.ui.helpers.ViewPagerUtils.disableOverScroll
import app.ui.helpers.gone
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.setRipple
import app.ui.helpers.setVisibleOrGone
import app.ui.screen.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.TextButton
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import employees.EmployeesPage
import employees.EmployeesPageAdapter
import employees.EmployeesPageDiffCallback
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class EmployeesFragment : BaseFragment<TabPagerBinding?>(), EmployeesView {

    val args by navArgs<EmployeesFragmentArgs>()

    /**
     * Created lazily by moxyPresenter from the navigation argument merchantId, the context and two
     * Koin-resolved dependencies, so navArgs must be present when the presenter is first touched.
     */
    val presenter by moxyPresenter { EmployeesPresenter(args.merchantId, requireContext(), get(), get()) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding {
        // Each required child is looked up in a fixed order, and missingId is set before every
        // lookup so the exception names the first view that was not found; for example, if tabs is
        // null, missingId holds R.id.tabs. The coordinator is checked but not kept in the binding.
        val view = inflater.inflate(R.layout.fragment_employees, container, false)
        var missingId = R.id.link_button
        val linkButton = ViewBindings.findChildViewById<TextButton>(view, R.id.link_button)
        if (linkButton != null) {
            missingId = R.id.secondary_button
            val secondaryButton = ViewBindings.findChildViewById<SecondaryButton>(view, R.id.secondary_button)
            if (secondaryButton != null) {
                missingId = R.id.coordinator
                if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinator) != null) {
                    missingId = R.id.failed_page
                    val failedPage = ViewBindings.findChildViewById<FailedToLoadPageView>(view, R.id.failed_page)
                    if (failedPage != null) {
                        missingId = R.id.tabs
                        val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs)
                        if (tabs != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, R.id.toolbar)
                            if (toolbar != null) {
                                missingId = R.id.refresh_header
                                val refreshHeader = ViewBindings.findChildViewById<RefreshHeaderView>(view, R.id.refresh_header)
                                if (refreshHeader != null) {
                                    missingId = R.id.pager
                                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
                                    if (pager != null) {
                                        // The cast needs the inflated root to be a
                                        // ConstraintLayout, otherwise it throws
                                        // ClassCastException.
                                        return TabPagerBinding(
                                            view as ConstraintLayout,
                                            linkButton,
                                            secondaryButton,
                                            failedPage,
                                            tabs,
                                            toolbar,
                                            refreshHeader,
                                            pager
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            val pager = pager
            toolbar.applyTopInsets()
            // Navigation click finishes the whole host activity rather than popping back within
            // it.
            toolbar.setOnNavClickListener { requireActivity().finish() }
            linkButton.setRipple(R.dimen.spacing_large)
            pager.setRipple()
            // The retry button stays hidden; showMessage hides it again each time it shows an
            // error.
            failedPage.btnTryAgain.gone()

            disableOverScroll(pager)

            // Clicks go through the presenter's viewState, which ends in openEmployee below.
            val onEmployeeClick: (Employee) -> Unit = { presenter.viewState.openEmployee(it) }
            pager.adapter = EmployeesPageAdapter(EmployeesPageDiffCallback()).apply {
                delegates.addDelegate(
                    adapterDelegateViewBinding<EmployeesPage, EmployeesPage, ItemEmployeesPageBinding>(
                        { layoutInflater, parent -> ItemEmployeesPageBinding.inflate(layoutInflater, parent, false) }
                    ) {
                        // One EmployeesAdapter is created per page view holder and kept across
                        // rebinds; each bind only submits the bound page's employees.
                        val employeesAdapter = EmployeesAdapter(onEmployeeClick)
                        binding.list.adapter = employeesAdapter
                        bind { employeesAdapter.submitList(item.employees) }
                    }
                )
            }

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    presenter.apply {
                        // retryCount holds the selected position so onPagesShown can restore it.
                        retryCount = position
                        // Page 0 shows all merchants, page N shows merchants[N - 1]
                        if (merchants.orEmpty().size > 1) {
                            // With merchants [A, B], position 2 gives B's id and position 0 gives
                            // null for the combined page; with zero or one merchant, merchantId is
                            // left as it was.
                            merchantId = if (position == 0) null else merchants?.get(position - 1)?.id
                        }
                    }
                }
            })

            // Pull-to-refresh reloads through the presenter; the header spinner is stopped in
            // setLoading(false).
            refreshHeader.setOnRefreshListener { presenter.loadEmployees() }
            // Initial state is the create action, enabled, whatever the presenter later reports.
            showActionsButtons(showAddButton = true, isBuyable = false)
        }
    }

    override fun showPages(pages: List<EmployeesPage>) {
        binding?.apply {
            // Tabs are shown only when there is more than one page, matching the presenter
            // switching merchantId only for more than one merchant.
            tabs.setVisibleOrGone(pages.size > 1)
            (pager.adapter as EmployeesPageAdapter).items = pages
        }
    }

    override fun showMerchants(merchants: List<Merchant>?) {
        binding?.run {
            // Each call attaches a new mediator to tabs and pager; tab 0 takes the all_qr string
            // and tab N takes the name of merchants[N - 1], so the page count is expected to be
            // one more than the merchant count.
            TabLayoutMediator(tabs, pager) { tab, position ->
                tab.text = if (position == 0) getString(R.string.all_qr) else merchants.orEmpty()[position - 1].name
            }.attach()
        }
    }

    /**
     * With showAddButton false the click listener is removed and the button is enabled only when
     * isBuyable is true.
     */
    fun showActionsButtons(showAddButton: Boolean, isBuyable: Boolean) {
        binding?.apply {
            if (showAddButton) {
                secondaryButton.text = getString(R.string.service_create_qr)
                secondaryButton.setOnClickListener { navigateToCreateQr() }
                secondaryButton.isEnabled = true
            } else {
                secondaryButton.text = getString(R.string.buy_merchants)
                secondaryButton.setOnClickListener(null)
                secondaryButton.isEnabled = isBuyable
            }
        }
    }

    fun navigateToCreateQr() {
        navigateWithSlide(ActionOnlyNavDirections(R.id.action_to_create_qr))
    }

    override fun openEmployee(employee: Employee) {
        // The employee is handed to the destination through ToEmployeeAction.
        navigateWithSlide(ToEmployeeAction(employee))
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.apply {
            // The failed-page view's progress bar tracks loading; the refresh header is stopped
            // only once loading ends, not when it starts.
            failedPage.setVisibleProgressBar(isLoading)
            if (!isLoading) {
                refreshHeader.stopRefreshing()
            }
        }
    }

    override fun showMessage(message: String) {
        binding?.apply {
            failedPage.tvErrorTitle.text = message
            // The error text is set before the view fades in so the message is visible as it
            // appears.
            failedPage.setFadeVisible(true)
            failedPage.btnTryAgain.gone()
        }
    }

    /**
     * Does nothing when there is no binding or the pager's adapter is not an EmployeesPageAdapter.
     */
    override fun clearPages() {
        (binding?.pager?.adapter as? EmployeesPageAdapter)?.items = emptyList()
    }

    // The pager's own swipes move between pages; nothing else follows the first/last page.
    override fun updatePageNavigation(firstPage: Boolean, lastPage: Boolean) = Unit

    override fun onPagesShown() {
        // Jumps without animation to the position stored by onPageSelected.
        binding?.pager?.run { setCurrentItem(presenter.retryCount, false) }
    }
}
