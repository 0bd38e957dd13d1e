/*
 * Shows the confirmation screen for an Imex crypto operation. It builds its view binding by hand
 * and wires the toolbar and buttons to navigation. It then renders whatever
 * ImexConfirmationPresenter pushes through the ImexConfirmationView methods. Moxy creates the
 * presenter from the navigation arguments and an ImexConfirmationSource taken from Koin. The main
 * button reads url and the redirect links from the presenter at click time, so it sends whatever
 * the presenter holds at that moment, which is empty strings before any load. Every view update
 * goes through the nullable binding, so calls that arrive while there is no view do nothing.
 */
package com.qualeto.android.feature.crypto.imex.confirmation

import com.qualeto.android.R
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import databinding.ImexConfirmationFragmentBinding
import app.ui.helpers.ContextUtils
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.showSnackbarWithDefaults
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment
import app.ui.span.CustomTypefaceSpan

class ImexConfirmationFragment : BaseFragment<ImexConfirmationFragmentBinding>(), ImexConfirmationView {

    private val navArgs by navArgs<ImexConfirmationFragmentArgs>()

    /**
     * moxyPresenter creates the presenter once and keeps it while the fragment is recreated, so
     * navArgs are read only on that first creation.
     */
    val presenter by moxyPresenter { ImexConfirmationPresenter(navArgs, get()) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ImexConfirmationFragmentBinding {
        // Inflating with attachToRoot false returns the bare layout root and leaves adding it to
        // the container to the caller.
        val view = inflater.inflate(R.layout.fragment_imex_confirmation, container, false)
        // Looks up every required view; the first one missing is reported below.
        var missingId = R.id.textButton
        // The do/while(false) body runs once and only gives break something to leave. missingId is
        // set before each lookup, so after a break it holds the id of the view that was not found.
        do {
            val textButton = ViewBindings.findChildViewById<TextButton>(view, missingId) ?: break
            missingId = R.id.button
            val button = ViewBindings.findChildViewById<PrimaryButton>(view, missingId) ?: break
            missingId = R.id.retryLayout
            val retryLayout = ViewBindings.findChildViewById<FailedToLoadPageView>(view, missingId) ?: break
            missingId = R.id.footerGroup
            val footerGroup = ViewBindings.findChildViewById<Group>(view, missingId) ?: break
            missingId = R.id.imageView
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, missingId) ?: break
            missingId = R.id.addressTextView
            val addressTextView = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: break
            missingId = R.id.addressLabelTextView
            // Some lookups throw their result away. These views must still exist in the layout,
            // but the binding keeps no field for them.
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: break
            missingId = R.id.descriptionTextView
            val descriptionTextView = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: break
            missingId = R.id.hintLabelTextView
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: break
            missingId = R.id.hintTitleTextView
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: break
            missingId = R.id.hintTextView
            val hintTextView = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: break
            missingId = R.id.titleTextView
            val titleTextView = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: break
            missingId = R.id.noteTextView
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: break
            missingId = R.id.noteLabelTextView
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: break
            missingId = R.id.noteTitleTextView
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: break
            // The root is cast to ConstraintLayout, so a layout with any other root type fails
            // here with a ClassCastException.
            return ImexConfirmationFragmentBinding(
                view as ConstraintLayout,
                textButton,
                button,
                retryLayout,
                footerGroup,
                imageView,
                toolbar,
                addressTextView,
                descriptionTextView,
                hintTextView,
                titleTextView
            )
        } while (false)
        // Turns the id into a name of the form "<package>:id/footerGroup", so the exception
        // message names the absent view instead of a number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, no listeners are attached.
        binding?.run {
            with(toolbar) {
                setPressLift()
                setOnNavClickListener {
                    // The qualified this makes the call go to the fragment, so it cannot resolve
                    // to a toolbar member of the same name.
                    this@ImexConfirmationFragment.navigateUp()
                }
            }
            with(button) {
                setDefaultBackground()
                // The url and links are read when the click happens, not when the listener is set,
                // so values the presenter loads later are still picked up.
                setOnClickListener {
                    this@ImexConfirmationFragment.showBottomSheet(
                        ToImexWeb(
                            url = presenter.url,
                            successRedirectLink = presenter.successRedirectLink,
                            failRedirectLink = presenter.failRedirectLink
                        )
                    )
                }
            }
            // The text button and the retry layout both leave the screen, the same way the
            // toolbar's navigation icon does.
            this.textButton.setOnClickListener {
                this@ImexConfirmationFragment.navigateUp()
            }
            this.retryLayout.setOnClickListener {
                this@ImexConfirmationFragment.navigateUp()
            }
        }
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        // The submit flag only toggles the progress bar inside retryLayout. The button's own
        // enabled state is not changed here.
        binding?.retryLayout?.setVisibleProgressBar(isEnabled)
    }

    override fun showInstruction(
        confirmationEmail: String,
        receiverAddress: String,
        timeToConfirmMinutes: Int
    ) {
        binding?.run {
            addressTextView.text = receiverAddress

            // hintPrefix is the full hint sentence filled with the email and the minutes.
            // hintSuffix is the part of it that should appear bold.
            val hintPrefix = getString(
                R.string.ImexCryptoScreen_confirmation_instruction_hint_format,
                confirmationEmail,
                timeToConfirmMinutes
            )

            val hintSuffix = getString(
                R.string.ImexCryptoScreen_confirmation_instruction_hint_format_suffix,
                timeToConfirmMinutes
            )

            val spannableString = SpannableStringBuilder(hintPrefix)
            // indexOf finds the first place the suffix occurs. For example, if hintPrefix is 40
            // characters long and the 10-character hintSuffix starts at index 30, the bold span
            // covers 30 to 40. If the suffix is not found, the result is -1 and the hint stays
            // plain.
            val suffixStartIndex = hintPrefix.indexOf(hintSuffix)
            if (suffixStartIndex != -1) {
                val suffixEndIndex = suffixStartIndex + hintSuffix.length
                // getFont can return null, for example when the font cannot be loaded; the text is
                // then shown without the bold span.
                val boldFont = ResourcesCompat.getFont(requireContext(), R.font.rubik_medium)
                if (boldFont != null) {
                    // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end becomes bold
                    // too, while text inserted at its start does not.
                    spannableString.setSpan(
                        CustomTypefaceSpan(boldFont),
                        suffixStartIndex,
                        suffixEndIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }

            this.hintTextView.text = spannableString
        }
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Fades the whole retryLayout in or out to act as the loading state.
        binding?.retryLayout?.setFadeVisible(isVisible)
    }

    override fun showError(message: String) {
        // The raw error message is copied to the clipboard, while the snackbar shows only a fixed
        // localized text. If the binding is gone, the snackbar has no anchor.
        ContextUtils.copyToClipboard(
            requireContext(),
            message
        )
        val errorMessage = getString(R.string.ImexCryptoScreen_confirmation_instruction_failed)
        showSnackbarWithDefaults(
            message = errorMessage,
            iconRes = R.drawable.ufk_ic_arrow_up_right,
            anchorView = binding?.toolbar
        )
    }

    override fun showFooter() {
        // This only hides views and reveals the footer; nothing here shows imageView or
        // descriptionTextView again, so a later call finds them still gone.
        binding?.run {
            this.imageView.setGone()
            this.descriptionTextView.setGone()
            this.titleTextView.text = getString(R.string.ImexCryptoScreen_confirmation_instruction_button)
            this.footerGroup.visibility = View.VISIBLE
        }
    }
}
