/*
 * Card reissue screen: it shows a card design through Glide, lets the client pick another design
 * on the design screen, and sends the confirmation through the presenter. The view methods are the
 * presenter's calls back: they set the loading flag, the design image and the confirm button's
 * state, or navigate to the code screen or the processed screen. The confirm button disables
 * itself on tap, and only setConfirmEnabled or showErrorCode turn it back on, so one tap sends one
 * request until the presenter answers.
 */
package com.qualeto.android.ui.fragment.card_account.management.reissue.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import app.flow.CardReissueBinding
import app.internal.callbacks.ToCardDesignDirections
import app.ui.screen.BaseFragment
import com.bumptech.glide.Glide
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.card_account.management.reissue.preview.CardReissuePresenter
import com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView
import moxy.presenter.InjectPresenter
import reissueotpnav.OtpRequestEvent
import reissueotpnav.ToCardReissueOtp

/**
 * Card reissue, first step: the new card's design and the confirmation. Confirming requests the
 * SMS code; the code screen (CardReissueOtpFragment) then reissues the card.
 */
class CardReissueFragment : BaseFragment<CardReissueBinding>(), ReissuePreviewView {

    @InjectPresenter
    lateinit var presenter: CardReissuePresenter

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): CardReissueBinding =
        CardReissueBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is null outside the view's lifetime; with no view there is nothing to wire.
        val b = binding ?: return
        b.toolbar.setOnNavClickListener { navigateUp() }
        b.designImage.setOnClickListener {
            // A null design list from the presenter makes the tap do nothing; otherwise the list
            // goes to the design screen as an array.
            presenter.designs?.let { showScreen(0, false, false, ToCardDesignDirections(it.toTypedArray())) }
        }
        b.confirmButton.setOnClickListener {
            // Disabled before the request, so a second tap can't send it twice; showErrorCode
            // turns it back on.
            b.confirmButton.isEnabled = false
            presenter.onConfirmClick()
        }
        // The design screen returns the chosen design under SELECTED_DESIGN.
        setFragmentResultListener(DESIGN_REQUEST) { _, result ->
            result.getParcelable<BankAccount.Design>(DESIGN_REQUEST)?.let {
                // The presenter records the choice first, so showDesigns then finds it through
                // presenter.selectedDesign.
                presenter.onDesignSelected(it)
                // An empty list still shows the chosen design, since showDesigns prefers
                // selectedDesign over the list.
                showDesigns(presenter.designs ?: emptyList())
            }
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding?.progress?.isVisible = visible
    }

    /** Shows the selected design, or the first one, on the card image. */
    override fun showDesigns(designs: List<BankAccount.Design>) {
        val image = binding?.designImage ?: return
        // Example: with selectedDesign null and designs [A, B], A's front is loaded; with no
        // selection and an empty list, null is passed to load.
        Glide.with(image).load((presenter.selectedDesign ?: designs.firstOrNull())?.front).into(image)
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        binding?.confirmButton?.isEnabled = enabled
    }

    /**
     * The preview is drawn the same way as any design list.
     */
    override fun showPreview(sortedDesigns: List<BankAccount.Design>) = showDesigns(sortedDesigns)

    override fun showConfirmation(confirmationData: ConfirmationData, phone: String, email: String) {
        // The confirmation data, phone and email travel to the code screen as its arguments.
        showScreen(0, false, false, ToCardReissueOtp(confirmationData, phone, email))
    }

    /** The card was reissued before: the screen that says it is being processed. */
    override fun showReissueDone() {
        showScreen(0, false, false, OtpRequestEvent(0))
    }

    override fun showReissueSuccess() {
        binding?.plasticLabel?.isVisible = true
    }

    override fun showReissueError() {
        // Lets the design image be tapped again after a failed reissue.
        binding?.designImage?.isEnabled = true
    }

    override fun showErrorCode(errorCodeRes: Int) {
        // Re-enables the button the tap disabled, so the client can retry, then shows the message
        // from the resource id.
        binding?.confirmButton?.isEnabled = true
        showToastMessage(errorCodeRes, null)
    }

    companion object {
        /**
         * The same string is both the fragment-result request key and the bundle key of the chosen
         * design.
         */
        const val DESIGN_REQUEST = "SELECTED_DESIGN"
    }
}
