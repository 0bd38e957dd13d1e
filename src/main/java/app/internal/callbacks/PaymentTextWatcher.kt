/*
 * Reacts to text edits in one of two modes picked by handler. Mode 0 gives a long-press haptic
 * pulse on the codeword input once the text reaches 64 characters. Any other mode rechecks the
 * payment-to-beneficiary form after each edit. It syncs the recipient name for individual
 * organizations, sets or clears the over-balance helper text on the amount field, and hides the
 * keyboard while the amount editor has focus. It then validates the form and enables the continue
 * button from the result. The target must match the mode: a CodewordBinding for 0, a
 * PaymentToBeneficiaryFragment otherwise, or the cast throws.
 */
package app.internal.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import app.flow.CodewordBinding
import app.flow.PaymentToBeneficiaryBinding
import app.ui.helpers.TextHelpers
import app.ui.helpers.ViewHelper
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment

class PaymentTextWatcher(
    val handler: Int,
    val target: Any?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (handler) {
            // When s is null the length falls back to count, which is the number of characters
            // about to be replaced.
            0 -> {
                // Haptic feedback once the codeword reaches its maximum length
                if ((s?.length ?: count) >= 64) {
                    (target as CodewordBinding).codewordInput.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
            }
            else -> {
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (handler) {
            0 -> {
            }
            else -> {
                val fragment = target as PaymentToBeneficiaryFragment
                // Only individual organizations pass the recipient name on, and the second
                // argument is always null here.
                if (fragment.paymentArgs().organizationType == OrganizationType.INDIVIDUAL) {
                    val binding = fragment.binding as PaymentToBeneficiaryBinding?
                    fragment.onRecipientNameChanged(binding?.recipientNameInput?.text.toString(), null)
                }
                val binding = fragment.binding as PaymentToBeneficiaryBinding?
                if (binding != null) {
                    val amountText = binding.amountInput.text
                    // Warn when the entered amount is larger than the selected account balance
                    var exceedsBalance = false
                    if (!amountText.isNullOrEmpty()) {
                        val amount = TextHelpers.parseLocalizedDouble(
                            ((fragment.binding as PaymentToBeneficiaryBinding?)?.amountInput?.text ?: "").toString()
                        )
                        val saldo = fragment.presenter.selectedAccount?.saldo
                        // A null saldo counts as 0.0, so with no selected account any positive
                        // amount shows the warning. Example: an amount of 150.0 against a saldo of
                        // 100.0 sets the helper text and exceedsBalance.
                        if (amount > (saldo ?: 0.0)) {
                            (fragment.binding as PaymentToBeneficiaryBinding?)?.amountInput
                                ?.setHelperText(fragment.getString(2132018673))
                            exceedsBalance = true
                        }
                    }
                    // Resets the helper text to a single space when the amount is empty or within
                    // the balance.
                    if (!exceedsBalance) {
                        (fragment.binding as PaymentToBeneficiaryBinding?)?.amountInput?.setHelperText(" ")
                    }
                    (fragment.binding as PaymentToBeneficiaryBinding?)?.amountInput?.binding?.let { inputBinding ->
                        val editText = inputBinding.editText
                        // The keyboard is hidden only while the amount editor holds focus, so
                        // edits in other fields leave it alone.
                        if (editText.isFocused) {
                            ViewHelper.hideKeyboard(0, editText, false)
                        }
                    }
                }
                fragment.validateForm()
                // Validation runs first so that isFormValid is current; a null result disables the
                // continue button.
                fragment.updateContinueButton(fragment.isFormValid ?: false)
            }
        }
    }
}
