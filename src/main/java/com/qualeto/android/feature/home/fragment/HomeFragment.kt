/*
 * Shows the home screen: a pager of account pages and a pager of operation pages kept on the same
 * page, with tabs, an events strip, a refresh header and Lottie loading and progress animations.
 * HomePresenter drives it through the HomeView callbacks, and the fragment pushes the presenter's
 * choices down into the cached child fragments and their presenters. Both adapters are created in
 * onAttach, and onViewCreated wires pagers, tabs and listeners to them. A page change flows from
 * either pager through its PageSyncListener into onPageScrolled and onPageSelected, which update
 * account titles, the progress animation and the saved page position.
 */
package com.qualeto.android.feature.home.fragment

import com.qualeto.android.R
import pager.OperationsPagerAdapter
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import animation.ViewHideAnimation
import app.ui.screen.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails
import navigation.findNavController
import com.qualeto.android.feature.home.fragment.adapter.AccountsPagerAdapter
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HandleDeepLinking
import com.qualeto.core.model.event.HandleExtras
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.widget.events.EventsView
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import com.qualeto.core.ui.widget.select_suggest.SelectSuggestView
import com.qualeto.core.ui.widget.select_suggest.SuggestView
import databinding.FragmentHomeBinding
import extensions.AnimationEndListener
import app.ui.helpers.getChildViews
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.openUri
import app.ui.helpers.playAndThen
import app.ui.helpers.setRippleBackgroundMode
import app.ui.helpers.showSnackbarWithDefaults
import home.HomeAction
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import moxy.presenterScope
import pagesync.PageSyncListener
import widgetbinding.QOpNoeventTabNotificationBinding

class HomeFragment : BaseFragment<FragmentHomeBinding>(), HomeView {

    /**
     * The presenter is created by Moxy with six dependencies resolved from Koin, and its viewState
     * is used below to call this view's own methods back through Moxy.
     */
    val presenter by moxyPresenter { HomePresenter(get(), get(), get(), get(), get(), get()) }

    /**
     * Both adapters are lateinit and assigned in onAttach, so any method that reaches them before
     * attach throws.
     */
    private lateinit var accountsAdapter: AccountsPagerAdapter
    internal lateinit var operationsAdapter: OperationsPagerAdapter

    /**
     * Holds the step that hides the loading animation; showContent stores it here and runs it at
     * once only if the loading animation is not playing.
     */
    private var readyAction: (() -> Unit)? = null

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires; the
     * granted flag goes straight to the presenter.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> presenter.onNotificationPermissionResult(granted) }

    /**
     * Runs for scroll events from either pager and animates the account page titles and the
     * progress animation. adapter.currentPosition being 0 marks an idle pager: the first nonzero
     * currentPosition fixes the scroll direction, later ones update text colors, and a zero resets
     * it.
     */
    private fun onPageScrolled(position: Int, positionOffset: Float, currentPosition: Int) {
        val binding = binding ?: return
        val accountPos = binding.vpAccounts.currentItem
        val accountCache = accountsAdapter.fragmentCache

        accountCache[accountPos]?.view?.let { view ->
            accountsAdapter.also { adapter ->
                if (adapter.currentPosition == 0 && currentPosition > 0) {
                    adapter.currentPosition = currentPosition
                    // The first offset after an idle pager decides the scroll direction
                    adapter.isScrolledState = if (accountPos.inc() * view.width * .1 > currentPosition) {
                        AccountsPagerAdapter.ScrolledState.values().find { it.value == 0 } ?: AccountsPagerAdapter.ScrolledState.RIGHT
                    } else {
                        AccountsPagerAdapter.ScrolledState.values().find { it.value == 1 } ?: AccountsPagerAdapter.ScrolledState.RIGHT
                    }
                } else if (adapter.currentPosition != 0 && currentPosition != 0) {
                    adapter.currentPosition = currentPosition
                    // update text color here
                    accountCache[accountPos]?.updateTextColor(if (accountPos == 0) positionOffset else 1f - positionOffset, true)
                    if (accountPos > 0) {
                        accountCache[accountPos.dec()]?.updateTextColor(1f - positionOffset, false)
                    }
                    if (accountPos.inc() < accountCache.size) {
                        accountCache[accountPos.inc()]?.updateTextColor(positionOffset, false)
                    }
                } else {
                    adapter.currentPosition = currentPosition
                }

                // The sign of the offset follows the fixed direction: RIGHT passes positionOffset
                // as is, LEFT passes it negated.
                val offset = when (adapter.isScrolledState) {
                    AccountsPagerAdapter.ScrolledState.RIGHT -> {
                        positionOffset
                    }
                    AccountsPagerAdapter.ScrolledState.LEFT -> {
                        -positionOffset
                    }
                }

                val nextPosition = when (adapter.isScrolledState) {
                    AccountsPagerAdapter.ScrolledState.RIGHT -> {
                        accountPos.inc()
                    }
                    AccountsPagerAdapter.ScrolledState.LEFT -> {
                        accountPos.dec()
                    }
                }

                // The target page must lie inside the cache; at the first or last page a scroll
                // toward the edge leaves the titles unchanged. Both the current and the target
                // page get the target's formatted balance.
                if (nextPosition >= 0 && nextPosition < accountCache.size) {
                    val nextPositionBalance = accountCache[nextPosition]?.accountPresenter?.formatBalance()
                    accountCache[nextPosition]?.onTitleChanged(nextPositionBalance, offset)
                    accountCache[accountPos]?.onTitleChanged(nextPositionBalance, offset)
                }
            }
        }

        // A pager at rest on page 1 reports offset 0, so it is mapped to 1 to keep the animation
        // at its end; e.g. position 0 with offset 0.4 gives 0.4, and position 1 with offset 0
        // gives 1.
        val correctedOffset = if (position == 1 && positionOffset == 0.0f) {
            1f
        } else {
            positionOffset
        }
        binding.lottieProgress.progress = correctedOffset
    }

    /**
     * Acts only on a real change of page: both pagers' listeners call this, and the comparison
     * with presenter.homePagePosition stops a second call for the same page from saving and
     * reloading again.
     */
    private fun onPageSelected(position: Int) {
        val binding = binding ?: return
        val tabs = binding.tabsOperations
        if (position != presenter.homePagePosition) {
            presenter.homePagePosition = position
            // Persists the page under HOME_PAGE_POSITION so the next start opens on it; apply
            // writes asynchronously.
            presenter.preferencesProvider.getDevicePreferences().edit().putInt("HOME_PAGE_POSITION", position).apply()
            presenter.viewState.showMessageRes(position)
            if (tabs.visibility == View.VISIBLE) {
                // Operations are loaded for the new page only while the operations tabs are shown;
                // a page with no cached fragment is skipped.
                operationsAdapter.fragments[position]?.presenter?.loadOperations()
            }
            with(presenter) {
                // Visibility is read before the coroutine starts, so updateEvents gets the state
                // at the moment of selection rather than when the coroutine runs.
                val isTabsVisible = tabs.isVisible
                scope.launch { updateEvents(isTabsVisible, position) }
            }
        }
    }

    /**
     * Binds the inflated layout by hand: every required child is looked up in turn and the binding
     * is built only if all are found. The root is cast to CoordinatorLayout, so a layout with
     * another root type throws ClassCastException.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // The id of the first view that is not found is reported in the exception below
        var missingId = R.id.accountTabs
        val accountTabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.accountTabs)
        if (accountTabs != null) {
            missingId = R.id.appBar
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar)
            if (appBar != null) {
                missingId = R.id.btnAction
                val btnAction = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.btnAction)
                if (btnAction != null) {
                    missingId = R.id.collapsingToolbar
                    // collapsingToolbar and constraintHeader are only checked for presence and are
                    // not passed into the binding.
                    if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.collapsingToolbar) != null) {
                        missingId = R.id.constraintHeader
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintHeader) != null) {
                            missingId = R.id.eventsView
                            val eventsView = ViewBindings.findChildViewById<EventsView>(view, R.id.eventsView)
                            if (eventsView != null) {
                                missingId = R.id.failedToLoadView
                                val failedToLoadView = ViewBindings.findChildViewById<FailedToLoadView>(view, R.id.failedToLoadView)
                                if (failedToLoadView != null) {
                                    missingId = R.id.lottieLoading
                                    val lottieLoading = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieLoading)
                                    if (lottieLoading != null) {
                                        missingId = R.id.lottieProgress
                                        val lottieProgress = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieProgress)
                                        if (lottieProgress != null) {
                                            val parentLayout = view as CoordinatorLayout
                                            missingId = R.id.selectSuggestView
                                            val selectSuggestView = ViewBindings.findChildViewById<SelectSuggestView>(view, R.id.selectSuggestView)
                                            if (selectSuggestView != null) {
                                                missingId = R.id.tabsOperations
                                                val tabsOperations = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabsOperations)
                                                if (tabsOperations != null) {
                                                    missingId = R.id.viewHeader
                                                    val viewHeader = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.viewHeader)
                                                    if (viewHeader != null) {
                                                        missingId = R.id.viewRefresh
                                                        val viewRefresh = ViewBindings.findChildViewById<RefreshHeaderView>(view, R.id.viewRefresh)
                                                        if (viewRefresh != null) {
                                                            missingId = R.id.vpAccounts
                                                            val vpAccounts = ViewBindings.findChildViewById<ViewPager>(view, R.id.vpAccounts)
                                                            if (vpAccounts != null) {
                                                                missingId = R.id.vpOperations
                                                                val vpOperations = ViewBindings.findChildViewById<ViewPager>(view, R.id.vpOperations)
                                                                if (vpOperations != null) {
                                                                    // The root CoordinatorLayout fills both the root
                                                                    // slot and the parentLayout slot of the binding.
                                                                    return FragmentHomeBinding(
                                                                        parentLayout, accountTabs, appBar, btnAction,
                                                                        eventsView, failedToLoadView, lottieLoading, lottieProgress,
                                                                        parentLayout, selectSuggestView, tabsOperations, viewHeader,
                                                                        viewRefresh, vpAccounts, vpOperations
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
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of the first view
        // that was not found, e.g. R.id.appBar if accountTabs exists but appBar does not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Replaces the events list and the click handler on each call; every click is reported to the
     * presenter first, and only Opening events navigate.
     */
    override fun showEvents(list: List<Event>) {
        binding?.eventsView?.apply {
            events = list
            onClick = { event ->
                presenter.onEventClick(event)
                // The opening card (the first commit's event click, its account-opening branch): a refusal opens its page; no
                // company chosen yet or personal data awaited, and nothing under verification, opens the steps; the
                // applicant's identification awaited or refused opens the remote identification; the company chosen
                // with the applicant's data awaited opens the opening's description (its flVerification screen); the
                // company under verification, or chosen with the applicant verified, opens the current company (its
                // orsStatus screen).
                if (event is Event.Opening) {
                    // The branches below are tried in order and the first match wins. Example:
                    // company NOT_SELECTED with fl PENDING fails the steps branch because fl is
                    // PENDING, fails the description branch, and opens identification with
                    // Mode.FL.
                    val fl = event.details.flVerificationStatus
                    val company = event.details.company.status
                    val reject = event.details.reject
                    if (reject != null) {
                        requireActivity().findNavController().navigate(app.navigation2.ToOrsRejectAction(reject))
                    } else if (company != OpeningDetails.Company.Status.VERIFICATION
                        && !(company == OpeningDetails.Company.Status.SELECTED && fl == OpeningDetails.FlVerificationStatus.WAITING_FOR_DATA)
                        && fl != OpeningDetails.FlVerificationStatus.PENDING && fl != OpeningDetails.FlVerificationStatus.DECLINED
                        && (fl == OpeningDetails.FlVerificationStatus.WAITING_FOR_DATA || company == OpeningDetails.Company.Status.NOT_SELECTED
                            || company == OpeningDetails.Company.Status.TOO_YOUNG_DO_NOT_OPEN)) {
                        requireActivity().findNavController().navigate(R.id.orsStepsFragment)
                    } else if (company == OpeningDetails.Company.Status.SELECTED && fl == OpeningDetails.FlVerificationStatus.WAITING_FOR_DATA) {
                        requireActivity().findNavController().navigate(R.id.orsOpenAccountDescriptionFragment)
                    } else if (company != OpeningDetails.Company.Status.VERIFICATION
                        && (fl == OpeningDetails.FlVerificationStatus.PENDING || fl == OpeningDetails.FlVerificationStatus.DECLINED)) {
                        // The applicant's identification awaited or refused: the remote identification (screens.kyc)
                        val mode = if (company == OpeningDetails.Company.Status.NOT_SELECTED) com.qualeto.android.domain.entity.kyc.Mode.FL else com.qualeto.android.domain.entity.kyc.Mode.ORS
                        requireActivity().findNavController().navigate(app.navigation2.ToKycVerificationAction(mode))
                    } else if (company == OpeningDetails.Company.Status.VERIFICATION
                        || (fl != OpeningDetails.FlVerificationStatus.PENDING && fl != OpeningDetails.FlVerificationStatus.DECLINED)) {
                        // No company in the arguments: the screen shows the opening's company and its status.
                        requireActivity().findNavController().navigate(R.id.orsCurrentCompanyFragment, android.os.Bundle())
                    }
                }
            }
        }
    }

    /**
     * Applies the filter to every operations page: it records the action, rebuilds the incoming
     * list (direction 0) or the outgoing list (direction 1) from allOperations, then reloads. With
     * neither flag set, only the filter state changes before the reload.
     */
    override fun showAccount(action: HomeAction) {
        operationsAdapter.fragments.values.forEach { fragment ->
            val operationsPresenter = fragment.presenter
            val expenseOperations = operationsPresenter.outgoingOperations
            val incomeOperations = operationsPresenter.incomingOperations
            val operations = operationsPresenter.allOperations
            operationsPresenter.filterState = action
            if (action.isIncoming) {
                val filtered = operations.filter { it.direction == 0 }
                incomeOperations.clear()
                incomeOperations.addAll(filtered)
            } else if (action.isOutgoing) {
                val filtered = operations.filter { it.direction == 1 }
                expenseOperations.clear()
                expenseOperations.addAll(filtered)
            }
            val account = operationsPresenter.bankAccount
            // The previous load job is cancelled before a new one starts, so two loads for the
            // same presenter do not run side by side.
            operationsPresenter.messagesJob?.cancel(null)
            operationsPresenter.messagesJob = operationsPresenter.presenterScope.launch {
                operationsPresenter.loadOperations(account)
            }
        }
    }

    /**
     * If the loading animation is still playing, the hide step is only stored in readyAction and
     * nothing is hidden now.
     */
    override fun showContent() {
        readyAction = {
            binding?.lottieLoading?.isVisible = false
        }
        val binding = binding
        if (binding != null && !binding.lottieLoading.isAnimating) {
            readyAction?.invoke()
        }
    }

    /**
     * Resets the toggle to HomeAction(false, false), i.e. neither incoming nor outgoing, deselects
     * both suggest views, then reports the reset state to the presenter. The state is set first so
     * showSyncState receives the cleared value.
     */
    override fun onResetFilters() {
        val binding = binding ?: return
        val homePresenter = presenter
        binding.selectSuggestView.apply {
            state = HomeAction(false, false)
            val toggleBinding = this.binding
            SuggestView.deselectWithAnimation(toggleBinding.content as SuggestView, null, 2)
            SuggestView.deselectWithAnimation(toggleBinding.group as SuggestView, null, 2)
            homePresenter.showSyncState(state)
        }
    }

    override fun showTitledMessage(
        position: Int,
        title: String?
    ) {
        val binding = binding ?: return
        val tabs = binding.accountTabs
        // A position with no tab makes getTabAt return null, so the call does nothing.
        tabs.getTabAt(position)?.text = title
    }

    override fun closeScreen() {
        // Only a snackbar is shown, anchored to the account tabs when the view exists.
        showSnackbarWithDefaults(messageRes = R.string.something_wrong, iconRes = R.drawable.ic_info, anchorView = binding?.accountTabs)
    }

    /**
     * Gives every operations tab a custom view: tab 0 shows the presenter's pageKey, or the
     * my_accounts string when it is null, with the gavel icon, and every other tab shows the
     * operations history title with the dataset icon.
     */
    override fun showNoEvents() {
        val binding = binding ?: return
        val tabs = binding.tabsOperations
        val currentPosition = if (binding != null) {
            tabs.tabCount
        } else 0

        repeat(currentPosition) { i ->
            if (isAdded) {
                // The old custom view is cleared first; if the pager's adapter is not an
                // OperationsPagerAdapter the tab keeps no custom view.
                tabs.getTabAt(i)?.customView = null
                tabs.getTabAt(i)?.apply {
                    customView = when (binding.vpOperations.adapter) {
                        is OperationsPagerAdapter -> {
                            val tabsTitle = presenter.pageKey
                            val context = requireContext()
                            QOpNoeventTabNotificationBinding.inflate(LayoutInflater.from(context)).apply {
                                textView.apply {
                                    if (i == 0) {
                                        text = tabsTitle ?: context.getString(R.string.my_accounts)
                                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gavel, 0, 0, 0)
                                    } else {
                                        text = context.getString(R.string.operations_history)
                                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dataset, 0, 0, 0)
                                    }
                                }
                            }.root
                        }
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * true plays the loading animation and then shows content through the presenter's viewState.
     * false puts both adapters into skeleton mode, disables account options and account opening,
     * posts the extras and deep-link events, starts refreshTabData and shows the refresh header.
     */
    override fun setFilterEnabled(enabled: Boolean) {
        if (enabled) {
            val binding = binding ?: return
            binding.lottieLoading.playAndThen {
                presenter.viewState.showContent()
            }
        } else {
            with(accountsAdapter) {
                showSkeleton = true
                fragmentCache.forEach { (i, fragment) ->
                    fragment.accountPresenter.apply {
                        viewState?.setOptionsVisible(false)
                        buttonEnabled = false
                        setBtnEnabled(true)
                        fragment.showAccountAmountAnimation()
                    }
                }
            }
            with(operationsAdapter) {
                skeleton = true
                fragments.values.forEach { fragment ->
                    fragment.presenter.viewState?.setAccountOpeningEnabled(false)
                }
            }
            // The relayout is posted to the view's queue, so it runs after the current layout pass
            // for the last selected account page.
            accountsAdapter.fragmentCache[accountsAdapter.lastPosition]?.let { accountFragment ->
                accountFragment.binding?.root?.post { accountFragment.view?.requestLayout() }
            }
            presenter.viewState.showProgress(0, isAlpha = false)
            presenter.run {
                EventBus.post(HandleExtras())
                EventBus.post(HandleDeepLinking())
                scope.launch { refreshTabData() }
            }
            binding?.viewRefresh?.isVisible = true
        }
    }

    /**
     * With operations tabs visible each operations page shows its content; otherwise the app bar
     * is expanded with animation.
     */
    override fun showFilterDialog() {
        val binding = binding ?: return
        binding.apply {
            if (tabsOperations.isVisible) {
                operationsAdapter.fragments.values.forEach { f ->
                    f.showContent()
                }
            } else {
                appBar.setExpanded(true, true)
            }
        }
    }

    override fun onBlockAccount() {
        // Both block screens are opened with NavGraph.HOME as the argument; the IMSI one only
        // while the view exists.
        navigateActionFinallyIfExists(ToBlock(NavGraph.HOME))
    }

    override fun onImsiBlocked() {
        if (binding != null) {
            navigateActionFinallyIfExists(ToImsiBlock(NavGraph.HOME))
        }
    }

    /**
     * Both pagers are set to the same page so accounts and operations stay aligned.
     */
    override fun showTitle(position: Int) {
        val binding = binding ?: return
        binding.vpAccounts.currentItem = position
        binding.vpOperations.currentItem = position
    }

    /**
     * The same flag drives the failure view's fade and every operations page's empty state.
     */
    override fun setVisible(visible: Boolean) {
        binding?.failedToLoadView?.setFadeVisible(visible)
        operationsAdapter.fragments.values.forEach { fragment ->
            fragment.presenter.showEmptyState = visible
        }
    }

    /**
     * Empties every operations page and invalidates its paged data source, if any, so the paging
     * library loads it again.
     */
    override fun hideContent() {
        operationsAdapter.fragments.values.forEach { fragment ->
            val operationsPresenter = fragment.presenter
            operationsPresenter.isRefreshing = true
            operationsPresenter.allOperations.clear()
            operationsPresenter.outgoingOperations.clear()
            operationsPresenter.incomingOperations.clear()
            // The isRefreshing flag is set before the lists are cleared, so the presenter sees a
            // refresh in progress while the lists are empty.
            operationsPresenter.pagedOperations?.value?.dataSource?.invalidate()
        }
    }

    override fun showSkeleton() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so on older
        // versions nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val homePresenter = presenter
            val context = requireContext()
            // Remember that the permission was denied before asking again
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                homePresenter.isPermissionDenied = true
            }
            // The request is made on every call; the outcome goes to the presenter through
            // permissionLauncher's callback.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Swaps the loading animation for the progress animation: the progress view is stopped and
     * shown, and the loading view fades out over 400 ms and is then hidden.
     */
    override fun onFinishLoader() {
        val binding = binding ?: return
        val loading = binding.lottieLoading
        val progress = binding.lottieProgress
        progress.cancelAnimation()
        progress.visibility = View.VISIBLE
        loading.setTag(R.id.tag_animation, null)
        val onAnimationEnd = {
            binding.lottieLoading.isVisible = false
        }
        // The tag was cleared just above, so this branch runs on each call; the tag then marks the
        // view's hide animation as started.
        if (loading.getTag(R.id.tag_animation) != loading.id) {
            loading.setTag(R.id.tag_animation, loading.id)
            val animation: Animation = ViewHideAnimation(loading)
            animation.duration = 400L
            loading.startAnimation(animation)
            animation.setAnimationListener(AnimationEndListener(loading, onAnimationEnd))
        }
    }

    override fun hideProgress5() {
        val binding = binding ?: return
        // Stops the pull-to-refresh header; it has no effect once the view is gone.
        binding.viewRefresh.stopRefreshing()
    }

    /**
     * Every account page refreshes with the header; the header stops when its refresh ends
     * (hideProgress5).
     */
    fun setRefreshing(value: Boolean) {
        // The fragmentCache key is not used; every cached account page gets the same value.
        accountsAdapter.fragmentCache.forEach { (i, fragment) ->
            fragment.accountPresenter.viewState.setRefreshing(value)
        }
    }

    /** The home screen has no crypto hub view of its own. */
    override fun setCryptoHubState(enabled: Boolean) {}

    /**
     * The first load (OnRefreshCoroutine); once the accounts and events are in, its
     * setFilterEnabled(false) has the main screen handle its extras and deep links.
     */
    override fun onFirstAttach() = presenter.updateOperations()

    /**
     * Makes position the selected account page: titles of it and its neighbours take its balance
     * with no scroll offset, every cached page refreshes its balance, and the selected tab is set
     * in the medium font. Example: position 1 with two tabs sets tab 1 to rubik_medium and tab 0
     * to rubik_regular.
     */
    override fun showMessageRes(position: Int) {
        accountsAdapter.run {
            lastPosition = position
            fragmentCache.run {
                val currentBalanceText = get(position)?.accountPresenter?.formatBalance()
                get(position)?.onTitleChanged(currentBalanceText, null)
                // Neighbours are checked against the cache bounds, so at page 0 only the next page
                // is updated.
                if (position > 0) get(position - 1)?.onTitleChanged(currentBalanceText, null)
                if (position.inc() < size) get(position.inc())?.onTitleChanged(currentBalanceText, null)
                forEach { (pos, fragment) ->
                    fragment.accountPresenter.updateBalance()
                }
            }
        }
        binding?.accountTabs?.run {
            for (i in 0 until tabCount) {
                getTabAt(i)?.let { tab ->
                    val weight =
                        if (i == position) R.font.rubik_medium else R.font.rubik_regular
                    // The font is applied to each TextView among the tab view's children, since
                    // TabLayout gives no direct typeface setter per tab.
                    tab.view.getChildViews().forEach { view ->
                        if (view is TextView)
                            view.typeface = ResourcesCompat.getFont(tab.view.context, weight)
                    }
                }
            }
        }
    }

    override fun openLink(uri: Uri) {
        requireContext().openUri(uri)
    }

    /**
     * Both adapters use the child fragment manager, so their pages live and are restored inside
     * this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        accountsAdapter = AccountsPagerAdapter(childFragmentManager)
        operationsAdapter = OperationsPagerAdapter(childFragmentManager)
    }

    /**
     * Listeners are removed while the binding still exists, before super.onDestroyView, so the
     * pagers stop calling this fragment's method references.
     */
    override fun onDestroyView() {
        binding?.apply {
            vpAccounts.clearOnPageChangeListeners()
            vpOperations.clearOnPageChangeListeners()
        }
        super.onDestroyView()
    }

    /**
     * Order matters: adapters are set before setCurrentItem, the saved page is applied without
     * smooth scroll, and each pager gets a PageSyncListener that moves the other and calls the
     * shared scroll and selection handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val pager = binding.vpAccounts
        val pager2 = binding.vpOperations

        binding.parentLayout.setRippleBackgroundMode()

        pager.adapter = accountsAdapter
        with(accountsAdapter) {
            // lastPosition starts at the saved page so the account adapter and the pager agree
            // before the first showMessageRes.
            lastPosition = presenter.homePagePosition
        }
        pager.setCurrentItem(presenter.homePagePosition, false)

        pager.addOnPageChangeListener(
            PageSyncListener(
                mainPager = pager,
                subPager = pager2,
                onPageScrolled = ::onPageScrolled,
                onPageSelected = ::onPageSelected
            )
        )

        pager2.adapter = operationsAdapter
        pager2.setCurrentItem(presenter.homePagePosition, false)

        pager2.addOnPageChangeListener(
            PageSyncListener(
                mainPager = pager2,
                subPager = pager,
                onPageScrolled = ::onPageScrolled,
                onPageSelected = ::onPageSelected
            )
        )

        val tabs = binding.accountTabs
        // Both tab rows follow the operations pager. setupWithViewPager fills tabs from the
        // adapter's titles, so the custom titles are set after it.
        tabs.setupWithViewPager(pager2)
        // Tab 0 shows the presenter's tabKey, or the looking_for_accounts string when it is null.
        showTitledMessage(0, presenter.tabKey
            ?: tabs.context.getString(R.string.looking_for_accounts))
        showTitledMessage(1, tabs.context?.getString(R.string.operations))

        val tabs2 = binding.tabsOperations
        tabs2.setupWithViewPager(pager2)

        // The operations tabs get their custom views only after their first layout with a nonzero
        // size.
        tabs2.viewTreeObserver.addOnGlobalLayoutListener(TabLayoutListener(tabs2, this))

        val headerHeight = resources.getDimension(R.dimen.header_height)

        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(binding, headerHeight, this))

        binding.failedToLoadView.setOnClickListener { presenter.startAccountOpening() }

        // Pull-to-refresh and onFirstAttach both start the same presenter update.
        binding.viewRefresh.setOnRefreshListener { presenter.updateOperations() }

        // The toggle state goes straight to the presenter, the same path onResetFilters uses after
        // a reset.
        binding.selectSuggestView.onStateListener = { state -> presenter.showSyncState(state) }

        binding.btnAction.apply {
            viewTreeObserver.addOnGlobalLayoutListener(FabLayoutListener(this))
            setOnClickListener {
                presenter.onActionClick()
            }
        }
    }

    /**
     * Enables the button after its first layout with a nonzero size and then removes itself, so
     * this runs once per listener.
     */
    class FabLayoutListener(val fab: FloatingActionButton) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (fab.measuredWidth > 0 && fab.measuredHeight > 0) {
                fab.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fab.isEnabled = true
            }
        }
    }

    /**
     * Waits for the first layout in which the tab row has a size, removes itself so it runs once,
     * then builds the tab views through showNoEvents.
     */
    class TabLayoutListener(
        val tv: TabLayout,
        private val fragment: HomeFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (tv.measuredWidth > 0 && tv.measuredHeight > 0) {
                tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fragment.showNoEvents()
            }
        }
    }
}
