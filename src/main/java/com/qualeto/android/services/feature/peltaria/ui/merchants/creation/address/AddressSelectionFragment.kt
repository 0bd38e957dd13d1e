/*
 * Lets the user type an address query, shows matching addresses in a list and hands the chosen one
 * back to the previous screen. The fragment forwards search text, row clicks, button taps and
 * retries to AddressSelectionPresenter. The presenter drives the screen back through the
 * MerchantAddressView callbacks: list items, error page, empty hint and button state. Every path
 * that picks an address ends in selectAddress, which posts a fragment result and navigates up.
 * View updates all go through the nullable binding, so calls that arrive while no view exists do
 * nothing.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import databinding.ChoosePlaceFragmentBinding
import databinding.ItemAddressBinding
import app.model3.Address
import extensions.applyDefaults
import app.ui.helpers.consumeTouch
import app.ui.helpers.navigateUp
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.ViewHelper.setPressLift
import app.ui.helpers.setRipple
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.ViewHelper.setVisibleOrGone
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.recycler.ItemDiffCallback

/**
 * Screen for searching and selecting a merchant address.
 */
class AddressSelectionFragment : BaseFragment<ChoosePlaceFragmentBinding>(), MerchantAddressView {

    /**
     * Navigation arguments, handed unchanged to the presenter.
     */
    private val navArgs: AddressSelectionFragmentArgs by navArgs()

    /**
     * The Moxy delegate supplies the presenter; its two other dependencies are resolved from Koin.
     */
    private val presenter: AddressSelectionPresenter by moxyPresenter {
        AddressSelectionPresenter(navArgs, get(), get())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChoosePlaceFragmentBinding =
        ChoosePlaceFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {

            btnSelectPlace.setRipple(2131166154)
            buttonBar.setRipple()

            toolbar.apply {
                setPressLift(this)

                setOnNavClickListener { navigateUp() }
                addSearchTextListener { presenter.searchAddress(it) }

                // When the soft keyboard hides, the search field gives up focus so the cursor does
                // not stay active.
                editSearch?.observeImeVisibility { isVisible ->
                    if (!isVisible) editSearch?.clearFocus()
                }

                // Focus starts in the search field so typing can begin at once.
                editSearch?.requestFocus()
            }

            btnSelectPlace.setOnClickListener {
                presenter.selectCurrentAddress()
            }

            recycler.run {
                applyDefaults()
                // A row tap stores the address on the presenter first and then runs the same
                // selection path as the select button; reversing the two calls would select the
                // previous address.
                val onAddressClick: (Address) -> Unit = { clickedAddress ->
                    presenter.address = clickedAddress
                    presenter.selectCurrentAddress()
                }
                // The async differ compares old and new lists off the main thread, so setItems
                // only swaps the list.
                adapter = AsyncListDifferDelegationAdapter(
                    ItemDiffCallback(),
                    adapterDelegateViewBinding<Address, Address, ItemAddressBinding>(
                        { inflater, parent -> ItemAddressBinding.inflate(inflater, parent, false) }
                    ) {
                        binding.root.setOnClickListener { onAddressClick(item) }
                        bind { binding.item.setTitle(item.value) }
                    }
                )
                // The recycler consumes its own touches so they do not reach the views beneath it.
                consumeTouch()
            }

            failedPage.btnTryAgain.setOnClickListener {
                // Retry repeats the search with the text currently in the field.
                presenter.searchAddress(toolbar.editSearch?.text?.toString().orEmpty())
            }
        }
    }

    override fun showErrorView(visible: Boolean, fadeAnimate: Boolean) {
        binding?.failedPage?.run {
            // With fadeAnimate the failure page fades in or out; otherwise only its progress bar
            // visibility is switched.
            if (fadeAnimate) setFadeVisible(visible)
            else setVisibleProgressBar(visible)
        }
    }

    override fun setCurrentAddress(text: String) {
        binding?.toolbar?.editSearch?.setText(text)
    }

    override fun setItems(addresses: List<Address>) {
        // If the adapter is missing or of another type, the cast yields null and the new list is
        // ignored.
        val adapter = binding?.recycler?.adapter as? AsyncListDifferDelegationAdapter<Address>
        adapter?.items = addresses
    }

    override fun showEmptyPlaceholder(visible: Boolean) {
        binding?.tvHintText?.run {
            when (visible) {
                true -> {
                    isVisible = true
                    // The hint text is one of two resources, picked by whether the search field is
                    // empty.
                    setText(if (binding?.toolbar?.editSearch?.text.isNullOrEmpty()) 2132018933 else 2132018934)
                }
                false -> {
                    setGone()
                }
            }
        }
    }

    override fun setBtnEnabled(enabled: Boolean) {
        binding?.run {
            btnSelectPlace.isEnabled = enabled
            buttonBar.setSecondButtonEnabled(enabled)
        }
    }

    override fun setButtons(buttonOnEmpty: Boolean) {
        binding?.run {
            // Example: buttonOnEmpty false with "Main" typed shows btnSelectPlace and hides
            // buttonBar; with an empty field both are hidden.
            setVisibleOrGone(btnSelectPlace, !buttonOnEmpty && !toolbar.editSearch?.text.isNullOrEmpty())
            setVisibleOrGone(buttonBar, buttonOnEmpty)
        }
    }

    override fun changeBtnControlsVisibility(addPlace: Boolean) {
        binding?.run {
            buttonBar.run {
                if (addPlace) {
                    setSecondButtonText(2132018932)
                    // Adding a place searches the field's text (empty when there is none).
                    setOnSecondClickListener { presenter.searchAddress(toolbar.editSearch?.text?.toString().orEmpty()) }
                } else {
                    setSecondButtonText(2132018931)
                    // This branch always searches with an empty query, whatever the field holds.
                    setOnSecondClickListener { presenter.searchAddress("") }
                }
            }
        }
    }

    override fun selectAddress(address: Address)  {
        // The address is posted under MERCHANT_DATA_KEY in the ADDRESS_KEY slot before leaving, so
        // the result is already set when the screen closes.
        setFragmentResult(
            requestKey = NewMerchantFragment.MERCHANT_DATA_KEY,
            result = bundleOf(NewMerchantFragment.ADDRESS_KEY to address)
        )
        navigateUp()
    }
}
