/*
 * On focus loss, hides the first masked field's placeholder when its text is "0" or when the name
 * input's trimmed length is 5, 10 or 12. It then has the fragment validate that field and refresh
 * parent validity. Gaining focus does nothing.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer

import android.view.View
import app.binding.DetailsFormBinding
import app.ui.helpers.trimmedText
class PlaceholderFocusListener(
    private val binding: DetailsFormBinding,
    private val fragment: PayerFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            binding.maskLayoutA.apply {
                if (editText?.trimmedText() == "0"
                    || binding.nameInput.trimmedText().length == 5
                    || binding.nameInput.trimmedText().length == 10
                    || binding.nameInput.trimmedText().length == 12
                ) {
                    placeholderTextView?.visibility = View.GONE
                }

                with(fragment) {
                    validateCode(this@apply)
                    updateParentValidity(false)
                }
            }
        }
    }
}
