/*
 * Shows the peltaria activation screen: it builds its binding by hand, turns the service name
 * inside the info text into a link with a medium font, and hands the button press to the
 * presenter. The presenter drives it through setProgressVisible, showServiceName,
 * showAlreadyActiveError and onSuccess, and the last two leave the screen by navigation with a
 * slide-from-top transition. Each binding access casts the nullable binding to ActivationBinding
 * with a safe call, so those view updates do nothing when no binding is held.
 */
package com.qualeto.android.services.feature.peltaria.ui.activation

import com.qualeto.android.R
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.ActivationBinding
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateWithSlideTop
import moxy.presenter.InjectPresenter
import kotlinx.coroutines.launch
import android.text.method.LinkMovementMethod
import app.ui.screen.BaseFragment
import app.ui.span.CustomTypefaceSpan

/**
 * Activation screen for the peltaria service; Moxy injects the presenter through
 * ActivationFragment$$PresentersBinder.
 */
class ActivationFragment : BaseFragment<ViewBinding>(), ActivationView {
    /**
     * Assigned by the generated binder's bind; reading it before Moxy has bound it throws, since
     * it is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: ActivationPresenter

    /**
     * Toggles the button's own progress state rather than a separate indicator.
     */
    override fun setProgressVisible(visible: Boolean) {
        (binding as ActivationBinding?)?.button?.setVisibleProgress(visible)
    }

    override fun showAlreadyActiveError() {
        navigateWithSlideTop(ActionOnlyNavDirections(R.id.action_peltaria_activation_activation_already_active))
    }

    override fun showServiceName(api: String) {
        (binding as ActivationBinding?)?.text?.let { textView ->
            textView.visibility = View.VISIBLE
            // Without a link movement method the clickable span receives no taps.
            textView.movementMethod = LinkMovementMethod()

            val spannableStringBuilder = SpannableStringBuilder(getString(R.string.activation_info))
            val serviceName = getString(R.string.activation_info_service_name)
            val clickListener = ActivationInfoClickListener(api, this, requireContext())
            // The service name must occur inside the info string; for example, a start of 9 with a
            // 6-character name gives a span from index 9 up to, not including, 15.
            val start = spannableStringBuilder.indexOf(serviceName)

            // Exclusive-exclusive keeps text typed at either edge out of the link; the listener
            // opens the api link and logs analytics.
            spannableStringBuilder.setSpan(
                clickListener,
                start,
                serviceName.length + start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // If the font cannot be loaded, the name stays a link in the default typeface.
            ResourcesCompat.getFont(requireContext(), R.font.font_medium)?.let { typeface ->
                spannableStringBuilder.setSpan(
                    CustomTypefaceSpan(typeface),
                    start,
                    serviceName.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = spannableStringBuilder
        }
    }

    /**
     * Inflates the layout without attaching it to the container, then checks that each required
     * child exists before building the binding; only the button, scroll view, toolbar and info
     * text are kept, and the rest are checked for presence alone.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558680, container, false)
        // Every required child view must exist; otherwise the id looked up last is reported.
        var id = 2131361971
        // return@run leaves only this block, while the return at its end leaves inflateBinding
        // with the finished binding.
        run {
            val button = ViewBindings.findChildViewById<PrimaryButton>(view, id) ?: return@run
            id = 2131362753
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131362783
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363013
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363014
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363015
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363016
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363262
            val scroll = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@run
            id = 2131364168
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364169
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364170
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364171
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364172
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364173
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364174
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364175
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364176
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364177
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364178
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364179
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364435
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364436
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364437
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364559
            val text = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364564
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            // The root view must be a ConstraintLayout, or this cast throws.
            return ActivationBinding(view as ConstraintLayout, button, scroll, toolbar, text)
        }
        // Reached only when a lookup failed; the id is turned into its resource name for the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSuccess() {
        navigateWithSlideTop(ActionOnlyNavDirections(R.id.action_peltaria_activation_success))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ActivationBinding?)?.let { viewBinding ->
            val button = viewBinding.button
            val toolbar = viewBinding.toolbar
            ViewHelper.setRippleWithAlpha(toolbar, 0, 3)
            // Back goes through the activity's dispatcher, so any registered back callbacks still
            // run.
            toolbar.setOnNavClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            ViewHelper.setRippleBackground(viewBinding.scroll, 2131166128, 1)
            ViewHelper.setDefaultBackground(button)
            // Progress is shown first, then activateClick runs in the presenter's coroutine scope
            // rather than the fragment's.
            button.setOnClickListener { setProgressVisible(true); presenter.scope.launch { activateClick(presenter) } }
        }
    }
}
