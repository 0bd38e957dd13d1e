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
    val activityScreenTracker: ActivityScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if ((this as Any) is KoinScopeComponent) (this as Any as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
            .get(ActivityScreenTracker::class, null, null) as ActivityScreenTracker
    }

    /**
     * Built in the property initializer, before the presenter is injected. The click lambda reads
     * exchangeRatesPresenter only when a row is tapped, so the lateinit field is set by then.
     */
    private val adapter: ExchangeRatePageAdapter =
        ExchangeRatePageAdapter(ExchangeRatePageDiffCallback()).apply {
            val onCurrencyClick: (Rate.Currency) -> Unit = { currency ->
                exchangeRatesPresenter.onCurrencyClick(currency)
            }
            d.a(
                com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate<Rate.Currency, Any, CurrencyExchangeBinding>(
                    { layoutInflater, parent -> CurrencyExchangeBinding.inflate(layoutInflater, parent, false) },
                    { item, _, _ -> item is Rate.Currency },
                    { holder -> holder.e.rootView.setOnClickListener { onCurrencyClick(holder.e()) } },
                    { parent -> LayoutInflater.from(parent.context) }
                )
            )
            // Pager position restoration waits until the adapter has items, so a saved page index
            // is not applied to the empty list shown before showRates.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

    @InjectPresenter
    lateinit var exchangeRatesPresenter: ExchangeRatesPresenter

    /**
     * Each required child is looked up in order. The first id not found is reported by resource
     * name in a NullPointerException, so a layout change fails at inflation rather than later.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(2131558601, container, false)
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
                        return ExchangeRatesBinding(root, pager, failedView, toolbar, tabLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun showProgress(isVisible: Boolean) {
        (binding as ExchangeRatesBinding?)?.apply {
            tabLayout?.setVisibleOrGone(isVisible)
        }
    }

    override fun setExchangeEnabled(available: Boolean) {
        (binding as ExchangeRatesBinding?)?.apply {
            // Posted through failedView, so the pager swipe flag changes on the view's message
            // queue rather than inside this call.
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
                // Keeps two pages on each side of the current one attached, so nearby currency
                // pages are not re-created while swiping.
                offscreenPageLimit = 2
                adapter = this@ExchangeRatesFragment.adapter
            }

            TabLayout.setupWithPager(tabLayout, pager)

            toolbar.setOnNavClickListener {
                exchangeRatesPresenter.onBackPressed()
            }

            failedView.setOnClickListener {
                exchangeRatesPresenter.onRetryClick()
            }

            // Registered against viewLifecycleOwner rather than the fragment, so the back handler
            // follows the view and not the fragment instance.
            activity?.onBackPressedDispatcher?.let { onBackPressedDispatcher ->
                B1.k_2.b(onBackPressedDispatcher, viewLifecycleOwner) {
                    exchangeRatesPresenter.onBackPressed()
                }
            }

            (pager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    override fun showError(isVisible: Boolean) {
        (binding as ExchangeRatesBinding?)?.apply {
            failedView.setFadeVisible(isVisible)
        }
    }

    override fun showRates(list: List<Any>) {
        (binding as ExchangeRatesBinding?)?.apply {
            // Safe cast: if the pager holds some other adapter, the list is dropped, but the
            // loading state below is still cleared.
            val listAdapter: com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<Any>? = pager.adapter as? com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<Any>
            listAdapter?.apply {
                setItems(list)
            }

            failedView.hideLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed in onCreate, so both trackers see the fragment's lifecycle from creation
        // onward.
        screenTracker.observeLifecycle(this)
        activityScreenTracker.observeLifecycle(this)
    }
}
