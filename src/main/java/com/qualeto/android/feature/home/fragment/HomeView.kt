package com.qualeto.android.feature.home.fragment

import actions.HomeAction
import android.net.Uri
import androidx.annotation.StringRes
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

/**
 * Unannotated commands run once and are not replayed when a view reattaches.
 */
@OneExecution
@Suppress("TooManyFunctions")
interface HomeView : BaseMvpView {
    /**
     * AddToEndSingle keeps only the latest call and replays it on reattach.
     */
    @AddToEndSingle
    fun showProgress()

    @AddToEndSingle
    fun showEvents(items: List<Event>)

    fun showMessageRes(
        @StringRes titleRes: Int,
    )

    @AddToEndSingle
    fun showTitledMessage(
        @StringRes titleRes: Int,
        message: String,
    )

    @AddToEndSingle
    fun setRefreshing(refresh: Boolean)

    @AddToEndSingle
    fun hideProgress()

    @AddToEndSingle
    fun showNoEvents()

    fun showAccount(action: HomeAction)

    fun showEmptyState()

    fun setVisible(visible: Boolean)
    fun hideError()

    fun clearFilters()

    /**
     * Skip drops the call when no view is attached, rather than queueing it.
     */
    @Skip
    fun openLink(uri: Uri)

    @Skip
    fun showFilterDialog()

    @AddToEndSingle
    fun setFilterEnabled(isEnabled: Boolean)

    @AddToEndSingle
    fun showTitle(@StringRes titleRes: Int)

    @AddToEndSingle
    fun showContent()

    fun showSkeleton()

    fun scrollToTop()
}
