/*
 * Shows the crypto wallet's exchange rates as a list that the presenter fills in through the
 * ExchangeRatesView callbacks. createBinding builds the layout binding by hand. onViewCreated then
 * wires three things: back navigation on the toolbar, a retry tap on the failed view, and a
 * recycler adapter with two row types, currency rows and a message row. The presenter calls
 * showLoading, showEmpty and showRates, and each of them does nothing while no binding exists.
 */
package com.qualeto.android.feature.crypto.wallet.main.rates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.flow.CurrencyExchangeBinding
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.feature.crypto.wallet.main.rates.adapter.CurrencyDiffer
import com.qualeto.android.ui.fragment.services.currency_exchange.adapter.CurrencyExchangeBinder
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import databinding.CryptoRatesBinding
import app.ui.helpers.ViewHelper
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.ui.screen.BaseFragment
import app.visibility.ActivityScreenTracker
import profile.ProfileItem

class ExchangeRatesFragment2 : BaseFragment<ViewBinding>(), ExchangeRatesView {

    /**
     * Koin builds the presenter inside Moxy's presenter delegate, so the presenter's
     * onFirstViewAttach starts loading when this view first attaches.
     */
    private val presenter by moxyPresenter { get<ExchangeRatesPresenter>() }
    private val activityScreenTracker: ActivityScreenTracker by inject()
    /**
     * Casts the base class's binding to this screen's type, and is null whenever no view is
     * present.
     */
    private val binding get() = viewBinding as CryptoRatesBinding?

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Hands this fragment's lifecycle to the screen tracker from creation onward.
        activityScreenTracker.observeLifecycle(this)
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(2131558585, viewGroup, false)
        // missingId follows each lookup in turn: every view that is found moves it to the next id,
        // so on failure it holds the first required view that is missing.
        var missingId = 2131363514
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363514)
        if (recyclerView != null) {
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                missingId = 2131364622
                val failedView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131364622)
                if (failedView != null) {
                    return CryptoRatesBinding(view as ConstraintLayout, recyclerView, failedView, toolbar)
                }
            }
        }
        // The message names the resource instead of printing the raw id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showLoading(show: Boolean) {
        val binding = binding ?: return
        // Posted to the failed view's message queue, so the change runs on the UI thread after
        // work already queued there.
        binding.failedView.post(VisibilityRunnable(show, 0, binding))
    }

    override fun showEmpty(show: Boolean) {
        // A null binding or view makes this a no-op.
        binding?.failedView?.setFadeVisible(show)
    }

    override fun showRates(list: List<Any>) {
        val binding = binding ?: return
        (binding.recyclerView.adapter as? AsyncListDifferDelegationAdapter<Any>)?.items = list
        // Any rates list hides the failed view, even an empty one.
        ViewHelper.hide(binding.failedView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: return

        with(binding.toolbar) {
            ViewHelper.setPressLift(this)
            // Back navigation pops this fragment off the parent's back stack.
            setOnNavClickListener { parentFragmentManager.popBackStack() }
        }

        // Tapping the failed view switches it to its loading state and loads the rates again.
        binding.failedView.setOnClickListener {
            binding.failedView.setVisibleProgressBar(true)
            presenter.onRetryClick()
        }

        with(binding.recyclerView) {
            // A vertical linear list.
            layoutManager = LinearLayoutManager(context)
            // The adapter diffs each new list with CurrencyDiffer and picks a row delegate by item
            // type: Rate.Currency gets a rate row and ProfileItem gets a message row.
            adapter = AsyncListDifferDelegationAdapter(
                CurrencyDiffer(),
                // A coin's row: its rates, as the bank's rates screen binds them.
                    adapterDelegateViewBinding<Rate.Currency, Any, CurrencyExchangeBinding>(
                        { inflater, parent -> app.ui.binding2.ExchangeRateViewFactory(0)(inflater, parent) as CurrencyExchangeBinding }
                    ) {
                        bind {
                            CurrencyExchangeBinder.bind(this)
                            // The amounts read item.selected through the lambda, so they see the
                            // value current at bind time.
                            CurrencyExchangeBinder.bindAmounts(this) { item.selected }
                        }
                    },
                // The rates' message above them.
                    adapterDelegateViewBinding<ProfileItem, Any, ViewBinding>(
                        { _, parent -> MaterialTextView(parent.context).let { text -> ViewBinding { text } } }
                    ) {
                        // The text view is itself the binding's root, so the label is set directly
                        // on it.
                        bind { (binding.root as MaterialTextView).text = item.label }
                    }
            )
        }
    }
}

/** The rates page of the crypto wallet under the name the wallet's pager uses. */
typealias ExchangeRatesFragment = ExchangeRatesFragment2
