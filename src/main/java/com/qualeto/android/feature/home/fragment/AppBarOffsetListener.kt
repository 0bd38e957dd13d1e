/*
 * Reacts to each app-bar offset change on the home screen. Past a threshold it slides the events
 * view upward. When the bar is fully collapsed it shows the operations tabs and action button,
 * loads the current page's operations and starts account tracking. Otherwise it hides the button,
 * cancels tracking, resets incoming or outgoing filters and shows each page's content. Finally it
 * resizes every page's list to reach the bottom of its available height.
 */
package com.qualeto.android.feature.home.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import databinding.FragmentHomeBinding
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.ui.helpers.hide
internal class AppBarOffsetListener(
    private val binding: FragmentHomeBinding,
    private val collapseThreshold: Float,
    private val fragment: HomeFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) = with(binding) {
        // With a threshold of 100 and an offset of -150, the view moves to 100 - 150 = -50, so it
        // rises only by the distance past the threshold.
        val moveY = Math.abs(verticalOffset).toFloat() > collapseThreshold
        eventsView.translationY =
            if (moveY) collapseThreshold - Math.abs(verticalOffset) else 0f

        val totalRange = Math.abs(verticalOffset) - appBar.totalScrollRange
        // Zero only when the absolute offset equals the total scroll range, that is, fully
        // collapsed.
        val isFullyCollapsed = totalRange == 0

        // Checked before the visibility is set below, so operations load once per entry into the
        // collapsed state rather than on every callback.
        if (isFullyCollapsed && tabsOperations.visibility != View.VISIBLE) {
            fragment.operationsAdapter.fragments[vpOperations.currentItem]?.presenter?.loadOperations()
        }

        tabsOperations.visibility = if (isFullyCollapsed) View.VISIBLE else View.GONE

        viewHeader.isVisible = isFullyCollapsed || eventsView.events.isNullOrEmpty()
        fragment.binding?.run {
            // The button check limits this to the entry into collapse, and the earlier job is
            // cancelled first, so only one tracking job runs.
            if (isFullyCollapsed && btnAction.visibility != View.VISIBLE) {
                val presenter = fragment.presenter
                presenter.pendingJob?.cancel(null)
                presenter.pendingJob = presenter.presenterScope.launch {
                    presenter.trackAccount(null)
                }
            } else if (!isFullyCollapsed) {
                fragment.presenter.pendingJob?.cancel(null)
            }

            if (isFullyCollapsed) {
                val operationsAdapter = fragment.operationsAdapter

                val presenter =
                    operationsAdapter.fragments[fragment.presenter.homePagePosition]?.presenter
                // A page missing at homePagePosition gives a null presenter, so the button is
                // shown.
                if (presenter?.allOperations?.isEmpty() == true || presenter?.isRefreshing == true) {
                    btnAction.hide()
                } else {
                    btnAction.show()
                }
            } else {
                btnAction.hide()

                // Only an incoming or outgoing selection triggers a filter reset when the bar
                // opens.
                val state = selectSuggestView.state
                if (state.isIncoming || state.isOutgoing) {
                    fragment.presenter.viewState.onResetFilters()
                }

                fragment.operationsAdapter.fragments.values.forEach {
                    it.showContent()
                }
            }
        }
        // Fits each page's container between the top of its list and the bottom of the screen
        fragment.operationsAdapter.fragments.values.forEach {
            // Pages without a binding are skipped.
            val pageBinding = it.operationsBinding ?: return@forEach
            val container = pageBinding.recyclerView
            val cl = container.layoutParams as ConstraintLayout.LayoutParams

            val screenHeight = it.availableHeight
            val rvLocation = IntArray(2)
            pageBinding.recyclerView.getLocationOnScreen(rvLocation)
            val rvY = rvLocation[1]

            // With an available height of 2000 and the list top at 600 on screen, the list gets
            // 1400.
            val height = screenHeight - rvY
            cl.height = height
            container.layoutParams = cl
        }
    }
}
