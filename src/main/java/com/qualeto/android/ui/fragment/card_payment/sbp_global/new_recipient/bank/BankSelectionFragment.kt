/*
 * Shows a searchable list of banks and sends each user action to a BankSelectionPresenter, which
 * Moxy builds from the navigation arguments and a Koin-provided dependency. The presenter answers
 * through the BankSelectionView callbacks below. These fill the list, toggle the loader and the
 * next button, update the country filter, or navigate. A country picked on the countries screen
 * comes back as a fragment result that is passed to the presenter. A picked bank leaves as a
 * "SBP_GLOBAL_PAYMENT" result just before the screen pops. Each callback goes through the nullable
 * binding, so calls made while it is null are skipped.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.bank

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.navigation.bankselection.BankSelectionFragmentArgs
import app.navigation.bankselection.ToCountriesAction
import app.navigation.bankselection.ToPaymentAction
import app.navigation.bankselection.ToPhonebookAction
import databinding.BankSelectionBinding
import databinding.CellBankBinding
import app.ui.store.DelegateAdapter
import ui.diff.TitleDiffCallback
import app.ui.helpers.fadeInDefault
import app.ui.helpers.ViewHelper.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.ViewHelper.fadeOut
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.navigateUp
import app.ui.helpers.preventRestoreWhenEmpty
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
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.bank.BankSelectionPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.bank.BankSelectionView
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.filter.CountryFilterItem
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class BankSelectionFragment :
    BaseFragment<BankSelectionBinding>(), BankSelectionView {

    /**
     * Both delegates are lazy, so declaring args below is harmless: args is read only when Moxy
     * first builds the presenter.
     */
    val presenter: BankSelectionPresenter by moxyPresenter { BankSelectionPresenter(get(), args) }

    val args by navArgs<BankSelectionFragmentArgs>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BankSelectionBinding {
        // The view is inflated unattached, then each required child is looked up in a fixed order;
        // the first one missing aborts binding.
        val view = inflater.inflate(2131558701, container, false)
        // Tracks the id of the view being looked up, for the error message
        var id = 2131362640
        // Each lookup runs only if the previous one succeeded, so at most one view is reported as
        // missing.
        val layoutFailedToLoad = ViewBindings.findChildViewById<FailedToLoadView>(view, 2131362640)
        if (layoutFailedToLoad != null) {
            id = 2131363501
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363501)
            if (recyclerView != null) {
                id = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    id = 2131364256
                    val next = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364256)
                    if (next != null) {
                        id = 2131364621
                        val filterCountries = ViewBindings.findChildViewById<CountryFilterItem>(view, 2131364621)
                        if (filterCountries != null) {
                            return BankSelectionBinding(
                                view as ConstraintLayout,
                                layoutFailedToLoad,
                                recyclerView,
                                toolbar,
                                next,
                                filterCountries
                            )
                        }
                    }
                }
            }
        }
        // At this point id holds the first id that was not found, because it is reassigned just
        // before each lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives the country picked on the countries screen
        setFragmentResultListener("COUNTRY_REQUEST_KEY") { _, bundle ->
            val country = bundle.getParcelable<Country>("COUNTRY")
            presenter.setCountry(country)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null, none of the listeners or the adapter is set up.
        binding?.run {
            toolbar.setRippleBackgroundMode()
            toolbar.setOnNavClickListener { navigateUp() }
            // Each query the toolbar reports goes to the presenter; filtering happens there, not
            // in the adapter.
            toolbar.addSearchTextListener { query -> presenter.search(query) }
            layoutFailedToLoad.setOnClickListener {
                presenter.retry()
            }
            // The countries screen opened here returns its pick through the result listener
            // registered in onCreate.
            filterCountries.setItemClickListener { navigateWithSlide(ToCountriesAction(true)) }
            recyclerView.setTransparentRipple()
            recyclerView.setTouchBlocker()
            val onItemClick: (TitledItem) -> Unit = { item -> presenter.selectDestination(item) }
            // AsyncListDiffer computes list differences in the background using TitleDiffCallback.
            // The single delegate accepts any TitledItem and inflates a CellBankBinding row. The
            // click reads getItem() when the tap happens, so a recycled row reports its current
            // item.
            val adapter = AsyncListDifferDelegationAdapter(
                TitleDiffCallback(),
                DelegateAdapter<TitledItem, Any, CellBankBinding>(
                    { layoutInflater, parent -> CellBankBinding.inflate(layoutInflater, parent, false) },
                    { item, _, _ -> item is TitledItem },
                    { itemView.setOnClickListener { onItemClick(getItem()) }; bind { binding.title.text = getItem().title } },
                    { parent -> LayoutInflater.from(parent.context) }
                )
            )
            adapter.preventRestoreWhenEmpty()
            recyclerView.adapter = adapter
        }
    }

    /**
     * Clearing does not empty the list; it switches the failure view to its progress-bar state.
     */
    override fun clearBanks() {
        binding?.layoutFailedToLoad?.setVisibleProgressBar(true)
    }

    /**
     * If the adapter is missing or of another type, the safe cast yields null and the items are
     * dropped; otherwise setItems diffs them against the current list.
     */
    override fun showBanks(bank: List<TitledItem>) {
        (binding?.recyclerView?.adapter as? AsyncListDifferDelegationAdapter<TitledItem>)?.setItems(bank)
    }

    override fun notifyBanksChanged() {
        binding?.toolbar?.resetSearchInput()
    }

    /**
     * The same failure view serves as the loader, faded in or out as a whole.
     */
    override fun setLoading(loading: Boolean) {
        binding?.layoutFailedToLoad?.setFadeVisible(loading)
    }

    /**
     * Both directions use a 200 ms fade on the next button.
     */
    override fun setNextButtonEnabled(enabled: Boolean) {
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
     * INVISIBLE keeps the filter's space in the layout, so neighbouring views do not shift when it
     * is hidden.
     */
    override fun setBankSelectionEnabled(enabled: Boolean) {
        binding?.filterCountries?.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun showSelectedCountry(country: Country) {
        binding?.filterCountries?.setCountry(country)
    }

    /**
     * Goes to the payment screen via ToPaymentAction.
     */
    override fun navigateToAmount(args: PaymentArgs) {
        navigateWithSlide(
            ToPaymentAction(args)
        )
    }

    /**
     * Goes to the phonebook screen via ToPhonebookAction, carrying the same PaymentArgs type.
     */
    override fun navigateToConfirmation(args: PaymentArgs) {
        navigateWithSlide(
            ToPhonebookAction(args)
        )
    }

    override fun showErrorMessage(bank: String) {
        // Hands the selected bank back to the payment screen
        parentFragmentManager.setFragmentResult("SBP_GLOBAL_PAYMENT", bundleOf("BANK" to bank))
        // The result is set before popping, so it is already waiting when the previous screen
        // resumes.
        navigateUp()
    }

    /**
     * The positive button closes this screen as well as the dialog.
     */
    override fun showCountryListUpdated() {
        showInfoDialog(
            titleRes = 2132019146,
            messageRes = 2132019145,
            positiveButtonText = 2132019144,
            positiveButtonAction = { navigateUp() }
        )
    }

    /**
     * Reopens the countries screen with the same argument the filter click uses.
     */
    override fun showError() {
        navigateWithSlide(ToCountriesAction(true))
    }
}
