/*
 * Hosts the currency exchange rates screen: a ViewPager2 with a tab strip, where each page is its
 * own vertical RecyclerView of rate rows. The presenter, created and injected through the Moxy
 * binder, pushes state through the ExchangeRatesView methods. These methods act on the view
 * binding only while it exists and do nothing otherwise. Page lists reach the pager through an
 * AsyncListDifferDelegationAdapter that is built when the fragment is constructed. Row clicks,
 * toolbar navigation, system back and retry taps all go back to the presenter, and the screen
 * trackers are resolved from Koin on first use in onCreate.
 */
package com.qualeto.android.ui.fragment.services.currency_exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.screen.BaseFragment
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.presentation.presenter.services.currency_exchange.ExchangeRatesPresenter
import com.qualeto.android.presentation.presenter.services.currency_exchange.ExchangeRatesView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.TabLayout
import app.flow.CurrencyExchangeBinding
import databinding.ExchangeRatesBinding
import app.ui.binding2.ExchangeRatePageAdapter
import app.ui.binding2.ExchangeRatePageDiffCallback
import app.ui.binding2.ExchangeRatePage
import app.ui.binding2.ExchangeRateAdapter
import app.flow.RecyclerPairBinding
import androidx.activity.addCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.qualeto.core.ui.widget.TabLayout.Companion.setupWithPager
import com.qualeto.android.ui.fragment.services.currency_exchange.adapter.CurrencyExchangeBinder
import app.ui.helpers.setPressLift
import app.ui.helpers.setVisibleOrGone
import moxy.presenter.InjectPresenter
import app.visibility.ActivityScreenTracker
import app.visibility.ScreenTracker
import androidx.viewbinding.ViewBindings
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

class ExchangeRatesFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), ExchangeRatesView {

    /**
     * Lazy and synchronized so the lookup runs once, on first use in onCreate, after the fragment
     * is attached. The scope comes from the fragment itself when it is an KoinScopeComponent; otherwise the
     * fallback reached through KoinComponent is used.
     */
    val screenTracker: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if ((this as Any) is KoinScopeComponent) (this as Any as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
            .get(ScreenTracker::class, null, null) as ScreenTracker
    }
    /**
     * Resolved with the same scope choice as screenTracker: the fragment's own Koin scope when it
     * is a KoinScopeComponent, otherwise the global root scope.
     */
    val activityScreenTracker: ActivityScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if ((this as Any) is KoinScopeComponent) (this as Any as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
            .get(ActivityScreenTracker::class, null, null) as ActivityScreenTracker
    }

    /**
     * Built during construction, before the presenter is injected; this works because the click
     * lambda reads exchangeRatesPresenter only when a row is clicked, not while the adapter is
     * being built.
     */
    private val adapter: com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<ExchangeRatePage> = run {
            val onCurrencyClick: (Rate.Currency) -> Unit = { currency ->
                exchangeRatesPresenter.onCurrencyClick(currency)
            }
            // Each page (the exchange, the digital currencies) is a list of its rows; a currency row
            // is bound by CurrencyExchangeBinder and opens the exchange in that currency. The
            // page's other rows (the unavailability notice, the digital message) get no view here.
            val currencyRow = adapterDelegateViewBinding<Rate.Currency, Any, CurrencyExchangeBinding>(
                { layoutInflater, parent -> app.ui.binding2.ExchangeRateViewFactory(0)(layoutInflater, parent) as CurrencyExchangeBinding }
            ) {
                // The listener is set once per created view holder but reads item at click time,
                // so a recycled row reports the currency it currently shows.
                binding.root.setOnClickListener { onCurrencyClick(item) }
                bind {
                    CurrencyExchangeBinder.bind(this)
                    // Whether the row is the selected currency is read from the bound item on
                    // every bind, so the amount format follows the current item.
                    CurrencyExchangeBinder.bindAmounts(this) { item.selected }
                }
            }
            // Its type check always returns true, so as the fallback it takes every row that is
            // not a Rate.Currency and shows it as a blank View.
            val otherRow = adapterDelegateViewBinding<Any, Any, androidx.viewbinding.ViewBinding>(
                { _, parent -> View(parent.context).let { v -> androidx.viewbinding.ViewBinding { v } } }, { _, _, _ -> true }
            ) { }
            val page = adapterDelegateViewBinding<ExchangeRatePage, ExchangeRatePage, RecyclerPairBinding>(
                { _, parent -> RecyclerView(parent.context).let { list ->
                    list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    list.layoutManager = LinearLayoutManager(parent.context)
                    // The same RecyclerView is passed as both halves of the pair binding, and
                    // binding.list refers to that view.
                    RecyclerPairBinding(list, list) } }
            ) {
                bind {
                    // A fresh inner adapter is created on each page bind, so the page's rows are
                    // replaced whole rather than diffed; currencyRow is tried first and otherRow
                    // takes everything else.
                    binding.list.adapter = ListDelegationAdapter<List<Any>>(
                        AdapterDelegatesManager<List<Any>>(currencyRow).setFallbackDelegate(otherRow)
                    ).apply { items = item.data }
                }
            }
            com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter(ExchangeRatePageDiffCallback(), page).apply {
            // With PREVENT_WHEN_EMPTY, RecyclerView holds back restored scroll state until the
            // first non-empty list of pages arrives.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    @InjectPresenter
    lateinit var exchangeRatesPresenter: ExchangeRatesPresenter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): androidx.viewbinding.ViewBinding {
        // Inflated without attaching to the container, which only supplies layout parameters.
        val view = inflater.inflate(2131558601, container, false)
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        // Required children are looked up in turn; the first missing id is reported below.
        var missingId = 2131363738
        val tabLayout: TabLayout? = ViewBindings.findChildViewById(view, 2131363738)
        if (tabLayout != null) {
            missingId = 2131364081
            val toolbar: HiceToolbar? = ViewBindings.findChildViewById(view, 2131364081)
            if (toolbar != null) {
                missingId = 2131364622
                val failedView: FailedToLoadPageView? = ViewBindings.findChildViewById(view, 2131364622)
                if (failedView != null) {
                    missingId = 2131364650
                    val pager: ViewPager2? = ViewBindings.findChildViewById(view, 2131364650)
                    if (pager != null) {
                        // Reached only when all four children were found; the binding takes them
                        // in the order root, pager, failedView, toolbar, tabLayout.
                        return ExchangeRatesBinding(root, pager, failedView, toolbar, tabLayout)
                    }
                }
            }
        }
        // missingId still holds the id of the lookup that returned null, so the message names the
        // first absent child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun showProgress(isVisible: Boolean) {
        (binding as ExchangeRatesBinding?)?.apply {
            // Shows the tab strip when isVisible is true and sets it to GONE otherwise.
            tabLayout?.setVisibleOrGone(isVisible)
        }
    }

    override fun setExchangeEnabled(available: Boolean) {
        (binding as ExchangeRatesBinding?)?.apply {
            // Posted through failedView, so the change runs on the main thread after pending work.
            // Only swiping is switched; the pages and their rows stay as they are.
            failedView.post { pager.isUserInputEnabled = available }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ExchangeRatesBinding?)?.apply {
            toolbar.apply {
                setPressLift()
            }

            pager.apply {
                // Keeps up to two pages on each side of the current one attached, so switching
                // tabs does not recreate the neighbouring page lists.
                offscreenPageLimit = 2
                adapter = this@ExchangeRatesFragment.adapter
            }

            tabLayout.setupWithPager(pager)

            // Toolbar navigation and system back (below) both route to the same presenter call.
            toolbar.setOnNavClickListener {
                exchangeRatesPresenter.onBackPressed()
            }

            failedView.setOnClickListener {
                exchangeRatesPresenter.onRetryClick()
            }

            activity?.onBackPressedDispatcher?.let { onBackPressedDispatcher ->
                onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    exchangeRatesPresenter.onBackPressed()
                }
            }

            (pager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    override fun setLoading(isVisible: Boolean) {
        (binding as ExchangeRatesBinding?)?.apply {
            // Loading state is shown on failedView, the same view that takes retry taps.
            failedView.setFadeVisible(isVisible)
        }
    }

    override fun showRates(list: List<Any>) {
        (binding as ExchangeRatesBinding?)?.apply {
            @Suppress("UNCHECKED_CAST")
            val listAdapter: com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<Any>? = pager.adapter as? com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<Any>
            listAdapter?.apply {
                // setItems diffs against the current pages with ExchangeRatePageDiffCallback off
                // the main thread and applies the result later, so the pages may not be updated
                // yet when this returns.
                setItems(list)
            }

            // The progress bar on failedView is hidden whether or not a list was set.
            failedView.setVisibleProgressBar(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first access of both lazy trackers, so their Koin lookups run here during
        // onCreate.
        screenTracker.observeLifecycle(this)
        activityScreenTracker.observeLifecycle(this)
    }
}
