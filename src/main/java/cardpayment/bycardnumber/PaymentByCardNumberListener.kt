/*
 * Turns card-number input events into changes to the payment fragment's button bar, error view and
 * presenter state. Entering a BIN launches a presenter coroutine that loads payment form terms.
 * Each number change stores the number on the presenter, or null when it is blank. Every handler
 * does nothing while the fragment's binding is null.
 */
package cardpayment.bycardnumber

import android.view.View
import app.ui.helpers.TextHelpers.nullIfBlank
import app.ui.helpers.setGone
import com.qualeto.android.ui.fragment.card_payment.by_card_number.PaymentByCardNumberFragment
import com.qualeto.core.ui.widget.input.BankCardInputView
import kotlinx.coroutines.launch

class PaymentByCardNumberListener(val fragment:PaymentByCardNumberFragment) : BankCardInputView.CardInputListener {

    override fun onBinEntered() {
        fragment.binding?.let { binding ->
            val presenter = fragment.presenter
            val bin = binding.cardInputView.bin
            // The launched job is kept in presenter.binJob, so the presenter holds a handle to the
            // pending terms request.
            presenter.binJob = presenter.scope.launch { presenter.loadPaymentFormTerms(bin) }
            binding.buttonBar.setGone()
        }
    }

    override fun onCardNumberCleared() {
        fragment.binding?.let { binding ->
            binding.buttonBar.visibility = View.VISIBLE
            binding.errorView.setGone()
        }
    }

    override fun onCardNumberChanged(cardNumber: String?) {
        fragment.binding?.let { binding ->
            fragment.presenter.cardNumber = cardNumber.nullIfBlank()
            binding.errorView.setGone()
        }
    }

    override fun onShortNumber() {
        fragment.binding?.let { binding ->
            fragment.resetPaymentSystem()
            binding.buttonBar.setGone()
        }
    }

    override fun onIncompleteNumber() {
        fragment.binding?.let { binding ->
            binding.buttonBar.apply {
                setGone()
                // The second button is disabled here and stays disabled until onLengthReached sets
                // it again.
                isSecondButtonEnabled = false
            }
        }
    }

    override fun onLengthReached(luhnValid: Boolean, isOwn: Boolean) {
        fragment.binding?.let { binding ->
            binding.buttonBar.apply {
                if (luhnValid) {
                    visibility = View.VISIBLE
                    // Inside this branch luhnValid is already true, so only isOwn decides the
                    // result. For example, luhnValid true with isOwn false shows the bar with its
                    // second button disabled, while luhnValid false hides the bar entirely.
                    isSecondButtonEnabled = luhnValid && isOwn
                } else setGone()
            }
        }
    }

    override fun onValidityChanged(canGoToNext: Boolean, canShowBinError: Boolean, canShowLuhnError: Boolean) {
    }

    override fun onMaskFilledChanged(maskIsFilled: Boolean) {
    }

}
