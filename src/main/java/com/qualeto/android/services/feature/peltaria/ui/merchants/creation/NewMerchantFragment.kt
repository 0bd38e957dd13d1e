/*
 * Form screen for creating a merchant, where each field edit is pushed into the presenter's draft
 * through updateDraft, which re-checks validity and toggles the submit controls. Category and
 * address are picked on other screens, and their answers come back as fragment results under
 * MERCHANT_DATA_KEY, which update both the draft and the fields. Submitting shows progress and
 * launches createMerchant in the presenter's scope. The view callbacks then show an error screen,
 * a retry or the new merchant.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation

import com.qualeto.android.R
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import app.binding2.ScrollFormBinding
import app.model3.Code
import app.ui.helpers.consumeTouch
import app.ui.helpers.gone
import app.ui.helpers.isInBackStack
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.nonEmptyText
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.ui.helpers.trimmedEditableOrNull
import app.filters.ExcludedCharsFilter
import app.model.service.CreateMerchantData
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class NewMerchantFragment : BaseFragment<ScrollFormBinding>(), NewMerchantView {

    /**
     * Moxy keeps this presenter across view recreation; Koin resolves both constructor arguments
     * by type, the data source first, then the analytics tracker.
     */
    val presenter: NewMerchantPresenter by moxyPresenter {
        NewMerchantPresenter(get(), get())
    }

    /**
     * MERCHANT_DATA_KEY is the request key the other screens answer under; the remaining three are
     * keys inside the result bundle, so those screens must use the same strings.
     */
    companion object {
        const val MERCHANT_DATA_KEY = "NEW_MERCHANT_DATA"
        const val MCC_KEY = "NEW_MERCHANT_MCC"
        const val MCC_CATEGORY_KEY = "NEW_MERCHANT_MCC_CATEGORY"
        const val ADDRESS_KEY = "NEW_MERCHANT_ADDRESS"
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ScrollFormBinding {
        // attachToParent is false because the fragment framework adds the returned view itself.
        return ScrollFormBinding.inflate(inflater, parent, false)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // amountInput feeds the draft's paymentPurpose and cardInput feeds its name.
            val priceInput = amountInput
            val nameInput = cardInput
            val toolbar = toolbar
            toolbar.setPressLift()
            root.setRipple(typeMask = 8)
            contentLayout.setRipple(typeMask = 519)
            scrollView.consumeTouch()
            this@NewMerchantFragment.setFragmentResultListener(MERCHANT_DATA_KEY) { _, result ->
                // The address screen answers under the same key with ADDRESS_KEY: the address field
                // shows it and the draft takes its id.
                result.getParcelable<app.model3.Address>(ADDRESS_KEY)?.let { address ->
                    presenter.updateDraft(addressId = address.id)
                    showSite(address.value ?: "")
                    return@setFragmentResultListener
                }
                // A result without ADDRESS_KEY is taken as a category answer; a missing code sets
                // mcc to null and clears the category field.
                val code = result.getParcelable<Code>(MCC_KEY)
                val category = result.getString(MCC_CATEGORY_KEY)
                presenter.updateDraft(mcc = code?.code)
                showMccOrNone(code, category)
            }
            toolbar.setOnNavClickListener { findNavController().popBackStack() }
            // emailInput is a click target only; its text is written by showMccOrNone after a
            // category comes back.
            emailInput.setOnClickListener { navigateWithSlide(ActionOnlyNavDirections(R.id.toMccSelection)) }
            // Both free-text inputs get the character filter appended to their existing filters, a
            // paste replaces the whole text, and hiding the keyboard drops focus.
            for (input in listOf(nameInput, priceInput)) {
                input.filters = input.filters + ExcludedCharsFilter()
                input.onPaste = { pasted -> input.setText(pasted) }
                input.observeImeVisibility { visible -> if (!visible) input.clearFocus() }
            }
            // The length counter is shown only once the text gets close to the limit
            nameInput.doAfterTextChanged { text ->
                when (text != null && text.length < 25) {
                    // For example, 24 characters hides the counter, while 30 shows it with 30
                    // against the 35 limit.
                    true -> fourthLabel.gone()
                    false -> {
                        fourthLabel.visibility = View.VISIBLE
                        fourthLabel.text = getString(2132018028, text?.length, 35)
                    }
                }
                presenter.updateDraft(name = nameInput.nonEmptyText())
            }
            priceInput.doAfterTextChanged { text ->
                when (text != null && text.length < 120) {
                    // Same scheme with larger bounds: under 120 characters the counter is hidden,
                    // and from 120 it shows the length against 140.
                    true -> firstLabel.gone()
                    false -> {
                        firstLabel.visibility = View.VISIBLE
                        firstLabel.text = getString(2132018028, text?.length, 140)
                    }
                }
                presenter.updateDraft(paymentPurpose = priceInput.nonEmptyText())
            }
            // The address field opens the address screen, whose answer arrives through the result
            // listener above.
            notesInput.setOnClickListener {
                openAddressSelection()
            }
            phoneInput.doAfterTextChanged { text ->
                secondLabel.setVisibleOrGone(text.isNullOrEmpty())
                presenter.updateDraft(
                    site = text.trimmedEditableOrNull()
                )
            }
            submitButton.setOnClickListener {
                // Progress is shown before the coroutine starts, so the button reacts at once; the
                // work runs in presenterScope, tied to the presenter rather than to this view.
                presenter.viewState.setLoading(true)
                presenter.presenterScope.launch { presenter.createMerchant() }
            }
            buttonBar.setOnSecondClickListener {
                // buttonBar's second button does the same as submitButton; setSubmitEnabled
                // decides which of the two is visible.
                presenter.viewState.setLoading(true)
                presenter.presenterScope.launch { presenter.createMerchant() }
            }
        }
    }

    override fun setLoading(inProgress: Boolean) {
        // Progress goes to both controls because either one may be the visible one.
        binding?.submitButton?.setVisibleProgress(inProgress)
        binding?.buttonBar?.setVisibleProgress(inProgress)
    }

    /**
     * Called by the presenter after each draft change and on attach, with the draft's isValid
     * result.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        binding?.run {
            submitButton.isEnabled = enabled
            buttonBar.setSecondButtonEnabled(enabled)
        }
    }

    override fun showSite(site: String) {
        // Only the field text changes here; the address id is put into the draft by the result
        // listener.
        binding?.notesInput?.setText(site)
    }

    override fun showMcc(code: Code, category: String) = showMccOrNone(code, category)

    // The chosen category, or none (a result without a code clears the field).
    fun showMccOrNone(code: Code?, category: String?) {
        binding?.run {
            // A null code writes null text and clears the field; otherwise the format resource
            // combines the code with its category.
            emailInput.setText(
                if (code == null) {
                    null
                } else {
                    getString(R.string.peltaria_peltaria_merchant_creation_selected_category_format, code.code, category)
                }
            )
            thirdLabel.showNonEmptyText(code?.title)
        }
    }

    override fun setPaymentOptions(offlineEnabled: Boolean, onlineEnabled: Boolean) {
        // inputLayout follows the first flag alone, and secondLabel needs both flags true.
        binding?.run {
            inputLayout.setVisibleOrGone(offlineEnabled)
            secondLabel.setVisibleOrGone(onlineEnabled && offlineEnabled)
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding?.run {
            val first: View = submitButton
            val second: View = buttonBar
            // Exactly one control is visible: enabled shows buttonBar and hides submitButton,
            // disabled does the opposite.
            if (enabled) {
                second.visibility = View.VISIBLE
                first.gone()
            } else {
                second.gone()
                first.visibility = View.VISIBLE
            }
        }
    }

    override fun showDraft(fields: CreateMerchantData) {
        // Destructuring is positional, so reordering the properties of CreateMerchantData would
        // silently swap these values.
        val (_, site, _, name, description, isOnline) = fields
        // These setText calls also fire the text listeners set in onViewCreated, so updateDraft
        // runs again with the text just shown.
        binding?.run {
            cardInput.setText(name)
            amountInput.setText(description)
            // The listener is set again on every showDraft call and replaces the previous one.
            selector.onCheckListener = { checked ->
                presenter.updateDraft(isOnline = checked)
                // The site field (and its hint while empty) shows for an online merchant only.
                setPaymentOptions(checked, presenter.draft?.link.isNullOrEmpty())
            }
            inputLayout.setVisibleOrGone(isOnline)
            phoneInput.setText(site)
            // Matches the rule in the selector listener: the hint shows only for an online draft
            // with an empty site.
            secondLabel.setVisibleOrGone(site.isNullOrEmpty() && isOnline)
        }
    }

    override fun showCreateError() {
        // A failed creation opens a separate error screen instead of a message on this form.
        navigateWithSlide(ActionOnlyNavDirections(R.id.serviceError))
    }

    fun openAddressSelection() {
        // The current text of the address field is handed to the address screen as its initial
        // value.
        navigateWithSlide(ToAddressSelection(binding?.notesInput?.text.toString()))
    }

    override fun showMerchant(merchant: Merchant) {
        val id = merchant.id
        // If the merchants list is on the back stack, the activation route is used; otherwise the
        // merchant opens directly, and both routes carry the new id.
        if (isInBackStack(R.id.merchantsScreen)) {
            navigateWithSlideTop(ToMerchantPopActivationDirections(id))
        } else {
            navigateWithSlideTop(ToMerchantDirections(id))
        }
    }

    // A failed creation (the presenter's retry): the button is free again.
    override fun showRetry() = setLoading(false)
}
