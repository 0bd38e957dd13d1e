package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import android.text.Editable
import android.text.TextWatcher
import ui.binding.InputFieldHolder
import com.qualeto.android.feature.invoicing.R

class VatTextWatcher(
    private val binding: InputFieldHolder,
    private val fragment: ProductFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        with(binding) {
            vatLayout.setPlaceholderText(
                fragment.requireContext().getString(R.string.invoice_vat, s?.toString())
            )

            vatInput.apply {
                // selectorWatcher is detached while the text is rewritten below, so the rewrite
                // does not reach it. It is reattached at the end.
                removeTextChangedListener(fragment.selectorWatcher)
                // Only digits are kept. For example, "12a3" becomes "123", which is over two
                // digits, so "12" is used.
                val newText = s?.toString()?.filter { it.isDigit() }.orEmpty()
                if (newText.length > 2) {
                    setText(fragment.requireContext().getString(R.string.invoice_vat, newText.substring(0, 2)))

                    fragment.presenter.setVat(newText.substring(0, 2).toInt())
                    amountInput.setVatValue(newText.substring(0, 2).toInt())
                } else {
                    setText(fragment.requireContext().getString(R.string.invoice_vat, newText))
                    // With the no-VAT button checked, an empty field gives null. Otherwise it
                    // gives -1.
                    if (vatToggleGroup.checkedButtonId == R.id.rb_no_vat) {
                        amountInput.setVatValue(newText.toIntOrNull())
                    } else {
                        amountInput.setVatValue(newText.toIntOrNull() ?: -1)
                    }

                    if (newText.isNotEmpty()) fragment.presenter.setVat(newText.toInt())
                    else {
                        // An empty field resets the amount only when no amount has been typed.
                        if (amountInput.currentAmount.isNullOrEmpty())
                            amountInput.reset()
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
