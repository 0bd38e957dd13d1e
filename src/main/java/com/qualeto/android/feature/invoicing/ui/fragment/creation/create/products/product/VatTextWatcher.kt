/*
 * Normalizes the VAT field on each edit: it keeps only digits, caps them at two, rewrites the
 * field through the invoice_vat string and sets the same text as the placeholder. The digit value
 * goes to the presenter's setVat and to the price input's vatValue, with -1 standing for an empty
 * field. The fragment's selectorWatcher is detached around the rewrite and reattached afterwards.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import android.text.Editable
import android.text.TextWatcher
import databinding.FragmentProductBinding
import com.qualeto.android.feature.invoicing.R

internal class VatTextWatcher(
    private val binding: FragmentProductBinding,
    private val fragment: ProductFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        with(binding) {
            vatInputLayout.setPlaceholderText(
                fragment.requireContext().getString(R.string.invoice_vat, s?.toString())
            )

            vatInput.apply {
                removeTextChangedListener(fragment.selectorWatcher)
                val newText = s?.toString()?.filter { it.isDigit() }.orEmpty()
                // For example, typing "123" keeps "12", so 12 is sent to both the presenter and
                // the price input.
                if (newText.length > 2) {
                    setText(fragment.requireContext().getString(R.string.invoice_vat, newText.substring(0, 2)))

                    fragment.presenter.setVat(newText.substring(0, 2).toInt())
                    priceInput.vatValue = newText.substring(0, 2).toInt()
                } else {
                    setText(fragment.requireContext().getString(R.string.invoice_vat, newText))
                    // An empty field gives vatValue null when the no-VAT button is checked, and -1
                    // otherwise.
                    if (vatToggleGroup.checkedButtonId == R.id.rb_no_vat) {
                        priceInput.vatValue = newText.toIntOrNull()
                    } else {
                        priceInput.vatValue = newText.toIntOrNull() ?: -1
                    }

                    if (newText.isNotEmpty()) fragment.presenter.setVat(newText.toInt())
                    else {
                        // The amount is cleared only when it is already null or empty, and the
                        // presenter receives -1.
                        if (priceInput.currentAmount.isNullOrEmpty())
                            priceInput.clearAmount()
                        fragment.presenter.setVat(-1)
                    }
                }
                // The cursor goes two characters before the end of the rewritten text, or to 0
                // when the text is null.
                setSelection(text?.length?.minus(2) ?: 0)
                addTextChangedListener(fragment.selectorWatcher)
            }
        }
    }

    override fun afterTextChanged(text: Editable?) = Unit
}
