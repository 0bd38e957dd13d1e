/*
 * Shows a searchable list of countries and sends each user action to a CountriesPresenter, which
 * Moxy builds from the navigation arguments and a Koin-provided dependency. The presenter answers
 * through the CountriesView callbacks, which fill the list, toggle the loader and continue button,
 * or leave the screen. A pick leaves in one of two ways: forward, by opening bank selection with
 * the country and payment arguments, or backward, as a "COUNTRY_REQUEST_KEY" result. The bank
 * selection screen's onCreate listener reads that result after this screen pops.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.country

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.navigation.args2.CountriesFragmentArgs
import app.navigation.args2.ToBankSelectionAction
import databinding.CellCountryBinding
import databinding.CountriesBinding
import app.ui.store.DelegateAdapter
import ui.diff.TitleDiffCallback
import app.ui.helpers.fadeInDefault
import app.ui.helpers.ViewHelper.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.ViewHelper.fadeOut
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.navigateUp
import app.ui.helpers.setRippleBackgroundMode
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.setTransparentRipple
import app.ui.items.TitledItem
import app.ui.screen.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.countries.CountriesPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.countries.CountriesView
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.widget.HiceToolbar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class CountriesFragment :
    BaseFragment<CountriesBinding>(), CountriesView {

    val args by navArgs<CountriesFragmentArgs>()

    /**
     * The presenter takes args first here, and both properties are lazy, so args resolves when the
     * presenter is first created.
     */
    val presenter: CountriesPresenter by moxyPresenter { CountriesPresenter(args, get()) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CountriesBinding {
        // Required children are looked up in order, and the first one missing aborts binding with
        // its resource name.
        val view = inflater.inflate(2131558702, container, false)
        // Tracks the id of the view being looked up, for the error message
        var id = 2131362640
        val layoutFailedToLoad = ViewBindings.findChildViewById<FailedToLoadView>(view, 2131362640)
        // Each lookup runs only after the previous one succeeded.
        if (layoutFailedToLoad != null) {
            id = 2131363512
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363512)
            if (recyclerView != null) {
                id = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    id = 2131364256
                    val next = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364256)
                    if (next != null) {
                        return CountriesBinding(
                            view as ConstraintLayout,
                            layoutFailedToLoad,
                            recyclerView,
                            toolbar,
                            next
                        )
                    }
                }
            }
        }
        // id holds the first id that was not found, so the message names exactly one view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is wired when binding is null.
        binding?.run {
            toolbar.setRippleBackgroundMode()
            toolbar.setOnNavClickListener { navigateUp() }
            // Every query the toolbar reports is passed to the presenter, which decides what the
            // list shows.
            toolbar.addSearchTextListener { query -> presenter.search(query) }
            layoutFailedToLoad.setOnClickListener {
                presenter.retry()
            }
            recyclerView.setTransparentRipple()
            recyclerView.setTouchBlocker()
            val onItemClick: (TitledItem) -> Unit = { item -> presenter.selectDestination(item) }
            // One delegate handles every TitledItem and inflates a CellCountryBinding row. The
            // click handler reads getItem() at tap time, so recycled rows forward their current
            // item.
            recyclerView.adapter = AsyncListDifferDelegationAdapter(
                TitleDiffCallback(),
                DelegateAdapter<TitledItem, Any, CellCountryBinding>(
                    { layoutInflater, parent -> CellCountryBinding.inflate(layoutInflater, parent, false) },
                    { item, _, _ -> item is TitledItem },
                    { itemView.setOnClickListener { onItemClick(getItem()) }; bind { binding.title.text = getItem().title } },
                    { parent -> LayoutInflater.from(parent.context) }
                )
            )
        }
    }

    /**
     * setItems runs an async diff against the current list; a missing or differently typed adapter
     * means the update is silently skipped.
     */
    override fun showCountries(countries: List<TitledItem>) {
        (binding?.recyclerView?.adapter as? AsyncListDifferDelegationAdapter<TitledItem>)?.setItems(countries)
    }

    /**
     * The failure view is put into its progress-bar state and the search field is cleared, in that
     * order.
     */
    override fun dismissDialog() {
        binding?.layoutFailedToLoad?.setVisibleProgressBar(true)
        binding?.toolbar?.resetSearchInput()
    }

    /**
     * The loader is the failure view faded in or out as a whole.
     */
    override fun showLoading(loading: Boolean) {
        binding?.layoutFailedToLoad?.setFadeVisible(loading)
    }

    /**
     * The continue button fades in or out over 200 ms.
     */
    override fun setContinueEnabled(enabled: Boolean) {
        binding?.let {
            with(it.next) {
                if (enabled) {
                    fadeInDefault(200L)
                } else {
                    fadeOut(200L)
                }
            }
        }
    }

    /**
     * Moves forward to bank selection, handing over the chosen country together with the payment
     * arguments.
     */
    override fun openPaymentScreen(country: Country, args: PaymentArgs) {
        navigateWithSlide(
            ToBankSelectionAction(country, args)
        )
    }

    override fun showCountry(country: Country) {
        // Hands the selected country back to the bank selection screen
        parentFragmentManager.setFragmentResult("COUNTRY_REQUEST_KEY", bundleOf("COUNTRY" to country))
        // Popping after setting the result lets the bank selection screen receive it once it is
        // started again.
        navigateUp()
    }
}
