package com.qualeto.android.feature.home.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import databinding.FragmentHomeBinding
import kotlinx.coroutines.launch
import app.ui.helpers.hide
import app.ui.helpers.setVisible as show
/**
 * Called on every app-bar offset change; switches the collapsed-state UI and updates analytics.
 */
internal class AppBarOffsetListener(
    private val binding: FragmentHomeBinding,
    private val collapseThreshold: Float,
    private val fragment: HomeFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun a(verticalOffset: Int) = with(binding) {
        // Past the threshold the ribbon moves up by the overshoot: threshold 100 and offset -140
        // give translationY -40.
        val moveY = Math.abs(verticalOffset).toFloat() > collapseThreshold
        eventsRibbon.translationY =
            if (moveY) collapseThreshold - Math.abs(verticalOffset) else 0f

        // Zero only when the offset reaches totalScrollRange, meaning fully collapsed.
        val totalRange = Math.abs(verticalOffset) - appBar.totalScrollRange
        val isFullyCollapsed = totalRange == 0

        // Fires only on the change to collapsed, because the ribbon is made visible just below.
        if (isFullyCollapsed && ribbon.visibility != View.VISIBLE) {
            fragment.pagerAdapter.fragments[pager.currentItem]?.presenter?.onCollapsed()
        }

        ribbon.visibility = if (isFullyCollapsed) View.VISIBLE else View.GONE

        eventsContainer.isVisible = isFullyCollapsed || background.events.isNullOrEmpty()
        fragment.binding?.run {
            // Cancelling first keeps repeated collapsed callbacks from stacking trackAccount jobs.
            if (isFullyCollapsed && screenRoot.visibility != View.VISIBLE) {
                val presenter = fragment.presenter
                presenter.pendingJob?.cancel(null)
                presenter.pendingJob = presenter.presenterScope.launch {
                    presenter.trackAccount(null)
                }
            } else if (!isFullyCollapsed) {
                fragment.presenter.pendingJob?.cancel(null)
            }

            fragment.presenter.analytics.setCollapsed(isFullyCollapsed)
            if (isFullyCollapsed) {
                val operationsAdapter = fragment.pagerAdapter

                val presenter =
                    operationsAdapter.fragments[fragment.presenter.homePagePosition]?.presenter
                // Uses homePagePosition, not pager.currentItem, and hides screenRoot while that
                // page loads or has no operations.
                if (presenter?.operations?.isEmpty() == true || presenter?.isLoading == true) {
                    screenRoot.hide()
                } else {
                    screenRoot.show()
                }
            } else {
                screenRoot.hide()

                val state = actionView.state
                if (state.isAccountChange || state.isTrialPeriod) {
                    fragment.presenter.viewState.resetAction()
                }

                fragment.pagerAdapter.fragments.values.forEach {
                    it.onAppBarExpanded()
                }
            }
        }
        // Fits each page's container between the top of its list and the bottom of the screen
        fragment.pagerAdapter.fragments.values.forEach {
            val pageBinding = it.binding ?: return@forEach
            val container = pageBinding.container
            val cl = container.layoutParams as ConstraintLayout.LayoutParams

            val screenHeight = it.screenHeight
            val rvLocation = IntArray(2)
            pageBinding.list.getLocationOnScreen(rvLocation)
            val rvY = rvLocation[1]

            // A screen height of 2000 with the list top at 600 gives a container height of 1400.
            val height = screenHeight - rvY
            cl.height = height
            container.layoutParams = cl
        }
    }
}
