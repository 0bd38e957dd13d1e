/*
 * Provides the screen for entering one invoice product: name, quantity, unit, price and VAT rate.
 * Typed values reach ProductPresenter through text watchers and callbacks. The presenter answers
 * through the ProductView methods, which write its state back into the fields and the save
 * buttons. Each write compares against the current field contents first, so the watchers do not
 * send the same value back. The VAT toggle listener exists only after showError has run, and it is
 * cleared when the view is destroyed.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.qualeto.android.feature.invoicing.R
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.input.HiceFocusInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputEditTextSelector
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose

import databinding.FragmentProductBinding
import app.filters.LengthLimitFilter
import app.format.AppHelper
import app.ui.helpers.applySystemInsets
import app.ui.helpers.applyTopInsets
import app.ui.helpers.doOnKeyboardVisibilityChanged
import app.ui.helpers.hide
import app.ui.helpers.hideKeyboardOnScroll
import app.ui.helpers.nonEmptyText
import app.ui.input.AmountFormatWatcher
import app.model2.CreateProductObject
import app.ui.screen.BaseFragment

import java.util.regex.Pattern

import kotlinx.coroutines.launch

import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/**
 * Every view callback casts the generic binding to FragmentProductBinding and does nothing when
 * the binding is null.
 */
internal class ProductFragment : BaseFragment<ViewBinding>(), ProductView {

    val args by navArgs<ProductFragmentArgs>()

    /**
     * moxyPresenter ties the presenter to the screen; it is built from the navigation args and
     * five dependencies resolved through Koin.
     */
    val presenter: ProductPresenter by moxyPresenter { ProductPresenter(args, get(), get(), get(), get(), get()) }

    /**
     * Created lazily by showError; showProduct detaches and reattaches it around programmatic
     * checks.
     */
    private var toggleListener: MaterialButtonToggleGroup.OnButtonCheckedListener? = null
    /**
     * Holds the VAT watcher registered in vatTextWatcher.
     */
    var selectorWatcher: VatTextWatcher? = null

    /**
     * Builds the binding by hand: each required child is looked up in turn, and the first one
     * missing stops the search.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_product, parent, false)
        // The run block yields the id of the first missing view; when all are found, the inner
        // return leaves createBinding with the finished binding.
        val missingId: Int = run {
            val saveButton = ViewBindings.findChildViewById<SecondaryButton>(view, R.id.saveButton)
                ?: return@run R.id.saveButton
            // The four VAT buttons are only checked for presence; the binding does not receive
            // them.
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.vatInputBtn)
                ?: return@run R.id.vatInputBtn
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.vat0Btn)
                ?: return@run R.id.vat0Btn
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.vat10Btn)
                ?: return@run R.id.vat10Btn
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.vat22Btn)
                ?: return@run R.id.vat22Btn
            val buttonBar = ViewBindings.findChildViewById<ButtonBar>(view, R.id.buttonBar)
                ?: return@run R.id.buttonBar
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentLayout)
                ?: return@run R.id.contentLayout
            val nameInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, R.id.nameInput)
                ?: return@run R.id.nameInput
            val vatInput = ViewBindings.findChildViewById<HiceTextInputEditTextSelector>(view, R.id.vatInput)
                ?: return@run R.id.vatInput
            val quantityInput = ViewBindings.findChildViewById<HiceFocusInputEditText>(view, R.id.quantityInput)
                ?: return@run R.id.quantityInput
            val unitInput = ViewBindings.findChildViewById<HiceFocusInputEditText>(view, R.id.unitInput)
                ?: return@run R.id.unitInput
            val nameInputLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, R.id.nameInputLayout)
                ?: return@run R.id.nameInputLayout
            val vatInputLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, R.id.vatInputLayout)
                ?: return@run R.id.vatInputLayout
            val quantityInputLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, R.id.quantityInputLayout)
                ?: return@run R.id.quantityInputLayout
            val unitInputLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, R.id.unitInputLayout)
                ?: return@run R.id.unitInputLayout
            val priceInput = ViewBindings.findChildViewById<AmountInputEditTextWithPurpose>(view, R.id.priceInput)
                ?: return@run R.id.priceInput
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollView)
                ?: return@run R.id.scrollView
            val vatToggleGroup = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, R.id.vatToggleGroup)
                ?: return@run R.id.vatToggleGroup
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, R.id.toolbar)
                ?: return@run R.id.toolbar
            return FragmentProductBinding(
                view as ConstraintLayout,
                saveButton, buttonBar, contentLayout, nameInput, vatInput,
                quantityInput, unitInput, nameInputLayout, vatInputLayout, quantityInputLayout,
                unitInputLayout, priceInput, scrollView, vatToggleGroup,
                toolbar,
            )
        }
        // Reached only when some lookup failed; the resource name makes the exception identify
        // that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as FragmentProductBinding?)?.apply {
            // Starts with no VAT on the price field until showProduct or the toggle sets one.
            priceInput.vatValue = null
            toolbar.applyTopInsets()
            toolbar.setOnNavClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            root.applySystemInsets()
            scrollView.hideKeyboardOnScroll()
            // Pads the content by the button bar height so the bar does not cover the last fields.
            contentLayout.applySystemInsets(R.dimen.button_bar_height, 4)
            saveButton.setOnClickListener { presenter.addProduct() }
            buttonBar.setOnSecondClickListener {
                root.clearFocus()
                presenter.addProduct()
            }
            nameInput.addTextChangedListener(NameTextWatcher(this, this@ProductFragment))
            // Deleting symbols also resends the price; text that does not parse as a number is
            // sent as null.
            priceInput.onSymbolsRemoved = {
                presenter.setPrice(priceInput.currentAmount?.toDoubleOrNull())
            }
            // While the keyboard is shown, the button bar replaces the save button, so only one
            // save control is visible at a time.
            root.doOnKeyboardVisibilityChanged { visible ->
                buttonBar.isVisible = visible
                saveButton.isVisible = !visible
            }
            listOf<TextInputEditText>(vatInput, unitInput, quantityInput, nameInput).forEach {
                // On each focus change the save label is recomputed: it shows the saving text only
                // while a field has focus and all the other fields are filled.
                it.setOnFocusChangeListener { _, hasFocus ->
                    setLoading(areFieldsFilled(hasFocus))
                }
            }
            priceInput.onFocusChange = { hasFocus ->
                setLoading(areFieldsFilled(hasFocus))
            }

            // Registers the VAT watcher before the quantity watcher, so edits to the VAT field are
            // handled from the first frame.
            vatTextWatcher()
            (binding as FragmentProductBinding?)?.let { current ->
                val quantity = current.quantityInput
                // LengthLimitFilter caps the raw input; AmountFormatWatcher then reformats it and
                // passes the text to setQuantity.
                quantity.filters = arrayOf<InputFilter>(LengthLimitFilter())
                quantity.addTextChangedListener(AmountFormatWatcher(quantity) { text ->
                    presenter.setQuantity(text)
                })
            }
            priceInput.onChangePrice = { price -> presenter.setPrice(price.toDoubleOrNull()) }
            // Pasting does not move focus, so the label is recomputed here using the field's
            // current focus state.
            quantityInput.onPaste = { setLoading(areFieldsFilled(quantityInput.isFocused)) }
            unitInput.onPaste = { setLoading(areFieldsFilled(unitInput.isFocused)) }
            unitInput.addTextChangedListener(UnitTextWatcher(this, this@ProductFragment))
            vatInput.onPaste = { setLoading(areFieldsFilled(vatInput.isFocused)) }
            // Every selection change moves the cursor back to the end of the VAT text.
            vatInput.onChangeSelection = { _, _ -> vatInput.setSelection(vatInput.length()) }
            nameInput.onPaste = { setLoading(areFieldsFilled(nameInput.isFocused)) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener's lambda captures this view's binding, so it is dropped here; the next
        // showError then builds a fresh one for the new view.
        toggleListener = null
    }

    /**
     * Writes presenter state into the fields, touching only fields whose content differs, so
     * watchers are not refired with equal values.
     */
    override fun showProduct(product: CreateProductObject) {
        (binding as FragmentProductBinding?)?.apply {
            if (product.name != nameInput.text.toString()) nameInput.setText(product.name)
            val qtyStringDefault = AppHelper.formatBigDecimal(product.quantity)
            val qtyString = quantityInput.nonEmptyText()
            // Ordinary spaces in the field are turned into U+00A0 before comparing, so text that
            // differs from the formatted quantity only in that space character is left as typed.
            if (qtyStringDefault != qtyString?.replace(' ', '\u00A0')) {
                quantityInput.setText(AppHelper.formatBigDecimal(product.quantity))
            }
            if (product.unit != unitInput.text.toString()) unitInput.setText(product.unit)
            product.price?.let { price ->
                val productPrice = price.toDouble()
                val inputPrice = priceInput.currentAmount?.toDoubleOrNull()
                // The price is rewritten when the field is empty, unparseable or numerically
                // different; for example, 100.0 against a typed "100" keeps the user's text.
                if (inputPrice == null || productPrice != inputPrice) {
                    priceInput.setValue(AppHelper.formatRubles(productPrice))
                }
            }
            when {
                product.price != null -> {
                    // Removing the listener keeps these programmatic checks from calling
                    // presenter.setVat; it is a no-op before showError has created it.
                    toggleListener?.let(vatToggleGroup::removeOnButtonCheckedListener)
                    // A null VAT checks the 0% button, 10 and 22 check their own buttons, and any
                    // other value checks the custom button and shows its input.
                    when (product.vat) {
                        null -> vatToggleGroup.check(R.id.vat0Btn)
                        10 -> vatToggleGroup.check(R.id.vat10Btn)
                        22 -> vatToggleGroup.check(R.id.vat22Btn)
                        else -> {
                            vatToggleGroup.check(R.id.vatInputBtn)
                            vatInputLayout.visibility = View.VISIBLE
                        }
                    }
                    toggleListener?.let(vatToggleGroup::addOnButtonCheckedListener)
                    priceInput.vatValue = product.vat
                    // Also true when the custom layout was already open; a VAT of 0 or null fills
                    // the template with an empty string.
                    if (vatInputLayout.visibility == View.VISIBLE) {
                        vatInput.setText(
                            getString(R.string.vat_minimum, product.vat?.takeIf { it > 0 }?.toString().orEmpty())
                        )
                    }
                }
                else -> presenter.setVat(null)
            }
        }
    }

    override fun close() {
        (binding as FragmentProductBinding?)?.saveButton?.setVisibleProgress(true)
    }

    /**
     * Enables or disables both save controls together, since only one of them is visible at a
     * time.
     */
    override fun setSaveEnabled(enabled: Boolean) {
        (binding as FragmentProductBinding?)?.apply {
            saveButton.isEnabled = enabled
            buttonBar.setSecondButtonEnabled(enabled)
        }
    }

    override fun setLoading(loading: Boolean) {
        (binding as FragmentProductBinding?)?.apply {
            // true shows the saving-process label and false the plain save label, on both
            // controls.
            val textRes = when (loading) {
                true -> R.string.saving_process
                false -> R.string.save
            }
            saveButton.setText(getString(textRes))
            buttonBar.setSecondButtonText(textRes)
        }
    }

    override fun showError() {
        (binding as FragmentProductBinding?)?.apply {
            // The listener is created once and reused; each call attaches it to the toggle group
            // again.
            if (toggleListener == null)
                toggleListener = MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
                    if (isChecked) {
                        // The custom VAT input is shown only while the custom button is checked.
                        vatInputLayout.isVisible = checkedId == R.id.vatInputBtn
                        // 10 and 22 map to their rates, while the 0% and custom buttons both send
                        // null; the same value is copied to the price field's VAT.
                        presenter.setVat(
                            when (checkedId) {
                                R.id.vat10Btn -> 10
                                R.id.vat22Btn -> 22
                                else -> null
                            }.also { priceInput.vatValue = it }
                        )
                    }
                }
            toggleListener?.let(vatToggleGroup::addOnButtonCheckedListener)
        }
    }

    private fun vatTextWatcher() {
        (binding as FragmentProductBinding?)?.let { current ->
            val watcher = VatTextWatcher(current, this)
            // Keeping the reference lets other code reach the active VAT watcher.
            current.vatInput.addTextChangedListener(watcher)
            selectorWatcher = watcher
        }
    }

    /**
     * Whether every input except the focused one is filled; the custom VAT field
     * only counts while its layout is shown.
     */
    fun areFieldsFilled(hasFocus: Boolean): Boolean {
        // With a null binding every target is null, so the list below ends up empty.
        val current = binding as FragmentProductBinding?
        val targets = arrayOf<TextInputEditText?>(
            current?.nameInput,
            current?.unitInput,
            current?.quantityInput,
            current?.priceInput?.getEditText(),
        )

        // At most one field is focused; when none is, focused is null, and the filter then also
        // drops the null entries.
        val focused: TextInputEditText? = targets.firstOrNull { it != null && it.isFocused }

        // The custom VAT input is added only while its layout is visible.
        val fields = if (current != null && current.vatInputLayout.visibility != View.VISIBLE) {
            targets
        } else {
            targets + current?.vatInput
        }
        // The result also requires hasFocus: losing focus yields false even when all fields are
        // filled. An empty list after filtering yields true.
        return fields.filter { it != focused }.all { !it?.text.isNullOrEmpty() && hasFocus }
    }

    /** Shows a "length / max" counter once the trimmed text reaches [threshold] symbols. */
    fun updateHelperText(text: CharSequence?, layout: HiceTextInputLayout, threshold: Int, maxLength: Int) {
        val current = binding as FragmentProductBinding?
        val value = if (layout == current?.quantityInputLayout) {
            val trimmed = text.toString().trim()
            Pattern.compile("\\s").matcher(trimmed).replaceAll("")
        } else {
            text.toString().trim()
        }
        // For example, with threshold 15 and max 20, a 16-symbol unit shows 16 out of 20; 14
        // symbols clear the counter.
        if (value.isNotEmpty() && value.length >= threshold) {
            layout.setHelperSecondText(getString(R.string.symbols_counter, value.length, maxLength))
            return
        }
        layout.setHelperSecondText("")
    }

    override fun hideKeyboard() {
        (binding as FragmentProductBinding?)?.apply {
            // Stops the progress that close() started and makes the save button clickable again,
            // with the complete label.
            saveButton.binding.progress.hide()
            saveButton.isClickable = true
            saveButton.setText(getString(R.string.complete))
        }
    }

    private class NameTextWatcher(
        private val binding: FragmentProductBinding,
        private val fragment: ProductFragment,
    ) : TextWatcher {

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The name counter appears from 880 symbols, with a maximum of 900.
            fragment.updateHelperText(s, binding.nameInputLayout, 880, 900)
            val presenter = fragment.presenter
            val name = s.toString()
            // Skips the presenter update when the form already holds this name, as when
            // showProduct writes it back.
            if (presenter.productForm?.name != name) {
                // The update runs as a coroutine in the presenter's scope, which receives the
                // launched scope.
                presenter.scope.launch { SetNameLambda(presenter, name)(this) }
            }
        }

        override fun afterTextChanged(p0: Editable?) {}
    }

    private class UnitTextWatcher(
        private val binding: FragmentProductBinding,
        private val fragment: ProductFragment,
    ) : TextWatcher {

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The unit counter appears from 15 symbols, with a maximum of 20.
            fragment.updateHelperText(s, binding.unitInputLayout, 15, 20)
            val presenter = fragment.presenter
            val unit = s.toString()
            // As with the name, the presenter update is launched only when the unit differs from
            // the stored form.
            if (presenter.productForm?.unit != unit) {
                presenter.scope.launch { SetUnitLambda(presenter, unit)(this) }
            }
        }

        override fun afterTextChanged(p0: Editable?) {}
    }
}
