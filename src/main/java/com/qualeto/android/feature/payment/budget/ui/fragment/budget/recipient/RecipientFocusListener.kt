/*
 * Focus changes are handled for one of two forms, chosen by kind, and owner and holder are cast to
 * match. Kind 0 validates the recipient name field when it loses focus, then calls
 * notifyParentFormValid(false) on every focus change. Any other kind manages the amount field of
 * the sum screen. On focus loss it resets an empty amount and may call e on the toggle group. On
 * focus gain it calls d on the toggle group when nothing is checked, then refreshes the button bar
 * and hint.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.InputFormBinding
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment
import app.ui.helpers.trimmedText
import app.ui.screen.BaseFragment
import binding.FragmentSumBinding
import views.showError

class RecipientFocusListener(
    val kind: Int,
    val holder: ViewBinding,
    val owner: BaseFragment<*>,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment = owner as RecipientFragment
                val binding = holder as InputFormBinding
                if (!hasFocus) {
                    // When the presenter reports the name as filled, the error is simply cleared.
                    if (!fragment.presenter.isNameFilled) {
                        val text = binding.editText4.text
                        // The error is shown when the text is null or non-empty and the name is
                        // still not filled. An empty field clears the error instead.
                        if (text == null || text.length != 0) {
                            binding.maskInputLayout3.showError(2132019018)
                        } else {
                            binding.maskInputLayout3.isErrorEnabled = false
                        }
                    } else {
                        binding.maskInputLayout3.isErrorEnabled = false
                    }
                    val layout = binding.maskInputLayout3
                    val input = binding.editText4
                    // The placeholder is hidden when the trimmed text is "0" or is 8 or 11
                    // characters long. In every other case its visibility is left as it was.
                    if (layout.editText?.trimmedText() == "0" ||
                        input.trimmedText().length == 8 ||
                        input.trimmedText().length == 11
                    ) {
                        layout.placeholderTextView?.visibility = View.GONE
                    }
                }

                // This call runs on focus gain as well as on focus loss.
                fragment.notifyParentFormValid(false)
            }
            else -> {
                val fragment = owner as SumFragment
                val binding = holder as FragmentSumBinding

                // On focus loss, an empty amount is reset with an empty string and the hint is
                // removed.
                if (!hasFocus && fragment.isEmptyValue(binding.amountInput.trimmedText, false)) {
                    fragment.onAmountChanged("", null)
                    fragment.clearHint()
                }

                if (hasFocus) {
                    // This happens only when no toggle button is checked.
                    if (binding.amountToggleGroup.checkedButtonId == View.NO_ID) {
                        binding.amountToggleGroup.d(2131362142, true)
                    }
                    fragment.updateButtonBar()
                    // The hint is shown only while the amount is empty and cleared as soon as it
                    // has a value.
                    if (fragment.isEmptyValue(binding.amountInput.trimmedText, false)) {
                        fragment.updateHint()
                    } else {
                        fragment.clearHint()
                    }
                } else {
                    // With button 2131362138 checked, e is called only when the raw text is null
                    // or empty. Otherwise the decision uses isEmptyValue on the trimmed text.
                    if (binding.amountToggleGroup.checkedButtonId == 2131362138) {
                        if (binding.amountInput.text.isNullOrEmpty()) {
                            binding.amountToggleGroup.e()
                        }
                    } else {
                        if (fragment.isEmptyValue(binding.amountInput.trimmedText, false)) {
                            binding.amountToggleGroup.e()
                        }
                    }
                }
            }
        }
    }
}
