/*
 * Runs the SBP payment activation screen, with a Moxy presenter driving which state the screen
 * shows. The presenter is fetched from Koin using the navigation arguments. inflateBinding checks
 * each required child view and wraps them in SbpPayActivationBinding. Each view-touching method
 * casts binding back to that type and does nothing while it is null. The state methods (loading,
 * bank name, the two errors) all reconfigure the same primary button, text button, content layout
 * and status page, and each one replaces the click listeners. So the most recently shown state
 * decides what the buttons do. Leaving the screen goes through one of two navigation actions,
 * close or next.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp_pay

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.card_payment.sbp_pay.SbpPayActivationPresenter
import com.qualeto.android.presentation.view.card_payment.sbp_pay.SbpPayView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import databinding.SbpPayActivationBinding
import app.ui.helpers.applyTopInsets
import app.ui.helpers.gone
import app.ui.helpers.openDialerScreen
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.openUri
import app.ui.helpers.setRippleWithAlpha
import ext.updateBottomMargin
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import sbppay.SbpPayActivationFragmentArgs
import app.ui.screen.BaseFragment
import app.ui.span.CustomTypefaceSpan

class SbpPayActivationFragment : BaseFragment<ViewBinding>(), SbpPayView {

    /**
     * Read lazily from the fragment's arguments; the presenter factory below is what first touches
     * it.
     */
    val args: SbpPayActivationFragmentArgs by navArgs()
    /**
     * Created lazily by the moxyPresenter delegate, with Koin resolving the presenter and
     * receiving args as its parameter.
     */
    val presenter: SbpPayActivationPresenter by moxyPresenter { get { parametersOf(args) } }

    /**
     * The lookups are nested, so the first missing view stops the chain and id still names it. For
     * example, if text_description is absent, the exception message carries that view's resource
     * name. image_logo is only checked for presence and is not passed to the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_sbp_pay_activation, parent, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.button_primary
        val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.button_primary)
        if (primaryButton != null) {
            id = R.id.button_text
            val textButton = ViewBindings.findChildViewById<TextButton>(view, R.id.button_text)
            if (textButton != null) {
                id = R.id.content_layout
                val contentLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.content_layout)
                if (contentLayout != null) {
                    id = R.id.error_view
                    val errorView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, R.id.error_view)
                    if (errorView != null) {
                        id = R.id.image_logo
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_logo) != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, R.id.toolbar)
                            if (toolbar != null) {
                                id = R.id.text_description
                                val descriptionText =
                                    ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_description)
                                if (descriptionText != null) {
                                    id = R.id.status_page
                                    val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, R.id.status_page)
                                    if (statusPage != null) {
                                        // The root cast assumes the layout's top view is a
                                        // ConstraintLayout; anything else throws
                                        // ClassCastException. Argument order must match the
                                        // binding's constructor.
                                        return SbpPayActivationBinding(
                                            view as ConstraintLayout,
                                            primaryButton,
                                            textButton,
                                            contentLayout,
                                            errorView,
                                            toolbar,
                                            descriptionText,
                                            statusPage
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id holds the view that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as SbpPayActivationBinding?)?.run {
            toolbar.applyTopInsets()
            toolbar.setOnNavClickListener { presenter.closePage() }
            // Tapping the content block, which holds the description with the phone number, opens
            // the dialer.
            contentLayout.setOnClickListener { openDialerScreen() }
            errorView.setOnClickListener { presenter.onRetryClicked() }
        }
    }

    /**
     * The waiting-for-activation state: the content block is hidden and both buttons are shown.
     * The primary button asks the presenter to start activation, and the text button closes the
     * page.
     */
    override fun showSbpLoading() {
        (binding as SbpPayActivationBinding?)?.run {
            primaryButton.visibility = View.VISIBLE
            textButton.visibility = View.VISIBLE
            contentLayout.gone()
            // The margin is set again here because the error states replace it through
            // updateBottomMargin. Without this, a previous error state's margin would persist.
            primaryButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.padding_8)
            }
            textButton.setRippleWithAlpha(R.dimen.elevation_vertical)
            primaryButton.setText(getString(R.string.activate_by_sbp_activation_button_text))
            primaryButton.setOnClickListener { presenter.onActivateSbpClicked() }
            textButton.setTextUnderlined(getString(R.string.close), false)
            textButton.setOnClickListener { presenter.closePage() }
            statusPage.setTitle(getString(R.string.activate_by_sbp_waiting_for_activation_title))
            statusPage.setDescription(getString(R.string.activate_by_sbp_waiting_for_activation_description))
        }
    }

    /**
     * The continue-activation state: the content block is visible and the bank name is inserted
     * into the status description. The primary button asks the presenter to open the payment page.
     */
    override fun showSbpBankName(bankName: String) {
        (binding as SbpPayActivationBinding?)?.run {
            primaryButton.visibility = View.VISIBLE
            textButton.visibility = View.VISIBLE
            contentLayout.visibility = View.VISIBLE
            primaryButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.padding_8)
            }
            textButton.setRippleWithAlpha(R.dimen.elevation_vertical)
            primaryButton.setText(getString(R.string.activate_by_sbp_pay_button_text))
            primaryButton.setOnClickListener { presenter.openSbpPaymentPage() }
            textButton.setTextUnderlined(getString(R.string.activate_by_sbp_close_button_text), false)
            textButton.setOnClickListener { presenter.closePage() }
            statusPage.setTitle(getString(R.string.activate_by_sbp_continue_activation_title))
            statusPage.setDescription(getString(R.string.activate_by_sbp_continue_activation_description, bankName))
            // The phone number inside the description is highlighted in semibold and underlined.
            // The range runs from its first occurrence to that index plus its length. For example,
            // a number starting at index 10 with 12 characters covers indexes 10 to 21.
            val baseText = getString(R.string.activate_by_sbp_description_with_username)
            val phoneNumber = getString(R.string.service_russian_phone_number)

            // getFont can return null; then only the underline span is applied.
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.font_semibold)
            val spannable = SpannableStringBuilder(baseText)

            typeface?.let {
                val span = CustomTypefaceSpan(it)
                spannable.setSpan(
                    span,
                    baseText.indexOf(phoneNumber),
                    (baseText.indexOf(phoneNumber) + phoneNumber.length),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }

            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the number would also take
            // the span.
            val span = UnderlineSpan()
            spannable.setSpan(
                span,
                baseText.indexOf(phoneNumber),
                (baseText.indexOf(phoneNumber) + phoneNumber.length),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            descriptionText.text = spannable
        }
    }

    /**
     * Uses the request-error layout: a single OK button that closes the page.
     */
    override fun showSbpSuccess() = showRequestError()

    override fun showSbpError() = showActivationError()

    /**
     * Cancelling and opening the bank app both lead to the same next destination.
     */
    override fun showSbpCancelled() = openNextScreen()

    override fun openSbpBankApp() = openNextScreen()

    /**
     * The enabled flag only fades the error view in or out.
     */
    override fun setSbpPayEnabled(enabled: Boolean) = setErrorViewVisible(enabled)

    /**
     * Shows a single OK button: it stops the primary button's progress, hides the text button and
     * content block, and makes the primary button close the page.
     */
    fun showRequestError() {
        (binding as SbpPayActivationBinding?)?.run {
            primaryButton.hideProgress()
            primaryButton.visibility = View.VISIBLE
            textButton.gone()
            contentLayout.gone()
            primaryButton.updateBottomMargin()
            primaryButton.setText(getString(R.string.button_ok))
            primaryButton.setOnClickListener { presenter.closePage() }
            statusPage.setTitle(getString(R.string.activate_by_sbp_waiting_for_activation_title))
            statusPage.setDescription(getString(R.string.activate_by_sbp_request_error_description))
        }
    }

    /**
     * Same layout as showRequestError but with the activation-error description. It does not call
     * hideProgress on the primary button.
     */
    fun showActivationError() {
        (binding as SbpPayActivationBinding?)?.run {
            primaryButton.visibility = View.VISIBLE
            textButton.gone()
            contentLayout.gone()
            primaryButton.updateBottomMargin()
            primaryButton.setText(getString(R.string.button_ok))
            primaryButton.setOnClickListener { presenter.closePage() }
            statusPage.setTitle(getString(R.string.activate_by_sbp_waiting_for_activation_title))
            statusPage.setDescription(getString(R.string.activate_by_sbp_activation_error_description))
        }
    }

    /**
     * Stops progress on both buttons. The text button has no helper for this here, so its inner
     * text, progress bar and clickability are reset directly.
     */
    override fun hideLoading() {
        (binding as SbpPayActivationBinding?)?.run {
            primaryButton.hideProgress()
            // Bring the text button back from its loading state
            val textButtonBinding = textButton.binding
            textButtonBinding.textView.visibility = View.VISIBLE
            // INVISIBLE rather than gone keeps the progress bar's space in the layout.
            textButtonBinding.progressBar.visibility = View.INVISIBLE
            textButtonBinding.root.isClickable = true
        }
    }

    fun setErrorViewVisible(isVisible: Boolean) {
        (binding as SbpPayActivationBinding?)?.errorView?.setFadeVisible(isVisible)
    }

    override fun openSbpPaymentPage(uri: Uri) {
        // The callback passed to openUri is left empty.
        requireContext().openUri(uri) {}
    }

    override fun closeSbpScreen() {
        navigateWithSlide(ActionOnlyNavDirections(R.id.action_sbp_pay_activation_close))
    }

    fun openNextScreen() {
        navigateWithSlideTop(ActionOnlyNavDirections(R.id.action_sbp_pay_activation_next))
    }

    /**
     * Shows the error view at once, without the fade used by setErrorViewVisible.
     */
    override fun dismissDialog() {
        (binding as SbpPayActivationBinding?)?.errorView?.visibility = View.VISIBLE
    }
}
