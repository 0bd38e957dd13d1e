/*
 * Lets the user set the main bank: a title, a subtitle, a submit button, and a page that can show
 * a load failure. The layout is inflated by hand with seven required children checked. Clicks go
 * to the presenter, which calls back through MainBankView to switch progress, start the
 * confirmation animation and stop loading. Submitting leads to showConfirmation, which animates
 * the button and then calls presenter.onConfirmed. A fragment result under "REQUEST_KEY_OTP_SET"
 * reports that OTP entry succeeded.
 */
package com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.flow.MainBankBinding
import app.ui.helpers.applyBottomInsets
import app.ui.helpers.setPressLift
import app.ui.helpers.setVisibleOrGone
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import moxy.presenter.InjectPresenter

class MainBankFragment : BaseFragment<ViewBinding>(), MainBankView {

    /**
     * Assigned by the generated binder's bind. Because it is lateinit, reading it before Moxy
     * binds it throws.
     */
    @InjectPresenter
    lateinit var presenter: MainBankPresenter

    /**
     * The progress is shown inside the failure view, not on the button.
     */
    override fun showPageProgress() {
        (viewBinding as MainBankBinding?)?.failedView?.setVisibleProgressBar(true)
    }

    /**
     * Same pattern as other screens: id follows each child as it is checked, so the exception
     * names the first missing one.
     */
    override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558637, root, false)
        var id = 2131362052
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362052)
        if (button != null) {
            id = 2131362438
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362438)
            if (contentLayout != null) {
                id = 2131362559
                // The two guidelines are only checked for presence and are not kept in the
                // binding.
                if (ViewBindings.findChildViewById<Guideline>(view, 2131362559) != null) {
                    id = 2131362640
                    val failedView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640)
                    if (failedView != null) {
                        id = 2131363709
                        if (ViewBindings.findChildViewById<Guideline>(view, 2131363709) != null) {
                            id = 2131364081
                            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                            if (toolbar != null) {
                                id = 2131364360
                                val titleView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364360)
                                if (titleView != null) {
                                    id = 2131364369
                                    val subtitleView =
                                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131364369)
                                    if (subtitleView != null) {
                                        // The root must be a ConstraintLayout, otherwise this cast
                                        // throws.
                                        return MainBankBinding(
                                            view as ConstraintLayout,
                                            button,
                                            contentLayout,
                                            failedView,
                                            toolbar,
                                            titleView,
                                            subtitleView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding as MainBankBinding?
        if (binding != null) {
            val button = binding.button
            val toolbar = binding.toolbar
            toolbar.setPressLift()
            toolbar.setOnNavClickListener { presenter.back() }
            // Lifts the button above the bottom system inset, using a dimension resource as the
            // spacing.
            button.applyBottomInsets(2131166154)
            button.setOnClickListener { presenter.onSubmitClick() }
            // A tap anywhere on the failure view asks the presenter to reload.
            binding.failedView.setOnClickListener { presenter.onReloadClick() }
        }
        // Registered outside the null check, so it is set even without a binding. Any result
        // posted under this key counts as success, and its bundle is ignored.
        setFragmentResultListener("REQUEST_KEY_OTP_SET") { _, _ -> presenter.onOtpSuccess() }
    }

    /**
     * Always shows the content and hides the failure content. With show = true the button is gone
     * and the title uses the first string. With show = false the button is visible and the title
     * uses the second string. The subtitle is the same in both cases.
     */
    override fun showProgress(show: Boolean) {
        val binding = viewBinding as MainBankBinding?
        if (binding != null) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.failedView.hideContent()
            binding.button.setVisibleOrGone(show.not())
            binding.titleView.setText(if (show) 2132018353 else 2132018352)
            binding.subtitleView.text = getString(2132018351)
        }
    }

    override fun hideLoading() {
        (viewBinding as MainBankBinding?)?.button?.hideProgress()
        super.hideLoading()
    }

    /**
     * The presenter is called only after the button animation runs. If the view is gone, the
     * animation is skipped and onConfirmed is never called.
     */
    override fun showConfirmation(
        data: ConfirmationData,
        number: String,
        label: String?
    ) {
        (viewBinding as MainBankBinding?)?.button?.runAnimation(true) {
            presenter.onConfirmed(data, number, label)
        }
    }

    override fun setSubmitEnabled(value: Boolean) {
        (viewBinding as MainBankBinding?)?.failedView?.setFadeVisible(value)
    }
}
