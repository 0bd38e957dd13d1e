package com.qualeto.android.ui.fragment.card_account.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import app.flow.CodewordBinding
import app.internal.callbacks.CodewordLayoutListener
import app.internal.callbacks.CodewordScrollListener
import app.internal.callbacks.CodewordScrollTask
import app.internal.callbacks.CodewordTextWatcher
import app.internal.callbacks.ToCardDesignDirections
import app.internal.callbacks.ToOtpDirections
import app.ui.navigation.ToCardActive
import app.ui.screen.BaseFragment
import com.bumptech.glide.Glide
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.card_account.activation.CodewordPresenter
import com.qualeto.android.presentation.view.card_account.activation.ActivationView
import moxy.presenter.InjectPresenter

/**
 * Activation of a digital card, first step: the card design and the codeword (secret word) with
 * its hint. Saving the codeword requests the SMS code; the code screen (CardActivationOtpFragment)
 * then creates the card.
 */
class CodewordFragment : BaseFragment<CodewordBinding>(), ActivationView {

    @InjectPresenter
    lateinit var presenter: CodewordPresenter

    /**
     * Whether the content is taller than the scroll view; null until the first layout pass
     * (CodewordLayoutListener).
     */
    var contentOverflows: Boolean? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): CodewordBinding =
        CodewordBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.toolbar.setOnNavClickListener { navigateUp() }
        b.codewordInput.addTextChangedListener(CodewordTextWatcher(this, b))
        b.scrollView.setOnScrollChangeListener(CodewordScrollListener(this, b))
        b.content.viewTreeObserver.addOnGlobalLayoutListener(
            CodewordLayoutListener(b, resources.getDimensionPixelSize(R.dimen.codeword_label_margin), this)
        )
        b.codewordInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) b.scrollView.postDelayed(CodewordScrollTask(this, b), 100L)
        }
        b.designImage.setOnClickListener {
            presenter.codewords?.let { navigateTo(ToCardDesignDirections(it.toTypedArray())) }
        }
        b.button.setOnClickListener {
            hideKeyboard()
            var codeword = b.codewordInput.text.toString()
            // Letters that are easy to type in two ways are stored one way only.
            REPLACEMENTS.forEach { (from, to) -> codeword = codeword.replace(from, to) }
            presenter.onSaveClick(codeword, b.additionalInput.text.toString())
        }
        // The design screen returns the chosen design under SELECTED_DESIGN; without one the
        // current design stays.
        setFragmentResultListener(DESIGN_REQUEST) { _, result ->
            result.getParcelable<BankAccount.Design>(DESIGN_REQUEST)?.let { design ->
                presenter.design = design
                presenter.viewState?.showDesigns(presenter.codewords ?: emptyList())
            }
        }
    }

    /** The shadow under the header while the content is scrolled under it. */
    fun setTopShadow(visible: Boolean) {
        binding?.header?.isSelected = visible
    }

    /** How far to scroll so the codeword field is above the keyboard; null when not laid out. */
    fun scrollOffset(): Float? = binding?.codeLayout?.takeIf { it.height > 0 }?.y

    override fun showConfirmation(confirmationData: ConfirmationData, phone: String, email: String) {
        navigateTo(ToOtpDirections(confirmationData, phone, email))
    }

    override fun setProgressVisible(visible: Boolean) {
        binding?.progress?.isVisible = visible
    }

    override fun showDesignsDialog(data: List<BankAccount.Design>) {
        navigateTo(ToCardDesignDirections(data.toTypedArray()))
    }

    /** Shows the selected design (the presenter's design) on the card image. */
    override fun showDesigns(data: List<BankAccount.Design>) {
        val image = binding?.designImage ?: return
        Glide.with(image).load(presenter.design?.front ?: data.firstOrNull()?.front)
            .placeholder(R.drawable.card_design_placeholder).error(R.drawable.card_design_placeholder).into(image)
    }

    override fun showActivationSuccess() {
        navigateTo(ToCardActive())
    }

    override fun setButtonEnabled(enabled: Boolean) {
        binding?.button?.isEnabled = enabled
    }

    override fun setFieldsEnabled(enabled: Boolean) {
        binding?.designImage?.isEnabled = enabled
    }

    override fun showErrorCode(errorCodeRes: Int) {
        binding?.codeLayout?.error = getString(errorCodeRes)
    }

    /** Places the label [messageRes] pixels below the header (see CodewordLayoutListener). */
    override fun showMessageRes(messageRes: Int) {
        binding?.label?.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = messageRes }
    }

    private fun navigateTo(directions: androidx.navigation.NavDirections) {
        showScreen(0, false, false, directions)
    }

    companion object {
        const val DESIGN_REQUEST = "SELECTED_DESIGN"

        /** Applied in turn to the codeword before it is saved. */
        @JvmField
        val REPLACEMENTS: Map<String, String> = linkedMapOf("ё" to "е", "Ё" to "Е")
    }
}
