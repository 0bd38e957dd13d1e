/*
 * Starts the root screen once its view first attaches. It builds the source, then runs the loader
 * in one coroutine. It points the notification interactor and the view at the dashboard menu item
 * and posts AfterLogin. It also subscribes to EventBus events under the key "RootPresenter" and
 * maps each event to one view call. On destroy it unregisters events before the base class tears
 * down.
 */
package com.qualeto.android.presentation.presenter.root

import analytics.AnalyticsTracker
import analytics.ChatAnalytics
import analytics.ProfileDependencies
import com.qualeto.android.R
import com.qualeto.android.presentation.view.root.RootView
import com.qualeto.core.model.event.AfterLogin
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.RootSelect
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.contract.SourceProvider
import app.util.AppUtils
import app.peltaria.ServicesInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import callback.Loader
import moxy.InjectViewState
import notification.interactor.NotificationInteractor
import org.koin.core.component.inject
import analytics.payments.PaymentsAnalyticsEvents

@InjectViewState
class RootPresenter internal constructor(
    val dataSource: ServicesInteractor,
    val navigator: NotificationInteractor,
    private val sessionStore: ChatAnalytics,
    private val preferences: AnalyticsTracker,
    private val analytics: ProfileDependencies,
    private val configStore: PaymentsAnalyticsEvents,
) : BaseMvpPresenter<RootView>() {

    /**
     * Both delegates are lazy, so they resolve on first use in handleFirstLaunch. The source
     * provider comes from the scope AppUtils gets or creates for this presenter, and the loader
     * comes from Koin directly.
     */
    private val sourceProvider: SourceProvider by AppUtils.getOrCreateScope(this).inject()
    private val loader: Loader by inject()

    override fun onRefreshRequired() {
        // Do nothing
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The launch is not awaited, so menu selection and subscriptions below run without waiting
        // for the source or the load.
        scope.launch { handleFirstLaunch() }

        // The interactor's target and the view's selected item get the same menuDashboard id, so
        // they start in agreement.
        navigator.setTargetId(R.id.menuDashboard)
        viewState?.selectItem(R.id.menuDashboard)
        EventBus.post(AfterLogin())
        viewState?.showMenu()
        // Handlers run on Dispatchers.Main because each one touches viewState, which may be null,
        // in which case the event is dropped.
        EventBus.subscribe("RootPresenter", Dispatchers.Main, RootSelect::class.java) { select ->
            viewState?.selectItem(select.index)
        }
        EventBus.subscribe("RootPresenter", Dispatchers.Main, Ui.MessageWasRead::class.java) {
            viewState?.showStart()
        }
        EventBus.subscribe("RootPresenter", Dispatchers.Main, Ui.NewMessageReceived::class.java) {
            viewState?.showDashboard()
        }
        EventBus.subscribe("RootPresenter", Dispatchers.Main, Ui.ItemSelect::class.java) {
            // Selecting an item switches the view to tab 0, passing false as the second argument.
            viewState?.selectTab(0, false)
        }
        EventBus.subscribe("RootPresenter", Dispatchers.Main, Ui.ItemUnSelect::class.java) {
            viewState?.showBadge(0)
        }
    }

    private suspend fun handleFirstLaunch() {
        // Sequential in one coroutine: load() starts only after the source is made (its notification
        // feed starts with it).
        sourceProvider.getSource()
        loader.load()
    }

    override fun onDestroy() {
        // Unregistering comes before super.onDestroy so the subscriptions are dropped while the
        // presenter is still whole.
        unregisterEvents()
        super.onDestroy()
    }
}
