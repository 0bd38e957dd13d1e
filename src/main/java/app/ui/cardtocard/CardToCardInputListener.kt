/*
 * Reacts to events from a bank card input field by updating the card-to-card fragment's button
 * bar, detail views and presenter. Each callback first reads the fragment's binding and does
 * nothing when it is null. Entering a BIN starts a bank lookup and stores its job on the
 * presenter. A short number cancels that pending job.
 */
package app.ui.cardtocard

import app.cardtocard.registration.GetBankDataCoroutine
import kotlinx.coroutines.launch
import cardpayment.bycardnumber.isSecondButtonEnabled
import app.ui.helpers.ImageLoader
import app.ui.helpers.ViewHelper

import com.qualeto.android.R
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.CardToCardFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.brandIcon
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.brandLogo
import com.qualeto.core.ui.widget.input.BankCardInputView

internal class CardToCardInputListener(private val fragment: CardToCardFragment) : BankCardInputView.CardInputListener {

    /**
     * A valid number enables the second button, and an invalid one disables it. switchMode(false)
     * is called through onMaskFilledChanged when a valid number has its BIN ready, or when an
     * invalid number leaves the bar visible.
     */
    override fun onValidityChanged(valid: Boolean, binReady: Boolean, buttonBarVisible: Boolean) {
        val binding = fragment.binding ?: return
        val buttonBar = binding.buttonBar
        fragment.setButtonBarVisible(buttonBarVisible)
        when {
            valid -> {
                buttonBar.isSecondButtonEnabled = true
                if (binReady) onMaskFilledChanged(false)
            }
            !valid -> {
                buttonBar.isSecondButtonEnabled = false
                if (buttonBarVisible) onMaskFilledChanged(false)
            }
        }
    }

    /**
     * Reaching the length shows the bar with the second button disabled; otherwise the bar is
     * hidden. The complete flag is not read.
     */
    override fun onLengthReached(lengthReached: Boolean, complete: Boolean) {
        val binding = fragment.binding ?: return
        if (lengthReached) {
            fragment.setButtonBarVisible(true)
            binding.buttonBar.isSecondButtonEnabled = false
        } else {
            fragment.setButtonBarVisible(false)
        }
    }

    override fun onMaskFilledChanged(filled: Boolean) {
        fragment.switchMode(filled)
    }

    override fun onBinEntered() {
        val binding = fragment.binding ?: return
        val presenter = fragment.presenter
        // The BIN may be null, in which case an empty string is passed to the lookup.
        val bin = binding.cardInput.bin
        // Starts the bank lookup for the entered BIN in the presenter's scope
        presenter.pendingJob = presenter.scope.launch { GetBankDataCoroutine(presenter, bin.orEmpty()).invoke() }
        fragment.setButtonBarVisible(false)
    }

    override fun onCardNumberChanged(number: String?) {
        val binding = fragment.binding ?: return
        fragment.presenter.cardNumber = number
        fragment.setReplenishmentVisible(false)
        ViewHelper.setGone(binding.detailsView)
    }

    override fun onCardNumberCleared() {
        val binding = fragment.binding ?: return
        fragment.setButtonBarVisible(true)
        binding.buttonBar.isSecondButtonEnabled = false

        ViewHelper.setGone(binding.detailsView)
        fragment.setReplenishmentVisible(false)
        // Returns focus to the number field so the user can type again.
        binding.cardInput.views.cardNumberEdit.requestFocus()
    }

    override fun onShortNumber() {
        val binding = fragment.binding ?: return
        val cardInput = binding.cardInput
        val views = cardInput.views

        views.brandIcon.setImageDrawable(null)
        ImageLoader.load(views.brandLogo, R.drawable.ic_card_default)

        // Cancels any bank lookup still running from onBinEntered; nothing happens if no job was
        // stored.
        fragment.presenter.pendingJob?.cancel()
        fragment.setButtonBarVisible(false)
    }

    override fun onIncompleteNumber() {
        val binding = fragment.binding ?: return

        fragment.setButtonBarVisible(false)
        binding.buttonBar.isSecondButtonEnabled = false
    }
}
