package com.qualeto.android.feature.home.fragment

import home.HomeAction
import android.net.Uri
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

/**
 * Unannotated commands run once and are not replayed when a view reattaches. The set and the
 * strategies are those of HomeFragmentViewState, the view state Moxy uses for this view.
 */
@OneExecution
@Suppress("TooManyFunctions")
interface HomeView : BaseMvpView {
    /**
     * AddToEndSingle keeps only the latest call and replays it on reattach.
     */
    @AddToEndSingle
    fun showEvents(items: List<Event>)

    /**
     * Selects the account page at this position in both pagers' state.
     */
    @AddToEndSingle
    fun showMessageRes(position: Int)

    /**
     * The title of the tab at this position.
     */
    @AddToEndSingle
    fun showTitledMessage(position: Int, title: String?)

    /** The tab views of the operations tab row. */
    @AddToEndSingle
    fun showNoEvents()

    /** The operations filter of the suggestion toggle. */
    fun showAccount(action: HomeAction)

    /** Both options of the suggestion toggle deselected. */
    fun onResetFilters()

    /** The failed-to-load view shown or hidden. */
    fun setVisible(visible: Boolean)

    /** The client is blocked: the block screen. */
    @AddToEndSingle
    fun onBlockAccount()

    /** The SIM card is restricted: the IMSI restrictions screen. */
    @AddToEndSingle
    fun onImsiBlocked()

    /**
     * Skip drops the call when no view is attached, rather than queueing it.
     */
    @Skip
    fun openLink(uri: Uri)

    /** The home tab was reselected: back to the top. */
    @Skip
    fun showFilterDialog()

    /** false shows the loading skeleton and starts a full refresh; true ends it. */
    @AddToEndSingle
    fun setFilterEnabled(isEnabled: Boolean)

    /** The page shown by both pagers. */
    fun showTitle(position: Int)

    /** Ends the loading animation once it finishes its current loop. */
    fun showContent()

    /** Asks for the notification permission. */
    fun showSkeleton()

    /** Reloads the operations of every page. */
    fun hideContent()

    /** Stops the pull-to-refresh header. */
    fun hideProgress5()

    /** Hides the first-load animation. */
    @AddToEndSingle
    fun onFinishLoader()

    @AddToEndSingle
    fun setCryptoHubState(enabled: Boolean)

    fun onFirstAttach()
}
