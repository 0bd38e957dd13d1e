/*
 * Collects an email on a screen that receives an optional promo code and description as navigation
 * arguments, and passes the trimmed address to FlEmailPresenter for submission. The presenter is
 * built once from those arguments and a Koin-resolved gateway. It drives this fragment back
 * through the FlEmailView methods, and the text watcher also sends its button state through
 * presenter.viewState. Typing validates the address and switches between a character counter and
 * an over-limit error. After a successful save, the field is locked and contractButton replaces
 * nextButton.
 */
package com.qualeto.android.ui.fragment.auth.fl.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import buttons.BaseButtonFragment
import com.qualeto.android.R
import databinding.FragmentFlEmailBinding
import app.ui.helpers.applySystemInsets
import app.ui.helpers.getRussianResources
import app.ui.helpers.TextHelpers.isValidEmail
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.ViewHelper.setPressLift
import app.ui.helpers.ViewHelper
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.showSnackbarWithDefaults
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class FlEmailFragment : BaseButtonFragment<FragmentFlEmailBinding>(), FlEmailView {

    private val navArgs by navArgs<FlEmailFragmentArgs>()

    /**
     * Moxy keeps this presenter when the view is recreated, so navArgs is read only when the
     * presenter is first built; get() supplies the SecondaryGateway.
     */
    private val presenter by moxyPresenter { FlEmailPresenter(navArgs, get()) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFlEmailBinding {
        return FragmentFlEmailBinding.inflate(inflater, container, false)
    }

    /**
     * Both getters return null while there is no binding, so callers such as setButtonEnabled
     * simply do nothing then.
     */
    override fun getPrimaryButton() = binding?.nextButton

    override fun getButtonBar() = binding?.buttonBar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is wired up if the binding is not available.
        with(binding ?: return) {

            toolbar.apply {
                setPressLift(toolbar)
                setOnNavClickListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            scrollView.setTouchBlocker()
            buttonBar.applySystemInsets(0, 15)
            nextButton.setRippleWithAlpha()
            contractButton.setRippleWithAlpha()

            // The address is trimmed here just as in the text watcher, so the text that enabled
            // the button is the text that gets submitted.
            nextButton.setOnClickListener {
                presenter.saveEmail(emailInput.text.toString().trim())
            }

            contractButton.setOnClickListener {
                requireActivity().finish()
            }

            // When the keyboard appears, the scroll view jumps to its bottom.
            ViewHelper.observeImeVisibility(root) { shown ->
                if (shown) scrollView.fullScroll(View.FOCUS_DOWN)
            }

            emailInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val text = s.toString().trim()

                    // Going through viewState rather than calling setButtonEnabled directly
                    // records the command, so the enabled state is reapplied to a recreated view.
                    // The button is enabled only when the address is valid and has at most 254
                    // characters.
                    presenter.viewState.setButtonEnabled(isValidEmail(text) && text.length <= EMAIL_LENGTH)

                    when {
                        // Over the limit, for example at 260 characters, the second error text
                        // shows the counter with 260 and 254, and the main error is the plural
                        // string for the 6 extra characters.
                        text.isNotEmpty() && text.length > EMAIL_LENGTH -> {
                            // Превышено максимальное количество символов
                            // Max number of characters exceeded
                            emailLayout.errorSecondText = getString(R.string.fl_email_length_counter, text.length, EMAIL_LENGTH)
                            emailLayout.error = context?.getRussianResources()?.getQuantityString(
                                R.plurals.symbolPlurals,
                                text.length - EMAIL_LENGTH,
                                text.length - EMAIL_LENGTH
                            )
                        }
                        // From 234 to 254 characters inclusive, the errors are cleared and only
                        // the counter is shown as helper text; an empty field or anything under
                        // 234 falls through to the branch that clears everything.
                        text.isNotEmpty() && text.length >= EMAIL_HELPER_LENGTH -> {
                            // Показ символов счетчиком
                            // Show character counter
                            emailLayout.error = null
                            emailLayout.errorSecondText = null
                            emailLayout.helperSecondText = getString(R.string.fl_email_length_counter, text.length, EMAIL_LENGTH)
                        }
                        else -> {
                            emailLayout.apply {
                                error = null
                                errorSecondText = null
                                helperSecondText = null
                            }
                        }
                    }
                }
            })

            // The button bar's second button submits the same trimmed text as nextButton.
            buttonBar.setOnSecondClickListener {
                presenter.saveEmail(emailInput.text.toString().trim())
            }
        }
    }

    /**
     * Once saved, the address can no longer be edited, and nextButton is removed in favour of
     * contractButton, which finishes the activity.
     */
    override fun onEmailSaved() {
        binding?.apply {
            setEmailFieldEnabled(false)
            contractButton.visibility = View.VISIBLE
            nextButton.setGone()
        }
    }

    override fun setEmailFieldEnabled(enabled: Boolean) {
        binding?.apply {
            emailLayout.apply {
                // The cross end icon is shown only while the field is editable.
                endIconDrawable = if (enabled) requireContext().getDrawable(R.drawable.ic_cross) else null
                isEnabled = enabled
            }
        }
    }

    /**
     * Keeps both submit controls in the same enabled state.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        getPrimaryButton()?.isEnabled = enabled
        getButtonBar()?.setSecondButtonEnabled(enabled)
    }

    /**
     * Progress is shown on both submit controls together.
     */
    override fun setLoading(isLoading: Boolean) {
        binding?.apply {
            buttonBar.setVisibleProgress(isLoading)
            nextButton.setVisibleProgress(isLoading)
        }
    }

    override fun showErrorDialog() {
        showSnackbarWithDefaults(
            R.string.common_need_reg_error,
            iconRes = R.drawable.bg_template_primary_error,
            anchorView = binding?.toolbar
        )
    }

    override fun showDescription(promoCode: String?, description: String?) {
        // Если имеется промокод
        binding?.apply {
            // With a promo code, the given description is shown as it is, even if null. Without
            // one, default texts fill both lines and the description argument is ignored.
            if (promoCode != null) {
                tvPromoCode.text = requireContext().getString(R.string.fl_email_promo_code_template, promoCode)
                tvDescription.text = description
            } else {
                // Промокод отсутствует
                tvPromoCode.text = requireContext().getString(R.string.fl_email_promo_code)
                tvDescription.text = requireContext().getString(R.string.fl_email_description)
            }
        }
    }

    companion object {
        private const val EMAIL_LENGTH = 254
        /**
         * The counter appears 20 characters before the limit, at 234.
         */
        private const val EMAIL_HELPER_LENGTH = EMAIL_LENGTH - 20
    }

}
